package com.aspose.note.internal.text;

import java.io.ByteArrayOutputStream;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

/**
 * UTF-7 (RFC 2152), which the JDK has no charset for. Letters, digits, space, tab, CR, LF and
 * '(),-./:? are written directly; everything else in '+'-prefixed modified base64 of UTF-16.
 */
class Utf7Encoding extends Encoding {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "'(),-./:? \t\r\n";

    Utf7Encoding() {
        super(StandardCharsets.US_ASCII, 65000);
    }

    private static boolean isDirect(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || DIRECT.indexOf(c) >= 0;
    }

    @Override
    public String getWebName() {
        return "utf-7";
    }

    @Override
    public byte[] getPreamble() {
        return new byte[]{0x2B, 0x2F, 0x76, 0x38, 0x2D};
    }

    @Override
    protected byte[] encode(CharBuffer chars) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        int n = chars.length();
        while (i < n) {
            char c = chars.charAt(i);
            if (isDirect(c)) {
                out.write(c);
                i++;
            } else if (c == '+') {
                // A literal '+' is written as "+-", which decodeBytes turns back into '+'.
                out.write('+');
                out.write('-');
                i++;
            } else {
                out.write('+');
                int bits = 0;
                int count = 0;
                // The run ends at a direct character or '+'. Surrogate pairs go out as their two
                // UTF-16 units.
                while (i < n && !isDirect(chars.charAt(i)) && chars.charAt(i) != '+') {
                    // Older bits are shifted off the top. At most 21 meaningful bits remain,
                    // because fewer than 6 are left before each shift. Example: one char gives 16
                    // bits, two digits leave 4; a second char makes 20 bits, three digits leave 2.
                    bits = (bits << 16) | chars.charAt(i++);
                    count += 16;
                    while (count >= 6) {
                        count -= 6;
                        out.write(BASE64.charAt((bits >> count) & 0x3F));
                    }
                }
                if (count > 0) {
                    // Leftover bits are padded with zeros up to a last digit. A lone char leaves 4
                    // bits, written with 2 zero bits below them.
                    out.write(BASE64.charAt((bits << (6 - count)) & 0x3F));
                }
                // The '-' always closes the run, so a direct character that is also a base64 digit
                // is not read as part of it.
                out.write('-');
            }
        }
        return out.toByteArray();
    }

    @Override
    protected String decodeBytes(byte[] bytes, int index, int count) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        int end = index + count;
        int i = index;
        while (i < end) {
            // Bytes outside a run map one to one onto chars 0..255.
            char c = (char) (bytes[i++] & 0xFF);
            if (c != '+') {
                sb.append(c);
                continue;
            }
            // "+-" stands for a literal '+'.
            if (i < end && bytes[i] == '-') {
                sb.append('+');
                i++;
                continue;
            }
            int bits = 0;
            int have = 0;
            // A negative byte is not found in BASE64, so it ends the run.
            while (i < end && BASE64.indexOf(bytes[i]) >= 0) {
                bits = (bits << 6) | BASE64.indexOf(bytes[i++]);
                have += 6;
                // Every 16 bits give one UTF-16 unit. Example: three digits are 18 bits, one char,
                // and 2 padding bits that are dropped.
                if (have >= 16) {
                    have -= 16;
                    sb.append((char) ((bits >> have) & 0xFFFF));
                }
            }
            // A '-' that ends the run is consumed. Any other terminator is read next as a literal.
            if (i < end && bytes[i] == '-') {
                i++;
            }
        }
        return sb.toString();
    }
}
