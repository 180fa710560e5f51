// Stand-in for the game's Item (class_1792) with its Settings (class_1793).
package net.minecraft;

import java.util.Objects;

public class class_1792 {
    public class_1792(class_1793 settings) {
        Objects.requireNonNull(settings.key, "Item id not set");
    }

    public static class class_1793 {
        private class_5321<class_1792> key;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_63685() {
            // Changes nothing in this stub, unlike the game's setting.
            return this;
        }
    }
}
