/*
 * Checks what one step does to the area, each case on a fresh Game stepped by pulse(). The cases
 * cover one-dimensional rules with dying states, a state with no block, tree mode, the outer-block
 * behaviours, two- and three-dimensional counts, multistate rules and blocks never replaced. The
 * last two tests cover how a payload is merged with locks and has its direction corrected.
 */
package pet.cyan.lifelike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2096;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import org.junit.jupiter.api.Test;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.IsotropicTwoDim;
import pet.cyan.lifelike.enums.Neighborhoods;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;
import pet.cyan.lifelike.networking.MultistateRule;

class StepRulesTest {
    static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Y = class_2350.class_2351.field_11052, Z = class_2350.class_2351.field_11051;

    /**
     * Five cells along x, sizeZ rows deep for tree mode, moving toward field_11035; survival mask
     * 0 means no live cell stays in state 1 after a step.
     */
    static Game line(int tree, int states, int sizeZ, OuterBlockBehaviour outer, long birth) {
        Game game = new Game();
        game.send(Game.data(DimCount.D1, tree, X, class_2350.field_11035, states, new class_2382(5, 1, sizeZ), outer, Either.left(new IsotropicData(birth, 0))));
        return game;
    }

    @Test
    void oneDimensionalRuleWithDyingStates() {
        // With birth mask 90 a dead cell with one live neighbour is born, as the rows show: the
        // centre turns to the dying state r while its neighbours are born, then r becomes air and
        // the new outer cells are born.
        Game game = line(-1, 2, 1, OuterBlockBehaviour.STATE_ZERO, 90);
        game.paint(0, "..#..");
        game.pulse();
        assertEquals(".#r#.", game.read(0, 5, 1));
        game.pulse();
        assertEquals("#r.r#", game.read(0, 5, 1));
    }

    @Test
    void aStateWithNoBlockListedIsNotWritten() {
        Game game = new Game();
        CASimulatorData rule90 = Game.data(DimCount.D1, -1, X, class_2350.field_11035, 2, new class_2382(5, 1, 1), OuterBlockBehaviour.STATE_ZERO, Either.left(new IsotropicData(90, 0)));
        // State 2's block list is empty, so the cell turning dying keeps its stone and reads '#'
        // where the full list would give 'r'.
        game.send(new CASimulatorData(DimCount.D1, -1, X, class_2350.field_11035, 2, rule90.offset(), rule90.size(), OuterBlockBehaviour.STATE_ZERO, rule90.rules(),
                List.of(Game.blocks(1).get(0), Game.blocks(1).get(1), List.of()), new CALockedSettings(), false));
        game.paint(0, "..#..");
        game.pulse();
        assertEquals(".###.", game.read(0, 5, 1));
    }

    @Test
    void treeModeWritesTheNextLayerAndAdvances() {
        // tree 0 turns on tree mode: each pulse writes the next generation one row further along
        // z, earlier rows stay, and treeBehaviour counts the rows written.
        Game game = line(0, 1, 3, OuterBlockBehaviour.STATE_ZERO, 90);
        game.paint(0, "..#..");
        game.pulse();
        assertEquals(1, game.simulator().getData().treeBehaviour());
        game.pulse();
        assertEquals("..#../.#.#./#...#", game.read(0, 5, 3));
        assertEquals(2, game.simulator().getData().treeBehaviour());
    }

