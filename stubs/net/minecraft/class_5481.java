// Stand-in for the game's OrderedText (class_5481): the text's characters in order.
package net.minecraft;

public record class_5481(String string) {
}
