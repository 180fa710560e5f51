/*
 * Runs one step of a cellular automaton over a box of blocks each time the block gets a new
 * redstone signal. Neighbour updates watch the power at the block and at the block above it; on a
 * rising edge they set TRIGGERED and schedule a tick. The scheduled tick reads the settings from
 * the block entity and maps each block in the box to a state number through the configured block
 * lists. It then computes next states with either isotropic birth/survival rules or multistate
 * rules, and writes the changed blocks. Every state is read before any block is written, so each
 * cell sees the same previous generation.
 */
package pet.cyan.lifelike.blocks;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jetbrains.annotations.Nullable;

import pet.cyan.lifelike.Lifelike;
import pet.cyan.lifelike.LifelikeBlockEntities;
import pet.cyan.lifelike.LifelikeBlocks;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.enums.IsotropicOneDim;
import pet.cyan.lifelike.enums.IsotropicTwoDim;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.MultistateRule;

/**
 * Block with an entity whose scheduled tick performs the automaton step; the block itself only
 * stores the TRIGGERED edge flag.
 */
public class CASimulatorBlock extends class_2237 {
    /**
     * Remembers that power has already been seen, so a held signal schedules only one step and the
     * next step needs the power to drop and rise again.
     */
    public static final class_2746 TRIGGERED = class_2741.field_12522;

