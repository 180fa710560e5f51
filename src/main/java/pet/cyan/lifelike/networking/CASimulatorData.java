/*
 * Holds every setting of one simulator as an immutable record and gives it two encodings: CODEC, a
 * keyed map for saving, and PACKET_CODEC, a fixed-order byte layout for the network. The rules are
 * an Either, isotropic on the left and multistate on the right, and both encodings keep which side
 * is present. PACKET_CODEC is assembled from smaller codecs. Each one decodes into a partial
 * record whose other components are null, -1, 0 or false, and a final step copies the needed
 * components into one full record.
 */
package pet.cyan.lifelike.networking;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_3542;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;

/**
 * The whole configuration of one simulator. treeBehaviour -1 turns tree mode off; otherwise it is
 * the layer stepped next. offset and size give the area relative to the block, and blocks.get(n)
 * lists the block states of state n, the first of which is placed.
 */
public record CASimulatorData(
        DimCount dimensions,
        int treeBehaviour,
        class_2350.class_2351 axis,
        class_2350 direction,
        int stateCount,
        class_2382 offset,
        class_2382 size,
        OuterBlockBehaviour outerBehaviour,
        Either<IsotropicData, MultistateData> rules,
        List<List<class_2680>> blocks,
        CALockedSettings locked,
        boolean showBoundingBox
) {
    /**
     * A flat 16x16 2D area beside the block, tree mode off, no rules, air for state 0 and stone
     * for state 1, no locks.
     */
    public CASimulatorData() {
        // The direction field_11033 is also the value the screen test reads back in 1D and 2D.
        this(DimCount.D2, -1, class_2350.class_2351.field_11052, class_2350.field_11033, 1,
                new class_2382(1, 0, 1), new class_2382(16, 1, 16), OuterBlockBehaviour.STATE_ZERO,
                Either.left(new IsotropicData()),
                List.of(List.of(class_2246.field_10124.method_9564()), List.of(class_2246.field_10340.method_9564())),
                new CALockedSettings(), false);
    }

    /**
     * Written as a three-int list x, y, z. Decoding reads only indexes 0 to 2, so any further
     * entries are ignored.
     */
    private static final Codec<class_2382> VEC_CODEC = Codec.INT.listOf().xmap(
            xyz -> new class_2382(xyz.get(0), xyz.get(1), xyz.get(2)),
            vec -> List.of(vec.method_10263(), vec.method_10264(), vec.method_10260()));

    /**
     * Several save keys differ from the component names (tree, states, outer, border), and fields
     * are found by these strings, so changing one changes the saved format. A locked map that
     * lacks keys still decodes, as the codec test shows.
     */
    public static final Codec<CASimulatorData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DimCount.CODEC.fieldOf("dimensions").forGetter(CASimulatorData::dimensions),
            Codec.INT.fieldOf("tree").forGetter(CASimulatorData::treeBehaviour),
            class_3542.method_28140(class_2350.class_2351::values).fieldOf("axis").forGetter(CASimulatorData::axis),
            class_3542.method_28140(class_2350::values).fieldOf("direction").forGetter(CASimulatorData::direction),
            Codec.INT.fieldOf("states").forGetter(CASimulatorData::stateCount),
            VEC_CODEC.fieldOf("offset").forGetter(CASimulatorData::offset),
            VEC_CODEC.fieldOf("size").forGetter(CASimulatorData::size),
            OuterBlockBehaviour.CODEC.fieldOf("outer").forGetter(CASimulatorData::outerBehaviour),
            Codec.either(IsotropicData.CODEC, MultistateData.CODEC).fieldOf("rules").forGetter(CASimulatorData::rules),
            class_2680.field_24734.listOf().listOf().fieldOf("blocks").forGetter(CASimulatorData::blocks),
            CALockedSettings.CODEC.fieldOf("locked").forGetter(CASimulatorData::locked),
            Codec.BOOL.fieldOf("border").forGetter(CASimulatorData::showBoundingBox)
    ).apply(instance, CASimulatorData::new));

    /**
     * The network form of a vector: x, y and z, each through field_49675, in that order.
     */
    private static final class_9139<ByteBuf, class_2382> VEC_PACKET_CODEC = class_9139.method_56436(
            class_9135.field_49675, class_2382::method_10263,
            class_9135.field_49675, class_2382::method_10264,
            class_9135.field_49675, class_2382::method_10260,
            class_2382::new
    );

    /**
     * Both rule sets go over the wire, the one not in use as its default, after a flag that tells
     * which is in use.
     */
    private static final class_9139<ByteBuf, Either<IsotropicData, MultistateData>> RULES_PACKET_CODEC = class_9139.method_56436(
            class_9135.field_48547, rules -> rules.right().isPresent(),
            IsotropicData.PACKET_CODEC, rules -> rules.left().orElseGet(IsotropicData::new),
            MultistateData.PACKET_CODEC, rules -> rules.right().orElseGet(MultistateData::new),
            (multistate, isotropic, multi) -> multistate ? Either.right(multi) : Either.left(isotropic)
    );

    /**
     * The first eight components. It decodes into a record holding only those; PACKET_CODEC
     * joins it with the rest.
     */
    private static final class_9139<ByteBuf, CASimulatorData> SETUP_PACKET_CODEC = class_9139.method_65036(
            DimCount.PACKET_CODEC, CASimulatorData::dimensions,
            class_9135.field_49675, CASimulatorData::treeBehaviour,
            class_9135.method_56375(axis -> class_2350.class_2351.field_23780[axis], class_2350.class_2351::ordinal), CASimulatorData::axis,
            class_9135.method_56375(direction -> class_2350.values()[direction], class_2350::ordinal), CASimulatorData::direction,
            class_9135.field_49675, CASimulatorData::stateCount,
            VEC_PACKET_CODEC, CASimulatorData::offset,
            VEC_PACKET_CODEC, CASimulatorData::size,
            OuterBlockBehaviour.PACKET_CODEC, CASimulatorData::outerBehaviour,
            (dimensions, tree, axis, direction, states, offset, size, outer) -> new CASimulatorData(
                    dimensions, tree, axis, direction, states, offset, size, outer, null, null, null, false)
    );

    /**
     * Decoded lists are ArrayLists, so the screen can edit them in place.
     */
    private static final class_9139<ByteBuf, List<List<class_2680>>> BLOCKS_PACKET_CODEC = class_9135.method_56375(
            class_2248::method_9531, class_2248::method_9507).method_56433(class_9135.method_56363()).method_56433(class_9135.method_56363());

    /**
     * Wire order is the eight setup components, then the rules flag followed by both rule sets,
     * then block lists, locks and the border flag. On encoding, the whole record goes to the setup
     * codec and to the nested codec, and each writes only its own components. On decoding, the
     * partial records never escape, because the last lambda copies all eight setup components,
     * takes the rules as decoded and reads the last three from content. For rules, an Either.left
     * writes false, the isotropic data and then a default MultistateData, and decoding keeps only
     * the side the flag names.
     */
    public static final class_9139<ByteBuf, CASimulatorData> PACKET_CODEC = class_9139.method_56436(
            SETUP_PACKET_CODEC, data -> data,
            RULES_PACKET_CODEC, CASimulatorData::rules,
            class_9139.method_56436(
                    BLOCKS_PACKET_CODEC, CASimulatorData::blocks,
                    CALockedSettings.PACKET_CODEC, CASimulatorData::locked,
                    class_9135.field_48547, CASimulatorData::showBoundingBox,
                    (blocks, locked, border) -> new CASimulatorData(null, -1, null, null, 0, null, null, null, null, blocks, locked, border)),
            data -> data,
            (setup, rules, content) -> new CASimulatorData(setup.dimensions(), setup.treeBehaviour(), setup.axis(),
                    setup.direction(), setup.stateCount(), setup.offset(), setup.size(), setup.outerBehaviour(),
                    rules, content.blocks(), content.locked(), content.showBoundingBox())
    );
}
