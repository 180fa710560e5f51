/*
 * Block entity that keeps a cellular automaton simulator's settings as one immutable data record
 * and replaces it whole on every change. Changes come through setData (from the screen's update
 * payload, honouring the record's lock flags unless bypassed), lock (from the command) and
 * stepTree, which advances the tree index along the movement direction. After setData or stepTree
 * the server queues the position for a client update and marks the entity dirty. The record is
 * saved to NBT, copied to and from data components, sent in update packets and passed as opening
 * data to the screen handler. The bounding box methods expose the configured area, and
 * getTreeStructure the current tree slice.
 */
package pet.cyan.lifelike.blockentities;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_10634;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_7225;
import net.minecraft.class_9323;
import net.minecraft.class_9473;

import org.jetbrains.annotations.Nullable;

import pet.cyan.lifelike.LifelikeBlockEntities;
import pet.cyan.lifelike.LifelikeDataComponents;
import pet.cyan.lifelike.blocks.CASimulatorBlock;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.Neighborhoods;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;
import pet.cyan.lifelike.networking.MultistateRule;
import pet.cyan.lifelike.screenhandlers.CASimulatorScreenHandler;

public class CASimulatorBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<CASimulatorUpdateC2SPayload>, class_10634 {
    /**
     * Starts as a default record until NBT or a component replaces it.
     */
    private CASimulatorData data = new CASimulatorData();

