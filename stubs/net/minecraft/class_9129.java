// Stand-in for the game's RegistryByteBuf (class_9129): the buffer that play packets are written to.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.buffer.WrappedByteBuf;

public class class_9129 extends WrappedByteBuf {
    public class_9129() {
        super(Unpooled.buffer());
    }

    public static <T> T roundTrip(class_9139<? super class_9129, T> codec, T value) {
        class_9129 buf = new class_9129();
        codec.encode(buf, value);
        return codec.decode(buf);
    }
}
