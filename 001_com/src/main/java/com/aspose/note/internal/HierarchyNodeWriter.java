/*
 * Shared helpers for writers of hierarchy nodes. Each helper appends a property for a child or
 * child list to the caller's property list and appends each child's handle to the caller's handle
 * list. It then writes the child through that child's own writer on the same RecordWriter. Every
 * helper returns without touching either list when the child is null or the collection is empty,
 * so an absent child leaves no property behind. Mixed collections are dispatched on getLength,
 * which TypedNode defines as the node type, and a value with no case throws
 * NotImplementedException.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotImplementedException;

abstract class HierarchyNodeWriter<THierarchyNode extends SizeProvider> extends ContextBuilderBase<THierarchyNode, RecordWriter> {

    protected HierarchyNodeWriter(RecordWriter builder) {
        super(builder);
    }

    /**
     * Adds an empty property tagged with targetId, writes the node, then records its key. A null
     * node leaves both lists unchanged.
     */
    protected void writeOptionalNode(List<Property> properties, List<ObjectHandle> handles, StyleNameRecord node, int targetId) {
        if (node == null) {
            return;
        }

        properties.addItem(RecordFactory2.emptyProperty(targetId));
        new StyleNameWriter(getBuilder()).build(node);
        handles.addItem(node.getNodeKey());
    }

    protected void writeNodeList(List<Property> properties, List<ObjectHandle> handles, NodeCollection children) {
        if (children.getCount() == 0) {
            return;
        }

        // The property carries the child count and is written before any child; for three children
        // it is an int32 property with value 3 under id 7199.
        properties.addItem(RecordFactory2.int32Property(7199, Casts.convert(Integer.valueOf(children.getCount()), Casts.INT32)));

        for (SizeProvider child : children) {
            // getLength acts as the node type here: each case casts the child to the class it
            // names and uses the matching writer. Types 9, 20, 21 and 22 are handled, and any
            // other throws. By then the count property and any earlier handles are already in the
            // lists.
            switch (child.getLength()) {
                default:
                    throw new NotImplementedException();
                case 9:
                    ShapeProperties2 sp2 = Casts.castAs(child, ShapeProperties2.class);
                    handles.addItem(sp2.getNodeKey());
                    new ShapePropertiesWriter(getBuilder()).build(sp2);
                    break;
                case 20:
                    RichTextNode rtn = Casts.castAs(child, RichTextNode.class);
                    handles.addItem(rtn.getNodeKey());
                    new RichTextNodeWriter(getBuilder()).build(rtn);
                    break;
                case 21:
                    TextFormat tf = Casts.castAs(child, TextFormat.class);
                    handles.addItem(tf.getNodeKey());
                    new TextFormatWriter(getBuilder()).build(tf);
                    break;
                case 22:
                    TextStyle ts = Casts.castAs(child, TextStyle.class);
                    handles.addItem(ts.getNodeKey());
                    new TextStyleWriter(getBuilder()).build(ts);
                    break;
            }
        }
    }

    protected void writeChildNodes(List<Property> properties, List<ObjectHandle> handles, SizeProviderCollection children) {
        if (children.getCount() == 0) {
            return;
        }

        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(children.getCount()), Casts.INT32)));

        for (SizeProvider child : children) {
            // Only types 1 and 3 are accepted here. Type 3 goes through TextShapeWriter, the same
            // writer that writeTwoByteList uses for every child.
            switch (child.getLength()) {
                default:
                    throw new NotImplementedException();
                case 1:
                    GroupStyle gs = Casts.castAs(child, GroupStyle.class);
                    handles.addItem(gs.getNodeKey());
                    new GroupStyleWriter(getBuilder()).build(gs);
                    break;
                case 3:
                    ShapeProperties tn = Casts.castAs(child, ShapeProperties.class);
                    handles.addItem(tn.getNodeKey());
                    new TextShapeWriter(getBuilder()).build(tn);
                    break;
            }
        }
    }

    protected void writeTwoByteList(List<Property> properties, List<ObjectHandle> handles, ShapePropertiesList children) {
        if (children.getCount() == 0) {
            return;
        }

        // Uses the same count property id, 7200, as writeChildNodes, writeRefList and writeIdList.
        // Every child here is a ShapeProperties, so no type switch is needed.
        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(children.getCount()), Casts.INT32)));

        for (ShapeProperties child : children) {
            handles.addItem(child.getNodeKey());
            new TextShapeWriter(getBuilder()).build(child);
        }
    }

    protected void writeRefList(List<Property> properties, List<ObjectHandle> handles, ItemCollection children) {
        if (children.getCount() == 0) {
            return;
        }

        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(children.getCount()), Casts.INT32)));

        for (TextFormatRecord child : children) {
            handles.addItem(child.getNodeKey());
            new TextFormatRecordWriter(getBuilder()).build(child);
        }
    }

    protected void writeIdList(List<Property> properties, List<ObjectHandle> handles, OutlinePropertiesList children) {
        if (children.getCount() == 0) {
            return;
        }

        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(children.getCount()), Casts.INT32)));

        for (OutlineProperties child : children) {
            handles.addItem(child.getNodeKey());
            new OutlinePropertiesWriter(getBuilder()).build(child);
        }
    }

    /**
     * Writes the descriptor's bytes as a named blob in the given format instead of calling a child
     * writer. The same descriptor serves as the recorded handle and as the blob's key.
     */
    protected void writeLeafData(List<Property> properties, List<ObjectHandle> handles, int targetId, long format, ObjectDescriptor source) {
        if (source == null) {
            return;
        }

        properties.addItem(RecordFactory2.emptyProperty(targetId));
        handles.addItem(source.getDescriptor());
        getBuilder().writeNamedBlob(source.getDescriptor(), format, source.getName(), source.getBytes());
    }

    protected void writeListEntries(List<Property> properties, List<ObjectHandle> handles, IGenericList<EncryptionContext> children) {
        // Unlike the other helpers, this one also accepts a null list, and null and empty both
        // write nothing.
        if (children == null) {
            return;
        }

        if (children.size() <= 0) {
            return;
        }

        // ChildShapeEncoder receives the builder and the caller's own handles list and returns the
        // single property that is added for the whole group.
        properties.addItem(new ChildShapeEncoder(getBuilder(), handles).encodeShapeGroup(children));
    }
}
