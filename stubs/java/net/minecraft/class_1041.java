// Stand-in for Minecraft's window (class_1041): which keys are held.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    public final Set<Integer> held = new HashSet<>();
}
