/*
 * Turns a page's content tree into layout elements: text items grouped into clusters, plus
 * pictures and the shape regions around them. PageCollector walks the page with a stack of
 * transforms, a stack of clip regions and a stack of paragraphs. It records filled shapes and
 * pictures as markers and shape outlines as TextRegion entries. The main constructor then reads
 * those two lists. It indexes the text items by their bounds and optionally runs alignGroups and
 * adjustLayout. These passes change item fonts and colours and mark consumed shapes as removed.
 * Finally it flags duplicate or overlapping text and adds each item either alone or inside a
 * cluster, depending on mode. Because of this, the region and marker lists must be filled before
 * that constructor runs.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.ContentConverter;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.GradientBrush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.io.ImageStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.measure.BoundsCollector;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Stack;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.util.Comparator;

/** 
 Collects the text items, pictures and shape regions of a page and groups the text into clusters.

*/
public class ContentLayout extends Group
{
    /**
     * Shape regions scanned by alignGroups and adjustLayout; recompute returns this list and
     * PageCollector.addRun appends to it.
     */
    private List<TextRegion> items = new List<TextRegion>();
    /**
     * Filled shapes and pictures collected by PageCollector; canJoinCluster indexes their scan
     * rectangles, and BorderPlacer matches text against them.
     */
    List<BorderPlacer.LayoutCandidate> markers = new List<BorderPlacer.LayoutCandidate>();
    
    /**
     * Empty layout with empty region and marker lists, used by fromPage and by PageCollector
     * before any content is visited.
     */
    public ContentLayout()
    {
    }

    /**
     * Used by the constructor to tell whether one item's text repeats another's: the fonts must
     * match and GeometryUtil must find the two boxes aligned, judged with the left item's font.
     */
    public boolean isSameGroup(TextItem left, TextItem right)
    {
        return GeometryUtil.sameFont(left.getFont(), right.getFont()) && GeometryUtil.isAligned(left.getBounds().copy(), right.getBounds().copy(), left.getFont());
    }

    /**
     * Runs the main constructor with fresh empty region and marker lists and both passes switched
     * off, so only the overlap check and grouping happen.
     */
    public ContentLayout(Page page, int mode)
    {
        this(page, mode, new List<TextRegion>(), new List<BorderPlacer.LayoutCandidate>(), false, false);
    }

    /**
     * Moves the box up by the font ascent and keeps its width and height; for example y 100 with
     * ascent 8 gives y 92. Used wherever the settings mode is 1.
     */
    private RectF adjustedBounds(TextItem item)
    {
        float ascent = item.getFont().getAscent();
        return new RectF(item.getBounds().getX(), item.getBounds().getY() - ascent, item.getBounds().getWidth(), item.getBounds().getHeight());
    }

