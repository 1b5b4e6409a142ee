/*
 * Typed wrapper over CollectionBase that holds Tag values. writeTo serializes them through
 * KeyWriter, and firstValidIndex scans their order elements.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.CollectionBase;

public class TagCollection extends CollectionBase {
    public TagCollection() {
    }

    public Tag getTag(int i) {
        return (Tag) super.get_Item(i);
    }

    public void setTag(int i, Tag tag) {
        super.set_Item(i, tag);
    }

    public int addTag(Tag tag) {
        return super.addItem(tag);
    }

    public boolean containsTag(Tag tag) {
        return super.contains(tag);
    }

    public void copyTagsTo(Tag[] tag, int i)
    {
        super.copyTo(ArrayConverter.fromArray((Object) tag), i);
    }

    public int indexOfTag(Tag tag) {
        return super.indexOf(tag);
    }

    public void insertTag(int i, Tag tag) {
        super.insertItem(i, tag);
    }

    public void removeTag(Tag tag) {
        super.removeItem(tag);
    }

    @Override
    public Object get_Item(int index) {
        return getTag(index);
    }

    void writeTo(StringBuilderWrapper sb) {
        // An empty collection writes nothing. Otherwise it writes the prefix, one KeyWriter entry
        // per tag in index order, then '|'.
        if (this.size() == 0) {
            return;
        }

        sb.append("XAEAS ");
        for (int i = 0; i < this.size(); i++) {
            KeyWriter.write(getTag(i), sb);
        }

        sb.append('|');
    }

    /**
     * Returns the order value of the first tag in iteration order whose order is nonnegative, not
     * that tag's position. Orders -1, 3, 0 give 3, and a collection with no such tag gives -1.
     */
    int firstValidIndex() {
        int i = -1;
        for (Tag tag : (Iterable<Tag>) this) {
            if (tag.order() >= 0) {
                i = tag.order();
                break;
            }
        }
        return i;
    }
}
