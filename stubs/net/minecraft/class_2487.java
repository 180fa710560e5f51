// Stand-in for the game's NbtCompound (class_2487): named values of the plain value tree.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2487 extends LinkedHashMap<String, Object> {
}
