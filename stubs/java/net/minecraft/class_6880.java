// Stand-in for Minecraft's registry entry (class_6880): a value, and the key it is registered under if any.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(class_5321<T> key, T comp_349) {
    public static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>(null, value);
    }

    public boolean method_40225(class_5321<T> other) {
        return other.equals(key);
    }

    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
