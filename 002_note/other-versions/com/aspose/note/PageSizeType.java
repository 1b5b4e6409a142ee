package com.aspose.note;

/**
 * Specifies the page size type of a {@link Page}.
 */
public final class PageSizeType extends com.aspose.note.internal.core.EnumParser
{
    /**
     * The page size will be based on the content of the page.
     */
    public static final int SizeByContent = 0;
    /**
     * The values 1 to 14 are the predefined sizes; Page treats only values strictly between
     * SizeByContent and Custom as predefined.
     */
    public static final int USStatement = 1;
    public static final int ANSILetter = 2;
    public static final int ANSITabloid = 3;
    public static final int USLegal = 4;
    public static final int ISOA3 = 5;
    public static final int ISOA4 = 6;
    public static final int ISOA5 = 7;
    public static final int ISOA6 = 8;
    public static final int JISB4 = 9;
    public static final int JISB5 = 10;
    public static final int JISB6 = 11;
    public static final int JapanesePostcard = 12;
    public static final int IndexCard = 13;
    public static final int Billfold = 14;
    /**
     * The page size is not one of the supported predefined sizes.
     */
    public static final int Custom = 15;

    static {
        // Registers the names of the constants.
        register(new com.aspose.note.internal.core.EnumParser.Definition(PageSizeType.class, Integer.class) {{
            // The registered names and numbers must match the constants above.
            addEntry("SizeByContent", 0L);
            addEntry("USStatement", 1L);
            addEntry("ANSILetter", 2L);
            addEntry("ANSITabloid", 3L);
            addEntry("USLegal", 4L);
            addEntry("ISOA3", 5L);
            addEntry("ISOA4", 6L);
            addEntry("ISOA5", 7L);
            addEntry("ISOA6", 8L);
            addEntry("JISB4", 9L);
            addEntry("JISB5", 10L);
            addEntry("JISB6", 11L);
            addEntry("JapanesePostcard", 12L);
            addEntry("IndexCard", 13L);
            addEntry("Billfold", 14L);
            addEntry("Custom", 15L);
        }});
    }
    
    private PageSizeType() {}
}