    @Test
    void outerBehavioursReadZeroTheBlocksThereOrWrap() {
        // Mask 18, bits 1 and 4, gives birth to a dead cell with a live neighbour on one side
        // only. With the live cell last, STATE_ZERO reads zero beyond it, while WRAP lets the
        // first cell see it and be born.
        Map<OuterBlockBehaviour, String> insideAtEdge = Map.of(OuterBlockBehaviour.STATE_ZERO, "...#.", OuterBlockBehaviour.WRAP, "#..#.");
        insideAtEdge.forEach((outer, expected) -> {
            Game game = line(-1, 1, 1, outer, 1 << 1 | 1 << 4);
            game.paint(0, "....#");
            game.pulse();
            assertEquals(expected, game.read(0, 5, 1), outer.toString());
        });
        // Stone at (0, 0, 1) lies just before the first cell: READ_BLOCK counts it as live and the
        // first cell is born, while STATE_ZERO does not.
        Map<OuterBlockBehaviour, String> outsideBlock = Map.of(OuterBlockBehaviour.READ_BLOCK, "##.#.", OuterBlockBehaviour.STATE_ZERO, ".#.#.");
        outsideBlock.forEach((outer, expected) -> {
            Game game = line(-1, 1, 1, outer, 1 << 1 | 1 << 4);
            game.paint(0, "..#..");
            game.set(new class_2338(0, 0, 1), '#');
            game.pulse();
            assertEquals(expected, game.read(0, 5, 1), outer.toString());
        });
    }

    @Test
    void twoDimensionalShapeTwoIIsOppositeEdges() {
        Game game = new Game();
        // Only the TWO_I bit is set and survival is 0: the middle cell, whose two live neighbours
        // are opposite each other, is born and both painted cells die.
        game.send(Game.data(DimCount.D2, -1, Y, class_2350.field_11033, 1, new class_2382(5, 1, 5), OuterBlockBehaviour.STATE_ZERO,
                Either.left(new IsotropicData(1L << IsotropicTwoDim.TWO_I.getValue(), 0))));
        game.paint(0, ".#...", ".....", ".#...");
        game.pulse();
        assertEquals("...../.#.../...../...../.....", game.read(0, 5, 5));
    }

    @Test
    void threeDimensionalCounts() {
        Game game = new Game();
        // Birth on one neighbour and survival with zero: every cell of the 3 by 3 by 3 area,
        // corners included, touches only the painted centre, so all are born and the centre stays,
        // filling the cube.
        game.send(Game.data(DimCount.D3, -1, Y, class_2350.field_11033, 1, new class_2382(3, 3, 3), OuterBlockBehaviour.STATE_ZERO,
                Either.left(new IsotropicData(1 << 1, 1))));
        game.paint(1, "...", ".#.", "...");
        game.pulse();
        for (int y = 0; y < 3; y++) {
            assertEquals("###/###/###", game.read(y, 3, 3));
        }
    }

    @Test
    void multistateRulesCountTheNeighbourhoodWithinRange() {
        Game game = new Game();
        MultistateRule spread = new MultistateRule(List.of(class_2096.class_2100.method_9058(0)), 1, List.of(List.of(class_2096.class_2100.field_9708),
                List.of(new class_2096.class_2100(java.util.Optional.of(1), java.util.Optional.empty())), List.of(class_2096.class_2100.field_9708)));
        // Range 2 with the von Neumann neighbourhood: every cell within two orthogonal steps of
        // the painted one becomes state 1, giving the diamond in the asserted rows, and the
        // painted cell stays.
        game.send(Game.data(DimCount.D2, -1, Y, class_2350.field_11033, 1, new class_2382(5, 1, 5), OuterBlockBehaviour.STATE_ZERO,
                Either.right(new MultistateData(2, Neighborhoods.VON_NEUMANN, List.of(spread)))));
        game.paint(0, ".....", ".....", "..#..");
        game.pulse();
        assertEquals("..#../.###./#####/.###./..#..", game.read(0, 5, 5));
    }

