/*
 * Derives border geometry and text replacements from layout candidates, each of which pairs a
 * level, a region and a frame. addBorders indexes the candidates whose region is a single
 * rectangle. It then probes each candidate's four edges with addBorderSegments, which finds
 * neighbours of a different level and, when their border colours match and the coverage tests
 * pass, adds a thin Segment frame to one shared paragraph. assignOverlappingItems queries an index
 * of text items with each candidate's region fragments and accumulates how much of each text item
 * is covered. Once more than 80% of an item is covered, it builds a replacement line with
 * createLine and later splices it into the candidate's line with mergeIntoLine.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.GradientBrush;
import com.aspose.note.internal.drawing2.GradientStop;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.SortedDictionary;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds border segments between layout candidates and replaces overlapped text items.
 */
public class BorderPlacer {
    /**
     * Returns border style of the frame if it has one.
     * The style is taken from a solid brush of the frame.
     */
    private static boolean tryGetBorderStyle(ObjectRef frame, Color2[] borderStyle) {
        // The default colour is written first, so the out slot holds a value even when false is
        // returned.
        borderStyle[0] = Color2.BORDER_DEFAULT;
        SolidBrush stoke = null;
        if (frame.getTextStyle() != null && frame.getTextStyle().getBrush() != null) {
            stoke = Casts.tryCast(frame.getTextStyle().getBrush(), SolidBrush.class);
        }

        // The fill is checked after the text-style brush, so whenever the frame has a fill, the
        // cast of the fill replaces whatever the text-style brush gave.
        if (frame.getFill() != null) {
            stoke = Casts.tryCast(frame.getFill(), SolidBrush.class);
        }

        if (stoke != null) {
            borderStyle[0] = stoke.getColor();
            return true;
        }
        return false;
    }

    /**
     * Tells if two frames have same border colors.
     * In fact the method tells if two frames have border and these borders are equal.
     * If one frame has border and the other does not the method returns false.
     */
    private static boolean haveSameBorderStyle(ObjectRef first, ObjectRef second) {
        // Single-element arrays serve as out parameters for tryGetBorderStyle.
        Color2[] a = new Color2[]{null};
        boolean hasA = tryGetBorderStyle(first, a);
        Color2 colorA = a[0];
        // Returning before the second lookup means a frame without a solid brush never matches,
        // not even another frame without one.
        if (!hasA) return false;

        Color2[] b = new Color2[]{null};
        boolean hasB = tryGetBorderStyle(second, b);
        Color2 colorB = b[0];
        if (!hasB) return false;

        return colorA.equals(colorB);
    }

