/*
 * Carries the three results of one document read: the root property list, the revision nodes keyed
 * by revision ID, and the decoded storage values keyed by object ID. Each getter returns the
 * reference passed to the constructor.
 */
package com.aspose.note.internal.parse;

import com.aspose.note.internal.layout2.ObjectDictionary;
import com.aspose.note.internal.layout2.ObjectIdDictionary;
import com.aspose.note.internal.binformat.PropertyList;

public class DocumentBundle {
    public final PropertyList pages;
    public final ObjectIdDictionary info;
    public final ObjectDictionary metadata;

    public DocumentBundle(PropertyList pages, ObjectIdDictionary info, ObjectDictionary metadata) {
        this.pages = pages;
        this.info = info;
        this.metadata = metadata;
    }

    public final PropertyList getPages() {
        return pages;
    }

    public final ObjectIdDictionary getInfo() {
        return info;
    }

    public final ObjectDictionary getMetadata() {
        return metadata;
    }
}
