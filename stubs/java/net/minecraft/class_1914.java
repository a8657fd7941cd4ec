// Stand-in for Minecraft's trade offer (class_1914): the item sold and how often it was used.
package net.minecraft;

public class class_1914 {
    private final class_1799 sell;
    private int uses;

    public class_1914(class_1799 sell) {
        this.sell = sell;
    }

    public class_1799 method_8250() {
        return sell;
    }

    public int method_8249() {
        return uses;
    }

    public void use() {
        uses++;
    }

    @Override
    public String toString() {
        return sell.toString();
    }
}
