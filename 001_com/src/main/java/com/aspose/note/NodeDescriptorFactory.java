/*
 * Turns a stored ItemNode into the descriptor of a notebook child.
 */
package com.aspose.note;

import com.aspose.note.internal.ItemNode;

interface NodeDescriptorFactory
{
    ChildNodeDescriptor createDescriptor(ItemNode tag);
}
