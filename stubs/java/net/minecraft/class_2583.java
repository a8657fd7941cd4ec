// Stand-in for Minecraft's text style (class_2583): here only its font.
package net.minecraft;

public record class_2583(class_11719 font) {
    public class_2583 method_27704(class_11719 font) {
        return new class_2583(font);
    }
}
