// The README's example: plays the game's part around the mod on the stand-ins in stubs/, and prints what is seen.
package example;

import net.minecraft.class_1646;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3850;
import net.minecraft.class_3852;

import org.lwjgl.glfw.GLFW;

public class Example {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.start(7);
        class_3222 player = client.connection;
        class_1646 librarian = new class_1646(player.method_51469(), new class_3850(class_3852.entry(class_3852.LIBRARIAN), 1));
        librarian.x = 2;
        librarian.trade(player);
        client.render();

        System.out.println("-- hold R for one tick, then release it --");
        client.window.held.add(GLFW.GLFW_KEY_R);
        client.tick();
        client.window.held.clear();
        client.tick();
        client.render();

        System.out.println("-- press the button --");
        client.field_1755.buttons.get(0).press();
        client.tick();
        client.render();
    }
}
