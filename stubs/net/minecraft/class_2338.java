// Stand-in for the game's BlockPos (class_2338): an immutable block position.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.method_56436(
            class_9135.field_49675, class_2338::method_10263, class_9135.field_49675, class_2338::method_10264,
            class_9135.field_49675, class_2338::method_10260, class_2338::new);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_34592(dx, dy, dz));
    }

    public class_2338 method_10081(class_2382 other) {
        return new class_2338(method_35853(other));
    }

    public class_2338 method_10059(class_2382 other) {
        return method_10069(-other.method_10263(), -other.method_10264(), -other.method_10260());
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_30513(direction.method_10166(), direction.method_10171() == class_2350.class_2352.field_11056 ? 1 : -1);
    }

    public class_2338 method_30513(class_2350.class_2351 axis, int distance) {
        return new class_2338(method_35850(axis, distance));
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10062() {
        return this;
    }

    /**
     * Each position is a new object in a fully built list; the game's iterate reuses one mutable
     * position, so callers there must call toImmutable to keep one.
     */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) {
        List<class_2338> positions = new ArrayList<>();
        for (int z = Math.min(start.method_10260(), end.method_10260()); z <= Math.max(start.method_10260(), end.method_10260()); z++) {
            for (int y = Math.min(start.method_10264(), end.method_10264()); y <= Math.max(start.method_10264(), end.method_10264()); y++) {
                for (int x = Math.min(start.method_10263(), end.method_10263()); x <= Math.max(start.method_10263(), end.method_10263()); x++) {
                    positions.add(new class_2338(x, y, z));
                }
            }
        }
        return positions;
    }
}
