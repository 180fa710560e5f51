/*
 * Drives a simulator the way a player and the world would. The constructor places one from its
 * item at the origin, and send() configures it through the client payload. paint() and read()
 * write and inspect levels of its area as strings, open() and the widget helpers work its screen,
 * and tick() and pulse() advance the world. Each test builds its own Game, and data() puts the
 * area's corner at (1, 0, 1), the same corner paint() and read() count from.
 */
package pet.cyan.lifelike;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_8089;
import net.minecraft.class_7923;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.client.screens.CASimulatorScreen;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;

/**
 * A new stand-in server world with a simulator placed from its item at the origin; blocks per state
 * are air, stone, red wool, lime wool, printed as . # r l.
 */
class Game {
    /**
     * Character i stands for state i, and blocks() and read() both index it, so only states 0 to 3
     * can be drawn; block() also knows d, R and S for cells that are not states.
     */
    static final String STATE_BLOCKS = ".#rl";
    final class_3218 world;
    final class_2338 pos = new class_2338(0, 0, 0);
    final class_1747 item;

    /**
     * Boot runs first because the ca_simulator lookup needs the mod's registrations; placing
     * through the item gives a block entity holding the default data the tests compare against.
     */
    Game() {
        StandInLoader.boot();
        world = new class_3218();
        item = (class_1747) class_7923.field_41178.get(Lifelike.id("ca_simulator"));
        item.place(world, pos, new class_1799(item));
    }

    /**
     * Any other character, '.' included, gives air.
     */
    static class_2248 block(char c) {
        return class_7923.field_41175.get(class_2960.method_60654(switch (c) {
            case '#' -> "stone";
            case 'r' -> "red_wool";
            case 'l' -> "lime_wool";
            case 'd' -> "dirt";
            case 'R' -> "redstone_block";
            case 'S' -> "lifelike:ca_simulator";
            default -> "air";
        }));
    }

    /**
     * Returns states + 1 single-block lists, indexed by state: blocks(1) is [air], [stone]; more
     * than 3 states runs past STATE_BLOCKS.
     */
    static List<List<class_2680>> blocks(int states) {
        List<List<class_2680>> blocks = new ArrayList<>();
        for (int i = 0; i <= states; i++) {
            blocks.add(List.of(block(STATE_BLOCKS.charAt(i)).method_9564()));
        }
        return blocks;
    }

    /**
     * The offset is fixed at (1, 0, 1) so the area starts beside the simulator; no setting is
     * locked, and the final false is what showBoundingBox() returns.
     */
    static CASimulatorData data(DimCount dimensions, int tree, class_2350.class_2351 axis, class_2350 direction, int states,
            class_2382 size, OuterBlockBehaviour outer, Either<IsotropicData, MultistateData> rules) {
        return new CASimulatorData(dimensions, tree, axis, direction, states, new class_2382(1, 0, 1), size, outer, rules,
                blocks(states), new CALockedSettings(), false);
    }

    CASimulatorBlockEntity simulator() {
        return (CASimulatorBlockEntity) world.method_8321(pos);
    }

    /**
     * The payload goes through the client networking call, so the server's own handling decides
     * whether the data is taken.
     */
    void send(CASimulatorData data) {
        ClientPlayNetworking.send(new CASimulatorUpdateC2SPayload(pos, data));
    }

    void set(class_2338 at, char c) {
        world.method_8652(at, block(c).method_9564(), 3);
    }

    /** Row r of the level at height y is z = r + 1, its character i is x = i + 1. */
    void paint(int y, String... rows) {
        for (int z = 0; z < rows.length; z++) {
            for (int x = 0; x < rows[z].length(); x++) {
                set(new class_2338(x + 1, y, z + 1), rows[z].charAt(x));
            }
        }
    }

    /**
     * Rows are taken per z and joined by '/', and each row is read along x, both counting from 1:
     * a 5 by 5 level with stone only at (3, y, 3) reads '...../...../..#../...../.....'. A block
     * that is not one of the four state blocks, such as dirt, has index -1 and makes charAt throw.
     */
    String read(int y, int width, int depth) {
        StringBuilder out = new StringBuilder();
        for (int z = 1; z <= depth; z++) {
            out.append(z > 1 ? "/" : "");
            for (int x = 1; x <= width; x++) {
                class_2248 at = world.method_8320(new class_2338(x, y, z)).method_26204();
                out.append(at == LifelikeBlocks.CA_SIMULATOR_BLOCK ? 'S' : STATE_BLOCKS.charAt(blocks(3).stream().map(l -> l.get(0).method_26204()).toList().indexOf(at)));
            }
        }
        return out.toString();
    }

    /** Uses the simulator as the player does, and gives the screen that opened on the client. */
    CASimulatorScreen open() {
        world.method_8320(pos).onUse(world, world.player, new class_3965(pos));
        // A different screen type makes the cast throw; no screen at all gives null.
        return (CASimulatorScreen) class_310.method_1551().field_1755;
    }

    static <T> List<T> widgets(CASimulatorScreen screen, Class<T> type) {
        return screen.method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static void tab(CASimulatorScreen screen, int index) {
        widgets(screen, class_8089.class).getFirst().method_48987(index, false);
    }

    static void click(class_364 widget) {
        widget.method_25402(0, 0, 0);
    }

    /** Erases the field's text with backspace and types the new one. */
    static void type(class_342 field, String text) {
        // Key code 259 is GLFW's backspace, pressed once per character already present; the new
        // text then arrives as one char event per character.
        for (int i = field.method_1882().length(); i > 0; i--) {
            field.method_25404(259, 0, 0);
        }
        text.chars().forEach(c -> field.method_25400((char) c, 0));
    }

    static void save(CASimulatorScreen screen) {
        // Throws NoSuchElementException when no button's text is exactly Save.
        click(widgets(screen, class_4185.class).stream().filter(b -> b.method_25369().getString().equals("Save")).findFirst().orElseThrow());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /** A redstone block placed beside the simulator and broken again, four ticks apart. */
    void pulse() {
        // A step follows four ticks after a rising edge, so it has happened before the block is
        // broken, and breaking it lets the next pulse make a fresh edge.
        class_2338 redstone = pos.method_10069(-1, 0, 0);
        set(redstone, 'R');
        tick(4);
        set(redstone, '.');
    }
}
