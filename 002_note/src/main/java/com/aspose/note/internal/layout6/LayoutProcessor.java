package com.aspose.note.internal.layout6;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.fixed2float.FloatMath;
import com.aspose.note.internal.fixed2float.ImageSource;
import com.aspose.note.internal.fixed2float.RenderSettings;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.LayoutTree;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PointerGroup;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.layout7.LineMerger;
import com.aspose.note.internal.layout7.PathMerger;
import com.aspose.note.internal.composition.TextNode;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.exceptions.ArgumentException;

abstract class LayoutProcessor extends RecognitionStage
{
    private static final float lineSpacingFactor = 1.5f;
    private static final float indentFactor = 1.5f;
    private static final float minIndentRatio = 0.25f;

    private static final float tolerance = 30;

    
    private boolean forceUpdate = false;

    
    /// <summary>
    /// Initializes a new instance of the <see cref="LayoutProcessor"/> class.
    /// </summary>
    /// <param name="context">The processing context.</param>
    public LayoutProcessor(RecognitionState context)
    {
        super(null, context);
    }

    
    /// <summary>
    /// Applies the page layout to the composition node.
    /// </summary>
    /// <param name="pageSize">Size of the page.</param>
    /// <param name="contentRect">The content rect.</param>
    public void update(LayoutSize pageSize, RectF contentRect)
    {
        // The result of this check is discarded. The relayout flag below is always true, so
        // applyLayout always runs and adds a new page node.
        this.needsRelayout(pageSize.copy(), contentRect.copy());
        context.setCursorY(0f);
        context.setCursorX(0f);
        // the relayout is always performed, regardless of the check above
        boolean relayout = true;
        
        // The trailing line break is added to the current page before the new page node is
        // created.
        this.ensureTrailingNewline();       
        
        if ( relayout || context.getRoot().getChildCount() == 0 ||
             hasPositionChanged(pageSize.copy()) ||
             this.forceUpdate )
        {
            applyLayout(pageSize.copy(), contentRect.copy(), relayout);
        }
    }

    /**
     * Ensures that there is always a linebreak at the end of the page.
     **/
    private void ensureTrailingNewline()
    {
        // It returns early on an empty root or page, on text of length 0 or 1, or on text that
        // already ends in a carriage return. Only a last text child of the current node counts.
        if (context.getRoot().getChildCount() == 0 || context.getPage().getChildCount() == 0)
        {
            return;
        }

        com.aspose.note.internal.composition.BlockNode page = (com.aspose.note.internal.composition.BlockNode)Casts.tryCast(context.getCurrentNode(), com.aspose.note.internal.composition.BlockNode.class);

        if (page == null || page.getChildCount() == 0 || !(page.getChild(page.getChildCount() - 1) instanceof TextNode))
        {
            return;
        }

        TextNode node = (TextNode)page.getChild(page.getChildCount() - 1);
        if (node.getText().length() <= 1)
        {
            return;
        }
        
        // This keeps the call idempotent, so repeated updates do not stack extra line breaks.
        if(node.getText().charAt(node.getText().length() - 1) == '\r')
        {
            return;
        }

        com.aspose.note.internal.composition.BlockNode block = new com.aspose.note.internal.composition.BlockNode(new com.aspose.note.internal.composition.Attributes(), null);
        block.addChild(new TextNode("\r", new com.aspose.note.internal.composition.Attributes(), null));
        context.getPage().addChild(block);
    }

    /**
     * Delegates the recognition step
     * @param nodeToProcess The block of ink nodes and groups.
     * @return The result of processing the group.
     * @throws ArgumentException if nodeToProcess is null
     */
    @Override
    public boolean delegateRecognize(LayoutElement nodeToProcess)
    {
        // The cast may yield null for a non-null node of another type; that null is passed on to
        // processGroup unchanged.
        DirectedGroup g = (DirectedGroup)Casts.tryCast(nodeToProcess, DirectedGroup.class);
        
        if (nodeToProcess == null)
        {
            throw new ArgumentException(StringFormatter.concat(new String[]{"Please report exception. Invalid root element in",
                                                         this.toString()}));
        }

        PointerGroup unclusteredInk = new PointerGroup();
        boolean res = true;
        res &= this.processGroup(g, unclusteredInk);

        return res;
    }

