/*
 * Resource item that adds a name string to ResourceItem's equality, with the same structure as
 * MatrixItem: isEqualTo compares the base and the name, equals casts and delegates, and hashCode
 * combines the two.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteStream;

public class TaggedItem extends ResourceItem {
    private final String name;

    public TaggedItem(ByteStream encrypter, String text) {
        super(encrypter);
        this.name = text;
    }

    public boolean isEqualTo(TaggedItem obj) {
        if (ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Names are compared with String.equals, so equal text in distinct strings counts as
        // equal.
        return super.isEqualTo(obj) && this.name.equals(obj.name);
    }

    @Override
    public boolean equals(Object owner) {
        if (ReflectionHelper.referenceEquals(null, owner)) {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, owner)) {
            return true;
        }
        return isEqualTo(Casts.asType(owner, TaggedItem.class));
    }

    @Override
    public int hashCode() {
        // A null name contributes 0; otherwise the base hash times 397 is XORed with the name's
        // hash.
        return super.hashCode() * 397 ^ (name != null ? name.hashCode() : 0);
    }

    public static boolean areEqual(TaggedItem current_state, TaggedItem element) {
        return ReflectionHelper.objectEquals(current_state, element);
    }

    public static boolean areNotEqual(TaggedItem parents, TaggedItem child_index) {
        return !ReflectionHelper.objectEquals(parents, child_index);
    }
}
