package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.Queue;

/**
 * Reads the tree nodes of a loaded file by object id, for the readers.
 */
interface INodeSource {
    /**
     * Gets the ids of the root objects.
     */
    Iterable<ObjectId> getChildIds();

    /**
     * Reads up to count nodes whose ids are taken off the queue, keeping those of the given types.
     */
    IGenericList<Drawable> readNodes(Queue<ObjectId> nodeQueue, ObjectId containerId, long count, long... types);

    /**
     * Reads the node with the given id when its type is one of the given types.
     */
    boolean tryReadNodeOfKind(ObjectId nodeHandle, Drawable[] element, ObjectId containerHandle, long... types);

    /**
     * Gets the pages (one per revision read) of the page with the given id.
     */
    IGenericList getPages(ObjectId objectId);

    /**
     * Reads a file data object.
     */
    ParseResult readFileContainer(ObjectId objectId);

    /**
     * Reads the paragraph style with the given id.
     */
    boolean tryReadContainerNode(ObjectId nodeHandle, ObjectId containerHandle, ParagraphStyleObject[] paragraphStyle);
}
