/*
 * Keeps a process-wide table from family name to FontFamily, filled once from the system font map
 * when the class initializes. Lookups are exact-name reads of that table. getAnyFont returns the
 * first entry the table's iterator yields, or null when no fonts were found.
 */
package com.aspose.note.internal.font;

import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.fonts.SystemFontMap;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.system.collections.DictionaryEntry;
import com.aspose.note.system.collections.Hashtable;

import java.util.Iterator;

public class InstalledFonts {
    private final static Hashtable fontsByName;

    static {
        fontsByName = new Hashtable();
        for (FontFamily fontFamily : new SystemFontMap().getFontEntries()) {
            fontsByName.set_Item(fontFamily.getName(), fontFamily);
        }
    }

    public static boolean isInstalled(String name) {
        // A name that fails the emptiness check is reported absent without consulting the table.
        return CommonUtils.isNotEmpty(name) && fontsByName.contains(name);
    }

    public static FontFamily getFont(String name) {
        return (FontFamily) fontsByName.get_Item(name);
    }

    public static FontFamily getAnyFont(){
        Iterator iterator = fontsByName.iterator();
        if (iterator.hasNext()) {
            return (FontFamily) ((DictionaryEntry) iterator.next()).getValue();
        }
        return null;
    }

}
