// Stand-in for Minecraft's client (class_310): the open screen, the player, held keys, and what the player sees.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_465<?> field_1755;
    public class_1657 field_1724;
    public final Object field_1772 = "text renderer";
    public final class_1041 window = new class_1041();
    public final class_374 toasts = new class_374();
    public final List<class_304> keys = new ArrayList<>();
    /** Every line printed for the player: action bar, toasts, sounds, particles, fills, the trade list. */
    public final List<String> seen = new ArrayList<>();
    public MinecraftServer server;
    /** The server player this client is connected as; null when not connected. */
    public class_3222 connection;

    /** Starts the game: the client, its integrated server with one world, the player, then the mods. */
    public static class_310 start(long seed) throws ReflectiveOperationException {
        instance = new class_310();
        instance.server = new MinecraftServer(new class_3218(seed));
        instance.connection = new class_3222(instance.server.world, "Player");
        instance.field_1724 = instance.connection;
        Loader.start();
        return instance;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3222 method_1562() {
        return connection;
    }

    public class_374 method_1566() {
        return toasts;
    }

    public void setScreen(class_465<?> screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init();
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
        server.tick();
    }

    public void render() {
        if (field_1755 != null) {
            field_1755.renderMain(new class_332(), 0, 0, 0f);
        }
    }

    public static void see(String line) {
        System.out.println(line);
        instance.seen.add(line);
    }
}
