// Stand-in for Minecraft's particle types (class_2398).
package net.minecraft;

public class class_2398 {
    public static final class_2960 field_11211 = class_2960.method_60655("minecraft", "happy_villager");
}
