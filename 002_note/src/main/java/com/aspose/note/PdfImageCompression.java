package com.aspose.note;

/**
 * The {@link PdfImageCompression} enumeration contains options for PDF image compression.
 *
 * @see PdfSaveOptions
 */
public final class PdfImageCompression extends com.aspose.note.internal.core.EnumParser
{
    /**
     * The numbers are not in declaration order: Auto is 0, None 1, Flate 3 and Jpeg 6.
     */
    public static final int None = 1;
    public static final int Auto = 0;
    public static final int Jpeg = 6;
    public static final int Flate = 3;

    static {
        // Registers the names of the constants.
        register(new com.aspose.note.internal.core.EnumParser.Definition(PdfImageCompression.class, Integer.class) {{
            addEntry("None", 1L);
            addEntry("Auto", 0L);
            addEntry("Jpeg", 6L);
            addEntry("Flate", 3L);
        }});
    }
    
    private PdfImageCompression() {}
}
