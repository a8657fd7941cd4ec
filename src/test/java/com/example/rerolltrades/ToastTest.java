/*
 * Tests the hint toast: none for a level 2 villager; for level 1 the reroll title and R hint,
 * still shown after 99 ticks and hidden on the 100th; hidden at once when R sends a reroll; and no
 * new toast when trade is opened again after that send.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_372;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;

class ToastTest extends GameTest {
    @Test
    void hintShowsUntil100TicksOrASendAndNeverAfterASend() {
        openTrade(class_3852.LIBRARIAN, 2);
        assertTrue(client.toasts.shown.isEmpty());

        openTrade(class_3852.LIBRARIAN, 1);
        class_372 toast = client.toasts.shown.get(0);
        assertEquals("Reroll Trades", toast.title.getString());
        assertEquals("Press R to reroll this villager's trades.", toast.description.getString());
        for (int i = 0; i < 99; i++) {
            client.tick();
        }
        assertFalse(toast.hidden);
        client.tick();
        assertTrue(toast.hidden);

        openTrade(class_3852.LIBRARIAN, 1);
        pressKey();
        assertTrue(client.toasts.shown.get(1).hidden);
        openTrade(class_3852.LIBRARIAN, 1);
        assertEquals(2, client.toasts.shown.size());
    }
}
