/*
 * Calls VillagerRerollHandler.tryReroll directly, without key or network: a level 1 librarian with
 * no experience and unused offers gets two new offers, matching the open handler's list, plus a
 * work sound, five particles and the green message. A villager 7 blocks away, one of profession
 * field_17062, one above level 1, one with experience, or one with a used offer keeps its offers
 * and gets a red message. The last test checks the per-player count shown after quick rerolls.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.rerolltrades.logic.VillagerRerollHandler;

import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_3222;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;

class RerollRulesTest extends GameTest {
    @Test
    void untouchedNoviceIsRerolled() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        List<class_1914> before = offers(villager);
        VillagerRerollHandler.tryReroll(player, villager);
        assertTrue(replaced(before, villager));
        assertEquals(villager.method_8264(), ((class_1728) player.field_7512).method_17438());
        assertEquals("[sound] minecraft:entity.villager.work_librarian at 2.0 0.0 0.0", last(3));
        assertEquals("[particles] 5 minecraft:happy_villager at 2.0 1.08 0.0", last(2));
        assertEquals("[action bar] §aTrades rerolled!", last(1));
    }

    @Test
    void refusedVillagersKeepTheirOffers() {
        class_1646 far = openTrade(class_3852.LIBRARIAN, 1);
        // Moved from 2 to 7 blocks, which is refused as too far.
        far.x = 7;
        assertRefused(far, "[action bar] §cYou are too far from the villager to reroll trades.");
        assertRefused(openTrade(class_3852.field_17062, 1), "[action bar] §cThis villager has no profession and cannot be rerolled.");
        assertRefused(openTrade(class_3852.LIBRARIAN, 2), LOCKED);
        class_1646 experienced = openTrade(class_3852.LIBRARIAN, 1);
        experienced.experience = 1;
        assertRefused(experienced, LOCKED);
        class_1646 used = openTrade(class_3852.LIBRARIAN, 1);
        used.method_8264().get(0).use();
        assertRefused(used, LOCKED);
    }

    /**
     * Equal to before, so a refusal must leave every offer as it was, and the red text must be the
     * newest line.
     */
    private static void assertRefused(class_1646 villager, String text) {
        List<class_1914> before = offers(villager);
        VillagerRerollHandler.tryReroll(player, villager);
        assertEquals(before, villager.method_8264());
        assertEquals(text, last(1));
    }

    /**
     * first gets plain then (2); second's first reroll is plain and leaves first's count alone, so
     * first's next is (3); after 3.1 s idle first starts plain again.
     */
    @Test
    void quickRerollsCountUpPerPlayerAndRestartAfterAGap() throws InterruptedException {
        class_1646 villager = openTrade(class_3852.FARMER, 1);
        class_3222 first = new class_3222(player.method_51469(), "First");
        class_3222 second = new class_3222(player.method_51469(), "Second");
        VillagerRerollHandler.tryReroll(first, villager);
        assertEquals("[action bar] §aTrades rerolled!", last(1));
        VillagerRerollHandler.tryReroll(first, villager);
        assertEquals("[action bar] §aTrades rerolled! §7(2)", last(1));
        VillagerRerollHandler.tryReroll(second, villager);
        assertEquals("[action bar] §aTrades rerolled!", last(1));
        VillagerRerollHandler.tryReroll(first, villager);
        assertEquals("[action bar] §aTrades rerolled! §7(3)", last(1));
        Thread.sleep(3100);
        VillagerRerollHandler.tryReroll(first, villager);
        assertEquals("[action bar] §aTrades rerolled!", last(1));
    }
}
