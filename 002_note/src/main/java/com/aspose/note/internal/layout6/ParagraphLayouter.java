/*
 * Turns recognized paragraphs, text clusters and pictures into layout nodes and attaches them to
 * the context's current state. delegateRecognize calls layoutInto. layoutInto rewraps a
 * TextCluster as a Paragraph, builds the paragraph parameters in buildLineStyle, and collects
 * lines and pictures with collectItems or collectItemsWithStyle depending on layout mode.
 * emitElements then turns them into TextNode and ShapeNode children of a ParagraphNode. Any other
 * element goes to the parent stage. The context's offsetX, scaleX and current item are read and
 * rewritten on every paragraph or picture, so each element's position depends on the ones laid out
 * before it.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.conversion.FormatConverter;
import com.aspose.note.internal.fixed2float.ImportSettings;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.geometry.Point;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.Block;
import com.aspose.note.internal.grouping.ClusterItem;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.Paragraph;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlacementLine;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.grouping.TextLine;
import com.aspose.note.internal.layout7.GroupSimplifier;
import com.aspose.note.internal.layoutnodes.ParagraphNode;
import com.aspose.note.internal.layoutnodes.ShapeNode;
import com.aspose.note.internal.layoutnodes.TextNode;
import com.aspose.note.internal.numerics.ArrayMath;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A recognition stage that lays out a Paragraph, a TextCluster or a
 * PictureItem into layout nodes.
 *
 * The lastResult field holds the node built by the latest layoutInto
 * call; lastElement holds the paragraph whose style was built last.
 */
class ParagraphLayouter extends RecognitionStage {
    /**
     * A text cluster whose name is longer than this many characters always ends its placed line
     * with a hard break in collectItemsWithStyle.
     */
    private final int MAX_CHUNK_LENGTH = 150;

    /**
     * Flag passed to every shape node built by this stage.
     */
    private boolean suppressBreak = false;

    /**
     * Indicates whether this stage handled the node;
     * controls context propagation.
     */
    private boolean handled;

    /**
     * Last element result returned from layoutInto.
     */
    private com.aspose.note.internal.layoutnodes.LayoutNode lastResult = null;

    /**
     * Set by buildLineStyle to the paragraph it just styled, and cleared there when a paragraph's
     * parent differs from the context's current item.
     */
    private Paragraph lastElement = null;

    /**
     * Creates a layouter with a parent stage and shared state.
     */
    public ParagraphLayouter(RecognitionStage parent, RecognitionState state) {
        super(parent, state);
    }

    /**
     * Creates a layouter without a parent stage.
     */
    public ParagraphLayouter(RecognitionState state) {
        this(null, state);
    }

    /**
     * Attempts to handle the element directly; falls back to
     * the parent stage if this stage cannot process it.
     *
     * When this stage produced a result, it is added to the
     * current state of the context.
     */
    @Override
    public boolean delegateRecognize(final LayoutElement node) {
        // A one-slot array serves as an out parameter so layoutInto can replace the node. Copying
        // the slot back keeps lastResult in step with it.
        com.aspose.note.internal.layoutnodes.LayoutNode[] lastResultHolder = new com.aspose.note.internal.layoutnodes.LayoutNode[] {lastResult};
        boolean rv = layoutInto(node, lastResultHolder);
        lastResult = lastResultHolder[0];
        // handled is false when the element went to the parent stage, so nothing is added here
        // even if that stage returned true.
        if (rv && handled) {
            this.context.getCurrentState().addChild(lastResult);
        }

        return rv;
    }

