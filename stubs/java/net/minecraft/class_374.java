// Stand-in for Minecraft's toast manager (class_374).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    public final List<class_372> shown = new ArrayList<>();

    /**
     * No queue or screen limit, unlike Minecraft.
     */
    public void method_1999(class_372 toast) {
        shown.add(toast);
        class_310.see("[toast] " + toast.title + ": " + toast.description);
    }
}
