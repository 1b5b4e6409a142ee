/*
 * Holds layout elements in a column store and serves as its own enumerator. iterator() rewinds the
 * single cursor inside the store and returns the group itself, so iterations over one group share
 * a position; selectIntersecting and selectNear save and restore that cursor around their scans.
 * Centroid, average size, origin, density and style are cached and recomputed lazily once
 * invalidate has marked them dirty, which every adding or removing method does. Neighbour searches
 * walk columns by index and return PlanePointers into the store; callers remove through those
 * pointers, and clear or removeEmptyGroups then purge the emptied slots.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A group of layout elements arranged in columns. Can also be used as a cursor over its items.
 */
public class Group extends LayoutElement implements ISequenceCursor, IEnumerable<PlanePointer>, IEnumerator
{
	/**
	 * Starts true so the first metric read fills the cache; invalidate sets it again.
	 */
	private boolean dirty = true;
	private int style = 0;
	private PointF centroid = new PointF();
	private float averageSize;
	private PointF origin = new PointF();
	private float density;

	/**
	 * Reused by selectFrom, which clears and refills this same instance, so a Selection it
	 * returned earlier changes on the next call.
	 */
	protected Selection selection;
	/**
	 * Column store of the items; it also holds the one cursor that iteration and the selection
	 * scans share.
	 */
	protected final GeometryUtil items = new GeometryUtil();
	protected static final int NO_INDEX = -1;

	
	private static final float UNBOUNDED = 1f / 0f; // Postive infinity
	
	/**
	 * Instantiate an empty Group
	 */
	public Group()
	{
	}
	
	/**
	 * Instantiate a new group from a list of elements
	 * @param elements
	 */
	public Group(List<LayoutElement> elements)
	{
		for (LayoutElement i : elements) {
			// Each element goes through addElement, so its parent is set and the cache is invalidated
			// once per element.
			Group.this.addElement(i);
		}
	}
	
	/**
	 * Stores the item through items.add, makes this group its parent and invalidates the cached
	 * metrics; the result is always true.
	 */
	public boolean addElement(LayoutElement item)
	{
		this.items.add(item);
		item.setParent(this);
		invalidate();
		return true;
	}
	
	/**
	 * 	Adds all the elements of the given Group to this Group
	 * @param other a Group instance containing all the elements to be added to this Group
	 */
	public void addAll(Group other)
	{
		for (PlanePointer ne : other)
		{
			this.addElement(ne.getElement());
		}
	}
	
	/**
	 * Copies the items column by column into a new list, without skipping NullElement placeholders
	 * as selectFrom does.
	 */
	public List<LayoutElement> toList()
	{
		List<LayoutElement> result = new LinkedList<LayoutElement>();
		for (int i = 0; i < this.items.getColumnCount(); i++) {
			for (int j = 0; j < this.items.getColumn(i).size(); j++) {
				result.add(this.items.getColumn(i).get(j));
			}
		}
		return result;
	}
	
	@Override
	public void invalidate() {
		style = 0;
		dirty = true;
		super.invalidate();
	}
	
	@Override
	public void applyStyle(Page g) {
		// Draws a label segment from getOrigin() to a point 2 units to its right, then lets every
		// child add its own styling.
		PointF labelPoint = new PointF(getOrigin().getX() + 2f, getOrigin().getY());
		ObjectRef label = ObjectRef.create(getOrigin().copy(), labelPoint.copy());
		label.setPen(new FormatAction(Color2.LABEL_COLOR));
		g.add(label);
		
		for (Iterator<PlanePointer> ic = Group.this.iterator(); ic.hasNext(); ) {
			PlanePointer ne = ic.next();
			ne.getElement().applyStyle(g);
		}
	}

	/**
	 * Fills the reused selection with a pointer to every slot not holding a NullElement, then
	 * arranges it by the given direction code and order flag.
	 */
	public Selection selectFrom(int direction, boolean orderPreserved)
	{
		if (this.selection == null)
		{
			this.selection = new Selection(direction, orderPreserved);
		}
		else
		{
			this.selection.clear();
			this.selection.arrange(direction, orderPreserved);
		}
		for (int i = 0; i < this.columnCount(); i++) {
			for (int j = 0; j < this.items.getColumn(i).size(); j++) {
				PlanePointer ne = new PlanePointer(i, j, this.items);
				if (! (ne.getElement() instanceof NullElement))
				{
					this.selection.add(ne);
				}
			}
		}
		this.selection.arrange(direction, orderPreserved);
		return this.selection;
	}

