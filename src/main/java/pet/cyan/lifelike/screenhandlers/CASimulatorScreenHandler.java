/*
 * Backs the simulator screen with the position and CASimulatorData taken from an update payload,
 * and exposes both through getters for the screen side.
 */
package pet.cyan.lifelike.screenhandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3914;

import pet.cyan.lifelike.LifelikeScreenHandlers;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;

public class CASimulatorScreenHandler extends class_1703 {
    private final class_3914 ctxt;
    private CASimulatorData data;
    private class_2338 pos;

    /**
     * Registers under the simulator handler type and copies pos and data out of the payload, so
     * the screen starts from whatever snapshot the opener supplied.
     */
    public CASimulatorScreenHandler(int syncId, CASimulatorUpdateC2SPayload payload, class_3914 ctxt) {
        super(LifelikeScreenHandlers.CA_SIMULATOR_SCREEN_HANDLER_TYPE, syncId);
        this.ctxt = ctxt;
        this.data = payload.data();
        this.pos = payload.pos();
    }

    public CASimulatorData getData() {
        return data;
    }

    public class_2338 getPos() {
        return pos;
    }

    /**
     * Whatever the slot holds, this returns the same class_1799.field_8037 constant.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = player.method_31548().method_5438(slot);
        if (stack.method_7909() instanceof class_1747) {

        }

        return class_1799.field_8037;
    }

    /**
     * Returns true for any player, so this method applies no distance or block check.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
