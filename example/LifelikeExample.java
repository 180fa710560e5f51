// The README's example: plays the game's part on the stand-in, booting the mod through fabric.mod.json and doing what a player does.
import com.mojang.datafixers.util.Either;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import pet.cyan.lifelike.Lifelike;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;

public class LifelikeExample {
    public static void main(String[] args) {
        StandInLoader.boot();
        printRegistered("block", class_7923.field_41175);
        printRegistered("item", class_7923.field_41178);
        printRegistered("block entity type", class_7923.field_41181);
        printRegistered("screen handler", class_7923.field_41187);
        printRegistered("data component", class_7923.field_49658);
        PayloadTypeRegistry.playC2S().ids().forEach(id -> System.out.println("payload, client to server: " + id.id()));
        PayloadTypeRegistry.playS2C().ids().forEach(id -> System.out.println("payload, server to client: " + id.id()));

        class_3218 world = new class_3218();
        world.commands.dispatcher.roots.forEach(root -> System.out.println("command: /" + root.getLiteral()));

        class_2338 pos = new class_2338(0, 0, 0);
        class_1747 item = (class_1747) class_7923.field_41178.get(Lifelike.id("ca_simulator"));
        item.place(world, pos, new class_1799(item));
        System.out.println("placed " + class_2561.method_43471(world.method_8320(pos).method_26204().method_63499()).getString() + " at " + pos.method_23854());

        ClientPlayNetworking.send(new CASimulatorUpdateC2SPayload(pos, new CASimulatorData(DimCount.D2, -1,
                class_2350.class_2351.field_11052, class_2350.field_11033, 1, new class_2382(1, 0, 1), new class_2382(5, 1, 5),
                OuterBlockBehaviour.STATE_ZERO, Either.left(new IsotropicData(1L << 3, 1L << 2 | 1L << 3)),
                List.of(List.of(class_2246.field_10124.method_9564()), List.of(class_2246.field_10340.method_9564())),
                new CALockedSettings(), false)));
        for (int x = 2; x <= 4; x++) {
            world.method_8652(new class_2338(x, 0, 3), class_2246.field_10340.method_9564(), 3);
        }
        printArea(world, "blinker placed");

        class_2338 redstone = pos.method_10069(-1, 0, 0);
        world.method_8652(redstone, class_2246.field_10002.method_9564(), 3);
        tick(world, 4);
        printArea(world, "after a redstone block beside it and 4 ticks");
        world.method_8652(redstone, class_2246.field_10124.method_9564(), 3);
        world.method_8652(redstone, class_2246.field_10002.method_9564(), 3);
        tick(world, 4);
        printArea(world, "after breaking and placing it again and 4 ticks");

        world.commands.execute(world.player.commandSource(), "/lifelike lock 0 0 0 rules");
    }

    private static void printRegistered(String kind, class_2378<?> registry) {
        registry.entries().keySet().stream().filter(id -> id.namespace().equals(Lifelike.ID))
                .forEach(id -> System.out.println(kind + ": " + id));
    }

    private static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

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
