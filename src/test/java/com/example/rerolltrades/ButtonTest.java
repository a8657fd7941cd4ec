/*
 * Tests the reroll button on the trade screen: its text form, that a press plus one client tick
 * swaps both offers of a level 1 librarian and shows the green message, and that its field_22763
 * flag is false for a level 2 villager and after a refused press on a villager whose first offer
 * was used.
 */
package com.example.rerolltrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;

class ButtonTest extends GameTest {
    @Test
    void buttonBesideThePanelRerolls() {
        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        class_4185 button = client.field_1755.buttons.get(0);
        assertEquals("↻ class_11721[id=minecraft:uniform] at 355,42 20x18, tooltip: Reroll trades", button.toString());
        List<class_1914> before = offers(villager);
        button.press();
        client.tick();
        assertTrue(replaced(before, villager));
        assertEquals("[action bar] §aTrades rerolled!", last(1));
    }

    @Test
    void lockedVillagerDisablesTheButton() {
        openTrade(class_3852.LIBRARIAN, 2);
        assertFalse(client.field_1755.buttons.get(0).field_22763);

        class_1646 villager = openTrade(class_3852.LIBRARIAN, 1);
        class_4185 button = client.field_1755.buttons.get(0);
        villager.method_8264().get(0).use();
        button.press();
        client.tick();
        // The no sound comes just before the red text, which is the newest line, so both come from
        // this one press.
        assertEquals(NO_SOUND, last(2));
        assertEquals(LOCKED, last(1));
        client.render();
        assertFalse(button.field_22763);
    }
}