    /**
     * The two lists are stored as given, not copied, so removal marks on regions and the changes
     * to items reach the caller's objects. spacing enables alignGroups and adjustment enables
     * adjustLayout; both also require the settings not to be strict.
     */
    public ContentLayout(ContainerNode source, int mode, List<TextRegion> items, List<BorderPlacer.LayoutCandidate> markers, 
        boolean spacing, boolean adjustment)
    {
        super();
        this.items = items;
        this.markers = markers;
        
        // Keeps the accepted items in child order; the grouping loop below walks this list.
        List<TextItem> clusterItems = new List<TextItem>();
        // Spatial index over the text items; it can be queried only after build has received every
        // entry.
        ItemIndex clusterIndex = new ItemIndex();
        List<ItemIndex.Entry> entries = new List<ItemIndex.Entry>();

        // index of the markers, built on first use
        ItemIndex index = null;

        // prepare index with all items                
        for (int i = 0; i < source.getChildCount(); i++)
        {
            com.aspose.note.internal.content.TextItem itm = Casts.asType(source.getChild(i), com.aspose.note.internal.content.TextItem.class);

            // isRenderable drops items of near-zero width and items whose text is empty or a
            // single tab.
            if (itm != null && isRenderable(itm))
            {
                TextItem item = new TextItem(itm);
                // In settings mode 1 the index holds the ascent-shifted box, otherwise the item's
                // own bounds.
                RectF bounds = ConversionContext.current().getSettings().getMode() == 1 
                    ? adjustedBounds(item) 
                    : item.getBounds().copy();
                
                entries.addItem(new ItemIndex.Entry(bounds.copy(), item));
                clusterItems.addItem(item);
            }
        }

        // Built once here, after all entries are collected; the passes and the overlap check below
        // all query this index.
        clusterIndex.build(entries);

        // Lets BorderPlacer pair text items with the markers they overlap, unless merging is
        // switched off.
        if(!ConversionContext.current().getSettings().skipMerge())
            BorderPlacer.assignOverlappingItems(clusterIndex, this.markers);

        // Both passes run before the grouping loop, so the loop sees the colours, sources and
        // underline or strikeout links they set.
        if(!ConversionContext.current().getSettings().isStrict() && spacing)
            alignGroups(clusterIndex);

        if(!ConversionContext.current().getSettings().isStrict() && adjustment)
            adjustLayout(clusterIndex);

        // The open cluster carried from item to item; it stays null until the first item arrives
        // in a clustering mode.
        TextCluster cluster = null;

        for (TextItem item : clusterItems)
        {
            // Items with empty text are skipped completely and never added to the layout.
            if (item.getText().length() == 0)
                continue;

            // Items whose trimmed text is empty skip the duplicate and overlap check but are still
            // grouped below.
            if (StringFormatter.trim(item.getText(), new char[] { }).length() > 0)
            {
                ArrayList elements = new ArrayList();
                // The query box is the item's own bounds, so the result always contains the item
                // itself; only more than one hit means a neighbour.
                clusterIndex.query(RectF.fromLTRB(item.getBounds().getLeft(), item.getBounds().getTop(), item.getBounds().getRight(), item.getBounds().getBottom()).copy(),
                    elements);

                if (elements.size() > 1)
                {
                    for (TextItem e : (Iterable<TextItem>) elements)
                    {
                        String text1 = StringFormatter.trim(item.getText(), new char[] { });
                        String text2 = StringFormatter.trim(e.getText(), new char[] { });

                        if (text1.length() == 0 || text2.length() == 0)
                            continue;

                        if (item == e)
                            continue;

                        // A neighbour counts as a repeat when it is in the same group and its
                        // trimmed text occurs inside this item's trimmed text.
                        boolean part = this.isSameGroup(item, e) && StringFormatter.indexOf(
                            text1,
                            text2) != -1;

                        if (part)
                        {
                            // Of two repeats the one with the larger numeric source id keeps its
                            // bounds; for ids 12 and 5 the item with id 5 is cleared.
                            if (IntParser.parse(item.getSource().getId()) > IntParser.parse(e.getSource().getId()))
                                e.clearBounds();
                            else
                                item.clearBounds();
                        }
                        else
                        {
                            // For non-repeats both items are flagged when the shared area covers
                            // more than 20% of this item's piece width and height. For a 50 by 10
                            // piece, a 15 by 3 overlap gives 0.3 and 0.3 and flags both, while 8
                            // by 3 gives 0.16 and does not.
                            RectF box = RectF.intersect(
                                e.getPieceBounds().copy(),
                                item.getPieceBounds().copy()).copy();

                            if (box.getWidth() > 0 && box.getHeight() > 0)
                                if (box.getWidth() / item.getPieceBounds().getWidth() > 0.2f && box.getHeight() / item.getPieceBounds().getHeight() > 0.2f)
                                {
                                    item.setOverlapping(true);
                                    e.setOverlapping(true);
                                }
                        }
                    }
                }                
            }

            // Mode 0 without clusters adds only the items for which canJoinCluster returns false;
            // the others are not added in this branch.
            if (mode == 0)
            {                
                if (!ConversionContext.current().getSettings().useClusters())
                {
                    // One-element arrays let the called method build the marker index lazily and
                    // hand it back, so it is reused for later items.
                    ItemIndex[] indexRef = new ItemIndex[] { index };
                    boolean joined = canJoinCluster(indexRef, item);
                    index = indexRef[0];

                    if (!joined)
                        this.addItem(item, true);
                }
                else
                {                
                    TextCluster[] clusterRef = new TextCluster[] { cluster };
                    ItemIndex[] indexRef = new ItemIndex[] { index };
                    // Mode 0 with clusters uses the stricter similarity threshold 0.55 and closes
                    // the open cluster when the last item has been placed.
                    addToCluster(clusterRef, item, indexRef, 0.55f);
                    cluster = clusterRef[0];
                    index = indexRef[0];

                    if (clusterItems.indexOfItem(item) + 1 == clusterItems.size() && cluster != null)
                        flushCluster(cluster);
                }
            }

            // Mode 1 groups with the default threshold 0.48; its open cluster is closed after the
            // loop.
            if (mode == 1)
            {
                TextCluster[] clusterRef = new TextCluster[] { cluster };
                ItemIndex[] indexRef = new ItemIndex[] { index };
                addToCluster(clusterRef, item, indexRef);
                cluster = clusterRef[0];
                index = indexRef[0];
            }

            // Text ending in whitespace is marked as a possible wrap point, whatever mode was
            // used.
            if (StringFormatter.endsWithWhitespace(item.getText()))
                this.appendSeparator(item);
        }

        // Mode 1 needs this final flush, otherwise the last open cluster would never reach the
        // layout.
        if (mode == 1 && cluster != null)
            flushCluster(cluster);
    }

    /**
     * Default similarity threshold of 0.48, used by mode 1.
     */
    private void addToCluster(TextCluster[] cluster, TextItem source, ItemIndex[] index)
    {
        addToCluster(cluster, source, index, 0.48f);
    }

