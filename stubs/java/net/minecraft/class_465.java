// Stand-in for Minecraft's handled screen (class_465): a panel over a screen handler, and its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;
    protected int field_2792;
    /**
     * Fixed here, whereas Minecraft takes a screen's size from the scaled window.
     */
    protected final int width = 427;
    protected final int height = 240;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        field_2797 = handler;
    }

    protected void init() {
    }

    public void renderMain(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected class_4185 method_37063(class_4185 button) {
        buttons.add(button);
        return button;
    }
}
