// Stand-in for the game's PlayerInventory (class_1661).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    /**
     * Empty growable list, not the game's 36 fixed slots.
     */
    public final List<class_1799> stacks = new ArrayList<>();

    public class_1799 method_5438(int slot) {
        return slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }
}
