/*
 * Serializes a DrawingState into the RecordWriter's tables. The timestamp becomes time property
 * 7543, and the parent goes to writeOptionalNode under 7545 with the shared lists. The shape is
 * then stored under the node key and given offset 4.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class DrawingStateWriter extends HierarchyNodeWriter<DrawingState> {
    public DrawingStateWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(DrawingState state) {
        final List refs = new List();
        final List props = new List();

        props.addItem(RecordFactory2.timeProperty(7543, state.getTimestamp().copy()));
        writeOptionalNode(props, refs, state.getParent(), 7545);

        getBuilder().writeShapeWithList(new RecordList(props), state.getNodeKey(), 131140L, refs);
        getBuilder().writeOffset(state.getNodeKey(), 4);
    }
}
