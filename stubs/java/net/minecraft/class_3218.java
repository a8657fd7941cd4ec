// Stand-in for Minecraft's server world (class_3218): its entities and random; its sounds and particles are shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random;

    public class_3218(long seed) {
        random = new class_5819(seed);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().intersects(box) && predicate.test(e)).toList();
    }

    /**
     * Only prints the sound, where Minecraft sends it to nearby players other than the one given;
     * volume, pitch and seed are ignored.
     */
    public void method_8465(class_1657 except, double x, double y, double z, class_6880<class_3414> sound,
            class_3419 category, float volume, float pitch, long seed) {
        class_310.see("[sound] " + sound.comp_349().id() + " at " + x + " " + y + " " + z);
    }

    public class_5819 method_8409() {
        return random;
    }

    public void method_65096(class_2960 particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        class_310.see("[particles] " + count + " " + particle + " at " + x + " " + y + " " + z);
    }
}
