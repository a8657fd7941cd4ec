// Stand-in for Minecraft's villager profession (class_3852): its work sound and, here, its novice trades.
package net.minecraft;

import java.util.List;
import java.util.Map;

public record class_3852(class_3414 comp_823, List<String> novicePool) {
    public static final class_5321<class_3852> field_17051 = key("none");
    public static final class_5321<class_3852> field_17062 = key("nitwit");
    public static final class_5321<class_3852> LIBRARIAN = key("librarian");
    public static final class_5321<class_3852> FARMER = key("farmer");

    /**
     * Only four professions exist here, and each has one flat trade list instead of Minecraft's
     * trade tables per level.
     */
    private static final Map<class_5321<class_3852>, class_3852> REGISTRY = Map.of(
            field_17051, new class_3852(null, List.of()),
            field_17062, new class_3852(null, List.of()),
            LIBRARIAN, new class_3852(new class_3414("minecraft:entity.villager.work_librarian"),
                    List.of("bookshelf", "enchanted_book", "lantern", "clock", "compass")),
            FARMER, new class_3852(new class_3414("minecraft:entity.villager.work_farmer"),
                    List.of("bread", "pumpkin_pie", "apple", "cookie")));

    public static class_6880<class_3852> entry(class_5321<class_3852> key) {
        return new class_6880<>(key, REGISTRY.get(key));
    }

    private static class_5321<class_3852> key(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", path));
    }
}
