/*
 * Simplifies a tree of DirectedGroup layout containers by rewriting each group's children in
 * place. The rewrites merge neighbours into SubGroups, unwrap single-item directed groups, fold
 * nested directed groups into SubGroups and move elements into adjacent groups. simplifyWithSkips
 * and simplifyDeep first recurse into child DirectedGroups that report isHidden(). Then, if the
 * group itself reports isHidden(), they repeat rule passes until a pass reports no change, and
 * finally run pullUpChildren and mergeNestedGroups once. Children are reached through PlanePointer
 * handles whose remove and replace edit the owning group while it is being iterated, and a shared
 * Selection of excluded pointers is skipped by every rule. simplifyToFixpoint is a separate path
 * that alternates GroupPass reduce and refine until neither reports a change.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.Selection;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.SubGroup;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.util.ColorMath;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/// <summary>
/// Post-processes a <see cref="DirectedGroup"/> tree to reduce its depth and
/// complexity. Applies repeated passes of merging, flattening, and collapsing
/// rules until no further changes are detected.
/// </summary>
public class GroupSimplifier {

    /**
     * Delegates with an empty Selection, so no child is excluded at any level.
     */
    public static void simplifyAll(DirectedGroup item) {
        simplifyWithSkips(item, new Selection());
    }

    /**
     * Children are simplified before the group's own rules run, so the parent compares
     * already-reduced subtrees. The recursive calls go through simplifyAll, so the exclude set
     * given here applies only to this level.
     */
    public static void simplifyWithSkips(DirectedGroup item, Selection excludes) {
        if (item == null)
            return;

        for (PlanePointer singleNode : item) {
            if (excludes.contains(singleNode))
                continue;

            // Only children that are DirectedGroups and report isHidden() are descended into;
            // other children are left untouched at this stage.
            if (singleNode.getElement().isHidden() && singleNode.getElement() instanceof DirectedGroup) {
                DirectedGroup grp = (DirectedGroup)singleNode.getElement();
                simplifyAll(grp);
            }
        }

        // The rewrite loop runs only when this group itself reports isHidden(); otherwise only its
        // descendants may have changed.
        if (item.isHidden())
            simplifyLoop(item, excludes);
    }

    /**
     * Lighter variant of simplifyWithSkips: recursion and rewriting use only mergeRootItems in its
     * strict mode (strict true) followed by the two final moves. The exclude set is always empty
     * here.
     */
    public static void simplifyDeep(DirectedGroup group) {
        if (group == null)
            return;

        Selection excludes = new Selection();
        for (PlanePointer singleNode : group) {
            if (excludes.contains(singleNode))
                continue;

            if (singleNode.getElement().isHidden() && singleNode.getElement() instanceof DirectedGroup) {
                DirectedGroup grp = (DirectedGroup)singleNode.getElement();
                simplifyDeep(grp);
            }
        }

        // Same gate as simplifyWithSkips: descendants were already processed above, and this group
        // is rewritten only if it reports isHidden().
        if (group.isHidden()) {
            boolean changed = false;

            // The loop ends at the first pass in which mergeRootItems moves nothing.
            // removeEmptyGroups runs only after a changed pass, to drop groups emptied by the
            // move.
            do {
                changed = false;
                changed |= mergeRootItems(group, excludes, true);
                if (changed)
                    group.removeEmptyGroups();

            } while (changed);

            // These two moves run once after the loop, and nothing they change is fed back into
            // another merge pass.
            pullUpChildren(group, excludes);
            mergeNestedGroups(group, excludes);
        }
    }

    /**
     * Each pass runs all six rules in this fixed order and ORs their results, so a later rule
     * still runs after an earlier one has changed the tree. For example, if only collapseSingles
     * reports true, empty groups are removed and a whole new pass follows; the loop stops only
     * after a pass in which every rule returns false.
     */
    private static void simplifyLoop(DirectedGroup group, Selection excludes) {
        boolean changed = false;
        do {
            changed = false;
            changed |= flattenNested(group, excludes);
            changed |= mergeRootItems(group, excludes, false);
            changed |= unwrapSingleGroup(group, excludes);
            changed |= expandChildren(group, excludes);
            changed |= collapseSingles(group, excludes);
            changed |= absorbNodes(group, excludes);
            if (changed)
                group.removeEmptyGroups();

        } while (changed);

        // pullUpChildren runs before mergeNestedGroups, so sub-groups it pulls into a horizontal
        // group travel with that group's children when neighbouring horizontal groups are merged.
        pullUpChildren(group, excludes);
        mergeNestedGroups(group, excludes);
    }

    /**
     * Walks up the parent chain to the nearest DirectedGroup, including the item itself. found[0] is
     * set to true when one is found and to false when the chain ends at null, in which case null
     * is returned.
     */
    public static LayoutElement findGroup(LayoutElement item, boolean[] found) {
        // found is an out-parameter, so callers must pass an array with at least one slot; it
        // always receives a value before return.
        if (item == null) {
            found[0] = false;
            return null;
        } else if (item instanceof DirectedGroup) {
            found[0] = true;
            return item;
        }
        // The recursion climbs one parent per call, so its depth equals the distance to the
        // nearest DirectedGroup ancestor or to the root.
        return GroupSimplifier.findGroup(item.getParent(), found);
    }

    /**
     * Builds a SubGroup mirror of the tree in which every nested DirectedGroup is replaced,
     * recursively, by its own SubGroup copy. Other children are passed to addElement as the same
     * element objects, and item itself is not modified.
     */
    public static SubGroup copyTree(DirectedGroup item) {
        if (item == null)
            return null;

        SubGroup replacement = new SubGroup();
        for (PlanePointer singleNode : item) {
            if (singleNode.getElement() instanceof DirectedGroup) {
                DirectedGroup grp = (DirectedGroup)singleNode.getElement();
                SubGroup grpPrime = GroupSimplifier.copyTree(grp);
                replacement.addElement(grpPrime);
            } else {
                replacement.addElement(singleNode.getElement());
            }
        }
        return replacement;
    }

    /// <summary>
    /// Moves neighbouring elements into an adjacent directed group they fit into.
    /// </summary>
    private static boolean expandChildren(DirectedGroup group, Selection excludes) {
        // Empty groups are cleared first so they are neither picked as sources nor offered as
        // targets.
        group.removeEmptyGroups();
        boolean changed = false;
        // The selectFrom argument depends on the group's orientation; the same choice is made in
        // collapseSingles.
        for (PlanePointer singleNode : group.selectFrom(group.isHorizontal() ? 3 : 1, false)) {

            if (!singleNode.getElement().isHidden() || excludes.contains(singleNode))
                continue;

            Selection subNodes = null;
            // In a horizontal group the candidates are the nodes forward and backward of the
            // source within the group's full height. In a vertical group they are the nodes
            // adjacent before and after it within the group's full width.
            if (group.isHorizontal()) {
                subNodes = group.selectForwardOf(singleNode, group.getBounds().getHeight(), 0);
                subNodes.addAll(group.selectBackwardOf(singleNode,
                        group.getBounds().getHeight(), 0));
            } else {
                subNodes = group.selectAdjacentBefore(singleNode, 0, group.getBounds().getWidth());
                subNodes.addAll(group.selectAdjacentAfter(singleNode, 0, group.getBounds().getWidth()));
            }

            // Excluded pointers are dropped from the candidates, so they are never moved.
            subNodes.removeAll(excludes);
            for (PlanePointer neighbour : subNodes) {

                if (!neighbour.getElement().isHidden())
                    continue;

                // After the first neighbour is moved, the inner loop stops for this source, so
                // each source absorbs at most one element per pass. Further moves wait for the
                // next pass of simplifyLoop.
                if (GroupSimplifier.relinkIfGroup(neighbour, singleNode, group.isHorizontal())) {
                    changed = true;
                    break;
                }
            }
        }

        return changed;
    }

    /**
     * a is moved only when g holds a DirectedGroup and a fits it: vertically when the owner is
     * horizontal, horizontally otherwise. A true result means a's pointer has been removed from
     * the owner.
     */
    private static boolean relinkIfGroup(PlanePointer a, PlanePointer g, boolean asX) {
        boolean result = false;
        if (g.getElement() instanceof DirectedGroup)
            if (asX ? FloatComparison.fitsVertically(g.getElement(), a.getElement())
                    : FloatComparison.fitsHorizontally(g.getElement(), a.getElement())) {
                ((DirectedGroup)g.getElement()).addElement(a.getElement());
                // The element is detached from its old slot only after it has been added to the
                // target group.
                a.remove();
                result = true;
            }

        return result;
    }

    /// <summary>
    /// Moves sub-groups found forward of a directed group into that group.
    /// </summary>
    private static void pullUpChildren(DirectedGroup group, Selection excludes) {
        // Each hidden, non-excluded child is a possible receiver, and the nodes forward of it
        // within the group's height are the candidates.
        for (PlanePointer singleNode : group.selectFrom(1, false)) {

            if (excludes.contains(singleNode) || !singleNode.getElement().isHidden())
                continue;

            Selection forwards = group.selectForwardOf(singleNode, 0, group.getBounds().getHeight());
            forwards.removeAll(excludes);
            for (PlanePointer neighbour : forwards) {

                // Only a hidden SubGroup neighbour next to a DirectedGroup source qualifies; every
                // other combination is skipped.
                if (!neighbour.getElement().isHidden() ||
                        !(singleNode.getElement() instanceof DirectedGroup) ||
                        !(neighbour.getElement() instanceof SubGroup))
                    continue;

                DirectedGroup dg1 = (DirectedGroup)singleNode.getElement();
                // Only horizontal receivers take the sub-group; a vertical DirectedGroup source
                // leaves the neighbour where it is.
                if (dg1.isHorizontal()) {
                    dg1.addElement(neighbour.getElement());
                    neighbour.remove();
                }
            }
        }
    }

    /// <summary>
    /// Moves the children of a neighbouring directed group into the group and
    /// removes the emptied neighbour.
    /// </summary>
    private static void mergeNestedGroups(DirectedGroup group, Selection excludes) {
        for (PlanePointer singleNode : group.selectFrom(3, false)) {

            if (excludes.contains(singleNode) || !singleNode.getElement().isHidden())
                continue;

            // Candidates are the nodes backward of the source within the group's full height,
            // minus excluded pointers.
            Selection backwards = group.selectBackwardOf(singleNode, 0, group.getBounds().getHeight());
            backwards.removeAll(excludes);
            for (PlanePointer neighbour : backwards) {

                if (!neighbour.getElement().isHidden() ||
                        !(singleNode.getElement() instanceof DirectedGroup) ||
                        !(neighbour.getElement() instanceof DirectedGroup))
                    continue;

                DirectedGroup dg1 = (DirectedGroup)singleNode.getElement();
                DirectedGroup dg2 = (DirectedGroup)neighbour.getElement();
                // Only two horizontal directed groups are combined; if either is vertical, both
                // stay as they are.
                if (dg1.isHorizontal() && dg2.isHorizontal()) {
                    // Each child is added to dg1 and then removed from dg2, so dg2 is empty when
                    // its own pointer is removed below.
                    for (PlanePointer portion : dg2) {
                        dg1.addElement(portion.getElement());
                        portion.remove();
                    }

                    neighbour.remove();
                }
            }
        }
    }

    /// <summary>
    /// Combines neighbouring directed groups, or joins neighbouring plain elements
    /// into a common sub-group.
    /// </summary>
    private static boolean collapseSingles(DirectedGroup group, Selection excludes) {
        boolean changed = false;
        // The selectFrom argument depends on orientation, matching expandChildren, and so does the
        // neighbour query below.
        for (PlanePointer singleNode : group.selectFrom(group.isHorizontal() ? 3 : 1, false)) {
            if (excludes.contains(singleNode))
                continue;

            if (!singleNode.getElement().isHidden())
                continue;

            // In centroid mode the set holds the backward
            // neighbours; otherwise it holds the items adjacent after.
            Selection neighbours = group.isHorizontal() ? group.selectBackwardOf(singleNode,
                    0, group.getBounds().getHeight())
                    : group.selectAdjacentAfter(singleNode, group.getBounds().getWidth(), 0);
            // Excluded pointers never take part in a merge, whichever side they would be on.
            neighbours.removeAll(excludes);
            for (PlanePointer neighbour : neighbours) {
                if (!neighbour.getElement().isHidden())
                    continue;

                // mergeable is set only for pairs of non-directed elements outside centroid mode. Two
                // directed groups go through combinePair instead, and mixed pairs are skipped.
                boolean mergeable = false;
                // The result is OR-ed, so a later neighbour that does not merge cannot reset
                // changed to false after an earlier success.
                if (singleNode.getElement() instanceof DirectedGroup && neighbour.getElement() instanceof DirectedGroup)
                    changed |= combinePair(singleNode, neighbour, group);
                else if (!(singleNode.getElement() instanceof DirectedGroup) && !(neighbour.getElement() instanceof DirectedGroup) && !group.isHorizontal()) {
                    mergeable |= FloatComparison.isAdjacent(singleNode.getElement(), neighbour.getElement())
                            || GroupSimplifier.canAbsorb(singleNode.getElement(), neighbour.getElement());
                }

                if (mergeable) {
                    // mergeNodes wraps or reuses singleNode's element as a SubGroup and moves the
                    // neighbour into it.
                    changed |= GroupSimplifier.mergeNodes(singleNode, neighbour);
                }
            }
        }

        return changed;
    }

    /// <summary>
    /// Moves the elements of a sub-group that follows a directed group into the
    /// matching child of that group.
    /// </summary>
    private static boolean absorbNodes(DirectedGroup group, Selection excludes) {
        boolean changed = false;
        for (PlanePointer singleNode : group) {

            if (excludes.contains(singleNode))
                continue;

            if (!(singleNode.getElement() instanceof DirectedGroup))
                continue;

            Group parent = null;
            // Only nodes adjacent after the directed group within 0.5 are considered, and the rule
            // applies only when there is exactly one and it is a SubGroup.
            Selection c = group.selectAdjacentAfter(singleNode, 0.5f, 0);
            if (c.size() == 1 && c.get(0).getElement() instanceof SubGroup) {
                // The first child of the directed group that fits vertically with that SubGroup
                // decides the target. If that child is a Group it becomes the parent; if not, the
                // search stops with no target and nothing moves.
                for (PlanePointer subNode : (DirectedGroup)singleNode.getElement()) {

                    if (FloatComparison.fitsVertically(subNode.getElement(), c.get(0).getElement())) {
                        if (!(subNode.getElement() instanceof Group))
                            break;

                        parent = (Group)subNode.getElement();
                        break;
                    }
                }
            }

            if (parent != null) {
                // Only the SubGroup's elements that belongsTo the target are moved, so the
                // SubGroup may stay partly filled. If it ends empty, the removeEmptyGroups call
                // after a changed pass deals with it.
                for (PlanePointer note : (SubGroup)c.get(0).getElement()) {
                    if (FloatComparison.belongsTo(note.getElement(), parent)) {
                        parent.addElement(note.getElement());
                        note.remove();
                        changed = true;
                    }
                }
            }
        }

        return changed;
    }

    /// <summary>
    /// Returns true if nodes of the owner other than the two given ones lie
    /// within the bounds of the combined group.
    /// </summary>
    private static boolean canMerge(DirectedGroup g1, DirectedGroup g2, PlanePointer a, PlanePointer b) {
        // combinePair calls this with the combined group as g1 and the owner as g2, so the query
        // finds owner nodes inside the combined bounds. For example, if the owner holds s, t and a
        // third node u inside those bounds, test keeps u and the merge is refused.
        Selection test = g2.selectWithin(g1.getBounds().toRectF());
        test.remove(a);
        test.remove(b);
        return !test.isEmpty();
    }

    /// <summary>
    /// Places two layout elements into a common sub-group, reusing an
    /// existing sub-group when possible.
    /// </summary>
    private static boolean mergeNodes(PlanePointer s, PlanePointer t) {
        SubGroup sg = null;
        boolean changed = false;

        // Reuses s when it is already a SubGroup. Otherwise s is wrapped in a new SubGroup that
        // takes over s's slot and s's former parent; setParent runs after addElement, so the wrapper
        // ends up with the old parent rather than itself.
        if (s.getElement() instanceof SubGroup)
            sg = (SubGroup)((s.getElement() instanceof SubGroup) ? s.getElement() : null);
        else {
            sg = new SubGroup();
            LayoutElement parent = s.getElement().getParent();
            if (sg.addElement(s.getElement())) {
                s.replace(sg);
                sg.setParent(parent);
                changed = true;
            }
        }

        // t is removed only when addElement accepts it, so a rejected element stays where it was.
        if (sg.addElement(t.getElement())) {
            t.remove();
            changed = true;
        }

        // The result is true if s was newly wrapped or if t was added, so wrapping alone counts as
        // a change.
        return changed;
    }

    /// <summary>
    /// Decides whether a neighbour element can be absorbed into the source element.
    /// </summary>
    private static boolean canAbsorb(LayoutElement source, LayoutElement neighbour) {
        // Only a SubGroup neighbour can be absorbed; any other neighbour yields false.
        SubGroup sgNeighbour = null;
        sgNeighbour = (neighbour instanceof SubGroup) ? (neighbour instanceof SubGroup) ? (SubGroup)neighbour : null : null;
        boolean absorbable = false;
        if (sgNeighbour != null) {
            if (source instanceof SubGroup) {

                // The float from recompute serves as the largest allowed gap, and a value of 0
                // rejects the pair outright. The neighbour's Y may exceed the source's by at most
                // 10, and the neighbour must be less than 4 times as tall. For example, a source
                // 12 high passes with a neighbour 40 high (ratio 3.33) and fails with one 50 high
                // (ratio 4.17).
                float maxGap = sgNeighbour.recompute();
                absorbable = maxGap != 0 &&
                        maxGap >= FloatComparison.gapBetween(source, neighbour) &&
                        neighbour.getBounds().getY() - source.getBounds().getY() <= 10 &&
                        neighbour.getBounds().getHeight() / source.getBounds().getHeight() < 4;
            } else if (source instanceof TextCluster && sgNeighbour != null)
                absorbable = sgNeighbour.recompute() >= FloatComparison.gapBetween(source, neighbour) && FloatComparison.isAligned(source, neighbour);
        }

        // Equal scale factors are required in every branch; when no branch applied, absorbable is
        // already false and stays false.
        absorbable &= neighbour.getScaleFactor() == source.getScaleFactor();
        return absorbable;
    }

    /// <summary>
    /// Replaces directed groups holding a single item by that item.
    /// </summary>
    private static boolean unwrapSingleGroup(DirectedGroup group, Selection excludes) {
        boolean changed = false;
        for (PlanePointer singleNode : group) {

            if (excludes.contains(singleNode))
                continue;

            if (singleNode.getElement() instanceof DirectedGroup) {
                DirectedGroup dirGroup = (DirectedGroup)singleNode.getElement();
                if (dirGroup.countItems() == 1) {
                    // The lone item is read as the first item of column 0 and takes the directed
                    // group's slot.
                    singleNode.replace(dirGroup.getColumn(0).itemAt(0));
                    // The item's parent is reset to this group, since it previously pointed at the
                    // unwrapped directed group.
                    singleNode.getElement().setParent(group);
                    changed = true;
                }
            }
        }

        return changed;
    }

    /// <summary>
    /// Groups text children (alone or wrapped in a single-item sub-group) that are
    /// aligned with each other into new sub-groups; a new sub-group is started
    /// whenever another child lies between them.
    /// </summary>
    private static void regroupLeaves(DirectedGroup group) {
        // Operands are TextCluster children or single-item SubGroups holding a TextCluster. Every
        // other child becomes an operator, which only serves as an obstacle below.
        List<PlanePointer> operands = new LinkedList<PlanePointer>();
        List<PlanePointer> operators = new LinkedList<PlanePointer>();
        Iterator iterator = group.iterator();
        while (iterator.hasNext()) {
            PlanePointer singleNode = (PlanePointer)iterator.next();

            if (singleNode.getElement() instanceof TextCluster) {
                operands.add(singleNode);
                continue;
            }
            boolean isOperand = false;

            SubGroup sg = null;
            sg = (singleNode.getElement() instanceof SubGroup) ? (singleNode.getElement() instanceof SubGroup) ? (SubGroup)singleNode.getElement() : null : null;
            if (sg != null && sg.countItems() == 1) {
                Iterator innerIterator = sg.iterator();
                while (innerIterator.hasNext()) {
                    PlanePointer g = (PlanePointer)innerIterator.next();

                    if (g.getElement() instanceof TextCluster) {
                        operands.add(singleNode);
                        isOperand = true;
                        break;
                    }
                }
            }

            if (!isOperand)
                operators.add(singleNode);
        }

        List<List<PlanePointer>> works = new LinkedList<List<PlanePointer>>();
        // Operands are clustered by nearly equal content width, compared only with the first
        // member of each existing span, and the first matching span wins. For example, widths 50,
        // 80, 50 give the spans [50, 50] and [80].
        for (int i = 0; i < operands.size(); ++i) {
            PlanePointer pow = operands.get(i);
            if (i != 0) {
                boolean merged = false;
                for (List<PlanePointer> span : works) {
                    LayoutElement span0 = span.get(0).getElement();
                    LayoutElement st = pow.getElement();
                    if (FloatComparison.nearlyEqual(span0.getContentBounds().getWidth(), st.getContentBounds().getWidth())) {
                        merged = true;
                        span.add(pow);
                        break;
                    }
                }

                if (!merged) {
                    List<PlanePointer> newSpan = new LinkedList<PlanePointer>();
                    newSpan.add(pow);
                    works.add(newSpan);
                }

            } else {
                List<PlanePointer> span = new LinkedList<PlanePointer>();
                span.add(pow);
                works.add(span);
            }
        }

        List<SubGroup> subGroups = new LinkedList<SubGroup>();
        for (List<PlanePointer> span : works) {
            // A span with one member is left in place and not wrapped.
            if (span.size() < 2)
                continue;

            SubGroup sg = new SubGroup();
            for (int i = 0; i < span.size(); ++i) {
                PlanePointer work = span.get(i);
                // Before adding each later member, the union of the current sub-group's bounds and
                // the member's bounds is tested against every operator. On an overlap the current
                // sub-group is added to the group at once and a fresh one is started, so a flushed
                // sub-group may hold a single item.
                if (i != 0) {
                    RectF bounds = RectF.union(sg.getBounds().toRectF(),
                            work.getElement().getBounds().toRectF()).copy();

                    for (PlanePointer op : operators) {
                        if (bounds.intersectsWith(op.getElement().getBounds().toRectF())) {
                            group.addElement(sg);
                            sg = new SubGroup();
                            break;
                        }
                    }
                }

                sg.addElement(work.getElement());
                // The element is removed from its old slot right after being added, so group no
                // longer lists it directly.
                work.remove();
            }

            // The last sub-group of each span is collected and added only after every span has
            // been processed.
            if (sg.countItems() > 0)
                subGroups.add(sg);
        }

        // Sub-groups flushed early were already added inside the loop; only the trailing ones are
        // added here.
        for (SubGroup sg : subGroups) {
            group.addElement(sg);
        }
    }

    /// <summary>
    /// Collapses nested directed groups that qualify as "foldable" into a plain
    /// sub-group (see <see cref="isFoldable"/>); other nested groups get their
    /// leaves regrouped.
    /// </summary>
    private static boolean flattenNested(DirectedGroup group, Selection excludes) {
        boolean changed = false;
        for (PlanePointer singleNode : group) {
            if (excludes.contains(singleNode))
                continue;

            if (!(singleNode.getElement() instanceof DirectedGroup))
                continue;

            if (!singleNode.getElement().isHidden())
                continue;

            DirectedGroup dg1 = (DirectedGroup)singleNode.getElement();
            // A foldable group is emptied into a new SubGroup that takes its slot. A non-foldable
            // group only has its leaves regrouped, which is not reported in changed.
            if (isFoldable(dg1)) {
                SubGroup tg = new SubGroup();
                // The new SubGroup takes dg1's parent before the children move, so it slots in at
                // the same level when it replaces dg1.
                tg.setParent(dg1.getParent());
                Iterator innerIterator = dg1.iterator();
                while (innerIterator.hasNext()) {
                    PlanePointer grandchild = (PlanePointer)innerIterator.next();

                    tg.addElement(grandchild.getElement());
                    grandchild.remove();
                }

                singleNode.replace(tg);
                changed = true;
            } else
                regroupLeaves(dg1);
        }

        return changed;
    }

    /// <summary>
    /// Returns true if every child of the specified group is a <see cref="PictureItem"/>
    /// or a non-empty sub-group made only of <see cref="PictureItem"/> entries.
    /// </summary>
    private static boolean allOperands(DirectedGroup group) {
        // A group with no children returns true because the loop never runs.
        for (PlanePointer pow : group) {

            if (pow.getElement() instanceof PictureItem)
                continue;

            SubGroup sg = null;
            sg = (pow.getElement() instanceof SubGroup) ? (pow.getElement() instanceof SubGroup) ? (SubGroup)pow.getElement() : null : null;
            if (sg == null || sg.countItems() == 0)
                return false;

            Iterator innerIterator = sg.iterator();
            while (innerIterator.hasNext()) {
                PlanePointer g = (PlanePointer)innerIterator.next();
                if (!(g.getElement() instanceof PictureItem))
                    return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Determines whether a directed group can be folded into a plain sub-group:
    /// either it holds only plain elements below the ratio limit and meets the
    /// group's own conditions, or it holds at least two items, meets the origin
    /// condition and is not made of pictures only.
    /// </summary>
    private static boolean isFoldable(DirectedGroup q) {
        // The first test needs a horizontal group whose first item is compact and whose items all
        // pass allItemsWithinRatio. The loop below then demands that every child be a plain
        // element with aspect ratio under 3.5; for example, a child with ratio 4 cancels this
        // path.
        boolean foldable = q.isHorizontal() && FloatComparison.isCompact(q.getColumn(0).itemAt(0)) &&
                q.allItemsWithinRatio();
        for (PlanePointer portion : q) {

            if (portion.getElement() instanceof SubGroup ||
                    portion.getElement() instanceof DirectedGroup ||
                    FloatComparison.aspectRatio(portion.getElement()) >= 3.5) {
                foldable = false;
                break;
            }
        }

        // The fallback path is tried only when the first path failed, and it needs at least two
        // items.
        if (!foldable)
            foldable = q.countItems() >= 2 && q.hasItemBelowRatio() && !GroupSimplifier.allOperands(q);
        return foldable;
    }

    /**
     * Each step builds a fresh GroupPass on the current tree, because prepare, reduce and refine
     * hand back a possibly different root through a one-element array. The returned tree may
     * therefore be a different object from group.
     */
    public static DirectedGroup simplifyToFixpoint(DirectedGroup group) {
        GroupPass t = new GroupPass(group);

        DirectedGroup tr = null;
        DirectedGroup[] tRef = new DirectedGroup[] {tr};
        t.prepare(false, tRef);
        tr = tRef[0];

        boolean changed = false;
        // Both reduce and refine run every iteration, and looping continues while either reports a
        // change.
        do {
            changed = false;
            t = new GroupPass(tr);
            DirectedGroup[] trRef = new DirectedGroup[] {tr};
            changed |= t.reduce(trRef);
            tr = trRef[0];
            t = new GroupPass(tr);
            trRef = new DirectedGroup[] {tr};
            changed |= t.refine(trRef);
            tr = trRef[0];

        } while (changed);
        return tr;
    }

    /// <summary>
    /// Merges the single element that follows a group element into it when the
    /// two are close, aligned and not separated by other elements.
    /// </summary>
    private static boolean mergeRootItems(DirectedGroup group, Selection excludes, boolean strict) {
        boolean changed = false;
        // Sources are hidden Group children that are not DirectedGroups; a TextCluster source is
        // wrapped before anything is added to it.
        for (PlanePointer portion : group) {
            if (excludes.contains(portion))
                continue;

            if (portion.getElement() instanceof DirectedGroup)
                continue;

            if (!portion.getElement().isHidden())
                continue;

            Group dg2 = null;
            dg2 = (portion.getElement() instanceof Group) ? (portion.getElement() instanceof Group) ? (Group)portion.getElement() : null : null;
            if (dg2 == null)
                continue;

            // Candidates are the nodes adjacent after the source within the tolerance from the
            // current ConversionContext settings.
            Selection pack = group.selectAdjacentAfter(
                    portion, ConversionContext.current().getSettings().getTolerance(), 0);

            // The candidate must be unique, hidden, neither a DirectedGroup nor a TextCluster, and
            // its Y may exceed the source's by at most 10.
            if (pack.size() == 1 && !(pack.get(0).getElement() instanceof DirectedGroup) &&
                    !(pack.get(0).getElement() instanceof TextCluster) &&
                    pack.get(0).getElement().isHidden() &&
                    !(pack.getBounds().getY() - dg2.getBounds().getY() > 10)) {
                Selection subPack = group.selectWithin(RectF
                        .union(dg2.getBounds().toRectF(), pack.get(0).getElement().getBounds().toRectF()).copy());
                // The pair's widths are compared through the first two entries of the nodes found
                // inside the union of the two bounds.
                if (subPack.size() <= 2) {
                    float wider = ColorMath.max(subPack.get(0).getElement().getBounds().getWidth(), subPack.get(1).getElement().getBounds().getWidth());
                    float narrower = ColorMath.min(subPack.get(0).getElement().getBounds().getWidth(), subPack.get(1).getElement().getBounds().getWidth());
                    // Only strict mode applies the width test. For example, widths 100 and 30 give
                    // 3.33 and are skipped when strict, while the non-strict call goes on.
                    if (strict && !(wider / narrower < 2.5))
                        continue;

                    Selection aboves = null;
                    aboves = group.selectAdjacentBefore(portion, ConversionContext.current().getSettings().getTolerance(), 0);
                    // When the node just before the source starts within 1 unit of the source's X,
                    // the candidate is refused if the source starts 10 or more units right of it.
                    if (aboves.size() > 0 && Math.abs(aboves.get(0).getElement().getBounds().getX() - portion.getElement().getBounds().getX()) < 1) {
                        if (portion.getElement().getBounds()
                                .getX() - pack.get(0).getElement().getBounds()
                                .getX() >= 10)
                            continue;

                    }

                    // A candidate more than 4 times as tall as the source is refused.
                    if (pack.get(0).getElement().getBounds().getHeight() /
                            portion.getElement().getBounds().getHeight() > 4)
                        continue;

                    if (portion.getElement() instanceof SubGroup) {
                        SubGroup lv = (SubGroup)portion.getElement();

                        // A SubGroup source with more than two columns is refused when it starts
                        // more than 10 units right of the candidate.
                        if (lv.columnCount() > 2 &&
                                lv.getBounds().getX() - pack.get(0).getElement().getBounds().getX() > 10)
                            continue;

                    }
                    // A TextCluster source is first wrapped in a new SubGroup that takes its slot,
                    // so the candidate joins the wrapper rather than the cluster.
                    if (dg2 instanceof TextCluster)
                        dg2 = GroupSimplifier.wrapCurveInGroup(dg2, portion, group);
                    changed = true;
                    dg2.addElement(pack.get(0).getElement());
                    pack.get(0).remove();
                }

            }
        }

        return changed;
    }

    /**
     * The new SubGroup's parent is the owner dg, and the returned value is the element now held by
     * s, that is the wrapper.
     */
    private static Group wrapCurveInGroup(Group c, PlanePointer s, DirectedGroup dg) {
        SubGroup sg = new SubGroup();
        sg.setParent(dg);
        sg.addElement(c);
        s.replace(sg);
        return (Group)s.getElement();

    }

    /**
     * Items are paired by position in the order given by selectFrom, and the first dissimilar pair
     * ends the check. combinePair checks equal item counts before calling.
     */
    private static boolean sameShape(DirectedGroup dg1, DirectedGroup dg2) {
        boolean same = true;
        Selection idxToDg2 = dg2.selectFrom(3, false);
        int dg2Index = 0;
        for (PlanePointer singleNode : dg1.selectFrom(3, false)) {

            if (!FloatComparison.isSimilar(
                    singleNode.getElement(), idxToDg2.get(dg2Index++).getElement())) {
                same = false;
                break;
            }
        }

        return same;
    }

    private static boolean combinePair(PlanePointer s, PlanePointer t, DirectedGroup owner) {
        boolean changed = false;
        DirectedGroup dg1 = (DirectedGroup)s.getElement();
        DirectedGroup dg2 = (DirectedGroup)t.getElement();

        // Both groups must be horizontal, hold the same number of items and match pairwise.
        if (dg1.isHorizontal() && dg2.isHorizontal() &&
                dg1.countItems() == dg2.countItems() &&
                sameShape(dg1, dg2)) {
            // One new DirectedGroup per item position is created, and distributeChildren fills
            // target i with item i of dg1 and then item i of dg2. For example, dg1 [a, b] and dg2
            // [c, d] give targets [a, c] and [b, d].
            DirectedGroup combined = new DirectedGroup(true);
            {
                List<DirectedGroup> targets = new LinkedList<DirectedGroup>();
                for (int i = 0; i < dg1.countItems(); ++i)
                    targets.add(new DirectedGroup(false));

                GroupSimplifier.distributeChildren(dg1, targets);
                GroupSimplifier.distributeChildren(dg2, targets);
                for (DirectedGroup f : targets) {
                    combined.addElement(f);
                }

                boolean adjacency = false;
                adjacency = GroupSimplifier.hasAdjacentMatch(combined);
                // The combination is refused if any later target overlaps the first, or if other
                // owner nodes fall inside the combined bounds.
                adjacency = adjacency || GroupSimplifier.canMerge(combined, owner, s, t);

                if (!adjacency) {
                    // t is removed and s's slot takes the combined group, so the two original
                    // groups leave the owner together.
                    t.remove();
                    s.replace(combined);
                    changed = true;
                }
            }

        }

        return changed;
    }

    private static void distributeChildren(DirectedGroup dg, List<DirectedGroup> targets) {
        // The counter starts at -1 so the first item lands in target 0; targets must have at least
        // as many entries as dg yields items.
        int anchorPoint = -1;
        Iterator iterator = dg.selectFrom(3, false).iterator();
        while (iterator.hasNext()) {
            PlanePointer singleNode = (PlanePointer)iterator.next();
            ++anchorPoint;
            targets.get(anchorPoint).addElement(singleNode.getElement());
        }

    }

    private static boolean hasAdjacentMatch(DirectedGroup g) {
        boolean matches = false;

        // every later item is compared with the first one
        PlanePointer previous = null;
        for (PlanePointer singleNode : g.selectFrom(3, false)) {
            if (previous == null)
                previous = singleNode;

            else if (FloatComparison.overlaps(previous.getElement(), singleNode.getElement())) {
                // The result turns true at the first overlap. With zero or one item there is
                // nothing to compare, so it stays false.
                matches = true;
                break;
            }
        }

        return matches;
    }
}
