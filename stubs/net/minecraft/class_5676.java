// Stand-in for the game's CyclingButtonWidget (class_5676): a button that steps through a list of values when clicked.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_7172.class_7277<T> tooltipFactory;
    private final boolean omitKeyText;
    private final class_5678<T> callback;
    private T value;

    class_5676(int x, int y, int width, int height, class_2561 optionText, class_5677<T> builder, class_5678<T> callback) {
        super(x, y, width, height, optionText);
        this.optionText = optionText;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.tooltipFactory = builder.tooltipFactory;
        this.omitKeyText = builder.omitKeyText;
        this.callback = callback;
        method_32605(builder.initial != null ? builder.initial : values.get(0));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    public static class_5677<Boolean> method_32607(class_2561 on, class_2561 off) {
        return new class_5677<Boolean>(value -> value ? on : off).method_32624(true, false);
    }

    public T method_32603() {
        return value;
    }

    public void method_32605(T value) {
        this.value = value;
        class_2561 valueText = valueToText.apply(value);
        // The label joins the texts into a literal "Option: Value", where the game builds a
        // translatable generic-value text from them.
        method_25355(omitKeyText ? valueText : class_2561.method_43470(optionText.getString() + ": " + valueText.getString()));
        method_47400(tooltipFactory.apply(value));
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Every click steps forward here; the game steps backward while Shift is held.
        method_32605(values.get((values.indexOf(value) + 1) % values.size()));
        callback.onValueChange(this, value);
    }

    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values;
        private T initial;
        private class_7172.class_7277<T> tooltipFactory = value -> null;
        private boolean omitKeyText;

        class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5677<T> method_32616() {
            this.omitKeyText = true;
            return this;
        }

        public class_5677<T> method_32618(class_7172.class_7277<T> tooltipFactory) {
            this.tooltipFactory = tooltipFactory;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, this, callback);
        }
    }
}
