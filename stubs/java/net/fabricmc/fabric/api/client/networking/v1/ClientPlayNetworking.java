// Stand-in for Fabric API's client play networking: a payload goes through its codec to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class ClientPlayNetworking {
    /**
     * Runs the server receiver at once, in this call; Fabric API sends a packet over the
     * connection instead.
     */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_2540, class_8710> codec =
                (class_9139<class_2540, class_8710>) PayloadTypeRegistry.playC2S().codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalStateException("Payload type " + payload.method_56479().id() + " is not registered");
        }
        class_2540 buf = new class_2540();
        codec.encoder().accept(payload, buf);
        class_310 client = class_310.method_1551();
        class_3222 player = client.method_1562();
        ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.receivers.get(payload.method_56479()))
                .receive(codec.decoder().apply(buf), new ServerPlayNetworking.Context(player, client.server));
    }
}
