package com.example.rerolltrades;

import com.example.rerolltrades.networking.RerollPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_372;

/**
 * All state here is static, so it is shared by every merchant screen for the rest of the session.
 * Nothing in this class ever sets hasEverRerolled back to false.
 */
@Environment(EnvType.CLIENT)
public final class RerollClientHelper {


    private RerollClientHelper() {}

    // HUD / toast state


    /** Once the player has rerolled at least one trade, never show the hint again. */
    private static boolean hasEverRerolled = false;

    /** The currently visible hint toast (null = nothing on screen). */
    private static class_372 activeToast = null;


    /**
     * -1 means no toast is being timed. It is set together with activeToast and cleared together
     * with it in hideActiveToast.
     */
    private static long toastShownAtTick = -1L;

    /** How many ticks the hint toast lives. 100 = 5 seconds at 20 TPS. */
    private static final long TOAST_DURATION_TICKS = 100L;

    // Send reroll packet


    /**
     * Build and send a {@link RerollPayload} to the server.
     * The payload carries no entity ID; the server looks up the villager
     * whose current customer is the sending player.
     */
    public static void sendRerollPacket(class_310 client) {
        // With no connection there is nothing to send to. Returning here also skips markRerolled,
        // so the hint can still appear.
        if (client.method_1562() == null) return;
        ClientPlayNetworking.send(new RerollPayload());
        // The send is not acknowledged, so the hint is suppressed even if the server later rejects
        // the reroll.
        markRerolled(); // suppress hint toast
        VillagerRerollMod.LOGGER.debug("[RerollTrades] Reroll packet sent to server.");
    }

    // Hint toast lifecycle


    /**
     * Call this every time a reroll is sent.
     * Permanently stops the hint toast from appearing.
     */
    public static void markRerolled() {
        hasEverRerolled = true;
        hideActiveToast();
    }

    public static boolean hasEverRerolled() {
        return hasEverRerolled;
    }

    /**
     * Attempt to show the hint toast if all conditions are met:
     * <ul>
     *   <li>The player has never rerolled.</li>
     *   <li>The current villager is not locked.</li>
     *   <li>A toast is not already visible.</li>
     * </ul>
     *
     * @param villagerLocked {@code true} if the current villager cannot be rerolled
     */
    public static void tryShowHintToast(boolean villagerLocked) {
        if (hasEverRerolled)  return;
        if (villagerLocked)   return;

        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Guard: don't stack toasts
        if (activeToast != null) return;

        class_304 rerollKey = VillagerRerollClient.getRerollKey();
        // Shows the key as currently bound, so a rebound key appears in the hint. "R" is used only
        // while the keybinding is not yet registered.
        String keyName = (rerollKey != null)
                ? KeyBindingHelper.getBoundKeyOf(rerollKey).method_27445().getString()
                : "R";

        class_2561 title = class_2561.method_43471("toast.rerolltrades.title");
        class_2561 description = class_2561.method_43469("toast.rerolltrades.hint", keyName);

        // Kept in a field before being added so that tick() and hideActiveToast() can dismiss this
        // exact instance later.
        activeToast = new class_372(client.field_1772, class_372.class_373.field_28782, title, description, false);
        client.method_1566().method_1999(activeToast);
        // The start is taken from the helper's own tick counter, not wall time, so the lifetime
        // depends on tick() being called.
        toastShownAtTick = currentTickCounter;
    }

    /** Hide whatever toast is currently on screen and clear the reference. */
    private static void hideActiveToast() {
        if (activeToast != null) {
            activeToast.method_1993(); // sets wantsDeletion() = true
            activeToast = null;
            toastShownAtTick = -1L;
        }
    }

    /**
     * Only tick() advances this counter. If tick() is never called, a shown toast is never
     * auto-hidden.
     */
    private static long currentTickCounter = 0L;

    /**
     * Must be called once per client tick to auto-dismiss the toast
     * after {@link #TOAST_DURATION_TICKS} ticks.
     */
    public static void tick() {
        currentTickCounter++;
        // Example: a toast shown at tick 40 is hidden on the call where the counter reaches 140.
        if (activeToast != null
                && toastShownAtTick >= 0
                && (currentTickCounter - toastShownAtTick) >= TOAST_DURATION_TICKS) {
            hideActiveToast();
        }
    }

    // Lock detection (mirrors server-side logic)
    /**
     * Returns {@code true} if the given merchant screen handler represents
     * a villager whose trades cannot be rerolled.
     *
     * We check only client-available data:
     * <ul>
     *   <li>Trade experience > 0</li>
     *   <li>Profession level above 1 (novice)</li>
     *   <li>Whether any offer has been used (uses > 0)</li>
     * </ul>
     */
    public static boolean isVillagerLocked(class_1728 handler) {
        // Any single check is enough to lock. An empty offer list with both counts at zero returns
        // false.
        if (handler.method_19254() > 0)
            return true;
        if (handler.method_19258() > 1)
            return true;
        for (class_1914 o : handler.method_17438()) {
            if (o.method_8249() > 0)
                return true;
        }
        return false;
    }

    // Play villager "NO" sound locally
    /**
     * Play the standard villager rejection sound directly at the player's
     * position so they get immediate audio feedback without waiting for
     * a server roundtrip.
     */
    public static void playNoSound() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        // Played only on this client. No packet is sent for a villager rejected here.
        client.field_1724.method_5783(
                class_3417.field_15008,
                1.0f,
                1.0f
        );
        // Also show a message via action bar
        client.field_1724.method_7353(
                class_2561.method_43470("This villager is locked and cannot be rerolled.")
                        .method_27692(class_124.field_1061),
                true
        );
    }
}
