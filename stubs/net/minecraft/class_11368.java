// Stand-in for the game's ReadView (class_11368): reads a block entity's data from a class_2487 through codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import org.slf4j.LoggerFactory;

public record class_11368(class_2487 nbt) {
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        if (!nbt.containsKey(key)) {
            return Optional.empty();
        }
        try {
            return Optional.of(codec.decode(nbt.get(key)));
        } catch (RuntimeException e) {
            LoggerFactory.getLogger("ReadView").error("Failed to read '{}': {}", key, e.toString());
            return Optional.empty();
        }
    }
}
