// Stand-in for the game's GridScreenTab (class_8086): a tab whose widgets sit in one grid.
package net.minecraft;

import java.util.function.Consumer;

public class class_8086 implements class_8087 {
    protected final class_7845 field_42139 = new class_7845();

    private final class_2561 title;

    public class_8086(class_2561 title) {
        this.title = title;
    }

    @Override
    public class_2561 getTitle() {
        return title;
    }

    @Override
    public void method_48612(Consumer<class_339> consumer) {
        field_42139.method_48206(consumer);
    }

    @Override
    public void method_48611(class_8030 tabArea) {
        field_42139.method_48222();
        class_7843.method_49617(field_42139, tabArea, 0.5f, 1.0f / 6);
    }
}
