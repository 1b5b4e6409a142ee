/*
 * Turns a group of laid-out items into a tree of WrappedGroup nodes, each backed by a Slice built
 * from a rectangle's edges. toWrappedGroup first prunes empty nested groups and folds aligned
 * neighbours into group items. It then walks the remaining items in selection order and adds a
 * non-splittable separator slice for every positive gap between consecutive items. Nested
 * WrappedGroups are attached directly or wrapped, depending on their slice direction, and every
 * other item goes through addGroupItem, which uses previousGroup to fold overlapping items into
 * the last packed group.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.layout7.ElementMerger;
import com.aspose.note.internal.layout7.LooseElementFitter;
import com.aspose.note.internal.layout7.ElementCollector;
import com.aspose.note.internal.slicing.Slice;
import com.aspose.note.internal.slicing.Edge;
import com.aspose.note.internal.slicing.EdgeSplitter;

import java.util.Iterator;
import java.util.List;

/**
 * A group whose items are laid out either horizontally or vertically
 */
public class DirectedGroup extends Group
{
	private boolean horizontal;
	private static final float RATIO_LIMIT = 1.3f;
	/**
	 * Last wrapper made by addGroupItem; the next item that overlaps it horizontally by more than
	 * 1 unit joins it instead of getting its own slice. Nothing in this class clears it once set.
	 */
	private WrappedGroup previousGroup = null;
	private ContentLayout pendingGroup = null;
	
	/**
	 * @param includeX true if the group is laid out horizontally
	 */
	public DirectedGroup(boolean includeX)
	{
		super();
		this.horizontal = includeX;
	}
	
	/**
	 * Applies the grouping algorithm to the group, then returns the newly
	 * formed parts inside a WrappedGroup.
	 */
	public WrappedGroup toWrappedGroup()
	{
		removeEmptyGroups();
		// The root slice takes the direction opposite to isHorizontal, while the separator and
		// packed child slices take isHorizontal itself.
		Slice slice = createSlice(getBounds().copy(), ! isHorizontal());
		WrappedGroup root = new WrappedGroup(slice);
		// Must run before the walk so that neighbours already folded into a group item are removed
		// and are not packed a second time.
		mergeAdjacent();
		// An EMPTY copy marks that no item has been seen yet, so the first item gets no separator
		// before it.
		RectF previous = RectF.EMPTY.copy();
		for (Iterator<PlanePointer> ic = (isHorizontal()) ? selectFrom(3, false).iterator() : selectFrom(1, false).iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (RectF.notEqual(previous, RectF.EMPTY.copy())) {
				// Horizontal example: the previous item ends at right 40 and this one starts at
				// left 55, so gap is 15 and the separator box starts at x 40, is 15 wide and spans
				// the group's full height.
				float gap = (isHorizontal()) ? ne.getElement().getBounds().getLeft() - previous.getRight() : ne.getElement().getBounds().getTop() - previous.getBottom();
				if (gap > 0) {
					RectF gap_box = ((isHorizontal()) ? 
												new RectF(previous.getRight(), getBounds().getTop(), gap, getBounds().getHeight()) : 
												new RectF(getBounds().getLeft(), previous.getBottom(), getBounds().getWidth(), gap).copy()).copy();
					Slice wrapper = createSlice(gap_box, isHorizontal());
					wrapper.setSeparator(true);
					wrapper.setSplittable(false);
					WrappedGroup sep = new WrappedGroup(wrapper);
					slice.addChild(wrapper);
					root.addElement(sep);
				}
			}
			// Updated only after the gap is measured, so each gap is taken to the item just before
			// in selection order.
			ne.getElement().getBounds().copyTo(previous);
			if (ne.getElement() instanceof WrappedGroup)
			{
				WrappedGroup group = (WrappedGroup) ne.getElement();
				// A nested group whose slice runs the other way is attached as is; one running the
				// same way is first wrapped by wrapGroup. Both branches skip addGroupItem, so
				// previousGroup is not updated for them.
				if (slice.getDirection() != group.getSlice().getDirection())
				{
					root.addElement(group);
					slice.addChild(group.getSlice());
					continue;
				} else {
					root.addElement(wrapGroup(group, slice));
					continue;
				}
			}
			addGroupItem(ne, root, slice);
		}
		root.setParent(getParent());
		return root;
	}