    private boolean hasPositionChanged(LayoutSize pageSize)
    {
        // Attributes 6 and 7 hold the page width and height written by applyLayout. Unboxing
        // throws if a page lacks them.
        Float oldWidth = (Float)context.getPage().getAttributes().get(6);
        Float oldHeight = (Float)context.getPage().getAttributes().get(7);

        return !(FloatComparison.areEqual(oldWidth.floatValue(), pageSize.getWidth()) &&
                 FloatComparison.areEqual(oldHeight.floatValue(), pageSize.getHeight()));
    }

    /// <summary>
    /// Determines if a relayout of the page is necessary. Relayout can be neccessry e.g. if the writing rectangle has changed.
    /// </summary>
    /// <param name="pageSize">Size of the page.</param>
    /// <param name="contentRect">The content rect.</param>
    private boolean needsRelayout(LayoutSize pageSize, RectF contentRect)
    {
        if (context.getRoot().getChildCount() == 0)
        {
            return true;
        }

        if (!context.getPage().getAttributes().contains(4))
        {
            return true;
        }

        int i = 0;
        // The non-short-circuit | reads attributes 4 and 2 together; a shift of more than 30 units
        // in either the left or top margin counts as changed.
        boolean result = !FloatComparison.areClose(((Float)context.getPage().getAttributes().get(4)).floatValue(), contentRect.getLeft(), LayoutProcessor.tolerance) |
                         !FloatComparison.areClose(((Float)context.getPage().getAttributes().get(2)).floatValue(), contentRect.getTop(), LayoutProcessor.tolerance);
        return result;
    }

    /// <summary>
    /// Applies the actual layout to the composition node.
    /// </summary>
    /// <param name="pageSize">Size of the page.</param>
    /// <param name="contentRect">The content rect.</param>
    /// <param name="relayout">if set to <c>true</c> a relayout needs to be performed.</param>
    private void applyLayout(LayoutSize pageSize, RectF contentRect, boolean relayout)
    {
        com.aspose.note.internal.composition.Attributes attr = new com.aspose.note.internal.composition.Attributes();
        attr.set(6, pageSize.getWidth());
        attr.set(7, pageSize.getHeight());

        if (relayout)
        {
            // Margins are clamped to zero, so a content rectangle larger than the page gives zero
            // margins, not negative ones. Attribute 5 is the bottom gap and 3 is the right gap.
            attr.set(4, FloatMath.max(contentRect.getLeft(), 0f));
            attr.set(5, FloatMath.max(pageSize.getHeight() - contentRect.getBottom(), 0f));
            // The top margin is also kept in the context, and attribute 2 stores the same value.
            context.setTopMargin(FloatMath.max(contentRect.getTop(), 0f));
            attr.set(2, Casts.box(Float.valueOf(context.getTopMargin())));
            attr.set(3, FloatMath.max(pageSize.getWidth() - contentRect.getRight(), 0f));
        }

        com.aspose.note.internal.composition.PageNode node = new com.aspose.note.internal.composition.PageNode(attr);
        context.getRoot().addChild(node);
        context.setCurrent(node);
    }

    /**
     * Process a directedGroup and add the resulting object to the composition node.
     */
    protected abstract boolean processGroup(DirectedGroup nodeToProcess,
                                                  PointerGroup unclusteredInk);

