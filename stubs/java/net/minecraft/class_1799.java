// Stand-in for Minecraft's item stack (class_1799): the item, by name.
package net.minecraft;

public record class_1799(String item) {
    public class_1799 method_7972() {
        return new class_1799(item);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item.equals(b.item);
    }

    @Override
    public String toString() {
        return item;
    }
}
