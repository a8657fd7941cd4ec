// Stand-in for Minecraft's entity (class_1297): a named thing at a place in a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static long created;

    protected final class_3218 world;
    private final String name;
    private final UUID uuid;
    public double x, y, z;

    public class_1297(class_3218 world, String name) {
        this.world = world;
        this.name = name;
        uuid = new UUID(0, created++);
        // Constructing joins the world; Minecraft adds an entity only on spawning.
        world.entities.add(this);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_5858(class_1297 o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    public class_238 method_5829() {
        // Fixed 0.6 by 1.8 box, unlike Minecraft's size per entity type.
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double f) {
        return y + 1.8 * f;
    }

    public class_3218 method_73183() {
        return world;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.see("[sound] " + sound.id() + " at " + name);
    }
}
