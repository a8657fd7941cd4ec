// Stand-in for Minecraft's merchant screen handler (class_1728): its own copy of the offers, level and experience.
package net.minecraft;

public class class_1728 extends class_1703 {
    public final class_1916 offers = new class_1916();
    public int level;
    public int experience;

    public int method_19254() {
        return experience;
    }

    public int method_19258() {
        return level;
    }

    public class_1916 method_17438() {
        return offers;
    }
}