    public CASimulatorBlockEntity(class_2338 pos, class_2680 state) {
        super(LifelikeBlockEntities.CA_SIMULATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471(this.method_11010().method_26204().method_63499());
    }

    /**
     * A negative tree index means the tree option is off, and the method then does nothing.
     * Otherwise the index moves one step along the direction's axis and wraps within the area's
     * extent on that axis.
     */
    public void stepTree() {
        if (this.data.treeBehaviour() >= 0) {
            int newTree = this.data.treeBehaviour();
            // Extent of the area along the axis the direction points on; it is the modulus for the
            // wrap below.
            int size = data.size().method_30558(data.direction().method_10166());
            newTree = switch (data.direction().method_10171()) {
                // Adding size before the modulo keeps the result non-negative: with size 5, 0 goes
                // to 4 here, while the other branch takes 4 to 0.
                case field_11060 -> (newTree - 1 + size) % size;
                default -> (newTree + 1) % size;
            };
            // The record is immutable, so every field is copied with only the tree index changed.
            this.data = new CASimulatorData(
                    this.data.dimensions(), newTree,
                    this.data.axis(), this.data.direction(), this.data.stateCount(),
                    this.data.offset(), this.data.size(), this.data.outerBehaviour(),
                    this.data.rules(), this.data.blocks(), this.data.locked(), this.data.showBoundingBox()
            );
            // Only on a server world: the chunk manager queues this position so clients receive
            // the new data.
            if (this.field_11863 instanceof class_3218 sw) {
                sw.method_14178().method_14128(this.method_11016());
            }
            // Marks the entity dirty so the new record is saved.
            this.method_5431();
        }
    }

    /**
     * Start index for a fresh tree: 0 for one direction sign and the last index on the axis for
     * the counting-down sign. For example, size 5 on the axis gives 4, so the tree starts at the
     * end it steps away from in stepTree.
     */
    public static int resetTree(class_2382 size, class_2350 direction) {
        int newTree = 0;
        int sz = size.method_30558(direction.method_10166());
        if (direction.method_10171() == class_2350.class_2352.field_11060) {
            newTree = sz - 1;
        }
        return newTree;
    }

    /**
     * Merges newData into the current record field by field and keeps each value whose lock flag
     * is set. newData's own lock record is never read, so a client cannot change locks through
     * this path.
     */
    public void setData(CASimulatorData newData, boolean bypassLock) {
        // With bypassLock true, a fresh default lock record is used in place of the stored one,
        // and that default is also what gets stored at the end.
        CALockedSettings lock = bypassLock? new CALockedSettings() : this.data.locked();

        // start from the current values; unlocked settings are overwritten below
        DimCount newDimCount = this.data.dimensions();
        int newTree = this.data.treeBehaviour();
        class_2350.class_2351 newAxis = this.data.axis();
        class_2350 newDirection = this.data.direction();
        int newStateCount = this.data.stateCount();
        class_2382 newOffset = this.data.offset();
        class_2382 newSize = this.data.size();
        OuterBlockBehaviour newOuterBehaviour = this.data.outerBehaviour();
        List<List<class_2680>> newBlocks = this.data.blocks();

        // Fallback rule values for the side the current record lacks. If the rule kind switches to
        // multistate while range or neighborhood is locked, those stay at 1 and MOORE.
        long isoBirth = 0;
        long isoSurvival = 0;
        int isoActive = 1;

        boolean isMulti = false;
        int multiRange = 1;
        Neighborhoods multiNbhd = Neighborhoods.MOORE;
        List<MultistateRule> multiRules = new ArrayList<>();

        // Seeds both rule sets from whichever side the current record holds; isMulti records which
        // side that is.
        if (this.data.rules().left().isPresent()) {
            isoBirth = this.data.rules().left().get().birthRules();
            isoSurvival = this.data.rules().left().get().survivalRules();
            isoActive = this.data.rules().left().get().activeGen();
        }
        if (this.data.rules().right().isPresent()) {
            multiRange = this.data.rules().right().get().range();
            multiNbhd = this.data.rules().right().get().neighborhood();
            multiRules = this.data.rules().right().get().rules();
            isMulti = true;
        }

        // When set, the tree index is recomputed from the final size and direction after the
        // setup, movement and area steps.
        boolean reTree = false;
        // The setup lock covers switching rule kinds and the dimension count together; while it is
        // set, neither changes, and later steps use the old dimension count.
        if (!lock.setup()) {
            if (!lock.rules()) {
                // Isotropic to multistate: the new rule list is taken as is, and range and
                // neighborhood only where unlocked.
                if (this.data.rules().left().isPresent() && newData.rules().right().isPresent()) {
                    isMulti = true;
                    if (!lock.range()) {
                        multiRange = newData.rules().right().get().range();
                    }
                    if (!lock.neighborhood()) {
                        multiNbhd = newData.rules().right().get().neighborhood();
                    }
                    multiRules = newData.rules().right().get().rules();
                }
                // Multistate to isotropic: all three isotropic values come from newData.
                if (this.data.rules().right().isPresent() && newData.rules().left().isPresent()) {
                    isMulti = false;
                    isoBirth = newData.rules().left().get().birthRules();
                    isoSurvival = newData.rules().left().get().survivalRules();
                    isoActive = newData.rules().left().get().activeGen();
                }
            }
            newDimCount = newData.dimensions();
            // Turning the tree on counts only when the new dimension count offers the tree option;
            // the index then comes from resetTree, never from newData.
            if (this.data.treeBehaviour() < 0 && newData.treeBehaviour() >= 0 && newDimCount.hasTreeOption()) {
                reTree = true;
            }
            // Turning it off, or a dimension count without the option, stores -1. In every other
            // case the current index is kept, since newData's index is never copied directly.
            if ((this.data.treeBehaviour() >= 0 && newData.treeBehaviour() < 0) || !newDimCount.hasTreeOption()) {
                newTree = -1;
            }
        }
        if (!lock.movement()) {
            newAxis = newData.axis();
            newDirection = newData.direction();
            // In one dimension the direction must lie off the chosen axis; a clash is replaced by
            // a fixed direction for that axis.
            if (newDimCount == DimCount.D1) {
                if (newDirection.method_10166() == newAxis) {
                    newDirection = switch (newAxis) {
                        case field_11048 -> class_2350.field_11033;
                        case field_11052 -> class_2350.field_11043;
                        case field_11051 -> class_2350.field_11039;
                    };
                }
            }
            else if (newDimCount == DimCount.D2) {
                // In two dimensions the direction must lie on the chosen axis; otherwise the
                // axis's own direction from method_64923 is used.
                if (newDirection.method_10166() != newAxis) {
                    newDirection = newAxis.method_64923();
                }
            }
            // A new direction resets an active tree, because the start end in resetTree depends on
            // the direction's sign.
            if (newTree >= 0 && newDirection != this.data.direction()) {
                reTree = true;
            }
        }
        if (!lock.area()) {
            newOffset = newData.offset();
            newSize = newData.size();
            // A new size resets an active tree, since the old index may lie outside the new
            // extent; an offset change alone does not.
            if (newTree >= 0 && !Objects.equals(newSize, this.data.size())) {
                reTree = true;
            }
        }
        // Runs after the movement and area steps so it sees the final values; for example, size 5
        // on the axis with a counting-down direction gives index 4.
        if (reTree) {
            newTree = resetTree(newSize, newDirection);
        }
        // The state count and the block lists share one lock and always change together.
        if (!lock.states()) {
            newStateCount = newData.stateCount();
            newBlocks = newData.blocks();
        }
        if (!lock.outerBehavior()) {
            newOuterBehaviour = newData.outerBehaviour();
        }
        // Range and neighborhood have their own locks and apply whenever newData carries
        // multistate rules, even while the rules lock is set; they only take effect if the result
        // is multistate.
        if (!lock.range()) {
            if (newData.rules().right().isPresent()) {
                multiRange = newData.rules().right().get().range();
            }
        }
        if (!lock.neighborhood()) {
            if (newData.rules().right().isPresent()) {
                multiNbhd = newData.rules().right().get().neighborhood();
            }
        }
        // Same-kind rule updates apply only when the current and new records hold the same side,
        // so a kind change can happen only through the setup branch above.
        if (!lock.rules()) {
            if (this.data.rules().right().isPresent() && newData.rules().right().isPresent()) {
                multiRules = newData.rules().right().get().rules();
            }
            if (this.data.rules().left().isPresent() && newData.rules().left().isPresent()) {
                isoBirth = newData.rules().left().get().birthRules();
                isoSurvival = newData.rules().left().get().survivalRules();
                isoActive = newData.rules().left().get().activeGen();
            }
        }

        // isMulti picks which rule side survives, the merged lock record is stored, and
        // showBoundingBox always follows newData because no lock covers it.
        this.data = new CASimulatorData(
                newDimCount, newTree, newAxis, newDirection, newStateCount, newOffset, newSize, newOuterBehaviour,
                isMulti? Either.right(new MultistateData(multiRange, multiNbhd, multiRules)) : Either.left(new IsotropicData(isoBirth, isoSurvival, isoActive)),
                newBlocks, lock, newData.showBoundingBox()
        );

        // Queues a client update on the server and marks the entity dirty, as in stepTree.
        if (this.field_11863 instanceof class_3218 sw) {
            sw.method_14178().method_14128(this.method_11016());
        }
        this.method_5431();
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Update packets carry the block entity's initial chunk data below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Clients receive the full saved NBT, so they see every field of the record.
        return this.method_38244(registryLookup);
    }

    /**
     * Replaces only the lock record, without the merging in setData, and marks the entity dirty;
     * unlike setData and stepTree, it queues no client update.
     */
    public void lock(CALockedSettings cal) {
        this.data = new CASimulatorData(
                this.data.dimensions(), this.data.treeBehaviour(), this.data.axis(), this.data.direction(),
                this.data.stateCount(), this.data.offset(), this.data.size(), this.data.outerBehaviour(),
                this.data.rules(), this.data.blocks(), cal, this.data.showBoundingBox()
        );
        this.method_5431();
    }

    public CASimulatorData getData() {
        // Returns the current record; every change in this class replaces it rather than modifying
        // it.
        return data;
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Handler for the side that holds this block entity: it gets the position and data as a
        // payload plus a context bound to this world and position.
        return new CASimulatorScreenHandler(syncId, new CASimulatorUpdateC2SPayload(this.method_11016(), this.data), class_3914.method_17392(this.field_11863, this.field_11867));
    }

    // Data components
    @Override
    protected void method_57568(class_9473 components) {
        super.method_57568(components);
        // Replaces the record with the one in the ca component, or with a default record when the
        // component is absent.
        this.data = components.method_58695(LifelikeDataComponents.CA_DATA_COMPONENT, new CASimulatorData());
    }

    @Override
    protected void method_57567(class_9323.class_9324 componentMapBuilder) {
        super.method_57567(componentMapBuilder);
        // Writes the current record into the ca component so it can be copied out with the block's
        // components.
        componentMapBuilder.method_57840(LifelikeDataComponents.CA_DATA_COMPONENT, this.data);
    }

    @Override
    protected void method_11007(class_11372 view) {
        // Saved under the lifelike key; the read below must use the same key and codec.
        view.method_71468("lifelike", CASimulatorData.CODEC, this.data);
    }

    @Override
    protected void method_11014(class_11368 view) {
        // An empty read result falls back to a default record.
        this.data = view.method_71426("lifelike", CASimulatorData.CODEC).orElseGet(CASimulatorData::new);
    }

    @Override
    public CASimulatorUpdateC2SPayload getScreenOpeningData(class_3222 player) {
        // Same position and data as in createMenu, sent to the client so it can build its handler.
        return new CASimulatorUpdateC2SPayload(this.method_11016(), this.data);
    }

    // bounding boxes
    @Override
    public class_10634.class_10635 method_66713() {
        // Picks one of two display modes from the record's showBoundingBox flag.
        return this.data.showBoundingBox()? class_10634.class_10635.field_55995 : class_10634.class_10635.field_55994;
    }

    @Override
    public class_10634.class_10636 method_66714() {
        class_2382 start = this.data.offset();
        // The box spans offset to offset + size; for example, offset (1,0,0) with size (4,4,4)
        // gives (1,0,0) to (5,4,4).
        class_2382 end = this.data.offset().method_35853(this.data.size());
        return class_10634.class_10636.method_66716(start.method_10263(), start.method_10264(), start.method_10260(), end.method_10263(), end.method_10264(), end.method_10260());
    }

    @Nullable
    public class_10634.class_10636 getTreeStructure() {
        if (this.data.treeBehaviour() >= 0) {
            class_2382 start = CASimulatorBlock.getTruncStart(this.data.offset(), this.data.direction().method_10166(), this.data.treeBehaviour());
            class_2382 end = CASimulatorBlock.getTruncEnd(
                    this.data.offset().method_35853(this.data.size()).method_34592(-1, -1, -1),
                    this.data.direction().method_10166(), this.data.treeBehaviour(),
                    this.data.size().method_30558(data.direction().method_10166())
            ).method_10069(1, 1, 1);
            return class_10634.class_10636.method_66716(start.method_10263(), start.method_10264(), start.method_10260(), end.method_10263(), end.method_10264(), end.method_10260());
        }
        return null;
    }
}
