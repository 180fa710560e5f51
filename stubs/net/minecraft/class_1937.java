// Stand-in for the game's World (class_1937): block states and block entities by position, redstone power and scheduled ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class class_1937 {
    private static final class_5455 REGISTRIES = new class_5455();
    public final Map<class_2338, class_2680> states = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    long time;

    record ScheduledTick(class_2338 pos, class_2248 block, long time) {
    }

    public boolean method_8477(class_2338 pos) {
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> Optional<T> method_35230(class_2338 pos, class_2591<T> type) {
        class_2586 blockEntity = method_8321(pos);
        return blockEntity != null && blockEntity.getType() == type ? Optional.of((T) blockEntity) : Optional.empty();
    }

    /**
     * The flags are ignored here, so no neighbour updates or client notifications follow, unlike
     * the game.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                blockEntity.setWorld(this, state);
                blockEntities.put(pos, blockEntity);
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setWorld(this, state);
        }
        return true;
    }

    public boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            // Power here is only a check for one block kind beside pos, whereas the game asks each
            // neighbour how much power it emits.
            if (method_8320(pos.method_10093(direction)).method_26204() == class_2246.field_10002) {
                return true;
            }
        }
        return false;
    }

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
    }

    public class_5455 method_30349() {
        return REGISTRIES;
    }
}
