// Stand-in for the game's ClickableWidget (class_339): a widget with a place, a message, a tooltip and an active flag.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_339 implements class_364, class_4068, class_6379, class_8021 {
    private int x;
    private int y;
    private int width;
    private final int height;
    private class_2561 message;
    private class_7919 tooltip;
    public boolean field_22763 = true;
    public class_8030 lastRender;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    @Override
    public class_8030 method_48202() {
        return new class_8030(x, y, width, height);
    }

    @Override
    public void method_48206(Consumer<class_339> consumer) {
        consumer.accept(this);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        lastRender = method_48202();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game, which also checks visibility, the mouse button and that the click lands
        // inside the widget, this stub passes every click to method_25348 while active.
        if (!field_22763) {
            return false;
        }
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }
}
