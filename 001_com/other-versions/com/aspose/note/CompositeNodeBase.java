package com.aspose.note;

import com.aspose.note.system.collections.Generic.List;

/**
 * Represents a composite node that can have child nodes.
 */
public abstract class CompositeNodeBase extends Node implements ICompositeNode
{
	protected CompositeNodeBase(int nodeType)
	{
		super(nodeType);
	}

	protected CompositeNodeBase(Document document, int nodeType)
	{
		super(document, nodeType);
	}

	/**
	 * Returns a list of only those child nodes that are of the specified type.
	 */
	abstract <T extends Node> List<T> getChildNodesInternal(Class<T> type);

	/**
	 * Returns a list of child nodes of the given node type.
	 */
	abstract List<Node> getChildNodesInternal(int nodeType);
}
