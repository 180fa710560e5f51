/*
 * Holds eight on/off flags, one per group of simulator settings, and converts them to and from a
 * stored data form and a network byte form. The no-argument constructor and the stored-data codec
 * both default every flag to false, so a fresh instance and an empty stored object describe the
 * same state.
 */
package pet.cyan.lifelike.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CALockedSettings(
        boolean setup,
        boolean movement,
        boolean area,
        boolean states,
        boolean rules,
        boolean outerBehavior,
        boolean range,
        boolean neighborhood
) {
    /**
     * Starts with every flag false, matching the default each optional codec field uses when its
     * key is absent.
     */
    public CALockedSettings() {
        this(false, false, false, false, false, false, false, false);
    }

    /**
     * Each key is optional and falls back to false, so partial input still decodes; for example an
     * object holding only area set to true yields a value where area alone is true.
     */
    public static final Codec<CALockedSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("setup", false).forGetter(CALockedSettings::setup),
            Codec.BOOL.optionalFieldOf("movement", false).forGetter(CALockedSettings::movement),
            Codec.BOOL.optionalFieldOf("area", false).forGetter(CALockedSettings::area),
            Codec.BOOL.optionalFieldOf("states", false).forGetter(CALockedSettings::states),
            Codec.BOOL.optionalFieldOf("rules", false).forGetter(CALockedSettings::rules),
            Codec.BOOL.optionalFieldOf("outerBehavior", false).forGetter(CALockedSettings::outerBehavior),
            Codec.BOOL.optionalFieldOf("range", false).forGetter(CALockedSettings::range),
            Codec.BOOL.optionalFieldOf("neighborhood", false).forGetter(CALockedSettings::neighborhood)
    ).apply(instance, (setup, movement, area, states, rules, outerBehavior, range, neighborhood) -> new CALockedSettings(setup, movement, area, states, rules, outerBehavior, range, neighborhood)));

    /**
     * Writes the eight flags one after another in the listed order and reads them back in that
     * order into the canonical constructor, so adding, removing or reordering a component must be
     * mirrored here or the two sides misread the stream.
     */
    public static final class_9139<ByteBuf, CALockedSettings> PACKET_CODEC = class_9139.method_65036(
            class_9135.field_48547,
            CALockedSettings::setup,
            class_9135.field_48547,
            CALockedSettings::movement,
            class_9135.field_48547,
            CALockedSettings::area,
            class_9135.field_48547,
            CALockedSettings::states,
            class_9135.field_48547,
            CALockedSettings::rules,
            class_9135.field_48547,
            CALockedSettings::outerBehavior,
            class_9135.field_48547,
            CALockedSettings::range,
            class_9135.field_48547,
            CALockedSettings::neighborhood,
            CALockedSettings::new
    );
}
