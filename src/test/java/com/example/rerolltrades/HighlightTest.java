/*
 * Tests the flash on changed trade rows: after a reroll each changed row gets one fill, 88 by 20
 * and 20 lower per row, and none after 260 ms; it also checks the fill for an offer added to a
 * scrolled list and drives TradeHighlightTracker on built offer lists.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_3852;
import net.minecraft.class_492;

import org.junit.jupiter.api.Test;

class HighlightTest extends GameTest {
    @Test
    void changedRowsFlashGreenFor250Ms() throws InterruptedException {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        List<class_1914> before = offers(villager);
        client.render();
        int seen = client.seen.size();
        pressKey();
        client.render();
        List<String> expected = new ArrayList<>();
        List<class_1914> after = offers(villager);
        // Row 0 spans 80,55 to 168,75 and row 1 spans 80,75 to 168,95; only rows whose method_8250
        // value changed are expected.
        for (int row = 0; row < 2; row++) {
            if (!before.get(row).method_8250().equals(after.get(row).method_8250())) {
                expected.add(String.format("80,%d to 168,%d", 55 + row * 20, 75 + row * 20));
            }
        }
        assertFalse(expected.isEmpty());
        // The regex keeps only the corners and lets the colour's second hex digit vary.
        assertEquals(expected, client.seen.subList(seen, client.seen.size()).stream()
                .filter(line -> line.startsWith("[fill]"))
                .map(line -> line.replaceAll("\\[fill\\] (.*) color 5[0-9A-F]2ECC71", "$1")).toList());
        // 260 ms is past the 250 ms flash, so a later render must add no fill.
        Thread.sleep(260);
        long fills = count("[fill]");
        client.render();
        assertEquals(fills, count("[fill]"));
    }

    @Test
    void scrolledListHighlightsTheRowShowingTheNewOffer() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 5);
        for (int i = 0; i < 7; i++) {
            villager.method_8264().add(new class_1914(new class_1799("book")));
        }
        villager.trade(player);
        ((class_1728) player.field_7512).offers.add(new class_1914(new class_1799("emerald")));
        ((class_492) client.field_1755).field_19163 = 3;
        // 175 = 55 + 20 × 6, the seventh visible row once scrolled by 3; the books were there
        // before trade was opened again, so only the added offer is filled.
        long fills = count("[fill]");
        client.render();
        assertEquals(fills + 1, count("[fill]"));
        assertTrue(last(1).startsWith("[fill] 80,175 to 168,195 "));
    }

    @Test
    void trackerRecordsFirstLookGrowsAndIgnoresShrinking() {
        // The first list is only recorded; a third offer lights row 2 alone; shrinking to one
        // offer lights nothing and leaves row 2 still fading.
        TradeHighlightTracker tracker = new TradeHighlightTracker();
        tracker.checkForChanges(offers("bread", "apple"));
        assertFalse(tracker.hasActiveHighlights());
        tracker.checkForChanges(offers("bread", "apple", "cookie"));
        assertEquals(0f, tracker.getHighlightAlpha(1));
        assertTrue(tracker.getHighlightAlpha(2) > 0.3f);
        tracker.checkForChanges(offers("bread"));
        assertEquals(0f, tracker.getHighlightAlpha(0));
        assertTrue(tracker.getHighlightAlpha(2) > 0f);
    }

    private static class_1916 offers(String... items) {
        class_1916 offers = new class_1916();
        for (String item : items) {
            offers.add(new class_1914(new class_1799(item)));
        }
        return offers;
    }
}
