/*
 * Builds a TextStyle from one descriptor. Every property in the descriptor's context is matched by
 * id to a field, and ids not listed are ignored. Object-valued entries are not stored in the
 * property itself. They are taken from a queue of the descriptor's child handles, in the order the
 * referencing properties appear. build returns the same result as readTextStyle.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class TextStyleReader extends ElementReader {
    public TextStyleReader(RevisionEntry revision, ObjectGraphWalker walker, ObjectHandle descriptor) {
        super(revision, walker, descriptor);
    }

    @Override
    public SizeProvider build() {
        return readTextStyle();
    }

    public TextStyle readTextStyle() {
        // Children are handed out first come, first served; e.g. with children [A, B] and
        // properties 7231 then 7579, font gets A and background gets B, while the reverse property
        // order swaps them.
        Queue<ObjectHandle> nodesToClose = new Queue<ObjectHandle>(getDescriptor().getChildren());
        // The style is keyed by the descriptor's parent handle, not by the descriptor itself.
        TextStyle style = new TextStyle(getDescriptor().getParent());
        // If an id repeats, the later property overwrites the earlier value.
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7230:
                    style.setFillColor(PropertyConverter.getAnchor(property));
                    break;
                case 7300:
                    style.setLineColor(PropertyConverter.getAnchor(property));
                    break;
                case 7189:
                    style.setOffsetY(PropertyConverter.getFloat(property));
                    break;
                case 7188:
                    style.setOffsetX(PropertyConverter.getFloat(property));
                    break;
                case 7195:
                    style.setLeftMargin(PropertyConverter.getFloat(property));
                    break;
                case 7196:
                    style.setRightMargin(PropertyConverter.getFloat(property));
                    break;
                case 7357:
                    style.setBold(PropertyConverter.getBool(property));
                    break;
                case 7574:
                    style.setItalic(PropertyConverter.getBool(property));
                    break;
                case 7643:
                    style.setUnderline(PropertyConverter.getBool(property));
                    break;
                case 7231: {
                    // With no child left, the font stays null and no exception is raised.
                    if (nodesToClose.size() > 0) {
                        ObjectHandle nextNode = nodesToClose.dequeue();
                        style.setFont(getContext().getInfo(nextNode));
                    }
                    break;
                }
                case 7227:
                    style.setFontSize(PropertyConverter.getInt(property));
                    break;
                case 7422:
                    style.setLineSpacing(PropertyConverter.getInt(property));
                    break;
                case 7460:
                    style.setAlignment(PropertyConverter.getInt(property));
                    break;
                case 7579: {
                    if (nodesToClose.size() > 0) {
                        ObjectHandle nextNode = nodesToClose.dequeue();
                        style.setBackground(getContext().getInfo(nextNode));
                    }
                    break;
                }
                case 13517:
                    style.setWidth(PropertyConverter.getFloat(property));
                    break;
                case 13518:
                    style.setHeight(PropertyConverter.getFloat(property));
                    break;
                case 7580:
                    style.setHyperlinkUrl(PropertyConverter.getUnicodeString(property));
                    break;
                case 7581:
                    style.setHyperlinkTitle(PropertyConverter.getUnicodeString(property));
                    break;
                case 7546:
                    style.setMatrix(PropertyConverter.getDateTime(property).copy());
                    break;
                case 7202: {
                    style.setFontName(PropertyConverter.getUnicodeString(property));
                    break;
                }
                case 13449: {
                    // The list reader gets the same queue, so tab stop entries can take children
                    // that a later 7231 or 7579 would otherwise receive.
                    style.setTabStops(new ShapeListReader(property, getContext(), nodesToClose, getOwner()).readShapes());
                    break;
                }
                case 7724: {
                    style.setVisible(PropertyConverter.getBool(property));
                    break;
                }
            }
        }
        return style;
    }
}
