package com.aspose.note.internal.layout7;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.ElementGroup;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.PlaneElement;
import com.aspose.note.internal.grouping.PlacementLineState;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PlanePointerList;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.exceptions.ArgumentException;

/// <summary>
/// Merges the elements that overlap across consecutive pages.
/// </summary>
public class ElementMerger
{
	private int currentIndex;
	private ContentLayout pendingElements; // stores newly created elements

	private ContentLayout deletedElements; // stores removed elements
	private ContentLayout elements; // stores left-over elements

	private java.util.Map<PlanePointer, PlanePointer> pairs;

	private ContentLayout pages; // stores references to all pages

	private ContentLayout resultElements; // the merged elements

	//Minimal ratio threshold
	private static final double SMALL_RATIO = 0.2f;

	/// <summary>
	/// Initializes the instance of the merger.
	/// </summary>
	/// <param name="elements">The pages to merge.</param>
	/// <exception cref="ArgumentException">The list is null.</exception>
	public ElementMerger(ContentLayout elements)
	{
		if (elements == null)
			throw new ArgumentException();

		this.pendingElements = new ContentLayout();
		this.elements = new ContentLayout();
		deletedElements = new ContentLayout();

		pages = elements;

		resultElements = new ContentLayout();

		// Starts before the first page; nextPage pre-increments, so the first page read is index
		// 0.
		currentIndex = -1;

		// The whole merge runs inside the constructor, so the instance is fully processed once it
		// is built.
		process();
	}

	/// <summary>
	/// Performs merging of all the pages.
	/// </summary>
	public void process()
	{
		boolean moveNext;

		do
		{
			moveNext = true;

			// get the next page
			PlacementLineState page = nextPage();

			// After the last page the loop still runs the apply, flush, restore and merge steps
			// once more, then stops.
			if (page == null)
			{
				// no more pages: move the remaining elements
				deletedElements.appendLayout(elements);

				elements.endUpdate();

				moveNext = false;
			}
			else
			{
				processPage(page);

				collectUnselected(page);
			}

			// Apply the collected elements
			applyCandidates();

			// Pairs are flushed only after applyCandidates, because findCandidates reads the pairs
			// map to pick what to remove.
			flushPairs();

			restoreBuffer();

			mergeSingleElements();
		}
		while (moveNext);

		this.pages.clear();
		// The merged elements are kept here, so getResultElements returns them once the
		// constructor has returned.
	}

	/// <summary>
	/// Retrieves the next page.
	/// </summary>
	/// <returns>Next page, or null if there is none.</returns>
	public PlacementLineState nextPage()
	{
		PlacementLineState page = null;

		currentIndex++;

		if (currentIndex < this.pages.columnCount())
			page = new PlacementLineState(this.pages.getColumn(currentIndex));

		return page;
	}

	/// <summary>
	/// Searches for the overlapping elements in the page and groups them together.
	/// </summary>
	/// <param name="frame">Page to process.</param>
	public void processPage(PlacementLineState frame)
	{
		// A fresh insertion-ordered map per page keeps the pairing order stable across
		// findCandidates and flushPairs.
		pairs = new java.util.LinkedHashMap<PlanePointer, PlanePointer>();

		for (PlanePointer element : this.elements)
		{
			PlanePointerList plist = findOverlapping(element, frame);

			if (plist.isEmpty())
				continue;

			// Exactly one overlapping element with no horizontal clash is recorded as a pair;
			// anything else drops the element and re-queues the overlapping items as new planes.
			if (plist.size() == 1 && isClearOfOverlap(element, plist))
			{
				this.pairs.put(element, plist.get(0));

				// Marking keeps these items out of later overlap searches and out of
				// collectUnselected for this page.
				markRemoved(frame, plist);
			}
			else
			{
				this.deletedElements.add(element.getElement());

				element.remove();

				for (PlanePointer pointer : plist)
					pendingElements.add(new PlaneElement(pointer));

				markRemoved(frame, plist);
			}
		}

		finishMerge();
	}

	/** 
	 Checks the overlapping on specific orientation.
	*/
	private static boolean isClearOfOverlap(PlanePointer element, PlanePointerList plist)
	{
		// check for appropriated orientation
		if ((ConversionContext.current().getSettings().getOrientation() != 0)
		    || (ConversionContext.current().getSettings().getMode() != 0))
		{
			return true;
		}

		PlaneElement current = (PlaneElement) element.getElement();

		// Compares against the last pointer in the plane, so the plane must hold at least one
		// pointer.
		PlanePointer pointer = current.get(current.countItems() - 1);

		for (PlanePointer cursor : plist)
			if (cursor.getElement().getBounds().getLeft() < pointer.getElement().getLocation().getX() && 
				pointer.getElement().getLocation().getX() < cursor.getElement().getBounds().getRight())
			{
				return false;
			}

		return true;
	}

