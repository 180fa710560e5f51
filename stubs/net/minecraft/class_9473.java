// Stand-in for the game's ComponentsAccess (class_9473).
package net.minecraft;

public interface class_9473 {
    <T> T method_58695(class_9331<? extends T> type, T fallback);
}
