// Stand-in for the game's Selectable (class_6379): an element that can be selected.
package net.minecraft;

public interface class_6379 {
}