	/// <summary>
	/// Finishes the merge process.
	/// </summary>
	public void finishMerge()
	{
		PlanePointerList candidates = findCandidates(this.elements, true);

		PlanePointerList shadow = findCandidates(this.deletedElements, false);

		candidates.addAll(shadow);

		commitRemovals(candidates);

		// Also check the next page when it is adjacent to the current one
		if (currentIndex + 1 < pages.columnCount() && FloatComparison.isAdjacentLine(this.pages.getColumn(currentIndex), this.pages.getColumn(currentIndex + 1)))
			commitRemovals(findCandidates(this.pages.getColumn(currentIndex + 1), false));
	}

	/// <summary>
	/// Marks all elements that were processed.
	/// </summary>
	/// <param name="frame">Page to process.</param>
	/// <param name="plist">List of elements to mark.</param>
	public static void markRemoved(PlacementLineState frame, PlanePointerList plist)
	{
		if (plist == null)
			return;

		for (PlanePointer element : plist)
			frame.mark(element.getIndex());
	}

	/// <summary>
	/// Retrieves the elements from the page that overlap the specified element.
	/// </summary>
	/// <param name="element">Base element.</param>
	/// <param name="page">The page to check.</param>
	/// <returns>The overlapping elements.</returns>
	public static PlanePointerList findOverlapping(PlanePointer element, PlacementLineState page)
	{
		if (element == null)
			return null;

		LayoutElement preceding = element.getElement();

		if (element.getElement() instanceof PlaneElement)
		{
			PlaneElement plane = (PlaneElement) element.getElement();

			// The horizontal position test uses the last member of a plane rather than the plane's
			// own location.
			preceding = plane.get(plane.countItems() - 1).getElement();

			if (preceding instanceof TextCluster)
				TextRules.normalize((TextCluster) preceding);
		}

		PlanePointerList found = new PlanePointerList();

		for (int index = 0; index < page.getLine().count(); index++)
		{
			if (page.isMarked(index))
				continue;

			PlanePointer item = page.getLine().createSlot(index);

			// Overlap is tested both ways round; in strict mode an item must also start at or
			// right of the preceding element's X.
			if ((FloatComparison.overlapsHorizontally(element.getElement(), item.getElement()) || FloatComparison.overlapsHorizontally(item.getElement(), element.getElement())) && 
				(preceding.getLocation().getX()<= item.getElement().getBounds().getLeft() || !ConversionContext.current().getSettings().isStrict()))
			{
				found.add(item);
			}
		}

		return found;
	}

	/// <summary>
	/// Adds the elements of the page that were not marked to the pending elements.
	/// </summary>
	/// <param name="frame">Page to process.</param>
	public void collectUnselected(PlacementLineState frame)
	{
		if (frame == null)
			return;

		for (int index = 0; index < frame.getLine().count(); index++)
		{
			if (!frame.isMarked(index))
			{
				PlaneElement plane = new PlaneElement(frame.getLine().createSlot(index));

				pendingElements.add(plane);
			}
		}
	}

	/// <summary>
	/// Removes all the selected elements from the list.
	/// </summary>
	/// <param name="plist">Elements to remove.</param>
	public void commitRemovals(PlanePointerList plist)
	{
		if (plist == null)
			return;

		ContentLayout link = new ContentLayout();

		ContentLayout include = new ContentLayout();

		for (PlanePointer element : plist)
		{
			// A removed key takes its paired element along into the pending list, so the pair is
			// not lost.
			if (this.pairs.containsKey(element))
			{
				PlanePointer zoomed = this.pairs.get(element);

				link.add(new PlaneElement(zoomed));

				this.pairs.remove(element);
			}

			include.add(element.getElement());

			element.remove();
		}

		this.pendingElements.appendLayout(link);

		this.deletedElements.appendLayout(include);
	}

	/// <summary>
	/// Checks if the element is eligible for the merging.
	/// </summary>
	/// <param name="element">Element to process.</param>
	/// <returns>True if suitable.</returns>
	public boolean isMergeable(PlaneElement element)
	{
		return FloatComparison.isGroupable(element);
	}

