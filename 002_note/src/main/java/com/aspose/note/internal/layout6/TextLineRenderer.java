/*
 * Renders the elements of a directed group into the render tree held by the shared recognition
 * context. processElement first rewrites the group through justifyParagraphs, which splits
 * single-row lines whose items are separated by wide gaps into one line per item, then walks the
 * rebuilt group: text lines go to renderLine, pictures to appendElement and area groups to
 * renderShape. renderLine wraps each line in a TransformNode that stays current while its content
 * is collected through a ParagraphLayouter with breaks suppressed, then adjusts attributes of the
 * collected runs and restores the previous current state.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.fixed2float.FixedSettings;
import com.aspose.note.internal.fonts.Font2;
import com.aspose.note.internal.foundation.TextMeasurer;
import com.aspose.note.internal.grouping.AreaGroup;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.ElementContainer;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlacementLine;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.grouping.TextItem;
import com.aspose.note.internal.grouping.TextLine;
import com.aspose.note.internal.grouping.VisitedSet;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.rendertree.AreaNode;
import com.aspose.note.internal.rendertree.GroupNode;
import com.aspose.note.internal.rendertree.ItemNode;
import com.aspose.note.internal.rendertree.RenderNode;
import com.aspose.note.internal.rendertree.StyleAttributes;
import com.aspose.note.internal.rendertree.TransformNode;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Renders the content of a text line taking into account the fixed layout settings.
 */
class TextLineRenderer extends LayoutProcessor {

    /**
     * Child paragraph layout processor.
     */
    private ParagraphLayouter childRenderer;

    /**
     * Initializes a new instance of the {@link TextLineRenderer} class with
     * specified current state.
     *
     * @param currentState Current recognition state.
     */
    public TextLineRenderer(RecognitionState currentState) {
        super(currentState);

        childRenderer = new ParagraphLayouter(currentState);
        // The layouter receives whole lines, or single-element lines built from a row, from
        // renderLine, with break suppression switched on here.
        childRenderer.setSuppressBreak(true);
    }

    /**
     * Processes the specified layout element.
     *
     * @param group   A layout element to process.
     * @param visited Pointers that have already been visited.
     * @return Always true.
     */
    @Override
    protected boolean processElement(DirectedGroup group, VisitedSet visited) {
        // The group is rebuilt before iteration, so the loop below sees split lines in place of
        // the lines they replaced.
        justifyParagraphs(group);

        for (PlanePointer p : group) {
            // Pointers already recorded in visited are not rendered again.
            if (visited.contains(p)) {
                continue;
            }

            // The three type checks are independent; an element that is none of TextLine,
            // PictureItem or AreaGroup is skipped.
            TextLine line = Casts.tryCast(p.getElement(), TextLine.class);
            if (line != null) {
                renderLine(line);
            }

            PictureItem image = Casts.tryCast(p.getElement(), PictureItem.class);
            if (image != null) {
                appendElement(image);
            }

            AreaGroup shape = Casts.tryCast(p.getElement(), AreaGroup.class);
            if (shape != null) {
                renderShape(shape);
            }
        }

        // Returns true whatever the group contained.
        return true;
    }

