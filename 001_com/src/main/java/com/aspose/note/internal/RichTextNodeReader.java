package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

/**
 * Builds a RichTextNode from the property set of one revision entry. Property ids not listed in
 * the switch are ignored.
 */
class RichTextNodeReader extends ElementReader {
    public RichTextNodeReader(RevisionEntry entry, ObjectGraphWalker graph, ObjectHandle key) {
        super(entry, graph, key);
    }

    @Override
    public ObjectNode readNode() {
        return read();
    }

    public RichTextNode read() {
        // Referenced object ids are consumed as a queue in property order. The child list, header
        // and style properties all draw from this queue, so their order must match the order in
        // which the writer added the ids.
        final Queue<ObjectHandle> objectIds = new Queue<ObjectHandle>(getEntry().getChildren());
        final RichTextNode result = new RichTextNode(getEntry().getParent());
        for (final PropertyValue p : getEntry().getContext().getProperties()) {
            // A property that is absent leaves its field at the default: false, 0, null, or the
            // empty break point array.
            switch (p.getPropertyId().getValue()) {
                case 7168: {
                    result.setSelected(PropertyConverter.getBool(p));
                    break;
                }
                case 7202: {
                    result.setFontName(PropertyConverter.getUnicodeString(p));
                    break;
                }
                case 7546: {
                    result.setLayout(PropertyConverter.getDateTime(p).copy());
                    break;
                }
                case 7230: {
                    result.setLeftBorder(PropertyConverter.getAnchor(p));
                    break;
                }
                case 7300: {
                    result.setRightBorder(PropertyConverter.getAnchor(p));
                    break;
                }
                case 7303: {
                    result.setUnderlined(PropertyConverter.getBool(p));
                    break;
                }
                case 7304: {
                    result.setStrikethrough(PropertyConverter.getBool(p));
                    break;
                }
                case 7348: {
                    result.setReadOnly(PropertyConverter.getBool(p));
                    break;
                }
                case 7349: {
                    result.setHidden(PropertyConverter.getBool(p));
                    break;
                }
                case 7390: {
                    result.setCollapsed(PropertyConverter.getBool(p));
                    break;
                }
                case 7422: {
                    result.setLevel(PropertyConverter.getInt(p));
                    break;
                }
                case 7436: {
                    result.setLocked(PropertyConverter.getBool(p));
                    break;
                }
                case 7574: {
                    result.setBold(PropertyConverter.getBool(p));
                    break;
                }
                case 7643: {
                    result.setItalic(PropertyConverter.getBool(p));
                    break;
                }
                case 7698: {
                    result.setBreakPoints(PropertyConverter.getIntArray(p));
                    break;
                }
                case 7699: {
                    // The property value is the child count written by RichTextNodeWriter.
                    // Children are appended in the order they are reached.
                    for (final ObjectNode n : this.getGraph().collectReachable(objectIds, this.getHandle(), p.getLongValue(), 1179725L)) {
                        result.getChildren().addItem((TextFormat2) n);
                    }
                    break;
                }
                case 13356: {
                    final ShapeStyle[] style = {null};
                    // Exactly one id is always dequeued, even when it is not linked, so later
                    // properties stay aligned with the queue. If it is not linked, the header
                    // stays null.
                    if (this.getGraph().isLinked(objectIds.dequeue(), this.getHandle(), style)) {
                        result.setHeader(style[0]);
                        break;
                    }
                    break;
                }
                case 13358: {
                    result.setLeftMargin(PropertyConverter.getFloat(p));
                    break;
                }
                case 13359: {
                    result.setTopMargin(PropertyConverter.getFloat(p));
                    break;
                }
                case 13360: {
                    result.setRightMargin(PropertyConverter.getFloat(p));
                    break;
                }
                case 13430: {
                    result.setVisible(PropertyConverter.getBool(p));
                    break;
                }
                case 13431: {
                    result.setAlignment(PropertyConverter.getByte(p));
                    break;
                }
                case 13464: {
                    result.setData(PropertyConverter.toObject(p));
                    break;
                }
                case 13449: {
                    result.setStyles(new ShapeListReader(p, this.getGraph(), objectIds, this.getHandle()).readShapes());
                    break;
                }
            }
        }
        return result;
    }
}