    @Test
    void irreplaceableBlocksAreNeitherOverwrittenNorPlaced() {
        Game game = new Game();
        // Birth on 0, 1 or 2 neighbours makes both dead cells live, yet the simulator block in the
        // middle is not replaced.
        CASimulatorData everyoneBorn = Game.data(DimCount.D2, -1, Y, class_2350.field_11033, 1, new class_2382(3, 1, 1), OuterBlockBehaviour.STATE_ZERO,
                Either.left(new IsotropicData(1 | 1 << 1 | 1 << 2, 0)));
        game.send(everyoneBorn);
        game.paint(0, ".S.");
        game.pulse();
        assertEquals("#S#", game.read(0, 3, 1));

        Game other = new Game();
        // State 1's block is the simulator block itself, and the step writes none, so the row
        // stays air.
        other.send(new CASimulatorData(everyoneBorn.dimensions(), -1, Y, class_2350.field_11033, 1, new class_2382(1, 0, 1), new class_2382(3, 1, 1),
                OuterBlockBehaviour.STATE_ZERO, everyoneBorn.rules(), List.of(List.of(Game.block('.').method_9564()), List.of(LifelikeBlocks.CA_SIMULATOR_BLOCK.method_9564())),
                new CALockedSettings(), false));
        other.pulse();
        assertEquals("...", other.read(0, 3, 1));
    }

    @Test
    void setDataKeepsEachLockedSetting() {
        // Each lock name maps to the setting it guards; range and neighborhood exist only in
        // multistate rules, so those two cases send MultistateData.
        MultistateData multiBefore = new MultistateData(), multiAfter = new MultistateData(3, Neighborhoods.STAR, List.of(new MultistateRule()));
        Map<String, Function<CASimulatorData, Object>> guarded = Map.of("setup", CASimulatorData::dimensions, "movement", CASimulatorData::axis,
                "area", CASimulatorData::size, "states", CASimulatorData::blocks, "rules", CASimulatorData::rules,
                "outerBehavior", CASimulatorData::outerBehaviour, "range", data -> data.rules().right().get().range(),
                "neighborhood", data -> data.rules().right().get().neighborhood());
        guarded.forEach((lock, setting) -> {
            boolean multi = lock.equals("range") || lock.equals("neighborhood");
            CASimulatorData before = Game.data(DimCount.D2, -1, Y, class_2350.field_11033, 1, new class_2382(5, 1, 5), OuterBlockBehaviour.STATE_ZERO,
                    multi ? Either.right(multiBefore) : Either.left(new IsotropicData(1, 2)));
            // after differs in every setting and turns on showBoundingBox, which no lock guards,
            // so that one must come through every time.
            CASimulatorData after = new CASimulatorData(DimCount.D3, -1, Z, class_2350.field_11034, 3, new class_2382(2, 2, 2), new class_2382(3, 3, 3),
                    OuterBlockBehaviour.WRAP, multi ? Either.right(multiAfter) : Either.left(new IsotropicData(5, 6, 2)), Game.blocks(3), new CALockedSettings(), true);
            Game game = new Game();
            game.send(before);
            game.world.commands.execute(game.world.player.commandSource(), "/lifelike lock 0 0 0 " + lock);
            // The locks are read after the command, so the assert below shows the payload left
            // them unchanged.
            CALockedSettings locks = game.simulator().getData().locked();
            game.send(after);
            CASimulatorData now = game.simulator().getData();
            assertEquals(setting.apply(before), setting.apply(now), lock);
            assertEquals(locks, now.locked(), lock);
            assertTrue(now.showBoundingBox(), lock);
        });
    }

    @Test
    void setDataCorrectsDirectionsForOneAndTwoDimensions() {
        // Each row holds dimensions, axis, direction sent and direction expected back; only the
        // last row gets back the direction it sent.
        Object[][] cases = {{DimCount.D1, X, class_2350.field_11034, class_2350.field_11033}, {DimCount.D1, Y, class_2350.field_11036, class_2350.field_11043},
                {DimCount.D1, Z, class_2350.field_11035, class_2350.field_11039}, {DimCount.D2, X, class_2350.field_11043, class_2350.field_11039},
                {DimCount.D1, X, class_2350.field_11035, class_2350.field_11035}};
        for (Object[] c : cases) {
            Game game = new Game();
            game.send(Game.data((DimCount) c[0], -1, (class_2350.class_2351) c[1], (class_2350) c[2], 1, new class_2382(3, 3, 3), OuterBlockBehaviour.STATE_ZERO,
                    Either.left(new IsotropicData())));
            assertEquals(c[3], game.simulator().getData().direction());
        }
    }
}
