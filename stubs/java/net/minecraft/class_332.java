// Stand-in for Minecraft's draw context (class_332): filled rectangles are shown.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        class_310.see(String.format("[fill] %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }
}