    /// <summary>
    /// Applies the filters to the directed group structure. Filters can be merging path optimization, merging two lines etc.
    /// </summary>
    /// <param name="g">The group to work on.</param>
    /// <param name="unclusteredInk">Ink that couldn't be clustered.</param>
    public static void applyFilters(Group g, PointerGroup unclusteredInk)
    {
       
        boolean mergesDone = false;
        // Runs up to the merger's maximum depth and stops early once a pass merges nothing. The
        // three mergers are joined with |, so every one runs on each pass.
        for (int i = 0; i < PathMerger.getMaxDepth(); i++)
        {
            mergesDone |= PathMerger.mergeWith(g, unclusteredInk) |
                              LineMerger.merge(g, unclusteredInk) |
                              PathMerger.mergePaths(g, unclusteredInk);

            // mergesDone is accumulated with |=, so after one successful pass it stays true and
            // the loop runs to the maximum depth.
            if (!mergesDone)
            {
                break;
            }

            // The group is refreshed after a pass so the next pass sees the merged structure.
            g.refresh();
        }
    }

    public void setForceUpdate(boolean value)
    {
        this.forceUpdate = value;
    }
	

    /**
     * Builds the attributes for a list item.
     */
    protected com.aspose.note.internal.composition.Attributes buildAttributes(LayoutElement element)
    {
        LayoutTree tree = (LayoutTree)Casts.tryCast(element, LayoutTree.class);

        float indentOffset = 0.0f;

        // The indent offset is taken only when indent adjustment is enabled and the element is a
        // tree whose first cell is a text cluster.
        if(RenderSettings.getInstance().getOptions().isIndentAdjusted() && tree != null)
        {
            TextCluster item = (TextCluster)Casts.tryCast(tree.getItem(0,0).getElement(), TextCluster.class);

            if (item != null)
            {
                indentOffset = item.getIndent();
            }
        }

        com.aspose.note.internal.composition.Attributes res = new com.aspose.note.internal.composition.Attributes();
        res.set(0, Float.valueOf(element.getBounds().getX()));
        res.set(1, Float.valueOf(element.getBounds().getY() - indentOffset));
        // Attributes 6 and 7 here hold width and height plus padding; the height padding is a
        // fixed 3 units.
        res.set(7, Float.valueOf(element.getBounds().getHeight() + 3f));
        float lineSpacing = ColorMath.projectedSize(element.getRotation(), element.getBounds().getWidth());
        // The width padding is capped at 12. For a compact context or a single-row tree it is the
        // larger of scale times 1.5 and 15% of the projected width; otherwise it is 0 when compact
        // and 1 when not.
        res.set(6, Float.valueOf(lineSpacing + Math.min(((tree != null) && ( context.isCompact() || tree.getRowCount() == 1) )
                                                                 ? Math.max((float)(element.getScaleFactor() * indentFactor), (float)(lineSpacing * 0.15f)) :
                                                                 context.isCompact() ? 0.0f : 1.0f, 12.0f)));
        return res;
    }

	public com.aspose.note.internal.composition.ContainerNode addImage(ImageSource tree)
    {
        // create new image element in composition node as child
        com.aspose.note.internal.composition.ImageNode image = new com.aspose.note.internal.composition.ImageNode();
        image.getAttributes().set(33, tree.getData());
        // The angle attribute is written only when the angle is not zero.
        if (!FloatParser.isEqual(tree.getAngle(), 0.0f))
            image.getAttributes().set(34, tree.getAngle());

        context.getContainer().addChild(image);

        // The container that was current before the image is returned so the caller can restore it
        // with restoreContainer; until then, new content goes into the image.
        com.aspose.note.internal.composition.ContainerNode currentContainer = context.getContainer();
        // set the new container parent as current
        context.setCurrent(image);
        return currentContainer;
    }

	public void restoreContainer(com.aspose.note.internal.composition.ContainerNode current)
    {
        context.setCurrent(current);
    }

	protected void appendElement(PictureItem itemToAdd)
    {
        com.aspose.note.internal.composition.Attributes lineAttributes = buildAttributes(itemToAdd);
        com.aspose.note.internal.composition.ItemNode e = new com.aspose.note.internal.composition.ItemNode(itemToAdd, false, true, itemToAdd.getSelected(), lineAttributes);


        context.getContainer().addChild(e);

        // continue at the bottom of the new element
        context.setCursorY(itemToAdd.getBounds().getBottom());
    }
}
