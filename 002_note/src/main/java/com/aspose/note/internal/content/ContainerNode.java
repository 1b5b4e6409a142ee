package com.aspose.note.internal.content;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract node that may contain other nodes.
 */
public abstract class ContainerNode extends Item {

	/**
	 * Set to null by release; any later call on this node fails.
	 */
	private List<Item> children = new ArrayList<Item>();

	/**
	 * Visits only the children, in order; this node itself gets no callback.
	 */
	@Override
	public void accept(NodeVisitor visitor) {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).accept(visitor);
		}
	}

	/**
	 * Inserts a child node.
	 *
	 * @param index
	 *            the zero-relative position in the list at which to insert the
	 *            child node
	 * @param child
	 *            the child node to be inserted
	 */
	public void insertChild(int index, Item child) {
		// The parent is set before the insert, so if the index is out of range the child keeps
		// this parent while not being listed.
		child.setParent(this);
		children.add(index, child);
	}

	/**
	 * Appends a child node to the end of the children.
	 *
	 * @param child
	 *            the child node to be added
	 */
	public void addChild(Item child) {
		child.setParent(this);
		children.add(child);
	}

	/**
	 * Adds the children of the specified node to the children of the current
	 * node.
	 *
	 * @param sourceNode
	 *            the node whose children are added
	 */
	public void addChildrenFrom(ContainerNode sourceNode) {
		// Works from a snapshot array; addChild reassigns each child's parent but does not remove
		// it from sourceNode, so both nodes then list it.
		addChildren(sourceNode.children.toArray(new Item[0]));
	}

	/**
	 * Removes a child node.
	 *
	 * @param child
	 *            the child node to be removed
	 */
	public void removeChild(Item child) {
		// The lookup uses equals, and a child that is not present is ignored.
		int i = children.indexOf(child);

		if (i == -1) {
			return;
		}

		child.setParent(null);
		children.remove(i);
	}

	/**
	 * Adds a child node collection.
	 *
	 * @param childrenCollection
	 *            the child node collection to be added
	 */
	public void addChildren(Item[] childrenCollection) {
		for (int i = 0; i < childrenCollection.length; i++) {
			addChild(childrenCollection[i]);
		}
	}

	/**
	 * Clear children.
	 */
	public void clearChildren() {
		// Unlike removeChild this leaves each child's parent pointing here.
		children.clear();
	}

	/**
	 * Gets a child node at a specified index.
	 *
	 * @param index
	 *            the child node index
	 * @return the child node
	 */
	public Item getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	@Override
	public void release() {
		if (released) {
			return;
		}
		// Children are released before this node's own release.
		for (Item item : children) {
			item.release();
		}
		children.clear();
		children = null;
		super.release();
	}
}
