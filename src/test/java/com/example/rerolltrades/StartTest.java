/*
 * Checks what the mod registers at start: a codec and a server receiver under the
 * rerolltrades:reroll_trades id, one key binding named key.rerolltrades.reroll on R, and exactly
 * one end-of-tick listener; then that English text resolves for each key, with R filled into the
 * hint.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends GameTest {
    @Test
    void startRegistersPayloadReceiverKeyAndTick() {
        // A newly built id finds the registered entries, so ids are compared by value.
        class_8710.class_9154<?> id = new class_8710.class_9154<>(class_2960.method_60655("rerolltrades", "reroll_trades"));
        assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(id));
        assertTrue(ServerPlayNetworking.receivers.containsKey(id));
        // The mod's binding is expected to be the first in the client's list.
        class_304 key = client.keys.get(0);
        assertEquals("key.rerolltrades.reroll", key.name);
        assertEquals(GLFW.GLFW_KEY_R, key.key.method_1444());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.size());
    }

    @Test
    void englishTextForEveryKey() {
        Map.of("key.rerolltrades.reroll", "Reroll villager trades",
                "toast.rerolltrades.title", "Reroll Trades",
                "button.rerolltrades.reroll", "Reroll trades")
                .forEach((key, text) -> assertEquals(text, class_2561.method_43471(key).getString()));
        assertEquals("Press R to reroll this villager's trades.",
                class_2561.method_43469("toast.rerolltrades.hint", "R").getString());
    }
}
