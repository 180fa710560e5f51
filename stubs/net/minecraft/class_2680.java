// Stand-in for the game's BlockState (class_2680): a block with one value per property.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

public class class_2680 {
    public static final Codec<class_2680> field_24734 = Codec.of(state -> {
        Map<String, Object> properties = new TreeMap<>();
        state.entries.forEach((property, value) -> properties.put(property.method_11899(), String.valueOf(value)));
        return Map.of("Name", class_7923.field_41175.getId(state.block).toString(), "Properties", properties);
    }, value -> {
        Map<?, ?> map = (Map<?, ?>) value;
        StringBuilder properties = new StringBuilder();
        ((Map<?, ?>) map.get("Properties")).forEach((name, property) -> properties.append(properties.isEmpty() ? "" : ",").append(name).append('=').append(property));
        try {
            return class_2259.method_41957(class_7923.field_41175, map.get("Name") + "[" + properties + "]", false).comp_622();
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    });
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> entries;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        this.block = block;
        this.entries = entries;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + block);
        }
        return (T) entries.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
        changed.put(property, value);
        // A value the property does not list matches no state and throws NoSuchElementException
        // here, where the game throws IllegalArgumentException.
        return block.states.stream().filter(state -> state.entries.equals(changed)).findFirst().orElseThrow();
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    public Collection<class_2769<?>> method_28501() {
        return entries.keySet();
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(class_7923.field_41175.getId(block));
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_3908 factory ? factory : null;
    }

    public class_6880<class_2248> method_41520() {
        return new class_6880<>(Optional.ofNullable(class_7923.field_41175.getId(block)).map(id -> class_5321.method_29179(class_7924.field_41254, id)));
    }

    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.blockPos(), player, hit);
    }
}