    /**
     * Dispatches the node to the appropriate layout handler.
     *
     * The built node is returned in the first slot of lastResultRef,
     * and the lastResult field is kept in sync with it.
     */
    public boolean layoutInto(final LayoutElement node, com.aspose.note.internal.layoutnodes.LayoutNode[] lastResultRef) {
        // Clearing the slot first makes a picture laid out on its own become the result itself in
        // layoutShape, rather than a child of an older node.
        lastResultRef[0] = null;

        if (isTextualNode(node)) {
            // Check if node is a cluster of Chars.
            final Iterable textualCluster = node instanceof TextCluster ? (TextCluster) node : null;
            // A cluster is copied into a fresh Paragraph with the same parent, holding each item's
            // element, and laid out again as that paragraph. The recursion stops after one level
            // because the wrapper is not a TextCluster.
            if (textualCluster != null) {
                Paragraph textualNode = new Paragraph();
                textualNode.setParent(node.getParent());
                for (final ClusterItem it : (Iterable<ClusterItem>) textualCluster) {
                    textualNode.add(it.getElement());

                }

                return this.layoutInto(textualNode, lastResultRef);
            }

            Paragraph textualNode = (Paragraph) node;
            textualNode.normalize();

            com.aspose.note.internal.layoutnodes.LayoutParams layoutParams = this.buildLineStyle(textualNode);

            // Only when layout mode and paragraph mode are both 0 and positions are not kept are
            // keys 3 and 2, written by buildLineStyle, removed again.
            if (ImportSettings.getInstance().getOptions().getLayoutMode() == 0 && ImportSettings.getInstance().getOptions().getParagraphMode() == 0 && !ImportSettings.getInstance().getOptions().isKeepPositions()) {
                // Drop the explicit positions in this mode.
                layoutParams.remove(3);
                layoutParams.remove(2);
            }

            // The node is published both in the slot and in lastResult before emitting, because
            // emitElements adds some lines through the slot and others through lastResult.
            lastResultRef[0] = new ParagraphNode(layoutParams, textualNode);
            lastResult = lastResultRef[0];
            // Layout mode 1 uses the plain collector. Every other mode uses collectItemsWithStyle,
            // which may also remove key 3 from layoutParams.
            ArrayList localResult = (ImportSettings.getInstance()).getOptions().getLayoutMode() == 1 ? this.collectItems(textualNode) : this.collectItemsWithStyle(textualNode, layoutParams);
            // Zero doubles as "none seen yet", so the loop keeps the largest visible line index.
            // Example: visible indexes 2, 5, 4 give 2, then 5, then 5. If every visible index is
            // 0, no key 30 is written.
            int largestIndex = 0;
            for (final Object item : (Iterable<Object>) localResult) {
                TextLine it = Casts.as(item, TextLine.class);
                if (it == null || !it.isVisible())
                    continue;
                if (largestIndex == 0) {
                    largestIndex = it.index;
                } else {
                    largestIndex = ColorMath.max(largestIndex, it.index);
                }

            }

            if (largestIndex != 0)
            {
                layoutParams.set(30, String.valueOf(largestIndex));
            }

            this.emitElements(localResult, lastResultRef);
            // The correction below comes only from the first collected item, and only when that
            // item is a TextLine. Example: width 100 at scale 0.8 gives an offset of 20 added to
            // key 1. A scale above 1 gives a negative offset.
            if (localResult.size() > 0)
            {
                TextLine firstText = Casts.as(localResult.get_Item(0), TextLine.class);
                if ((firstText != null) && !FloatParser.nearlyEqual(firstText.getScale(), 1.0F)) {
                    float offset = firstText.getMeasure().getWidth() * (1.0F - firstText.getScale());
                    layoutParams.set(1, Casts.box(Casts.unbox(layoutParams.get(1), float.class).floatValue() + offset));
                    layoutParams.set(32, Casts.box(firstText.getScale()));
                }
            }

            // Marks the paragraph as handled here so delegateRecognize adds it to the current
            // state.
            handled = true;
            return true;
        } else if (isImageNode(node)) {
            // The slot is still null here, so the ShapeNode becomes the result itself.
            this.layoutShape((PictureItem) node, lastResultRef);
            handled = true;
            return true;
        } else {
            // The parent stage does its own work, so handled is cleared to keep delegateRecognize
            // from adding lastResult a second time.
            boolean rv = super.delegateRecognize(node);
            handled = false;
            return rv;
        }
    }

    /**
     * Converts a PictureItem into the alignment layout parameters
     * used for inline image/shape positioning.
     */
    private static com.aspose.note.internal.layoutnodes.LayoutParams buildAlignmentStyle(final PictureItem item) {
        int alignment = 0;

        final int Left = 0, Right = 1, Center = 2;

        boolean[] isPartOfGroupRef = new boolean[] {false};
        LayoutElement maybeGroup = GroupSimplifier.findGroup(item, isPartOfGroupRef);
        boolean isPartOfGroup = isPartOfGroupRef[0];

        // Each distance is measured from the enclosing group, or from coordinate 0 when there is
        // none: left edges, right edges, then vertical centres. Example: with no group, left 10,
        // right 200 and centre y 50 give distances 10, 200 and 50.
        double[] distances = new double[] {
            ColorMath.abs((item.getBounds().getLeft() - (maybeGroup != null ? maybeGroup.getBounds().getLeft() : 0))),
            ColorMath.abs((item.getBounds().getRight() - (maybeGroup != null ? maybeGroup.getBounds().getRight() : 0))),
            ColorMath.abs((item.getCenterPoint().getY() - (maybeGroup != null ? maybeGroup.getCenterPoint().getY() : 0)))
        };

        int[] alignmentTheta = new int[] {0};

        // The index written into alignmentTheta picks the alignment code in the switch below.
        ArrayMath.indexOfMinimum(distances, alignmentTheta);

        switch (alignmentTheta[0]) {
            case 0:
                alignment = Left;
                break;
            case 1:
                alignment = Center;
                break;
            case 2:
                alignment = Right;
                break;
            default:
                // Any index other than 0, 1 or 2 throws instead of falling back to a default
                // alignment.
                throw new InvalidOperationException("Please report exception.");

        }

        com.aspose.note.internal.layoutnodes.LayoutParams styleAttributes = new com.aspose.note.internal.layoutnodes.LayoutParams();
        // The alignment code is the only entry in these parameters.
        styleAttributes.add(11, Integer.valueOf(alignment));
        return styleAttributes;
    }

