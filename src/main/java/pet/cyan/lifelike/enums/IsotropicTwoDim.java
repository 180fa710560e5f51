/*
 * Encodes two-dimensional isotropic rules over an 8-bit ring of neighbour bits. ZERO to EIGHT
 * stand for plain neighbour counts and own rule-code bits 0 to 8. Every other constant is one
 * layout of a count, with a representative neighbour pattern and a bit from 9 to 57. matchesRule
 * first picks the count, then finds the layout that matches the pattern up to rotation and
 * mirroring, and combines the two bits. getRuleMap and getRuleCode convert between a rule code and
 * a per-constant map.
 */
package pet.cyan.lifelike.enums;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import pet.cyan.lifelike.Lifelike;

public enum IsotropicTwoDim {
    ZERO(0),
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8),
    ONE_C(1, 9), ONE_E(2, 10),
    TWO_C(5, 11), TWO_E(10, 12), TWO_K(9, 13), TWO_A(3, 14), TWO_I(34, 15), TWO_N(17, 16),
    THREE_C(21, 17), THREE_E(42, 18), THREE_K(41, 19), THREE_A(14, 20), THREE_I(7, 21), THREE_N(13, 22), THREE_Y(37, 23), THREE_Q(25, 24), THREE_J(11, 25), THREE_R(38, 26),
    FOUR_C(85, 27), FOUR_E(170, 28), FOUR_K(45, 29), FOUR_A(15, 30), FOUR_I(54, 31), FOUR_N(29, 32), FOUR_Y(53, 33), FOUR_Q(57, 34), FOUR_J(43, 35), FOUR_R(46, 36), FOUR_T(39, 37), FOUR_W(27, 38), FOUR_Z(102, 39),
    FIVE_C(171, 40), FIVE_E(87, 41), FIVE_K(109, 42), FIVE_A(31, 43), FIVE_I(62, 44), FIVE_N(47, 45), FIVE_Y(107, 46), FIVE_Q(59, 47), FIVE_J(61, 48), FIVE_R(55, 49),
    SIX_C(175, 50), SIX_E(95, 51), SIX_K(123, 52), SIX_A(63, 53), SIX_I(119, 54), SIX_N(238, 55),
    SEVEN_C(254, 56), SEVEN_E(127, 57);

    /**
     * matchesRule searches these lists for the layout of a given count. A pattern with no entry in
     * its count's list falls through to the warning below and yields false.
     */
    public static final List<IsotropicTwoDim> ONES = Arrays.asList(ONE_C, ONE_E);
    public static final List<IsotropicTwoDim> TWOS = Arrays.asList(TWO_A, TWO_C, TWO_E, TWO_I, TWO_K, TWO_N);
    public static final List<IsotropicTwoDim> THREES = Arrays.asList(THREE_A, THREE_C, THREE_E, THREE_I, THREE_J, THREE_K, THREE_N, THREE_Q, THREE_R, THREE_Y);
    public static final List<IsotropicTwoDim> FOURS = Arrays.asList(FOUR_A, FOUR_C, FOUR_E, FOUR_I, FOUR_J, FOUR_K, FOUR_N, FOUR_Q, FOUR_R, FOUR_T, FOUR_W, FOUR_Y, FOUR_Z);
    public static final List<IsotropicTwoDim> FIVES = Arrays.asList(FIVE_A, FIVE_C, FIVE_E, FIVE_I, FIVE_J, FIVE_K, FIVE_N, FIVE_Q, FIVE_R, FIVE_Y);
    public static final List<IsotropicTwoDim> SIXES = Arrays.asList(SIX_A, SIX_C, SIX_E, SIX_I, SIX_K, SIX_N);
    public static final List<IsotropicTwoDim> SEVENS = Arrays.asList(SEVEN_C, SEVEN_E);

    /**
     * Zero for the count constants, which makes matches compare bit counts instead; otherwise a
     * representative 8-bit neighbour pattern.
     */
    private final int surroundPattern;
    private final int value;

    IsotropicTwoDim(int surroundPattern, int value) {
        this.surroundPattern = surroundPattern;
        this.value = value;
    }

    IsotropicTwoDim(int value) {
        this(0, value);
    }

    public int getValue() {
        return value;
    }

    public boolean matches(int matchPattern) {
        // Count constants match any pattern with that many set bits; for example, THREE matches
        // both 0b00010101 and 0b00000111.
        if (surroundPattern == 0) {
            return Integer.bitCount(matchPattern) == value;
        } else {
            // Check rotations
            if (surroundPattern == matchPattern
                    || leftRotate(surroundPattern, 2) == matchPattern
                    || leftRotate(surroundPattern, 4) == matchPattern
                    || leftRotate(surroundPattern, 6) == matchPattern) {
                return true;
            } else {
                // If that failed, then flip the surround pattern (and get its rotations)
                int flipPattern = reverse(surroundPattern);
                // Reversing moves bit i to bit 7 - i, which changes its parity. The mirrored form
                // is therefore tried at odd shifts 1, 3, 5 and 7, which bring each bit back to a
                // position of its original parity.
                return leftRotate(flipPattern, 1) == matchPattern
                        || leftRotate(flipPattern, 3) == matchPattern
                        || leftRotate(flipPattern, 5) == matchPattern
                        || leftRotate(flipPattern, 7) == matchPattern;
            }
        }
    }

    public boolean isInRule(long ruleCode) {
        return (ruleCode & (1L << value)) != 0L;
    }

    public static boolean matchesRule(int pattern, long ruleCode) {
        // Only the low 8 bits take part; any higher bits in pattern are ignored.
        int matchPattern = pattern & 0xFF;
        // ZERO and EIGHT each have a single layout, so their count bit alone decides.
        if (ZERO.matches(matchPattern)) {
            return ZERO.isInRule(ruleCode);
        } else if (EIGHT.matches(matchPattern)) {
            return EIGHT.isInRule(ruleCode);
        } else if (ONE.matches(matchPattern)) {
            for (IsotropicTwoDim i : ONES) {
                // The result is the layout bit XOR the count bit. When the count bit is set, a
                // layout bit removes that layout; when it is clear, a layout bit adds it. For
                // example, 0b00000101 has two set bits and matches TWO_C, so it is true with only
                // bit 2 set and false with bits 2 and 11 set.
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ ONE.isInRule(ruleCode);
            }
        } else if (TWO.matches(matchPattern)) {
            for (IsotropicTwoDim i : TWOS) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ TWO.isInRule(ruleCode);
            }
        } else if (THREE.matches(matchPattern)) {
            for (IsotropicTwoDim i : THREES) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ THREE.isInRule(ruleCode);
            }
        } else if (FOUR.matches(matchPattern)) {
            for (IsotropicTwoDim i : FOURS) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ FOUR.isInRule(ruleCode);
            }
        } else if (FIVE.matches(matchPattern)) {
            for (IsotropicTwoDim i : FIVES) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ FIVE.isInRule(ruleCode);
            }
        } else if (SIX.matches(matchPattern)) {
            for (IsotropicTwoDim i : SIXES) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ SIX.isInRule(ruleCode);
            }
        } else if (SEVEN.matches(matchPattern)) {
            for (IsotropicTwoDim i : SEVENS) {
                if (i.matches(matchPattern)) return i.isInRule(ruleCode) ^ SEVEN.isInRule(ruleCode);
            }
        }

        // Should never happen
        Lifelike.LOGGER.warn("Something in IsotropicTwoDim.matchesRule() has gone horribly wrong - pattern " + Integer.toBinaryString(matchPattern) + ", rulecode " + Long.toBinaryString(ruleCode));
        // Logs the pattern's even rotations and its mirrored odd rotations before returning false.
        Lifelike.LOGGER.info(Integer.toBinaryString(matchPattern) + ", " + Integer.toBinaryString(leftRotate(matchPattern, 2)) + ", " + Integer.toBinaryString(leftRotate(matchPattern, 4)) + ", " + Integer.toBinaryString(leftRotate(matchPattern, 6)));
        int flipPattern = reverse(matchPattern);
        Lifelike.LOGGER.info(Integer.toBinaryString(leftRotate(flipPattern, 1)) + ", " + Integer.toBinaryString(leftRotate(flipPattern, 3)) + ", " + Integer.toBinaryString(leftRotate(flipPattern, 5)) + ", " + Integer.toBinaryString(leftRotate(flipPattern, 7)));
        return false;
    }

    private static int leftRotate(int n, int d) {
        d %= 8; // Assumes d is non-negative
        // Rotates within 8 bits; for example, 0b10000001 by 2 gives 0b00000110. n must fit in 8
        // bits, since n >> (8 - d) would carry higher bits into the result.
        return ((n << d) | (n >> (8 - d))) & 0xFF;
    }

    private static int reverse(int n) {
        int out = 0;
        // Takes bits from the low end of n and pushes them into out from the right, so bit i lands
        // at bit 7 - i. For example, 0b00000011 becomes 0b11000000, and bits above 7 are dropped.
        for (int i = 0; i < 8; i++) {
            out = out << 1;
            if ((n & 0b1) == 1) out = out | 1;
            n = n >> 1;
        }
        return out;
    }

    public static EnumMap<IsotropicTwoDim, Boolean> getRuleMap(long ruleCode) {
        EnumMap<IsotropicTwoDim, Boolean> em = new EnumMap<>(IsotropicTwoDim.class);

        for (IsotropicTwoDim i : IsotropicTwoDim.values()) {
            em.put(i, i.isInRule(ruleCode));
        }

        return em;
    }

    public static long getRuleCode(EnumMap<IsotropicTwoDim, Boolean> em) {
        long ruleCode = 0;
        for (IsotropicTwoDim i : em.keySet()) {
            if (em.get(i)) {
                // The values reach 57, so the shift fits in a long. Keys mapped to false add
                // nothing, and a null value throws on unboxing.
                ruleCode = ruleCode | (1L << i.value);
            }
        }
        return ruleCode;
    }
}
