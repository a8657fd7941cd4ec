/*
 * Registers the reroll key binding and, at the end of every client tick, watches it while a
 * merchant screen is open. A fresh press either plays the local rejection feedback when the
 * client-side lock check reports the villager as locked, or sends the reroll packet through
 * RerollClientHelper. The same tick handler also advances the helper's hint-toast timer, so the
 * toast dismisses itself even when no merchant screen is shown.
 */
package com.example.rerolltrades;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1703;
import net.minecraft.class_1728;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_492;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class VillagerRerollClient implements ClientModInitializer {

	private static class_304 rerollKey;
	/**
	 * Key state from the previous tick, used so that holding the key fires only once.
	 */
	private static boolean wasKeyDown = false;

	public static class_304 getRerollKey() {
		return rerollKey;
	}

	@Override
	public void onInitializeClient() {
		// Register the keybinding (default: "R")
		rerollKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.rerolltrades.reroll",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_R,
				class_304.class_11900.field_62558));

		// Listen for keypresses each tick while a merchant screen is open
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			RerollClientHelper.tick(); // Decay hint-toast timer
			// Clearing the flag when the screen is not a merchant screen means a key still held
			// when one opens counts as a new press.
			if (!(client.field_1755 instanceof class_492)) {
				wasKeyDown = false;
				return;
			}

			boolean isKeyDown = class_3675.method_15987(client.method_22683(),
					KeyBindingHelper.getBoundKeyOf(rerollKey).method_1444());

			// Only the up-to-down transition acts; with no player present the lock check is
			// skipped and the packet is sent anyway.
			if (isKeyDown && !wasKeyDown) {
				if (client.field_1724 != null) {
					class_1703 currentHandler = client.field_1724.field_7512;
					if (currentHandler instanceof class_1728 merchantHandler
							&& RerollClientHelper.isVillagerLocked(merchantHandler)) {
						RerollClientHelper.playNoSound();
					} else {
						sendRerollPacket(client);
					}
				} else {
					sendRerollPacket(client);
				}
			}
			wasKeyDown = isKeyDown;
		});

		VillagerRerollMod.LOGGER.info("[RerollTrades] Client initialised — reroll keybind registered.");
	}

	/**
	 * Send a reroll request to the server if a network connection exists.
	 */
	private static void sendRerollPacket(class_310 client) {
		if (client.method_1562() == null) return;
		RerollClientHelper.sendRerollPacket(client);
	}
}
