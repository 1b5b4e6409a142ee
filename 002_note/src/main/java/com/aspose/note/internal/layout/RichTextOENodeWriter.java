/*
 * Serializes a ParagraphProperties4 into a property list and a parallel list of object references,
 * then stores them as a rich text node under the node's own id. Nested style and run nodes are
 * written through their own writers as they are met, before this node's entry is put. References
 * are gathered in the order the reference-bearing properties are added: default style, then runs,
 * then children. That order has to stay matched with the reader, which takes references from one
 * queue as it walks the properties.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class RichTextOENodeWriter extends BlockWriter<ParagraphProperties4> {
    public RichTextOENodeWriter(ObjectWriter writer) {
        super(writer);
    }

    @Override
    public void write(ParagraphProperties4 node) {
        List<ObjectId> refs = new List<ObjectId>();
        List<Property> properties = new List<Property>();

        // This must come first so that the style's reference leads the refs list, matching the
        // position of property 0x342C.
        addStyleRef(properties, refs, node.getDefaultStyle());
        addTabStops(properties, refs, node.getTabStops(), node.getTabPositions());
        // The transform is always written, even when it still holds the Buffer that the node was
        // constructed with.
        properties.addItem(PropertyFactory.createDouble(0x1D7A, node.getTransform()));
        addValue(properties, 0x1C84, node.getRightIndent());
        addValue(properties, 0x1C3E, node.getLeftIndent());

        // A zero level is left out, so a reader that finds no 0x3477 keeps the default byte value
        // of 0.
        if (Casts.unbox(Byte.valueOf(node.getOutlineLevel()), Casts.BYTE) != 0 ) {
            properties.addItem(PropertyFactory.createByte(0x3477, node.getOutlineLevel()));
        }

        addBoolean(properties, 0x1CDE, node.getMirrorIndents());
        addBoolean(properties, 0x1C00, node.getRightToLeft());
        addBoolean(properties, 0x1C88, node.getHyphenate());
        addBoolean(properties, 0x1D0C, node.getSuppressLineNumbers());
        addBoolean(properties, 0x1CB4, node.getAutoSpace());
        addBoolean(properties, 0x1CB5, node.getKinsoku());
        addBoolean(properties, 0x1C87, node.getWidowControl());
        // The int indent level is emitted through createShort.
        properties.addItem(PropertyFactory.createShort(0x1CFE, node.getIndentLevel()));

        // The string properties and the three spacings are written only when they are non-null, so
        // unset values leave no property behind.
        if (node.getBulletText() != null) {
            properties.addItem(PropertyFactory.createString(node.getBulletText()));
        }
        if (node.getLabel() != null) {
            properties.addItem(PropertyFactory.createUnicodeString(0x1C22, node.getLabel()));
        }
        if (node.getLineSpacingExact() != null) {
            properties.addItem(PropertyFactory.createFloat(0x3430, node.getLineSpacingExact().floatValue()));
        }
        if (node.getSpaceBefore() != null) {
            properties.addItem(PropertyFactory.createFloat(0x342E, node.getSpaceBefore().floatValue()));
        }
        if (node.getSpaceAfter() != null) {
            properties.addItem(PropertyFactory.createFloat(0x342F, node.getSpaceAfter().floatValue()));
        }

        // Children are written last, so any references they add come after those of the style and
        // the runs.
        this.writeChildren(properties, refs, node.getChildren());
        // The entry goes out only after every nested node has already been written.
        this.getWriter().putEntry(new PropertyList(properties), node.getNodeId(), NodeTypeIds.RICH_TEXT_OE_NODE, refs);
    }

    private void addStyleRef(List<Property> properties, List<ObjectId> refs, ParagraphStyleObject style) {
        if (style == null) {
            return;
        }

        // The property carries no payload and only marks that a style reference is present; the
        // style's id goes into refs at the same step.
        properties.addItem(PropertyFactory.createEmpty(0x342C));

        refs.addItem(style.getNodeId());
        new ParagraphStyleObjectWriter(this.getWriter()).write(style);
    }

    private void addTabStops(List<Property> properties, List<ObjectId> refs, IGenericList<ParagraphStyleObjectForText> tabStops, int[] tabPositions) {
        // With no runs, nothing is written, including the run start positions, even if that array
        // is non-empty.
        if (tabStops.size() == 0) {
            return;
        }

        // The count written here is what the reader later passes to readNodes as the number of
        // nodes to resolve.
        properties.addItem(PropertyFactory.createCount(0x1E13, Casts.castToType(tabStops.size(), Casts.INT32)));

        for (ParagraphStyleObjectForText tab : tabStops) {
            refs.addItem(tab.getNodeId());
            new ParagraphStyleObjectForTextWriter(this.getWriter()).write(tab);
        }

        // Start positions are written only alongside at least one run and only when the array is
        // non-empty.
        if (tabPositions.length > 0 ) {
            properties.addItem(PropertyFactory.createIntArray(0x1E12, tabPositions));
        }
    }
}
