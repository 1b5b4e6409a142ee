package com.aspose.note.internal.icc;

/**
 * The 128-byte header of an ICC profile, as TagStreamReader reads it (ICC.1 section 7.2).
 */
public class FileHeader {
    /** Date and time of the profile's creation. */
    public static class DateTimeNumber {
        public int year;
        public int month;
        public int day;
        public int hours;
        public int minutes;
        public int seconds;
    }

    /** A CIE XYZ colour. */
    public static class XyzNumber {
        public float x;
        public float y;
        public float z;
    }

    public long size;
    public long cmmType;
    public long version;
    /**
     * deviceClass, colorSpace and connectionSpace hold four-byte signatures;
     * TagNameFormatter.toSignature turns them into text.
     */
    public int deviceClass;
    public int colorSpace;
    public int connectionSpace;
    /**
     * dateTime and illuminant are final: they are filled in place and never replaced.
     */
    public final DateTimeNumber dateTime = new DateTimeNumber();
    /** 'acsp' in a valid profile. */
    public long signature;
    public long platform;
    public long flags;
    public long manufacturer;
    public long model;
    public long attributes;
    public int renderingIntent;
    /** The illuminant of the profile connection space. */
    public final XyzNumber illuminant = new XyzNumber();
    public long creator;
    public byte[] profileId;
    public byte[] reserved;
}
