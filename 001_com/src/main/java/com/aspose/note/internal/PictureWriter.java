/*
 * Writes a ParagraphListBlock as a record of kind 393277: padding under 7433, bounding box under
 * 7543, an optional list style under 7545, and the children. The handles gathered for the style
 * and for the children go in as the first and third lists of writeShapeWithThreeLists, with null
 * in between.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class PictureWriter extends HierarchyNodeWriter<ParagraphListBlock> {
    public PictureWriter(RecordWriter context) {
        super(context);
    }

    @Override
    public void build(ParagraphListBlock block) {
        List<ObjectHandle> objectIds = new List<ObjectHandle>();
        List<ObjectHandle> subNodes = new List<ObjectHandle>();
        List<Property> properties = (new List<Property>());
        properties.addItem(RecordFactory2.dateProperty(7433, block.getPadding().copy()));
        properties.addItem(RecordFactory2.timeProperty(7543, block.getBoundingBox().copy()));
        writeOptionalNode(properties, objectIds, block.getListStyle(), 7545);
        addObjectIdsWithDoubleCount(properties, subNodes, block.getChildren());
        getBuilder().writeShapeWithThreeLists(new RecordList(properties), block.getNodeKey(), 393277L, objectIds, null, subNodes);
    }
}
