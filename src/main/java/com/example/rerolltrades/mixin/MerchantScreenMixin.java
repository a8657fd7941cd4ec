/*
 * Adds a reroll button beside the screen and fading green highlights over trade rows. At the end
 * of init it builds the 20 by 18 button, snapshots the offer list into a new TradeHighlightTracker
 * and may show a hint toast. At the head of each renderMain call the button's active flag is
 * refreshed from the villager lock state and the tracker receives the current offers. At the tail,
 * rows the tracker reports as highlighted get a translucent overlay.
 */
package com.example.rerolltrades.mixin;

import com.example.rerolltrades.RerollClientHelper;
import com.example.rerolltrades.TradeHighlightTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11719;
import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_492;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public abstract class MerchantScreenMixin extends class_465<class_1728> {

    /**
     * Bound by Mixin to the target's field and read here as the offer index of the first visible
     * row.
     */
    @Shadow
    int field_19163;

    @Unique
    private class_4185 rerollTrades$button;

    @Unique
    private TradeHighlightTracker rerollTrades$highlightTracker;

    private MerchantScreenMixin(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void rerollTrades$addRerollButton(CallbackInfo ci) {
        class_11719 uniformFont = new class_11719.class_11721(
                class_2960.method_60655("minecraft", "uniform")
        );
        class_2561 label = class_2561.method_43470("\u21BB")
            .method_27694(style -> style.method_27704(uniformFont));
        class_2561 tooltip = class_2561.method_43471("button.rerolltrades.reroll");

        // Puts the button 4 pixels right of field_2776 + field_2792 (with 100 and 276 it sits at x
        // 380) and 5 pixels below field_2800.
        int buttonX = this.field_2776 + this.field_2792 + 4;
        int buttonY = this.field_2800 + 5;

        boolean locked = RerollClientHelper.isVillagerLocked(this.field_2797);

        this.rerollTrades$button = class_4185.method_46430(label, btn -> {
            // The lock is checked again on click instead of relying on the active flag, so a
            // locked villager only plays a sound and no packet is sent.
            if (RerollClientHelper.isVillagerLocked(this.field_2797)) {
                RerollClientHelper.playNoSound();
            } else {
                RerollClientHelper.sendRerollPacket(class_310.method_1551());
            }
        })
        .method_46434(buttonX, buttonY, 20, 18)
        .method_46436(class_7919.method_47407(tooltip))
        .method_46431();

        // Sets the starting state from the lock read above; renderMain refreshes it on every frame
        // after this.
        this.rerollTrades$button.field_22763 = !locked;

        this.method_37063(this.rerollTrades$button);

        this.rerollTrades$highlightTracker = new TradeHighlightTracker();
        this.rerollTrades$highlightTracker.captureSnapshot(this.field_2797.method_17438());

        RerollClientHelper.tryShowHintToast(locked);
    }

    @Inject(method = "renderMain", at = @At("HEAD"))
    private void rerollTrades$updateState(CallbackInfo ci) {
        // Both fields are set only in init, so these null checks skip any frame drawn before init
        // has run.
        if (this.rerollTrades$button != null) {
            this.rerollTrades$button.field_22763 = !RerollClientHelper.isVillagerLocked(this.field_2797);
        }
        if (this.rerollTrades$highlightTracker != null) {
            this.rerollTrades$highlightTracker.checkForChanges(this.field_2797.method_17438());
        }
    }

    @Inject(method = "renderMain", at = @At("TAIL"))
    private void rerollTrades$drawHighlights(
            class_332 context,
            int mouseX, int mouseY, float tickDelta,
            CallbackInfo ci
    ) {
        if (this.rerollTrades$highlightTracker == null || !this.rerollTrades$highlightTracker.hasActiveHighlights()) {
            return;
        }

        int recipeCount = this.field_2797.method_17438().size();
        // Seven trade rows are visible, the first showing offer field_19163 (the scroll offset)
        int maxVisible = Math.min(7, recipeCount);

        for (int v = 0; v < maxVisible; v++) {
            float alpha = this.rerollTrades$highlightTracker.getHighlightAlpha(this.field_19163 + v);
            if (alpha <= 0.0f) continue;

            int x1 = this.field_2776 + 5;
            // Rows are 20 pixels tall below an 18-pixel top offset, so v = 2 spans y from
            // field_2800 + 58 to field_2800 + 78.
            int y1 = this.field_2800 + 18 + v * 20;
            int x2 = x1 + 88;
            int y2 = y1 + 20;

            // Green overlay fading with the highlight alpha
            int a = ((int)(alpha * 255.0f)) & 0xFF;
            // Alpha 0.5 gives a = 127, so the colour is 0x7F2ECC71; the mask keeps a within one
            // byte.
            int color = (a << 24) | 0x2ECC71;

            context.method_25294(x1, y1, x2, y2, color);
        }
    }
}
