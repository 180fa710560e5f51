// Stand-in for the game's Block (class_2248): builds its block states from appendProperties and numbers every state.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 {
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    final List<class_2680> states = new ArrayList<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>(List.of(Map.of()));
        for (class_2769<?> property : builder.properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> entries : combinations) {
                for (Comparable<?> value : property.values) {
                    Map<class_2769<?>, Comparable<?>> added = new HashMap<>(entries);
                    added.put(property, value);
                    next.add(added);
                }
            }
            combinations = next;
        }
        combinations.forEach(entries -> states.add(new class_2680(this, Map.copyOf(entries))));
        STATE_IDS.addAll(states);
        defaultState = states.getFirst();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public static int method_9507(class_2680 state) {
        return STATE_IDS.indexOf(state);
    }

    public static class_2680 method_9531(int id) {
        // An id outside the list throws IndexOutOfBoundsException here, unlike the game, which
        // gives the air block's default state for an unknown id.
        return STATE_IDS.get(id);
    }
}