    /**
     * Decides whether source extends the open cluster or starts a new one. With no cluster, source
     * starts one. If canJoinCluster is true, the old cluster is flushed and source starts a new
     * one. Otherwise source is appended only when FloatComparison.similarity exceeds the threshold
     * and the cluster's left edge lies left of source. For example, similarity 0.6 against 0.55
     * with cluster left 10 and item left 40 appends; item left 5 starts a new cluster.
     */
    private void addToCluster(TextCluster[] cluster, TextItem source, ItemIndex[] index, float similarity)
    {
        if (cluster[0] == null)
        {
            cluster[0] = new TextCluster(source);
        }
        else
        {
            // the index passed in is restored after the check
            ItemIndex[] indexTmp = new ItemIndex[] { index[0] };
            boolean b = canJoinCluster(index, source);

            // Because index[0] is put back, an index built during this check while it was null is
            // not kept and is built again on the next call.
            index[0] = indexTmp[0];
            if (b)
            {
                flushCluster(cluster[0]);

                cluster[0] = new TextCluster(source);
            }
            else
            {
                float ft = FloatComparison.similarity(cluster[0].getBounds().copy(), source.getBounds().copy());
                if (ft > similarity)
                {
                    if (cluster[0].getBounds().getLeft() < source.getBounds().getLeft())
                        cluster[0].add(source);
                    else
                    {
                        flushCluster(cluster[0]);
                        cluster[0] = new TextCluster(source);
                    }
                }
                else
                {
                    flushCluster(cluster[0]);
                    cluster[0] = new TextCluster(source);
                }
            }
        }
    }

    /**
     * A cluster with more than one item is added as a whole; a cluster with one item adds just
     * that item.
     */
    private void flushCluster(TextCluster cluster)
    {
        if (cluster.getItemCount() > 1)
            this.addCluster(cluster, true);
        else
            this.addItem(cluster.getItem(0), true);
    }

    /**
     * Adds a text item (or an element standing for one); without invalidate the cached measures are
     * left as they are.
     */
    private void addItem(LayoutElement item, boolean invalidate)
    {
        if (invalidate)
            addElement(item);
        else
            addDirect(item);
    }

    /**
     * The whole cluster becomes a single element of this group.
     */
    private void addCluster(TextCluster cluster, boolean invalidate)
    {
        addItem(cluster, invalidate);
    }

    /**
     * Marks the item's trailing whitespace as a place where the text may wrap.
     */
    private void appendSeparator(TextItem item)
    {
        item.setWrapped(true);
    }

    /**
     * Used by appendLayout for elements copied from another layout. Clusters go through the
     * cluster rules, so one-item clusters are unpacked, NullElement entries are dropped and
     * anything else is added as is.
     */
    private void flushCluster(LayoutElement element)
    {
        if (element instanceof TextCluster)
            flushCluster((TextCluster)element);
        else if (!(element instanceof NullElement))
            addElement(element);
    }

    /**
     * Returns false outright unless the settings mode is 0 and the item's colour is unset. Returns
     * true when no marker overlaps the item. Returns false when an overlapping marker's level
     * exceeds the item's order, for example order 3 against level 5. Otherwise it returns true
     * only if every overlapping marker that has a style is filled with a solid brush of unset
     * colour.
     */
    private boolean canJoinCluster(ItemIndex[] clusterIndex, TextItem item)
    {        
        if (ConversionContext.current().getSettings().getMode() != 0 
            || !Color2.areEqual(item.getColor(), Color2.UNSET ))
            return false;
        
        if (clusterIndex[0] == null)
        {
            clusterIndex[0] = new ItemIndex();

            List<ItemIndex.Entry> list = new List<ItemIndex.Entry>();            
            
            // Each scan rectangle of a marker's region is indexed as its own entry, all pointing
            // back to the same marker.
            for (BorderPlacer.LayoutCandidate m : this.markers)
                for (RectF d : m.getStyle().getScans(new Matrix()))
                    list.addItem(new ItemIndex.Entry(d.copy(), m));

            clusterIndex[0].build(list);
        }
                    
        ArrayList intersecting = new ArrayList();
        clusterIndex[0].query(item.getBounds().copy(), intersecting);

        if (intersecting.size() == 0)
            return true;

        boolean masked = true;

        for (Object source : intersecting)
        {
            BorderPlacer.LayoutCandidate marker = Casts.asType(source, BorderPlacer.LayoutCandidate.class);

            if (marker != null)
            {
                if (item.getOrder() < marker.getLevel())
                    return false;
                else if (marker.getStyle() != null && (!(marker.getFrame().getFill() instanceof SolidBrush) || !Color2.areEqual(((SolidBrush)marker.getFrame().getFill()).getColor(), Color2.UNSET)))
                    masked = false;

            }
            else if (source instanceof PlacedRegion)
            {
                return false;
            }
        }
               
        return masked;
    }
    
