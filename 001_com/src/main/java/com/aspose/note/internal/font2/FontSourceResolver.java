/*
 * Finds fonts by family name and style across a fixed set of font sources. The constructor loads
 * each source's descriptors once into a list keyed by descriptor key. Lookups go through a
 * per-family cache that builds a family on a miss by scanning that list. When a name misses,
 * findFont retries it under a fixed substitute or a parsed family name, and getDefaultFont and
 * getAnyFont use the same cache.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.fontnames.FamilyNameParser;
import com.aspose.note.internal.foundation.CodecUtil;
import com.aspose.note.internal.foundation.StringSortedList;
import com.aspose.note.internal.numerics.FamilyLookup;
import com.aspose.note.internal.collections.DictionaryFactory;
import com.aspose.note.internal.imaging2.StringCompare;
import com.aspose.note.system.collections.IDictionary;
import com.aspose.note.system.exceptions.Exception;

public class FontSourceResolver {
    private final Object lock = new Object();

    /**
     * Maps a family name to its FontFamily; a family with no matching font is cached too, so it is
     * not rescanned.
     */
    private final IDictionary familyCache = DictionaryFactory.create();

    private final StringSortedList sources;

    public static final String defaultFamily = "Times New Roman";

    /**
     * Positions 0 to 4 are tied to the cases of findFont's switch, so the order here matters.
     */
    private final static FamilyLookup substitutes = new FamilyLookup(
            "Helvetica",
            "Khmer",
            "Lao",
            "Meiryo",
            "Segoe");

    public FontSourceResolver(FontSource[] fontSources) {
        this.sources = buildSources(fontSources);
    }

    private static StringSortedList buildSources(FontSource[] fontSources) {
        StringSortedList result = new StringSortedList(false);
        FontLoader loader = new FontLoader();
        for (FontSource source : fontSources) {
            // A source whose descriptor loading throws the caught exception type adds nothing, and
            // the remaining sources still load.
            try {
                FontDescriptor[] descriptors = loader.loadDescriptors(source);
                if (descriptors != null) {
                    for (FontDescriptor descriptor : descriptors) {
                        // The first descriptor for a key is kept unless a later one is preferred,
                        // and among several preferred descriptors the last one wins.
                        if (result.get_Item(descriptor.getKey()) == null || descriptor.isPreferred()) {
                            result.set_Item(descriptor.getKey(), descriptor);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    public FontInfo findFont(String name, int style) {
        FontInfo font = getCachedFont(name, style);
        if (font == null) {
            String newName;
            // For example, "Helvetica" misses the cache, has index 0 and is retried as "Arial";
            // other names go through FamilyNameParser, and a parse failure gives null, so no retry
            // happens.
            switch (substitutes.indexOf(name)) {
                case 0:  newName = "Arial";        break; // Helvetica
                case 1:  newName = "Khmer UI";     break; // Khmer
                case 2:  newName = "Lao UI";       break; // Lao
                case 3:  newName = "Meiryo UI";    break; // Meiryo
                case 4:  newName = "Segoe UI";     break; // Segoe
                default:
                    String[] holder = new String[] { null };
                    resolveFamilyName(name, holder);
                    newName = holder[0];
                    break;
            }
            if (CodecUtil.hasText(newName)) {
                font = getCachedFont(newName, style);
            }
        }
        return font;
    }

    /**
     * Extracts the family name from the given font name; stores null in holder[0] on failure.
     */
    private static boolean resolveFamilyName(String name, String[] holder) {
        try {
            holder[0] = new FamilyNameParser(name).getName();
            return true;
        } catch (Exception ex) {
            holder[0] = null;
            return false;
        }
    }

    public FontInfo getDefaultFont(int style) {
        return getCachedFont(defaultFamily, style);
    }

    public FontInfo getAnyFont() {
        for (Object descriptorObj : sources.getValueList()) {
            FontDescriptor descriptor = (FontDescriptor)descriptorObj;
            // Tries each descriptor's family in list order at style 0 and returns the first font
            // found, or null.
            FontInfo font = getCachedFont(descriptor.getFamilyName(), 0);
            if (font != null) return font;
        }
        return null;
    }

    private FontInfo getCachedFont(String name, int style) {
        // The lock is taken only on a miss, and the cache is checked again inside it so two
        // threads do not load the same family twice.
        FontFamily family = (FontFamily)familyCache.get_Item(name);
        if (family == null) {
            synchronized (lock) {
                family = (FontFamily)familyCache.get_Item(name);
                if (family == null) {
                    try {
                        family = loadFamily(name);
                        familyCache.set_Item(name, family);
                    } catch (Exception ex) {
                        // A failed load caches nothing, so the next request for that name tries
                        // again.
                        return null;
                    }
                }
            }
        }
        return family.findFont(style, false);
    }

    private synchronized FontFamily loadFamily(String name) {
        FontFamily family = new FontFamily(name);
        for (Object descriptorObj : sources.getValueList()) {
            FontDescriptor descriptor = (FontDescriptor)descriptorObj;
            // Case-insensitive family match over every descriptor; each match is loaded from its
            // source and kept only if the font reports the requested name as an alias.
            if (!StringCompare.equalsIgnoreCase(name, descriptor.getFamilyName())) continue;
            FontInfo font = new FontLoader().loadFont(descriptor.getSource(), descriptor.getKey());
            if (font.hasAlias(name)) {
                family.addFont(font);
            }
        }
        return family;
    }
}