	/**
	 * Replaces the whole store, reparents each child and invalidates the cache.
	 */
	public void setChildren(List<LayoutElement> children)
	{
		this.items.setItems(children);
		for (LayoutElement cl : children) {
			cl.setParent(this);
		}
		invalidate();
	}
	
	/**
	 * True if it contains a picture item
	 */
	public boolean hasSpecialItem()
	{
		boolean is_special_selection = false;
		for (Iterator<PlanePointer> ic = this.iterator(); ic.hasNext(); ) {
			PlanePointer ne = ic.next();
			if (ne.getElement() instanceof PictureItem) {
				is_special_selection = true;
				break;
			}
		}
		return is_special_selection;
	}
	
	public void add(LayoutElement item)
	{
		addElement(item);
	}

	/**
	 * Drops the slots emptied by removed pointers.
	 */
	public void clear()
	{
		this.items.purge();
		invalidate();
	}

	/**
	 * Starts a batch of changes with the items of each line in left-to-right order.
	 */
	public void beginUpdate()
	{
		this.items.rebuild();
	}

	public void removeItem(LayoutElement item)
	{
		this.items.remove(item);
		invalidate();
	}
	
	
	@Override
	public void flush() {
		// flush and reset both rewind the shared cursor; isReady moves it on, while advance and
		// isDone only report whether it has a current item.
		items.rewind();
	}
	
	@Override
	public void reset()
	{
		this.items.rewind();
	}
	
	@Override
	public boolean isReady() {
		return items.advance();
	}

	@Override
	public boolean advance() {
		return items.hasCurrent();
	}
	
	@Override
	public boolean isDone() {
		return items.hasCurrent();
	}
	
	@Override
	public boolean hasNext() {
		// Moves forward while the cursor has no current item, so empty positions are passed over;
		// the result is false only once the store cannot advance.
		boolean result = items.hasCurrent();
		while (!result && items.advance())
		{
			result = items.hasCurrent();
		}
		return result;
	}

	public ISequenceCursor restart() {
		ISequenceCursor c = this;
		c.flush();
		return c;
	}
	
	@Override
	public IEnumerator<PlanePointer> iterator() {
		IEnumerator enumerator = this;
		enumerator.reset();
		return enumerator;
	}
	
	public boolean isEmpty()
	{
		return this.items.isEmpty();
	}
	
	public Selection selectWithin(RectF area)
	{
		// With allowEquality set, an item counts only when FloatComparison.isInside holds for its
		// bounds and the area.
		return selectIntersecting(area.copy(), true);
	}
	
	public ContentLayout cut(RectF box)
	{
		// Picks items whose intersection with box is both wider and taller than 2 units, moves
		// them into a new ContentLayout, removes their slots and then prunes the store with
		// removeEmptyGroups.
		Selection selection = selectNear(box.copy(), 2f, false);
		ContentLayout cut = new ContentLayout();
		for (Iterator<PlanePointer> ic = selection.iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			cut.addElement(ne.getElement());
			ne.remove();
		}
		removeEmptyGroups();
		return cut;
	}
	
