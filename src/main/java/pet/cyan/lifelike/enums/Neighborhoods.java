/*
 * Defines the neighbourhood shapes as predicates on an offset and a range dist. Each shape also
 * has an int id for BY_ID and PACKET_CODEC and a lower-case name from method_15434. MOORE and
 * VON_NEUMANN compare two different distance measures from field_11176 against dist. Most of the
 * other shapes narrow MOORE or VON_NEUMANN by a parity or axis test, and STAR joins CROSS and
 * SALTINE.
 */
package pet.cyan.lifelike.enums;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.BiFunction;
import java.util.function.IntFunction;

import net.minecraft.class_2382;
import net.minecraft.class_3542;
import net.minecraft.class_7995;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public enum Neighborhoods implements class_3542 {
    MOORE((pos, dist) -> pos.method_65076(class_2382.field_11176) <= dist, 0),
    VON_NEUMANN((pos, dist) -> pos.method_19455(class_2382.field_11176) <= dist, 1),
    /**
     * The lambdas name other constants, which works because they run only when evaluate is called,
     * after every constant exists. An offset passes when its method_19455 distance has the same
     * parity as dist; for example, with dist 2, distances 0 and 2 pass and 1 fails.
     */
    VN_CHECKERBOARD((pos, dist) -> VON_NEUMANN.evaluate(pos, dist) && pos.method_19455(class_2382.field_11176) % 2 == dist % 2, 2),
    /**
     * Within MOORE, CHECKERBOARD keeps offsets with an odd method_19455 distance and
     * ALIGNED_CHECKERBOARD those with an even one.
     */
    CHECKERBOARD((pos, dist) -> MOORE.evaluate(pos, dist) && pos.method_19455(class_2382.field_11176) % 2 == 1, 3),
    ALIGNED_CHECKERBOARD((pos, dist) -> MOORE.evaluate(pos, dist) && pos.method_19455(class_2382.field_11176) % 2 == 0, 4),
    /**
     * The threshold handed to method_19771 is dist + 0.01, slightly above dist.
     */
    EUCLIDEAN((pos, dist) -> pos.method_19771(class_2382.field_11176, dist + 0.01), 5),
    /**
     * Passes when at least two of the three coordinates are zero; for example, (0, 3, 0) passes
     * and (1, 1, 0) fails.
     */
    CROSS((pos, dist) -> MOORE.evaluate(pos, dist)
            && (pos.method_10263() == 0 ? (pos.method_10264() == 0 || pos.method_10260() == 0) : (pos.method_10264() == 0 && pos.method_10260() == 0)), 6),
    /**
     * One coordinate must be zero and the other two equal in magnitude; for example, (2, 0, -2)
     * passes and (0, 1, 2) fails.
     */
    SALTINE((pos, dist) -> MOORE.evaluate(pos, dist)
            && ((pos.method_10263() == 0 && Math.abs(pos.method_10264()) == Math.abs(pos.method_10260()))
            || (pos.method_10264() == 0 && Math.abs(pos.method_10263()) == Math.abs(pos.method_10260()))
            || (pos.method_10260() == 0 && Math.abs(pos.method_10264()) == Math.abs(pos.method_10263()))), 7),
    STAR((pos, dist) -> CROSS.evaluate(pos, dist) || SALTINE.evaluate(pos, dist), 8);

    private final BiFunction<class_2382, Integer, Boolean> inNeighborhood;
    private final int id;
    public static final IntFunction<Neighborhoods> BY_ID = class_7995.method_47914(Neighborhoods::getId, values(), class_7995.class_7996.field_41664);
    public static final Codec<Neighborhoods> CODEC = class_3542.method_28140(Neighborhoods::values);
    public static final class_9139<ByteBuf, Neighborhoods> PACKET_CODEC = class_9135.method_56375(BY_ID, Neighborhoods::getId);

    Neighborhoods(BiFunction<class_2382, Integer, Boolean> inNeighborhood, int id) {
        this.inNeighborhood = inNeighborhood;
        this.id = id;
    }

    public boolean evaluate(class_2382 pos, int dist) {
        return inNeighborhood.apply(pos, dist);
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String method_15434() {
        // For example, VN_CHECKERBOARD gives "vn_checkerboard".
        return this.toString().toLowerCase();
    }
}
