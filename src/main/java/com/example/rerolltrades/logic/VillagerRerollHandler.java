package com.example.rerolltrades.logic;

import com.example.rerolltrades.VillagerRerollMod;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3852;
import net.minecraft.class_6880;

public final class VillagerRerollHandler {

    private static final double MAX_DISTANCE_BLOCKS = 6.0;
    /**
     * Compared with a squared distance to avoid a square root: 6 blocks becomes 36.0.
     */
    private static final double MAX_DISTANCE_SQUARED = MAX_DISTANCE_BLOCKS * MAX_DISTANCE_BLOCKS;

    // Chain-spam streak tracking

    private static final long STREAK_TIMEOUT_MS = 3000;

    /**
     * count starts at 1 for the reroll that opens the streak.
     */
    private static final class RerollStreak {
        int count = 1;
        long lastTimeMs;

        RerollStreak(long now) {
            this.lastTimeMs = now;
        }
    }

    /**
     * Keyed by player UUID. Entries are replaced but never removed, so one stays for each player
     * who has rerolled.
     */
    private static final Map<UUID, RerollStreak> streaks = new ConcurrentHashMap<>();

    private static volatile Method fillRecipesMethod;
    private static volatile Method sendOffersMethod;
    private static volatile Method prepareOffersMethod;