	/// <summary>
	/// Selects all the elements that are 'aligned' with the ones from the pair
	/// list.
	/// </summary>
	/// <param name="plist">Specified list of elements.</param>
	/// <param name="merge">Whether the aligned elements themselves are included.</param>
	/// <returns>List of aligned elements.</returns>
	public PlanePointerList findCandidates(IEnumerable<PlanePointer> plist, boolean merge)
	{
		PlanePointerList found = new PlanePointerList();

		if (this.pairs != null)
		{
			for (PlanePointer element : this.pairs.keySet())
			{
				if (found.contains(element))
					continue;

				PlanePointer zoomed = this.pairs.get(element);

				RectF area = RectF.between(element.getElement().getBounds().getRect(), zoomed.getElement().getBounds().getRect()).getRect();

				// A zero-size area between the pair means they touch; both are taken as candidates
				// with no alignment scan.
				if (area.hasNoArea())
				{
					found.add(element);
					found.add(zoomed);
					continue;
				}

				for (PlanePointer term : plist)
					if (!PlanePointer.sameElement(term, element) && !found.contains(term) && isAlignedWith(area.getRect(), term.getElement()))
					{
						// When merge is false only the pair key is collected, not the aligned
						// term.
						if (merge)
							found.add(term);

						found.add(element);
					}
			}
		}

		return found;
	}

	/// <summary>
	/// Commits all candidates.
	/// </summary>
	public void applyCandidates()
	{
		PlanePointerList candidates = findCandidates(this.pendingElements, true);

		commitRemovals(candidates);
	}

	/// <summary>
	/// Moves all grouped elements from the list to the element list.
	/// </summary>
	public void flushPairs()
	{
		if (this.pairs != null)
		{
			ContentLayout flushed = new ContentLayout();

			for (PlanePointer element : this.pairs.keySet())
			{
				PlaneElement plane = (PlaneElement) element.getElement();

				PointF location = plane.getLocation().copy();

				plane.add(this.pairs.get(element).getElement());

				// Only pairs whose location did not change after the add are kept as elements for
				// the next page; the rest are dropped when elements is cleared.
				if (PointF.areEqual(location, plane.getLocation()))
				{
					flushed.add(plane);

					element.remove();
				}
			}

			this.pairs.clear();

			this.elements.clear();

			if (flushed.countItems() != 0)
				elements.appendLayout(flushed);
		}
	}

	/// <summary>
	/// Flushes all new elements to the element list.
	/// </summary>
	public void restoreBuffer()
	{
		this.elements.appendLayout(this.pendingElements);

		pendingElements.endUpdate();
	}

	/// <summary>
	/// Finds all the eligible removed elements and merges them.
	/// </summary>
	public void mergeSingleElements()
	{
		for (PlanePointer element : this.deletedElements)
		{
			PlaneElement plane = Casts.<PlaneElement>cast(element.getElement(), PlaneElement.class);

			if (plane == null)
				continue;

			if (!isMergeable(plane))
				continue;

			ElementGroup merge = new ElementGroup();

			for (PlanePointer Pointer : plane)
				merge.add(Pointer.getElement());

			for (PlanePointer pointer : plane)
				pointer.remove();

			java.util.Iterator<ElementGroup> split = ElementSplitter.split(merge).iterator();
			while (split.hasNext())
			{
				ElementGroup current = split.next();

				// A split group of exactly two with spread under SMALL_RATIO is added back as its
				// two separate elements rather than as a group.
				if (current.countItems() != 2 || !(current.getSpread() < SMALL_RATIO))
					resultElements.add(current);
				else
				{
					for (PlanePointer leaf : current)
						resultElements.add(leaf.getElement());
				}
			}
		}

		this.deletedElements.endUpdate();
	}

	public ContentLayout getResultElements()
	{
		return resultElements;
	}

	/// <summary>
	/// Checks if they're corresponding by means of the bounding boxes.
	/// </summary>
	/// <param name="container">The container.</param>
	/// <param name="contained">The element to check.</param>
	/// <returns>True if corresponding.</returns>
	public static boolean isAlignedWith(RectF container, LayoutElement contained)
	{
		if (contained == null)
			return false;

		// True when the bounds match in both comparison orders.
		return FloatComparison.equalBounds(contained.getBounds().getRect(), container.getRect()) && FloatComparison.equalBounds(container.getRect(), contained.getBounds().getRect());
	}
}
