// Stand-in for the game's ServerPlayerEntity (class_3222): the connected player, its permission level, commands and opened screens.
package net.minecraft;

import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_3222 extends class_1657 {
    public int permissionLevel = 4;
    private int syncId;

    class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2168 commandSource() {
        return new class_2168(method_51469(), pos, permissionLevel);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        class_1703 handler = factory == null ? null : factory.createMenu(++syncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        // Unlike the game, which sends the client an open-screen packet, this stub builds the
        // client handler and opens its screen in-process.
        class_310 client = class_310.method_1551();
        ExtendedScreenHandlerType<?, ?> type = (ExtendedScreenHandlerType<?, ?>) handler.getType();
        class_1703 clientHandler = type.createOnClient(syncId, client.field_1724.method_31548(), ((ExtendedScreenHandlerFactory<?>) factory).getScreenOpeningData(this));
        class_3929.open(clientHandler, client.field_1724.method_31548(), factory.method_5476());
        return OptionalInt.of(syncId);
    }
}
