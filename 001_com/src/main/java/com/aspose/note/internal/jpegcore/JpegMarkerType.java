package com.aspose.note.internal.jpegcore;

import com.aspose.note.internal.convert.EnumBase;

/**
 * The JPEG marker codes (ITU T.81 table B.1), the byte after 0xFF. They are registered as the
 * signed byte values the readers box (0xD8 is -40).
 */
public final class JpegMarkerType extends EnumBase {
    private JpegMarkerType() {
    }

    /**
     * The only code here without the high bit set, so it stays positive as a byte.
     */
    public static final byte TEM = 0x01;
    public static final byte SOF0 = (byte) 0xC0;
    public static final byte SOF1 = (byte) 0xC1;
    public static final byte SOF2 = (byte) 0xC2;
    public static final byte SOF3 = (byte) 0xC3;
    public static final byte DHT = (byte) 0xC4;
    public static final byte SOF5 = (byte) 0xC5;
    public static final byte SOF6 = (byte) 0xC6;
    public static final byte SOF7 = (byte) 0xC7;
    /**
     * JPG and JPG0..JPG13 are reserved codes. They are still registered, so these markers can be
     * named too.
     */
    public static final byte JPG = (byte) 0xC8;
    public static final byte SOF9 = (byte) 0xC9;
    public static final byte SOF10 = (byte) 0xCA;
    public static final byte SOF11 = (byte) 0xCB;
    public static final byte DAC = (byte) 0xCC;
    public static final byte SOF13 = (byte) 0xCD;
    public static final byte SOF14 = (byte) 0xCE;
    public static final byte SOF15 = (byte) 0xCF;
    /** RST0..RST7 are RST0 + n. */
    public static final byte RST0 = (byte) 0xD0;
    public static final byte SOI = (byte) 0xD8;
    public static final byte EOI = (byte) 0xD9;
    public static final byte SOS = (byte) 0xDA;
    public static final byte DQT = (byte) 0xDB;
    public static final byte DNL = (byte) 0xDC;
    public static final byte DRI = (byte) 0xDD;
    public static final byte DHP = (byte) 0xDE;
    public static final byte EXP = (byte) 0xDF;
    /** APP0..APP15 are APP0 + n. */
    public static final byte APP0 = (byte) 0xE0;
    /** JPG0..JPG13 are JPG0 + n. */
    public static final byte JPG0 = (byte) 0xF0;
    public static final byte COM = (byte) 0xFE;

    static {
        // Values are registered as Byte, so a lookup must pass a Byte, not an int such as 0xD8.
        register(new SingleValueEnumInfo(JpegMarkerType.class, Byte.class) {{
            define("TEM", TEM);
            define("SOF0", SOF0);
            define("SOF1", SOF1);
            define("SOF2", SOF2);
            define("SOF3", SOF3);
            define("DHT", DHT);
            define("SOF5", SOF5);
            define("SOF6", SOF6);
            define("SOF7", SOF7);
            define("JPG", JPG);
            define("SOF9", SOF9);
            define("SOF10", SOF10);
            define("SOF11", SOF11);
            define("DAC", DAC);
            define("SOF13", SOF13);
            define("SOF14", SOF14);
            define("SOF15", SOF15);
            // RST0..RST7 run from 0xD0 to 0xD7. The cast brings the int sum back to a byte: RST0 +
            // 7 is the int -41, which is 0xD7 as a byte.
            for (int n = 0; n < 8; n++) {
                define("RST" + n, (byte) (RST0 + n));
            }
            define("SOI", SOI);
            define("EOI", EOI);
            define("SOS", SOS);
            define("DQT", DQT);
            define("DNL", DNL);
            define("DRI", DRI);
            define("DHP", DHP);
            define("EXP", EXP);
            // APP0..APP15 run from 0xE0 to 0xEF.
            for (int n = 0; n < 16; n++) {
                define("APP" + n, (byte) (APP0 + n));
            }
            // JPG0..JPG13 run from 0xF0 to 0xFD. COM, 0xFE, is registered separately after them.
            for (int n = 0; n < 14; n++) {
                define("JPG" + n, (byte) (JPG0 + n));
            }
            define("COM", COM);
        }});
    }
}
