// Stand-in for Minecraft's player (class_1657): the screen handler it has open and its action bar.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1703 field_7512;

    public class_1657(class_3218 world, String name) {
        super(world, name);
    }

    public void method_7353(class_2561 text, boolean overlay) {
        class_310.see("[action bar] " + text);
    }
}
