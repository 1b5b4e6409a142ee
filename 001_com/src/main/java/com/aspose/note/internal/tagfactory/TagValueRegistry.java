/*
 * Maps TIFF field type codes to factories and builds an empty tag value from a type code and a tag
 * ID. The static initializer fills the table once, and after that only createValue reads it. A
 * code with no entry gives null instead of a value, so callers must check the result before they
 * use it.
 */
package com.aspose.note.internal.tagfactory;

import com.aspose.note.internal.tagfactories.AsciiStringFactory;
import com.aspose.note.internal.tagfactories.ByteArrayFactory;
import com.aspose.note.internal.tagfactories.DoubleArrayFactory;
import com.aspose.note.internal.tagfactories.FloatArrayFactory;
import com.aspose.note.internal.tagfactories.LongArrayFactory;
import com.aspose.note.internal.tagfactories.RationalArrayFactory;
import com.aspose.note.internal.tagfactories.ShortArrayFactory;
import com.aspose.note.internal.tagfactories.SignedByteArrayFactory;
import com.aspose.note.internal.tagfactories.SignedLongArrayFactory;
import com.aspose.note.internal.tagfactories.SignedRationalArrayFactory;
import com.aspose.note.internal.tagfactories.SignedShortArrayFactory;
import com.aspose.note.internal.tagfactories.UndefinedFactory;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Tag value registry, keyed by TIFF field type.
 */
public class TagValueRegistry {
    /**
     * Keys cover every field type code from 1 through 12, with exactly one factory each. Any other
     * code has no entry.
     */
    private static final Dictionary<Integer, TagValueFactory> factories;

    static {
        // For each value class shown, the key matches what its getType returns. For example, key 5
        // maps to RationalArrayFactory, whose RationalArrayValue reports type 5.
        factories = new Dictionary<Integer, TagValueFactory>();
        factories.set_Item(2, new AsciiStringFactory());
        factories.set_Item(1, new ByteArrayFactory());
        factories.set_Item(12, new DoubleArrayFactory());
        factories.set_Item(11, new FloatArrayFactory());
        factories.set_Item(4, new LongArrayFactory());
        factories.set_Item(5, new RationalArrayFactory());
        factories.set_Item(6, new SignedByteArrayFactory());
        // Type 3 maps to ShortArrayFactory, which builds unsigned short values.
        factories.set_Item(3, new ShortArrayFactory());
        factories.set_Item(9, new SignedLongArrayFactory());
        factories.set_Item(10, new SignedRationalArrayFactory());
        factories.set_Item(8, new SignedShortArrayFactory());
        factories.set_Item(7, new UndefinedFactory());
    }

    /**
     * Creates the value.
     *
     * @param type  The tag value type.
     * @param tagId The tag ID.
     * @return Tag value instance.
     */
    public static TiffValue createValue(int type, int tagId) {
        // The containsKey check comes first, so get_Item is only called for a key that exists. An
        // unknown code such as 0 or 13 goes straight to the null return.
        if (factories.containsKey(type)) {
            return factories.get_Item(type).create(tagId);
        }
        // Null means the type code has no registered factory, and in that case tagId is ignored.
        return null;
    }
}
