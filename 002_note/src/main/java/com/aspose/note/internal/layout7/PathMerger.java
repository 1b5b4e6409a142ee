/*
 * Merges layout elements of a Group into longer paths. mergeWith tries to extend each ItemChain on
 * one side and then the other, and chainSegments peels end segments off neighbouring chains while
 * allAligned, spacingOk, isClear and isSpread accept them. mergePaths instead folds intersecting
 * top-level groups together through mergeNeighbours. Both gather moved elements in a
 * ContentLayout, add them back to the group only after the loop, and then drop empty groups. The
 * PlanePointerList argument lists pointers to leave untouched.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.ItemChain;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.NullElement;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PlanePointerList;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.metrics.Statistics;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;

/**
 * Merges neighbouring segments and groups into paths.
 */
public class PathMerger
{
	/**
	 * Upper bound for the average gap divided by 0.3 in spacingOk, which caps the average gap at
	 * about 0.75.
	 */
	private static final float SNAP_RATIO = 2.5f;
	private static final int MIN_SEGMENTS = 5;

	public static int getMaxDepth() {
		return MIN_SEGMENTS;
	}

	public static boolean mergeAll(Group root) {
		return mergeWith(root, new PlanePointerList());
	}

	/**
	 * Returns true if at least one element was extended by a neighbour; a null group returns false
	 * and nothing changes.
	 */
	public static boolean mergeWith(Group group, PlanePointerList filtered) {
		if (group == null)
			return false;

		boolean merged = false;

		ContentLayout children = new ContentLayout();

		for (PlanePointer pointer : group.selectFrom(1, false)) {
			if (filtered.contains(pointer))
				continue;

			// Snapshot taken before merging; an element whose location differs afterwards is
			// detached and re-added at the end through children.
			PointF location = pointer.getElement().getLocation().duplicate();
			// The second side is tried only when the first fails, because || short-circuits.
			boolean mergedInside = mergeOnSide(pointer, group, children,
					filtered, false)
					|| mergeOnSide(pointer, group, children, filtered, true);
			if (PointF.areNotEqual(location, pointer.getElement().getLocation())) {
				children.add(pointer.getElement());
				pointer.detach();
			}
			merged |= mergedInside;
		}
		group.addAll(children);
		group.removeEmptyGroups();
		return merged;
	}

	public static boolean mergeAllPaths(Group group) {
		return GroupMerger.merge(group, new PlanePointerList());
	}

	public static boolean mergeAllGroups(Group group) {
		return mergePaths(group, new PlanePointerList());
	}

	/**
	 * For each top-level element with a non-empty rectangle, collects the elements intersecting
	 * it. If mergeNeighbours finds an intersecting group, the element and all those neighbours are
	 * detached and queued in children. Returns true if any element merged.
	 */
	public static boolean mergePaths(Group group, PlanePointerList filtered) {
		if (group == null)
			return false;

		boolean success = false;

		Iterable<PlanePointer> primitives = group.selectFrom(9, true);
		ContentLayout children = new ContentLayout();

		for (PlanePointer pointer : primitives) {
			if (pointer.getElement() instanceof DirectedGroup)
				continue;
			if (filtered.contains(pointer))
				continue;

			if (!pointer.getElement().isTopLevel())
				continue;
			if (pointer.getElement().getRect().hasNoArea())
				continue;

			PlanePointerList neighbours = group.selectIntersecting(pointer.getElement()
					.getRect().copy(), false);
			neighbours.remove(pointer);
			// The helper removes the DirectedGroup pointers and keeps all the
			// others.
			removeDirectedGroups(neighbours);
			neighbours.removeAll(filtered);

			boolean merged = mergeNeighbours(pointer, neighbours);
			if (merged) {
				for (PlanePointer child : neighbours) {
					// A TextCluster with orientation 0 is dissolved and its children are hoisted
					// instead; any other neighbour is kept without its empty subgroups, unless it
					// is a NullElement.
					if (!collectChildren(child, children)) {
						if (child.getElement() instanceof Group) {
							((Group) child.getElement()).removeEmptyGroups();
						}
						if (!(child.getElement() instanceof NullElement)) {
							children.add(child.getElement());
						}
					}
					child.detach();
				}

				if (pointer.getElement() instanceof Group) {
					((Group) pointer.getElement()).removeEmptyGroups();
				}
				if (!(pointer.getElement() instanceof NullElement)) {
					children.add(pointer.getElement());
				}
				pointer.detach();
			}
			success |= merged;
		}
		group.addAll(children);
		group.removeEmptyGroups();
		return success;
	}

