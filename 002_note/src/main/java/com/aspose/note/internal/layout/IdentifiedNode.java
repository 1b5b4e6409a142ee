package com.aspose.note.internal.layout;

/**
 * Base of the document tree nodes: a node type code and the id of the node in the file.
 */
public abstract class IdentifiedNode<TId> implements Drawable
{
	/**
	 * Fixed at construction. Only the node id can change afterwards.
	 */
	private final int type;
	private TId nodeId;

	protected IdentifiedNode(int type, TId nodeId)
	{
		this.type = type;
		this.nodeId = nodeId;
	}

	@Override
	public int getType()
	{
		return type;
	}

	public TId getNodeId()
	{
		return nodeId;
	}

	public void setNodeId(TId value)
	{
		nodeId = value;
	}
}
