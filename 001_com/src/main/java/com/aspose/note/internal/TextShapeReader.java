/*
 * Rebuilds a ShapeProperties from a stored object. Scalar properties map to setters, while list
 * and color properties take child handles from a queue built from the descriptor's children. Every
 * reference property drains that one queue in the order the properties appear, so the handle order
 * written by TextShapeWriter must follow its property order. Property ids without a case are
 * skipped.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

import java.util.Iterator;

class TextShapeReader extends ElementReader {
    public TextShapeReader(RevisionEntry entry, ObjectGraphWalker walker, ObjectHandle id) {
        super(entry, walker, id);
    }

    public ShapeProperties readShape() {
        // This queue is shared by all reference cases below, each of which takes handles from the
        // front, so a case that reads no handles leaves them for later ones.
        Queue<ObjectHandle> context = new Queue<ObjectHandle>(getDescriptor().getChildren());
        ShapeProperties style = new ShapeProperties(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7171:
                    style.setAlignment(PropertyConverter.getByte(property));
                    break;
                case 7199:
                    // Shape style members may be any of four record types. The property's integer
                    // value and the queue go to collectReachable, and the results are added in the
                    // order they are returned.
                    for (Iterator iterator = getContext().collectReachable(context, getOwner(), property.getIntegerValue(),
                            393230L, 393250L, 393233L, 393269L).iterator(); iterator.hasNext(); ) {
                        SizeProvider child = (SizeProvider) iterator.next();
                        style.getShapeStyle().add(child);
                    }
                    break;
                case 7200:
                    // Line style accepts the group (393241) and text-shape (393229) record types
                    // the writers in this package emit, plus the type used for the color
                    // references below.
                    for (Iterator iterator = getContext().collectReachable(context, getOwner(), property.getIntegerValue(),
                            393241L, 393229L, 1179649L).iterator(); iterator.hasNext(); ) {
                        SizeProvider child = (SizeProvider) iterator.next();
                        style.getLineStyle().add(child);
                    }
                    break;
                case 7206:
                    // Only one record type is collected here, and each result is cast to
                    // CellProperties. TextShapeWriter stores the entry count as this property's
                    // value.
                    for (Iterator iterator = getContext().collectReachable(context, getOwner(), property.getIntegerValue(),
                            393234L).iterator(); iterator.hasNext(); ) {
                        SizeProvider child = (SizeProvider) iterator.next();
                        style.getChildren().addItem((CellProperties) child);
                    }
                    break;
                case 7220:
                    style.setVisible(PropertyConverter.getBool(property));
                    break;
                case 7643:
                    style.setHidden(PropertyConverter.getBool(property));
                    break;
                case 7574:
                    style.setLocked(PropertyConverter.getBool(property));
                    break;
                case 7436:
                    style.setSelected(PropertyConverter.getBool(property));
                    break;
                case 7346:
                    style.setEnabled(PropertyConverter.getBool(property));
                    break;
                case 7371:
                    style.setOpacity(PropertyConverter.getFloat(property));
                    break;
                case 7348:
                    style.setFlipped(PropertyConverter.getBool(property));
                    break;
                case 7546:
                    style.setTransform(PropertyConverter.getDateTime(property).H());
                    break;
                case 7544: {
                    // A one-element array serves as the out parameter of canReach. One handle is
                    // dequeued whether or not it resolves, so an unreachable color still uses up
                    // its slot and the fill color stays null.
                    SizeProvider[] color = {null};
                    if (getContext().canReach(context.dequeue(), color, getOwner(), 1179649L)) {
                        style.setFillColor((StyleNameRecord) color[0]);
                    }
                }
                break;
                case 7545: {
                    SizeProvider[] color = {null};
                    // Same pattern as the fill color, applied to the stroke.
                    if (getContext().canReach(context.dequeue(), color, getOwner(), 1179649L)) {
                        style.setStrokeColor((StyleNameRecord) color[0]);
                    }
                }
                break;
                case 7433:
                    style.setBounds(PropertyConverter.getDateTime(property).H());
                    break;
            }
        }
        return style;
    }


    @Override
    public SizeProvider build() {
        return readShape();
    }
}
