/*
 * Combines child lookup filtered by type with enumeration over children of type T.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;

public interface ICompositeNodeT<T extends INode> extends ICompositeNode, IGenericEnumerable<T> {
}
