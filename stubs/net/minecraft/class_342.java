// Stand-in for the game's TextFieldWidget (class_342): an editable text with a filter, a length cap and a change listener.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = s -> true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int width, int height, class_2561 text) {
        this(textRenderer, 0, 0, width, height, text);
    }

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        if (predicate.test(text)) {
            this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
            onChanged();
        }
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Unlike the game, which edits at a cursor and handles many keys, this stub only appends typed
     * characters and treats backspace (259) as deleting the last one.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        return field_22763 && write(text + chr);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return field_22763 && keyCode == 259 && !text.isEmpty() && write(text.substring(0, text.length() - 1));
    }

    private boolean write(String typed) {
        if (typed.length() <= maxLength && predicate.test(typed)) {
            text = typed;
            onChanged();
        }
        return true;
    }

    private void onChanged() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }
}