    /**
     * True only when the parent is a DirectedGroup whose updateCentroid call returns false.
     * layoutShape passes the negation to the ShapeNode.
     */
    private static boolean isLeafContainer(LayoutElement item) {
        return ((item.getParent() instanceof DirectedGroup) && !((DirectedGroup) item.getParent()).updateCentroid());
    }

    /**
     * Emits layout items into the current result
     * context by either grouping into a line or recurse to emit child objects.
     */
    private void emitElements(final ArrayList items, com.aspose.note.internal.layoutnodes.LayoutNode[] lastResultRef) {
        // Consecutive TextLines are merged into one pending candidate while they can be joined. A
        // non-line item flushes the candidate first, so output order matches input order. Pictures
        // are then laid out, and any item that is neither a line nor a picture is skipped.
        TextLine candidate = null;
        TextLine lastCandidate = null;
        float widthSet = 0;
        // groupResult is null when the slot does not hold a ParagraphNode, and mergeSegments then
        // records nothing.
        ParagraphNode groupResult = Casts.as(lastResultRef[0], ParagraphNode.class);

        for (int i = 0; i < items.size(); i++) {
            final TextLine currentLine = Casts.as(items.get_Item(i), TextLine.class);
            if (currentLine == null) {
                if (candidate != null) {
                    lastResultRef[0].addChild(buildLineItem(candidate));
                    candidate = null;
                }

                PictureItem pictureItem = Casts.as(items.get_Item(i), PictureItem.class);
                if (pictureItem != null) {
                    this.layoutShape(pictureItem, lastResultRef);
                }

                continue;
            }

            // Cache segments for later measurement of Tab stops.
            ParagraphLayouter.mergeSegments(currentLine, groupResult);
            if (candidate == null) {
                // candidate is null at this point, so this resets lastCandidate. The first line,
                // and any line after a picture, therefore has no predecessor for the leading-space
                // step at the end.
                lastCandidate = candidate;
                candidate = currentLine;
            } else {
                // Lines join only if the candidate holds no carriage return, sameAs matches, the
                // layout mode is not 0, and either the paragraph mode is non-zero or neither
                // layout mode 1 nor merge lines is set. Example: layout mode 1 with paragraph mode
                // 0 never merges, while layout mode 2 without merge lines does.
                if ((StringFormatter.indexOf(candidate.getText(), "\r") == -1) && currentLine.sameAs(candidate) &&
                    (!(((ImportSettings.getInstance()).getOptions().getLayoutMode() == 1) || (ImportSettings.getInstance()).getOptions().isMergeLines()) || ((ImportSettings.getInstance()).getOptions().getParagraphMode() != 0)) &&
                    ((ImportSettings.getInstance()).getOptions().getLayoutMode() != 0)) {
                    candidate.setText(StringFormatter.concat(new String[] {candidate.getText(), currentLine.getText()}));
                } else {
                    // When called from layoutInto, lastResult and the slot hold the same
                    // ParagraphNode, because layoutShape only adds children to a non-null slot.
                    this.lastResult.addChild(buildLineItem(candidate));
                    lastCandidate = candidate;
                    candidate = currentLine;
                }

            }

        }

        // Only the final candidate is checked against the line flushed before it. Leading text
        // computed with the earlier line's font is prepended only when it is exactly one space.
        if (candidate != null) {
            if (lastCandidate != null) {
                ArrayList layoutItems = new ArrayList();
                float[] wst = new float[] {widthSet};
                String leadingText = candidate.computeLeadingText(lastCandidate.getRenderState().getFont(), -1,
                    wst, layoutItems, 0, 0);
                widthSet = wst[0];
                if ("\u0020".equals(leadingText)) {
                    candidate.setText(StringFormatter.concat(new String[] {leadingText, candidate.getText()}));
                }

            }

            // The slot must be non-null here; in layoutInto it holds the ParagraphNode.
            lastResultRef[0].addChild(buildLineItem(candidate));
        }

    }