	/**
	 * 	Finds all items whose rectangle is at least partially 
	 * contained in the specified area.
	 * @param area
	 */
	public Selection selectIntersecting(RectF area, boolean allowEquality)
	{
		// An empty area gives null, not an empty Selection. The cursor is saved and restored
		// around the scan so that a loop already iterating this group resumes where it was.
		if (area.isEmpty())
			return null;
		
		Selection selection = new Selection();
		this.items.saveCursor();
		for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			RectF intersection = RectF.intersect(ne.getElement().getBounds().copy(), area.copy()).copy();
			if (!intersection.copy().isEmpty() && (!allowEquality || FloatComparison.isInside(ne.getElement().getBounds().copy(), area.copy())))
				selection.add(ne);
		}
		this.items.restoreCursor();
		return selection;
	}
	
	public Selection selectOverlapping(RectF area, float threshold)
	{
		return selectNear(area.copy(), threshold, true);
	}
	
	/**
	 * 	Finds all the items in the Group, also inside inner groups,
	 *  that overlap by a factor greater than the parameter.
	 * @param area the area to be tested for intersection
	 * @param threshold the overlap factor
	 */
	public Selection selectRecursive(RectF area, float threshold)
	{
			// Nested groups are searched in place of themselves, so the result holds pointers to
			// leaf items inside the nested groups' stores.
			Selection selection = new Selection();
			for (Iterator<PlanePointer> ic = selectOverlapping(area.copy(), threshold).iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				if (ne.getElement() instanceof Group)
				{
					Group sub = (Group)ne.getElement();
					selection.addAll(sub.selectRecursive(area.copy(), threshold));
				} else {
					selection.add(ne);
				}
			}
			return selection;
	}
	
	public Selection selectNear(RectF area, float threshold, boolean isTrustful)
	{
		// Trustful mode tests isCloseTo, otherwise isLargeEnough. With threshold 2 in the second
		// mode an intersection of 3 by 5 qualifies and one of 3 by 2 does not, since both sides
		// must exceed it.
		if (area.isEmpty()) return null;
		Selection selection = new Selection();
		this.items.saveCursor();
		for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			RectF intersection = RectF.intersect(ne.getElement().getBounds().copy(), area.copy()).copy();
			if (!intersection.isEmpty())
			{
				if ((isTrustful && isCloseTo(ne, threshold, intersection.copy(), area.copy()))
						|| (!isTrustful && isLargeEnough(threshold, intersection.copy())))
					selection.add(ne);
			}
		}
		this.items.restoreCursor();
		return selection;
	}
	
	/**
	 * Passes when the intersection covers more than threshold of the area, for example 20 of 100
	 * against 0.1, or when coverage is 1 in either direction and overlapRatio in that direction
	 * exceeds threshold.
	 */
	private static boolean isCloseTo(PlanePointer ne, float threshold, RectF intersection, RectF area)
	{
			return FloatComparison.area(intersection.copy()) / FloatComparison.area(area.copy()) > threshold 
					|| (FloatComparison.coverage(ne.getElement().getBounds().copy(), area.copy()) == 1 && FloatComparison.overlapRatio(ne.getElement().getBounds().copy(), area.copy()) > threshold)
					|| (FloatComparison.coverage(area.copy(), ne.getElement().getBounds().copy()) == 1 && FloatComparison.overlapRatio(area.copy(), ne.getElement().getBounds().copy()) > threshold);
	}
	
	private static boolean isLargeEnough(float threshold, RectF intersection)
	{
		return intersection.getWidth() > threshold && intersection.getHeight() > threshold;
	}
		
	/**
	 * selectBefore and selectAfter walk toward lower column indices, selectAbove and selectBelow
	 * toward higher ones, each ending at the first column that yields matches. selectAfter differs
	 * from selectBefore only by passing clipped, which stops the walk at the first non-adjacent
	 * column; upward walks stop there anyway.
	 */
	public Selection selectBefore(PlanePointer item, float margin, float range)
	{
		return findNeighbors(item.getLine(), item.getPosition(), margin, range, false, true);
	}
	
	public Selection selectAfter(PlanePointer item, float margin, float range)
	{
		return findNeighbors(item.getLine(), item.getPosition(), margin, range, false, true, true);
	}
	
	public Selection selectAbove(PlanePointer item, float margin, float range)
	{
		return findNeighbors(item.getLine(), item.getPosition(), margin, range, true, true, true);
	}
	
	public Selection selectBelow(PlanePointer item, float margin, float range)
	{
		return findNeighbors(item.getLine(), item.getPosition(), margin, range, true, true);
	}
	
	public Selection selectAdjacentAfter(PlanePointer item, float margin, float range)
	{
		// Combines the close items in the run of adjacent higher columns with the items close to
		// item in its own column, skipping item itself; addUnique keeps a slot reached both ways
		// from being added twice.
		Selection selection = findNeighbors(item.getLine(), item.getPosition(), margin, range, true, false);
		List<Integer> adjacentIndices = findCloseIndices(item.getElement(), getColumn(item.getLine()), range, margin);
		for (Iterator<Integer> ii = adjacentIndices.iterator(); ii.hasNext(); )
		{
			int adj = (int)ii.next();
			if (adj != item.getPosition())
				selection.addUnique(new PlanePointer(item.getLine(), adj, this.items));
		}
		return selection;
	}
	
	public Selection selectAdjacentBefore(PlanePointer item, float margin, float range)
	{
		// Like selectAdjacentAfter, but the walk goes to lower indices and passes over
		// non-adjacent columns instead of stopping at them.
		Selection selection = findNeighbors(item.getLine(), item.getPosition(), margin, range, false, false);
		List<Integer> adjacentIndices = findCloseIndices(item.getElement(), getColumn(item.getLine()), range, margin);
		for (Iterator<Integer> ii = adjacentIndices.iterator(); ii.hasNext(); )
		{
			int adj = (int)ii.next();
			if (adj != item.getPosition())
				selection.addUnique(new PlanePointer(item.getLine(), adj, this.items));
		}
		return selection;
	}
	
	public Selection selectForwardOf(PlanePointer item, float maxDistance, float verticalThreshold)
	{
		// A null item gives null; otherwise every match is returned, not only the first.
		if (item == null) return null;
		return findInRange(item.getLine(), item.getPosition(), maxDistance, verticalThreshold, true, false);
	}
	
	public Selection selectBackwardOf(PlanePointer item, float maxDistance, float verticalThreshold)
	{
		if (item == null) return null;
		return findInRange(item.getLine(), item.getPosition(), maxDistance, verticalThreshold, false, false);
	}

	
	/**
	 * 	Recursively removes every empty group from this Group.
	 */
	public boolean removeEmptyGroups()
	{
		// Depth first: each nested group is pruned before its own slot count is checked. The
		// result is that of the final purge.
		for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (ne.getElement() instanceof Group)
			{
				Group g = (Group)ne.getElement();
				g.removeEmptyGroups();
				if (g.countItems() == 0)
				{
					ne.remove();
				}
			}
		}
		// The full invalidate is called, so this group's dirty flag and style are reset too.
		invalidate();
		return this.items.purge();
	}
	
	public PlanePointer itemAt(int line, int depth)
	{
		return new PlanePointer(line, depth, this.items);
	}
	
	public void endUpdate()
	{
		this.items.commit();
	}
	
	/**
	 * 	Returns true if every column of the group is empty
	 */
	public boolean isAllEmpty()
	{
		boolean empty = true;
		for (int i = 0; i < this.items.getColumnCount(); i++) {
			if (getColumn(i).count() != 0)
			{
				empty = false;
				break;
			}
		}
		return empty;
	}
	
	public void addDirect(LayoutElement item)
	{
		// Unlike addElement, inserts without setting the parent or invalidating the cache.
		this.items.insert(item);
	}
	
	/**
	 * 	Rebuilds the items and hands this group back to its parent group.
	 */
	public void detach()
	{
			// Inserts this group into its parent's store through addDirect; a parent that is not a
			// Group makes the cast throw ClassCastException.
			this.items.rebuild();
			if (this.getParent() != null)
			{
				((Group)this.getParent()).addDirect(this);
			}
	}
	
	/**
	 * 	Computes the common style of the given items, or 8 if they are mixed
	 * @param group
	 */
	public static int computeStyle(IEnumerable<PlanePointer> group)
	{
		// Takes the first item's level and returns 8 as soon as one differs, so levels 2, 2, 3
		// give 8; an empty input gives 0.
		int style = 0;
		boolean first = true;
		for (Iterator<PlanePointer> ic = group.iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (first)
			{
				style = ne.getElement().getLevel();
				first = false;
			}
			if (style != ne.getElement().getLevel())
			{
				style = 8;
				break;
			}
		}
		return style;
	}
	
	/**
	 * 	Computes the centroid of the given items.
	 * @param group
	 */
	public static PointF computeCentroid(IEnumerable<PlanePointer> group)
	{
			// Mean of the item centroids. An empty input leaves total at 0 and gives NaN for both
			// coordinates; recompute calls it only when isAllEmpty is false.
			float x, y, total;
			x = y = total = 0f;
			for (Iterator<PlanePointer> ic = group.iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				x += ne.getElement().getCentroid().getX();
				y += ne.getElement().getCentroid().getY();
				total++;
			}
			return new PointF(x / total, y / total);
	}

	/**
	 * 	Computes the average size of each item in the given group.
	 * @param group
	 */
	public static float computeAverageSize(IEnumerable<PlanePointer> group)
	{
			// An empty input divides by a zero count and gives NaN.
			float total = 0;
			int count = 0;
			for (Iterator<PlanePointer> ic = group.iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				total += ne.getElement().getAverageSize();
				count++;
			}
			return total / count;
	}

	/**
	 * 	Computes the density of the group, i.e. the ratio of the
	 * 	total mass of the items by the given area.
	 * @param group
	 */
	public static float computeDensity(IEnumerable<PlanePointer> group, float areaWidth, float areaHeight)
	{
			// Text items add their full area, others their area weighted by their density.
			// Example: a 10 by 2 text item adds 20 and a 4 by 4 item of density 0.5 adds 8, so
			// over a 10 by 10 area the result is 0.28. A zero area gives 0.
			float totalMass = 0;
			for (Iterator<PlanePointer> ic = group.iterator(); ic.hasNext(); )
			{
				PlanePointer ne = ic.next();
				if (ne.getElement() instanceof TextItem)
				{
					totalMass +=  (ne.getElement()).getBounds().getWidth() * (ne.getElement()).getBounds().getHeight();
				}
				else
				{
					totalMass += ne.getElement().getDensity() * (ne.getElement()).getBounds().getWidth() * (ne.getElement()).getBounds().getHeight();
				}
			}
			
			float area = areaWidth * areaHeight;
			return area != 0 ? totalMass / area : 0;
	}
	
	/**
	 * Scans every slot of every column except the base slot and NullElements. In forward mode a
	 * candidate whose right edge passes the base's right edge ends the scan of that column;
	 * otherwise every slot is scanned, but a match must start at or right of the base's left edge.
	 * A match must overlap across or lie closer than lower, and overlap along or lie within upper;
	 * with singleResult the first match ends the search.
	 */
	private Selection findInRange(int baseHorizon, int baseRank, float upper, float lower, boolean forward, boolean singleResult)
	{
		Selection selection = new Selection();
		LayoutElement v = getColumn(baseHorizon).itemAt(baseRank);
		boolean flag = false;
		
		for (int n = 0; n < columnCount(); n++) {
			int m = 0;
			boolean on_horizon = (items.getColumn(n).size() != 0) ? true : false;
			while (on_horizon)
			{
				if (baseHorizon != n || baseRank != m)
				{
					LayoutElement u = getColumn(n).itemAt(m);
					if (!(u instanceof NullElement)) {
						on_horizon = (!forward) ? true : u.getBounds().getRight() <= v.getBounds().getRight();
						if (on_horizon) {
							boolean is_margined = (FloatComparison.overlapsAcross(v, u) 
									|| FloatComparison.distanceAcross(v, u) < lower);
							boolean is_adjacent = (FloatComparison.overlapsAlong(v, u)
									|| FloatComparison.distanceAlong(v, u) <= upper);
							boolean is_downstream = forward ? true : (u.getBounds().getLeft() >= v.getBounds().getLeft());
							if (is_margined && is_adjacent && is_downstream)
							{
								selection.add(new PlanePointer(n, m, this.items));
								flag = true;
								if (singleResult) break;
							}
						}
					}
					on_horizon = (on_horizon && m + 1 < this.items.getColumn(n).size()) ? true : false;
				}
				else
				{
					on_horizon = (on_horizon && m + 1 < this.items.getColumn(n).size()) ? true : false;
				}
				m++;
			}
			if (flag && singleResult)
			{
				break;
			}
		}
		return selection;
	}
	
	/**
	 * Passes clipped as false.
	 */
	private Selection findNeighbors(int baseHorizon, int baseRank, float upper, float lower, boolean backward, boolean singleResult)
	{
		return findNeighbors(baseHorizon, baseRank, upper, lower, backward, singleResult, false);
	}
	
	/**
	 * Steps one column at a time from the base, upward in index when topology is set and downward
	 * otherwise, until it leaves the column range. Empty columns are skipped, and adjacency is
	 * always measured against the base column since last_horizon is never reassigned. A
	 * non-adjacent column ends an upward or clipped walk, and with singleResult so does the first
	 * column yielding indices. Example: base 2 of 5 columns going upward checks 3 and 4, then
	 * stops at 5.
	 */
	private Selection findNeighbors(int baseHorizon, int baseRank, float upper, float lower, boolean topology, boolean singleResult, boolean clipped)
	{
			Selection selection = new Selection();
			LayoutElement item = getColumn(baseHorizon).itemAt(baseRank);
			int current_horizon = baseHorizon;
			PlacementLine last_horizon = getColumn(baseHorizon);
			boolean last_selection = true;
			while (last_selection)
			{
				if (topology)
				{
					current_horizon++;
				}
				else
				{
					current_horizon--;
				}
				last_selection = true;
				if (!topology || current_horizon < columnCount())
				{
					if (topology || current_horizon >= 0)
					{
						PlacementLine current = getColumn(current_horizon);
						if ((current.count() != 0) && (!current.getBounds().isEmpty()))
						{
							if ((FloatComparison.distanceAlong(last_horizon, current) <= upper) || (FloatComparison.overlapsAlong(last_horizon, current)) == true)
							{
								List<Integer> indices = findCloseIndices(item, current, lower, upper);
								if (indices.size() != 0)
								{
									for (Iterator<Integer> ii = indices.iterator(); ii.hasNext(); )
									{
										int integer = (int)ii.next();
										int index = integer;
										selection.add(new PlanePointer(current_horizon, index, this.items));
									}
									if (singleResult)
									{
										last_selection = false;
									}
								}
							}
							else if (topology || clipped) {
								last_selection = false;
							}
						}
					}
					else {
						last_selection = false;
					}
				}
				else {
					last_selection = false;
				}
			}
			return selection;
	}
	
	/**
	 * Returns slot indices, not pointers, of items other than NullElements that lie closer than up
	 * along the axis and either overlap v across it or lie closer than lo across it; both distance
	 * tests are strict.
	 */
	private static List<Integer> findCloseIndices(LayoutElement v, PlacementLine h0, float lo, float up)
	{
		List<Integer> selection = new LinkedList<Integer>();
		for (int i = 0; i < h0.count(); i++) {
			LayoutElement u = h0.itemAt(i);
			if (u instanceof NullElement) continue;
			if (FloatComparison.distanceAlong(v, u) < up)
			{
				if ((FloatComparison.overlapsAcross(v, u)) == true)
				{
					selection.add(i);
				}
				else if (FloatComparison.distanceAcross(v, u) < lo)
				{
					selection.add(i);
				}
			}
		}
		return selection;
	}
	
	private void recompute()
	{
		// Cleared first so that getBounds, called from updateDensity, does not recurse into
		// recompute.
		this.dirty = false;
		if (!isAllEmpty())
		{
			// The metric helpers iterate this group, which rewinds the shared cursor, so the
			// cursor is saved here and restored afterwards.
			this.items.saveCursor();
			// The items are rebuilt before the metrics are derived from them.
			this.items.rebuild();
			updateCentroid();
			updateAverageSize();
			updateOrigin();
			updateDensity();
			updateStyle();
			this.items.restoreCursor();
		} else {
			
			this.centroid = new PointF();
			this.averageSize = 0;
			this.origin = new PointF();
			this.density = 0;
			this.style = 0;
		}
	}
	
	private void updateCentroid()
	{
		computeCentroid(this).copyTo(centroid);
	}
	
	private void updateAverageSize()
	{
		this.averageSize = computeAverageSize(this);
	}

	private void updateOrigin()
	{
		// Requires column 0 to hold a slot; otherwise it throws, even when later columns hold
		// items, since isAllEmpty only needs some column to be non-empty.
		if (!((this.items.getColumnCount() == 0) || (this.items.getColumn(0).size() == 0))) {
			this.items.getColumn(0).get(0).getOrigin().copyTo(this.origin);
			return;
		}
		throw new InvalidOperationException("Please report exception. Null reference while calculating Origin.");
	}
	
	private void updateDensity()
	{
		this.density = computeDensity(this, getBounds().getWidth(), getBounds().getHeight());
	}
	
	private void updateStyle()
	{
		this.style = computeStyle(this);
	}
	
	public int columnCount()
	{
		return this.items.getColumnCount();
	}
	
	public PlacementLine getColumn(int id)
	{
		// Each call wraps the column in a new PlacementLine; setColumn writes items back by id.
		return new PlacementLine(this.items.getColumn(id));
	}

	public void setColumn(int id, PlacementLine newHorizon)
	{
		this.items.setColumn(id, newHorizon.getItems());
	}
	
	@Override
	public RectF getBounds() {
		// Only refreshes the cached metrics when dirty; the bounds themselves come from the store.
		if (dirty )
		{
			recompute();
		}
		return this.items.getBounds();
	}
	
	@Override
	public String getName() {
		TextBuilder lines = new TextBuilder();
		for (int i = 0; i < items.getColumnCount(); i++)
		{
			for (LayoutElement item : items.getColumn(i))
			{
				lines.append(item.getText());
			}
			lines.append("\n");
		}
		return lines.toString();
	}
	
	@Override
	public void dump() {
		for (int i = 0; i < items.getColumnCount(); i++) {
				for (LayoutElement item : items.getColumn(i)) {
					item.dump();
				}
		}
		System.out.println( (this instanceof TableGroup) ? "</tb>" : "</GR>" );
	}
	
	@Override
	public PointF getCenter() {
		if (dirty)
			recompute();
		// Returns the cached PointF itself, so a caller that changes it changes the cache until
		// the next recompute.
		return this.centroid;
	}

	@Override
	public float getScaleFactor() {
		if (dirty )
		{
			recompute();
		}
		return this.averageSize;
	}
	
	@Override
	public PointF getLocation() {
		if (dirty )
		{
			recompute();
		}
		return this.origin;
	}
	
	@Override
	public void setLocation(PointF originPoint)
	{
		// Overwrites the cached origin in place; the next recompute after an invalidation replaces
		// it with the first item's origin.
		originPoint.copyTo(this.origin);
	}
	@Override
	public float getOpacity() {
		if (dirty )
		{
			recompute();
		}
		return this.density;
	}
	
	@Override
	public int getLevel()
	{
		if (dirty )
		{
			recompute();
		}
		return this.style;
	}
	
	public double getWeight() {
		return this.items.getWeight();
	}
	
	@Override
	public PlanePointer getCurrent() {
		return this.items.current();
	}
	
	@Override
	public PlanePointer getCurrentPointer() {
		return this.items.current();
	}
	
	public int countItems() {
		// Counts slots column by column, including any NullElement placeholders.
		int n = 0;
		for (int i = 0; i < this.items.getColumnCount(); i++) {
			n += this.items.getColumn(i).size();
		}
		return n;
	}
	
	@Override
	public boolean isCollapsed() {
		return true;
	}
	
	@Override
	public float getHeight() {
		// Keeps the tallest column height, compared through ColorMath.normalize; with no columns
		// it stays negative infinity and 0 is returned.
		float height = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < this.columnCount(); i++) {
			if (height < ColorMath.normalize(getColumn(i).getHeight())) {
				height = getColumn(i).getHeight();
			}
		}
		if (height == Float.NEGATIVE_INFINITY) {
			return 0;
		}
		return height;
	}
	
	@Override
	public String getLabel() {
		if (isAllEmpty()) {
			return "";
		}
		// Starts from the font name of the first slot of column 0 and becomes Mixed when any item
		// differs; an all-empty group gives an empty string.
		String fontName = getColumn(0).itemAt(0).getFontName();
		for (Iterator<PlanePointer> ic = iterator(); ic.hasNext(); )
		{
			PlanePointer ne = ic.next();
			if (!StringFormatter.areEqual(fontName, ne.getElement().getFontName())) {
				fontName = "Mixed";
				break;
			}
		}
		return fontName;
	}
	
	@Override
	public float getRotation() {
		// Average of the per-column character sizes with every column in the divisor, so columns
		// of 10 and 14 give 12; an all-empty group gives 0.
		float characterSize = 0;
		for (int i = 0; i < this.columnCount(); i++) {
			characterSize += getColumn(i).getCharacterSize();
		}
		return isAllEmpty() ? 0 : characterSize / columnCount();
	}
	
	@Override
	public float getMargin() {
		// Averaged over the columns the same way as getRotation.
		float margin = 0;
		for (int i = 0; i < this.columnCount(); i++) {
			margin += getColumn(i).getMargin();
		}
		return isAllEmpty() ? 0 : margin / columnCount();
	}
	
	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public void remove() {
		// Removal goes through PlanePointer.remove; this iterator method always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return getCurrentPointer();
	}

}