    /**
     * Does nothing in settings mode 1. The first loop looks for regions taller than 5 that cover a
     * run of text of a different colour. A covered item must sit at least 95% inside horizontally
     * and overlap 75% of both heights. Such items take the region's colour when it is set, and the
     * region is marked removed. The second loop removes regions that sit behind text with a
     * matching highlight, or that have no colour.
     */
    private void adjustLayout(ItemIndex index)
    {
        if (ConversionContext.current().getSettings().getMode() == 1)
            return;

        for (TextRegion group : this.recompute())
        {
            if (group.getBounds().getHeight() <= 5)
                continue;

            ArrayList items = new ArrayList();
            index.query(group.getBounds(), items);

            // Sorting by x lets the backward loop below start from the rightmost item when it
            // looks for one flush with the region's right edge.
            items.sort(new XOrderComparator());

            if (items.size() == 0)
                continue;

            {
                boolean affected = false;

                for (TextItem subItem : (Iterable<TextItem>) items)
                {
                    RectF intr = RectF.intersect(subItem.getBounds(), group.getBounds());

                    // The first test needs an item whose left edge is within 1 unit of the
                    // region's left edge; for example, a 40 wide item with 38 inside passes the
                    // 0.95 width ratio.
                    if (!Color2.areEqual(group.getStyle(), subItem.getColor()) && intr.getWidth() / subItem.getBounds().getWidth() >= 0.95f
                        && intr.getHeight() / group.getBounds().getHeight() >= 0.75f && intr.getHeight() / subItem.getBounds().getHeight() >= 0.75f && group.getStyle() != Color2.UNSET 
                        && Math.abs(subItem.getBounds().getLeft() - group.getBounds().getLeft()) <= 1)
                    {
                        affected = true;
                        break;
                    }
                }

                if (affected)
                {
                    boolean affectedAll = false;

                    for (int i = items.size() - 1; i >= 0; i -= 1)
                    {
                        TextItem subItem = (TextItem)items.get_Item(i);
                        RectF intr = RectF.intersect(subItem.getBounds(), group.getBounds());

                        // The second test needs another qualifying item whose right edge is within
                        // 1 unit of the region's right edge, so the text must span the region from
                        // edge to edge.
                        if (!(group.getStyle() == subItem.getColor()) && intr.getWidth() / subItem.getBounds().getWidth() >= 0.95f
                            && intr.getHeight() / group.getBounds().getHeight() >= 0.75f && intr.getHeight() / subItem.getBounds().getHeight() >= 0.75f && group.getStyle() != Color2.UNSET
                            && Math.abs(subItem.getBounds().getRight() - group.getBounds().getRight()) <= 1)
                        {
                            affectedAll = true;
                            break;
                        }
                    }

                    if (affectedAll)
                    {
                        for (TextItem subItem : (Iterable<TextItem>) items)
                        {
                            RectF intr = RectF.intersect(subItem.getBounds(), group.getBounds());

                            if (group.getStyle() != subItem.getColor() && intr.getWidth() / subItem.getBounds().getWidth() >= 0.95f
                                && intr.getHeight() / group.getBounds().getHeight() >= 0.75f && intr.getHeight() / subItem.getBounds().getHeight() >= 0.75f)
                            {
                                if (!Color2.areEqual(group.getStyle(), Color2.UNSET))
                                {
                                    subItem.setColor(group.getStyle());
                                }

                                // The region's source is marked once for every covered item, so it
                                // may be marked several times.
                                group.getSource().markRemoved();
                            }
                        }
                    }
                }
            }
        }

        // Runs over the list again so the second check sees the shapes the first loop marked.
        for (TextRegion cluster : this.recompute())
        {
            // Regions whose shape has no children are skipped, and so are thin ones of height 5 or
            // less, which alignGroups handles.
            if (cluster.getSource().getChildCount() == 0)
                continue;

            if (cluster.getBounds().getHeight() <= 5)
                continue;

            // Widens the region by 2 on each side; x 100 and width 50 become x 98 and width 54.
            RectF b = new RectF(
                cluster.getBounds().getX() - 2,
                cluster.getBounds().getY(),
                cluster.getBounds().getWidth() + 4,
                cluster.getBounds().getHeight());

            ArrayList items = new ArrayList();
            index.query(b, items);

            boolean affected = false;
            for (TextItem subItem : (Iterable<TextItem>) items)
            {
                RectF intr = RectF.intersect(subItem.getBounds(), b);

                if (intr.getHeight() / cluster.getBounds().getHeight() >= 0.75f && intr.getHeight() / subItem.getBounds().getHeight() >= 0.75f)
                    if(Color2.areEqual(cluster.getStyle(), Color2.UNSET) || subItem.getHighlight() != null && Color2.areEqual(subItem.getHighlight(), cluster.getStyle()))
                    {
                        affected = true;
                        break;
                    }
            }

            if (affected)
                cluster.getSource().markRemoved();
        }
    }
   
