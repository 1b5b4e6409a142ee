/*
 * Interface for nodes whose children can be listed, filtered by a requested node type.
 */
package com.aspose.note;

import java.util.List;

public interface ICompositeNode {
    <T1 extends INode> List<T1> getChildNodes(Class<T1> nodeType);
}
