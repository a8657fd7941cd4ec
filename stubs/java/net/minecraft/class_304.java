// Stand-in for Minecraft's key binding (class_304): its name and bound key.
package net.minecraft;

public class class_304 {
    public final String name;
    public class_3675.class_306 key;

    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.name = name;
        key = new class_3675.class_306(type, code);
    }

    public enum class_11900 { field_62558 }
}
