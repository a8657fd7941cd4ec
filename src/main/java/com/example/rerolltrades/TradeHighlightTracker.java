package com.example.rerolltrades;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;

/**
 * Utility class to manage fade highlights for merchant trade offers.
 *
 * When the class_1916 changes (e.g. after a reroll), callers invoke
 * {@link #checkForChanges(class_1916)} to detect which trade offers
 * replaced old ones. The tracker computes per-slot highlight alpha values
 * that fade out over a short duration.
 */
@Environment(EnvType.CLIENT)
public final class TradeHighlightTracker {

    /** Duration of the fade-out in nanoseconds (250 ms). */
    private static final long HIGHLIGHT_DURATION_NS = 250_000_000L;

    /** Peak alpha when a highlight starts. */
    private static final float START_ALPHA = 0.35f;

    // Previous offers snapshot for diff detection

    private final List<class_1799> prevSellItems = new ArrayList<>();

    // Highlight state

    private final Set<Integer> changedIndices = new HashSet<>();
    /**
     * All changed slots share one start time, so they fade together. A later change restarts the
     * fade for the new set only.
     */
    private long highlightStartNanos = 0L;

    /**
     * Snapshot the current offers so we can diff later.
     * Call this right after successfully reading trades.
     */
    public void captureSnapshot(class_1916 offers) {
        prevSellItems.clear();
        for (class_1914 offer : offers) {
            prevSellItems.add(offer.method_8250().method_7972());
        }
    }

    /**
     * Compare current offers against the last snapshot. If any sell item
     * differs, mark those slots as "changed" with a fade highlight.
     */
    public void checkForChanges(class_1916 offers) {
        // An empty snapshot is treated as the first look: it is recorded without highlighting. A
        // list that really was empty therefore never highlights its first offers.
        if (prevSellItems.isEmpty()) {
            captureSnapshot(offers);
            return;
        }

        Set<Integer> detected = new HashSet<>();
        int newSize = offers.size();
        int oldSize = prevSellItems.size();

        for (int i = 0; i < newSize; i++) {
            // Slots beyond the old list count as new. When the list only shrinks, nothing is
            // detected and the snapshot is not refreshed.
            if (i >= oldSize) {
                detected.add(i);
                continue;
            }
            class_1799 newItem = offers.get(i).method_8250();
            class_1799 oldItem = prevSellItems.get(i);
            if (!class_1799.method_31577(newItem, oldItem)) {
                detected.add(i);
            }
        }

        // The snapshot is refreshed only when something changed. Otherwise the running highlight
        // is left alone.
        if (!detected.isEmpty()) {
            changedIndices.clear();
            changedIndices.addAll(detected);
            highlightStartNanos = System.nanoTime();
            captureSnapshot(offers);
        }
    }

    /**
     * Returns a non-zero alpha value (fading from {@link #START_ALPHA} to 0)
     * if the given trade-offer index is currently highlighted, or 0 otherwise.
     */
    public float getHighlightAlpha(int tradeIndex) {
        if (!changedIndices.contains(tradeIndex)) {
            return 0f;
        }
        long elapsed = System.nanoTime() - highlightStartNanos;
        if (elapsed >= HIGHLIGHT_DURATION_NS) {
            return 0f;
        }
        // Linear fade: at 125 ms progress is 0.5 and alpha is 0.175; from 250 ms on, alpha is 0.
        float progress = (float) elapsed / HIGHLIGHT_DURATION_NS;
        return START_ALPHA * (1.0f - progress);
    }

    /**
     * Returns {@code true} if at least one slot is still fading out.
     */
    public boolean hasActiveHighlights() {
        if (changedIndices.isEmpty()) return false;
        // changedIndices is not cleared when the fade ends, so expiry is decided by elapsed time
        // alone.
        return System.nanoTime() - highlightStartNanos < HIGHLIGHT_DURATION_NS;
    }
}
