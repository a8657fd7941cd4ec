// Stand-in for Minecraft's font description (class_11719) and its resource font (class_11721).
package net.minecraft;

public interface class_11719 {
    record class_11721(class_2960 id) implements class_11719 {
    }
}
