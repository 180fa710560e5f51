// Stand-in for the game's CheckboxWidget (class_4286): a box that toggles when clicked and reports the change.
package net.minecraft;

public class class_4286 extends class_339 {
    private boolean checked;
    private final class_8930 callback;

    class_4286(class_2561 message, class_327 textRenderer, boolean checked, class_8930 callback) {
        super(0, 0, 21 + textRenderer.method_30880(message.method_30937()), 17, message);
        this.checked = checked;
        this.callback = callback;
    }

    public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8929(message, textRenderer);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        checked = !checked;
        callback.onValueChange(this, checked);
    }

    public interface class_8930 {
        void onValueChange(class_4286 checkbox, boolean checked);
    }

    /**
     * Lacks the game's position, option and tooltip setters, so every box starts at 0, 0.
     */
    public static class class_8929 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private boolean checked;
        private class_8930 callback = (checkbox, value) -> {
        };

        class_8929(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public class_8929 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_8929 method_54791(class_8930 callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(message, textRenderer, checked, callback);
        }
    }
}
