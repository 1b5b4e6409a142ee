package com.aspose.note.internal.fonts2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CFF dictionary: operands followed by their operator. Two-byte operators (12 x) are keyed
 * 1200 + x.
 */
public class CffDict {
    private static final int CHAR_STRINGS = 17;
    /**
     * Maps each operator to its operands. A repeated operator keeps the operands of its last
     * occurrence.
     */
    private final Map<Integer, List<Double>> values;

    public CffDict(byte[] data) {
        this.values = parse(data);
    }

    /**
     * The operands of the CharStrings entry (the offset of the glyph programs), or null when the
     * dictionary has none.
     */
    public List<Double> getCharStringsData() {
        return this.values.get(CHAR_STRINGS);
    }

    public static Map<Integer, List<Double>> parse(byte[] data) {
        Map<Integer, List<Double>> result = new HashMap<Integer, List<Double>>();
        List<Double> operands = new ArrayList<Double>();
        int i = 0;
        while (i < data.length) {
            int b0 = data[i++] & 0xFF;
            // Bytes 0 to 21 are operators. Each one closes the operands collected since the
            // previous operator.
            if (b0 <= 21) {
                int operator = b0;
                // Escape 12 followed by byte x gives key 1200 + x, so 12 7 becomes 1207.
                if (b0 == 12 && i < data.length) {
                    operator = 1200 + (data[i++] & 0xFF);
                }
                result.put(operator, operands);
                operands = new ArrayList<Double>();
            } else if (b0 == 28 && i + 1 < data.length) {
                // Byte 28 is a signed 16-bit operand, so FF 38 gives -200.
                operands.add((double) (short) (((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF)));
                i += 2;
            } else if (b0 == 29 && i + 3 < data.length) {
                operands.add((double) (((data[i] & 0xFF) << 24) | ((data[i + 1] & 0xFF) << 16) | ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF)));
                i += 4;
            } else if (b0 == 30) {
                // Byte 30 starts a real number written in nibbles and ended by nibble F. The bytes
                // 1A 5F read as 1.5.
                StringBuilder number = new StringBuilder();
                boolean end = false;
                while (!end && i < data.length) {
                    int b = data[i++] & 0xFF;
                    for (int nibble : new int[]{b >> 4, b & 0xF}) {
                        if (nibble <= 9) {
                            number.append(nibble);
                        } else if (nibble == 0xA) {
                            number.append('.');
                        } else if (nibble == 0xB) {
                            number.append('E');
                        } else if (nibble == 0xC) {
                            number.append("E-");
                        } else if (nibble == 0xE) {
                            number.append('-');
                        } else if (nibble == 0xF) {
                            end = true;
                            break;
                        }
                    }
                }
                try {
                    operands.add(Double.parseDouble(number.toString()));
                } catch (NumberFormatException ex) {
                    // A real that cannot be parsed, such as an empty one, counts as 0.
                    operands.add(0d);
                }
            } else if (b0 >= 32 && b0 <= 246) {
                // One byte encodes -107 to 107; 139 reads as 0.
                operands.add((double) (b0 - 139));
            } else if (b0 >= 247 && b0 <= 250 && i < data.length) {
                // 247 0 gives 108 and 250 255 gives 1131. Truncated or unlisted bytes add no
                // operand.
                operands.add((double) ((b0 - 247) * 256 + (data[i++] & 0xFF) + 108));
            } else if (b0 >= 251 && b0 <= 254 && i < data.length) {
                operands.add((double) (-(b0 - 251) * 256 - (data[i++] & 0xFF) - 108));
            }
        }
        return result;
    }
}