    /**
     * Fixes text content that has pattern consisting of phrases spaced by wide gaps.
     *
     * @param grp Group whose content is fixed.
     */
    private static void justifyParagraphs(DirectedGroup grp) {
        ContentLayout replacement = new ContentLayout();
        TextMeasurer measurer = new TextMeasurer();

        for (PlanePointer p : grp) {
            TextLine line = Casts.tryCast(p.getElement(), TextLine.class);
            boolean split = false;

            // The only candidates are lines with a single row whose first element is a non-special
            // TextCluster of two or more items.
            if (line != null && line.rowCount() == 1) {
                TextCluster textLine = Casts.tryCast(line.getRow(0).getElement(0), TextCluster.class);
                if (textLine != null && textLine.size() != 1 && !textLine.isSpecial()) {
                    // The gap threshold is the width of one space in the first item's font, scaled
                    // by the line spacing: a space width of 4 at spacing 1.5 gives 6.
                    float spaceMagn =
                            measurer.measure(" ", ((TextItem) textLine.getElement(0)).getFont()).getWidth() * line.getSpacing();

                    boolean spaced = false;
                    // Any pair of neighbouring items at least the threshold apart marks the
                    // cluster as spaced; with threshold 6, distances 2, 3 and 7 mark it at the
                    // third pair.
                    for (int j = 1; j < textLine.size(); ++j) {
                        if (FloatComparison.distance((TextItem) textLine.getElement(j - 1), (TextItem) textLine.getElement(j)) < spaceMagn) {
                            continue;
                        }

                        spaced = true;
                        break;
                    }

                    if (spaced) {
                        // Each cluster item, then each trailing element, becomes its own
                        // one-element TextLine in order, taking the original line's place in the
                        // replacement.
                        for (PlanePointer s : textLine) {
                            TextLine aux = new TextLine();
                            aux.addElement(s.getElement());
                            replacement.addElement((LayoutElement) aux);
                        }

                        for (PlanePointer s : textLine.getTrailing()) {
                            TextLine aux = new TextLine();
                            aux.addElement(s.getElement());
                            replacement.addElement((LayoutElement) aux);
                        }

                        // The pointer is removed before the group is rebuilt. The group is then
                        // cleared and refilled with the split lines and the other elements.
                        split = true;
                        p.remove();
                    }
                }
            }

            if (!split) {
                // Everything not split, including elements that are not lines, is copied in
                // iteration order, so the rebuilt group keeps its ordering.
                replacement.addElement((LayoutElement) p.getElement());
            }
        }

        // Elements that were not split are carried over into the replacement before the clear below.
        measurer.dispose();
        grp.clear();
        grp.addElements((ElementContainer) replacement);
    }

