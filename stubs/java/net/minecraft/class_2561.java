// Stand-in for Minecraft's text (class_2561): literal or translatable from the language table, with formatting and style.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public class class_2561 {
    /** The language table, filled by the loader from each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    public class_124 formatting;
    public class_2583 style = new class_2583(null);

    private class_2561(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public String getString() {
        return key == null ? literal : String.format(LANGUAGE.getOrDefault(key, key), args);
    }

    /**
     * Formatting is kept in its own field, apart from the style, whereas Minecraft's formatted()
     * merges it into the text's style.
     */
    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_2561 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public String toString() {
        return (formatting == null ? "" : formatting.code) + getString();
    }
}
