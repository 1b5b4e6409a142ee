/*
 * Builds a ShapeProperties2 from a stored object's properties by switching on each index; fields
 * whose indexes are absent or unknown are left untouched. Scalars go through PropertyConverter,
 * and two byte-array properties are split into structured values. Nested objects come from the
 * child-handle queue: OutlineProperties of kind 393251 for 7200, and encryption items through
 * ShapeListReader for 13449, both drawing on the same queue.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Queue;

class ShapePropertiesReader extends ElementReader {
    public ShapePropertiesReader(RevisionEntry entryCursor, ObjectGraphWalker dataCursor, ObjectHandle node) {
        super(entryCursor, dataCursor, node);
    }

    public ShapeProperties2 readShapeProperties() {
        Queue<ObjectHandle> queue = new Queue<ObjectHandle>(getDescriptor().getChildren());
        // The shape takes the descriptor's parent handle as its id.
        ShapeProperties2 shape = new ShapeProperties2(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7200:
                    // Each collected node is cast to OutlineProperties, so only such nodes are
                    // expected under kind 393251.
                    for (SizeProvider outlineProperties : getContext().collectReachable(queue, getOwner(), property.getIntegerValue(), 393251L)) {
                        shape.getAttributes().add((OutlineProperties) (outlineProperties));
                    }
                    break;
                case 7230:
                    shape.setStartMarker(PropertyConverter.getAnchor(property));
                    break;
                case 7300:
                    shape.setEndMarker(PropertyConverter.getAnchor(property));
                    break;
                case 7511:
                    shape.setLeft(PropertyConverter.getInt(property));
                    break;
                case 7512:
                    shape.setTop(PropertyConverter.getInt(property));
                    break;
                case 7518:
                    shape.setVisible(PropertyConverter.getBool(property));
                    break;
                case 7526:
                    // first byte holds the value count, followed by 4-byte floats
                    byte[] data = PropertyConverter.getByteArray(property);
                    // An empty array leaves geometry unset. Otherwise data must hold 1 + 4 × count
                    // bytes: a count of 2 reads floats at offsets 1 and 5 of a 9-byte array.
                    if (data.length > 0) {
                        byte length = data[0];
                        // The count byte is turned into an int through Casts.BYTE before it sizes
                        // the array.
                        float[] values = new float[Casts.castToInt(length, Casts.BYTE)];
                        for (int i = 0; i < Casts.castToInt(length, Casts.BYTE); i++) {
                            values[i] = BitConverter.toSingle(data, i * 4 + 1);
                        }
                        shape.setGeometry(new ByteFloatsPair(length, values));
                    }
                    break;
                case 7546:
                    shape.setTransform(PropertyConverter.getDateTime(property).copy());
                    break;
                case 7549:
                    // first byte is the tag, the rest is the payload
                    byte[] raw = PropertyConverter.getByteArray(property);
                    // Fewer than two bytes leaves fill data unset; raw {5, 10, 20} gives tag 5
                    // with payload {10, 20}.
                    if (raw.length >= 2) {
                        byte[] nodes = new byte[raw.length - 1];
                        ArrayConverter.copy(ArrayConverter.toArray(raw), 1, ArrayConverter.toArray(nodes), 0, raw.length - 1);
                        shape.setFillData(new TaggedBytes(raw[0], nodes));
                    }
                    break;
                case 7574:
                    shape.setLocked(PropertyConverter.getBool(property));
                    break;
                case 13449:
                    // Shares queue with the 7200 case, so both read from one pool of child
                    // handles.
                    shape.setItems(new ShapeListReader(property, getContext(), queue, getOwner()).readShapes());
                    break;
                default:
                    break;
            }
        }
        return shape;
    }

    @Override
    public SizeProvider build() {
        return (readShapeProperties());
    }
}