    /**
     * Adds border segments between neighbouring candidates to a new paragraph of the body frame.
     */
    public static void addBorders(ContainerNode bodyFrame, List<LayoutCandidate> items) {
        ItemIndex index = new ItemIndex();
        List<ItemIndex.Entry> indexCollection = new List<ItemIndex.Entry>();
        for (LayoutCandidate item : items) {
            Region pls = item.getStyle();
            // Only candidates whose region resolves, with an identity matrix, to exactly one scan
            // rectangle are indexed; the rest neither get borders nor can be found as neighbours.
            RectF[] boundsCollection = pls.getScans(new Matrix());
            if (boundsCollection.length == 1) {
                indexCollection.addItem(new ItemIndex.Entry(boundsCollection[0].copy(), item));
            }
        }
        // The index must be built before any addBorderSegments call, since each call queries it.
        index.build(indexCollection);
        Paragraph paragraph = new Paragraph();
        // All border frames of this call go into this one paragraph, which is added to the body
        // frame even if no border is produced.
        bodyFrame.addChild(paragraph);
        for (ItemIndex.Entry leaf : indexCollection) {
            LayoutCandidate cl = Casts.tryCast(leaf.getCandidate(), LayoutCandidate.class);
            if (cl == null) {
                continue;
            }

            RectF bounds = leaf.getRect().copy();

            // The four blocks below build rectangles for the top, bottom, left and right edges in
            // that order. Each passes a query strip 2 units thick around the edge, a strip just
            // outside it, a strip just inside it, and the rectangle that becomes the segment.
            float borderOffset = 0.1f;
            {
                float cutFactor = 0.5f;
                float borderThickness = 1f;
                float borderCornerCutForBoundsOffset = 0.25f;

                // For bounds left 10, top 20, width 30: the query strip is (10, 19.9, 30, 2), the
                // outside strip (10, 19, 30, 1), the inside strip (10, 20.5, 30, 1), and the
                // segment rectangle spans left 10.25, top 19.5, right 39.75, bottom 21.
                RectF boundsRight = new RectF(bounds.getLeft(), bounds.getTop() - borderOffset, bounds.getWidth(), 2f);
                RectF boundsTop = new RectF(bounds.getLeft(), bounds.getTop() - borderThickness, bounds.getWidth(), borderThickness);
                RectF boundsMiddle = new RectF(bounds.getLeft(), bounds.getTop() + cutFactor, bounds.getWidth(), borderThickness);
                RectF boundsRightQ = RectF.fromLTRB(bounds.getLeft() + borderCornerCutForBoundsOffset, bounds.getTop() - cutFactor, bounds.getRight() - borderCornerCutForBoundsOffset, bounds.getTop() + borderThickness).copy();

                addBorderSegments(paragraph, index, cl, true, boundsRight, boundsTop, boundsMiddle, boundsRightQ, Color2.BORDER_TOP); // top
            }

            {
                float cutFactor = 0.5f;
                float borderThickness = 1f;
                float borderCornerCutForBoundsOffset = 0.25f;

                // With bottom 50 the query strip covers y 48.1 to 50.1, the outside strip 50 to
                // 51, the inside strip 48.5 to 49.5 and the segment rectangle y 49 to 50.5.
                RectF boundsRight = new RectF(bounds.getLeft(), bounds.getBottom() - 2f + borderOffset, bounds.getWidth(), 2f);
                RectF boundsTop = new RectF(bounds.getLeft(), bounds.getBottom(), bounds.getWidth(), borderThickness);
                RectF boundsMiddle = new RectF(bounds.getLeft(), bounds.getBottom() - cutFactor - borderThickness, bounds.getWidth(), borderThickness);
                RectF boundsRightQ = RectF.fromLTRB(bounds.getLeft() + borderCornerCutForBoundsOffset, bounds.getBottom() - borderThickness, bounds.getRight() - borderCornerCutForBoundsOffset, bounds.getBottom() + cutFactor).copy();

                addBorderSegments(paragraph, index, cl, true, boundsRight, boundsTop, boundsMiddle, boundsRightQ, Color2.BORDER_BOTTOM); // bottom
            }

            {
                float cutFactor = 0.5f;
                float borderThickness = 1f;
                float borderCornerCutForBoundsOffset = 0.25f;

                // Vertical edges pass false for the horizontal-only flag, so mergeRects keeps the
                // edge strip's x range and the height checks on the candidate and its neighbours
                // are skipped. For left 10 the query strip covers x 9.9 to 11.9, the outside strip
                // 9 to 10, the inside strip 11.5 to 12.5, and the segment rectangle x 9.5 to 11.
                RectF boundsRight = new RectF(bounds.getLeft() - borderOffset, bounds.getTop(), 2f, bounds.getHeight());
                RectF boundsTop = new RectF(bounds.getLeft() - borderThickness, bounds.getTop(), borderThickness, bounds.getHeight());
                RectF boundsMiddle = new RectF(bounds.getLeft() + (1f + cutFactor), bounds.getTop(), borderThickness, bounds.getHeight());
                RectF boundsRightQ = RectF.fromLTRB(bounds.getLeft() - cutFactor, bounds.getTop() + borderCornerCutForBoundsOffset, bounds.getLeft() + borderThickness, bounds.getBottom() - borderCornerCutForBoundsOffset).copy();

                addBorderSegments(paragraph, index, cl, false, boundsRight, boundsTop, boundsMiddle, boundsRightQ, Color2.BORDER_LEFT); // left
            }

            {
                float cutFactor = 0.5f;
                float borderThickness = 1f;
                float borderCornerCutForBoundsOffset = 0.25f;

                // For right 40 the query strip covers x 38.1 to 40.1, the outside strip 40 to 41,
                // the inside strip 38.5 to 39.5, and the segment rectangle x 39 to 40.5.
                RectF boundsRight = new RectF(bounds.getRight() - 2f + borderOffset, bounds.getTop(), 2f, bounds.getHeight());
                RectF boundsTop = new RectF(bounds.getRight(), bounds.getTop(), borderThickness, bounds.getHeight());
                RectF boundsMiddle = new RectF(bounds.getRight() - cutFactor - borderThickness, bounds.getTop(), borderThickness, bounds.getHeight());
                RectF boundsRightQ = RectF.fromLTRB(bounds.getRight() - borderThickness, bounds.getTop() + borderCornerCutForBoundsOffset, bounds.getRight() + cutFactor, bounds.getBottom() - borderCornerCutForBoundsOffset).copy();

                addBorderSegments(paragraph, index, cl, false, boundsRight, boundsTop, boundsMiddle, boundsRightQ, Color2.BORDER_RIGHT); // right
            }
        }
    }

