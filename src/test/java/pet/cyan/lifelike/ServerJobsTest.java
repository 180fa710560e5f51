/*
 * Checks the server side of a simulator through Game. Placing from the item gives default data on
 * server and client, and a payload reaches both unless its sender is out of reach. Only a rising
 * redstone edge steps the area, the lock command toggles locks that later payloads respect, and
 * the configuration survives saving and travelling on an item.
 */
package pet.cyan.lifelike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.IsotropicData;

class ServerJobsTest {
    /**
     * Birth mask 1 << 3 and survival mask 1 << 2 | 1 << 3: born with 3 live neighbours, kept with
     * 2 or 3, so a row of three flips between a row and a column.
     */
    static final CASimulatorData LIFE = Game.data(DimCount.D2, -1, class_2350.class_2351.field_11052, class_2350.field_11033, 1,
            new class_2382(5, 1, 5), OuterBlockBehaviour.STATE_ZERO, Either.left(new IsotropicData(1L << 3, 1L << 2 | 1L << 3)));

    @Test
    void placingFromTheItemCreatesTheDefaultSimulator() {
        Game game = new Game();
        assertEquals(LifelikeBlocks.CA_SIMULATOR_BLOCK, game.world.method_8320(game.pos).method_26204());
        assertEquals(new CASimulatorData(), game.simulator().getData());
        assertTrue(class_310.method_1551().field_1687.method_8321(game.pos) instanceof CASimulatorBlockEntity);
    }

    @Test
    void payloadConfiguresTheServerAndTheClientSeesIt() {
        Game game = new Game();
        game.send(LIFE);
        assertEquals(LIFE, game.simulator().getData());
        assertEquals(LIFE, ((CASimulatorBlockEntity) class_310.method_1551().field_1687.method_8321(game.pos)).getData());
    }

    @Test
    void payloadFromAPlayerOutOfReachIsIgnored() {
        Game game = new Game();
        // Nine blocks away, the sender's payload leaves the default data in place.
        game.world.player.pos = new class_243(9, 0, 0);
        game.send(LIFE);
        assertEquals(new CASimulatorData(), game.simulator().getData());
    }

    @Test
    void risingRedstoneEdgeStepsLifeOnceFourTicksLater() {
        Game game = new Game();
        game.send(LIFE);
        game.paint(0, ".....", ".....", ".###.");
        // With the redstone block at (-1, 0, 0), three ticks change nothing and the fourth steps
        // the row of three to a column.
        game.set(game.pos.method_10069(-1, 0, 0), 'R');
        game.tick(3);
        assertEquals("...../...../.###./...../.....", game.read(0, 5, 5));
        game.tick(1);
        assertEquals("...../..#../..#../..#../.....", game.read(0, 5, 5));
        // A steady signal steps no further.
        game.tick(20);
        assertEquals("...../..#../..#../..#../.....", game.read(0, 5, 5));
        // With the first block gone, these placements give a new rising edge, since four ticks
        // later the column is back to a row.
        game.set(game.pos.method_10069(-1, 0, 0), '.');
        game.set(game.pos.method_10069(0, 2, 0), 'R');
        game.set(game.pos.method_10069(0, 0, -1), '#');
        game.tick(4);
        assertEquals("...../...../.###./...../.....", game.read(0, 5, 5));
    }

    @Test
    void lockCommandTogglesALockAndLockedSettingsAreKept() {
        Game game = new Game();
        class_2168 player = game.world.player.commandSource();
        // '~ ~ ~' resolves against the player and finds the simulator, as 'Locked area' shows; the
        // two rules calls lock and then unlock.
        game.world.commands.execute(player, "/lifelike lock ~ ~ ~ area");
        game.world.commands.execute(player, "/lifelike lock 0 0 0 rules");
        game.world.commands.execute(player, "/lifelike lock 0 0 0 rules");
        class_2168 console = game.world.consoleSource();
        // No block entity stands at (5, 0, 5), so the console gets only the error.
        game.world.commands.execute(console, "/lifelike lock 5 0 5 rules");
        assertEquals(List.of("Locked area", "Locked rules", "Unlocked rules"), player.messages);
        assertEquals(List.of("No CA Block Entity exists at that location"), console.messages);
        // Area is locked, so the size stays at its default, while the unlocked rules are taken
        // from LIFE.
        game.send(LIFE);
        assertEquals(new CASimulatorData().size(), game.simulator().getData().size());
        assertEquals(LIFE.rules(), game.simulator().getData().rules());
        assertTrue(game.simulator().getData().locked().area());

        // At permission level 1 a requirement in the command tree fails for this source, so the
        // dispatcher matches nothing and the setup lock stays off.
        game.world.player.permissionLevel = 1;
        class_2168 guest = game.world.player.commandSource();
        game.world.commands.execute(guest, "/lifelike lock 0 0 0 setup");
        assertEquals(List.of("Unknown or incomplete command, see below for error"), guest.messages);
        assertFalse(game.simulator().getData().locked().setup());
    }

    @Test
    void configurationIsSavedCarriedOnTheItemAndPlacedBack() {
        Game game = new Game();
        game.send(LIFE);
        // A fresh block entity from the registered type reads what the simulator saves, so LIFE
        // must survive the round trip.
        CASimulatorBlockEntity loaded = (CASimulatorBlockEntity) class_7923.field_41181.get(Lifelike.id("ca_simulator"))
                .method_11032(game.pos, game.world.method_8320(game.pos));
        loaded.read(game.simulator().method_38244(game.world.method_30349()));
        assertEquals(LIFE, loaded.getData());

        class_2338 other = new class_2338(0, 0, 3);
        // The stack carries the simulator's component map, so the block entity placed at (0, 0, 3)
        // must start with the same data.
        game.item.place(game.world, other, new class_1799(game.item, game.simulator().createComponentMap()));
        assertEquals(LIFE, ((CASimulatorBlockEntity) game.world.method_8321(other)).getData());
    }
}
