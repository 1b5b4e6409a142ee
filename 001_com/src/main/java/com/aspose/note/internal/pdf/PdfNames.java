/*
 * Maps integer codes for page boxes, page modes, page layouts and form field types to their PDF
 * name tokens, each kept in its own static table. The static initializer creates the four tables
 * and then fills each one from a flat array of alternating code and name. The getters look a code
 * up in the matching table through lookupOrNull.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.foundation.DictionaryUtils;
import com.aspose.note.system.collections.Hashtable;

public class PdfNames
{
    private static Hashtable boxNames;
    private static Hashtable pageModeNames;
    private static Hashtable pageLayoutNames;
    private static Hashtable fieldTypeNames;

    /**
     * The tables are created before the init methods run, because each init method fills an
     * existing table.
     */
    static
    {
        PdfNames.boxNames = new Hashtable();
        PdfNames.pageModeNames = new Hashtable();
        PdfNames.pageLayoutNames = new Hashtable();
        PdfNames.fieldTypeNames = new Hashtable();
        initBoxNames();
        initPageModeNames();
        initPageLayoutNames();
        initFieldTypeNames();
    }

    /**
     * Keys are the codes as boxed integers, so getBoxName(3) finds the pair 3, "/TrimBox" and
     * returns "/TrimBox".
     */
    public static String getBoxName(int type)
    {
        return (String)DictionaryUtils.lookupOrNull(PdfNames.boxNames, type);
    }

    public static String getPageModeName(int mode)
    {
        return (String)DictionaryUtils.lookupOrNull(PdfNames.pageModeNames, mode);
    }

    public static String getPageLayoutName(int layout)
    {
        return (String)DictionaryUtils.lookupOrNull(PdfNames.pageLayoutNames, layout);
    }

    public static String getFieldTypeName(int type)
    {
        return (String)DictionaryUtils.lookupOrNull(PdfNames.fieldTypeNames, type);
    }

    /**
     * The private constructor stops instances from being made; all access goes through the static
     * getters.
     */
    private PdfNames()
    {
    }


    private static void initBoxNames() {
        // The pairs are not listed in code order: 4 maps to "/ArtBox" and 3 to "/TrimBox", so a
        // code's table entry must be checked rather than its position in the array.
        DictionaryUtils.fillDictionaries(new Object[] { 0, "/MediaBox", 1, "/CropBox", 2, "/BleedBox", 4, "/ArtBox", 3, "/TrimBox" }, PdfNames.boxNames, null);
    }
    
    private static void initPageModeNames() {
        DictionaryUtils.fillDictionaries(new Object[] { 3, "/FullScreen", 0, "/UseNone", 4, "/UseOC", 1, "/UseOutlines", 2, "/UseThumbs" }, PdfNames.pageModeNames, null);
    }
    
    private static void initPageLayoutNames() {
        DictionaryUtils.fillDictionaries(new Object[] { 1, "/OneColumn", 0, "/SinglePage", 2, "/TwoColumnLeft", 3, "/TwoColumnRight", 4, "/TwoPageLeft", 5, "/TwoPageRight" }, PdfNames.pageLayoutNames, null);
    }
    
    private static void initFieldTypeNames() {
        // Text fields have code 1 ("/Tx"), even though that pair comes last in the array.
        DictionaryUtils.fillDictionaries(new Object[] { 0, "/Btn", 2, "/Ch", 3, "/Sig", 1, "/Tx" }, PdfNames.fieldTypeNames, null);
    }
}