    /**
     * Adds at most one segment frame per neighbour found in the query strip borderBounds. For each
     * neighbour, testBounds1 clipped to the neighbour must be loosely covered by it, and
     * testBounds2 clipped to cl must be empty or fail the strict cover test. testBounds3 clipped
     * to the neighbour must have an area of at least 4; that rectangle becomes the bounds of a
     * border segment filled with cl's fill.
     */
    static private void addBorderSegments(
            ContainerNode frame,
            ItemIndex index,
            LayoutCandidate cl,
            boolean isOnlyHorizontalBorder,
            RectF borderBounds,
            RectF testBounds1,
            RectF testBounds2,
            RectF testBounds3,
            Color2 borderStyle2) {
        // cl must have at least one scan rectangle; addBorders only passes candidates with exactly
        // one.
        RectF bounds = cl.getStyle().getScans(new Matrix())[0].copy();
        if (isOnlyHorizontalBorder && bounds.getHeight() < 2f) {
            // too low for a horizontal border
            return;
        }

        // A candidate narrower than 2 units produces no borders at all.
        if (bounds.getWidth() >= 2f) {
            ArrayList found = new ArrayList();
            {
                index.query(borderBounds.copy(), found);
                Comparator rectDescComparer = new DescendingLevelComparator();
                // Sorting puts higher levels first, which decides which neighbours are reached
                // before the early return below.
                found.sort(rectDescComparer);
            }

            for (LayoutCandidate candidate : (Iterable<LayoutCandidate>) found) {
                // Neighbours on cl's own level are ignored, so borders only form between different
                // levels.
                if (candidate.getLevel() == cl.getLevel()) {
                    continue;
                }

                // This ends the whole search, not just this neighbour: once a neighbour has a
                // different or missing border colour, no lower-level neighbour is looked at.
                if (!haveSameBorderStyle(cl.getFrame(), candidate.getFrame())) {
                    return;
                }

                RectF candidateBounds = candidate.getStyle().getScans(new Matrix())[0].copy();
                if (isOnlyHorizontalBorder && candidateBounds.getHeight() < 2f) {
                    // too low for a horizontal border
                    continue;
                }

                if (candidateBounds.getWidth() < 2f) {
                    // do not consider very slim rects
                    continue;
                }

                RectF testRect1Bounds = mergeRects(isOnlyHorizontalBorder, testBounds1.copy(), candidateBounds.copy()).copy();
                // The true flag makes coversEnough lenient here (5 of 16 outline points, no centre
                // test) whatever the edge orientation.
                if (!testBounds1.isEmpty() && candidate.coversEnough(testRect1Bounds.copy(), true)) {
                    RectF testRect2Bounds = mergeRects(isOnlyHorizontalBorder, testBounds2.copy(), bounds.copy()).copy();
                    // The false flag asks for the strict test (9 of 16 points plus the centre);
                    // passing it means the neighbour also covers cl's inside strip, and then no
                    // segment is added.
                    if (testRect2Bounds.isEmpty() || !candidate.coversEnough(testRect2Bounds.copy(), false)) {
                        RectF testRect3Bounds = mergeRects(isOnlyHorizontalBorder, testBounds3.copy(), candidateBounds.copy()).copy();
                        // For a top edge the segment rectangle is 1.5 high, so it must be at least
                        // about 2.67 wide to reach the area of 4.
                        if (!testRect3Bounds.isEmpty() && testRect3Bounds.getHeight() * testRect3Bounds.getWidth() >= 4f) {
                            Segment borderSegment = new Segment();
                            borderSegment.setBounds(testRect3Bounds.copy());
                            borderSegment.setBorder(true);

                            // Each segment gets its own ObjectRef, which is added under the
                            // paragraph passed as frame.
                            ObjectRef borderSegmentFrame = new ObjectRef();
                            borderSegmentFrame.addSegment(borderSegment);

                            borderSegmentFrame.setFill((SolidBrush) cl.getFrame().getFill());

                            frame.addChild(borderSegmentFrame);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clips a to b along one axis only: with the horizontal flag the result keeps a's top and
     * bottom and takes left and right from the intersection, otherwise it keeps a's left and right
     * and takes top and bottom from it. For a = LTRB(10.25, 19.5, 39.75, 21) and b = LTRB(0, 0,
     * 25, 20), a horizontal merge gives LTRB(10.25, 19.5, 25, 21).
     */
    static private RectF mergeRects(boolean isOnlyHorizontalBorder, RectF a, RectF b) {
        RectF c = RectF.intersect(a.copy(), b.copy()).copy();
        return isOnlyHorizontalBorder ? RectF.fromLTRB(c.getLeft(), a.getTop(), c.getRight(), a.getBottom()).copy() : RectF.fromLTRB(a.getLeft(), c.getTop(), a.getRight(), c.getBottom()).copy();
    }

    /**
     * Orders candidates by level, highest first, with equal levels comparing as 0. It casts each
     * Object to LayoutCandidate, so the sorted list must hold only LayoutCandidate items.
     */
    private static class DescendingLevelComparator implements Comparator {
        public int compareByLevel(LayoutCandidate a, LayoutCandidate b) {
            if (a.getLevel() == b.getLevel()) {
                return 0;
            }

            if (a.getLevel() > b.getLevel()) {
                return -1;
            }

            return 1;
        }

        @Override
        public int compare(Object a, Object b) {
            return compareByLevel((LayoutCandidate) a, (LayoutCandidate) b);
        }
    }

    /**
     * For each candidate, finds the text items in index that its region fragments overlap, and
     * replaces those mostly covered by candidates whose level is above the item's order. Query
     * results are iterated as TextItem, so the index must hold TextItem entries. Replacement lines
     * are gathered per candidate, grouped by the text item's order, and merged only into a
     * candidate that has a line.
     */
    public static void assignOverlappingItems(ItemIndex index, List<LayoutCandidate> mappings) {
        // Query results are cached by the fragment's string form, so candidates sharing an
        // identical fragment reuse one list; handled entries are later skipped through isReplaced
        // rather than removed.
        Map<String, ArrayList> searchCache = new HashMap<String, ArrayList>();

        for (LayoutCandidate candidate : mappings) {
            // Candidates inside a block of type mask take no part.
            if (isMaskedBlock(candidate.getFrame())) {
                continue;
            }

            Region shape = candidate.getStyle();

            // The frame's transform is applied to the scans only when the frame has a clip;
            // otherwise an identity matrix is used.
            RectF[] fragments = shape.getScans(candidate.getFrame().getClip() != null ? MatrixConverter.toDrawingMatrix(candidate.getFrame().getTransform()) : new Matrix());

            SortedDictionary<Integer, List<Paragraph>> replacements = new SortedDictionary<Integer, List<Paragraph>>();

            for (RectF fragment : fragments) {
                String key = fragment.toString();
                ArrayList overlaps;
                if (!searchCache.containsKey(key)) {
                    overlaps = new ArrayList();
                    index.query(fragment.copy(), overlaps);
                    searchCache.put(key, overlaps);
                } else {
                    overlaps = searchCache.get(key);
                }

                for (TextItem overlap : (Iterable<TextItem>) overlaps) {
                    // A text item already replaced by an earlier fragment or candidate is not
                    // processed again.
                    if (overlap.isReplaced()) {
                        continue;
                    }
                    // Only a level strictly above the item's order proceeds; with order 3, a level
                    // 3 candidate is skipped and a level 4 one goes on.
                    if (candidate.getLevel() <= overlap.getOrder()) {
                        continue;
                    }

                    RectF intersection = RectF.intersect(fragment.copy(), overlap.getBounds().copy()).copy();

                    // An intersection with a positive width or height is accumulated; a zero-size
                    // one adds nothing.
                    if (intersection.getWidth() > 0f || intersection.getHeight() > 0f) {
                        // the reduction region keeps intersections scaled by ten on both axes
                        overlap.getLayout().union(RectF.fromLTRB(intersection.getLeft() * 10f, intersection.getTop() * 10f, intersection.getRight() * 10f, intersection.getBottom() * 10f).copy());

                        // Coverage comes from the item's whole accumulated layout region, so areas
                        // from several fragments and candidates add up.
                        float intersectedLineSquare = averageCoverage(overlap);
                        if (intersectedLineSquare > 0.8f) {
                            List<Paragraph>[] existing = new List[]{null};
                            List<Paragraph> line;
                            // Replacements are keyed by the item's order so that mergeIntoLine
                            // adds them in ascending order.
                            if (!replacements.tryGetValue(overlap.getOrder(), existing)) {
                                line = new List<Paragraph>();
                                replacements.addItem(overlap.getOrder(), line);
                            } else {
                                line = existing[0];
                            }
                            line.addItem(createLine(overlap.getSource(), overlap.getOrder()));
                            overlap.setReplaced(true);

                            // In settings mode 0 the replaced item also has its bounds cleared.
                            if (ConversionContext.current().getSettings().getMode() == 0)
                                overlap.clearBounds();
                        }
                    }
                }
            }

            // Without a line on the candidate, the collected replacements are dropped, although
            // their items stay marked as replaced.
            if (candidate.getLine() != null && replacements.size() != 0) {
                mergeIntoLine(candidate.getLine(), replacements);
            }
        }
    }

    /**
     * Reorders the container so replacement lines come first and its original content last. The
     * first child moves into a new paragraph that inherits the container's transform, clip and
     * tag, and the container is reset to no transform, no clip and the empty tag. The container
     * must have at least one child. Lines are added by ascending order key, and in insertion order
     * within one key.
     */
    private static void mergeIntoLine(Paragraph container, SortedDictionary<Integer, List<Paragraph>> replacements) {
        Item textSource = container.getChild(0);
        container.removeChild(textSource);

        Paragraph r = new Paragraph();
        r.setTransform(container.getTransform());
        r.setClip(container.getClip());
        r.setTag(container.getTag());
        r.addChild(textSource);

        // Clearing these leaves the replacement lines, which carry their own transforms from
        // createLine, outside the container's transform and clip, while r keeps both for the
        // original content.
        container.setTransform((Matrix) null);

        container.setClip((ObjectRef) null);
        container.setTag(StringFormatter.EMPTY);

        for (Integer level : replacements.getKeys()) {
            for (Paragraph line : replacements.get_Item(level))
                container.addChild(line);
        }

        container.addChild(r);
    }

    /**
     * Uses the source's own transform as the coordinate space.
     */
    public static Paragraph createLine(com.aspose.note.internal.content.TextItem source, int levelIndex) {
        return createLine(source, levelIndex, source.getTransform());
    }

    /**
     * Builds a paragraph holding one span with all of the source's segments, gathered from the
     * ObjectRef made from the source's text, style and glyph positions. The line's transform is a
     * copy of the given matrix, or identity for null, translated to the origin's x and to the
     * position's y minus the font size; for y 100 and font size 12, the line moves to y 88.
     */
    public static Paragraph createLine(com.aspose.note.internal.content.TextItem source, int levelIndex, Matrix autoSpecifiedCoordinateSpace) {
        Paragraph line = new Paragraph();
        ObjectRef sourceFrame = ObjectRef.create(source.getText(), source.getTextStyle(), source.getGlyphPositions(), null);


        line.setClip(source.getClip());
        line.setTransform(autoSpecifiedCoordinateSpace == null ? new Matrix() : autoSpecifiedCoordinateSpace.copy());

        line.getTransform().translate(source.getOrigin().getX(), source.getPosition().getY() - source.getTextStyle().getFontSize(), 0);

        line.setBrush(source.getBrush());
        line.setTag(source.getTag());

        ObjectRef span = new ObjectRef();
        {
            for (int i = 0; i < sourceFrame.getChildCount(); i++) {
                ObjectRef ref = (ObjectRef) sourceFrame.getChild(i);
                // applyTransform is called with the ref's own transform, which is then cleared, so
                // the segments moved into span no longer depend on it.
                ref.applyTransform(ref.getTransform());
                ref.setTransform((Matrix) null);
                for (int j = 0; j < ref.getChildCount(); j++) {
                    span.addSegment((Segment) ref.getChild(j));
                }
            }
        }

        // The tag records the level index as text, such as "3" for level 3.
        span.setTag(String.valueOf(levelIndex));
        span.setFill(sourceFrame.getFill());
        span.setTextStyle(sourceFrame.getTextStyle());
        // The span's scale is multiplied by the font size over 20480: a size of 20480 leaves it
        // unchanged, and a size of 10 multiplies it by 10/20480.
        if (sourceFrame.getTextStyle() != null)
            span.getTextStyle().setScale(span.getTextStyle().getScale() * source.getTextStyle().getFontSize() / 20480f);
        line.addChild(span);


        return line;
    }

    /**
     * Returns the share of the item's bounds covered by its layout region. The layout holds
     * rectangles scaled by ten on both axes, so each scan area is 100 times the real area, and the
     * divisor multiplies the bounds area by 100 to cancel that. For bounds 20 by 10 and a covered
     * area of 18 by 10 stored as 180 by 100, the result is 18000 / (200 * 100) = 0.9, above the
     * 0.8 threshold.
     */
    private static float averageCoverage(TextItem overlap) {
        float intersectedLineSquare = 0f;

        for (RectF reductionRect : overlap.getLayout().getScans(new Matrix()))
            intersectedLineSquare += reductionRect.getWidth() * reductionRect.getHeight();
        intersectedLineSquare /= (overlap.getBounds().getWidth() * overlap.getBounds().getHeight()) * 100f;
        return intersectedLineSquare;
    }

    /**
     * Returns false if the brush has a colour with a non-zero alpha, otherwise true.
     */
    public static boolean hasNoBorder(Brush fill) {
        if (fill instanceof SolidBrush) {
            if (((SolidBrush) fill).getColor().getAlpha() > 0)
                return false;
        }

        if (fill instanceof GradientBrush) {
            GradientBrush mbf = (GradientBrush) fill;

            // When gradient stops exist, only their colours are checked and the start and end
            // colours are ignored.
            if (mbf.getGradientStops() != null)
            {
                GradientStop[] stops = mbf.getGradientStops();
                for (GradientStop stop : stops) {
                    if (stop.getColor().getAlpha() > 0)
                        return false;
                }
            } else {
                if (mbf.getStartColor().getAlpha() > 0 || mbf.getEndColor().getAlpha() > 0) {
                    return false;
                }
            }
        }

        // Reached for null, for brush types other than solid and gradient, and for brushes whose
        // checked colours all have zero alpha.
        return true;
    }

    /**
     * Returns true if an enclosing block of the frame has the type "mask".
     */
    private static boolean isMaskedBlock(ObjectRef obj) {
        // The walk starts at the frame's parent, so a frame that is itself a mask block is not
        // matched; the first matching ancestor ends it.
        for (Item node = obj.getParent(); node != null; node = node.getParent()) {
            Block block = Casts.tryCast(node, Block.class);

            if (block != null && block.getAttributes().containsKey("Type") && "mask".equals(StringFormatter.normalize(block.getAttributes().get("Type")))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pairs a level with a region, the frame it came from and an optional paragraph into which
     * assignOverlappingItems merges replacement lines. The level orders neighbours in
     * addBorderSegments and is compared with text item order in assignOverlappingItems.
     */
    public static class LayoutCandidate {
        private int level;
        private Region style;
        private ObjectRef frame;
        private Paragraph line;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Region getStyle() {
            return style;
        }

        public void setStyle(Region style) {
            this.style = style;
        }

        public ObjectRef getFrame() {
            return frame;
        }

        public void setFrame(ObjectRef frame) {
            this.frame = frame;
        }

        public Paragraph getLine() {
            return line;
        }

        public void setLine(Paragraph line) {
            this.line = line;
        }

        /**
         * Creates a candidate with no line, so assignOverlappingItems merges nothing into it.
         */
        public LayoutCandidate(int level, Region style, ObjectRef frame) {
            this(level, style, frame, null);

        }

        public LayoutCandidate(int level, Region style, ObjectRef frame, Paragraph line) {
            this.level = level;
            this.style = style;
            this.frame = frame;
            this.line = line;
        }

        /**
         * Returns true if enough sample points on the outline of the rectangle lie inside the region.
         * Without the horizontal-only flag the centre of the rectangle must lie inside as well.
         */
        public boolean coversEnough(RectF rect, boolean isOnlyHorizontalBorder) {
            // An empty rectangle never counts as covered.
            if (rect.isEmpty()) return false;

            int hits = 0;
            // The outline is sampled at 16 points, the four corners plus the quarter, half and
            // three-quarter points of each edge, so 5 or 9 hits out of 16 are needed.
            int requiredPoints = isOnlyHorizontalBorder ? 5 : 9;

            PointF center = new PointF(rect.getX() + rect.getWidth() / 2f, rect.getY() + rect.getHeight() / 2f);
            // In strict mode the centre is tested first, and a miss returns false without sampling
            // the outline.
            if (!isOnlyHorizontalBorder && !this.getStyle().isVisible(center.copy()))
                return false;

            // Sampling goes clockwise from the top-left corner along the top, right, bottom and
            // left edges.
            if (getStyle().isVisible(rect.getLocation().copy())) // top-left corner
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.25f, rect.getTop())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.5f, rect.getTop())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.75f, rect.getTop())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getRight(), rect.getTop())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getRight(), rect.getY() + rect.getHeight() * 0.25f)))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getRight(), rect.getY() + rect.getHeight() * 0.5f)))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getRight(), rect.getY() + rect.getHeight() * 0.75f)))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getRight(), rect.getBottom())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.25f, rect.getBottom())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.5f, rect.getBottom())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getX() + rect.getWidth() * 0.75f, rect.getBottom())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getLeft(), rect.getBottom())))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getLeft(), rect.getY() + rect.getHeight() * 0.25f)))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getLeft(), rect.getY() + rect.getHeight() * 0.5f)))
                hits++;

            if (getStyle().isVisible(new PointF(rect.getLeft(), rect.getY() + rect.getHeight() * 0.75f)))
                hits++;

            return hits >= requiredPoints;
        }
    }
}
