package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.Queue;

/**
 * Looks up, matches and checks compatibility of nodes by ObjectId.
 */
interface NodeSource2 {
    // <summary>
    // Gets the nodes.
    // </summary>
    // <value>The nodes.
    // </value>
    Iterable<ObjectId> getNodes();

    // <summary>
    // Finds the nodes.
    // </summary>
    IGenericList<Drawable> findNodes(Queue<ObjectId> ids, ObjectId last, long align, long... types);

    // <summary>
    // Matches the nodes.
    // </summary>
    // <param name="nodes">                    The nodes.</param>
    // <param name="preferredNodeHandlerType"> The preferred node handler type.
    // </param>
    boolean matchNodes(ObjectId nodeType, Drawable[] nodes, ObjectId objectId, long... preferredNodeHandlerType);

    // 获取当前结点的所有子结点
    IGenericList<ConversionContext> getChildren(ObjectId id);

    // <summary>
    // Gets the container.
    // </summary>
    // <param name="objectId">The node id.
    // </param>
    // <returns>The container.
    // </returns>
    ParseResult getContainer(ObjectId objectId);

    // <summary>
    // Determines whether the specified current node is compatible.
    // </summary>
    // <param name="objectId">        The node id.</param>
    // <param name="containerId">     The container node id.</param>
    // <param name="compatibleTypes"> Compatible types</param>
    boolean isCompatible(ObjectId objectId, ObjectId containerId, ParagraphStyle2[] compatibleTypes);
}
