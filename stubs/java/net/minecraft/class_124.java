// Stand-in for Minecraft's text formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1061("§c");

    public final String code;

    class_124(String code) {
        this.code = code;
    }
}
