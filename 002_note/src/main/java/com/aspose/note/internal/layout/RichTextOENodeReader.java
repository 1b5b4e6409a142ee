/*
 * Decodes one stored rich text node into a ParagraphProperties4 by walking its property list once
 * and switching on each id. Scalar ids are decoded by PropertyValueReader and set directly. The
 * run formatting (0x1E13) and the paragraph style (0x342C) instead read referenced nodes through
 * the reference queue from getObjectRefs, so their position among the properties decides which
 * references they receive. Ids 0x3458 and 0x3499 go to processRecord, and every other unnamed id
 * goes to processRecordFor with the result. build returns the result of readParagraph.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class RichTextOENodeReader extends RecordHandler {
    public RichTextOENodeReader(ContentNodeInfo source, INodeSource store, ObjectId root) {
        super(source, store, root);
    }

    public ParagraphProperties4 readParagraph() {
        // The paragraph is keyed by the context's primary handle, so it keeps the id of the record
        // it came from.
        ParagraphProperties4 result = new ParagraphProperties4(getContext().getPrimaryHandle());

        for (Property prop : getContext().getOwner().getProperties()) {
            switch (prop.getPropertyType().getId()) {
                case 0x1C00:
                    result.setRightToLeft(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1C22:
                    result.setLabel(PropertyValueReader.readString(prop));
                    break;
                case 0x1C3E:
                    result.setLeftIndent(LineSpacing.fromProperty(prop));
                    break;
                case 0x1C84:
                    result.setRightIndent(LineSpacing.fromProperty(prop));
                    break;
                case 0x1C87:
                    result.setWidowControl(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1C88:
                    result.setHyphenate(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CB4:
                    result.setAutoSpace(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CB5:
                    result.setKinsoku(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CDE:
                    result.setMirrorIndents(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CFE:
                    // The 32-bit value read here is later written back by the writer through
                    // createShort.
                    result.setIndentLevel(PropertyValueReader.readInt32(prop));
                    break;
                case 0x1D0C:
                    result.setSuppressLineNumbers(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1D7A:
                    // setTransform passes the number through copy() before storing it.
                    result.setTransform(PropertyValueReader.readNumber(prop));
                    break;
                case 0x1D96:
                    result.setKeepWithNext(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1DDB:
                    result.setKeepLines(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1E12:
                    result.setTabPositions(PropertyValueReader.readInt32Array(prop));
                    break;
                case 0x1E13:
                    List<ParagraphStyleObjectForText> tabStops = result.getTabStops();
                    // The declared count is taken from getIntegerValue, and only the
                    // paragraph-style-for-text kind is accepted.
                    IGenericList<Drawable> values = getSource().readNodes(getObjectRefs(), getRevisionId(), prop.getIntegerValue(), NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT);
                    // an empty entry stands in when fewer tab stops were resolved than declared
                    if (values.size() != prop.getIntegerValue()) {
                        tabStops.addItem(new ParagraphStyleObjectForText(ObjectId.Empty));
                    }
                    for (Drawable value : values) {
                        tabStops.addItem((ParagraphStyleObjectForText)value);
                    }
                    break;
                case 0x342C:
                    ParagraphStyleObject[] item = new ParagraphStyleObject[] { null };
                    // dequeue happens before the read, so the reference is used up even when
                    // tryReadContainerNode fails, and the default style then stays null.
                    if (getSource().tryReadContainerNode(getObjectRefs().dequeue(), getRevisionId(), item)) {
                        result.setDefaultStyle(item[0]);
                    }
                    break;
                case 0x342E:
                    // These setters range-check the float, so a stored value below 0 or above
                    // 27777.777 throws IllegalArgumentException and stops the whole read.
                    result.setSpaceBefore(PropertyValueReader.readFloat(prop));
                    break;
                case 0x342F:
                    result.setSpaceAfter(PropertyValueReader.readFloat(prop));
                    break;
                case 0x3430:
                    result.setLineSpacingExact(PropertyValueReader.readFloat(prop));
                    break;
                case 0x3458:
                case 0x3499:
                    // Unlike the default branch, these two ids are processed without the paragraph
                    // being built.
                    processRecord(prop);
                    break;
                case 0x3476:
                    result.setVisible(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x3477:
                    // A value of 0 here matches the writer's rule of leaving out a zero level, so
                    // a round trip of level 0 gives the same result whether or not the property
                    // was present.
                    result.setOutlineLevel(PropertyValueReader.readByte(prop));
                    break;
                case 0x3489:
                    result.setChildren(readTags(prop));
                    break;
                case 0x3498:
                    // The 0x3498 text is read as an ANSI string into bulletText, while 0x1C22
                    // above holds the Unicode text in label.
                    result.setBulletText(PropertyValueReader.readAnsiString(prop));
                    break;
                default:
                    processRecordFor(result, prop);
                    break;
            }
        }

        return result;
    }

    @Override
    public Drawable build() {
        return this.readParagraph();
    }
}
