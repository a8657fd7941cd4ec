/*
 * Defines the packet payload identified as rerolltrades:reroll_trades, which has no fields, so the
 * packet's type alone carries the request.
 */
package com.example.rerolltrades.networking;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RerollPayload() implements class_8710 {

    /**
     * Single shared identifier that every instance reports.
     */
    public static final class_9154<RerollPayload> ID =
            new class_9154<>(class_2960.method_60655("rerolltrades", "reroll_trades"));

    // The payload carries no data
    public static final class_9139<class_2540, RerollPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> {},
                    buf -> new RerollPayload()
            );

    /**
     * Always returns the static ID, so all instances report the same identifier.
     */
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