    /**
     * Accumulates segments from a TextLine into
     * the paragraph node for later
     * measurement of Tab stops.
     */
    private static void mergeSegments(TextLine currentLine, ParagraphNode groupResult) {
        // The key 25 list is created on the first line that has segments. Later lines append to
        // it, so it gathers the segments of all lines in order.
        if ((currentLine.getSegments().size() != 0) && (groupResult != null)) {
            if (!groupResult.getParams().contains(25)) {
                groupResult.getParams().add(25, new ArrayList());
            }

            ArrayList segmentsObj = (ArrayList) groupResult.getParams().get(25);
            segmentsObj.addRange(currentLine.getSegments());
        }

    }

    /**
     * Converts a PictureItem into a shape node and sets it
     * as the result or adds it to the current result.
     */
    private void layoutShape(final PictureItem item, com.aspose.note.internal.layoutnodes.LayoutNode[] lastResultRef) {
        ShapeNode result = new ShapeNode(item,
            !ParagraphLayouter.isLeafContainer(item),
            this.suppressBreak,
            item.getSelected(),
            buildAlignmentStyle(item));
        // A picture laid out alone becomes the result; inside a paragraph it is added as a child.
        if (lastResultRef[0] == null) {
            lastResultRef[0] = result;
        } else {
            lastResultRef[0].addChild(result);
        }

        boolean[] isPartOfGroupRef = new boolean[] {false};
        LayoutElement maybeGroup = GroupSimplifier.findGroup(item, isPartOfGroupRef);
        boolean isPartOfGroup = isPartOfGroupRef[0];
        // The picture's bottom-left corner, mapped to root coordinates through its group when it
        // has one, supplies the offsetX that the next paragraph's buildLineStyle subtracts from
        // its own x.
        Point location = (maybeGroup == null ? new Point(
            item.getBounds().getLeft(), item.getBounds().getBottom()) : maybeGroup.toRoot(
            new Point(item.getBounds().getLeft(), item.getBounds().getBottom()), context.getScale()).getDestination());
        context.setOffsetX(location.getX());
    }

    /**
     * Creates a TextNode containing a single text line and its parameters.
     */
    private static TextNode buildLineItem(TextLine line) {
        // Each line becomes one TextNode. Key 40 is set only when there is a right edge, and key
        // 35 only when the space width is not near zero.
        com.aspose.note.internal.layoutnodes.LayoutParams layoutParams = new com.aspose.note.internal.layoutnodes.LayoutParams();
        layoutParams.add(23, line.getMeasure());
        layoutParams.add(21, FormatConverter.convert(line.getLeftEdge()).getValue());

        if (line.getRightEdge() != null) {
            layoutParams.add(40, FormatConverter.convert(line.getRightEdge()));
        }

        layoutParams.add(27, line.getStartOffset());

        layoutParams.add(39, line.getLineHeight());

        layoutParams.add(28, line.getIndent());
        layoutParams.add(29, line.getExtraSpace());
        layoutParams.add(6, line.getTabStops().getValue());

        // Exactly one of key 31 (the wrapped flag) or key 30 (the index as a string) is written,
        // chosen by the use-line-indexes option.
        if (!(ImportSettings.getInstance()).getOptions().isUseLineIndexes()) {
            layoutParams.add(31, line.isWrapped());
        } else {
            layoutParams.add(30, String.valueOf(line.index));
        }

        if (!FloatParser.nearlyEqual(line.getSpaceWidth(), 0)) {
            layoutParams.add(35, Casts.box(line.getSpaceWidth()));
        }

        return new TextNode(line.getText(), layoutParams, line.getBrush());
    }

