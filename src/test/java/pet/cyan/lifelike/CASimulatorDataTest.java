/*
 * Checks that CASimulatorData comes back unchanged through both the save codec and the packet
 * codec, for either kind of rule, and that a save whose locked map lacks keys still decodes. The
 * mod is booted once before any test, since the records hold registered block states such as the
 * simulator's own.
 */
package pet.cyan.lifelike;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.datafixers.util.Either;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_2096;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_9129;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.Neighborhoods;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;
import pet.cyan.lifelike.networking.MultistateRule;

class CASimulatorDataTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    static CASimulatorData data(Either<IsotropicData, MultistateData> rules) {
        // Most components differ from the no-argument defaults, including a negative offset, WRAP,
        // a state with two blocks, alternating lock flags and border on, so a codec that drops,
        // swaps or resets a component fails the equality.
        return new CASimulatorData(DimCount.D3, 2, class_2350.class_2351.field_11051, class_2350.field_11034, 2,
                new class_2382(-1, 2, 3), new class_2382(4, 5, 6), OuterBlockBehaviour.WRAP, rules,
                List.of(List.of(class_2246.field_10124.method_9564()), List.of(class_2246.field_10340.method_9564(),
                        LifelikeBlocks.CA_SIMULATOR_BLOCK.method_9564())), new CALockedSettings(true, false, true, false, true, false, true, false), true);
    }

    @Test
    void roundTripsThroughCodecAndPacketCodec() {
        // The rule mixes an exact -1, the field_9708 range and an open-ended 2.. range, so the
        // range encodings meet each of these forms.
        MultistateRule rule = new MultistateRule(List.of(class_2096.class_2100.method_9058(1)), 2,
                List.of(List.of(class_2096.class_2100.method_9058(-1), class_2096.class_2100.field_9708), List.of(new class_2096.class_2100(java.util.Optional.of(2), java.util.Optional.empty()))));
        // Runs once for each side of the Either, so the rules flag is written both true and false.
        for (CASimulatorData data : List.of(data(Either.left(new IsotropicData(12L, 34L, 2))),
                data(Either.right(new MultistateData(2, Neighborhoods.VON_NEUMANN, List.of(rule)))))) {
            assertEquals(data, CASimulatorData.CODEC.decode(CASimulatorData.CODEC.encode(data)));
            assertEquals(data, class_9129.roundTrip(CASimulatorData.PACKET_CODEC, data));
        }
    }

    @Test
    void savedLocksMissingKeysStillDecode() {
        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) CASimulatorData.CODEC.encode(new CASimulatorData());
        saved.put("locked", Map.of("rules", true));
        assertEquals(new CALockedSettings(false, false, false, false, true, false, false, false), CASimulatorData.CODEC.decode(saved).locked());
    }
}
