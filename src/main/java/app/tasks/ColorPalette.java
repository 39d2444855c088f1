package app.tasks;

import java.awt.Color;

public final class ColorPalette {
    private static final Color warning;
    private static final Color grey;
    private static final Color tint;
    private static final Color accent;
    private static int[] constants;

    static {
        initConstants();
        tint = new Color(constants[4], constants[5], constants[6], constants[7]);
        grey = new Color(constants[8], constants[8], constants[8], constants[7]);
        accent = new Color(constants[1], constants[9], constants[8], constants[7]);
        warning = new Color(constants[10], constants[1], constants[1], constants[7]);
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private ColorPalette() {

    }

    public static int interpolate(final int maximum, final int total, final int value) {
        if (isNonNegative(maximum) && isPositive(total) && !isEqual(value, constants[0])) {
            int result = constants[1];
            if (isPositive(maximum)) {
                int lower = constants[2];
                int upper;
                if (isGreater(total, constants[2])) {
                    if (isGreater(maximum, constants[2])) {
                        lower = (value * (maximum - constants[2]) + total - constants[3]) / (total - constants[2]);
                    }
                    if (isGreater(upper = (maximum * value - constants[2]) / (total - constants[2]), value)) {
                        upper = value;
                    }
                } else {
                    upper = value;
                }
                result = (lower + upper + constants[2]) / constants[3];
            }
            return result;
        }
        return constants[0];
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = -" ".length();
        constants[1] = (0x34 ^ 0xE) & ~(0x63 ^ 0x59);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = (92 + 127 - -18 + 15) ^ (81 + 173 - 196 + 128);
        constants[5] = (172 + 172 - 186 + 22) ^ (32 + 58 - -9 + 38);
        constants[6] = 0xA2 ^ 0x90;
        constants[7] = 179 + 189 - 297 + 154;
        constants[8] = 156 + 129 - 240 + 210;
        constants[9] = (0x34 ^ 0x3A) ^ " ".length();
        constants[10] = (0xA2 ^ 0x8B) ^ (0xED ^ 0x96);
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }
}
