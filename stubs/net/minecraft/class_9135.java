// Stand-in for the game's PacketCodecs (class_9135): the basic packet codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    class_9139<ByteBuf, Integer> field_49675 = class_9139.of(ByteBuf::writeInt, ByteBuf::readInt);
    class_9139<ByteBuf, Long> field_54505 = class_9139.of(ByteBuf::writeLong, ByteBuf::readLong);

    /**
     * Ids are written as fixed four-byte ints here, where the game writes VarInts.
     */
    static <T> class_9139<ByteBuf, T> method_56375(IntFunction<T> idToValue, ToIntFunction<T> valueToId) {
        return class_9139.of((buf, value) -> buf.writeInt(valueToId.applyAsInt(value)), buf -> idToValue.apply(buf.readInt()));
    }

    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            // The list size is a plain int here, not the game's VarInt.
            buf.writeInt(list.size());
            list.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            int size = buf.readInt();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(codec.decode(buf));
            }
            return list;
        });
    }
}
