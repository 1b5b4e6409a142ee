/*
 * Builds a tree of DirectedGroups from a parsed ContentLayout. buildShapes stores the layout in
 * shapes, which splitItem and extendSide then query. appendItems recursively nests each element
 * together with the items found beside it, alternating the orientation of the groups at each
 * level. flattenGroup then rebuilds every group's children bottom-up. When nested grouping is off
 * in the current ConversionContext settings, elements go into the root flat.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.NullElement;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PlanePointerList;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Collects shapes into one tree.
 */
public class ShapeBuilder {
	/**
	 * Every spatial query in this class searches this layout; buildShapes replaces it, so
	 * splitting depends on that call having run.
	 */
	private ContentLayout shapes;
	
	
	public ShapeBuilder() {
		this.shapes = new ContentLayout();
	}

	public DirectedGroup buildShapes(ContentLayout parsed) {
		if (parsed == null)
			return null;

		shapes = parsed;

		DirectedGroup root = new DirectedGroup(false);
		appendItems(root, shapes.selectFrom(0, false), false);
		root.removeEmptyGroups();
		flattenGroup(root);
		return root;
	}

	public void appendItems(DirectedGroup parent,
			PlanePointerList pointers, boolean vertical) {
		if (pointers == null)
			return;

		// Flat mode adds each element without detaching its pointer.
		if (!ConversionContext.current().getSettings()
				.isNestedGrouping()) {
			Iterator iterator = pointers.iterator();
			try {
				while (iterator.hasNext()) {
					parent.add(((PlanePointer) iterator.next()).getElement());
				}
			} finally {
				// Iterators that implement Disposable are released even if adding throws.
				if (iterator instanceof Disposable) {
					((Disposable) iterator).dispose();
				}
			}
			return;
		}

		Iterator iterator = pointers.iterator();
		try {
			while (iterator.hasNext()) {
				PlanePointer pointer = (PlanePointer) iterator.next();
				// get possible list of shapes inside
				DirectedGroup newElement = null;
				PlanePointerList newPointers = splitItem(pointer, pointers,
						vertical);

				// Elements with no candidates, and selected PictureItems, are placed directly and
				// detached. Any other element gets a new group of the opposite orientation, which
				// holds its candidates and then the element itself, unless the element is a
				// NullElement.
				boolean primpitive = newPointers.isEmpty()
						|| (pointer.getElement() instanceof PictureItem && ((PictureItem) pointer.getElement()).getSelected());
				if (primpitive) {
					// copy element
					parent.add(pointer.getElement());
					pointer.detach();
				} else {
					newElement = new DirectedGroup(!vertical);
					appendItems(newElement, newPointers, !vertical);
					parent.add(newElement);
				}

				// only copy shapes as children
				if (pointer.getElement() instanceof NullElement)
					continue;

				if (newElement != null) {
					newElement.add(pointer.getElement());
					pointer.detach();
				}
			}
		} finally {
			if (iterator instanceof Disposable) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Subgroups are rebuilt before the group that contains them.
	 */
	public void flattenGroup(DirectedGroup group) {
		if (group == null)
			return;

		for (PlanePointer pointer : group) {
			if (!(pointer.getElement() instanceof DirectedGroup))
				continue;

			flattenGroup((DirectedGroup) pointer.getElement());
		}

		reverseGroup(group);
	}

	/**
	 * Collects the child elements in iteration order and detaches them, clears empty groups, then
	 * installs the collected list as the new children.
	 */
	public void reverseGroup(DirectedGroup group) {
		if (group == null)
			return;

		List all = new List();
		for (PlanePointer pointer : group) {
			all.addItem(pointer.getElement());
			pointer.detach();
		}

		group.removeEmptyGroups();

		group.setChildren((java.util.List) all);
	}

	public PlanePointerList splitItem(PlanePointer pointer,
			PlanePointerList pointers, boolean vertical) {
		PlanePointerList result = collectSplit(pointer, pointers, vertical);

		if (vertical)
			return result;

		if (result.isEmpty())
			return result;

		boolean collectMore;
		// Each pass selects everything inside the box around the current result and the anchor,
		// restricted to pointers. A larger selection is kept only while it still leaves a pointer
		// out. For example, with six pointers, a result of 2 growing to 4 is kept and retried,
		// while a next selection of 6 is rejected and 4 is returned. Because the size grows
		// strictly, the loop ends.
		do {
			collectMore = false;

			// get bounding box of overlapping elements
			RectF bounding = result.getExtent().copy();

			// this may create new elements that were
			// skipped because they didn't overlap
			RectF.union(bounding.copy(),
					pointer.getElement().getRect().copy()).copyTo(bounding);

			PlanePointerList expanded = this.shapes.selectWithin(bounding
					.copy());
			if (expanded == null)
				return result;

			// keep only pointers from the given list
			expanded.retainAll(pointers);

			// replace with larger selection
			if (result.size() < expanded.size()
					&& expanded.size() < pointers
							.size()) {
				result = expanded;

				// there may be more elements?
				collectMore = true;
			}
		} while (collectMore);

		return result;
	}

	public PlanePointerList collectSplit(PlanePointer anchor,
			PlanePointerList initialList, boolean vertical) {

		PlanePointerList elements = new PlanePointerList();

		for (int i = 0; i < 2; i++) {
			// Orientation is flipped before each side is extended.
			elements.appendAll(extendSide(anchor, initialList,
							!vertical, i));
		}

		return elements;
	}

	/**
	 * Returns null if anchor or initialList is null. The vertical reach spans the whole layout
	 * height. The horizontal reach is the distance between the anchor's edge and the extent's
	 * edge; for example, an extent left of 10 and an anchor left of 40 give a reach of 30.
	 */
	public PlanePointerList extendSide(PlanePointer anchor,
			PlanePointerList initialList, boolean vertical, int trigger) {
		if (initialList == null || anchor == null)
			return null;

		PlanePointerList expanded;

		if (vertical) {
			// Vertical
			if (trigger == 0) {
				expanded = shapes.selectForwardOf(anchor, 0,
						shapes.getBounds().getHeight());
			} else {
				expanded = shapes.selectBackwardOf(anchor, 0,
						shapes.getBounds().getHeight());
			}
		} else {
			// Horizontal
			RectF bounding = initialList.getExtent().copy();

			if (trigger == 0) {
				expanded = shapes.selectAdjacentBefore(anchor,
						ColorMath.abs(bounding.getLeft()
								- anchor.getElement().getRect().getLeft()), 0);
			} else {
				expanded = shapes.selectAdjacentAfter(anchor,
						ColorMath.abs(anchor.getElement().getRect().getRight()
								- bounding.getRight()), 0);
			}
		}

		// filterNearby returns the candidates outside the anchor's row or column, so removing them
		// keeps only the ones in line with it.
		expanded.removeAll(filterNearby(anchor, vertical, expanded));

		// keep only pointers from the initial list
		expanded.retainAll(initialList);

		if (!expanded.isEmpty()) {
			adjustEdge(expanded, vertical, trigger);
		}
		return expanded;
	}

	public void adjustEdge(PlanePointerList candidates,
			boolean vertical, int trigger) {
		if (candidates == null)
			return;

		// sortBy receives an edge code chosen by orientation and side, with the flag true for
		// trigger 0.
		boolean direction = trigger == 0;
		int edge;

		// choose appropriate side
		if (vertical) {
			edge = trigger == 0 ? 4 : 3;
		} else {
			edge = trigger == 0 ? 2 : 1;
		}
		candidates.sortBy(edge, direction);
	}

	/**
	 * Returns the objects that do not intersect the center's column when vertical is true, or its
	 * row otherwise; null objects give null.
	 */
	public static PlanePointerList filterNearby(
			PlanePointer center, boolean vertical, PlanePointerList objects) {
		if (objects == null)
			return null;
		PlanePointerList list = new PlanePointerList();
		for (PlanePointer object : objects) {
			if (vertical ? FloatComparison.intersectsColumn(
					object.getElement(), center.getElement()) : FloatComparison.intersectsRow(
					object.getElement(), center.getElement())) {
				continue;
			}
			list.add(object);
		}
		return list;
	}
}