    private VillagerRerollHandler() {
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Attempt to reroll the given villager's trades on behalf of {@code player}.
     *
     * <p>
     * All checks and the actual reroll execute on the server thread.
     *
     * <p>
     * Vanilla methods {@link class_1646#method_7237} and
     * {@link class_1646#method_19192} are invoked via reflection.
     */
    public static void tryReroll(class_3222 player, class_1646 villager) {
        // 1. Distance check
        if (player.method_5858(villager) > MAX_DISTANCE_SQUARED) {
            // §c, §a and §7 are legacy formatting codes embedded in the literal text.
            sendActionBar(player, "§cYou are too far from the villager to reroll trades.");
            VillagerRerollMod.LOGGER.debug("[RerollTrades] {} is too far from villager {}.",
                    player.method_5477().getString(), villager.method_5667());
            return;
        }

        // 2. Profession gate — unemployed or nitwit villagers are locked
        class_6880<class_3852> professionEntry = villager.method_7231().comp_3521();
        // Checked before level and usage, so these two professions always get their own message,
        // even when another lock also applies.
        if (professionEntry.method_40225(class_3852.field_17051)
                || professionEntry.method_40225(class_3852.field_17062)) {
            sendActionBar(player, "§cThis villager has no profession and cannot be rerolled.");
            return;
        }

        // 3. Level above novice -> villager is locked
        if (villager.method_7231().comp_3522() > 1) {
            sendActionBar(player, "§cThis villager is locked and cannot be rerolled.");
            return;
        }

        // 4. Active trade experience
        if (villager.method_19269() > 0) {
            sendActionBar(player, "§cThis villager is locked and cannot be rerolled.");
            return;
        }

        // 5. Any offer already used
        class_1916 currentOffers = villager.method_8264();
        // Any single offer with a count above zero locks the villager.
        for (class_1914 offer : currentOffers) {
            if (offer.method_8249() > 0) {
                sendActionBar(player, "§cThis villager is locked and cannot be rerolled.");
                return;
            }
        }

        // All checks passed — perform the reroll via reflection
        performReroll(player, villager);
        playWorkSound(villager);
        spawnHappyParticles(villager);
        sendActionBar(player, buildRerollMessage(player));

        VillagerRerollMod.LOGGER.info("[RerollTrades] {} rerolled trades for villager {} ({}).",
                player.method_5477().getString(),
                villager.method_5667(),
                villager.method_7231().comp_3521().method_40230()
                        .map(key -> key.method_29177().toString())
                        .orElse("unknown"));
    }

    /**
     * Builds the action-bar message, incrementing the Reroll counter
     * if the player continues spamming within the chain-timeout window.
     */
    private static String buildRerollMessage(class_3222 player) {
        long now = System.currentTimeMillis();
        UUID id = player.method_5667();
        RerollStreak streak = streaks.get(id);
        // A gap of exactly 3000 ms still continues the streak. Example: rerolls at 0, 2500 and
        // 5400 ms give counts 1, 2 and 3; one at 8500 ms (a 3100 ms gap) starts over at 1.
        if (streak != null && (now - streak.lastTimeMs) <= STREAK_TIMEOUT_MS) {
            streak.count++;
            streak.lastTimeMs = now;
        } else {
            streak = new RerollStreak(now);
            streaks.put(id, streak);
        }
        // The first reroll of a streak shows no number; the count appears from the second one on.
        if (streak.count >= 2) {
            return "§aTrades rerolled! §7(" + streak.count + ")";
        }
        return "§aTrades rerolled!";
    }

    // ── Reroll internals ─────────────────────────────────────────────────────

    /**
     * Wipe the current offers and regenerate them via vanilla methods accessed
     * through reflection.
     *
     * <p>
     * The methods are:
     * <ul>
     * <li>{@code class_1646.method_7237(class_3218)} -> {@code fillRecipes}</li>
     * <li>{@code class_1646.method_19192(class_1657)} ->
     * {@code prepareOffersFor}</li>
     * <li>{@code class_1646.method_49695()} -> sends the updated offers</li>
     * </ul>
     */
    private static void performReroll(class_3222 player, class_1646 villager) {
        // Clear existing offers.
        villager.method_8264().clear();

        // Resolve the server world (required by fillRecipes).
        class_3218 world = (class_3218) villager.method_73183();

        // The offers are already cleared at this point. If any call below fails, the villager
        // keeps whatever state the completed calls left.
        try {
            // fillRecipes(class_3218)
            if (fillRecipesMethod == null) {
                // Looked up by name on first use and cached for later rerolls. setAccessible is
                // needed because getDeclaredMethod can return non-public methods.
                Method m = class_1646.class.getDeclaredMethod("method_7237", class_3218.class);
                m.setAccessible(true);
                fillRecipesMethod = m;
            }
            // The order is fixed: fill the emptied list, then the call taking the player, then the
            // send call.
            fillRecipesMethod.invoke(villager, world);

            // Cache prepareOffersFor and updateTrades for later invocations
            if (prepareOffersMethod == null) {
                Method m = class_1646.class.getDeclaredMethod("method_19192", class_1657.class);
                m.setAccessible(true);
                prepareOffersMethod = m;
            }
            prepareOffersMethod.invoke(villager, player);

            if (sendOffersMethod == null) {
                Method m = class_1646.class.getDeclaredMethod("method_49695");
                m.setAccessible(true);
                sendOffersMethod = m;
            }
            sendOffersMethod.invoke(villager);
        } catch (Exception e) {
            // Catches lookup and invocation failures alike, so no exception reaches tryReroll.
            VillagerRerollMod.LOGGER.error("[RerollTrades] Failed to invoke villager trade methods via reflection", e);
        }
    }

    // ── Utilities ────────────────────────────────────────────────────────────

    /**
     * Send a message to the player's action bar (overlay slot).
     */
    private static void sendActionBar(class_3222 player, String message) {
        player.method_7353(class_2561.method_43470(message), true);
    }

    /**
     * Play the profession's work sound at volume 1.0.
     */
    private static void playWorkSound(class_1646 villager) {
        class_6880<class_3852> profession = villager.method_7231().comp_3521();
        class_3414 workSound = profession.comp_349().comp_823();
        // The sound plays only when the profession provides one.
        if (workSound != null) {
            class_3218 world = (class_3218) villager.method_73183();
            // Pitch is 1.0 + (r - 0.5) * 0.2; for example, r = 0.75 gives 1.05.
            world.method_8465(null, villager.method_23317(), villager.method_23318(), villager.method_23321(),
                    class_6880.method_40223(workSound), class_3419.field_15254, 1.0f, 1.0f + (world.method_8409().method_43057() - 0.5f) * 0.2f, world.method_8409().method_43055());
        }
    }

    /**
     * Spawn the iconic green happy-villager particles around the villager.
     */
    private static void spawnHappyParticles(class_1646 villager) {
        class_3218 world = (class_3218) villager.method_73183();
        world.method_65096(class_2398.field_11211, villager.method_23317(), villager.method_23323(0.6), villager.method_23321(), 5, 0.3, 0.3, 0.3, 0.02);
    }
}
