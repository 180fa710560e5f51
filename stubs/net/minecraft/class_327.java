// Stand-in for the game's TextRenderer (class_327): measures text at a fixed width per character.
package net.minecraft;

public class class_327 {
    public int method_30880(class_5481 text) {
        return 6 * text.string().length();
    }
}