    /**
     * Handles regions at most 5 high as possible underlines or strikeouts. Candidates are items of
     * the region's colour with at least 86% of their width inside the region. as and de hold their
     * outermost left and right edges, cw the sum of their widths and count their number. When the
     * line matches the candidates' span, each candidate's font gets an underline or strikeout
     * style, and the region may be marked removed.
     */
    private void alignGroups(ItemIndex index)
    {
        ArrayList list;
        float cw;
        float as;
        float de;
        int count;

        for (TextRegion cluster : this.recompute())
        {
            if (cluster.getBounds().getHeight() > 5)
                continue;

            list = new ArrayList();
            index.query(cluster.getBounds().copy(), list);

            if (list.size() == 0)
                continue;

            as = 0;
            de = 0;
            cw = 0;
            count = 0;
            ArrayList candidates = new ArrayList();

            for (TextItem item : (Iterable<TextItem>) list)
            {
                RectF cr = ConversionContext.current().getSettings().getMode() == 1 ? adjustedBounds(item) : item.getBounds().copy();

                if (RectF.intersect(cr.copy(), cluster.getBounds().copy()).getWidth() / item.getBounds().getWidth() >= 0.86)
                {
                    if (!Color2.areEqual(item.getColor(), cluster.getStyle()))
                        continue;

                    candidates.addItem(item);

                    as = count++ == 0 ? item.getBounds().getLeft() : ColorMath.min(as, item.getBounds().getLeft());
                    de = ColorMath.max(de, item.getBounds().getRight());
                    cw += item.getBounds().getWidth();
                }
            }

            if (count == 0)
                continue;

            float avg = cw / count;
            float cls = de - as;
            // dif compares the candidates' span with the region's width, larger over smaller; a
            // span of 100 under a 115 wide line gives 1.15.
            float dif = ColorMath.max(cls, cluster.getBounds().getWidth()) / ColorMath.min(cls, cluster.getBounds().getWidth());

            // Mode 1 needs the region's left edge between as minus the average width and as plus
            // 3, and its right edge between de minus 3 and de plus the average width. Other modes
            // only need dif to be 1.2 or less, so 1.15 passes and 1.25 fails.
            if ((ConversionContext.current().getSettings().getMode() == 1
                    && cluster.getBounds().getLeft() >= as - avg && cluster.getBounds().getLeft() <= as + 3 && cluster.getBounds().getRight() <= de + avg
                    && cluster.getBounds().getRight() >= de - 3)
                || (ConversionContext.current().getSettings().getMode() != 1 && dif <= 1.2f))
            {
                // affected is reassigned for each candidate, so only the last candidate decides
                // the removal below.
                boolean affected = true;

                for (TextItem item : (Iterable<TextItem>) candidates)
                {
                    RectF cr = ConversionContext.current().getSettings().getMode() == 1 ? adjustedBounds(item) : item.getBounds().copy();

                    // the line crosses the bottom strip or the top strip of the text
                    boolean atBottom = !RectF.intersect(RectF.fromLTRB(cr.getLeft(), cr.getBottom() - 3, cr.getRight(), cr.getBottom()).copy().copy(), cluster.getBounds().copy()).isEmpty();
                    boolean atTop = !RectF.intersect(RectF.fromLTRB(cr.getLeft(), cr.getTop(), cr.getRight(), cr.getTop() + 2).copy().copy(), cluster.getBounds().copy()).isEmpty();
                     
                    short style = (short)item.getFont().getStyle();

                    if(item.getFont() != null)
                    {
                        if (atBottom)
                        {
                            style |= 4;
                            item.getUnderlines().add(cluster);

                            affected = true;                            
                        }
                        else if(!atTop)
                        {
                            style |= 8;
                            item.getStrikeouts().add(cluster);

                            affected = true;
                        }
                        else
                        {
                            affected = false;
                        }

                        if((item.getFont().getStyle() & 8) != 0)
                        {
                            // bit 8 already set on the font is moved to bit 0x10
                            style = (short)((short)(style & ~8) | 0x10);
                        }

                        // The original content item is left unchanged: a new font with the
                        // combined style and a new content item copying fill, pen, position, text,
                        // size, width, transform, id and render mode replace it as the item's
                        // source.
                        Font2 font = new Font2(item.getFont().getFamilyName(), item.getFont().getStyle(), item.getFont().getSize());
                        font.setStyle(style);

                        com.aspose.note.internal.content.TextItem content = item.getSource();
                        com.aspose.note.internal.content.TextItem text = new com.aspose.note.internal.content.TextItem(
                            font, 
                            content.getFill(),
                            content.getPen(),
                            content.getPosition(),
                            content.getText(),
                            content.getSize().copy(),
                            content.getWidth());

                        text.setTransform(content.getTransform().copy());
                        text.setId(content.getId());
                        text.setRenderMode(content.getRenderMode());                        
                        item.setSource(text);
                        // Links the region to the item, alongside the underline or strikeout list
                        // entry already made.
                        item.attachRegion(cluster);                        
                    }
                }

                // Marks the region's shape removed so it is not treated as a separate shape later.
                if (affected)
                {
                    cluster.getSource().markRemoved();
                }
            }
        }
    }
    
    public List<TextRegion> recompute()
    {
        // Returns the live list, not a copy; PageCollector appends regions through it.
        return this.items;
    }

    public void setChildren(List<TextRegion> items)
    {
        // Replaces the region list that later calls to recompute return.
        this.items = items;
    }
    
    /**
     * Obtain list of markers for all items recognized on current page
     */
    public List<BorderPlacer.LayoutCandidate> updateCentroid()
    {
        // Returns the live marker list, which PageCollector fills as it visits shapes and
        // pictures.
        return this.markers;
    }

    /**
     * Runs a PageCollector over the content and returns it with its layout, groups and root
     * paragraph filled in. When the settings enable borders and merge is true, the flushed groups
     * are then matched against the collected markers.
     */
    public static PageCollector layoutPage(ContainerNode source, float width,
        Object recognizer, boolean merge)
    {
        PageCollector collector = new PageCollector();

        if (!(source instanceof Page))
        {
            // A container that is not a page gets its children added to a new Page, so the page
            // start and end callbacks set up and release the stacks.
            Page parent = new Page(1000, width);
            parent.addChildrenFrom(source); // fake page
            source = parent;
        }
                
        source.accept(collector);

        if (ConversionContext.current().getSettings().useBorders() && merge)
            BorderPlacer.assignOverlappingItems(
                collector.getGroups().flush(),
                collector.getLayout().updateCentroid());
                
        return collector;
    }
        
