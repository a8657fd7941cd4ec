/*
 * Tests the server side of a RerollPayload request: offers stay unchanged until the server ticks,
 * and with no open handler, or the villager 9 blocks off, the tick changes no offer and adds no
 * seen line.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.rerolltrades.networking.RerollPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;

class ServerTest extends GameTest {
    @Test
    void requestRunsOnTheServerTick() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        List<class_1914> before = offers(villager);
        ClientPlayNetworking.send(new RerollPayload());
        // Right after send the offers are the old ones, so the reroll waits for the server tick.
        assertEquals(before, villager.method_8264());
        client.server.tick();
        assertTrue(replaced(before, villager));
    }

    @Test
    void noMerchantScreenOrNoCustomerNearbyDoesNothing() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        player.field_7512 = null;
        assertIgnored(villager);
        // A new class_1728 replaces the null one, so only the distance of 9 is left to make the
        // request ignored.
        player.field_7512 = new class_1728();
        villager.x = 9;
        assertIgnored(villager);
    }

    private static void assertIgnored(class_1646 villager) {
        List<class_1914> before = offers(villager);
        int seen = client.seen.size();
        ClientPlayNetworking.send(new RerollPayload());
        client.server.tick();
        assertEquals(before, villager.method_8264());
        assertEquals(seen, client.seen.size());
    }
}