	/**
	 * Returns true only if a child was moved, so a zero-orientation cluster with no pointers
	 * returns false and the caller keeps the cluster itself.
	 */
	private static boolean collectChildren(PlanePointer group,
			ContentLayout children) {
		boolean extracted = false;

		TextCluster cluster = Casts.tryCast(group.getElement(), TextCluster.class);
		if (cluster != null && cluster.getOrientation() == 0) {
			for (PlanePointer pointer : cluster.getPointers()) {
				extracted = true;
				children.add(pointer.getElement());
				pointer.detach();
			}
		}
		return extracted;
	}

	/**
	 * Moves the element behind the first pointer of segment index into to; with remove false, its
	 * pointer in from stays attached.
	 */
	public static void moveSegment(ItemChain from, int index, ItemChain to,
			boolean remove) {
		PlanePointer segmentPointer = from.getSegment(index).pointerAt(0);
		to.insert(segmentPointer.getElement());
		if (remove)
			segmentPointer.detach();
	}

	public static void moveSegment(ItemChain from, int index, ItemChain to) {
		moveSegment(from, index, to, true);
	}

	/**
	 * With after true, candidates come from selectAdjacentBefore and the path's first segment is
	 * the anchor; with after false, they come from selectAdjacentAfter and the last segment is the
	 * anchor. On success, the built chain is inserted into the path and each selected pointer is
	 * detached and queued in children.
	 */
	private static boolean mergeOnSide(PlanePointer element,
			Group root,
			ContentLayout children,
			PlanePointerList filtered,
			boolean after) {
		boolean success = false;
		PlanePointerList selection = after
				? root.selectAdjacentBefore(element, 0.3f, 0)
				: root.selectAdjacentAfter(element, 0.3f, 0);

		removeDirectedGroups(selection);
		selection.removeAll(filtered);

		// check if paths are overlapping
		if (isOverlapping(selection, element)) {
			ItemChain path = Casts.tryCast(element.getElement(), ItemChain.class);
			if (path == null) {
				throw new InvalidOperationException(
						"Please report exception.");
			}

			// One-slot array through which chainSegments hands back the chain it builds.
			ItemChain[] newPath = new ItemChain[] { null };
			LayoutElement segment = after
					? path.getSegment(0).elementAt(0)
					: path.getSegment(path.segmentCount() - 1).elementAt(0);

			// get the best fitting path
			boolean valid = chainSegments(segment, selection, newPath, root,
					after);

			// create new path from segments
			if (valid) {
				path.insert(newPath[0]);
				success = true;
				for (PlanePointer pointer : selection) {
					children.add(pointer.getElement());
					pointer.detach();
				}
			}
		}
		return success;
	}

	private static void removeDirectedGroups(PlanePointerList pointers) {
		PlanePointerList filtered = new PlanePointerList();
		for (PlanePointer pointer : pointers) {
			if (!(pointer.getElement() instanceof DirectedGroup)) {
				continue;
			}
			filtered.add(pointer);
		}
		pointers.removeAll(filtered);
	}

	/**
	 * Each pass takes the end segment of every candidate chain, plus any PictureItem candidates,
	 * and accepts the set if the checks pass. Accepted elements are detached and added to the
	 * chain, and they become the reference set for the next pass. The anchor is appended last. If
	 * the first pass fails, the method returns false and chain[0] stays null.
	 */
	private static boolean chainSegments(LayoutElement segment,
			PlanePointerList pointers,
			ItemChain[] chain,
			Group root,
			boolean goForward) {
		boolean success = false;
		chain[0] = null;

		List<LayoutElement> matchingSet = new LinkedList<LayoutElement>();
		matchingSet.add(segment);

		boolean stop;

		do {
			PlanePointerList elements = collectEnds(pointers, goForward, false);
			PlanePointerList nextElements = collectEnds(pointers, goForward,
					true);

			// & and | do not short-circuit, so all four checks run on every pass; & binds tighter,
			// giving allAligned and ((spacingOk and isClear) or isSpread). isClear and isSpread
			// always use the original anchor.
			stop = allAligned(matchingSet, elements)
					& (spacingOk(matchingSet, elements)
							& isClear(segment, elements, root)
							| isSpread(elements, nextElements, segment));

			if (stop) {
				success = true;

				if (chain[0] == null)
					chain[0] = new ItemChain();

				matchingSet.clear();
				for (PlanePointer item : elements) {
					matchingSet.add(item.getElement());
					item.detach();
				}
				chain[0].insertAll(matchingSet);

				// remove unused pointers from the empty groups
				removeEmptyGroups(pointers);
			}
		} while (stop & !pointers.isEmpty());

		if (chain[0] != null) {
			chain[0].append(segment); // add last
		}
		return success;
	}

