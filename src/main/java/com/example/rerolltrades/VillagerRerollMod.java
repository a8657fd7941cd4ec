/*
 * Registers the client-to-server reroll payload and a server receiver for it. The payload carries
 * no data, so the receiver must find the villager itself: it checks that the sender has a merchant
 * menu open, then looks for a villager within 8 blocks whose current customer is that player. It
 * then passes both to VillagerRerollHandler.tryReroll, which applies the distance and lock checks.
 */
package com.example.rerolltrades;

import com.example.rerolltrades.logic.VillagerRerollHandler;
import com.example.rerolltrades.networking.RerollPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VillagerRerollMod implements ModInitializer {

	public static final String MOD_ID = "rerolltrades";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		PayloadTypeRegistry.playC2S().register(RerollPayload.ID, RerollPayload.CODEC);

		// Register the server-side receiver — all reroll logic runs on the server.
		ServerPlayNetworking.registerGlobalReceiver(RerollPayload.ID, (payload, context) -> {
			class_3222 player = context.player();

			// The player is captured first, and the body runs as a task on the server thread.
			context.server().execute(() -> {
				LOGGER.info("[RerollTrades] Reroll packet received from {}.", player.method_5477().getString());

				// Validate that the player actually has a merchant screen open.
				if (!(player.field_7512 instanceof class_1728)) {
					LOGGER.info("[RerollTrades] Packet received, but {} has no merchant screen open.",
							player.method_5477().getString());
					return;
				}

				// Resolve the villager server-side: the nearby villager whose
				// current customer is this player.
				class_1646 villager = player.method_51469()
						.method_8390(
								class_1646.class,
								player.method_5829().method_1014(8.0),
								v -> player.equals(v.method_8257()))
						.stream()
						.findFirst()
						.orElse(null);

				if (villager == null) {
					LOGGER.info("[RerollTrades] No villager found with {} as customer.",
							player.method_5477().getString());
					return;
				}

				VillagerRerollHandler.tryReroll(player, villager);
			});
		});

		LOGGER.info("[RerollTrades] Mod initialised.");
	}
}
