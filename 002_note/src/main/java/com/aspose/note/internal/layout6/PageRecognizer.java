/*
 * Turns a page image into a tree of layout groups and hands that tree to a strategy that builds
 * the element tree. The constructor configures the RecognitionEngine, creates the ElementList and
 * the RecognitionState that wraps it, and picks the strategy: type 0 gets TextLineRenderer, type 1
 * gets PdfRecognitionStrategy, and any other type throws. recognize processes the top image, then
 * descends into child images through recognizeRecursive; each pass runs recognizePage and passes
 * the resulting DirectedGroup to the strategy. Type 1 builds groups from an occupancy grid split
 * into regions, while other types go through line processing, shape building and flattening.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.docmodel.Element;
import com.aspose.note.internal.docmodel.ElementList;
import com.aspose.note.internal.fixed2float.RecognitionEngine;
import com.aspose.note.internal.fixed2float.RecognitionImage;
import com.aspose.note.internal.fixed2float.RecognitionOptions;
import com.aspose.note.internal.fixed2float.RegionNode;
import com.aspose.note.internal.fixed2float.RegionScanner;
import com.aspose.note.internal.foundation.MathHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry.Rect;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.ColumnGroup;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.ItemIndex;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlacementLine;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imaging.BoundsCalculator;
import com.aspose.note.internal.layout7.GroupSimplifier;
import com.aspose.note.internal.layout7.LineProcessor;
import com.aspose.note.internal.layout7.ShapeBuilder;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;

public class PageRecognizer implements Disposable
{
    /**
     * Root ElementList; the RecognitionState wraps the same list, and dispose empties it through
     * that state.
     */
    private ElementList documentState;
    /**
     * Shared with the strategy, which receives it in initStrategy.
     */
    private RecognitionState stateStack;
    private LayoutProcessor strategy;
    private RecognitionOptions options;

    public PageRecognizer(RecognitionOptions recognitionOptions)
    {
        options = recognitionOptions;

        // Configures the instance returned by getInstance; the settings reads later in this class
        // go through that same instance.
        RecognitionEngine.getInstance().configure(options.getEngineSettings());

        // Any type other than 1 forces image mode on the caller's options object itself.
        if (options.getDocumentType() != 1)
        {
            options.setImageMode(true);
        }

        documentState = new ElementList();
        stateStack = new RecognitionState(documentState);
        stateStack.setClosed(options.isClosed());
        // The document type is stored as the state's depth.
        stateStack.setDepth(options.getDocumentType());

        // Must run after stateStack exists, because the chosen strategy is constructed around it.
        initStrategy();
    }

    private static List<RectF> collectBounds(ContentLayout layout, List<ItemIndex.Entry> indexes)
    {
        // Walks the layout once. For each element it adds a bounds copy to the returned list and a
        // bounds-and-element entry to indexes, so both lists end up in the same order.
        List<RectF> rects = new LinkedList();

        IEnumerator enumerator = layout.iterator();

        while (enumerator.hasNext())
        {
            PlanePointer kvp = (PlanePointer) enumerator.next();
            rects.add(kvp.getElement().getBounds().copy());
            indexes.add(new ItemIndex.Entry(kvp.getElement().getBounds().copy(), kvp.getElement()));
        }

        return rects;
    }

    private static void addFragments(RegionNode sr, ItemIndex index, ContentLayout target)
    {
        // Region bounds are rounded with MathHelper.adjust before the index query.
        RectF rect = RectF.fromEdges(
                (float) MathHelper.adjust((double) sr.bounds.getLeft()),
                (float) MathHelper.adjust((double) sr.bounds.getTop()),
                (float) MathHelper.adjust((double) sr.bounds.getRight()),
                (float) MathHelper.adjust((double) sr.bounds.getBottom()));

        // Only leaf regions collect the elements they cover.
        if (sr.first == null || sr.second == null)
        {
            // A node with exactly one child both collects its elements and then recurses into that
            // child.
            ArrayList results = new ArrayList();

            index.query(rect.copy(), results);

            // The extents start inverted, each at the opposite edge, so the first min or max taken
            // in the loop replaces them.
            float left = rect.getRight();
            float top = rect.getBottom();
            float right = rect.getLeft();
            float bottom = rect.getTop();

            ColumnGroup cg = new ColumnGroup();

            for (LayoutElement md : (Iterable<LayoutElement>) results)
            {
                cg.addElement(md);
                left = ColorMath.min(left, md.getBounds().getLeft());
                top = ColorMath.min(top, md.getBounds().getTop());
                right = ColorMath.max(right, md.getBounds().getRight());
                bottom = ColorMath.max(bottom, md.getBounds().getBottom());
            }

            // Added even when the query returns nothing, so target can receive empty ColumnGroups.
            target.add(cg);
        }

        if (sr.first != null)
        {
            addFragments(sr.first, index, target);
        }

        if (sr.second != null)
        {
            addFragments(sr.second, index, target);
        }
    }

    /**
     * Recognizes the layout of a single image.
     */
    static DirectedGroup recognizePage(RecognitionImage image, float width, float height, int documentType, boolean autoLineSpacing, boolean autoWordSpacing, PageRecognizer recognizer)
    {
        // Prepares the image before its bitmap and metadata are read below.
        image.prepare();

        // First layout pass at the given width. The collector holds the raw layout, used later for
        // unmatched pictures and shapes, and the groups appended to the result on both paths.
        ContentLayout.PageCollector write = ContentLayout.layoutPage(image.getImage(), width, recognizer, image.getMetadata());

        // Only layouts with more than 500 items, not exactly 500, go through mergeGroups before
        // the second pass.
        if (write.getLayout().getCount() > 500)
        {
            StrokeGrouper.mergeGroups(write.getLayout());
        }

        // Second layout, built from the first pass's recomputed layout and centroid together with
        // the two spacing flags.
        ContentLayout boxes = new ContentLayout(image.getImage(), documentType, write.getLayout().recompute(), write.getLayout().updateCentroid(), autoLineSpacing, autoWordSpacing);

        DirectedGroup result;

        // Type 1 takes the grid path; every other type goes through line processing.
        if (documentType == 1)
        {
            // Index of element bounds that addFragments queries for each leaf region.
            ItemIndex index = new ItemIndex();
            LinkedList<ItemIndex.Entry> indexItems = new LinkedList();
            List<RectF> lines = collectBounds(boxes, indexItems);
            index.addAll(indexItems);

            // Height gives the grid's row count and width its column count.
            int b = MathHelper.toInt(height);
            int w = MathHelper.toInt(width);

            // Occupancy grid of the line bounds.
            byte[][] matrix = new byte[b][w];

            List<Rect> ies = new LinkedList();

            for (RectF line : (List<RectF>) lines)
            {
                // Line edges are converted to integers, and the loops below treat right and bottom
                // as inclusive, so a line spanning x from 2 to 4 marks columns 2, 3 and 4.
                Rect r = Rect.fromEdges(
                        MathHelper.toInt(line.getLeft()),
                        MathHelper.toInt(line.getTop()),
                        MathHelper.toInt(line.getRight()),
                        MathHelper.toInt(line.getBottom())).copy();

                ies.add(r.copy());

                // The outer loop runs over y and indexes the first dimension, which is bounded by
                // the row count b.
                for (int i = r.getTop(); i <= r.getBottom(); i++)
                {
                    for (int j = r.getLeft(); j <= r.getRight(); j++)
                    {
                        // Cells outside the b by w grid are skipped, so lines reaching past the
                        // page or having negative edges are clipped instead of throwing.
                        if (i >= 0 && i < b && j >= 0 && j < w)
                        {
                            matrix[i][j] = 1;
                        }
                    }
                }
            }

            RegionScanner scanner = new RegionScanner();

            // The scanner turns the filled grid into a region tree whose root addFragments walks.
            scanner.scan(matrix);

            ContentLayout frgs = new ContentLayout();

            addFragments(scanner.root, index, frgs);
            ContentLayout cfrgs = frgs;

            // Pictures of the first pass that no fragment covers are flagged as selected before
            // shapes are built from the fragments.
            markUnmatched(write.getLayout(), cfrgs);
            result = new ShapeBuilder().buildShapes(cfrgs);

            GroupSimplifier.simplifyAll(result);

            // Only this path sets the first-pass layout as pending; both paths append its groups.
            result.setPending(write.getLayout());
            result.add(write.getGroups());
        }
        else
        {
            // Preprocessing and refinement run only when the engine's line grouping setting is on.
            if (RecognitionEngine.getInstance().getSettings().isLineGroupingEnabled())
            {
                LineProcessor.preprocess(boxes);
                LineProcessor.refine(boxes);
            }

            // processSegments builds shapes from the boxes plus the first-pass layout, and
            // flattenPage then collapses the nested groups.
            result = flattenPage(processSegments(boxes, write.getLayout()));
            result.add(write.getGroups());
        }

        return result;
    }

    private static DirectedGroup processLayers(ContentLayout boxes, ContentLayout groups, ContentLayout images)
    {
        // Flags uncovered pictures before the groups are merged into boxes, so the check sees
        // boxes alone. The rest of the method optionally groups lines, orders the boxes, breaks up
        // groups hit by images, appends the images and builds shapes, then applies any
        // simplifications the settings enable.
        markUnmatched(groups, boxes);
        boxes.appendLayout(groups);

        if (RecognitionEngine.getInstance().getSettings().isLineGroupingEnabled())
        {
            LineProcessor.groupBoxes(boxes);
        }

        LineProcessor.orderBoxes(boxes);

        // Must run before the images are appended, since it scans boxes for groups intersecting
        // each image.
        mergeContainers(boxes, images);
        boxes.appendLayout(images);

        DirectedGroup result = new ShapeBuilder().buildShapes(boxes);

        if (RecognitionEngine.getInstance().getSettings().isLineGroupingEnabled())
        {
            GroupSimplifier.simplifyDeep(result);
        }

        // simplifyToFixpoint may return a different group, so result is reassigned.
        if (RecognitionEngine.getInstance().getSettings().isRepeatedSimplification())
        {
            result = GroupSimplifier.simplifyToFixpoint(result);
        }

        return result;
    }

    private static void markUnmatched(ContentLayout strokes, ContentLayout cgs)
    {
        // Each PictureItem with non-empty bounds is checked against cgs with findOverlaps at 0.75,
        // and one with no match is marked selected; other element kinds are ignored.
        for (PlanePointer kvp : strokes)
        {
            PictureItem st = Casts.tryCast(kvp.getElement(), PictureItem.class);

            if (st != null)
            {
                if (!st.getBounds().isEmpty())
                {
                    RectF rect = st.getBounds().copy();
                    if (!cgs.findOverlaps(rect, 0.75f).hasMatches())
                    {
                        st.setSelected(true);
                    }
                }
            }
        }
    }

    private static void mergeContainers(ContentLayout boxes, ContentLayout images)
    {
        ContentLayout reduced = new ContentLayout();

        // For each image, every intersecting Group in boxes is replaced by its members: the
        // members go into reduced, and the group is removed through its pointer. Intersecting
        // elements that are not groups stay.
        for (PlanePointer kvp : images)
        {
            for (PlanePointer kvp2 : boxes.getIntersecting(kvp.getElement().getBounds().copy()))
            {
                Group cls = Casts.tryCast(kvp2.getElement(), Group.class);

                if (cls != null)
                {
                    for (PlanePointer idx : (Iterable<PlanePointer>) cls)
                    {
                        reduced.add(idx.getElement());
                    }

                    kvp2.remove();
                }
            }
        }

        // The members are appended only after the loops, so the later intersection queries inside
        // the loop do not see them.
        boxes.appendLayout(reduced);
    }

    private static DirectedGroup processSegments(ContentLayout boxes, ContentLayout groups)
    {
        // Passes an empty image layout, so mergeContainers does nothing on this path.
        return processLayers(boxes, groups, new ContentLayout());
    }

    /**
     * Flattens nested directed groups and splits runs around pictures.
     */
    private static DirectedGroup flattenPage(DirectedGroup result)
    {
        // New flat result; the original groups are only read.
        DirectedGroup res = new DirectedGroup(false);

        for (PlanePointer kvp : result)
        {
            // Each nested DirectedGroup is flattened recursively and added as one child; any other
            // element is added as it is.
            if (kvp.getElement() instanceof DirectedGroup)
            {
                DirectedGroup prg = (DirectedGroup) kvp.getElement();
                res.add(flattenPage(prg));
            }
            else
            {
                res.add(kvp.getElement());
            }
        }

        // Runs after all children are collected, splitting picture-bearing ColumnGroups into runs.
        mergeAdjacentRuns(res);
        return res;
    }

    private static void mergeAdjacentRuns(DirectedGroup res)
    {
        // Rebuilds res. A ColumnGroup holding a PictureItem is split so that each picture stands
        // alone and the items between pictures form new ColumnGroups; other elements are kept as
        // they are. For example, A, B, picture P, C become ColumnGroup(A, B), P, ColumnGroup(C).
        ContentLayout cl = new ContentLayout();

        for (PlanePointer kvp : res)
        {
            ColumnGroup cg = Casts.tryCast(kvp.getElement(), ColumnGroup.class);

            if (cg != null)
            {
                boolean found = false;

                // Only the group's direct members are checked for a picture.
                for (PlanePointer p : ((ColumnGroup) kvp.getElement()))
                {
                    if (p.getElement() instanceof PictureItem)
                    {
                        found = true;
                        break;
                    }
                }

                if (found)
                {
                    ColumnGroup current = new ColumnGroup();

                    for (int i = 0; i < cg.columnCount(); i++)
                    {
                        PlacementLine line = cg.getColumn(i);

                        // The bound is read from updateAverageSize, which is called again on each
                        // iteration.
                        for (int j = 0; j < line.updateAverageSize(); j++)
                        {
                            LayoutElement item = line.getLine(j);

                            if (item instanceof PictureItem)
                            {
                                // A picture closes the current run only when the run is non-empty,
                                // so consecutive pictures produce no empty groups.
                                if (current.countItems() != 0)
                                {
                                    cl.add((LayoutElement) current);
                                    current = new ColumnGroup();
                                }

                                cl.add(item);
                            }
                            else
                            {
                                current.addElement(item);
                            }
                        }
                    }

                    if (current.countItems() != 0)
                    {
                        cl.add((LayoutElement) current);
                    }

                    cg.endUpdate();
                }
                else
                {
                    cl.add(kvp.getElement());
                }
            }
            else
            {
                cl.add(kvp.getElement());
            }
        }

        // Cleared only after the loop has read every child; res then holds the whole collection as
        // a single child.
        res.clear();
        res.add((Group) cl);
    }

    private void initStrategy()
    {
        switch (options.getDocumentType())
        {
            case 0:
                strategy = new TextLineRenderer(stateStack);
                break;
            case 1:
                strategy = new PdfRecognitionStrategy(stateStack);
                break;
            default:
                throw new InvalidOperationException("Please report exception.");
        }

        // Configured with the processor settings only after a strategy was chosen.
        strategy.configure(options.getProcessorSettings());
    }

    private DirectedGroup recognizeWithOptions(RecognitionImage image, float width, float height, PageRecognizer recognizer)
    {
        return recognizePage(
                image,
                width,
                height,
                options.getDocumentType(),
                options.isAutoLineSpacing(),
                options.isAutoWordSpacing(),
                recognizer);
    }

    /**
     * Recognizes a page and then its nested images.
     */
    public void recognize(RecognitionImage image, LayoutSize height)
    {
        // The size's width and height drive layout, and its origin goes to the strategy below.
        DirectedGroup root = recognizeWithOptions(image, height.getWidth(), height.getHeight(), this);

        // Frame mode 0 uses the recognized group's bounds alone. Any other mode combines them with
        // the bounds BoundsCalculator finds in the image, which must then be a Bitmap.
        if (RecognitionEngine.getInstance().getSettings().getFrameMode() == 0)
        {
            strategy.update(height.getOrigin(), root.getBounds().copy());
        }
        else
        {
            RectF iesFrame = new BoundsCalculator().calculate((Bitmap) image.getImage()).copy();

            strategy.update(height.getOrigin(), RectF.combine(iesFrame, root.getBounds().copy()).copy());
        }

        // A false result becomes an exception, raised before any child image is processed.
        if (!strategy.recognize(root))
        {
            throw new InvalidOperationException("Please report exception. Page recognition failed.");
        }

        // Child images use the top page's width and height, not sizes of their own.
        for (RecognitionImage child : image.getChildren())
        {
            recognizeRecursive(child, height.getWidth(), height.getHeight());
        }
    }

    void recognizeRecursive(RecognitionImage image, float width, float height)
    {
        // Holds whatever addImage returns; it stays null if addImage is skipped or throws.
        Element current = null;

        try
        {
            DirectedGroup result = recognizeWithOptions(image, width, height, this);

            // Unlike the top page, each child is registered with addImage unless it has an alpha
            // equal to 0.0.
            if (!image.hasAlpha() || !FloatParser.areEqual(image.getAlpha(), 0.0f))
            {
                current = strategy.addImage(image);
            }

            if (!strategy.recognize(result))
            {
                throw new InvalidOperationException("Please report exception. Page recognition failed.");
            }

            for (RecognitionImage scan : image.getChildren())
            {
                recognizeRecursive(scan, width, height);
            }
        }
        finally
        {
            // Uses the same condition as the addImage call and runs even when recognition throws,
            // so the strategy's current segment is set to current on every exit from this child.
            if (!image.hasAlpha() || !FloatParser.areEqual(image.getAlpha(), 0.0f))
            {
                strategy.setCurrentSegment(current);
            }
        }

    }

    public ElementList getActiveDocumentState()
    {
        // The same ElementList that getDocumentState returns, read through the recognition state.
        return stateStack.getStack();
    }

    public ElementList getDocumentState()
    {
        return documentState;
    }

    @Override
    public void dispose()
    {
        // Releasing the state clears the shared ElementList, and every field is then null, so
        // later calls to methods reading them throw.
        documentState = null;
        stateStack.release();
        stateStack = null;
        strategy = null;
        options = null;
    }

}
