package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

/**
 * Builds an image node (record 393233) from one record's property set. Property ids not listed in
 * the switch are ignored.
 */
class TextFormatReader extends ElementReader {
    public TextFormatReader(RevisionEntry revision, ObjectGraphWalker walker, ObjectHandle owner) {
        super(revision, walker, owner);
    }

    @Override
    public SizeProvider build() {
        return buildTextFormat();
    }

    public TextFormat buildTextFormat() {
        // The picture data and the tags take ids from this queue in property order.
        Queue<ObjectHandle> children = new Queue<ObjectHandle>(getDescriptor().getChildren());
        // The node key is the descriptor's parent handle.
        TextFormat image = new TextFormat(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            // A repeated id overwrites the earlier value. For 7231 and 13449, each occurrence also
            // takes ids from the queue.
            switch (property.getId().getIndex()) {
                case 7546:
                    // Stores a copy of the converted time.
                    image.setLastModifiedTime(PropertyConverter.getDateTime(property).copy());
                    break;
                case 7231:
                    // With no ids left the picture data stays null.
                    if (children.size() > 0) {
                        // getInfo resolves the next queued id, so a 13449 property that came
                        // earlier may already have taken ids.
                        image.setBrush(getContext().getInfo(children.dequeue()));
                    }
                    break;
                case 7195:
                    image.setSpaceBefore(PropertyConverter.getFloat(property));
                    break;
                case 7196:
                    image.setSpaceAfter(PropertyConverter.getFloat(property));
                    break;
                case 13517:
                    image.setLineSpacing(PropertyConverter.getFloat(property));
                    break;
                case 13518:
                    image.setMinimumHeight(PropertyConverter.getFloat(property));
                    break;
                case 7188:
                    image.setLeftMargin(PropertyConverter.getFloat(property));
                    break;
                case 7189:
                    image.setRightMargin(PropertyConverter.getFloat(property));
                    break;
                case 7357:
                    image.setBold(PropertyConverter.getBool(property));
                    break;
                case 7300:
                    image.setRightBorder(PropertyConverter.getAnchor(property));
                    break;
                case 7230:
                    image.setLeftBorder(PropertyConverter.getAnchor(property));
                    break;
                case 7227:
                    image.setCharacterSpacing(PropertyConverter.getInt(property));
                    break;
                case 7639:
                    image.setLanguage(PropertyConverter.getUnicodeString(property));
                    break;
                case 7768:
                    image.setFontName(PropertyConverter.getUnicodeString(property));
                    break;
                case 13449:
                    // ShapeListReader takes the same queue, so ids it uses are gone for a later
                    // 7231.
                    image.setTabStops(new ShapeListReader(property, getContext(), children, getOwner()).readShapes());
                    break;
            }
        }
        return image;
    }
}
