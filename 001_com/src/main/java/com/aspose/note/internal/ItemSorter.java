/*
 * Rebuilds the inherited order list from the cache keys and sorts it by each entry's settings
 * value first. Among equal settings, uncustomized entries come before customized ones.
 * Uncustomized entries then keep their cache insertion order, while customized ones are reversed.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.IntegerParser;

import java.util.Comparator;

class ItemSorter extends SectionIndex {
    @Override
    protected void rebuild() {
        order.clear();
        order.addRange(cache.getKeys());

        OrderedMap cache = this.cache;

        order.sort(new Comparator() {
            public int compareKeys(ObjectHandle first, ObjectHandle second) {
                ExtendedProperties settings = ((ObjectEntry2) cache.getByKey(first)).getSettings();
                ExtendedProperties other = ((ObjectEntry2) cache.getByKey(second)).getSettings();
                int result = settings.getSettings().compareTo(other.getSettings());
                if (result != 0) {
                    return result;
                }

                // With equal settings, an uncustomized entry sorts ahead of a customized one.
                if (!settings.isCustomized() && other.isCustomized()) {
                    return -1;
                }

                if (settings.isCustomized() && !other.isCustomized()) {
                    return 1;
                }

                // Customized entries keep the reverse of their insertion order.
                if (settings.isCustomized() && other.isCustomized()) {
                    // For cache indexes 2 and 5 this compares 5 with 2 and returns a positive
                    // value, so the entry at index 5 sorts first.
                    return IntegerParser.compare(cache.indexOfKey(second), cache.indexOfKey(first));
                }

                // Two uncustomized entries keep cache order; indexes 2 and 5 give a negative
                // result, so index 2 stays first.
                return IntegerParser.compare(cache.indexOfKey(first), cache.indexOfKey(second));
            }

            // The raw Comparator receives Objects and casts each one to ObjectHandle, so order
            // must hold only handles.
            @Override
            public int compare(Object first, Object second) {
                return compareKeys(((ObjectHandle) first), ((ObjectHandle) second));
            }
        });
    }
}