    /**
     * Collects the text lines and pictures of a paragraph, ending each
     * placed line but the last with a space or a line break.
     */
    private ArrayList collectItems(Paragraph paragraph) {
        ArrayList result = new ArrayList();

        for (int li = 0; li < paragraph.getLineCount(); li++) {
            PlacementLine currentLine = paragraph.getLine(li);

            // A placed line's children are rearranged before they are read, but only when there
            // are at least two.
            if (currentLine.getChildCount() > 1) {
                currentLine.arrange(3, false);
            }

            for (int ii = 0; ii < currentLine.getChildCount(); ii++) {
                TextCluster textCluster = null;

                if (currentLine.getChild(ii) instanceof TextCluster) {
                    textCluster = (TextCluster) currentLine.getChild(ii);
                }

                if (textCluster == null) {
                    PictureItem shapeCluster = null;

                    if (currentLine.getChild(ii) instanceof PictureItem) {
                        shapeCluster = (PictureItem) (currentLine.getChild(ii));
                    }

                    if (shapeCluster != null) {
                        result.addItem(shapeCluster);
                    }

                } else {
                    // At depth 0 the right limit passed to buildLines is -1 instead of the
                    // paragraph's right edge.
                    final ArrayList clusterResult = textCluster.buildLines(this.context.getDepth(), paragraph.getBounds().getLeft(),
                        (this.context.getDepth() == 0) ? -1 : paragraph.getBounds().getRight());
                    if (clusterResult.size() == 0) {
                        continue;
                    }

                    TextLine lastLine = null;

                    if (clusterResult.get_Item(clusterResult.size() - 1) instanceof TextLine) {
                        lastLine = (TextLine) (clusterResult.get_Item(clusterResult.size() - 1));
                    }

                    // The separator goes onto the last TextLine of each text cluster in every
                    // placed line but the last. A line with two clusters therefore gets two
                    // separators. It is a carriage return in a closed context and a space
                    // otherwise.
                    if ((lastLine != null) && (li != (paragraph.getLineCount() - 1))) {
                        lastLine.setText(StringFormatter.concatObjects(new Object[] {lastLine.getText(),
                            Character.valueOf(this.context.isClosed() ? '\r' : ' ')}));
                    }

                    result.addRange(clusterResult);
                }

            }

        }

        return result;
    }

    /**
     * Extracts text and returns a collection of styled text segments.
     */
    private ArrayList collectItemsWithStyle(Paragraph paragraph, com.aspose.note.internal.layoutnodes.LayoutParams layoutParams) {
        // Works like collectItems, but the separator for each line is chosen only after the whole
        // paragraph is read. The first cluster of the next placed line is built ahead of time, and
        // the result is cached so it is built only once.
        ArrayList result = new ArrayList();
        // The first map holds the lines prebuilt for the next line's first cluster. The second
        // holds each line that needs a separator with its hard-break decision, and the list keeps
        // those lines in order.
        java.util.Map<TextCluster, ArrayList> isFirstClusterOfPlacedLine = new HashMap<TextCluster, ArrayList>();
        java.util.Map<TextLine, Boolean> isFirstClusterOfPlacedLineDic = new HashMap<TextLine, Boolean>();
        List<TextLine> textLineWithBreaks = new LinkedList<TextLine>();

        for (int li = 0; li < paragraph.getLineCount(); li++) {
            PlacementLine currentLine = paragraph.getLine(li);
            TextLine currentTextLine = null;
            ArrayList currentTextLines = null;
            // The lookahead runs only when a next placed line exists and its first child is a
            // TextCluster. currentTextLine is that cluster's first built item when it is a
            // TextLine.
            if (li < paragraph.getLineCount() - 1) {
                PlacementLine nextLine = paragraph.getLine(li + 1);
                if ((nextLine.getChildCount() > 0) && Casts.is(nextLine.getChild(0),
                    TextCluster.class)) {
                    currentTextLines = ((TextCluster) nextLine.getChild(0)).buildLines(this.context.getDepth(),
                        paragraph.getBounds().getLeft(),
                        (this.context.getDepth() == 0) ? -1 : paragraph.getBounds().getRight());
                    isFirstClusterOfPlacedLine.put((TextCluster) nextLine.getChild(0), currentTextLines);
                    if (currentTextLines.size() > 0 && currentTextLines.get_Item(0) instanceof TextLine) {
                        currentTextLine = (TextLine) currentTextLines.get_Item(0);
                    }
                }
            }

            if (currentLine.getChildCount() > 1) {
                currentLine.arrange(3, false);
            }

            for (int ii = 0; ii < currentLine.getChildCount(); ii++) {
                TextCluster textCluster = null;

                if (currentLine.getChild(ii) instanceof TextCluster) {
                    textCluster = (TextCluster) currentLine.getChild(ii);
                }

                if (textCluster == null) {
                    PictureItem shapeCluster = null;

                    if (currentLine.getChild(ii) instanceof PictureItem) {
                        shapeCluster = (PictureItem) (currentLine.getChild(ii));
                    }

                    if (shapeCluster != null) {
                        result.addItem(shapeCluster);
                    }

                } else {
                    // A cluster prebuilt during the previous placed line's lookahead is reused
                    // here instead of being built again.
                    ArrayList basicTextCluster = isFirstClusterOfPlacedLine.get(textCluster);
                    if (basicTextCluster == null) {
                        basicTextCluster = textCluster.buildLines(this.context.getDepth(), paragraph.getBounds().getLeft(),
                            (this.context.getDepth() == 0) ? -1 : paragraph.getBounds().getRight());
                    }

                    if (basicTextCluster.size() == 0) {
                        continue;
                    }

                    TextLine lastLine = null;

                    lastLine = Casts.as((basicTextCluster.get_Item(basicTextCluster.size() - 1)), TextLine.class);
                    if ((lastLine != null) && (li != (paragraph.getLineCount() - 1))) {
                        // A hard break holds if the cluster name is too long, or if the next
                        // line's extra space exceeds its measured spacing. Failing both, the first
                        // non-blank line of the next placed line decides. Example: paragraph right
                        // 500 and cluster right 400 leave 100. If " " plus the next text measures
                        // 80, then 100 >= 79 and the break is hard.
                        boolean hardBreak = (textCluster.getName().length() > this.MAX_CHUNK_LENGTH);
                        if (!hardBreak && currentTextLine != null) {
                            hardBreak = currentTextLine.getExtraSpace() > TextCluster.measureSpacing(currentTextLine);
                        }

                        if (!hardBreak && currentTextLines != null) {
                            // Only the first non-blank line of the next placed line decides.
                            for (final TextLine it : (Iterable<TextLine>) currentTextLines) {
                                if (StringFormatter.isNullOrEmpty(StringFormatter.trim(it.getText(),
                                    new char[] {' '})))
                                    continue;
                                hardBreak = paragraph.getBounds().getRight() - textCluster.getBounds().getRight() >=
                                    it.getMeasure().measureWidth(StringFormatter.concat(new String[] {" ", it.getText()})) - 1;
                                break;
                            }

                        }

                        // The line is only recorded here; its text changes after every placed line
                        // has been read.
                        textLineWithBreaks.add(lastLine);
                        isFirstClusterOfPlacedLineDic.put(lastLine, hardBreak);
                    }

                    result.addRange(basicTextCluster);
                }

            }

        }

        // In a closed context, any pending separator causes key 3 to be removed from the paragraph
        // parameters.
        if ((isFirstClusterOfPlacedLineDic.size() > 0) &&
            ((this.context.isClosed()))) {
            layoutParams.remove(3);
        }

        // A closed context always appends a carriage return; otherwise a hard break gets a
        // carriage return and a soft one a space. These are the same TextLine objects held in
        // result, so the edits show in the returned list.
        for (final TextLine it : textLineWithBreaks) {
            it.setText((it.getText() + ((!((this.context.isClosed())) &&
                !isFirstClusterOfPlacedLineDic.get(it)) ? ' ' : '\r')));
        }

        return result;
    }

