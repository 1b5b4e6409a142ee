/*
 * Produces a section metadata node that holds the document's display name and color, with version
 * and minimum version both set to 40. getValue delegates to buildInfo, so each call creates a new
 * node with a fresh ObjectId.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.SectionMetaDataProperties;
import com.aspose.note.internal.store.ObjectId;

class DocumentInfoWriter implements INodeSerializer {
    private final Document document;

    public DocumentInfoWriter(com.aspose.note.Document document) {
        this.document = document;
    }

    public SectionMetaDataProperties buildInfo() {
        SectionMetaDataProperties info = new SectionMetaDataProperties(ObjectId.create());
        info.setVersion(40);
        info.setMinimumVersion(40);
        info.setDisplayName(this.document.getDisplayName());
        info.setColor(this.document.getColorInternal());

        return info;
    }

    @Override
    public Object getValue() {
        return this.buildInfo();
    }
}
