package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.fileformat.FileDataWrapper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Lays out a node's children and then applies the result for that node.
 */
interface LayoutHandler {
    // <summary>
    // Runs the layout children.
    // </summary>
    // <param name="propertyList">           The property list.</param>
    // <param name="nodeId">                 The node identifier.</param>
    // <param name="leftMargin">             The left margin.</param>
    // <param name="children">               The children.</param>
    // <param name="dependencies">           The dependencies.</param>
    // <param name="dependenciesWithHeaders">The node parent root dependencies.
    // </param>
    void layoutChildren(
            PropertyList propertyList,
            ObjectId nodeId,
            long leftMargin,
            IGenericList<ObjectId> children,
            IGenericList<ObjectId> dependencies,
            IGenericList<ObjectId> dependenciesWithHeaders);
    
    // <summary>
    // Applies the layout.
    // </summary>
    // <param name="nodeId">   The node identifier.</param>
    // <param name="minWidth"> The minimum width.</param>
    void applyLayout(ObjectId nodeId, long minWidth);
    
    /**
     * Bounds produced by the layout, to be read after applyLayout.
     */
    FileDataWrapper getBounds();
}
