// The README's example: plays the game's part on the stand-in, booting the mod through fabric.mod.json and doing what a player does.
import com.mojang.datafixers.util.Either;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_4286;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5676;
import net.minecraft.class_8089;
import net.minecraft.class_7923;
import pet.cyan.lifelike.Lifelike;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.client.screens.CASimulatorScreen;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;

/**
 * Runs as a plain main program. Each step prints what it did or what the world now holds, so the
 * output reads as a walk-through from registration, through configuring the simulator and stepping
 * generations, to drawing the border and locking a setting.
 */
public class LifelikeExample {
    public static void main(String[] args) {
        // Everything below reads registries, sends payloads or opens screens, so booting the mod
        // comes first.
        StandInLoader.boot();
        // Each call prints only ids in the mod's namespace, one line per entry, under the label
        // given.
        printRegistered("block", class_7923.field_41175);
        printRegistered("item", class_7923.field_41178);
        printRegistered("block entity type", class_7923.field_41181);
        printRegistered("screen handler", class_7923.field_41187);
        printRegistered("data component", class_7923.field_49658);
        PayloadTypeRegistry.playC2S().ids().forEach(id -> System.out.println("payload, client to server: " + id.id()));
        PayloadTypeRegistry.playS2C().ids().forEach(id -> System.out.println("payload, server to client: " + id.id()));

        // One world serves for placing blocks, running commands and ticking, and its player is
        // reused both as the command source and as the user who opens the screen.
        class_3218 world = new class_3218();
        world.commands.dispatcher.roots.forEach(root -> System.out.println("command: /" + root.getLiteral()));

        class_2338 pos = new class_2338(0, 0, 0);
        // The item is looked up by the id LifelikeBlocks registers the block under, and the cast
        // holds because that item is created there as a class_1747.
        class_1747 item = (class_1747) class_7923.field_41178.get(Lifelike.id("ca_simulator"));
        item.place(world, pos, new class_1799(item));
        System.out.println("placed " + class_2561.method_43471(world.method_8320(pos).method_26204().method_63499()).getString() + " at " + pos.method_23854());

        // Before any cells are set, the client sends settings for the block at pos: 2D, tree mode
        // off, offset (1,0,1) and size (5,1,5), which makes the area x 1..5 and z 1..5 at y 0,
        // birth on 3 neighbours and survival on 2 or 3, with air for state 0 and stone for state
        // 1.
        ClientPlayNetworking.send(new CASimulatorUpdateC2SPayload(pos, new CASimulatorData(DimCount.D2, -1,
                class_2350.class_2351.field_11052, class_2350.field_11033, 1, new class_2382(1, 0, 1), new class_2382(5, 1, 5),
                OuterBlockBehaviour.STATE_ZERO, Either.left(new IsotropicData(1L << 3, 1L << 2 | 1L << 3)),
                List.of(List.of(class_2246.field_10124.method_9564()), List.of(class_2246.field_10340.method_9564())),
                new CALockedSettings(), false)));
        // Three stones at x 2..4 on row z 3 make a line through the middle of that 5x5 area, which
        // printArea shows as .### on its third line.
        for (int x = 2; x <= 4; x++) {
            world.method_8652(new class_2338(x, 0, 3), class_2246.field_10340.method_9564(), 3);
        }
        printArea(world, "blinker placed");

        // The redstone block sits at x -1, beside the simulator at the origin and outside its
        // area.
        class_2338 redstone = pos.method_10069(-1, 0, 0);
        world.method_8652(redstone, class_2246.field_10002.method_9564(), 3);
        tick(world, 4);
        printArea(world, "after a redstone block beside it and 4 ticks");
        // Removing the redstone block and placing it again, rather than leaving it in place, is
        // the step repeated before each further generation that is printed.
        world.method_8652(redstone, class_2246.field_10124.method_9564(), 3);
        world.method_8652(redstone, class_2246.field_10002.method_9564(), 3);
        tick(world, 4);
        printArea(world, "after breaking and placing it again and 4 ticks");

        CASimulatorScreen screen = open(world, pos);
        System.out.println("opened the screen \"" + screen.method_25440().getString() + "\" on the client");
        // Widgets are picked by type and position. Clicking dimension button 0 twice steps 2D, 3D,
        // 1D, and axis button 4 twice steps y, z, x, as the screen test records; text field 0
        // holds the state count and field 4 the size along x.
        List<class_5676> buttons = widgets(screen, class_5676.class);
        List<class_342> fields = widgets(screen, class_342.class);
        click(buttons.get(0), buttons.get(0), buttons.get(4), buttons.get(4));
        type(fields.get(0), "2");
        type(fields.get(4), "9");
        type(fields.get(6), "1");
        // Switches to tab 1, Rules, of Config, Rules, Blocks; widget lists are fetched again after
        // each switch.
        widgets(screen, class_8089.class).getFirst().method_48987(1, false);
        List<class_4286> patterns = widgets(screen, class_4286.class);
        // Pattern boxes 1, 2, 5 and 6 are the ones the rules test saves as code 90 in 1D.
        click(patterns.get(1), patterns.get(2), patterns.get(5), patterns.get(6));
        widgets(screen, class_8089.class).getFirst().method_48987(2, false);
        // On the blocks tab, the second child of the first list row is a text field, and red wool
        // replaces what it showed.
        type((class_342) ((class_4265.class_4266<?>) widgets(screen, class_4265.class).getFirst().method_25396().getFirst()).method_25396().get(1), "minecraft:red_wool");
        // Clicking the first class_4185 saves, after which the block entity in world holds the
        // settings printed below.
        click(widgets(screen, class_4185.class).getFirst());
        CASimulatorData data = ((CASimulatorBlockEntity) world.method_8321(pos)).getData();
        System.out.println("saved; the server now has: " + data.dimensions().method_15434() + "D along " + data.axis().method_15434()
                + ", alive states " + data.stateCount() + ", offset " + data.offset().method_23854() + ", size " + data.size().method_23854()
                + ", birth code " + data.rules().left().orElseThrow().birthRules() + ", blocks " + data.blocks().stream().map(CASimulatorScreen::getBlocksString).toList());

        // A single stone at x 5, the middle of x 1..9, seeds rule 90.
        world.method_8652(new class_2338(5, 0, 1), class_2246.field_10340.method_9564(), 3);
        for (int step = 1; step <= 2; step++) {
            world.method_8652(redstone, class_2246.field_10124.method_9564(), 3);
            world.method_8652(redstone, class_2246.field_10002.method_9564(), 3);
            tick(world, 4);
            StringBuilder row = new StringBuilder();
            for (int x = 1; x <= 9; x++) {
                // Each cell's block is looked up among the first blocks of the state lists, so
                // index 0 gives '.', 1 gives '#' and 2 gives 'r'. Every cell must hold one of
                // those blocks, because indexOf returns -1 otherwise and charAt rejects it.
                row.append(".#r".charAt(data.blocks().stream().map(l -> l.getFirst().method_26204()).toList().indexOf(world.method_8320(new class_2338(x, 0, 1)).method_26204())));
            }
            System.out.println("rule 90, step " + step + ": " + row);
        }

        // Saving closed the previous screen (the screen test asserts that no screen is left), so
        // it is opened again.
        screen = open(world, pos);
        // Cycle button 6 turns the border on and the first class_4185 saves, so the render below
        // has a bounding box to draw.
        click(widgets(screen, class_5676.class).get(6), widgets(screen, class_4185.class).getFirst());
        Map<class_1921, class_4588> drawn = new HashMap<>();
        // Rendering fills drawn with one consumer per layer, and every box recorded in any of them
        // is printed.
        class_310.method_1551().render(class_4597.collecting(drawn));
        drawn.values().forEach(consumer -> consumer.boxes.forEach(box -> System.out.println("drew box " + box)));

        // The lock command takes the block's coordinates and a setting name; rules is the fifth
        // flag of CALockedSettings, as the codec test shows.
        world.commands.execute(world.player.commandSource(), "/lifelike lock 0 0 0 rules");
    }

