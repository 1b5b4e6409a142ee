/*
 * Rebuilds a RichTextNode from the element descriptor. read creates the node under the
 * descriptor's parent key, then walks the stored properties once, switching on each property index
 * to set the matching field. Child object ids come from one queue filled from the descriptor's
 * children, and the header, text run and style cases take ids from it in property order. build
 * only forwards to read so the node can be returned as a SizeProvider.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class RichTextNodeReader extends ElementReader {
    public RichTextNodeReader(RevisionEntry entry, ObjectGraphWalker graph, ObjectHandle key) {
        super(entry, graph, key);
    }

    @Override
    public SizeProvider build() {
        return read();
    }

    public RichTextNode read() {
        // A single queue shared by cases 7699, 13356 and 13449, so ids are consumed in the order
        // their properties appear; this must match the order in which RichTextNodeWriter appended
        // them.
        final Queue<ObjectHandle> objectIds = new Queue<ObjectHandle>(getDescriptor().getChildren());
        final RichTextNode result = new RichTextNode(getDescriptor().getParent());
        // Indexes with no case are skipped; a repeated scalar property overwrites the earlier
        // value, while a repeated 7699 appends more runs.
        for (final Property p : getDescriptor().getContext().getProperties()) {
            switch (p.getId().getIndex()) {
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
                    // Passes the queue and the count from p.getIntegerValue() to collectReachable;
                    // each returned node is cast to TextRunFormat, so a node of another type
                    // throws ClassCastException.
                    for (final SizeProvider n : this.getContext().collectReachable(objectIds, this.getOwner(), p.getIntegerValue(), 1179725L)) {
                        result.getChildren().addItem((TextRunFormat) n);
                    }
                    break;
                }
                case 13356: {
                    final ShapeStyle[] style = {null};
                    // The id is dequeued whether or not it links to a style, which keeps the queue
                    // aligned with the writer, which adds exactly one id with property 13356.
                    // isLinked reports the style through the one-element array.
                    if (this.getContext().isLinked(objectIds.dequeue(), this.getOwner(), style)) {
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
                    result.setText(PropertyConverter.getAnsiString(p));
                    break;
                }
                case 13449: {
                    // Receives the same queue, so any ids it consumes follow those taken by
                    // earlier properties.
                    result.setStyles(new ShapeListReader(p, this.getContext(), objectIds, this.getOwner()).readShapes());
                    break;
                }
            }
        }
        return result;
    }
}
