/*
 * Reads a ParagraphProperties2 page node from the owner's property list. Each known id is routed
 * to one setter, and unknown ids go to processRecordFor. Referenced nodes come from the
 * object-refs queue: 7519 dequeues exactly one title, and 7200 reads a counted batch of children.
 * Since the queue is consumed as properties are met, the title and children ids must appear in the
 * same order as their properties. The defaults for indent and space-before are applied only after
 * the loop.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Reads a page, filling in defaults for indent and space-before when the file does not set
 * them.
 */
class PageNodeReader extends RecordHandler {

    public PageNodeReader(ContentNodeInfo reference, INodeSource nodes, ObjectId node) {
        super(reference, nodes, node);
    }

    public ParagraphProperties2 readParagraph() {
        ParagraphProperties2 result = new ParagraphProperties2(getContext().getPrimaryHandle());
        // The flags mark whether 7439 and 7440 were present, so that a stored value of 0 is not
        // replaced by the default.
        boolean indentFound = false;
        boolean spaceFound = false;
        for (Property property : getContext().getOwner().getProperties()) {
            switch (property.getPropertyType().getId()) {
                case 7169:
                    result.setLeft(PropertyValueReader.readFloat(property));
                    break;
                case 7170:
                    result.setTop(PropertyValueReader.readFloat(property));
                    break;
                case 7247:
                    result.setLineSpacing(PropertyValueReader.readFloat(property));
                    break;
                case 7244:
                    result.setWidth(PropertyValueReader.readFloat(property));
                    break;
                case 7245:
                    result.setHeight(PropertyValueReader.readFloat(property));
                    break;
                case 7246:
                    result.setSpaceAfter(PropertyValueReader.readFloat(property));
                    break;
                case 7439:
                    indentFound = true;
                    result.setIndent(PropertyValueReader.readFloat(property));
                    break;
                case 7440:
                    spaceFound = true;
                    result.setSpaceBefore(PropertyValueReader.readFloat(property));
                    break;
                case 7484:
                    result.setText(PropertyValueReader.readString(property));
                    break;
                case 7541:
                    result.setNotes(PropertyValueReader.readString(property));
                    break;
                case 7388:
                    result.setItalic(PropertyValueReader.readBoolean(property));
                    break;
                case 7310:
                    result.setBold(PropertyValueReader.readBoolean(property));
                    break;
                case 7314:
                    result.setStrike(PropertyValueReader.readBoolean(property));
                    break;
                case 7519:
                    // The one-element array serves as an out parameter for tryReadNodeOfKind.
                    Drawable[] tmp = new Drawable[] { null };
                    // Exactly one object ref is dequeued whatever the property's value. If no
                    // TITLE_NODE is found, reading fails with a file-corrupted exception rather
                    // than leaving the title null.
                    boolean status = getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), tmp, getRevisionId(),
                            NodeTypeIds.TITLE_NODE);
                    Drawable node = tmp[0];
                    if (status) {
                        result.setTitle((TitleNode) node);
                    } else {
                        throw ExceptionFactory.newFileCorrupted("Couldn't find Title node");
                    }

                    break;
                case 7390:
                    result.setEmbedded(PropertyValueReader.readBoolean(property));
                    break;
                case 7436:
                    result.setCollapsed(PropertyValueReader.readBoolean(property));
                    break;
                case 7548:
                    result.setUnderline(PropertyValueReader.readBoolean(property));
                    break;
                case 7200:
                    // The property's integer value sets how many nodes are read, limited to the
                    // listed node kinds. addAll appends, so a repeated 7200 would add to the
                    // children already read.
                    IGenericList<Drawable> nodes = getSource().readNodes(getObjectRefs(), getRevisionId(),
                            property.getIntegerValue(), NodeTypeIds.OUTLINE_NODE, NodeTypeIds.IMAGE_NODE, NodeTypeIds.EMBEDDED_FILE_NODE, NodeTypeIds.INK_DRAWING_OR_PARAGRAPH);
                    result.getChildren().addAll(nodes);

                    break;
                case 7307:
                    result.setAlignment(PropertyValueReader.readInt32(property));
                    break;
                case 7546:
                    result.setFrame(PropertyValueReader.readNumber(property));
                    break;
                case 7466:
                    result.setFont(PropertyValueReader.readColor(property, Color2.DEFAULT.copy()));
                    break;
                case 7216:
                    // Unlike the default case, 7216 goes to processRecord, which is not given the
                    // result.
                    processRecord(property);
                    break;
                default:
                    processRecordFor(result, property);
                    break;
            }
        }

        // Because this runs after the loop, it uses the final values whatever the property order
        // was. With spaceAfter 1.5 and lineSpacing 2.0, indent becomes 1.5, or -2.0 when strike is
        // set.
        if (!indentFound) {
            result.setIndent(result.isStrike() ? -result.getLineSpacing() : result.getSpaceAfter());
        }

        if (!spaceFound) {
            // With width 0.5 and no 7440, spaceBefore becomes 0.5.
            result.setSpaceBefore(result.getWidth());
        }

        return result;
    }

    @Override
    public Drawable build() {
        return readParagraph();
    }
}
