// Stand-in for the game's Positioner (class_7847): where a widget sits inside its grid cell, kept as given.
package net.minecraft;

public class class_7847 {
    float horizontal;
    float vertical;

    public class_7847 method_46461() {
        horizontal = 0.0f;
        return this;
    }

    public class_7847 method_46467() {
        horizontal = 0.5f;
        return this;
    }

    public class_7847 method_46470() {
        horizontal = 1.0f;
        return this;
    }

    public class_7847 method_46476() {
        vertical = 1.0f;
        return this;
    }
}
