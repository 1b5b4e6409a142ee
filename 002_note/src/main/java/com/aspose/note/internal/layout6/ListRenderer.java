/*
 * Turns a layout block tree into nested render nodes. Each block becomes a property node carrying
 * alignment, width delta and indent, its entries become offset nodes, and each cell becomes a
 * scale node; leaf content is handed to the base recognition inside that nesting.
 * delegateRecognize starts the walk, renderBlock recurses through rows, stacked entries or a grid
 * depending on the column check, and renderLeaf is where content is delegated. Every push adds a
 * node under the context's current state, saves that state on savedStates and makes the new node
 * current; the matching pop restores it, so pushes and pops must pair in reverse order.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.analysis.ExtremumFinder;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.fixed2float.FixedPoint;
import com.aspose.note.internal.geometry.Point;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.LayoutBlock;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.TextLine;
import com.aspose.note.internal.grouping.VisitedSet;
import com.aspose.note.internal.listing.ColumnMatcher;
import com.aspose.note.internal.listing.ListEntry;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.rendertree.OffsetNode;
import com.aspose.note.internal.rendertree.PropertyNode;
import com.aspose.note.internal.rendertree.RenderNode;
import com.aspose.note.internal.rendertree.ScaleNode;
import com.aspose.note.internal.layout7.GroupSimplifier;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Renders the content of a layout taking into account the layout offsets.
 */
class ListRenderer extends RecognitionStage {
    /**
     * Nodes that were current before each push, restored in reverse order by popOuter, popInner
     * and popSpacing; a pop without a matching push throws EmptyStackException.
     */
    private final Stack<RenderNode> savedStates = new Stack<>();

    /**
     * Kind of the node that was pushed last on the stack.
     */
    private int frameKind;

    /**
     * Initializes a new instance of the {@link ListRenderer} class with
     * specified child recognition stage and current recognition state.
     *
     * @param childStage   A child recognition stage.
     * @param currentState Current recognition state.
     */
    public ListRenderer(RecognitionStage childStage, RecognitionState currentState) {
        super(childStage, currentState);
    }

    /**
     * Initializes a new instance of the {@link ListRenderer} class with
     * specified current recognition state.
     *
     * @param currentState Current recognition state.
     */
    public ListRenderer(RecognitionState currentState) {
        // The default child stage is a ParagraphLayouter built on the same recognition state, so
        // both stages write into one state.
        this(new ParagraphLayouter(currentState), currentState);
    }


    /**
     * Performs recognition of the given layout element. Delegates processing to a child recognition stage
     * when the element is not rendered as a layout block.
     *
     * @param element Layout element to render.
     * @return true if element is recognized; false otherwise.
     */
    @Override
    public boolean delegateRecognize(LayoutElement element) {
        boolean result = false;
        LayoutBlock block = Casts.tryCast(element, LayoutBlock.class);
        // Reset to 0 so that a leaf reached from here is treated as having no open border, and
        // renderLeaf wraps it in its own list item, offset and border nodes.
        frameKind = 0;
        if (block != null) {
            result = renderBlock(block);
        }

        // Non-blocks and blocks whose rendering returned false fall back to the base recognition.
        if (!result) {
            return super.delegateRecognize(element);
        }

        // The transform is applied only to successfully rendered blocks that sit inside a parent
        // element; a root block is left as rendered.
        if (element.getParent() != null) {
            applyTransform(element, context);
        }

        return result;
    }

    /**
     * Render block.
     *
     * @param layoutBlock Layout block.
     * @return Result.
     */
    private boolean renderBlock(LayoutBlock layoutBlock) {
        // Runs before any bounds, content bounds or margins of the block are read below.
        layoutBlock.recompute();

        // A block with entries is split into rows; one without entries is content for renderLeaf,
        // which opens its own frames when frameKind is 0 (from delegateRecognize) but not when it
        // is 3 (from a cell in renderRows).
        if (layoutBlock.getItems().childCount() != 0) {
            return renderRows(layoutBlock);
        }

        return renderLeaf(layoutBlock);
    }

