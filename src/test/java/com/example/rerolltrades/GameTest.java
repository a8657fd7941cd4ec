/*
 * Shared base of the reroll tests: the client and player sit in static fields, so the tests of a
 * class share one world and one log of seen lines. openTrade removes every villager before placing
 * and trading with a new one, pressKey holds R for one client tick and releases it for the next,
 * and the other helpers snapshot offers or read the log.
 */
package com.example.rerolltrades;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_5321;

import org.junit.jupiter.api.BeforeAll;
import org.lwjgl.glfw.GLFW;

/** Starts the stand-in game with the mod once per test class, as the loader agent in Surefire's argLine sets up. */
abstract class GameTest {
    static final String LOCKED = "[action bar] §cThis villager is locked and cannot be rerolled.";
    static final String NO_SOUND = "[sound] minecraft:entity.villager.no at Player";

    static class_310 client;
    static class_3222 player;

    @BeforeAll
    static void startGame() throws Exception {
        client = class_310.start(1);
        player = client.connection;
    }

    /** A villager 2 blocks from the player, whose trade screen the player opens; the only villager in the world. */
    static class_1646 openTrade(class_5321<class_3852> profession, int level) {
        player.method_51469().entities.removeIf(e -> e instanceof class_1646);
        class_1646 villager = new class_1646(player.method_51469(), new class_3850(class_3852.entry(profession), level));
        villager.x = 2;
        villager.trade(player);
        return villager;
    }

    static void pressKey() {
        client.window.held.add(GLFW.GLFW_KEY_R);
        client.tick();
        client.window.held.clear();
        client.tick();
    }

    static List<class_1914> offers(class_1646 villager) {
        // A copy, so the snapshot stays as it was even if the villager's own list is changed in
        // place.
        return new ArrayList<>(villager.method_8264());
    }

    static boolean replaced(List<class_1914> before, class_1646 villager) {
        // Exactly two offers, none equal to one from before: [a,b] to [c,d] passes, [a,b] to [c,a]
        // fails.
        return villager.method_8264().size() == 2 && villager.method_8264().stream().noneMatch(before::contains);
    }

    static long count(String prefix) {
        return client.seen.stream().filter(line -> line.startsWith(prefix)).count();
    }

    static String last(int back) {
        return client.seen.get(client.seen.size() - back);
    }
}
