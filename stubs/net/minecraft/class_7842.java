// Stand-in for the game's TextWidget (class_7842): a label sized to its text, aligned left or right.
package net.minecraft;

public class class_7842 extends class_339 {
    private float horizontalAlignment;

    public class_7842(class_2561 message, class_327 textRenderer) {
        this(0, 0, textRenderer.method_30880(message.method_30937()), 9, message, textRenderer);
    }

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
    }

    public class_7842 method_48599() {
        horizontalAlignment = 1.0f;
        return this;
    }
}
