// Stand-in for Minecraft's player inventory (class_1661), only handed to screens.
package net.minecraft;

public class class_1661 {
}