    /**
     * Renders rows.
     *
     * @param layoutBlock Layout block.
     * @return Result.
     */
    private boolean renderRows(LayoutBlock layoutBlock) {
        boolean result = true;
        // The list item node opens this block's level and stays current until popOuter at the end,
        // whichever branch runs.
        pushListItem(computeAlignment(layoutBlock), computeWidthDelta(layoutBlock), measureIndent(layoutBlock));

        // Entries whose cells do not line up, or whose cells have children, are rendered by
        // recursing into each entry's block; aligned flat cells go to renderBranches.
        if (!hasUniformColumns(layoutBlock)) {
            if (!layoutBlock.getItems().isVertical()) {
                // Horizontal entries share one offset node taken from the first entry's margins,
                // with one scale node per entry inside it.
                pushOffset(layoutBlock.getItems().getChild(0).getMargins().getOffset());
                for (int i = 0; i < layoutBlock.getItems().childCount(); ++i) {
                    pushBorder(layoutBlock.getItems().getChild(i).getMargins().getWidth(), layoutBlock.getItems().getChild(i).isLeftAligned());
                    // The recursion starts with frameKind 3, so a leaf entry renders into this
                    // scale node without another frame; the loop stops at the first failure only
                    // after that node has been popped, keeping the stack balanced.
                    result &= renderBlock((LayoutBlock) layoutBlock.getItems().getChild(i).getBlock());
                    popSpacing();
                    if (!result) {
                        break;
                    }
                }

                // Closes the shared offset node opened before the loop.
                popInner();
            } else {
                for (int i = 0; i < layoutBlock.getItems().childCount(); ++i) {
                    // Vertical entries each get their own offset node as well as their own scale
                    // node.
                    pushOffset(layoutBlock.getItems().getChild(i).getMargins().getOffset());
                    pushBorder(layoutBlock.getItems().getChild(i).getMargins().getWidth(), layoutBlock.getItems().getChild(i).isLeftAligned());
                    result &= renderBlock((LayoutBlock) layoutBlock.getItems().getChild(i).getBlock());
                    popSpacing();
                    // Both levels opened for this entry are closed before the failure check, so
                    // stopping early leaves the stack balanced.
                    popInner();
                    if (!result) {
                        break;
                    }
                }
            }
        } else {
            result = renderBranches(layoutBlock);
        }

        // Restores the state saved by pushListItem and resets frameKind to 0 on every path,
        // including the uniform-column one.
        popOuter();
        return result;
    }

    /**
     * Renders branches.
     *
     * @param aLayoutBlock Layout block.
     * @return Result.
     */
    private boolean renderBranches(LayoutBlock aLayoutBlock) {
        // Vertical items are rendered entry by entry; horizontal items are laid out as a grid of
        // columns.
        if (aLayoutBlock.getItems().isVertical()) {
            return renderStacked(aLayoutBlock, true);
        } else {
            return renderGrid(aLayoutBlock, true);
        }
    }

    /**
     * Renders stacked layout elements.
     *
     * @param layoutBlock Layout block.
     * @param result      Initial result.
     * @return Result.
     */
    private boolean renderStacked(LayoutBlock layoutBlock, boolean result) {
        for (int i = 0; i < layoutBlock.getItems().childCount(); ++i) {
            // Each entry gets its own offset node; a childless entry is a single cell, otherwise
            // each child cell gets its own scale node.
            pushOffset(layoutBlock.getItems().getChild(i).getMargins().getOffset());

            if (layoutBlock.getItems().getChild(i).childCount() == 0) {
                pushBorder(layoutBlock.getItems().getChild(i).getMargins().getWidth(), layoutBlock.getItems().getChild(i).isLeftAligned());
                // frameKind is 3 after pushBorder, so renderLeaf renders into this scale node
                // without adding frames of its own.
                result &= renderLeaf((LayoutBlock) layoutBlock.getItems().getChild(i).getBlock());
                popSpacing();
            } else {
                for (int j = 0; j < layoutBlock.getItems().getChild(i).childCount(); ++j) {
                    pushBorder(layoutBlock.getItems().getChild(i).getChild(j).getMargins().getWidth(), layoutBlock.getItems().getChild(i).getChild(j).isLeftAligned());
                    result &= renderLeaf((LayoutBlock) layoutBlock.getItems().getChild(i).getChild(j).getBlock());
                    popSpacing();
                    // The break leaves only the cell loop; popInner below still closes this
                    // entry's offset before the early return.
                    if (!result) {
                        break;
                    }
                }
            }

            popInner();
            if (!result) {
                return result;
            }
        }

        return result;
    }

