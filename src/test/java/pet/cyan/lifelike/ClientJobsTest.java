/*
 * Drives the simulator screen the way a player would, through the Game helper. Each test opens the
 * screen by using the block, clicks and types into widgets picked by type and index, switches tabs
 * and saves, then compares the block entity's data with an expected record. Other tests cover the
 * parsing and writing of range and block lists, layout and inactivity under locks, border
 * rendering, and how the client takes an update payload. Widget indexes are positional, so adding
 * or reordering widgets on the screen shifts what each index here refers to.
 */
package pet.cyan.lifelike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_2096;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4265;
import net.minecraft.class_4286;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5676;
import org.junit.jupiter.api.Test;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.client.screens.CASimulatorScreen;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.Neighborhoods;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;
import pet.cyan.lifelike.networking.MultistateRule;

/**
 * The raw and unchecked casts are the ones rows() needs to reach list rows as
 * class_4265.class_4266 and their children as List<class_339>.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ClientJobsTest {
    static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Y = class_2350.class_2351.field_11052;
    // ONE_OR_MORE has a minimum of 1 and no maximum, which is what the screen parses "1.." into.
    static final class_2096.class_2100 ANY = class_2096.class_2100.field_9708, ONE_OR_MORE = new class_2096.class_2100(Optional.of(1), Optional.empty());

    // A config with tree mode off (-1), axis X, one alive state and the vector (5,1,1), which the
    // border test shows Game.data uses as the size.
    static CASimulatorData config(DimCount dimensions, Either<IsotropicData, MultistateData> rules) {
        return Game.data(dimensions, -1, X, class_2350.field_11033, 1, new class_2382(5, 1, 1), OuterBlockBehaviour.STATE_ZERO, rules);
    }

    // Returns the children of one row of the first class_4265 list on the current tab; on the
    // blocks tab, row 0 holds state 1's block field as child 1.
    static List<class_339> rows(CASimulatorScreen screen, int row) {
        return (List<class_339>) ((class_4265.class_4266) Game.widgets(screen, class_4265.class).getFirst().method_25396().get(row)).method_25396();
    }

    @Test
    void usingTheBlockOpensItsScreenOnTheConfigTab() {
        Game game = new Game();
        CASimulatorScreen screen = game.open();
        assertEquals("CA Simulator", screen.method_25440().getString());
        assertEquals(List.of("Config", "Rules", "Blocks"), Game.widgets(screen, net.minecraft.class_8089.class).getFirst().tabs.stream().map(tab -> tab.getTitle().getString()).toList());
        assertEquals(DimCount.D2, Game.widgets(screen, class_5676.class).getFirst().method_32603());
        // Key 69 is consumed and the screen stays open, while key 256 closes it and leaves
        // field_1755 null.
        assertTrue(screen.method_25404(69, 0, 0));
        assertSame(screen, class_310.method_1551().field_1755);
        screen.method_25404(256, 0, 0);
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void configTabEditsAreSaved() {
        Game game = new Game();
        CASimulatorScreen screen = game.open();
        List<class_5676> buttons = Game.widgets(screen, class_5676.class);
        List<class_342> fields = Game.widgets(screen, class_342.class);
        // dimension 2D, 3D, 1D; tree on; axis y, z, x; direction down to up; outer zero to read; border on
        for (int i : new int[]{0, 0, 2, 4, 4, 3, 5, 6}) {
            Game.click(buttons.get(i));
        }
        // Text field 0 is the state count, 1 the offset x and 4 the size x, so the save holds
        // offset (-2, 0, 1) and size (9, 1, 16), and one click on button 2 turns tree from -1 to
        // 0.
        Game.type(fields.get(0), "2");
        Game.type(fields.get(1), "-2");
        Game.type(fields.get(4), "9");
        Game.save(screen);
        // Saving closes the screen.
        assertNull(class_310.method_1551().field_1755);
        assertEquals(new CASimulatorData(DimCount.D1, 0, X, class_2350.field_11036, 2, new class_2382(-2, 0, 1), new class_2382(9, 1, 16),
                OuterBlockBehaviour.READ_BLOCK, Either.left(new IsotropicData()), Game.blocks(1), new CALockedSettings(), true), game.simulator().getData());
    }

    @Test
    void screenCorrectsTheDirectionForOneAndTwoDimensions() {
        CASimulatorScreen screen = new Game().open();
        List<class_5676> buttons = Game.widgets(screen, class_5676.class);
        Game.click(buttons.get(0));
        Game.click(buttons.get(0));
        // Moving to 3D turns the direction button to field_11043, and moving on to 1D turns it
        // back to field_11033.
        assertEquals(class_2350.field_11043, buttons.get(3).method_32603());
        Game.click(buttons.get(0));
        assertEquals(class_2350.field_11033, buttons.get(3).method_32603());
    }

    @Test
    void rulesTabEditsAreSavedForEachRuleKind() {
        Map<CASimulatorData, int[]> clicks = new HashMap<>();
        // rule 90's patterns __X, X__, _XX, XX_; 3D birth on 4, survival on 5 and 6
        clicks.put(config(DimCount.D1, Either.left(new IsotropicData())), new int[]{1, 2, 5, 6});
        // In 3D, box 4 sets birth bit 4, and boxes 32 and 33 set survival bits 5 and 6.
        clicks.put(config(DimCount.D3, Either.left(new IsotropicData())), new int[]{4, 32, 33});
        clicks.forEach((data, boxes) -> {
            Game game = new Game();
            // The config is installed before opening, so the screen opens on those settings.
            game.send(data);
            CASimulatorScreen screen = game.open();
            Game.tab(screen, 1);
            for (int box : boxes) {
                Game.click(Game.widgets(screen, class_4286.class).get(box));
            }
            // The first text field of the rules tab is typed 2, which both expected records hold
            // as IsotropicData's third component.
            Game.type(Game.widgets(screen, class_342.class).getFirst(), "2");
            Game.save(screen);
            IsotropicData rules = game.simulator().getData().rules().left().orElseThrow();
            assertEquals(data.dimensions() == DimCount.D1 ? new IsotropicData(90, 0, 2) : new IsotropicData(1 << 4, 1 << 5 | 1 << 6, 2), rules);
        });

        Game life = new Game();
        CASimulatorScreen screen = life.open();
        Game.tab(screen, 1);
        // B3, S2, S3 in the row of counts, then B of the first one-neighbour shape
        for (int child : new int[]{9, 7, 10}) {
            // The expected masks add up as birth 8 + 512 = 520 and survival 4 + 8 = 12.
            Game.click(rows(screen, 0).get(child));
        }
        Game.click(rows(screen, 1).getFirst());
        Game.save(screen);
        assertEquals(new IsotropicData(1L << 3 | 1L << 9, 1L << 2 | 1L << 3), life.simulator().getData().rules().left().orElseThrow());

        Game multi = new Game();
        screen = multi.open();
        // Cycle button 1 switches to the multistate kind of rule, as the saved Either.right
        // confirms.
        Game.click(Game.widgets(screen, class_5676.class).get(1));
        Game.tab(screen, 1);
        // the rule list, neighbourhood, range, remove, add, save
        List<class_339> buttons = Game.widgets(screen, class_339.class);
        // Following the labels above, add is pressed twice and remove once, after which the list
        // has two children.
        Game.click(buttons.get(1));
        Game.type((class_342) buttons.get(2), "02");
        Game.click(buttons.get(4));
        Game.click(buttons.get(4));
        Game.click(buttons.get(3));
        assertEquals(2, Game.widgets(screen, class_4265.class).getFirst().method_25396().size());
        // Row 1 is the rule that was kept. Its fields 0, 1 and 3 take "0", "7" and "1..", which
        // are saved as exactly 0, the number 1 and ONE_OR_MORE in the middle list, so the 7 is not
        // kept as typed.
        List<class_339> rule = rows(screen, 1);
        Game.type((class_342) rule.get(0), "0");
        Game.type((class_342) rule.get(1), "7");
        Game.type((class_342) rule.get(3), "1..");
        Game.save(screen);
        assertEquals(Either.right(new MultistateData(2, Neighborhoods.VON_NEUMANN, List.of(new MultistateRule(List.of(class_2096.class_2100.method_9058(0)), 1,
                List.of(List.of(ANY), List.of(ONE_OR_MORE), List.of(ANY)))))), multi.simulator().getData().rules());
    }

    @Test
    void blocksTabParsesEachStatesListSkippingWhatDoesNotParse() {
        Game game = new Game();
        CASimulatorScreen screen = game.open();
        Game.tab(screen, 2);
        assertEquals("minecraft:stone", ((class_342) rows(screen, 0).get(1)).method_1882());
        // Rendering records each widget's last position: both rows' fields share an x, and row 1
        // sits below row 0.
        class_310.method_1551().render(class_4597.collecting(new HashMap<>()));
        assertEquals(((class_342) rows(screen, 0).get(1)).lastRender.x(), ((class_342) rows(screen, 1).get(1)).lastRender.x());
        assertTrue(rows(screen, 0).get(0).lastRender.y() < rows(screen, 1).get(0).lastRender.y());
        // Four entries, of which only the dirt and the simulator with triggered=true parse; they
        // are kept in typed order, as the next asserts show.
        Game.type((class_342) rows(screen, 0).get(1), "minecraft:dirt;lifelike:ca_simulator[triggered=true];nonsense;stone[triggered=true]");
        Game.save(screen);
        // State 0's list, which this edit does not touch, stays air.
        assertEquals(List.of(Game.block('.').method_9564()), game.simulator().getData().blocks().get(0));
        assertEquals(List.of(Game.block('d').method_9564(), LifelikeBlocks.CA_SIMULATOR_BLOCK.method_9564().method_11657(net.minecraft.class_2741.field_12522, true)),
                game.simulator().getData().blocks().get(1));
    }

    @Test
    void lockedSettingsAreInactiveOnTheScreen() {
        Game game = new Game();
        game.send(config(DimCount.D2, Either.right(new MultistateData())));
        // Runs the lock command once for each of the eight setting names on the simulator at 0 0
        // 0.
        for (String lock : List.of("setup", "movement", "area", "states", "rules", "outerBehavior", "range", "neighborhood")) {
            game.world.commands.execute(game.world.player.commandSource(), "/lifelike lock 0 0 0 " + lock);
        }
        CASimulatorScreen screen = game.open();
        // The collected widgets are every config-tab text field, cycle buttons 0 to 5, rules-tab
        // widgets 1 to 4 and the blocks field; with 6 + 4 + 1 fixed, a count of 18 means seven
        // text fields on the config tab.
        List<class_339> inactive = new java.util.ArrayList<>(Game.widgets(screen, class_342.class));
        inactive.addAll(Game.widgets(screen, class_5676.class).subList(0, 6));
        Game.tab(screen, 1);
        inactive.addAll(Game.widgets(screen, class_339.class).subList(1, 5));
        Game.tab(screen, 2);
        inactive.add(rows(screen, 0).get(1));
        assertEquals(18, inactive.size());
        inactive.forEach(widget -> assertFalse(widget.field_22763));
        Game.tab(screen, 0);
        // While locked, clicking the dimension button leaves it at D2.
        Game.click(Game.widgets(screen, class_5676.class).getFirst());
        assertEquals(DimCount.D2, Game.widgets(screen, class_5676.class).getFirst().method_32603());
    }

    @Test
    void textFieldsFilterWhatIsTypedAndFallBack() {
        Game game = new Game();
        CASimulatorScreen screen = game.open();
        List<class_342> fields = Game.widgets(screen, class_342.class);
        Game.type(fields.get(0), "0");
        Game.type(fields.get(4), "x0");
        Game.type(fields.get(1), "-");
        Game.type(fields.get(2), "1-");
        // Filtering leaves "0" and "x0" empty, keeps "-" and turns "1-" into "1".
        assertEquals(List.of("", "", "-", "1"), List.of(fields.get(0).method_1882(), fields.get(4).method_1882(), fields.get(1).method_1882(), fields.get(2).method_1882()));
        Game.save(screen);
        CASimulatorData saved = game.simulator().getData();
        // On save, the empty state count falls back to 1, the empty size x to 1 and "-" to offset
        // x 0.
        assertEquals(List.of(1, 1, 0, 1), List.of(saved.stateCount(), saved.size().method_10263(), saved.offset().method_10263(), saved.offset().method_10264()));
    }

    @Test
    void rangeListsAndBlockListsReadAndWriteTheirText() {
        new Game();
        // Four ranges are written as three comma parts: the exact -1 and 3 together as -3, and the
        // ..4 range as 0..4.
        assertEquals("-3,2..5,0..4", CASimulatorScreen.getIRString(List.of(class_2096.class_2100.method_9058(-1), class_2096.class_2100.method_9058(3),
                new class_2096.class_2100(Optional.of(2), Optional.of(5)), new class_2096.class_2100(Optional.empty(), Optional.of(4)))));
        // Parsing skips spaces, the empty part and the reversed 5..2. The "-" becomes exactly -1
        // and is listed first although it was typed second, and "1.." becomes ONE_OR_MORE.
        assertEquals(List.of(class_2096.class_2100.method_9058(-1), new class_2096.class_2100(Optional.of(2), Optional.of(5)), ONE_OR_MORE),
                CASimulatorScreen.getIRList("2..5, -,,1..,5..2"));
        // Entries split on ';': the bare stone gets the minecraft namespace, nope and dirt[x=1]
        // are dropped, and triggered=false equals the simulator's default state, which is written
        // back with its namespace and no properties.
        List<net.minecraft.class_2680> parsed = CASimulatorScreen.getBlocksList("stone;nope;lifelike:ca_simulator[triggered=false];minecraft:dirt[x=1]");
        assertEquals(List.of(Game.block('#').method_9564(), LifelikeBlocks.CA_SIMULATOR_BLOCK.method_9564()), parsed);
        assertEquals("minecraft:stone;lifelike:ca_simulator", CASimulatorScreen.getBlocksString(parsed));
    }

    @Test
    void borderViewDrawsTheAreaAndTheTreeLayer() {
        Game game = new Game();
        Map<class_1921, class_4588> drawn = new HashMap<>();
        class_310.method_1551().render(class_4597.collecting(drawn));
        // Nothing is drawn while the game's simulator has its border off.
        assertTrue(drawn.isEmpty());
        CASimulatorData tree = Game.data(DimCount.D1, 0, X, class_2350.field_11035, 1, new class_2382(5, 1, 3), OuterBlockBehaviour.STATE_ZERO, Either.left(new IsotropicData()));
        // With the border on, two boxes result. The first is the area, from offset (1,0,1) to
        // offset plus size, (6,1,4). The second is tree layer 0, from (1,0,1) to (6,1,2), one cell
        // deep in z.
        game.send(new CASimulatorData(DimCount.D1, 0, X, class_2350.field_11035, 1, tree.offset(), tree.size(), tree.outerBehaviour(), tree.rules(), tree.blocks(), tree.locked(), true));
        class_310.method_1551().render(class_4597.collecting(drawn));
        List<class_4588.Box> boxes = drawn.get(class_1921.method_23594()).boxes;
        assertEquals(List.of(1.0, 0.0, 1.0, 6.0, 1.0, 4.0, 1.0, 0.0, 1.0, 6.0, 1.0, 2.0), boxes.stream()
                .flatMap(box -> List.of(box.x1(), box.y1(), box.z1(), box.x2(), box.y2(), box.z2()).stream()).toList());
    }

    @Test
    void clientTakesAnUpdatePayloadKeepingItsLocksAndDropsOneWithoutSimulator() {
        Game game = new Game();
        CASimulatorData life = ServerJobsTest.LIFE;
        // allLocked differs from LIFE in its all-true locks, tree -1, one alive state and border
        // off.
        CASimulatorData allLocked = new CASimulatorData(life.dimensions(), -1, life.axis(), life.direction(), 1, life.offset(), life.size(), life.outerBehaviour(),
                life.rules(), life.blocks(), new CALockedSettings(true, true, true, true, true, true, true, true), false);
        ServerPlayNetworking.send(game.world.player, new CASimulatorUpdateC2SPayload(game.pos, allLocked));
        // The second payload names (7,0,7), where no simulator stands.
        ServerPlayNetworking.send(game.world.player, new CASimulatorUpdateC2SPayload(new class_2338(7, 0, 7), allLocked));
        // The client-side block entity ends equal to LIFE rather than to the allLocked record that
        // was sent.
        assertEquals(life, ((CASimulatorBlockEntity) class_310.method_1551().field_1687.method_8321(game.pos)).getData());
        // game.simulator() still holds the defaults after both payloads.
        assertEquals(new CASimulatorData(), game.simulator().getData());
    }
}
