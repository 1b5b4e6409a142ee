/*
 * Records a pending save of a document: the document and a name held by NamedNode, plus the save
 * options.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;

class SaveOperation extends NamedNode {

    private SaveOptions options;

    public SaveOperation(Document document, String name, SaveOptions options) {
        super(document, name);
        setOptions(options);
    }

    public Document getDocument() {
        // The constructor accepts only a Document, so the stored node is cast back to that type
        // here.
        return Casts.safeCast(super.getNode(), Document.class);
    }

    public SaveOptions getOptions() {
        return options;
    }

    private void setOptions(SaveOptions value) {
        options = value;
    }
}
