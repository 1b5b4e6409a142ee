package com.aspose.note;

/**
 * Specifies the document's file format.
 */
public final class FileFormat extends com.aspose.note.internal.core.EnumParser {
    /**
     * Unknown document file format.
     */
    public static final int Unknown = 0;

    /**
     * Document file format corresponding to OneNote 2007 version.
     */
    public static final int OneNote2007 = 1;

    /**
     * Document file format corresponding to OneNote 2010 version.
     */
    public static final int OneNote2010 = 2;

    /**
     * Document file format corresponding to OneNote Online.
     */
    public static final int OneNoteOnline = 3;

    /**
     * Never instantiated; the formats are used as plain int constants.
     */
    private FileFormat() {
    }

    static {
        // SimpleEnum values are mutually exclusive. Registered names and values must match the
        // constants above.
        com.aspose.note.internal.core.EnumParser.register(new com.aspose.note.internal.core.EnumParser.SimpleEnum(FileFormat.class, Integer.class) {
            {
                add("Unknown", 0L);
                add("OneNote2007", 1L);
                add("OneNote2010", 2L);
                add("OneNoteOnline", 3L);
            }
        });
    }
}