    public CASimulatorBlock(class_4970.class_2251 settings) {
        super(settings);
        // The block starts untriggered, so the first signal it receives counts as a rising edge.
        method_9590(method_9564().method_11657(TRIGGERED, false));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The entity holds the simulation settings that the scheduled tick reads back through
        // getData.
        return new CASimulatorBlockEntity(pos, state);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(CASimulatorBlock::new);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        player.method_17355(state.method_26196(world, pos));
        return class_1269.field_5812;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify) {
        // Power reaching either this block or the block directly above it counts as a signal.
        boolean powered = world.method_49803(pos) || world.method_49803(pos.method_10084());
        boolean wasTriggered = state.method_11654(TRIGGERED);
        // Only an unpowered-to-powered change starts a step; further neighbour updates while
        // powered fall through both branches and change nothing.
        if (powered && !wasTriggered) {
            //Trigger CASimulatorBlock to simulate a CA step
            world.method_64310(pos, this, 4);
            // Flag 2 sends the new state to clients without notifying neighbours, and storing true
            // blocks repeat scheduling until the power is lost.
            world.method_8652(pos, state.method_11657(TRIGGERED, true), 2);
        } else if (!powered && wasTriggered) {
            // Clearing the flag when power drops re-arms the block for the next pulse.
            world.method_8652(pos, state.method_11657(TRIGGERED, false), 2);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TRIGGERED);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Without a matching block entity there are no settings, so the tick does nothing.
        CASimulatorBlockEntity be = world.method_35230(pos, LifelikeBlockEntities.CA_SIMULATOR_BLOCK_ENTITY).orElse(null);
        if (be == null) {
            return;
        }
        CASimulatorData data = be.getData();
        // axis1 and axis2 are the two axes perpendicular to data.axis(): for X they are Y and Z,
        // for Y they are X and Z, and for Z they are X and Y; the 2D rules use this plane.
        class_2350.class_2351 axis1 = data.axis() == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11052 : class_2350.class_2351.field_11048;
        class_2350.class_2351 axis2 = data.axis() == class_2350.class_2351.field_11051 ? class_2350.class_2351.field_11052 : class_2350.class_2351.field_11051;

        class_2338 start = pos.method_10081(data.offset());
        // The box is inclusive at both ends: with size (5,5,5) the end is start plus (4,4,4).
        class_2338 end = start.method_10081(data.size().method_34592(-1,-1,-1));
        HashMap<class_2338, Integer> currentStates = new HashMap<>();
        HashMap<class_2338, Integer> updatedStates = new HashMap<>();

        class_2338 truncStart;
        class_2338 truncEnd;
        // In tree mode only one slice along the direction's axis is simulated; with axis size 5
        // and treeBehaviour 2, truncStart is start+2 and truncEnd is end+(1+2-5), which is also
        // start+2.
        if (data.treeBehaviour() > -1) {
            class_2350.class_2351 treeAxis = data.direction().method_10166();
            truncStart = getTruncStart(start, treeAxis, data.treeBehaviour());
            truncEnd = getTruncEnd(end, treeAxis, data.treeBehaviour(), data.size().method_30558(treeAxis));
        } else {
            truncStart = start;
            truncEnd = end;
        }
        Iterable<class_2338> wholeArea = class_2338.method_10097(truncStart, truncEnd);
        Iterable<class_2338> readArea;
        // READ_BLOCK also reads a margin outside the slice, so edge cells see the real blocks
        // there; the margin is 1, or the multistate range when multistate rules are set.
        if (data.outerBehaviour() == OuterBlockBehaviour.READ_BLOCK) {
            int outerReadExpand = 1;
            if (data.rules().right().isPresent()) {
                outerReadExpand = data.rules().right().get().range();
            }
            switch (data.dimensions()) {
                case D1 -> readArea = class_2338.method_10097(truncStart.method_10062().method_30513(data.axis(), -outerReadExpand), truncEnd.method_10062().method_30513(data.axis(), outerReadExpand));
                case D2 -> readArea = class_2338.method_10097(truncStart.method_10062().method_30513(axis1, -outerReadExpand).method_30513(axis2, -outerReadExpand), truncEnd.method_10062().method_30513(axis1, outerReadExpand).method_30513(axis2, outerReadExpand));
                default -> readArea = class_2338.method_10097(truncStart.method_10062().method_30513(class_2350.class_2351.field_11048, -outerReadExpand).method_30513(class_2350.class_2351.field_11052, -outerReadExpand).method_30513(class_2350.class_2351.field_11051, -outerReadExpand), truncEnd.method_10062().method_30513(class_2350.class_2351.field_11048, outerReadExpand).method_30513(class_2350.class_2351.field_11052, outerReadExpand).method_30513(class_2350.class_2351.field_11051, outerReadExpand));
            }
        } else {
            readArea = class_2338.method_10097(truncStart, truncEnd);
        }

        // Positions from the area iteration are copied to immutable keys before storing, so later
        // lookups by equal positions find them.
        for (class_2338 b : readArea) {
            class_2680 st = world.method_8320(b);
            // The state count is passed as stateCount+1 because state 0 is the empty state and
            // 1..stateCount are the live and decaying states.
            currentStates.put(b.method_10062(), getStateNum(data.blocks(), st.method_26204(), data.stateCount() + 1));
        }

        // Only positions inside the simulated area get new states; positions read only for the
        // margin just supply neighbour values.
        for (class_2338 origin : wholeArea) {
            class_2338 b = origin.method_10062();
            int currentState = currentStates.getOrDefault(b, 0);
            data.rules().ifLeft(iso -> {
                // Cells that are neither empty nor in the active generation skip all rule checks
                // and only decay.
                if (currentState == 0 || currentState == iso.activeGen()) {
                    int neighborhood = 0;
                    switch (data.dimensions()) {
                        case D1 -> {
                            // Bit 1 is the cell itself and bits 0 and 2 are the neighbours on
                            // either side along the axis, so the three-cell pattern is a number
                            // from 0 to 7.
                            neighborhood |= (1 << 0) * (getOrDefaulter(b.method_10093(data.axis().method_64922()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 1) * (getOrDefaulter(b, data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 2) * (getOrDefaulter(b.method_10093(data.axis().method_64923()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            // The 1D rule uses only birthRules: a matching pattern gives birth to
                            // an empty cell and leaves a live cell as it is, and a failed match
                            // makes a live cell decay.
                            if (IsotropicOneDim.matchesRule(neighborhood, iso.birthRules())) {
                                if (currentState == 0) {
                                    updatedStates.put(b, 1);
                                } else if (data.treeBehaviour() > -1) {
                                    updatedStates.put(b, currentState);
                                }
                            } else if (currentState != 0) {
                                // States decay as (state+1) mod (stateCount+1); with stateCount 3,
                                // a cell goes 1, 2, 3, then back to 0.
                                updatedStates.put(b, (currentState + 1) % (data.stateCount() + 1));
                            } else if (data.treeBehaviour() > -1) {
                                updatedStates.put(b, 0);
                            }
                        }
                        case D2 -> {
                            // The eight bits walk the ring of neighbours in the axis1/axis2 plane,
                            // alternating corners and edges, which is the bit order
                            // IsotropicTwoDim.matchesRule is given.
                            neighborhood |= (1 << 0) * (getOrDefaulter(b.method_10093(axis1.method_64922()).method_10093(axis2.method_64922()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 1) * (getOrDefaulter(b.method_10093(axis1.method_64922()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 2) * (getOrDefaulter(b.method_10093(axis1.method_64922()).method_10093(axis2.method_64923()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 3) * (getOrDefaulter(b.method_10093(axis2.method_64923()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 4) * (getOrDefaulter(b.method_10093(axis1.method_64923()).method_10093(axis2.method_64923()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 5) * (getOrDefaulter(b.method_10093(axis1.method_64923()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 6) * (getOrDefaulter(b.method_10093(axis1.method_64923()).method_10093(axis2.method_64922()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            neighborhood |= (1 << 7) * (getOrDefaulter(b.method_10093(axis2.method_64922()), data.outerBehaviour(), currentStates, start, data.size()) == iso.activeGen() ? 1 : 0);
                            // Empty cells test birthRules and live cells test survivalRules; a
                            // live cell that fails survival starts decaying.
                            if (currentState == 0 && IsotropicTwoDim.matchesRule(neighborhood, iso.birthRules())) {
                                updatedStates.put(b, 1);
                            } else if (currentState != 0 && !IsotropicTwoDim.matchesRule(neighborhood, iso.survivalRules())) {
                                updatedStates.put(b, (currentState + 1) % (data.stateCount() + 1));
                            } else if (data.treeBehaviour() > -1) {
                                updatedStates.put(b, currentState);
                            }
                        }
                        case D3 -> {
                            if (currentState == 0 && matches3d(b, currentStates, iso.activeGen(), iso.birthRules(), data.outerBehaviour(), start, data.size())) {
                                updatedStates.put(b, 1);
                            } else if (currentState != 0 && !matches3d(b, currentStates, iso.activeGen(), iso.survivalRules(), data.outerBehaviour(), start, data.size())) {
                                updatedStates.put(b, (currentState + 1) % (data.stateCount() + 1));
                            } else if (data.treeBehaviour() > -1) {
                                updatedStates.put(b, currentState);
                            }
                        }
                        default -> {
                        }
                    }
                } else {
                    // Dying cells advance to the next generation state
                    updatedStates.put(b, (currentState + 1) % (data.stateCount() + 1));
                }
            }).ifRight(multi -> {
                // totals has one zero counter for each state from 0 to stateCount, counting how
                // many neighbours are in each state.
                List<Integer> totals = IntStream.of(new int[data.stateCount() + 1]).boxed().collect(Collectors.toCollection(ArrayList::new));
                // The candidate box extends range cells each way; in 1D it lies along the axis, in
                // 2D across the plane, and otherwise across all three axes.
                Iterable<class_2338> iter = switch (data.dimensions()) {
                    case D1 -> class_2338.method_10097(b.method_30513(data.axis(), -multi.range()), b.method_30513(data.axis(), multi.range()));
                    case D2 -> class_2338.method_10097(b.method_30513(axis1, -multi.range()).method_30513(axis2, -multi.range()), b.method_30513(axis1, multi.range()).method_30513(axis2, multi.range()));
                    default -> class_2338.method_10097(b.method_30513(axis1, -multi.range()).method_30513(axis2, -multi.range()).method_30513(data.axis(), -multi.range()), b.method_30513(axis1, multi.range()).method_30513(axis2, multi.range()).method_30513(data.axis(), multi.range()));
                };
                for (class_2338 b2 : iter) {
                    // The cell itself is excluded, and the neighbourhood shape decides, from the
                    // offset and the range, which cells of the box count.
                    if (!b.equals(b2) && multi.neighborhood().evaluate(b.method_10059(b2), multi.range())) {
                        int b2State = getOrDefaulter(b2, data.outerBehaviour(), currentStates, start, data.size());
                        totals.set(b2State, totals.get(b2State) + 1);
                    }
                }

                boolean found = false;
                // Every rule is checked, so when several rules match, the last match's nextState
                // is the one kept.
                for (MultistateRule r : multi.rules()) {
                    if (r.matches(currentState, totals)) {
                        updatedStates.put(b, r.nextState());
                        found = true;
                    }
                }
                // Without a match, tree mode still copies the cell forward; otherwise the block is
                // left untouched.
                if (!found && data.treeBehaviour() > -1) {
                    updatedStates.put(b, currentState);
                }
            });
        }

        // Writing only starts after every new state is computed, so no update affects another
        // cell's neighbourhood in the same step.
        for (Map.Entry<class_2338, Integer> e : updatedStates.entrySet()) {
            class_2338 target;
            if (data.treeBehaviour() >= 0) {
                // In tree mode each result lands one block along the direction, wrapped into the
                // box, so the slice computed this tick fills the next slice.
                target = modulo3d(e.getKey().method_10093(data.direction()), start, data.size());
            } else {
                target = e.getKey();
            }
            class_2680 targetState = world.method_8320(target);
            try {
                // The first block state listed for a state number is the one placed.
                class_2680 newState = data.blocks().get(e.getValue()).get(0);
                // Blocks in the irreplaceable tag are never overwritten, and no state whose block
                // carries that tag is ever placed.
                if (targetState.method_26164(LifelikeBlocks.IRREPLACEABLE_BLOCKS) || newState.method_26164(LifelikeBlocks.IRREPLACEABLE_BLOCKS)) {
                    continue;
                }
                // A block whose state number already matches is left alone, so existing variants
                // in the same list survive and unchanged cells cost no update.
                if (getStateNum(data.blocks(), targetState.method_26204(), data.stateCount() + 1) != e.getValue()) {
                    world.method_8652(target, newState, 2);
                }
            } catch(IndexOutOfBoundsException ignored) {
                //I have decided we do nothing in this edge case
            }
        }

        // The tree is stepped after all writes, whether or not any block changed.
        be.stepTree();
    }

    /**
     * Moves the start by treeBehaviour along the tree axis, selecting the slice that is simulated.
     */
    public static class_2338 getTruncStart(class_2382 start, class_2350.class_2351 treeAxis, int treeBehaviour) {
        return new class_2338(start.method_35850(treeAxis, treeBehaviour));
    }
    /**
     * Moves the inclusive end back so it lands on the same slice as getTruncStart; with axis size
     * 4 and treeBehaviour 0 the offset is -3, so end meets start.
     */
    public static class_2338 getTruncEnd(class_2382 end, class_2350.class_2351 treeAxis, int treeBehaviour, int axisSize) {
        return new class_2338(end.method_35850(treeAxis, 1 + treeBehaviour - axisSize));
    }
    /**
     * Reads a neighbour's state: the stored value if present, otherwise under WRAP the wrapped
     * position inside the box, otherwise 0 as empty.
     */
    private int getOrDefaulter(class_2338 get, OuterBlockBehaviour behaviour, Map<class_2338, Integer> currentStates, class_2382 start, class_2382 size) {
        if (currentStates.containsKey(get)) {
            return currentStates.get(get);
        }
        if (behaviour == OuterBlockBehaviour.WRAP) {
            class_2338 modulo = modulo3d(get, start, size);
            if (currentStates.containsKey(modulo)) {
                return currentStates.get(modulo);
            }
            // A wrapped position that is still not stored is logged and treated as empty.
            Lifelike.LOGGER.warn("BlockPos could not be found inside area: " + modulo.method_23854());
        }
        return 0;
    }
    /**
     * Wraps a position into the box on every axis; Java's % keeps the sign, so negatives get size
     * added: with start x 10 and size 4, x 9 gives offset -1, then 3, then 13.
     */
    private class_2338 modulo3d(class_2338 get, class_2382 start, class_2382 size) {
        class_2338 offset = get.method_10062().method_10059(start);
        int x = offset.method_10263() % size.method_10263();
        int y = offset.method_10264() % size.method_10264();
        int z = offset.method_10260() % size.method_10260();
        if (x < 0) {
            x += size.method_10263();
        }
        if (y < 0) {
            y += size.method_10264();
        }
        if (z < 0) {
            z += size.method_10260();
        }

        return new class_2338(x, y, z).method_10081(start);
    }
    /**
     * Returns the index of the first block list containing this block type, reduced modulo states,
     * or 0 when no list contains it; with 3 states, index 4 gives 1.
     */
    private static int getStateNum(List<List<class_2680>> levels, class_2248 blockType, int states) {
        int i = 0;
        for (List<class_2680> l : levels) {
            for (class_2680 c : l) {
                if (c.method_26204().equals(blockType)) {
                    return i % states;
                }
            }
            i++;
        }
        return 0;
    }
    /**
     * Counts active cells among the 26 cells of the 3×3×3 cube around the centre, reading through
     * getOrDefaulter so edges follow the outer behaviour.
     */
    private boolean matches3d(class_2338 center, HashMap<class_2338, Integer> currentStates, int activeState, long ruleCode, OuterBlockBehaviour ob, class_2382 start, class_2382 size) {
        int sum = 0;
        for (class_2338 b : class_2338.method_10097(center.method_10069(-1, -1, -1), center.method_10069(1,1,1))) {
            if (b.equals(center)) continue;
            if (getOrDefaulter(b, ob, currentStates, start, size) == activeState) sum++;
        }
        // Bit number sum of ruleCode says whether that neighbour count matches; with 5 active
        // neighbours the rule matches only if bit 5 is set.
        return ((1L << sum) & ruleCode) != 0;
    }
}
