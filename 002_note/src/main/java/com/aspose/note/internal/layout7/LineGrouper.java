/*
 * Merges the text elements of a content layout into line clusters, repeating passes until a pass
 * changes nothing. Each pass in group first collapses runs of consecutive overlapping elements
 * into TextClusters. Then, depending on the conversion direction setting, it either merges
 * overlapping neighbours and attaches items to existing clusters, or pairs neighbours by scoring
 * how much their word-bearing parts overlap. Merges go through attachGroup, which wraps a lone
 * TextItem in a new cluster and records each attached item's vertical offset as its zoom. All
 * passes read settings from ConversionContext.current(), whose zoom groupScaled adjusts around a
 * call, and regroupLines separately rebuilds one cluster around runs of smaller or larger text.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.fixed2float.IndexSorter;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.ClusterBuilder;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.ISequenceCursor;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.NullElement;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.grouping.TextItem;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LineGrouper {

    /**
     * One accepted pairing from matchNeighbors: the word-bearing TextItems found in each element,
     * the relation reported for the first element (kind), the one reported for the second
     * (direction), and the overlap used as its score.
     */
    private static class GroupCandidate {

        private TextItem first;
        private TextItem second;
        private int kind;
        private int direction;
        private float score;

        public GroupCandidate(final TextItem firstContent, final TextItem secondContent, final int relation,
                              final int groupDirection, final float similarityScore) {
            first = firstContent;
            second = secondContent;
            kind = relation;
            direction = groupDirection;
            score = similarityScore;
        }

        public TextItem getFirst() {
            return first;
        }

        public TextItem getSecond() {
            return second;
        }

        public int getKind() {
            return kind;
        }

        public int getDirection() {
            return direction;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * Repeats full passes until no pass reports a change; a null plane is left untouched.
     */
    public static void group(final ContentLayout plane) {
        if (plane == null) {
            return;
        }

        boolean changed;

        do {
            changed = false;

            plane.beginUpdate();

            // Always merge adjacent elements on the same line.
            changed |= mergeAdjacent(plane);

            if (ConversionContext.current().getSettings().getDirection() == 0) {
                // The non-short-circuit | makes attachToGroups run even when matchOverlapping has
                // already changed something.
                changed |= matchOverlapping(plane) | attachToGroups(plane);
            } else {
                changed |= matchNeighbors(plane);
            }

            plane.endUpdate();

        } while (changed);
    }

    /**
     * Runs group with the context zoom temporarily set to the given value, then puts the previous
     * zoom back.
     */
    public static void groupScaled(final ContentLayout plane, final float zoom) {
        float origin = ConversionContext.current().getZoom();

        ConversionContext.current().setZoom(zoom);

        group(plane);

        ConversionContext.current().setZoom(origin);
    }

    /**
     * Collapses each run of consecutive elements, in cursor order, whose text overlaps the
     * previous one into a TextCluster stored at the run's first pointer. For elements A, B, C, D
     * where A-B and B-C overlap but C-D does not, A's pointer receives a cluster built from B and
     * C with A as start, and D begins a new run.
     */
    private static boolean mergeAdjacent(final ContentLayout plane) {
        boolean changed = false;

        ISequenceCursor cursor = plane.restart();

        while (cursor.isReady()) {
            boolean changedLocally = false;

            // A failed advance goes back to the isReady check rather than ending the loop.
            if (!cursor.advance()) {
                continue;
            }

            ClusterBuilder segment = new ClusterBuilder();
            PlanePointer first = cursor.getCurrent();

            // With word wrap on, a run cannot start at an element that does not begin a word, so
            // the next element becomes the start instead.
            if (ConversionContext.current().getSettings().isWordWrap() && !startsWordBoundary(first.getElement())) {
                if (!cursor.advance()) {
                    continue;
                }

                first = cursor.getCurrent();
            }

            PlanePointer previous = first;

            while (cursor.advance()) {
                PlanePointer cursorCurrent = cursor.getCurrent();

                // Overlap is tested against the last element joined, not the run's start, so a run
                // can extend along a line one neighbour at a time.
                if (ElementRelations.isOverlappingText(previous.getElement(), cursorCurrent.getElement())) {
                    segment.add(cursorCurrent);
                    previous = cursorCurrent;
                    continue;
                }

                // A break in overlap closes the run: its members become a cluster at the start
                // pointer, and clearing the builder lets it be reused for the next run.
                if (!segment.isEmpty()) {
                    changedLocally = true;
                    segment.setStart(first);
                    first.setElement(new TextCluster(segment));
                    segment.clear();
                }

                first = cursorCurrent;
                previous = first;
            }

            // Don't forget to replace the group at the very last sub-position(s).

            if (!segment.isEmpty()) {
                changedLocally = true;
                segment.setStart(first);
                first.setElement(new TextCluster(segment));
                segment.clear();
            }

            changed |= changedLocally;
        }

        plane.endUpdate();

        return changed;
    }

    /**
     * True when the name's first character passes LayoutContext.isLetter or is '(', or when the
     * name has at least two characters and only the second passes isLetter. An empty name never
     * qualifies.
     */
    private static boolean startsWordBoundary(final LayoutElement content) {
        return content.getName().length() > 0
                && (LayoutContext.isLetter(content.getName().charAt(0)) || content.getName().charAt(0) == '(')
                || content.getName().length() > 1
                && !LayoutContext.isLetter(content.getName().charAt(0))
                && LayoutContext.isLetter(content.getName().charAt(1));
    }

    /**
     * For each element, looks first among selectAfter candidates and then among selectAbove
     * candidates (radius 1 both ways) for an existing TextCluster to join. Once the element joins
     * one, its pointer is removed and its remaining side is skipped.
     */
    private static boolean attachToGroups(final ContentLayout plane) {
        final int leftSide = 0;
        final int rightSide = 1;

        boolean changed = false;

        for (PlanePointer item : plane) { // Iterate through all elements.
            boolean changedLocally = false;
            LayoutElement first = item.getElement();

            float searchRadius = 1;

            for (int locality = leftSide; locality <= rightSide && !changedLocally; locality++) { // Iterate through each side of an element.
                for (PlanePointer second : locality == leftSide ? plane.selectAfter(item, searchRadius, searchRadius)
                        : plane.selectAbove(item, searchRadius, searchRadius)) { // Select all candidate elements.
                    TextCluster group = Casts.tryCast(second.getElement(), TextCluster.class);

                    if (group == null) {
                        continue;
                    }

                    TextCluster compound = Casts.tryCast(first, TextCluster.class);

                    // A cluster already attached on the left is not offered the selectAbove side,
                    // and one attached on the right is not offered the selectAfter side; plain
                    // elements face no such limit.
                    if (compound == null || (!compound.isAttachedLeft() || locality != rightSide)
                            && (!compound.isAttachedRight() || locality != leftSide)) {
                        // isBefore is true only on the selectAbove side.
                        if (attachOrNot(first, group, locality == rightSide, plane)) {
                            changedLocally = true;
                            second.setElement(group);
                            item.remove();
                            break;
                        }
                    }
                }
            }

            changed |= changedLocally;
        }

        return changed;
    }

    /**
     * Attaches item to group only if all of these hold: their text overlaps, shouldAttach accepts
     * the pair, the whole group is separated from item in the plane, and at least one member of
     * the group is too. The offset stored as zoom is the vertical gap divided by the group's
     * scale: group y 100, item y 94 and scale 2 give 3.
     */
    private static boolean attachOrNot(final LayoutElement item, final TextCluster group, final boolean isBefore, final ContentLayout plane) {
        boolean attached = false;

        if (ElementRelations.isOverlappingText(item, group) && ElementRelations.shouldAttach(group, item)) {
            if (ElementRelations.isSeparated(group, item, plane)) {
                for (int j = 0; j < group.countItems(); j++) {
                    if (ElementRelations.isSeparated((TextItem) group.getItem(j), item, plane)) {
                        if (isBefore) {
                            group.attachBefore(item);
                        } else {
                            group.attachAfter(item);
                        }

                        item.setZoom((group.getLocation().getY() - item.getPosition().getY()) / group.getScaleFactor());

                        attached = true;
                        break;
                    }
                }
            }
        }

        return attached;
    }

    /**
     * Lists every item of every column. Columns come in the reverse of the order IndexSorter
     * returns for their horizontal centres, and items within a column come in index order.
     */
    private static List<PlanePointer> orderedSegments(final ContentLayout plane) {
        List<PlanePointer> result = new LinkedList<>();
        float[] centers = new float[plane.columnCount()];

        for (int i = 0; i < plane.columnCount(); i++) {
            centers[i] = plane.getColumn(i).getBounds().getCenterX();
        }

        final int[] sortedIndices = IndexSorter.sortIndices(centers);

        for (int i = 0; i < plane.columnCount(); i++) {
            int which = sortedIndices[plane.columnCount() - 1 - i];

            for (int j = 0; j < plane.getColumn(which).countItems(); j++) {
                result.add(plane.itemAt(which, j));
            }
        }

        return result;
    }

    /**
     * Relation value written into the out-parameter before any lookup, and kept when no cluster
     * lookup sets another.
     */
    private static final int kOther = 2;

    /**
     * Finds a TextItem in fallback whose name starts with a word character and reports the
     * relation through kind[0]. A lone TextItem is returned itself or not at all. Otherwise
     * fallback must be a TextCluster, and its findNeighbors result is tried before findInRange.
     * kind[0] keeps the value from the last lookup made, even when null is returned.
     */
    private static TextItem findCounterpart(final LayoutElement fallback, final float radius, final int direction, final int[] kind) {
        kind[0] = kOther;

        TextItem segment = Casts.tryCast(fallback, TextItem.class);

        if (segment != null) {
            if (StringFormatter.isNullOrEmpty(segment.getName())) {
                return null;
            } else if (isWordCharacter(segment.getName().charAt(0))) {
                return segment;
            } else {
                return null;
            }
        } else {
            // One-element arrays carry the relation out of the cluster lookups.
            int[] pair = {kind[0]};
            TextItem current = ((TextCluster) fallback).findNeighbors(radius, direction, pair);
            kind[0] = pair[0];

            if (current != null && !StringFormatter.isNullOrEmpty(current.getName())) {
                if (isWordCharacter(current.getName().charAt(0))) {
                    return current;
                }
            }

            int[] pair2 = {kind[0]};
            current = ((TextCluster) fallback).findInRange(radius, direction, pair2);
            kind[0] = pair2[0];

            if (current != null && !StringFormatter.isNullOrEmpty(current.getName())) {
                if (isWordCharacter(current.getName().charAt(0))) {
                    return current;
                }
            }

            return null;
        }
    }

    /**
     * Accepts a pair whose scaled distance stays under 1.2 times the larger font measure and whose
     * gap is under 0.3. With a larger measure of 10, a distance of 11 passes and 12 fails. A null
     * item contributes a measure of 0, and the distance is 0 unless both items are present.
     */
    private static boolean isCompatible(final TextItem first, final TextItem second) {
        float maxDepth = Math.max(
                first != null ? TextCluster.measure(first.getFont()) : 0,
                second != null ? TextCluster.measure(second.getFont()) : 0
        );

        double distance = first != null && second != null ? FloatComparison.scaledDistance(first.getBounds(), second.getBounds(), 1) : 0;
        double overlap = FloatComparison.gap(first, second);

        return distance < maxDepth * 1.2f && overlap < 0.3f;
    }

    /**
     * Pairs elements through scored candidates in two phases. First, each element in
     * orderedSegments order proposes matches with its selectAfter and selectAbove candidates. Each
     * candidate keeps only its highest-scoring proposer per side, in matchesLeft or matchesRight,
     * while candidatesLeft and candidatesRight list, per proposer, the candidates it currently
     * holds. Then the stored matches are applied, left before right, each merging the candidate
     * into the proposer and removing the candidate's pointer.
     */
    private static boolean matchNeighbors(final ContentLayout plane) {
        boolean changed = false;

        Map<PlanePointer, Map.Entry<PlanePointer, GroupCandidate>> matchesLeft = new LinkedHashMap<>();
        Map<PlanePointer, Map.Entry<PlanePointer, GroupCandidate>> matchesRight = new LinkedHashMap<>();
        Map<PlanePointer, List<PlanePointer>> candidatesLeft = new LinkedHashMap<>();
        Map<PlanePointer, List<PlanePointer>> candidatesRight = new LinkedHashMap<>();

        for (PlanePointer item : orderedSegments(plane)) { // Iterate through all elements.
            for (PlanePointer second : plane.selectAfter(item, 0.8f, 0.4f)) { // Select candidate elements.
                int relation1 = kOther;
                int relation2 = kOther;

                int[] relation = {relation1};
                // The search radius on each side is the other element's height, and the two sides
                // are searched in opposite directions: 1 for the proposer and 0 for the candidate
                // here.
                TextItem first = findCounterpart(item.getElement(), second.getElement().getBounds().getHeight(), 1, relation);
                relation1 = relation[0];

                if (first == null) {
                    continue;
                }

                int[] relationSecond = {relation2};
                TextItem paired = findCounterpart(second.getElement(), first.getBounds().getHeight(), 0, relationSecond);
                relation2 = relationSecond[0];

                if (paired == null) {
                    continue;
                }

                // The smaller of the two directional overlaps is the score, so each counterpart
                // must overlap the other.
                float overlap = Math.min(
                        FloatComparison.overlap(first, paired),
                        FloatComparison.overlap(paired, first)
                );

                // Only a middle band of overlap qualifies: scores of 0.8 or more and of 0.2 or
                // less are both rejected.
                if (overlap >= 0.8f) {
                    continue;
                } else if (overlap <= 0.2f) {
                    continue;
                } else if (!isCompatible(paired, first)) {
                    continue;
                } else if (!isSubstantial(item.getElement())) {
                    continue;
                } else if (paired.getRect().getX() - first.getRect().getX() >= 0.4 * paired.getRect().getWidth()) {
                    continue;
                }

                // Without a cluster relation (kOther), the proposer's counterpart must be over
                // 1.25 times the other's scale and its centre must lie right of the other's
                // centre; scales 3 and 2 give a ratio of 1.5, which passes. With a relation, the
                // two scales must be approximately equal.
                if (!(relation1 == kOther && first.getScaleFactor() / paired.getScaleFactor() > 1.25f
                        && paired.getRect().getX() + paired.getRect().getWidth() / 2 < first.getRect().getX() + first.getRect().getWidth() / 2
                        || relation1 != kOther && FloatParser.approxEquals(first.getScaleFactor(), paired.getScaleFactor()))) {
                    continue;
                }

                // Ties keep the earlier proposer: a new one replaces the stored match only with a
                // strictly higher score.
                if (matchesLeft.containsKey(second) && matchesLeft.get(second).getValue().getScore() >= overlap) {
                    continue;
                }

                // When a match is replaced, the candidate leaves the old proposer's list, so every
                // listed candidate maps back to the proposer that holds it in matchesLeft.
                if (matchesLeft.containsKey(second) && candidatesLeft.containsKey(matchesLeft.get(second).getKey())) {
                    candidatesLeft.get(matchesLeft.get(second).getKey()).remove(second);
                }

                matchesLeft.put(second, new AbstractMap.SimpleEntry<>(item, new GroupCandidate(first, paired, relation1, relation2, overlap)));

                if (!candidatesLeft.containsKey(item)) {
                    candidatesLeft.put(item, new LinkedList<>());
                }

                candidatesLeft.get(item).add(second);

            }

            // Mirror of the pass above for selectAbove candidates, with a wider 0.87 search, the
            // two search directions swapped, a vertical offset check and the centre comparison
            // reversed.
            for (PlanePointer second : plane.selectAbove(item, 0.87f, 0.4f)) {
                int relation1 = kOther;
                int relation2 = kOther;

                int[] relation = {relation1};

                TextItem first = findCounterpart(item.getElement(), second.getElement().getBounds().getHeight(), 0, relation);
                relation1 = relation[0];

                if (first == null) {
                    continue;
                }

                int[] relationSecond = {relation2};
                TextItem paired = findCounterpart(second.getElement(), first.getBounds().getHeight(), 1, relationSecond);
                relation2 = relationSecond[0];

                if (paired == null) {
                    continue;
                }

                float overlap = Math.min(
                        FloatComparison.overlap(first, paired),
                        FloatComparison.overlap(paired, first)
                );

                if (overlap >= 0.8f) {
                    continue;
                } else if (overlap <= 0.2f) {
                    continue;
                } else if (!isCompatible(paired, first)) {
                    continue;
                } else if (!isSubstantial(item.getElement())) {
                    continue;
                } else if (first.getRect().getY() - paired.getRect().getY() >= 0.4 * paired.getRect().getWidth()) {
                    continue;
                }

                if (!(relation1 == kOther && first.getScaleFactor() / paired.getScaleFactor() > 1.25f
                        && paired.getRect().getX() + paired.getRect().getWidth() / 2 > first.getRect().getX() + first.getRect().getWidth() / 2
                        || relation1 != kOther && FloatParser.approxEquals(first.getScaleFactor(), paired.getScaleFactor()))) {
                    continue;
                }

                if (matchesRight.containsKey(second) && matchesRight.get(second).getValue().getScore() >= overlap) {
                    continue;
                }

                if (matchesRight.containsKey(second) && candidatesRight.containsKey(matchesRight.get(second).getKey())) {
                    candidatesRight.get(matchesRight.get(second).getKey()).remove(second);
                }

                matchesRight.put(second, new AbstractMap.SimpleEntry<>(item, new GroupCandidate(first, paired, relation1, relation2, overlap)));

                if (!candidatesRight.containsKey(item)) {
                    candidatesRight.put(item, new LinkedList<>());
                }

                candidatesRight.get(item).add(second);
            }
        }

        // Applies left matches. A candidate also matched on the right side is merged here only if
        // its left score is at least its right score, so ties go to the left side.
        for (Map.Entry<PlanePointer, Map.Entry<PlanePointer, GroupCandidate>> match : matchesLeft.entrySet()) {
            // Skip pairs that match better on the other side.

            if (match.getKey().getElement() instanceof NullElement) {
                continue;
            } else if (match.getValue().getKey().getElement() instanceof NullElement) {
                continue;
            } else if (!matchesRight.containsKey(match.getKey())
                    || matchesRight.get(match.getKey()).getValue().getScore() <= match.getValue().getValue().getScore()) {
                PlanePointer from = match.getValue().getKey();
                PlanePointer to = match.getKey();

                TextItem first = match.getValue().getValue().getFirst();
                TextItem paired = match.getValue().getValue().getSecond();

                int relation1 = match.getValue().getValue().getKind();
                int relation2 = match.getValue().getValue().getDirection();

                // A pair of two plain items merges only when the candidate's relation is 0 or
                // isSplitWord accepts it; a pair involving a cluster skips that test.
                if (from.getElement() instanceof TextCluster || to.getElement() instanceof TextCluster
                        || relation2 == 0 || ElementRelations.isSplitWord(first, paired, relation1)) {
                    TextCluster cluster = Casts.tryCast(to.getElement(), TextCluster.class);

                    // A candidate cluster already attached on the right is never merged here, and
                    // one attached on the left is merged only when relation2 is not 0.
                    if (cluster == null || !cluster.isAttachedRight() && (relation2 != 0 || !cluster.isAttachedLeft())) {
                        boolean exists = false;

                        // Holds the merge back when the same proposer also holds a right-side
                        // match built on the same counterpart, with a candidate whose name is
                        // longer than one character. Every candidate in these lists is a key in
                        // matchesRight, so get finds an entry here.
                        if (candidatesRight.containsKey(from)) {
                            for (PlanePointer entry : candidatesRight.get(from)) {
                                if (matchesRight.get(entry).getValue().getFirst() == first && entry.getElement().getName().length() > 1) {
                                    exists = true;
                                    break;
                                }
                            }
                        }

                        if (!exists) {
                            changed = true;

                            // The candidate joins the proposer with isBefore true, and its own
                            // pointer is removed.
                            from.setElement(attachGroup(from.getElement(), to.getElement(), true));
                            to.remove();
                        }
                    }
                }
            }
        }

        // Applies right matches with no score comparison. The checks mirror the left side, with
        // relation value 1 and the attach flags swapped, and the candidate joins with isBefore
        // false.
        for (Map.Entry<PlanePointer, Map.Entry<PlanePointer, GroupCandidate>> match : matchesRight.entrySet()) {
            if (match.getKey().getElement() instanceof NullElement) {
                continue;
            } else if (match.getValue().getKey().getElement() instanceof NullElement) {
                continue;
            } else {
                PlanePointer from = match.getValue().getKey();
                PlanePointer to = match.getKey();

                TextItem first = match.getValue().getValue().getFirst();
                TextItem paired = match.getValue().getValue().getSecond();

                int relation1 = match.getValue().getValue().getKind();
                int relation2 = match.getValue().getValue().getDirection();

                if (from.getElement() instanceof TextCluster || to.getElement() instanceof TextCluster
                        || relation2 == 1 || ElementRelations.isSplitWord(first, paired, relation1)) {
                    TextCluster cluster = Casts.tryCast(to.getElement(), TextCluster.class);

                    if (cluster == null || !cluster.isAttachedLeft() && (relation2 != 1 || !cluster.isAttachedRight())) {
                        boolean exists = false;

                        if (candidatesLeft.containsKey(from)) {
                            for (PlanePointer entry : candidatesLeft.get(from)) {
                                if (matchesLeft.get(entry).getValue().getFirst() == first && entry.getElement().getName().length() > 1) {
                                    exists = true;
                                    break;
                                }
                            }
                        }

                        if (!exists) {
                            changed = true;

                            from.setElement(attachGroup(from.getElement(), to.getElement(), false));
                            to.remove();
                        }
                    }
                }
            }
        }

        return changed;
    }

    /**
     * For each element in orderedSegments order, merges every selectAfter and selectAbove
     * candidate within 0.75 that shouldAttach and isSeparated accept. The element whose horizontal
     * centre lies further right hosts, or the current one on a tie. The result is stored in the
     * current element's pointer and the candidate's pointer is removed.
     */
    private static boolean matchOverlapping(final ContentLayout plane) {
        boolean changed = false;

        for (PlanePointer item : orderedSegments(plane)) { // Iterate through all elements.
            boolean changedLocally = false;

            for (PlanePointer second : plane.selectAfter(item, 0.75f, 0.75f)) { // Select candidate elements.
                if (ElementRelations.shouldAttach(item.getElement(), second.getElement())
                        && ElementRelations.isSeparated(item.getElement(), second.getElement(), plane)) {

                    // A candidate cluster already attached on the right is skipped on this side;
                    // the selectAbove side below checks the left flag instead.
                    if (!(second.getElement() instanceof TextCluster) || !((TextCluster) second.getElement()).isAttachedRight()) {
                        if (isSmaller(item, second)) {
                            // When the current element lies left, it is attached to the candidate
                            // with isBefore false; otherwise the candidate is attached to it with
                            // isBefore true.
                            item.setElement(attachGroup(second.getElement(), item.getElement(), false));
                        } else {
                            item.setElement(attachGroup(item.getElement(), second.getElement(), true));
                        }

                        second.remove();
                        changedLocally = true;
                    }
                }
            }

            for (PlanePointer second : plane.selectAbove(item, 0.75f, 0.75f)) {
                if (ElementRelations.shouldAttach(item.getElement(), second.getElement())
                        && ElementRelations.isSeparated(item.getElement(), second.getElement(), plane)) {
                    if (!(second.getElement() instanceof TextCluster) || !((TextCluster) second.getElement()).isAttachedLeft()) {
                        if (isSmaller(item, second)) {
                            // On this side the isBefore values are the opposite of those used for
                            // selectAfter candidates.
                            item.setElement(attachGroup(second.getElement(), item.getElement(), true));
                        } else {
                            item.setElement(attachGroup(item.getElement(), second.getElement(), false));
                        }

                        second.remove();
                        changedLocally = true;
                    }
                }
            }

            // Any merge in this pass is reported to the loop in group.
            changed |= changedLocally;
        }

        return changed;
    }

    /**
     * True when the first element's horizontal centre lies strictly left of the second's.
     */
    private static boolean isSmaller(final PlanePointer item, final PlanePointer second) {
        return item.getElement().getBounds().getCenterX() < second.getElement().getBounds().getCenterX();
    }

    /**
     * Attaches to into from and returns the host. The host is from itself when it is a
     * TextCluster, or a new TextCluster wrapping from when it is a TextItem; any other element
     * type throws InvalidOperationException. Before attaching, to's zoom is set to its vertical
     * offset from the host: with direction 0, host y 50, to y 44 and scale 2 give 3, and any other
     * direction gives -6 for the same positions.
     */
    private static LayoutElement attachGroup(final LayoutElement from, final LayoutElement to, final boolean isBefore) {
        LayoutElement groupkHost;
        TextCluster group;

        if ((group = Casts.tryCast(from, TextCluster.class)) != null) {
            to.setZoom(ConversionContext.current().getSettings().getDirection() == 0
                    ? (group.getLocation().getY() - to.getLocation().getY()) / group.getScaleFactor()
                    : -(group.getLocation().getY() - to.getLocation().getY()));

            if (isBefore) {
                group.attachBefore(to);
            } else {
                group.attachAfter(to);
            }

            groupkHost = from;
        } else {
            TextItem text = Casts.tryCast(from, TextItem.class);

            if (text != null) {
                group = new TextCluster(text);

                to.setZoom(
                        ConversionContext.current().getSettings().getDirection() == 0
                                ? (group.getLocation().getY() - to.getLocation().getY()) / group.getScaleFactor()
                                : -(group.getLocation().getY() - to.getLocation().getY())
                );

                if (isBefore) {
                    group.attachBefore(to);
                } else {
                    group.attachAfter(to);
                }

                groupkHost = group;
            } else {
                throw new InvalidOperationException("Line grouping must be conducted prior to other grouping operations.");
            }
        }

        return groupkHost;
    }

    /**
     * A TextItem counts when its name has more than one character, or when its single character is
     * neither special nor a mark; every other element type counts.
     */
    public static boolean isSubstantial(final LayoutElement item) {
        TextItem line = Casts.tryCast(item, TextItem.class);

        if (line != null) {
            return line.getName().length() > 1 || !LayoutContext.isSpecial(line.getName().charAt(0)) && !LayoutContext.isMark(line.getName().charAt(0));
        } else {
            return true;
        }
    }

    public static boolean isWordCharacter(final char character) {
        return LayoutContext.isDigit(character)
                || LayoutContext.isMark(character)
                || LayoutContext.isSpecial(character)
                || character > 0xa7f8;
    }

    /**
     * Differs from isWordCharacter only by rejecting special characters.
     */
    public static boolean isWordInitial(final char character) {
        return LayoutContext.isDigit(character)
                || LayoutContext.isMark(character)
                || character > 0xa7f8;
    }

    /**
     * Rebuilds a cluster when neighbouring members differ in scale. Each adjacent pair that
     * overlaps by under 0.75 at a distance under 1 is tested both ways for a scale ratio between
     * 1.15 and 2.5 with differing y positions. The smaller run gets a side, before or after, and a
     * zoom offset from the larger item. If any run was found, the cluster is refilled from
     * elements, with sides choosing add, attachBefore or attachAfter.
     */
    public static void regroupLines(final TextCluster group) {
        List<LayoutElement> elements = new LinkedList<>();

        final int none = 0;
        final int before = 1;
        final int after = 2;

        // sides[i] holds none, before or after for member i. elements lists the members in index
        // order, each once, so elements.get(i) is member i when sides is read.
        int[] sides = new int[group.getLength()];

        boolean regroup = false;

        if (group.getLength() > 0) {
            elements.add(group.getItem(0));
        }

        for (int i = 1; i < group.getLength(); i++) {
            LayoutElement item = group.getItem(i - 1);

            LayoutElement subscript = group.getItem(i);

            double overlap;
            double distance;

            elements.add(subscript);

            // Taking the larger of the two directional ratios means a pair is tested only when
            // neither overlaps the other by 0.75 or more.
            overlap = ColorMath.maxOf(FloatComparison.ratio(item, subscript), FloatComparison.ratio(subscript, item));
            distance = FloatComparison.distance(subscript, item);

            if (overlap < 0.75f && distance < 1) {
                // Left member larger: a ratio such as 12/8 = 1.5 falls in the range. The left item
                // must also end in a word character and the right one start with a word-initial
                // character.
                if (item.getScaleFactor() / subscript.getScaleFactor() > 1.15f
                        && item.getScaleFactor() / subscript.getScaleFactor() < 2.5f
                        && !FloatParser.approxEquals(item.getPosition().getY(), subscript.getPosition().getY())
                        && isWordCharacter(item.getName().charAt(item.getName().length() - 1))
                        && isWordInitial(subscript.getName().charAt(0))) {

                    // The side is before when the larger item's bottom exceeds the smaller's
                    // bottom minus 5 over its scale. Bottoms 100 and 103 with scale 2 give 100 >
                    // 100.5, which is false, so the side is after.
                    sides[i] = item.getBounds().getBottom() > subscript.getBounds().getBottom() - 5.0f / subscript.getScaleFactor() ? before : after;
                    // With direction 0 the zoom is the larger item's y minus this member's,
                    // divided by the larger item's scale; otherwise it is the negated raw
                    // difference.
                    group.getItem(i).setZoom(ConversionContext.current().getSettings().getDirection() == 0 ? (item.getPosition().getY() - group.getItem(i).getPosition().getY()) / item.getScaleFactor() : -(item.getPosition().getY() - group.getItem(i).getPosition().getY()));

                    int j;

                    // Extends the run over following members of about the same scale that stay
                    // under 0.75 overlap with the larger item and lie close to the previous
                    // member.
                    for (j = i + 1; j < group.getLength()
                            && FloatParser.approxEquals(subscript.getScaleFactor(), group.getItem(j).getScaleFactor())
                            && Math.min(FloatComparison.ratio(group.getItem(j), item), FloatComparison.ratio(item, group.getItem(j))) < 0.75f
                            && FloatComparison.distance(group.getItem(j), group.getItem(j - 1)) < 0.75; j++) {
                        sides[j] = item.getBounds().getBottom() > group.getItem(j).getBounds().getBottom() - 5.0f / subscript.getScaleFactor() ? before : after;
                        group.getItem(j).setZoom(ConversionContext.current().getSettings().getDirection() == 0 ? (item.getPosition().getY() - group.getItem(j).getPosition().getY()) / item.getScaleFactor() : -(item.getPosition().getY() - group.getItem(j).getPosition().getY()));

                        elements.add(group.getItem(j));
                    }

                    regroup = true;

                    // Member j ends the run and is added here because setting i to j makes the
                    // loop continue at j + 1, with j as the next pair's left member.
                    if (j < group.getLength()) {
                        elements.add(group.getItem(j));
                    }

                    i = j;
                } else if (subscript.getScaleFactor() / item.getScaleFactor() > 1.15f
                        && subscript.getScaleFactor() / item.getScaleFactor() < 2.5f
                        && !FloatParser.approxEquals(item.getPosition().getY(), subscript.getPosition().getY())
                        && isWordInitial(item.getName().charAt(item.getName().length() - 1))
                        && isWordCharacter(subscript.getName().charAt(0))) {

                    // Right member larger: the mirror case marks member i - 1 and walks backwards,
                    // stopping at any member already given a side so that earlier runs are not
                    // overwritten.
                    sides[i - 1] = item.getBounds().getBottom() - 5.0f / item.getScaleFactor() < subscript.getBounds().getBottom() ? before : after;
                    group.getItem(i - 1).setZoom(ConversionContext.current().getSettings().getDirection() == 0 ? (subscript.getPosition().getY() - group.getItem(i - 1).getPosition().getY()) / item.getScaleFactor() : -(subscript.getPosition().getY() - group.getItem(i - 1).getPosition().getY()));

                    for (int j = i - 2; j >= 0
                            && FloatParser.approxEquals(item.getScaleFactor(), group.getItem(j).getScaleFactor())
                            && Math.min(FloatComparison.ratio(group.getItem(j), subscript), FloatComparison.ratio(subscript, group.getItem(j))) < 0.75f
                            && FloatComparison.distance(group.getItem(j + 1), group.getItem(j)) < 0.75
                            && sides[j] == none; j--) {
                        sides[j] = group.getItem(j).getBounds().getBottom() - 5.0f / group.getItem(j).getScaleFactor() < subscript.getBounds().getBottom() ? before : after;
                        group.getItem(j).setZoom(ConversionContext.current().getSettings().getDirection() == 0 ? (subscript.getPosition().getY() - group.getItem(j).getPosition().getY()) / item.getScaleFactor() : -(subscript.getPosition().getY() - group.getItem(j).getPosition().getY()));
                    }

                    regroup = true;
                }
            }
        }

        // Re-adds every member in order with its recorded side, after ending the update and
        // refreshing the style.
        if (regroup) {
            group.endUpdate();

            group.updateStyle();

            for (int i = 0; i < elements.size(); i++) {
                switch (sides[i]) {
                    case none:
                        group.add(elements.get(i));
                        break;
                    case before:
                        group.attachBefore(elements.get(i));
                        break;
                    case after:
                        group.attachAfter(elements.get(i));
                        break;
                }
            }
        }
    }
}
