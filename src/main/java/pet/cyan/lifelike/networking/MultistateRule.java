/*
 * Defines one transition of a multistate automaton: the current states it applies to, the state it
 * leads to, and a list of range groups checked against neighbor counts. matches reads the counts
 * by position against every group but the last, keeps a running total of the counts it includes,
 * and finally tests that total against the last group. Both codecs mirror the same nested-list
 * shape, and the stored-data codec wraps each decoded list read-only.
 */
package pet.cyan.lifelike.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2096;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * criteria holds one range group per neighbor count plus a final group for the summed total.
 */
public record MultistateRule(List<class_2096.class_2100> currentState, int nextState, List<List<class_2096.class_2100>> criteria) {
    public MultistateRule() {
        this(Arrays.asList(class_2096.class_2100.method_9058(0)), 0, Arrays.asList(Arrays.asList(class_2096.class_2100.field_9708)));
    }

    public static final Codec<MultistateRule> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2096.class_2100.field_45763.listOf().xmap(Collections::unmodifiableList, immut -> new ArrayList<>(List.copyOf(immut))).fieldOf("current").forGetter(MultistateRule::currentState),
            Codec.INT.fieldOf("next").forGetter(MultistateRule::nextState),
            class_2096.class_2100.field_45763.listOf().xmap(Collections::unmodifiableList, immut -> new ArrayList<>(List.copyOf(immut))).listOf().xmap(Collections::unmodifiableList, immut -> new ArrayList<>(List.copyOf(immut))).fieldOf("criteria").forGetter(MultistateRule::criteria)
    ).apply(instance, MultistateRule::new));

    /**
     * Builds a list codec from the single-range packet codec; the next line nests it again, so
     * criteria is sent as a list of lists.
     */
    public static final class_9139<ByteBuf, List<class_2096.class_2100>> INT_RANGE_LIST_PACKET_CODEC = class_2096.class_2100.field_56294.method_56433(class_9135.method_56363());
    public static final class_9139<ByteBuf, List<List<class_2096.class_2100>>> INT_RANGE_LIST_LIST_PACKET_CODEC = INT_RANGE_LIST_PACKET_CODEC.method_56433(class_9135.method_56363());
    public static final class_9139<ByteBuf, MultistateRule> PACKET_CODEC = class_9139.method_56436(
            INT_RANGE_LIST_PACKET_CODEC,
            MultistateRule::currentState,
            class_9135.field_49675,
            MultistateRule::nextState,
            INT_RANGE_LIST_LIST_PACKET_CODEC,
            MultistateRule::criteria,
            MultistateRule::new
    );

    public static final class_9139<ByteBuf, List<MultistateRule>> LIST_PACKET_CODEC = PACKET_CODEC.method_56433(class_9135.method_56363());

    /**
     * Returns true only when state lies in some currentState range, each per-count criterion
     * accepts its count, and the total fits the last group; an empty currentState or empty
     * criteria yields false.
     */
    public boolean matches(int state, List<Integer> neighborhood) {
        boolean currentStateValid = false;
        for (var intRange : this.currentState) {
            // Once one range has matched, later ranges are skipped.
            if (currentStateValid) continue;
            currentStateValid = intRange.method_9054(state);
        }
        if (!currentStateValid) return false;
        int totalWeightedSum = 0;
        for (int i = 0; i < (criteria.size() - 1); i++) {
            var ranges = criteria.get(i);
            // Counts beyond the supplied neighborhood list are treated as 0, so a shorter list
            // still checks every criterion.
            int value = i < neighborhood.size() ? neighborhood.get(i) : 0;
            int start = 0;
            // a leading range that contains -1 marks this count as left out of the total
            if (ranges.size() > 0 && ranges.getFirst().comp_1805().isPresent() && ranges.getFirst().method_9054(-1)) start++;
            else totalWeightedSum += value;
            boolean anyValid = false;
            // Ranges are tested from start, so the marker range never bounds the count; a group
            // holding only the marker accepts no count, and the rule then fails.
            for (int j = start; j < ranges.size(); j++) {
                var curr = ranges.get(j);
                if (!anyValid && curr.method_9054(value)) {
                    anyValid = true;
                }
            }
            if (!anyValid) return false;
        }
        // Example: counts [3, 2] with the second group led by the marker give a total of 3, and
        // the rule holds if any range in the last group contains 3. With a single group nothing is
        // summed, so the total stays 0.
        if (criteria.size() > 0) {
            for (int j = 0; j < criteria.getLast().size(); j++) {
                var r = criteria.getLast().get(j);
                if (r.method_9054(totalWeightedSum)) return true;
            }
        }
        return false;
    }
}
