// Stand-in for Minecraft's random (class_5819).
package net.minecraft;

import java.util.Random;

/**
 * Minecraft's class_5819 is an interface, not a java.util.Random.
 */
public class class_5819 extends Random {
    public class_5819(long seed) {
        super(seed);
    }

    public float method_43057() {
        return nextFloat();
    }

    public long method_43055() {
        return nextLong();
    }
}