    /**
     * Collects only pictures. When the first child is a paragraph, its children are examined
     * instead of the page's. Pictures with negative sizes are replaced by a re-encoded copy before
     * being wrapped in a PictureItem.
     */
    public static ContentLayout fromPage(Page page)
    {
        ContentLayout layout = new ContentLayout();

        ContainerNode source = page;

        if(source.getChildCount() > 0 && Casts.isType(source.getChild(0), Paragraph.class))
            source = Casts.asType(source.getChild(0), ContainerNode.class);

        for (int i = 0; i < source.getChildCount(); i++)
        {
            Picture imgSource = Casts.asType(source.getChild(i), Picture.class);

            if (imgSource != null)
            {
                if (imgSource.isMirrored())
                    imgSource = scalePicture(imgSource);

                layout.addElement(new PictureItem(imgSource));
            }
        }

        return layout;
    }

    /**
     * Maps the picture's format code to an ImageFormat for re-encoding; codes not listed fall back
     * to PNG.
     */
    private static ImageFormat toImageFormat(int format)
    {
        int value = format;

        switch (value)
        {
            case 5:
                return ImageFormat.getPng();

            case 2:
                return ImageFormat.getWmf();

            case 1:
                return ImageFormat.getEmf();

            case 6:
                return ImageFormat.getBmp();

            case 8:
                return ImageFormat.getTiff();

            case 4:
                return ImageFormat.getJpeg();

            case 7:
                return ImageFormat.getGif();
        }

        return ImageFormat.getPng();
    }

    /**
     * The sign of the width and height selects one of three rotateFlip codes; when both are
     * non-negative the same picture is returned. Otherwise the decoded image is flipped and saved
     * in its original format, and the result keeps the location with absolute sizes. Both the
     * image and the stream are disposed in finally blocks, also when saving fails.
     */
    private static Picture scalePicture(Picture imgSource)
    {
        boolean fx = imgSource.getSize().getWidth() < 0;
        boolean fy = imgSource.getSize().getHeight() < 0;
        int action = 0;

        if (fx && fy)
            action = 2;
        else if (fy)
            action = 6;
        else if (fx)
            action = 4;

        if (action == 0)
            return imgSource;

        // a negative width or height mirrors the stored image data
        ImageBase img = ImageBase.fromStream(new ImageStream(imgSource.getData()));
        Picture result;
        try
        {
            img.rotateFlip(action);

            ImageStream stream = new ImageStream();
            try
            {
                img.save(stream, toImageFormat(imgSource.getFormat()));

                result = new Picture(
                    imgSource.getLocation().copy(),
                    new LayoutSize(
                        ColorMath.abs(imgSource.getSize().getWidth()),
                        ColorMath.abs(imgSource.getSize().getHeight())),
                    stream.toByteArray());
            }
            finally
            {
                stream.dispose();
            }
        }
        finally
        {
            img.dispose();
        }

        return result;
    }
        
    
    /**
     * Copies every element of every column of source in column order, passing each through
     * flushCluster.
     */
    public void appendLayout(ContentLayout source)
    {
        for (int i = 0; i < source.columnCount(); i++)
            for (int j = 0; j < source.getColumn(i).count(); j++)
                this.flushCluster(source.getColumn(i).itemAt(j));
    }

    @Override
    public float getMargin()
    {
        throw new NotImplementedException();
    }

    /**
     * Rejects items whose width is near zero or whose text is empty or a single tab.
     */
    private static boolean isRenderable(com.aspose.note.internal.content.TextItem item)
    {
        return !FloatParser.nearlyEquals(item.getSize().getWidth(), 0f) && !"".equals(item.getText()) && !"\t".equals(item.getText());
    }
    
    /**
     * Orders text items by ascending x; pairs that are not both text items compare as equal.
     */
    private static class XOrderComparator implements Comparator
    {
        @Override
        public int compare(Object left, Object right)
        {
            TextItem leftItem = Casts.asType(left, TextItem.class);
            TextItem rightItem = Casts.asType(right, TextItem.class);

            if (leftItem != null && rightItem != null)
                return leftItem.getBounds().getX() < rightItem.getBounds().getX() ? -1 
                    : leftItem.getBounds().getX() > rightItem.getBounds().getX() ? 1 
                    : 0;

            return 0;
        }
    }
    
    /**
     * A visitor that records one page. visitPageStart must come first, because every other
     * callback peeks at the base transform, clip region and root paragraph it pushes. Paragraph
     * start and end push and pop under the same conditions, so the stacks stay balanced only if a
     * paragraph's transform and clip do not change in between.
     */
    public static class PageCollector extends NodeVisitor
    {
        private ContentLayout layout = new ContentLayout();
        private AreaGroup groups = new AreaGroup();
        private Stack<Paragraph> styleStack = new Stack<Paragraph>();
        private float pageWidth = 0;
        /**
         * Running counter shared by block pictures and shape runs, so every recorded element gets
         * a distinct increasing index.
         */
        private int elementIndex = 0;

