/*
 * Computes where a node's top-left corner sits. A page child whose parent is a Page uses its own
 * offsets plus the page margins. Any other node starts at the parent's margins, moves down by the
 * outer height of each previous sibling, and is then aligned horizontally.
 */
package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.FloatParser;

class NodePositions
{
	public static PointF getNodePosition(Node node)
	{
		PointF point = PointF.EMPTY.copy();

		if (node.getInternalParentNode() != null)
		{
			Margins pageMargins = node.getInternalParentNode().getMargins();

			point = new PointF(pageMargins.getLeft(), pageMargins.getTop());
		}

		Node previousNode = node;

		while ((previousNode = previousNode.getInternalPreviousSibling()) != null)
		{
			point.setY(point.getY() + previousNode.getOuterSize().getHeight());
		}

		// A parent width of zero skips alignment. Otherwise 1 centres the node and 2 right-aligns
		// it, clamped at 0: with a parent 200 wide and a node 80 wide, x grows by 60 or 120, and a
		// node wider than its parent adds nothing.
		if (node.getInternalParentNode() != null && !FloatParser.areEqual(node.getInternalParentNode().getInnerSize().getWidth(), 0))
		{
			switch (node.getAlignment())
			{
				case 1:
					point.setX(point.getX() + Math.max(0, (node.getInternalParentNode().getInnerSize().getWidth() - node.getInnerSize().getWidth()) / 2));
					break;
				case 2:
					point.setX(point.getX() + Math.max(0, node.getInternalParentNode().getInnerSize().getWidth() - node.getInnerSize().getWidth()));
					break;
			}
		}

		return point;
	}

	public static <T extends Node & IPageChildNode> PointF getPageChildPosition(T node)
	{
		if (node.getParentNode() != null && Casts.isInstance(node.getParentNode(), Page.class))
		{
			Margins pageMargins = node.getInternalParentNode().getMargins();

			return new PointF(node.getHorizontalOffset() + pageMargins.getLeft(), node.getVerticalOffset() + pageMargins.getTop());
		}

		return NodePositions.getNodePosition(node);
	}
}
