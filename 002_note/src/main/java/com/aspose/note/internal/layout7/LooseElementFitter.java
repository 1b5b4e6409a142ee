/*
 * Groups loose text elements of a page by repeating four passes until none of them reports a
 * change. fitPass chains text clusters that lie below one another and splits each chain into
 * groups by the horizontal gaps between its members. groupByGap pulls neighbours that lie inside a
 * group into it, and mergeOverlapping fits into a group the neighbours whose bounds equal its own.
 * Every pass collects the elements whose location it left unchanged into a temporary layout and
 * appends that layout to the page after its loop. Gap grouping runs through computeGaps,
 * isGapSmall and isGroupBoundary, and group fitting runs through fitIntoGroup, fitGroups and
 * fitElement.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.ElementGroup;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.NullElement;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PlanePointerList;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.grouping.TextItem;
import com.aspose.note.internal.grouping.ISequenceCursor;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

/** 
 Fits loose page elements together into groups.
*/
public class LooseElementFitter
{
	/** 
	 Maximal relative difference between neighbouring gaps.
	*/
	public static final float MIN_OVERLAP_RATIO = 0.34f;
	/** 
	 Unit 'scale factor' for the page.
	*/
	public static final float UNIT_SCALE = 1;
	/** 
	 Group size at which a group is finished.
	*/
	public static final int MAX_GROUP_SIZE = 3;

	/** 
	 Runs the element fit on the specified page elements until nothing changes.
	*/
	public static void fitAll(ContentLayout pageElements)
	{
		if (pageElements == null)
			return;

		boolean modified;

		// Repeats all four passes until none reports a change; after each fitPass the slots it
		// emptied are dropped (clear purges removed pointers) before the next step.
		do
		{
			modified = false;
			// The two fit passes differ only in the scale factor they pass to selectBelow: 1 here
			// and 2 in the last pass.
			modified |= fitPass(pageElements, 1);
			pageElements.clear();

			modified |= groupByGap(pageElements);

			modified |= mergeOverlapping(pageElements);

			modified |= fitPass(pageElements, 2);
			pageElements.clear();
		}
		while (modified);
	}

	/**
	 * For each text cluster that has connected clusters, the chain is split into gap groups. When
	 * a split happens, the chain members whose location did not change are set aside in checker
	 * and appended to the page once the loop ends.
	 */
	public static boolean fitPass(ContentLayout pageElements, float unitScaleFactor)
	{
		if (pageElements == null)
			return false;

		boolean modified = false;
		PlanePointerList connElements = new PlanePointerList();
		ContentLayout checker = new ContentLayout();

		for (PlanePointer element : pageElements)
		{
			connElements.clear();

			// get all the adjacent lines and words
			collectConnected(connElements, element, pageElements, unitScaleFactor);

			if (!connElements.isEmpty())
			{
				// store the locations of the elements
				java.util.List<PointF> locations = collectStyles(connElements);

				// The base element goes to the front of the chain, so the gaps are measured
				// starting from it.
				connElements.insert(element);

				boolean dirty = mergeTextRuns(connElements);

				if (dirty)
				{
					restoreSpacing(checker, locations, connElements);
				}

				modified |= dirty;
			}
		}

		if (!checker.isAllEmpty())
			pageElements.appendLayout(checker);

		return modified;
	}

	/** 
	 Moves the elements whose location did not change to the specified layout.
	 
	 @param locations Stored locations of the elements.
	*/
	public static void restoreSpacing(ContentLayout checker, java.util.List<PointF> locations, PlanePointerList connElements)
	{
		if (locations == null)
			return;

		PlanePointer element;

		for (int i = 0; i < locations.size(); i++)
		{
			// Entry 0 is the base element, which fitPass inserted after the locations were taken,
			// so location i belongs to entry i + 1.
			element = connElements.get(i + 1);

			// NullElement entries are skipped. An element whose location equals its stored value
			// is moved out of the chain into checker.
			if (!(element.getElement() instanceof NullElement) && PointF.areEqual(element.getElement().getLocation(), locations.get(i)))
			{
				checker.add(element.getElement());

				element.remove();
			}
		}
	}

	/** 
	 Stores the locations of all the elements in the list.
	*/
	public static java.util.List<PointF> collectStyles(PlanePointerList connElements)
	{
		if (connElements == null)
			return null;

		java.util.LinkedList<PointF> locations = new java.util.LinkedList<PointF>();

		for (int i = 0; i < connElements.size(); i++)
			locations.add(connElements.get(i).getElement().getLocation().copy());

		return locations;
	}

