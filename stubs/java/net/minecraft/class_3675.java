// Stand-in for Minecraft's input util (class_3675): key types, keys, and whether a key is held.
package net.minecraft;

public class class_3675 {
    public static boolean method_15987(class_1041 window, int code) {
        return window.held.contains(code);
    }

    public enum class_307 { field_1668 }

    public record class_306(class_307 type, int method_1444) {
        public class_2561 method_27445() {
            return class_2561.method_43470(String.valueOf((char) method_1444));
        }
    }
}