    /**
     * Using the block at pos as world.player is what opens the screen. The helper then returns
     * whatever screen the client holds, cast to CASimulatorScreen, so that use must have opened
     * one.
     */
    private static CASimulatorScreen open(class_3218 world, class_2338 pos) {
        world.method_8320(pos).onUse(world, world.player, new class_3965(pos));
        return (CASimulatorScreen) class_310.method_1551().field_1755;
    }

    private static <T> List<T> widgets(CASimulatorScreen screen, Class<T> type) {
        // Keeps the screen's current children that match the runtime type, in their order, so the
        // result only covers the tab shown when it is called.
        return screen.method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Clicks each widget at (0, 0) with button 0, in argument order; passing the same widget twice
     * clicks it twice, which is how cycle buttons are stepped two values.
     */
    private static void click(class_364... widgets) {
        for (class_364 widget : widgets) {
            widget.method_25402(0, 0, 0);
        }
    }

    /**
     * Replaces a field's text by pressing key 259 until the text is empty, a loop that ends only
     * if each press shortens it, and then typing each character in turn. Characters the field
     * filters out are dropped, so the result can differ from text.
     */
    private static void type(class_342 field, String text) {
        while (!field.method_1882().isEmpty()) {
            field.method_25404(259, 0, 0);
        }
        text.chars().forEach(c -> field.method_25400((char) c, 0));
    }

    private static void printRegistered(String kind, class_2378<?> registry) {
        // Matching on the namespace alone hides every entry registered under another namespace.
        registry.entries().keySet().stream().filter(id -> id.namespace().equals(Lifelike.ID))
                .forEach(id -> System.out.println(kind + ": " + id));
    }

    private static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /**
     * Prints the grid x 1..5, z 1..5 at y 0, one line per z; stone shows as # and every other
     * block as ., so a third state's block also prints as '.'.
     */
    private static void printArea(class_3218 world, String title) {
        System.out.println(title + ":");
        for (int z = 1; z <= 5; z++) {
            StringBuilder row = new StringBuilder("  ");
            for (int x = 1; x <= 5; x++) {
                row.append(world.method_8320(new class_2338(x, 0, z)).method_26204() == class_2246.field_10340 ? '#' : '.');
            }
            System.out.println(row);
        }
    }
}