	/** 
	 Adds the adjacent elements contained in a group to that group.
	*/
	public static boolean groupByGap(ContentLayout connElements)
	{
		if (connElements == null)
			return false;

		boolean modified = false;
		ContentLayout checker = new ContentLayout();

		for (PlanePointer element : connElements)
		{
			if (!(element.getElement() instanceof ElementGroup))
				continue;

			ElementGroup group = (ElementGroup) element.getElement();

			boolean dirty = false;

			Iterable<PlanePointer> elements = connElements.selectAdjacentAfter(element, 0, 0);

			PointF location = group.getLocation().copy();

			for (PlanePointer current : elements)
			{
				LayoutElement cluster = current.getElement();

				// A neighbour that lies inside the group is added to it and its slot is removed;
				// this is what marks the pass as modified.
				if (FloatComparison.isContainedIn(cluster, group))
				{
					group.add(cluster);

					current.remove();

					dirty = true;
				}
			}

			// A group whose location survived the additions moves through checker to the end of
			// the layout; a group whose location changed stays in its slot.
			if (PointF.areEqual(location, group.getLocation()))
			{
				checker.add(group);

				element.remove();
			}

			modified |= dirty;
		}

		if (!checker.isAllEmpty())
			connElements.appendLayout(checker);

		return modified;
	}

	/** 
	 Merges the groups with their adjacent neighbours.
	*/
	public static boolean mergeOverlapping(ContentLayout connElements)
	{
		if (connElements == null)
			return false;

		ContentLayout checker = new ContentLayout();
		boolean modified = false;

		for (PlanePointer element : connElements)
		{
			if (!(element.getElement() instanceof ElementGroup))
				continue;

			ElementGroup group = (ElementGroup) element.getElement();

			PointF groupLocation = group.getLocation().copy();

			boolean dirty = false;

			for (PlanePointer current : connElements.selectAdjacentAfter(element, 0, 0))
			{
				PointF location = current.getElement().getLocation().copy();

				// Groups only with an element whose bounds equal the group's; the result of each
				// fit is OR-ed into dirty, so a later fit that fails cannot reset it.
				if (FloatComparison.equalBounds(current.getElement(), group))
				{
					dirty |= fitIntoGroup(group, current);
				}

				// Each neighbour whose location is unchanged moves to checker, whether or not it
				// was fitted, and the group follows the same rule below.
				if (PointF.areEqual(current.getElement().getLocation(), location))
				{
					checker.add(current.getElement());

					current.remove();
				}
			}

			if (PointF.areEqual(element.getElement().getLocation(), groupLocation))
			{
				checker.add(element.getElement());

				element.remove();
			}

			modified |= dirty;
		}

		if (!checker.isAllEmpty())
			connElements.appendLayout(checker);

		return modified;
	}

	/** 
	 Groups the selected elements.
	*/
	public static boolean fitIntoGroup(ElementGroup element, PlanePointer p)
	{
		if (p == null)
			return false;

		boolean modified = false;

		// Nested groups are fitted with fitGroups. A single text cluster or text item is fitted
		// with fitElement and its pointer is removed when it fits. Any other element kind throws
		// InvalidOperationException.
		if (p.getElement() instanceof ElementGroup)
			modified = fitGroups(element, (ElementGroup) p.getElement());
		else if (p.getElement() instanceof TextCluster || p.getElement() instanceof TextItem)
		{
			if (fitElement(element, p.getElement()))
			{
				p.remove();

				modified = true;
			}
		}
		else
			throw new InvalidOperationException("Please report exception. Unknown PageElement found in FitLoosePageElementsTogether method.");

		return modified;
	}

	public static boolean fitGroups(ElementGroup first, ElementGroup second)
	{
		if (first == null)
			return false;

		boolean modified = false;

		double area = first.getBounds().getWidth() * first.getBounds().getHeight();

		ElementGroup containing;
		ElementGroup contained;

		double area2 = second.getBounds().getWidth() * second.getBounds().getHeight();

		// The group with the larger area receives the members of the other one, and on equal areas
		// the first group receives them. For example, a 10 by 4 group (area 40) takes members from
		// a 5 by 6 group (area 30).
		if (area2 > area)
		{
			containing = second;
			contained = first;
		}
		else
		{
			containing = first;
			contained = second;
		}

		for (PlanePointer element : contained)
			if (fitElement(containing, element.getElement()))
			{
				element.remove();

				modified = true;
			}

		// The slots of the members that moved are dropped from the smaller group; clear purges
		// only removed pointers, so the members that did not fit stay.
		if (modified)
			contained.clear();

		return modified;
	}

	public static boolean fitElement(ElementGroup group, LayoutElement element)
	{
		if (group == null)
			return false;

		boolean modified = false;

		for (PlanePointer cluster : group)
		{
			LayoutElement second = cluster.getElement();

			// The element joins the group when its X nearly equals the X of some member and it
			// fits into the group. The break adds it at most once, however many members match.
			if (FloatComparison.nearlyEqual(element.getLocation().getX(), second.getLocation().getX()) && 
				FloatComparison.fitsInto(group, element))
			{
				group.add(element);

				modified = true;

				break;
			}
		}

		return modified;
	}

