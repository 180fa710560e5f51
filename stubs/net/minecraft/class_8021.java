// Stand-in for the game's Widget (class_8021): something with a place on a screen that can be moved.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);

    class_8030 method_48202();

    void method_48206(Consumer<class_339> consumer);
}