    /**
     * Renders the grid.
     *
     * @param layoutBlock Layout block.
     * @param result      Initial result.
     * @return Result.
     */
    private boolean renderGrid(LayoutBlock layoutBlock, boolean result) {
        // When the first entry has no cells, every entry is one column of a single row sharing the
        // offset from the items' margins; otherwise the grid is walked column by column.
        if (layoutBlock.getItems().getChild(0).childCount() == 0) {
            pushOffset(layoutBlock.getItems().getMargins().getOffset());
            float columnPadding = 0;
            for (int i = 0; i < layoutBlock.getItems().childCount(); ++i) {
                if (i == 0) {
                    // Before the first column, the block's distance from the left edge of the
                    // nearest LayoutBlock ancestor, or from the top frame's style value 2 when
                    // there is none, is measured.
                    LayoutElement parentBlock = layoutBlock.getParent();
                    while (parentBlock != null && !(parentBlock instanceof LayoutBlock)) {
                        parentBlock = parentBlock.getParent();
                    }

                    float leftMargin = (parentBlock != null)
                            ? parentBlock.getBounds().getLeft()
                            : ((Float) context.getTopFrame().getStyle().get(2)).floatValue();

                    float indentation = layoutBlock.getBounds().getLeft() - leftMargin;
                    // A distance above one unit becomes a leading scale node holding only a
                    // default state node, closed again before the first real column.
                    if (indentation > 1.0f) {
                        pushBorder(indentation, true);
                        context.getCurrentState().addChild(createDefaultState());
                        popSpacing();
                    }
                }

                ListEntry current = layoutBlock.getItems().getChild(i);
                float position = current.getMargins().getWidth();
                // Padding moves width between neighbours: a plain entry of width 10 followed by an
                // indented entry of width 20 gets padding 19 and position 29, and the indented one
                // then gets 20 - 19 = 1. With a following indented width of 3, padding stays 4,
                // the plain entry gets 14, and the indented one gets 1 because 4 exceeds 3. An
                // indented entry before any plain one sees padding 0 and keeps its width.
                if (current.isIndented()) {
                    position = (columnPadding > position) ? 1.0f : position - columnPadding;
                } else {
                    // A plain entry starts from padding 4 and takes one less than the next entry's
                    // width when that next entry is indented and wider than 4.
                    columnPadding = 4;
                    if (i + 1 != layoutBlock.getItems().childCount()) {
                        ListEntry next = layoutBlock.getItems().getChild(i + 1);
                        if (next.isIndented() && next.getMargins().getWidth() > columnPadding) {
                            columnPadding = next.getMargins().getWidth() - 1;
                        }
                    }

                    position += columnPadding;
                }

                pushBorder(position, current.isLeftAligned());

                result &= renderLeaf((LayoutBlock) current.getBlock());
                popSpacing();

                if (!result) {
                    break;
                }
            }

            popInner();
        } else {
            // Column-major walk: each offset node, taken from the first entry's i-th cell, groups
            // the i-th cell of every entry. After hasUniformColumns, entries have either the same
            // cell count as the first or none, and an entry with no cells contributes its whole
            // block in each column.
            for (int i = 0; i < layoutBlock.getItems().getChild(0).childCount(); ++i) {
                pushOffset(layoutBlock.getItems().getChild(0).getChild(i).getMargins().getOffset());

                for (int j = 0; j < layoutBlock.getItems().childCount(); ++j) {
                    if (i < layoutBlock.getItems().getChild(j).childCount()) {
                        pushBorder(layoutBlock.getItems().getChild(j).getChild(i).getMargins().getWidth(), layoutBlock.getItems().getChild(j).getChild(i).isLeftAligned());
                        result &= renderLeaf((LayoutBlock) layoutBlock.getItems().getChild(j).getChild(i).getBlock());
                    } else {
                        pushBorder(layoutBlock.getItems().getChild(j).getMargins().getWidth(), layoutBlock.getItems().getChild(j).isLeftAligned());
                        result &= renderLeaf((LayoutBlock) layoutBlock.getItems().getChild(j).getBlock());
                    }

                    popSpacing();
                    if (!result) {
                        break;
                    }
                }

                popInner();
                // The offset for this column is already closed, so returning here leaves the stack
                // balanced.
                if (!result) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Renders the leaf layout block.
     *
     * @param leaf Layout block.
     * @return Result.
     */
    private boolean renderLeaf(LayoutBlock leaf) {
        boolean result = false;

        // A leaf already inside a scale node (frameKind 3) renders into it; otherwise it opens its
        // own list item, offset and border from its own measurements and margins, closed again at
        // the end.
        boolean addEllipsis = frameKind != 3;
        // A leaf must have no entries; one that still has entries throws ArgumentException.
        if (leaf.getItems().childCount() != 0) {
            throw new ArgumentException("Please report exception.");
        }

        if (addEllipsis) {
            pushListItem(computeAlignment(leaf), computeWidthDelta(leaf), measureIndent(leaf));
            pushOffset(leaf.getItems().getMargins().getOffset());
            pushBorder(leaf.getItems().getMargins().getWidth(), leaf.getItems().isLeftAligned());
        }

        if (leaf.elementCount() != 0) {
            // Only the first element of the first row decides the path: a DirectedGroup is handled
            // as a whole, anything else is delegated element by element.
            DirectedGroup grp = Casts.tryCast(leaf.getRow(0).getElement(0), DirectedGroup.class);

            if (grp != null) {
                // An unready group is offered pointer by pointer to the base recognition. When an
                // element is rejected, the whole group is converted to one TextLine bound to this
                // leaf and delegated instead, after markVisited has updated the visited set from
                // the group for the later contains checks.
                if (!grp.isReady()) {
                    VisitedSet visited = new VisitedSet();
                    for (PlanePointer p : grp) {
                        if (!visited.contains(p)) {
                            // result is overwritten on each delegation, so the return value
                            // reflects the last pointer handled.
                            result = super.delegateRecognize(p.getElement());
                            if (!result) {
                                TextLine line = GroupSimplifier.toTextLine(grp);
                                GroupSimplifier.markVisited(grp, visited);

                                line.setBlock(leaf);

                                result = super.delegateRecognize(line);
                            }

                            visited.add(p);
                        }
                    }
                } else {
                    // A ready group is not delegated; a default state node is added in its place
                    // and counted as success.
                    context.getCurrentState().addChild(createDefaultState());
                    result = true;
                }
            } else {
                Iterator iterator = leaf.iterator();
                while (iterator.hasNext()) {
                    // As in the group path, only the outcome of the last element delegated is
                    // returned.
                    result = super.delegateRecognize(((PlanePointer) iterator.next()).getElement());
                }
            }

        } else {
            // A leaf without elements renders nothing and counts as success.
            result = true;
        }

        if (addEllipsis) {
            // Closes border, offset and list item in reverse order of opening; popOuter leaves
            // frameKind at 0.
            popSpacing();
            popInner();
            popOuter();
        }

        return result;
    }

    /**
     * Gets indent for the specified block that has already been measured.
     *
     * @param block Layout block.
     * @return Indent.
     */
    private float measureIndent(LayoutBlock block) {
        // An indent applies only to a block that has a parent which is not itself a LayoutBlock
        // and whose content starts at its own top edge; every other case returns 0.
        if (block.getParent() instanceof LayoutBlock || (block.getContentBounds().getTop() - block.getBounds().getTop() != 0) ||
                (block.getParent() == null)) {
            return 0;
        }

        // The block's top-left corner is mapped through the parent at the current scale, and the
        // context's horizontal offset is subtracted from the mapped X.
        float offsetToRight = block.getBounds().getLeft();
        return block.getParent().mapToArea(new Point(offsetToRight, block.getBounds().getTop()), context.getScale())
                .getLocation().getX() - context.getOffsetX();
    }

    /**
     * Pushes list item.
     *
     * @param alignment  Alignment.
     * @param widthDelta Width delta.
     * @param indent     Indent.
     */
    private void pushListItem(int alignment, float widthDelta, float indent) {
        PropertyNode listItem = new PropertyNode();
        // Attribute 11 always carries the alignment; attribute 2 is added only for a width delta
        // above 0, and attribute 4 only for an indent above 1. For example, widthDelta -3 with
        // indent 0.5 leaves only attribute 11.
        listItem.getAttributes().add(11, Integer.valueOf(alignment));
        if (widthDelta > 0) {
            listItem.getAttributes().add(2, Float.valueOf(widthDelta));
        }

        if (indent > 1) {
            listItem.getAttributes().add(4, Float.valueOf(indent));
        }

        // The node is added to the current state before that state is saved, so it becomes a child
        // of the node that popOuter restores.
        context.getCurrentState().addChild(listItem);
        savedStates.push(context.getCurrentState());
        context.setCurrentState(listItem);
        // 1 marks a list item as the innermost open node; popInner returns frameKind to 1 when the
        // offset inside it closes.
        frameKind = 1;
    }

    private void popOuter() {
        context.setCurrentState(savedStates.pop());
        frameKind = 0;
    }

    private void pushOffset(float offset) {
        // The offset is snapped against the top frame's font size before it becomes an OffsetNode;
        // frameKind 2 marks an offset as innermost.
        float fixedOffset = FixedPoint.snap(offset, context.getTopFrame().getFont().getSize());
        OffsetNode horizontalOffset = new OffsetNode(fixedOffset);
        context.getCurrentState().addChild(horizontalOffset);
        savedStates.push(context.getCurrentState());
        context.setCurrentState(horizontalOffset);
        frameKind = 2;
    }

    private void popInner() {
        context.setCurrentState(savedStates.pop());
        frameKind = 1;
    }

    /**
     * Pushes border.
     *
     * @param delta  Border delta.
     * @param isLeft Whether the border is on the left.
     */
    private void pushBorder(float delta, boolean isLeft) {
        float fDelta = delta;

        // Border widths are snapped against the top frame's font width, not its size as in
        // pushOffset.
        fDelta = FixedPoint.snap(fDelta, context.getTopFrame().getFont().getWidth());

        // Both branches differ only in the side flag passed to ScaleNode.
        ScaleNode listBorder = (isLeft)
                ? new ScaleNode(fDelta, true)
                : new ScaleNode(fDelta, false);

        context.getCurrentState().addChild(listBorder);
        savedStates.push(context.getCurrentState());
        context.setCurrentState(listBorder);
        frameKind = 3;
    }

    private void popSpacing() {
        context.setCurrentState(savedStates.pop());
        frameKind = 2;
    }

    /**
     * Checks whether all rows have the same column layout and no nested children.
     *
     * @param block Layout block.
     * @return true if the columns are uniform; false otherwise.
     */
    private static boolean hasUniformColumns(LayoutBlock block) {
        boolean result = true;
        // -1 means no entry has been seen yet; the first entry's cell count becomes the reference
        // width. With no entries at all, the method returns true.
        int width = -1;

        List<Float> deltas = new LinkedList<>();
        for (int i = 0; i < block.getItems().childCount(); ++i) {
            if (width == -1) {
                width = block.getItems().getChild(i).childCount();
                // Reference edges come from every cell but the last: leading-edge Y when the items
                // are vertical, trailing-edge X otherwise. With 3 cells, two edges are stored.
                for (int j = 0; j < block.getItems().getChild(i).childCount() - 1; ++j) {
                    deltas.add(block.getItems().isVertical()
                            ? block.getItems().getChild(i).getChild(j).getLeadingEdge().getLocation().getY()
                            : block.getItems().getChild(i).getChild(j).getTrailingEdge().getLocation().getX());
                }
            } else {
                // Entries with no cells are accepted; a non-empty entry with a different cell
                // count makes the columns non-uniform.
                if (block.getItems().getChild(i).childCount() != 0 && width != block.getItems().getChild(i).childCount()) {
                    result = false;
                    break;
                }

                // Reached only when the cell count equals the reference, so deltas.get(j) stays
                // within the stored edges. Each inner edge must match the stored one according to
                // ColumnMatcher.matches; the break leaves only this loop, but result stays false.
                for (int j = 0; j < block.getItems().getChild(i).childCount() - 1; ++j) {
                    if (!ColumnMatcher.matches(block.getItems().isVertical()
                            ? block.getItems().getChild(i).getChild(j).getLeadingEdge().getLocation().getY()
                            : block.getItems().getChild(i).getChild(j).getTrailingEdge().getLocation().getX(), deltas.get(j))) {
                        result = false;
                        break;
                    }
                }
            }
        }

        if (!result) {
            return false;
        }

        // Second pass: any cell that has children of its own rules out uniform rendering, because
        // renderStacked and renderGrid render cells directly as leaves.
        for (int i = 0; i < block.getItems().childCount(); ++i) {
            for (int j = 0; j < block.getItems().getChild(i).childCount(); ++j) {
                if (block.getItems().getChild(i).getChild(j).childCount() != 0) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Computes block alignment.
     *
     * @param block Layout block.
     * @return Alignment.
     */
    private static int computeAlignment(LayoutBlock block) {
        // 1 is returned when there is no parent or the parent's bounds are empty.
        int indicator = 1;
        if (block.getParent() == null || block.getParent().getBounds().isEmpty()) {
            return indicator;
        }

        List<Double> deltas = new LinkedList<>();
        // Three offsets between content and parent bounds, at left edges, right edges and centres,
        // each passed through ColorMath.normalize.
        deltas.add(Double.valueOf(ColorMath.normalize(block.getContentBounds().getLeft() - block.getParent().getBounds().getLeft())));
        deltas.add(Double.valueOf(ColorMath.normalize(block.getContentBounds().getRight() - block.getParent().getBounds().getRight())));
        deltas.add(Double.valueOf(ColorMath.normalize(
                FixedPoint.toPoint(block.getContentBounds().getCenter()).getX() - FixedPoint.toPoint(block.getParent().getBounds().getCenter()).getX())));

        int[] index = new int[] {0};
        // findExtremum writes the chosen position into index[0]. Position 0 (left) maps to 0,
        // position 1 (right) to 2 and position 2 (centre) to 1; any other position throws.
        ExtremumFinder.findExtremum(deltas, index);

        switch (index[0]) {
            case 0:
                indicator = 0;
                break;
            case 1:
                indicator = 2;
                break;
            case 2:
                indicator = 1;
                break;
            default:
                throw new ArgumentOutOfRangeException("index", "Please report exception");
        }

        return indicator;
    }

    /**
     * Computes width.
     *
     * @param block Layout block.
     * @return Computed width.
     */
    private static float computeWidthDelta(LayoutBlock block) {
        // Positive when the content starts left of the block's bounds: bounds left 50 with content
        // left 40 gives 10, while content left 60 gives -10, which pushListItem does not record.
        return block.getBounds().getLeft() - block.getContentBounds().getLeft();
    }
}
