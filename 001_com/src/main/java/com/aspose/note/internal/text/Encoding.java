package com.aspose.note.internal.text;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A character encoding as in .NET, over a java.nio Charset. Characters that cannot be encoded
 * become '?' and bytes that cannot be decoded become U+FFFD. The default encoding is UTF-8.
 */
public class Encoding {
    /**
     * Shared instances. getEncoding returns these same objects for their code pages, and every
     * other code page gets a new object on each call.
     */
    private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8, 65001);
    private static final Encoding UNICODE = new Encoding(StandardCharsets.UTF_16LE, 1200);
    private static final Encoding BIG_ENDIAN_UNICODE = new Encoding(StandardCharsets.UTF_16BE, 1201);
    private static final Encoding ASCII = new Encoding(StandardCharsets.US_ASCII, 20127);
    private static final Encoding LATIN1 = new Encoding(StandardCharsets.ISO_8859_1, 28591);

    private final Charset charset;
    private final int codePage;

    protected Encoding(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
    }

    public static Encoding getDefault() {
        return UTF8;
    }

    public static Encoding getDefaultEncoding() {
        return getDefault();
    }

    public static Encoding getInstance() {
        return getDefault();
    }

    public static Encoding getStandard() {
        return UTF8;
    }

    public static Encoding getUtf8() {
        return UTF8;
    }

    public static Encoding getUTF8() {
        return UTF8;
    }

    /**
     * UTF-16 little-endian.
     */
    public static Encoding getUnicode() {
        return UNICODE;
    }

    public static Encoding getBigEndianUnicode() {
        return BIG_ENDIAN_UNICODE;
    }

    public static Encoding getAscii() {
        return ASCII;
    }

    public static Encoding getASCII() {
        return ASCII;
    }

    public static Encoding getTextEncoding() {
        return ASCII;
    }

    public static Encoding getLatin1() {
        return LATIN1;
    }

    public static Encoding getUtf32() {
        return getEncoding(12000);
    }

    public static Encoding getUtf7() {
        return getEncoding(65000);
    }

    public static Encoding forCodePage(int codePage) {
        return getEncoding(codePage);
    }

    /**
     * Known code pages map directly. Any other code page is first tried as a Java charset name,
     * then as "x-IBM" plus the number, and an ArgumentException is thrown if neither exists.
     */
    public static Encoding getEncoding(int codePage) {
        switch (codePage) {
            case 65001:
                return UTF8;
            case 1200:
                return UNICODE;
            case 1201:
                return BIG_ENDIAN_UNICODE;
            case 20127:
                return ASCII;
            case 28591:
                return LATIN1;
            case 12000:
                // UTF-32 charsets are not in the standard set Java guarantees. An
                // UnsupportedCharsetException from here is not caught.
                return new Encoding(Charset.forName("UTF-32LE"), 12000);
            case 12001:
                return new Encoding(Charset.forName("UTF-32BE"), 12001);
            case 65000:
                return new Utf7Encoding();
            default:
                try {
                    // 28592..28605 become ISO-8859 names, e.g. 28595 gives "ISO-8859-5". Other
                    // values give names like "windows-1251".
                    return new Encoding(Charset.forName(codePage >= 28592 && codePage <= 28605
                            ? "ISO-8859-" + (codePage - 28590) : "windows-" + codePage), codePage);
                } catch (RuntimeException e) {
                    try {
                        return new Encoding(Charset.forName("x-IBM" + codePage), codePage);
                    } catch (RuntimeException e2) {
                        throw new ArgumentException("No encoding for code page " + codePage + ".");
                    }
                }
        }
    }

    public static Encoding getEncoding(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // Matching ignores case and surrounding whitespace. "utf-16" and "unicode" mean
        // little-endian.
        String n = name.trim().toLowerCase();
        switch (n) {
            case "utf-8":
            case "utf8":
                return UTF8;
            case "utf-16":
            case "unicode":
            case "utf-16le":
                return UNICODE;
            case "utf-16be":
            case "unicodefffe":
                return BIG_ENDIAN_UNICODE;
            case "us-ascii":
            case "ascii":
                return ASCII;
            case "latin1":
            case "iso-8859-1":
                return LATIN1;
            default:
                try {
                    // Other names go to Charset.forName with their original case. The code page is
                    // 0 because the name does not give one.
                    return new Encoding(Charset.forName(name.trim()), 0);
                } catch (RuntimeException e) {
                    throw new ArgumentException("'" + name + "' is not a supported encoding name.");
                }
        }
    }

    /**
     * The GDI character set that text in this encoding is tagged with (0 ANSI, 1 default, ...).
     */
    public static int getCharset(Encoding encoding) {
        // Code pages not listed here, UTF-8 included, give 1.
        switch (encoding.getCodePage()) {
            case 1252:
            case 20127:
            case 28591:
                return 0;
            case 932:
                return 128;
            case 949:
                return 129;
            case 936:
                return 134;
            case 950:
                return 136;
            case 1253:
                return 161;
            case 1254:
                return 162;
            case 1255:
                return 177;
            case 1256:
                return 178;
            case 1257:
                return 186;
            case 1251:
                return 204;
            case 874:
                return 222;
            case 1250:
                return 238;
            default:
                return 1;
        }
    }

    public Charset getCharset() {
        return charset;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        // The lower-cased Java charset name, e.g. "utf-8" or "utf-16le".
        return charset.name().toLowerCase();
    }

    /**
     * The byte order mark written before text in this encoding, if any.
     */
    public byte[] getPreamble() {
        // Only UTF-8 and the two UTF-16 encodings have a preamble. UTF-32 and all other encodings
        // return an empty array.
        switch (codePage) {
            case 65001:
                return new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            case 1200:
                return new byte[]{(byte) 0xFF, (byte) 0xFE};
            case 1201:
                return new byte[]{(byte) 0xFE, (byte) 0xFF};
            default:
                return new byte[0];
        }
    }

    public byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Only this overload checks for null. The char[] overloads fail on chars.length instead.
        return encode(CharBuffer.wrap(s));
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(chars, 0, chars.length);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return encode(CharBuffer.wrap(chars, index, count));
    }

    /**
     * Encodes count characters of s from charIndex into bytes at byteIndex; returns the number
     * of bytes written.
     */
    public int getBytes(String s, int charIndex, int count, byte[] bytes, int byteIndex) {
        // CharBuffer.wrap takes an end index here, not a count, hence charIndex + count.
        byte[] encoded = encode(CharBuffer.wrap(s, charIndex, charIndex + count));
        // The bytes array must have room for the whole encoded result, otherwise arraycopy throws.
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    public int getByteCount(String s) {
        return getBytes(s).length;
    }

    public int getByteCount(char[] chars) {
        return getBytes(chars).length;
    }

    public String getString(byte[] bytes) {
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return decodeBytes(bytes, index, count);
    }

    protected String decodeBytes(byte[] bytes, int index, int count) {
        // The String constructor replaces malformed input with U+FFFD.
        return new String(bytes, index, count, charset);
    }

    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public char[] getChars(byte[] bytes) {
        return getString(bytes).toCharArray();
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).toCharArray();
    }

    public int getCharCount(byte[] bytes) {
        return getString(bytes).length();
    }

    protected byte[] encode(CharBuffer chars) {
        try {
            // Because of REPLACE, encoding never fails on bad input, so the catch only covers
            // unexpected coder errors.
            ByteBuffer out = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE).encode(chars);
            // The encoder's buffer may be larger than its content, so only position to limit is
            // copied.
            return Arrays.copyOfRange(out.array(), out.arrayOffset() + out.position(), out.arrayOffset() + out.limit());
        } catch (CharacterCodingException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on the charset alone. getEncoding(1252) and
        // getEncoding("windows-1252"), which has code page 0, are therefore equal.
        return obj instanceof Encoding && ((Encoding) obj).charset.equals(charset);
    }

    @Override
    public int hashCode() {
        // Uses the charset hash so that it stays consistent with equals.
        return charset.hashCode();
    }
}
