// Stand-in for Minecraft's villager (class_1646): profession data, trade experience, offers and customer.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1646 extends class_1297 {
    public class_3850 data;
    public int experience;
    private final class_1916 offers = new class_1916();
    private class_1657 customer;

    public class_1646(class_3218 world, class_3850 data) {
        super(world, "Villager");
        this.data = data;
    }

    public class_3850 method_7231() {
        return data;
    }

    public int method_19269() {
        return experience;
    }

    public class_1916 method_8264() {
        return offers;
    }

    public class_1657 method_8257() {
        return customer;
    }

    /** The player starts trading: offers filled if empty, the merchant handler and screen opened. */
    public void trade(class_3222 player) {
        customer = player;
        if (offers.isEmpty()) {
            method_7237(player.method_51469());
        }
        method_19192(player);
        class_1728 handler = new class_1728();
        player.field_7512 = handler;
        method_49695();
        class_310.method_1551().setScreen(new class_492(handler, new class_1661(), method_5477()));
    }

    /** Adds two offers picked at random from the profession's pool; only the novice pool is kept here. */
    private void method_7237(class_3218 world) {
        List<String> pool = new ArrayList<>(data.comp_3521().comp_349().novicePool());
        Collections.shuffle(pool, world.method_8409());
        pool.stream().limit(2).forEach(item -> offers.add(new class_1914(new class_1799(item))));
    }

    private void method_19192(class_1657 player) {
        // There is no reputation or hero effect here, so the prices stay as they are.
    }

    private void method_49695() {
        if (customer != null && customer.field_7512 instanceof class_1728 handler) {
            handler.offers.clear();
            handler.offers.addAll(offers);
            handler.level = data.comp_3522();
            handler.experience = experience;
        }
    }
}
