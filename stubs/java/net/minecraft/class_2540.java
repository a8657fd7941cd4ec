// Stand-in for Minecraft's packet buffer (class_2540): the values written, in order.
package net.minecraft;

import java.util.ArrayDeque;

public class class_2540 extends ArrayDeque<Object> {
}
