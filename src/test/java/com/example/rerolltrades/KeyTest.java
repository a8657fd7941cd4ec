/*
 * Tests the R key on a trade screen: held over three ticks it rerolls once with one green message;
 * for a used offer, level 2, or experience on the open handler the client refuses with the no
 * sound and red text once; and with no screen a press changes and logs nothing.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyTest extends GameTest {
    @Test
    void heldKeyRerollsOnce() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        List<class_1914> before = offers(villager);
        client.window.held.add(GLFW.GLFW_KEY_R);
        for (int i = 0; i < 3; i++) {
            client.tick();
        }
        client.window.held.clear();
        client.tick();
        assertTrue(replaced(before, villager));
        assertEquals(1, count("[action bar] §aTrades rerolled!"));
    }

    @Test
    void lockedVillagerOrNoScreenSendsNothing() {
        openTrade(class_3852.LIBRARIAN, 1).method_8264().get(0).use();
        assertLockedOnKey();
        openTrade(class_3852.LIBRARIAN, 2);
        assertLockedOnKey();
        // Experience is set on the open screen's handler, not on the villager, so the client's
        // check reads the handler.
        openTrade(class_3852.LIBRARIAN, 1);
        ((class_1728) player.field_7512).experience = 1;
        assertLockedOnKey();

        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        List<class_1914> before = offers(villager);
        int seen = client.seen.size();
        // With the screen closed the press reaches nothing: offers and the seen log stay as they
        // were.
        client.setScreen(null);
        pressKey();
        assertEquals(before, villager.method_8264());
        assertEquals(seen, client.seen.size());
    }

    /** The client refuses: the "no" sound and the red text, once, and the server sends no text of its own. */
    private static void assertLockedOnKey() {
        long refused = count(LOCKED);
        pressKey();
        assertEquals(NO_SOUND, last(2));
        assertEquals(LOCKED, last(1));
        assertEquals(refused + 1, count(LOCKED));
    }
}
