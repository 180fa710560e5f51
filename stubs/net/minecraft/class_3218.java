// Stand-in for the game's ServerWorld (class_3218): the stand-in server with one player, neighbour updates, ticks and commands.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
    public final class_3222 player;
    public final class_2170 commands = new class_2170();
    private final class_3215 chunkManager = new class_3215(this);
    private final class_5819 random = new class_5819();

    public class_3218() {
        class_310 client = class_310.method_1551();
        client.server = this;
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        player = new class_3222(this);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!super.method_8652(pos, state, flags)) {
            return false;
        }
        if ((flags & 2) != 0) {
            class_310.method_1551().field_1687.method_8652(pos, state, 0);
        }
        if ((flags & 1) != 0) {
            // Neighbours are updated at once in Direction order (down, up, north, south, west,
            // east); the game uses west, east, down, up, north, south.
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                class_2680 neighborState = method_8320(neighbor);
                neighborState.method_26204().method_9612(neighborState, this, neighbor, state.method_26204(), null, false);
            }
        }
        return true;
    }

    public void tick() {
        time++;
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.time() <= time) {
                scheduledTicks.remove(tick);
                class_2680 state = method_8320(tick.pos());
                if (state.method_26204() == tick.block()) {
                    tick.block().method_9588(state, this, tick.pos(), random);
                }
            }
        }
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_2168 consoleSource() {
        return new class_2168(this, new class_243(0, 0, 0), 4);
    }
}