        /**
         * transformStack holds the composed transform of all enclosing paragraphs, and frameStack
         * their intersected clip regions.
         */
        private Stack<Matrix> matrixStack = new Stack<Matrix>();
        private Stack<Matrix> transformStack = new Stack<Matrix>();
        private Stack<Region> frameStack = new Stack<Region>();

        private ContentConverter converter = new ContentConverter();

        @Override
        public void visitPageStart(Page page)
        {            
            // The root paragraph collects the top-level paragraphs and shapes, those added while
            // the stack holds only this entry.
            Paragraph style = new Paragraph();
            this.pageWidth = page.getPageWidth();

            style.setTransform(new Matrix(1, 0, 0, 1, 0, 0));
            styleStack.push(style);            
            transformStack.push(new Matrix(1, 0, 0, 1, 0, 0));

            // The starting clip region covers the whole page, so content outside the page is
            // clipped away.
            Region region = new Region(
                new RectF(new PointF(0, 0), new LayoutSize(page.getWidth(), page.getHeight())));

            frameStack.push(region);
        }

        @Override
        public void visitPageEnd(Page page)
        {
            // The root paragraph built during the walk is handed to the groups when the page ends.
            this.groups.setStyle(styleStack.pop());
            this.frameStack.pop();
            this.transformStack.pop();
        }

        /**
         * Measures a clip shape and maps it through the current transform.
         */
        private Region buildTextFrame(ObjectRef layout)
        {
            BoundsCollector collector = new BoundsCollector();
            layout.collectBounds(collector);

            Region frameBounds = new Region(collector.getBounds());
            frameBounds.transform(transformStack.peek());
            return frameBounds;
        }

        /**
         * The clip is measured before this paragraph's own transform is pushed, so it is placed
         * with the enclosing transform only. It is intersected with the parent frame, so nested
         * clips only shrink.
         */
        @Override
        public void visitParagraphStart(Paragraph paragraph)
        {            
            if (paragraph.getClip() != null)
            {
                Region parentRegion = this.frameStack.peek();
                Region frameBounds = parentRegion.copy();
                frameBounds.intersect(buildTextFrame(paragraph.getClip()));

                this.frameStack.push(frameBounds);
            }

            if (paragraph.getTransform() != null)
            {
                Matrix currentTransform = transformStack.peek();
                Matrix itemTransform = currentTransform.copy();
                itemTransform.multiply(MatrixConverter.toTransform(paragraph.getTransform()), 0);
                
                transformStack.push(itemTransform);                
            }
            
            if(styleStack.size() == 1)
                styleStack.peek().addChild(paragraph);

            styleStack.push(paragraph);

            // matrixStack records each paragraph's own transform, or an identity matrix when there
            // is none.
            this.matrixStack.push(paragraph.getTransform() != null ? paragraph.getTransform() : new Matrix());
        }
        
        /**
         * Skipped when merging is off. Otherwise the picture is wrapped in a temporary paragraph
         * and converted to an outline shape. That shape is measured, transformed and clipped to
         * the current frame, then stored as a marker. An id that does not parse as an integer
         * gives level 0.
         */
        @Override
        public void visitPicture(Picture item)
        {
            if (ConversionContext.current().getSettings().skipMerge())
                return;

            Paragraph style = new Paragraph();
            style.addChild(item);

            BoundsCollector collector = new BoundsCollector();

            // the picture is measured through a shape holding its converted outline
            ObjectRef itemLayout = new ObjectRef();
            Segment run = new Segment();
            run.setGeometry(this.converter.convert((Item)style).copy());
            itemLayout.addSegment(run);

            itemLayout.collectBounds(collector);

            Region region = new Region(collector.getBounds());
            region.transform(this.transformStack.peek().copy());
            region.intersect(this.frameStack.peek());
            
            int[] argb = new int[]{0};
            this.layout.markers.addItem(new BorderPlacer.LayoutCandidate(
                IntParser.tryParse(item.getId(), argb) ? argb[0] : 0, 
                region,
                itemLayout));
        }
        
        /**
         * Pops in the reverse order of visitParagraphStart and under the same conditions.
         */
        @Override
        public void visitParagraphEnd(Paragraph item)
        {
            if (item.getTransform() != null)
                transformStack.pop();

            if (item.getClip() != null)
                this.frameStack.pop();

            this.styleStack.pop();
            if (this.matrixStack.size() > 0)
                this.matrixStack.pop();
        }
        
        @Override
        public boolean visitBlock(Block item)
        {
            // Each picture directly inside the block becomes a PictureItem with the next element
            // index.
            for (int i = 0; i < item.getChildCount(); i++)
            {
                Picture imgSource = Casts.asType(item.getChild(i), Picture.class);

                if (imgSource != null)
                    this.getLayout().addElement(
                        new PictureItem(imgSource, ++elementIndex));
            }
            
            return true;
        }
       
        /**
         * Returns an empty list when the shape has at most one child; otherwise it returns only
         * its segment children.
         */
        private List<Segment> splitRuns(ObjectRef layout)
        {
            if (layout.getChildCount() <= 1)
                return new List<Segment>();

            List<Segment> results = new List<Segment>();

            for (int j = 0; j < layout.getChildCount(); j++)
            {
                Segment run = layout.getChild(j) instanceof Segment 
                    ? (Segment)layout.getChild(j)
                    : null;

                if (run != null)
                    results.add(run);
            }

            return results;
        }

