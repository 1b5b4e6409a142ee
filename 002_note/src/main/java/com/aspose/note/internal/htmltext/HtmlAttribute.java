/*
 * Maps integer attribute keys to the attribute names written into HTML markup. A static block
 * fills one shared table when the class loads. Each HtmlAttribute instance looks up its key in
 * that table once, in the constructor, and keeps only the name. Registration and lookup both lock
 * the table, so threads reading it see a consistent map.
 */
package com.aspose.note.internal.htmltext;

import java.util.HashMap;
import java.util.Map;

public class HtmlAttribute {
    /**
     * Maps each key to its name. Registering the same key twice would overwrite the earlier name,
     * because put replaces the entry.
     */
    private static final Map<Integer, String> attributeNames = new HashMap<Integer, String>();

    static {
        registerAttribute("Align", 0);
        registerAttribute("Alt", 1);
        registerAttribute("Background", 2);
        registerAttribute("Bgcolor", 3);
        registerAttribute("Border", 4);
        registerAttribute("Bordercolor", 5);
        registerAttribute("Cellpadding", 6);
        registerAttribute("Cellspacing", 7);
        registerAttribute("Checked", 8);
        registerAttribute("Class", 9);
        registerAttribute("Color", 10);
        registerAttribute("Cols", 11);
        registerAttribute("Colspan", 12);
        registerAttribute("Disabled", 13);
        registerAttribute("Height", 14);
        registerAttribute("Href", 15);
        registerAttribute("Id", 16);
        registerAttribute("Face", 17);
        registerAttribute("Language", 18);
        registerAttribute("Maxlength", 19);
        registerAttribute("Multiple", 20);
        registerAttribute("Name", 21);
        registerAttribute("Nowrap", 22);
        registerAttribute("Readonly", 23);
        registerAttribute("Rows", 24);
        registerAttribute("Rowspan", 25);
        registerAttribute("Rel", 26);
        registerAttribute("Selected", 27);
        registerAttribute("Size", 28);
        registerAttribute("Src", 29);
        registerAttribute("Style", 30);
        registerAttribute("Tabindex", 31);
        registerAttribute("Target", 32);
        registerAttribute("Title", 33);
        registerAttribute("Type", 34);
        registerAttribute("Valign", 35);
        registerAttribute("Value", 36);
        registerAttribute("Width", 37);
        // From here the names are lower case. Names are returned exactly as registered, so the
        // casing in the output comes from this table and is not normalised.
        registerAttribute("charset", 38);
        registerAttribute("http-equiv", 39);
        registerAttribute("content", 40);
        registerAttribute("data", 41);
        registerAttribute("dir", 42);
        registerAttribute("data-pdflayer", 43);
    }

    /**
     * For a key that was never registered, HashMap.get yields null, so getName then returns null.
     * Key 44, for example, gives a null name.
     */
    public HtmlAttribute(int key) {
        this.name = lookupAttribute(key);
    }

    private String name;

    public String getName() {
        return name;
    }

    private static void registerAttribute(String name, int key) {
        synchronized (attributeNames) {
            attributeNames.put(key, name);
        }
    }

    /**
     * Package-private, so other classes in this package can resolve a key without creating an
     * instance.
     */
    static String lookupAttribute(int key) {
        synchronized (attributeNames) {
            return attributeNames.get(key);
        }
    }
}
