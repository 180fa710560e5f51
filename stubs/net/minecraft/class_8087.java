// Stand-in for the game's Tab (class_8087): a page of widgets laid out in the tab area.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8087 {
    class_2561 getTitle();

    void method_48612(Consumer<class_339> consumer);

    void method_48611(class_8030 tabArea);
}