        @Override
        public void visitSpanStart(ObjectRef item)
        {
            List<Segment> results = splitRuns(item);            

            // A shape with at most one segment is recorded whole; otherwise each segment becomes
            // its own shape.
            if (results.size() <= 1)
            {                
                addRun(item);
            }
            else
            {
                // every segment is added as its own shape with the fill, id and transform of the source
                for (Segment run : results)
                {
                    ObjectRef part = new ObjectRef();
                    
                    part.setFill(item.getFill());
                    part.setId(item.getId());
                    part.setTransform(item.getTransform());
                    part.addSegment(run);

                    addRun(part);
                }
            }
        }

        /**
         * region is the shape's bounds after the composed transform, clipped to the current frame
         * and to the shape's own clip, whose bounds are mapped with the enclosing transform only.
         * s is the transformed box without clipping, and it becomes the stored region's bounds.
         * Markers and regions are only appended to the lists.
         */
        private void addRun(ObjectRef item)
        {
            BoundsCollector collector = new BoundsCollector();
            item.collectBounds(collector);

            Region region = new Region(collector.getBounds());
            Matrix transform = transformStack.peek().copy();

            if (item.getTransform() != null)
                transform.multiply(MatrixConverter.toTransform(item.getTransform()), 0);

            region.transform(transform);
            Region frameBounds = this.frameStack.peek().copy();

            if (item.getClip() != null)                
                frameBounds.intersect(buildTextFrame(item.getClip()));

            region.intersect(frameBounds);

            RectF s = transform.transformRect(collector.getBounds())
                .copy();
            
            // filled shapes that are not masked become markers
            if(!ConversionContext.current().getSettings().skipMerge()
                && item.getFill() != null 
                && (item.getFill() instanceof SolidBrush || item.getFill() instanceof GradientBrush)
                && !BorderPlacer.hasNoBorder(item.getFill()))
            {
                int[] argb = new int[]{0};

                this.layout.markers.addItem(new BorderPlacer.LayoutCandidate(
                    IntParser.tryParse(item.getId(), argb) ? argb[0] : 0, 
                    region, 
                    item));
            }

            // the stroke color is preferred over the fill color
            Color2 style = Color2.DEFAULT;

            if (item.getStroke() != null && item.getStroke().getBrush() instanceof SolidBrush)
                style = ((SolidBrush)item.getStroke().getBrush()).getColor();            
            else if (item.getFill() != null && item.getFill() instanceof SolidBrush)
                style = ((SolidBrush)item.getFill()).getColor();
                        
            // Only shapes with a visible part after clipping are stored. Their height is raised to
            // at least 1, so a flat line of height 0 becomes 1 high and falls within the thin
            // regions alignGroups handles.
            if(region.getScans(new Matrix()).length > 0)
            {
                s.setHeight(Math.max(s.getHeight(), 1));
                this.layout.recompute().addItem(
                    new TextRegion(item, s.copy(), style));
            }

            // Top-level shapes are also added to the root paragraph that visitPageEnd hands over.
            if(this.styleStack.size() == 1)
                this.styleStack.peek().addChild((Item)item);

            // Every shape gets the next element index, whether or not it produced a marker or
            // region.
            this.getGroups().setIndexFor(item, ++this.elementIndex);
        }

         
        public ContentLayout getLayout()
        {
            return this.layout;
        }

        public AreaGroup getGroups()
        {
            return groups;
        }
    }

    /**
     * A rectangle with an index whose bounds are flipped to non-negative width and height; left 50
     * with width -20 becomes left 30 with width 20.
     */
    public static class PlacedRegion
    {
        private int index;
        private RectF bounds = new RectF();
        
        public PlacedRegion(int index, RectF bounds)
        {
            this.index = index;

            if (bounds.getWidth() < 0)
                bounds = new RectF(bounds.getLeft() + bounds.getWidth(), bounds.getTop(), -bounds.getWidth(), bounds.getHeight());

            if (bounds.getHeight() < 0)
                bounds = new RectF(bounds.getLeft(), bounds.getTop() + bounds.getHeight(), bounds.getWidth(), -bounds.getHeight());

            bounds.copyTo(this.bounds);
        }

        public int getIndex()
        {
            return index;
        }
        
        public RectF getBounds()
        {
            return bounds;
        }
    }
    
    /**
     * A shape outline from PageCollector with its transformed bounds and colour. That colour comes
     * from the stroke if it uses a solid brush, else from a solid fill, else the default.
     * alignGroups and adjustLayout compare item colours against it.
     */
    public static class TextRegion
    {        
        private ObjectRef source;
        private RectF bounds = new RectF();
        private Color2 style;

        public Color2 getStyle()
        {
            return style;
        }
        
        public TextRegion(ObjectRef source, RectF bounds, Color2 style)
        {
            this.source = source;
            bounds.copyTo(this.bounds);
            this.style = style;
        }

        public ObjectRef getSource()
        {
            return source;
        }
        
        public RectF getBounds()
        {
            return bounds;
        }
    }
}
