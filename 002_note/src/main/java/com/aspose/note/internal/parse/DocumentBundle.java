package com.aspose.note.internal.parse;

import com.aspose.note.internal.layout2.ObjectDictionary;
import com.aspose.note.internal.layout2.ObjectIdDictionary;
import com.aspose.note.internal.model.RootEntry;

/**
 * Result of DocumentReader.read(): the root pages entry, the node index keyed by node head id, and
 * file entries keyed by data blob id.
 */
public class DocumentBundle {
    public final RootEntry pages;
    public final ObjectIdDictionary info;
    public final ObjectDictionary metadata;

    public DocumentBundle(RootEntry pages, ObjectIdDictionary info, ObjectDictionary metadata) {
        this.pages = pages;
        this.info = info;
        this.metadata = metadata;
    }

    public final RootEntry getPages() {
        return pages;
    }

    public final ObjectIdDictionary getInfo() {
        return info;
    }

    public final ObjectDictionary getMetadata() {
        return metadata;
    }
}
