/*
 * Node contract that exposes the list of tags attached to the node.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.List;

public interface ITaggable extends INode {
    List<ITag> getTags();
}