	/**
	 * Puts group in a holder whose non-splittable slice covers the group's bounds in this group's
	 * direction, and chains the slices as outer slice, inner slice, then the group's own slice.
	 */
	private WrappedGroup wrapGroup(WrappedGroup group, Slice slice)
	{
		Slice inner_slice = createSlice(group.getBounds().copy(), isHorizontal());
		inner_slice.setSplittable(false);
		WrappedGroup holder = new WrappedGroup(inner_slice);
		slice.addChild(inner_slice);
		holder.addElement(group);
		inner_slice.addChild(group.getSlice());
		return holder;
	}

	/**
	 * Moves the aligned neighbours of each item into that item when it is a group.
	 */
	private void mergeAdjacent()
	{
		// Each item that is not a WrappedGroup serves as an anchor. Horizontal groups take
		// candidates from selectAdjacentAfter with margin 0.5 and range 0, vertical ones from
		// selectBackwardOf with distance 0 and threshold 0.5, and filterOverlapping keeps only the
		// aligned ones. They are moved only when the anchor is a Group: each is added to it and
		// its slot removed through its pointer.
		for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (ne.getElement() instanceof WrappedGroup) continue;
			Selection region = (isHorizontal()) ? selectAdjacentAfter(ne, 0.5f, 0f) : selectBackwardOf(ne, 0f, 0.5f);
			region.replaceWith(filterOverlapping(ne, isHorizontal(), region));
			if (!region.isEmpty())
			{
				Group g = Casts.tryCast(ne.getElement(), Group.class);
				if (g != null) {
					for (Iterator<PlanePointer> icr = region.iterator(); icr.hasNext(); )
					{
						PlanePointer pe = icr.next();
						g.addElement(pe.getElement());
						pe.remove();
					}
				}
			}
		}
	}
	
	private static Selection filterOverlapping(PlanePointer item, boolean includeX, Selection original)
	{
		Selection satisfying = new Selection();
		for (Iterator<PlanePointer> ic = original.iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (includeX) {
				if (FloatComparison.alignsHorizontally(ne.getElement(), item.getElement())) {
					satisfying.add(ne);
				}
			} else if (FloatComparison.alignsVertically(ne.getElement(), item.getElement())) {
				satisfying.add(ne);
			}
		}
		return satisfying;
	}
	
	/**
	 * Stretches the box across the group in place and returns it. A horizontal group keeps the
	 * box's x and width and takes its own top and height, so a box at (30, 50) sized 20 by 15 in a
	 * group with top 10 and height 100 becomes (30, 10) sized 20 by 100.
	 */
	private RectF adjustBounds(RectF originalBox)
	{
		if (isHorizontal()) {
			originalBox.setHeight(getBounds().getHeight());
			originalBox.setLocation(new PointF(originalBox.getLocation().getX(), getBounds().getLocation().getY()));
		} else {
			originalBox.setWidth(getBounds().getWidth());
			originalBox.setLocation(new PointF(getBounds().getLocation().getX(), originalBox.getLocation().getY()));
		}
		return originalBox;
	}
	
	/**
	 * Flattens a table into group: the TableGroup elements found by ElementCollector go into a
	 * scratch ContentLayout. That layout's children are replaced by ElementMerger's result and
	 * fitted by LooseElementFitter before each one is added to group.
	 */
	private static void collectChildren(TableGroup table, Group group)
	{
		List<TableGroup> found = ElementCollector.collect(table, false, false);
		ContentLayout l = new ContentLayout();
		for (Iterator<TableGroup> ic = found.iterator(); ic.hasNext(); )
		{
			TableGroup ne = ic.next();
			l.addElement(ne);
		}
		ElementMerger merger = new ElementMerger(l);
		l.setChildren(merger.getResultElements().toList());
		LooseElementFitter.fitAll(l);
		for (Iterator<PlanePointer> ic = l.iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			group.addElement(ne.getElement());
		}
	}
	
	/**
	 * b1 is moved into b0's vertical band before intersecting, so only the x extents count. For b0
	 * spanning x 0 to 50 and b1 spanning x 40 to 90 the result is 10.
	 */
	private static float computeOverlap(RectF b0, RectF b1)
	{
		RectF inter = RectF.intersect(b0.copy(), new RectF(b1.getX(), b0.getY(), b1.getWidth(), b0.getHeight())).copy();
		return inter.getWidth();
	}
		
	private void addGroupItem(PlanePointer ne, WrappedGroup root, Slice slice) {
		// Items overlapping the previous packed group horizontally by more than 1 unit are merged
		// into it instead of starting a new slice. An iterable element is merged item by item; any other element as it is.
		if (previousGroup != null
				&& computeOverlap(previousGroup.getBounds().copy(), ne.getElement().getBounds().copy()) > 1f)
		{
			if (ne.getElement() instanceof Iterable) {
				for (Iterator<PlanePointer> ic = ((Iterable<PlanePointer>) (Iterable) ne.getElement()).iterator(); ic.hasNext(); )
				{
					PlanePointer pe = ic.next();
					previousGroup.addElement(pe.getElement());
				}
			} else {
				previousGroup.addElement(ne.getElement());
			}
			return;
		}
		/* Stretch the item's bounds across the group */
		RectF actual_position = adjustBounds(ne.getElement().getBounds().copy()).copy().copy();
		/* Create the group and pack it into a wrapper */
		Slice actual_slice = createSlice(actual_position, isHorizontal());
		actual_slice.setSplittable(false);
		WrappedGroup packed = new WrappedGroup(actual_slice);
		slice.addChild(actual_slice);
		// A TableGroup is flattened by collectChildren; a DirectedGroup is unpacked item by item,
		// with any TableGroup among its items flattened too; any other element is added as is.
		if (ne.getElement() instanceof DirectedGroup || ne.getElement() instanceof TableGroup)
		{
			if (ne.getElement() instanceof TableGroup) {
				TableGroup table = (TableGroup)ne.getElement();
				collectChildren(table, packed);
			} else if (ne.getElement() instanceof DirectedGroup) {
				for (Iterator<PlanePointer> ic = ((DirectedGroup)ne.getElement()).iterator(); ic.hasNext(); )
				{
					PlanePointer pe = ic.next();
					TableGroup found = Casts.tryCast(pe.getElement(), TableGroup.class);
					if (found != null) {
						collectChildren(found, packed);
					} else {
						packed.addElement(pe.getElement());
					}
				}
			}
		} else {
			packed.addElement(ne.getElement());
		}
		/* Add to root and set as previous */
		root.addElement(packed);
		previousGroup = packed;
	}

	/**
	 * EdgeSplitter splits a copy of box into edges, which the Slice constructor receives in the
	 * order 3, 0, 1, 2.
	 */
	private static Slice createSlice(RectF box, boolean includeX)
	{
		EdgeSplitter splitter = new EdgeSplitter(box.copy());
		Edge[] edges = splitter.split();
		return new Slice(edges[3], edges[0], edges[1], edges[2], includeX);
	}
	
	/**
	 * True if the group is laid out horizontally
	 */
	public boolean isHorizontal() {
		return horizontal;
	}
	
	/**
	 * Applies all the style for this group
	 */
	@Override
	public void applyStyle(Page g) {
		super.applyStyle(g);
		ElementStyles.applyFormat(g, getBounds().copy(), ElementStyles.strikethroughStyle); 
	}
	
	
	/**
	 * Only horizontal groups are checked; vertical ones return false. The result is true as soon
	 * as one item's aspect ratio is below 1.3, for example 1.0.
	 */
	public boolean hasItemBelowRatio()
	{
		if (isHorizontal()) {
			for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				if (FloatComparison.aspectRatio(ne.getElement()) < RATIO_LIMIT) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * For a horizontal group the result is true unless some item's aspect ratio exceeds 1.3, so a
	 * ratio of exactly 1.3 passes and an empty group gives true; a vertical group gives false.
	 */
	public boolean allItemsWithinRatio()
	{
		if (isHorizontal()) { 
			for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				if (FloatComparison.aspectRatio(ne.getElement()) > RATIO_LIMIT) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public ContentLayout getPending()
	{
		return pendingGroup;
	}
	
	public void setPending(ContentLayout pendingItems)
	{
		pendingGroup = pendingItems;
	}
	

}
