// Stand-in for Minecraft's screen handler (class_1703).
package net.minecraft;

public class class_1703 {
}
