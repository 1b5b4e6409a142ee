/*
 * Produces a CharacterStyleNode describing the document. The node gets a new handle, a fixed width
 * and height of 40, the document's display name as title, and a copy of its color value as style.
 * Each create call builds a new node.
 */
package com.aspose.note;

import com.aspose.note.internal.CharacterStyleNode;
import com.aspose.note.internal.ObjectHandle;

class DocumentInfoConverter implements IFactory {
    private final Document document;

    public DocumentInfoConverter(Document document) {
        this.document = document;
    }

    public CharacterStyleNode convert() {
        CharacterStyleNode characterNode = new CharacterStyleNode(ObjectHandle.createNew());
        characterNode.setWidth(40);
        characterNode.setHeight(40);
        characterNode.setTitle(document.getDisplayName());
        characterNode.setStyle(document.getColorInternal().copy());
        return characterNode;
    }

    @Override
    public Object create() {
        return convert();
    }
}
