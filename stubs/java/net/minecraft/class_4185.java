// Stand-in for Minecraft's button (class_4185), which here is also its own builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    public boolean field_22763 = true;
    public final class_2561 label;
    private final Consumer<class_4185> onPress;
    public int x, y, width, height;
    public class_7919 tooltip;

    private class_4185(class_2561 label, Consumer<class_4185> onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new class_4185(label, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46436(class_7919 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    /**
     * Unlike Minecraft's button, pressing plays no click sound and checks no visibility, only
     * field_22763.
     */
    public void press() {
        if (field_22763) {
            onPress.accept(this);
        }
    }

    @Override
    public String toString() {
        return label + " " + label.style.font() + " at " + x + "," + y + " " + width + "x" + height
                + (field_22763 ? "" : " inactive") + ", tooltip: " + tooltip.text();
    }
}