    /**
     * Finds the nearest Block, starting at the element itself and
     * walking up its parents.
     */
    private Block findAncestorBlock(final LayoutElement element) {
        // Recursion walks up through parents and returns null once it passes the root without
        // finding a Block.
        if (element == null) {
            return null;
        }

        final Block commonAncestor = Casts.as(element, Block.class);
        if (commonAncestor != null) {
            return commonAncestor;
        }

        return ParagraphLayouter.this.findAncestorBlock(element.getParent());
    }

    /**
     * Builds the core text style and layout parameters for a paragraph.
     */
    private com.aspose.note.internal.layoutnodes.LayoutParams buildLineStyle(Paragraph textualNode) {
        com.aspose.note.internal.layoutnodes.LayoutParams layoutParams = new com.aspose.note.internal.layoutnodes.LayoutParams();
        // The rotation is used later as the divisor for the width ratio. With rotation 0 and a
        // positive width, that ratio is infinite, and scaleX grows by the full height.
        final float depthScale = textualNode.getRotation();
        float extraSpace = 0;
        final boolean isChar = !(this.context.getCurrentItem() != null &&
            textualNode.getParent() != null &&
            RectF.areEqual(this.context.getCurrentItem().getBounds(), textualNode.getParent().getBounds()) &&
            StringFormatter.areEqual(this.context.getCurrentItem().getName(), textualNode.getParent().getName()));
        if (isChar) {
            this.lastElement = null;
        }

        Block bgroup = this.findAncestorBlock(textualNode.getParent());
        // A paragraph under a new parent outside any Block gets only key 13: the line spacing at
        // depth 0, the average line spacing when nested.
        if (isChar && (bgroup == null)) {
            layoutParams.add(13, (this.context.getDepth() == 0 ? textualNode.getLineSpacing() : textualNode.getAverageLineSpacing()));
        } else {
            float spaceWidth = textualNode.getAverageLineSpacing();
            float tempSpace = textualNode.getLineSpacing();
            layoutParams.add(26, tempSpace);

            // Layout mode 0 at depth 0: an average above the line spacing stores the negated
            // excess under key 37 and keeps it in extraSpace for key 1. Example: average 14 and
            // spacing 12 give -2. Otherwise, when the context is not closed, the shortfall goes
            // under key 4.
            if ((ImportSettings.getInstance()).getOptions().getLayoutMode() == 0 && this.context.getDepth() == 0) {
                if (spaceWidth > tempSpace) {
                    extraSpace = (spaceWidth - tempSpace);
                    layoutParams.add(37, -extraSpace);
                } else if (!(this.context.isClosed())) {
                    layoutParams.add(4, (tempSpace - spaceWidth));
                }

            } else {
                // Adds the fractional part of spacing modulo average when it is at least 0.4.
                // Example: spacing 13.5 and average 6 leave remainder 1.5 and fraction 0.5, so
                // spaceWidth becomes 6.5.
                if ((this.context.getDepth() == 0) && (spaceWidth < tempSpace)) {
                    final float compensation = tempSpace % spaceWidth;
                    spaceWidth += ((compensation - (float) ColorMath.floor(compensation)) < 0.4) ? 0 : (compensation - (float) ColorMath.floor(
                        compensation));
                }

            }

            // When both modes are 0, the parent is a Paragraph and the average exceeds the
            // spacing, the excess goes under key 4 and key 13 is capped at the spacing. Example:
            // average 14 and spacing 12 give key 4 = 2 and key 13 = 12.
            if (((ImportSettings.getInstance()).getOptions().getLayoutMode() == 0 && (ImportSettings.getInstance()).getOptions().getParagraphMode() == 0) &&
                (Paragraph) Casts.as((textualNode.getParent()),
                    Paragraph.class) != null &&
                (spaceWidth > tempSpace)) {
                layoutParams.add(4, (spaceWidth - tempSpace));
                spaceWidth = tempSpace;
            }

            layoutParams.add(13, spaceWidth);
        }

        // Layout mode 0 at depth 0 forces alignment 0. Code 3 also stores the paragraph width
        // under key 6.
        int align = ((ImportSettings.getInstance()).getOptions().getLayoutMode() == 0 && this.context.getDepth() == 0) ? 0 : textualNode.getAlignment();
        layoutParams.add(11, Integer.valueOf(align));

        if (align == 3) {
            layoutParams.add(6, textualNode.getBounds().getWidth());
        }

        Point location = new Point(textualNode.getBounds().getLeft(), textualNode.getBounds().getTop());

        // The top-left corner is mapped to root coordinates through the parent. Inside a Block, y
        // is then taken from the Block's own mapping instead.
        location = (textualNode.getParent() == null) ? location : textualNode.getParent().toRoot(location,
            this.context.getScale()).getDestination();

        if (bgroup != null) {
            location.setY((bgroup.toRoot(new Point(textualNode.getBounds().getLeft(), textualNode.getBounds().getTop()), this.context.getScale()).getDestination().getY()));
        }

        // x is measured from the offsetX left by the previous paragraph or picture.
        float tempLocation = (location.getX() - this.context.getOffsetX());
        if (isChar) {
            // Walks up from the current item looking for an element with the Block's bounds and
            // name. An offset above 1 with that match found is used as is; otherwise the first
            // line's inner left minus the Block's inner left is used. Example: an offset of 0.5
            // always takes the line-start difference.
            if ((bgroup != null) && (textualNode.getChildCount() > 0)) {
                float lineStart = textualNode.getLine(0).getBounds().getInnerLeft();
                LayoutElement temp = this.context.getCurrentItem();
                while (temp != null && (!RectF.areEqual(temp.getBounds(), bgroup.getBounds()) || !StringFormatter.areEqual(temp.getName(), bgroup.getName())))
                    temp = temp.getParent();

                layoutParams.add(4, (!(tempLocation > 1) || temp == null) ? (lineStart - bgroup.getBounds().getInnerLeft()) : tempLocation);
            } else {
                layoutParams.add(4, tempLocation < 0 ? 0 : tempLocation);
            }

        } else if ((this.context.isClosed()) ||
            this.context.getDepth() != 0) {
            layoutParams.add(4, tempLocation < 0 ? 0 : tempLocation);
        }

        // Must follow the isChar test above, since the next paragraph compares its parent against
        // this value.
        this.context.setCurrentItem(textualNode.getParent());

        // A y at or beyond the current state's key 6 value is reset to 0. Key 6 is read as a
        // Float.
        if (this.context.getCurrentState().getParams().contains(6) &&
            (location.getY() >= (Float) this.context.getCurrentState().getParams().get(6))) {
            location.setY(0);
        }

        layoutParams.add(2, location.getY());

        // Key 3 is added only for a multi-line paragraph in an open context whose parent is
        // narrower than the state's key 6. It holds the right edge, clamped at 0, only when the
        // parent has no parent; otherwise it is 0.
        if ((textualNode.getLineCount() > 1 &&
            (!(this.context.isClosed())) &&
            (this.context.getCurrentState().getParams().contains(6)) &&
            (textualNode.getParent() != null) &&
            (textualNode.getParent().getBounds().getWidth() < (Float) this.context.getCurrentState().getParams().get(6))) && (textualNode.getLineCount() > 1)) {
            float markerLocation = 0;

            if ((textualNode.getParent() == null) ||
                (textualNode.getParent().getParent() == null)) {
                markerLocation = (textualNode.getBounds().getRight() < 0 ? 0 : textualNode.getBounds().getRight());
            }

            layoutParams.add(3, markerLocation);
        }

        // Example: width 60 and rotation 1 give 1 + 59 / 5 = 12.8. A height of 20 then adds 20 -
        // 20 / 12.8 = 18.4375 to scaleX.
        final float bWidthToWidth = 1.0f + (((textualNode.getBounds().getWidth() / depthScale) - 1.0f) / 5.0f);
        this.context.setScaleX(this.context.getScaleX() +
            textualNode.getBounds().getHeight() -
                (textualNode.getBounds().getHeight() / bWidthToWidth));

        // The bottom-right corner in root coordinates becomes offsetX, the base for the next
        // element's x offset.
        Point cLocation = new Point(textualNode.getBounds().getRight(), textualNode.getBounds().getBottom());
        cLocation = textualNode.getParent() == null ? cLocation : textualNode.getParent().toRoot(cLocation,
            this.context.getScale()).getDestination();
        this.context.setOffsetX(cLocation.getX());
        float extraVertOffset = 0;
        // Store data from element.
        RectF cRect = new RectF();
        // Keys 1, 0, 41 and 7 are set only when the first cell holds a TextCluster. A rotated or
        // skewed cluster uses its first item's bounds. Under layout mode 1 or merge lines with
        // paragraph mode 0, the height is replaced by the cluster's inner top.
        TextCluster cCluster = Casts.as(textualNode.getCell(0, 0).getElement(), TextCluster.class);
        if (cCluster != null) {
            float cLineHeight = cCluster.getLineSpacing();

            if (cCluster.isRotated() || cCluster.isSkewed()) {
                cCluster.getItem(0).getElement().getBounds().copyTo(cRect);
                if (((ImportSettings.getInstance()).getOptions().getLayoutMode() == 1 || (ImportSettings.getInstance()).getOptions().isMergeLines()) &&
                    (ImportSettings.getInstance()).getOptions().getParagraphMode() == 0) {
                    cRect.setHeight(cCluster.getBounds().getInnerTop());
                }

            } else {
                cCluster.getBounds().copyTo(cRect);
            }

            float tx = 0;

            // offsetX was just set to this paragraph's bottom-right x. Example: offsetX 105, rect
            // top 100 and scale factor 10 give tx = 5. A difference of 0, or one at or above the
            // scale factor, leaves tx at 0.
            if ((ImportSettings.getInstance()).getOptions().getParagraphMode() != 0) {
                float diffX = (this.context.getOffsetX() - cRect.getTop());
                if (diffX > 0 && diffX < textualNode.getScaleFactor()) {
                    tx = (this.context.getOffsetX() - cRect.getTop());
                }
            }
            // Example: inner left 50, tx 0, line height 12 and extraSpace 2 give key 1 = 36.
            layoutParams.add(1, cRect.getInnerLeft() + tx - cLineHeight - extraSpace);
            layoutParams.add(0, cRect.getInnerTop());

            if (((ImportSettings.getInstance()).getOptions().isStoreRightEdge())) {
                layoutParams.add(41, textualNode.getBounds().getRight());
            }

            // Example: rect height 20 and scale factor 4 give 20 + 6 = 26.
            layoutParams.add(7,
                (cRect.getHeight() + 1.5f * textualNode.getScaleFactor()));
        }

        this.lastElement = textualNode;
        return layoutParams;
    }

    /**
     * A TextCluster counts as textual, so layoutInto rewraps it as a Paragraph instead of passing
     * it to the parent stage.
     */
    private static boolean isTextualNode(LayoutElement node) {
        return (node instanceof Paragraph) || (node instanceof TextCluster);
    }

    private static boolean isImageNode(LayoutElement node) {
        return (node instanceof PictureItem);
    }

    /**
     * Sets the flag passed to every shape node built by this stage.
     */
    public void setSuppressBreak(boolean value) {
        // Affects only shape nodes built after the call; nodes already built keep the earlier
        // value.
        this.suppressBreak = value;
    }
}
