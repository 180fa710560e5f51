// Stand-in for the game's WriteView (class_11372): writes a block entity's data into a class_2487 through codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_11372(class_2487 nbt) {
    public <T> void method_71468(String key, Codec<T> codec, T value) {
        nbt.put(key, codec.encode(value));
    }
}
