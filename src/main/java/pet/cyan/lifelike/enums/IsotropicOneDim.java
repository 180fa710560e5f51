/*
 * Encodes one-dimensional rules over a left, centre and right cell. Each constant is one of the
 * eight states as a 3-bit value, with left worth 4, centre 2 and right 1. A rule code is a long
 * whose bit n gives the rule's entry for value n. BIRTH holds the states with the centre clear,
 * and SURVIVAL those with it set.
 */
package pet.cyan.lifelike.enums;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

public enum IsotropicOneDim {
    ___(0),
    __X(1), _X_(2), _XX(3),
    X__(4), X_X(5), XX_(6), XXX(7);

    private final int value;
    public static final List<IsotropicOneDim> BIRTH = Arrays.asList(___, __X, X__, X_X);
    public static final List<IsotropicOneDim> SURVIVAL = Arrays.asList(_X_, _XX, XX_, XXX);

    IsotropicOneDim(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public boolean matches(int matchPattern) {
        return value == matchPattern;
    }

    public boolean matches(boolean l, boolean c, boolean r) {
        // For example, l true, c false and r true give 4 + 0 + 1 = 5, which only X_X matches.
        return matches((l ? 4 : 0) + (c ? 2 : 0) + (r ? 1 : 0));
    }

    public boolean isInRule(long ruleCode) {
        return (ruleCode & (1L << value)) != 0L;
    }

    public static boolean matchesRule(int pattern, long ruleCode) {
        return (ruleCode & (1L << pattern)) != 0L;
    }

    public static boolean matchesRule(boolean l, boolean c, boolean r, long ruleCode) {
        // For example, l and c true with r false give pattern 6, which is in the rule when
        // ruleCode & 64 is non-zero.
        return matchesRule((l ? 4 : 0) + (c ? 2 : 0) + (r ? 1 : 0), ruleCode);
    }

    public static EnumMap<IsotropicOneDim, Boolean> getRuleMap(long ruleCode) {
        EnumMap<IsotropicOneDim, Boolean> em = new EnumMap<>(IsotropicOneDim.class);

        for (IsotropicOneDim i : IsotropicOneDim.values()) {
            em.put(i, i.isInRule(ruleCode));
        }

        return em;
    }

    /**
     * The inverse of getRuleMap for bits 0 to 7. Keys mapped to false add nothing, and a null
     * value throws on unboxing.
     */
    public static long getRuleCode(EnumMap<IsotropicOneDim, Boolean> em) {
        long ruleCode = 0;
        for (IsotropicOneDim i : em.keySet()) {
            if (em.get(i)) {
                ruleCode = ruleCode | (1L << i.value);
            }
        }
        return ruleCode;
    }
}
