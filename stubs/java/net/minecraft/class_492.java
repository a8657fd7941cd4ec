// Stand-in for Minecraft's merchant screen (class_492): a centred panel that draws its buttons and trade list.
package net.minecraft;

public class class_492 extends class_465<class_1728> {
    /** Scroll offset: the index of the first of the seven trade rows shown. */
    public int field_19163;

    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void init() {
        field_2792 = 276;
        field_2776 = (width - 276) / 2;
        field_2800 = (height - 166) / 2;
    }

    @Override
    public void renderMain(class_332 context, int mouseX, int mouseY, float delta) {
        buttons.forEach(button -> class_310.see("[button] " + button));
        class_310.see("[trades] " + field_2797.method_17438());
    }
}
