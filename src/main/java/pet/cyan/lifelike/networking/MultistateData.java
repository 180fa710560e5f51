/*
 * Describes a multistate automaton as a neighborhood range, a neighborhood shape and an ordered
 * list of MultistateRule transitions, with codecs for stored data and for network transfer.
 */
package pet.cyan.lifelike.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

import pet.cyan.lifelike.enums.Neighborhoods;

public record MultistateData(int range, Neighborhoods neighborhood, List<MultistateRule> rules) {
    /**
     * Defaults to range 1 with the MOORE shape and a mutable empty rule list that callers can
     * append to.
     */
    public MultistateData() {
        this(1, Neighborhoods.MOORE, new ArrayList<>());
    }

    /**
     * After decoding, the transitions list is wrapped read-only, so code that edits rules must
     * copy it first; when encoding, the list is copied before the element codec sees it. The
     * stored key is transitions, not rules.
     */
    public static final Codec<MultistateData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("range").forGetter(MultistateData::range),
            Neighborhoods.CODEC.fieldOf("neighborhood").forGetter(MultistateData::neighborhood),
            MultistateRule.CODEC.listOf().xmap(Collections::unmodifiableList, immut -> new ArrayList<>(List.copyOf(immut))).fieldOf("transitions").forGetter(MultistateData::rules)
    ).apply(instance, MultistateData::new));

    /**
     * Sends range, then neighborhood, then the rule list using MultistateRule's list codec, and
     * rebuilds through the canonical constructor.
     */
    public static final class_9139<ByteBuf, MultistateData> PACKET_CODEC = class_9139.method_56436(
            class_9135.field_49675,
            MultistateData::range,
            Neighborhoods.PACKET_CODEC,
            MultistateData::neighborhood,
            MultistateRule.LIST_PACKET_CODEC,
            MultistateData::rules,
            MultistateData::new
    );
}