	/**
	 * pairsAverage is the mean offset over all element and next-element pairs; average is the mean
	 * offset from each element to the anchor. For example, four pairs summing 8 give 2, and anchor
	 * offsets summing 2 over two elements give 1; since 1 < 2, the result is true. If either list
	 * is empty, the division is 0/0, which gives NaN and returns false.
	 */
	private static boolean isSpread(PlanePointerList elements, PlanePointerList nextElements, LayoutElement segment) {
		float pairsDeltaSum = 0;
		int pairsCount = 0;

		float outDeltaSum = 0;
		// compare all points
		for (int i = 0; i < elements.size(); i++) {

			// self
			for (int x = 0; x < nextElements.size(); x++) {
				pairsCount++;
				pairsDeltaSum += (float) FloatComparison.offset(elements.get(i).getElement(),
						nextElements.get(x).getElement());
			}

			// out interval
			outDeltaSum += (float) FloatComparison.offset(elements.get(i).getElement(),
					segment);
		}
		float average = outDeltaSum / elements.size();
		float pairsAverage = pairsDeltaSum / pairsCount;
		return pairsAverage > 1 && average < pairsAverage;
	}

	/**
	 * Grows a box from the anchor over each element's container rectangle. The result is false if
	 * any group overlapping that box (tolerance 0.001) is vertical with two or more items, or
	 * non-vertical with three or more columns.
	 */
	private static boolean isClear(LayoutElement segment,
			PlanePointerList elements, Group root) {
		boolean layoutMatched = true;

		RectF outBox = segment.getRect().copy();
		for (PlanePointer element : elements) {
			//expand box to all elements
			RectF.union(outBox.copy(), element.getElement().getContainer()
					.getRect().copy()).copyTo(outBox);
		}

		for (PlanePointer element : root.selectOverlapping(outBox.copy(),
				0.001f)) {
			if (!(element.getElement() instanceof Group)) {
				continue;
			}

			Group group = (Group) element.getElement();
			if (FloatComparison.isVertical(element.getElement())) {
				if (group.countItems() < 2) {
					continue;
				}
				layoutMatched = false;
				break;
			}

			if (group.columnCount() < 3) {
				continue;
			}

			layoutMatched = false;
			break;
		}
		return layoutMatched;
	}

	/**
	 * True only if elements is non-empty and every element aligns with every member of
	 * matchingSet.
	 */
	private static boolean allAligned(List<LayoutElement> matchingSet,
			PlanePointerList elements) {
		// exclude empty elements
		boolean valid = !elements.isEmpty();

		for (LayoutElement keeper : matchingSet) {
			for (PlanePointer element : elements) {
				if (!FloatComparison.areAligned(keeper,
						element.getElement())) {
					valid = false;
					break;
				}
			}
		}
		return valid;
	}

	/**
	 * Gaps are measured between consecutive elements in list order. A single element gives no gaps
	 * and passes, and so does an average of 0. For example, gaps 0.5 and 0.9 average 0.7; 0.7 /
	 * 0.3 ≈ 2.33 ≤ 2.5, so the spacing passes.
	 */
	private static boolean spacingOk(List<LayoutElement> matchingSet,
			PlanePointerList elements) {
		// exclude empty elements
		boolean valid = !elements.isEmpty() && matchingSet.size() != 0;
		if (valid) {

			PlanePointer previous = null;

			List<Double> distances = new LinkedList<Double>();
			for (PlanePointer next : elements) {
				if (previous != null) {
					distances
							.add(FloatComparison.gap(next.getElement(),
									previous.getElement()));
				}
				previous = next;
			}
			// compare spacing
			if (distances.size() != 0) {
				// calculate average
				double average = Statistics.average(distances);
				// make sure distances are similar
				if (average != 0) {
					valid = average / 0.3f <= SNAP_RATIO;
				}
			}
		}
		return valid;
	}

