package com.aspose.note;

import com.aspose.note.internal.layout.TextRunProperties;
import com.aspose.note.internal.store.ObjectId;

class DocumentInfoWriter implements INodeSerializer {
    private final Document document;

    public DocumentInfoWriter(com.aspose.note.Document document) {
        this.document = document;
    }

    public TextRunProperties buildInfo() {
        // Every call creates a new object id. Version and minimum version are both fixed at 40.
        TextRunProperties info3 = new TextRunProperties(ObjectId.create());
        info3.setVersion(40);
        info3.setMinimumVersion(40);
        info3.setDisplayName(this.document.getDisplayName());
        info3.setColor(this.document.getColorInternal());

        return info3;
    }

    @Override
    public Object getValue() {
        return this.buildInfo();
    }
}
