// Stand-in for the game's SimpleOption (class_7172), here only the holder of its TooltipFactory.
package net.minecraft;

public class class_7172 {
    public interface class_7277<T> {
        class_7919 apply(T value);
    }
}
