/*
 * Stores birth and survival rules as two 64-bit values plus an active generation count, with
 * matching codecs for stored data and for the network.
 */
package pet.cyan.lifelike.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record IsotropicData(long birthRules, long survivalRules, int activeGen) {
    /**
     * Empty rule sets; delegates through the two-argument constructor, so activeGen becomes 1
     * rather than 0.
     */
    public IsotropicData() {
        this(0L, 0L);
    }

    public IsotropicData(long birthRules, long survivalRules) {
        this(birthRules, survivalRules, 1);
    }

    /**
     * All three keys are required here, so stored data missing birth, survival or active fails to
     * decode instead of falling back to defaults.
     */
    public static final Codec<IsotropicData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.fieldOf("birth").forGetter(IsotropicData::birthRules),
            Codec.LONG.fieldOf("survival").forGetter(IsotropicData::survivalRules),
            Codec.INT.fieldOf("active").forGetter(IsotropicData::activeGen)
    ).apply(instance, IsotropicData::new));

    /**
     * Encodes birth, then survival, then activeGen, and decodes through the three-argument
     * constructor in that same order.
     */
    public static final class_9139<ByteBuf, IsotropicData> PACKET_CODEC = class_9139.method_56436(
            class_9135.field_54505,
            IsotropicData::birthRules,
            class_9135.field_54505,
            IsotropicData::survivalRules,
            class_9135.field_49675,
            IsotropicData::activeGen,
            IsotropicData::new
    );
}
