// Stand-in for Minecraft's system toast (class_372): a title and a text, shown until hidden.
package net.minecraft;

public class class_372 {
    public final class_2561 title;
    public final class_2561 description;
    public boolean hidden;

    public class_372(Object textRenderer, class_373 type, class_2561 title, class_2561 description, boolean progress) {
        this.title = title;
        this.description = description;
    }

    public void method_1993() {
        hidden = true;
        class_310.see("[toast hidden] " + title);
    }

    public enum class_373 { field_28782 }
}