	/**
	 * Only ItemChain pointers are touched: each is compacted, and those left with no elements are
	 * detached and removed from the list.
	 */
	private static void removeEmptyGroups(PlanePointerList pointers) {
		PlanePointerList filtered = new PlanePointerList();
		for (PlanePointer pointer : pointers) {
			ItemChain path = Casts.tryCast(pointer.getElement(),
					ItemChain.class);
			if (path != null) {
				path.compact();
				if (path.hasNoElements()) {
					pointer.detach();
					filtered.add(pointer);
				}
			}
		}
		pointers.removeAll(filtered);
	}

	/**
	 * Picks the first pointer of each chain's last segment when goForward is true, or of its first
	 * segment otherwise. With nextSet the pick moves one segment inward, so single-segment chains
	 * add nothing. Empty chains are detached but stay in pointers. PictureItem pointers are added
	 * as they are to both sets.
	 */
	private static PlanePointerList collectEnds(PlanePointerList pointers,
			boolean goForward, boolean nextSet) {
		PlanePointerList pointerList = new PlanePointerList();
		for (PlanePointer pointer : pointers) {
			ItemChain chain = Casts.tryCast(pointer.getElement(),
					ItemChain.class);
			if (chain != null) {
				if (chain.elementCount() == 0) {
					pointer.detach();
					continue;
				}

				if (nextSet) {
					if (goForward) {
						if (chain.segmentCount() - 2 >= 0) {
							pointerList.add(chain
									.getSegment(chain
											.segmentCount()
											- 2)
									.pointerAt(0));
						}
					} else {
						if (chain.segmentCount() > 1) {
							pointerList.add(chain.getSegment(1)
									.pointerAt(0));
						}
					}
				} else {
					if (goForward) {
						pointerList.add(chain
								.getSegment(chain.segmentCount()
										- 1)
								.pointerAt(0));
					} else {
						pointerList.add(chain.getSegment(0)
								.pointerAt(0));
					}
				}
			}

			PictureItem image = Casts.tryCast(pointer.getElement(),
					PictureItem.class);
			if (image != null) {
				pointerList.add(pointer);
			}
		}
		return pointerList;
	}

	/**
	 * False if any neighbour is vertical or longer than 1. Otherwise the subject must be an
	 * ItemChain whose rectangle contains the neighbours' joint extent or lies inside it.
	 */
	private static boolean isOverlapping(PlanePointerList neighbours,
			PlanePointer subject) {
		boolean matched = true;
		RectF outer = neighbours.getExtent().copy();

		for (PlanePointer neighbour : neighbours) {
			if (FloatComparison.isVertical(neighbour.getElement()) || FloatComparison.getLength(neighbour.getElement()) > 1) {
				matched = false;
				break;
			}
		}

		return matched
				&& subject.getElement() instanceof ItemChain
				&& (FloatComparison.contains(subject.getElement().getRect().copy(), outer.copy())
						|| FloatComparison.contains(outer.copy(),
								subject.getElement().getRect().copy()));
	}

	/**
	 * Recurses into intersecting groups using the intersection area. Any intersecting top-level
	 * group neighbour counts as merged.
	 */
	private static boolean mergeNeighbours(PlanePointer pointer,
			PlanePointerList neighbours) {
		boolean grouped = false;

		for (PlanePointer neighbour : neighbours) {
			if (!neighbour.getElement().isTopLevel())
				continue;

			RectF intersection = RectF.intersect(
					pointer.getElement().getRect().copy(),
					neighbour.getElement().getRect().copy()).copy();
			if (intersection.hasNoArea()
					|| !Casts.isInstanceOf(neighbour.getElement(), Group.class))
				continue;

			Group group = (Group) neighbour.getElement();
			// Searches only the group's children within the intersection; the result of this
			// recursive call is not used.
			mergeNeighbours(pointer, group.selectWithin(intersection.copy()));
			grouped = true;
			if (grouped) {
				group.removeEmptyGroups();
				neighbour.setElement(group);
			}
		}
		return grouped;
	}
}