	public static void collectConnected(PlanePointerList connElements, PlanePointer base, ContentLayout pageElements, float unitScaleFactor)
	{
		if (base == null)
			return;

		TextCluster cluster = base.getElement() instanceof TextCluster ? (TextCluster) base.getElement() : null;

		if (cluster == null)
			return;

		// Clusters of length zero start no chain.
		if (cluster.getLength() == 0)
			return;

		for (PlanePointer adjacent : pageElements.selectBelow(base, unitScaleFactor, 1))
		{
			TextCluster block = adjacent.getElement() instanceof TextCluster ? 
				(TextCluster) adjacent.getElement() : null;

			if (block == null)
				continue;

			// Only clusters that canJoin the current one are chained: they must be aligned both
			// ways with nothing lying between them.
			if (!MergeChecker.canJoin(cluster, block, pageElements))
				continue;

			// The identity check keeps each cluster in the chain only once, and it stops the
			// recursion from revisiting a cluster that was already collected.
			boolean unique = true;

			java.util.Iterator<PlanePointer> connective = connElements.iterator();
			while (connective.hasNext())
			{
				if (connective.next().getElement() == adjacent.getElement())
				{
					unique = false;

					break;
				}
			}

			if (unique)
			{
				connElements.add(adjacent);

				// Recursing from each new cluster collects the whole connected run depth-first.
				collectConnected(connElements, adjacent, pageElements, unitScaleFactor);
			}
		}
	}

	/**
	 * Walks the chain together with its gap list. A run starts at the current gap and grows while
	 * isGapSmall finds the next gap similar. When isGroupBoundary accepts the run, a new
	 * ElementGroup replaces the element in the slot of the run's second pointer (base) through
	 * setElement.
	 */
	public static boolean mergeTextRuns(PlanePointerList elements)
	{
		if (elements == null)
			return false;

		boolean modified = false;
		java.util.List<Float> distances = computeGaps(elements);

		IEnumerator<PlanePointer> source = elements.iterator();

		for (int index1 = 0; index1 < distances.size(); index1++)
		{
			PlanePointerList sameGroup = new PlanePointerList();

			Debug.check(source.hasNext());

			sameGroup.add(source.next());

			float gap = distances.get(index1);
			int groupSize = 1;

			PlanePointer base = source.next();

			do
			{
				boolean similar = isGapSmall(index1, gap, distances);

				groupSize++;

				source.hasNext();

				PlanePointer word = source.next();

				sameGroup.add(word);

				// index1 advances with each absorbed gap, so the outer loop carries on past the
				// run.
				index1++;

				if (!similar)
					break;
			}
			while (true);

			if (isGroupBoundary(groupSize, index1, gap, distances))
			{
				ElementGroup clusters = new ElementGroup();

				java.util.Iterator<PlanePointer> it = sameGroup.iterator();
				while (it.hasNext())
				{
					clusters.add(it.next().getElement());

					it.next().remove();
				}

				base.setElement(clusters);

				modified = true;
			}
		}

		return modified;
	}

	/** 
	 Computes the list of distances between the line items.
	*/
	public static java.util.List<Float> computeGaps(PlanePointerList elements)
	{
		if (elements == null)
			return null;

		java.util.List<Float> distances = new java.util.LinkedList<Float>();

		PlanePointer current = null;
		PlanePointer base = null;

		ISequenceCursor<PlanePointer> pointer = elements.cursor();

		while (pointer.isReady())
		{
			if (base == null)
			{
				pointer.isDone();
				base = pointer.getCurrent();
				pointer.isReady();
			}
			else
			{
				base = current;
			}

			while (pointer.isDone())
			{
				current = pointer.getCurrent();

				// Each gap is the X of an element minus the X of the element before it. For
				// example, X positions 0, 10 and 22 give gaps 10 and 12.
				distances.add(current.getElement().getLocation().getX() - base.getElement().getLocation().getX());

				base = current;
			}
		}

		return distances;
	}

	/**
	 * A run below MAX_GROUP_SIZE ends only when the gap after index is wider or there is no gap
	 * after it. For example, gap 10 followed by 15 ends the run, but gap 10 followed by 8 does
	 * not.
	 */
	public static boolean isGroupBoundary(int groupSize, int index, float gap, java.util.List<Float> distances)
	{
		if (distances == null)
			return false;

		boolean compound;

		// the group reached its maximal size
		if (groupSize >= MAX_GROUP_SIZE)
			compound = true;
		else
		{
			compound = false;

			if (index + 1 < distances.size())
			{
				// the next gap is wider
				if (distances.get(index + 1) > gap)
					compound = true;
			}
			else
				compound = true;
		}

		return compound;
	}

	public static boolean isGapSmall(int index, float gap, java.util.List<Float> distances)
	{
		if (distances == null)
			return false;

		boolean compound;

		compound = false;

		// the next gap is about the same
		if (index + 1 < distances.size() && ColorMath.abs(gap - distances.get(index + 1)) / gap < MIN_OVERLAP_RATIO)
			compound = true;

		return compound;
	}
}
