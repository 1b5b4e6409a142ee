package com.aspose.note.internal.core;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * A 16-byte identifier with the byte order of the ported runtime: the first three fields
 * (4, 2 and 2 bytes) are stored little-endian, so the bytes 00 11 22 33 44 55 66 77 88 ... read
 * as "33221100-5544-7766-8899-...". toByteArray gives the bytes in that stored order.
 */
public class Guid implements Comparable<Guid> {
    public static final Guid EMPTY = new Guid();
    public static final Guid Empty = EMPTY;

    /**
     * One generator is shared by every newGuid call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] bytes;

    public Guid() {
        this.bytes = new byte[16];
    }

    public Guid(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("b");
        }
        if (value.length != 16) {
            throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        }
        // Copied, so later changes to the caller's array do not reach this Guid.
        this.bytes = value.clone();
    }

    /** Parses "N" (32 digits), "D" (with dashes), "B" ({...}) and "P" ((...)) forms. */
    public Guid(String value) {
        this(parse(value));
    }

    public Guid(int a, short b, short c, byte[] d) {
        this(compose(a, b, c, d));
    }

    protected Guid(Guid other) {
        this.bytes = other.bytes.clone();
    }

    private static byte[] compose(int a, short b, short c, byte[] d) {
        if (d == null) {
            throw new ArgumentNullException("d");
        }
        if (d.length != 8) {
            throw new ArgumentException("Byte array for GUID must be exactly 8 bytes long.");
        }
        byte[] r = new byte[16];
        // The fields are stored little-endian. Example: a = 0x00112233 stores bytes 33 22 11 00.
        r[0] = (byte) a;
        r[1] = (byte) (a >> 8);
        r[2] = (byte) (a >> 16);
        r[3] = (byte) (a >> 24);
        r[4] = (byte) b;
        r[5] = (byte) (b >> 8);
        r[6] = (byte) c;
        r[7] = (byte) (c >> 8);
        System.arraycopy(d, 0, r, 8, 8);
        return r;
    }

    private static byte[] parse(String value) {
        if (value == null) {
            throw new ArgumentNullException("input");
        }
        String s = value.trim();
        // Braces or parentheses are removed only as a matching pair. A mismatched wrapper stays,
        // and the length check then fails.
        if ((s.startsWith("{") && s.endsWith("}")) || (s.startsWith("(") && s.endsWith(")"))) {
            s = s.substring(1, s.length() - 1);
        }
        String hex;
        if (s.length() == 36) {
            // Only the dash positions are checked here; the hex loop below checks every other
            // character.
            if (s.charAt(8) != '-' || s.charAt(13) != '-' || s.charAt(18) != '-' || s.charAt(23) != '-') {
                throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
            }
            hex = s.replace("-", "");
        } else if (s.length() == 32) {
            hex = s;
        } else {
            throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        }
        byte[] big = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Character.digit accepts both cases and returns -1 for a non-hex character.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new FormatException("Guid string should only contain hexadecimal characters.");
            }
            big[i] = (byte) (hi << 4 | lo);
        }
        // The text is big-endian, so the first three fields are swapped into stored order.
        return swapFields(big);
    }

    /** Reverses the byte order of the first three fields (text order <-> stored order). */
    private static byte[] swapFields(byte[] b) {
        // Bytes 8-15 are kept as they are. Swapping twice restores the input, so the same method
        // converts in both directions.
        byte[] r = b.clone();
        r[0] = b[3];
        r[1] = b[2];
        r[2] = b[1];
        r[3] = b[0];
        r[4] = b[5];
        r[5] = b[4];
        r[6] = b[7];
        r[7] = b[6];
        return r;
    }

    /** A new random (version 4) identifier. */
    public static Guid newGuid() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        // Stored byte 7 is the high byte of the third field. This makes the text read
        // "xxxxxxxx-xxxx-4xxx-...".
        b[7] = (byte) ((b[7] & 0x0F) | 0x40);
        // Byte 8 gets variant bits 10, so the first digit of the fourth group is 8 to b.
        b[8] = (byte) ((b[8] & 0x3F) | 0x80);
        return new Guid(b);
    }

    public static Guid newId() {
        return newGuid();
    }

    public static Guid createNew() {
        return newGuid();
    }

    public static Guid createDefault() {
        return new Guid();
    }

    public static boolean areEqual(Guid a, Guid b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Guid a, Guid b) {
        return areEqual(a, b);
    }

    public static boolean notEquals(Guid a, Guid b) {
        return !areEqual(a, b);
    }

    /** The bytes in stored (little-endian fields) order; a new array each time. */
    public byte[] toByteArray() {
        // A copy, so callers cannot change this Guid's bytes.
        return bytes.clone();
    }

    public byte[] getBytes() {
        return toByteArray();
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    public Guid copy() {
        return new Guid(this);
    }

    public Guid Clone() {
        return copy();
    }

    public Guid toGuid() {
        return copy();
    }

    public Guid getGuid() {
        return copy();
    }

    public Guid getValue() {
        return copy();
    }

    public Guid toIdentity() {
        return copy();
    }

    /** The same identifier with the byte order of its first three fields reversed. */
    public Guid swapEndian() {
        return new Guid(swapFields(bytes));
    }

    public boolean isEmpty() {
        return equals(EMPTY);
    }

    /** As a Java UUID, whose text equals this identifier's text. */
    public static UUID toUUID(Guid value) {
        // Swapping to text order and packing big-endian makes UUID.toString equal this Guid's "D"
        // text.
        byte[] b = swapFields(value.bytes);
        long hi = 0;
        long lo = 0;
        for (int i = 0; i < 8; i++) {
            hi = hi << 8 | (b[i] & 0xFF);
            lo = lo << 8 | (b[8 + i] & 0xFF);
        }
        return new UUID(hi, lo);
    }

    public static UUID toUuid(Guid value) {
        return toUUID(value);
    }

    public static Guid fromUUID(UUID uuid) {
        // Going through the text applies the field swap.
        return new Guid(uuid.toString());
    }

    /** Formats "D" (default), "N", "B", "P"; lowercase hex as the runtime writes it. */
    public String toString(String format) {
        byte[] b = swapFields(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            // forDigit writes lowercase letters.
            hex.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        String h = hex.toString();
        String d = h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12, 16) + "-" + h.substring(16, 20) + "-" + h.substring(20);
        // null or empty means "D". Upper-casing with ROOT also accepts lowercase letters, without
        // depending on the default locale.
        String f = format == null || format.length() == 0 ? "D" : format.toUpperCase(Locale.ROOT);
        switch (f) {
            case "N": return h;
            case "D": return d;
            case "B": return "{" + d + "}";
            case "P": return "(" + d + ")";
            default: throw new FormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
        }
    }

    public String toText(String format) {
        return toString(format);
    }

    @Override
    public String toString() {
        return toString("D");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Guid && Arrays.equals(((Guid) obj).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    /** Orders as the runtime does: by the first field as unsigned, then the next ones. */
    public int compareTo(Guid other) {
        // Bytes are compared unsigned in text order, so the first field orders as an unsigned
        // big-endian number.
        byte[] a = swapFields(bytes);
        byte[] b = swapFields(other.bytes);
        for (int i = 0; i < 16; i++) {
            int c = Integer.compare(a[i] & 0xFF, b[i] & 0xFF);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** The 32 hex digits, for use as a text key. */
    public String toKeyString() {
        return toString("N");
    }

    /** The copy under the name some callers use. */
    public Guid c() {
        return copy();
    }
}