    /**
     * Renders a text line into rendering tree.
     *
     * @param original Text line to render.
     */
    private void renderLine(TextLine original) {
        float lineTop;
        float indentDelta;

        // The current node is saved so that it can be restored after the line, whichever path
        // runs.
        RenderNode saved = context.getCurrentState();
        StyleAttributes attrs = buildLineStyle(original);

        // The TransformNode carries the line's style attributes and becomes current, so every run
        // collected below is added beneath it.
        TransformNode retValue = new TransformNode(attrs);
        context.getCurrentState().addChild(retValue);
        context.setCurrentState(retValue);

        // The row-by-row path runs when a fixed-layout mode or flag is set or the context is
        // closed; otherwise the whole line goes to the layouter in one call.
        if (FixedSettings.getCurrent().getOptions().getMode() != 0
                || FixedSettings.getCurrent().getOptions().getFlags() != 0
                || context.isClosed()) {

            // Attribute 1 must be a Float; it seeds both trackers, with indentDelta following the
            // exact position and lineTop its rounded form.
            lineTop = (Float) retValue.getAttributes().get(1);
            indentDelta = lineTop;
            List<PictureItem> shapes = new LinkedList<>();
            for (int i = 0; i < original.rowCount(); ++i) {
                PlacementLine placedRow = original.getRow(i);

                // In justified mode, a row with more than one element is flattened into one
                // cluster. Elements that are neither TextItem nor TextCluster are kept as they are.
                if (FixedSettings.getCurrent().getOptions().isJustified() && placedRow.size() > 1) {
                    List items = new LinkedList<>();
                    List others = new LinkedList<>();
                    for (int j = 0; j < placedRow.size(); ++j) {
                        LayoutElement item = placedRow.getElement(j);
                        TextItem textItem = Casts.tryCast(item, TextItem.class);
                        if (textItem != null) {
                            items.add(textItem);
                        } else {
                            TextCluster textBlock = Casts.tryCast(item, TextCluster.class);
                            if (textBlock == null) {
                                others.add(item);
                                continue;
                            }
                            for (int k = 0; k < textBlock.size(); ++k) {
                                items.add(textBlock.getElement(k));
                            }
                        }
                    }

                    List elements = new LinkedList<>();
                    if (!items.isEmpty()) {
                        elements.add(new TextCluster(items));
                    }
                    elements.addAll(others);
                    PlacementLine plLine = new PlacementLine(elements);
                    placedRow = plLine;
                }

                // Pictures are held back and appended only after the line's node is closed. Other
                // elements are collected one at a time as single-element lines bound to the
                // original line, and any rejection throws.
                for (int j = 0; j < placedRow.size(); ++j) {
                    LayoutElement item = placedRow.getElement(j);

                    if (item instanceof PictureItem) {
                        shapes.add((PictureItem) item);
                    } else {
                        TextLine aux = new TextLine();
                        aux.addElement(item);
                        aux.setBlock(original);
                        if (!childRenderer.collectItems(aux)) {
                            throw new InvalidOperationException("Please report exception.");
                        }
                    }
                }
            }

            // Mode 0 reaches this point only through a flag or a closed context; with two or more
            // runs, positions are rounded run by run.
            if (FixedSettings.getCurrent().getOptions().getMode() == 0) {
                if (context.getCurrentState().size() > 1) {
                    for (int i = 0; i < context.getCurrentState().size(); i++) {
                        RenderNode run = context.getCurrentState().getChild(i);

                        // Attributes 13 and 4 are read as Float and default to 0 when absent.
                        float delta = run.getAttributes().containsKey(13)
                                ? ((Float) run.getAttributes().get(13)).floatValue()
                                : 0;

                        float extraSpace = run.getAttributes().containsKey(4)
                                ? ((Float) run.getAttributes().get(4)).floatValue()
                                : 0;

                        indentDelta += (delta + extraSpace);
                        // Each value is rounded separately. Example from 0: a run with delta 0.6
                        // gives exact 0.6 and rounded 1, a gap of 0.4, so nothing changes; a
                        // second run of 0.6 gives exact 1.2 and rounded 2, a gap of 0.8, so
                        // attribute 38 becomes -0.5 and lineTop drops to 1.
                        lineTop += (float) Math.round(delta) + Math.round(extraSpace);

                        // Keep the rounded position within half a unit of the exact one.
                        if (Math.abs(lineTop - indentDelta) >= 0.5) {
                            run.getAttributes().put(38, Float.valueOf(-Math.signum(lineTop - indentDelta) * 0.5F));
                            lineTop -= Math.signum(lineTop - indentDelta);
                        }
                    }
                }
            } else {
                // Non-zero modes instead look for accent-style fonts in each GroupNode and shift
                // its items; the map marks the items that had such a font.
                Map styledNodes = new HashMap<ItemNode, Float>();
                for (int runIndex = 0; runIndex < context.getCurrentState().size(); runIndex++) {
                    GroupNode group = Casts.tryCast(context.getCurrentState().getChild(runIndex), GroupNode.class);
                    if (group == null) {
                        continue;
                    }

                    float verticalShift = 0;
                    // descend takes the smallest descent among items with a font; a non-zero shift
                    // implies at least one such font, so the value written to attribute 42 is
                    // finite.
                    float descend = Float.MAX_VALUE;
                    boolean needForceDecomposition = false;

                    int baseNonAccent = 0;
                    for (int itemIndex = 0; itemIndex < group.size(); ++itemIndex) {
                        ItemNode item = Casts.tryCast(group.getChild(itemIndex), ItemNode.class);
                        if (item == null) {
                            continue;
                        }

                        Font2 font =
                                item.getAttributes().containsKey(23)
                                        ? (Font2) item.getAttributes().get(23)
                                        : null;

                        if (font == null) {
                            continue;
                        }

                        // A font qualifies when its cap height is under a third of a positive
                        // ascent, for example ascent 0.9 with cap height 0.2. Half its accent
                        // height, scaled by the metrics and divided by the size, competes for the
                        // group's shift, and its level raises baseNonAccent.
                        if (font.getMetrics().getAscent() > 0 && font.getMetrics().getCapHeight() < font.getMetrics().getAscent() / 3.0F) {
                            baseNonAccent = Math.max(baseNonAccent, font.getMetrics().getLevel());
                            float accentHeight = font.getMetrics().getAscent() - font.getMetrics().getCapHeight();
                            float extraHeight =
                                    (font.getMetrics().scale(accentHeight, font.getSize()) / font.getSize()) / 2.0F;
                            verticalShift = Math.max(verticalShift, extraHeight);
                            styledNodes.put(item, font.getDescent() / font.getSize());
                        } else if (font.getMetrics().getLevel() == 0) {
                            // A non-qualifying font at level 0 makes every item with a font in
                            // this group also receive attribute 42 once a shift is applied.
                            needForceDecomposition = true;
                        }

                        descend = Math.min(descend, font.getDescent());
                    }

                    // Groups whose largest shift is approximately zero are left unchanged.
                    if (!FloatParser.approxEqual(verticalShift, 0.0F)) {
                        for (int itemIndex = 0; itemIndex < group.size(); ++itemIndex) {
                            ItemNode item = Casts.tryCast(group.getChild(itemIndex), ItemNode.class);
                            if (item == null) {
                                continue;
                            }

                            Font2 font =
                                    item.getAttributes().containsKey(23)
                                            ? (Font2) item.getAttributes().get(23)
                                            : null;

                            if (font == null) {
                                continue;
                            }

                            // Every item with a font gets the common shift; non-qualifying items
                            // at the highest qualifying level, when that level is above 0, also
                            // add their descent relative to their size.
                            item.getAttributes().put(38, Float.valueOf(verticalShift));

                            if (!styledNodes.containsKey(item) && font.getMetrics().getLevel() == baseNonAccent
                                    && font.getMetrics().getLevel() > 0) {
                                item.getAttributes().put(
                                        38,
                                        Float.valueOf(((Float) item.getAttributes().get(38)).floatValue() + font.getDescent() / font.getSize()));
                            }

                            if (needForceDecomposition) {
                                item.getAttributes().put(42, Float.valueOf(descend));
                            }
                        }
                    }
                }
            }

            // The saved node is restored before the next item position is set to attribute 7 plus
            // the line height.
            context.setCurrentState(saved);
            context.setCurrentItem(((Float) attrs.get(7)).floatValue() + original.getBounds().getHeight());

            // Pictures are appended in row order after the restore, so they land under the saved
            // node rather than the TransformNode.
            for (PictureItem shape : shapes) {
                appendElement(shape);
            }
        } else {
            // The whole line is collected in one call; a rejection throws.
            if (!childRenderer.collectItems(original)) {
                throw new InvalidOperationException("Please report exception.");
            }

            if (context.getCurrentState().size() > 0) {
                RenderNode last = context.getCurrentState().getChild(context.getCurrentState().size() - 1);
                // When the last collected run carries attribute 37, it becomes the node's shift
                // and is subtracted from attribute 1; for example, 100 with attribute 37 of 4
                // becomes 96.
                if (last.getAttributes().containsKey(37)) {
                    retValue.setShift(((Float) last.getAttributes().get(37)).floatValue());
                    attrs.put(1, Float.valueOf(((Float) attrs.get(1)).floatValue() - ((Float) last.getAttributes().get(37)).floatValue()));
                }
            }

            context.setCurrentState(saved);
            context.setCurrentItem(((Float) attrs.get(7)).floatValue() + original.getBounds().getHeight());
        }
    }

    /**
     * Renders a graphical region.
     *
     * @param srcNode Shape source.
     */
    private void renderShape(AreaGroup srcNode) {
        // The AreaNode is added to the current node without becoming current, so later elements
        // are added beside it.
        context.getCurrentState().addChild(new AreaNode(srcNode));
    }
}
