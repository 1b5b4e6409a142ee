/*
 * Walks pages through NodeVisitor callbacks and records two things for bordered paragraphs, spans
 * and pictures: the page-space rectangle of each trackable Border, per page, and the bounds of
 * type-7 borders, per font id. A matrix stack follows paragraph transforms, so recorded rectangles
 * are mapped through every enclosing paragraph's transform. DocumentSaver reads getFontsById() and
 * getPositions() after the walk and hands them to the renderer. When the settings disable tracking
 * nothing is recorded; when the settings supply fonts, only positions are kept.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.BoundsCalculator;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Placeable;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.content.Transforms;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * Visitor that collects the bounds of tracked bordered content, keyed per page and per id.
 */
public class FontUsageCollector extends NodeVisitor {
    /**
     * Incremented at each page start, so it numbers pages from 1 in visit order and keys positions
     * by page.
     */
    private int depth = 0;
    private final Map<Integer, LinkedList<RectF>> fontsById = new HashMap<>();
    private final Map<Integer, Map<Border, RectF>> positions = new HashMap<>();
    private Matrix matrixState = new Matrix();
    /**
     * Holds the matrix in force before each transformed paragraph. pushState and popState touch
     * the stack only when the placeable has a transform, which keeps pushes and pops paired.
     */
    private final Stack<Matrix> stateStack = new Stack<>();

    public Map<Integer, LinkedList<RectF>> getFontsById() {
        return this.fontsById;
    }

    public Map<Integer, Map<Border, RectF>> getPositions() {
        return this.positions;
    }

    @Override
    public void visitPageStart(Page p) {
        this.depth++;
    }

    private void pushState(Placeable placeable) {
        if (Transforms.hasTransform(placeable)) {
            stateStack.push(matrixState.copy());
            matrixState.multiply(placeable.getTransform(), 0);
        }
    }

    private void popState(Placeable placeable) {
        if (Transforms.hasTransform(placeable)) {
            matrixState = stateStack.pop();
        }
    }

    private static boolean isTrackable(Border border) {
        // && binds tighter than ||, so a border is trackable when it is kind 0 with non-empty
        // text, or kind 1 with type 7.
        return border != null && (border.getKind() == 0 && !StringFormatter.isNullOrEmpty(border.getText()) || border.getKind() == 1 && border.getType() == 7);
    }

    private void recordPosition(Border border, RectF rect) {
        Map<Border, RectF> positionList;
        boolean hasEntry;
        hasEntry = (positionList = positions.get(this.depth)) != null;
        if (!hasEntry) {
            positions.put(this.depth, positionList = new LinkedHashMap<>());
        }
        // Only the first rectangle seen for a border on a page is kept; later ones for an equal
        // Border are ignored.
        if (!hasEntry || !positionList.containsKey(border)) {
            positionList.put(border, matrixState.transformRect(rect).copy());
        }
    }

    private void recordFont(Border border) {
        // Borders of other types add no font entry. Within a font id's list, an equal bounds
        // rectangle is stored only once.
        if (border.getType() != 7) {
            return;
        }
        LinkedList<RectF> fontPositions;
        boolean hasPositions;
        hasPositions = (fontPositions = fontsById.get(border.getFontId())) != null;
        if (!hasPositions) {
            fontsById.put(border.getFontId(), fontPositions = new LinkedList<>());
        }
        if (!hasPositions || !fontPositions.contains(border.getBounds())) {
            fontPositions.add(border.getBounds());
        }
    }

    @Override
    public void visitParagraphStart(Paragraph p) {
        try {
            if (ConversionContext.current().getSettings().isTrackingDisabled()) {
                return;
            }
            Border border = p.getHyperlink();
            if (isTrackable(border)) {
                BoundsCalculator layout;
                layout = new BoundsCalculator();
                RectF rect;
                // Bounds are computed before pushState, so this paragraph's own transform is not
                // applied to its rectangle; only the transforms of enclosing paragraphs are.
                rect = layout.calculate((Item) p);
                recordPosition(border, rect);
                if (ConversionContext.current().getSettings().getFonts() != null) {
                    return;
                }
                recordFont(border);
            }
        } finally {
            // Placed in finally so that every early return still pushes, matching the
            // unconditional popState in visitParagraphEnd.
            pushState((Placeable) p);
        }
    }

    @Override
    public void visitParagraphEnd(Paragraph p) {
        popState((Placeable) p);
    }

    @Override
    public void visitPicture(Picture picture) {
        if (ConversionContext.current().getSettings().isTrackingDisabled()) {
            return;
        }
        Border border = picture.getBorder();
        if (isTrackable(border)) {
            // Pictures use their own bounds and push no transform.
            RectF rect = picture.getBounds().copy();
            recordPosition(border, rect);
            if (ConversionContext.current().getSettings().getFonts() != null) {
                return;
            }
            recordFont(border);
        }
    }

    @Override
    public void visitSpanStart(ObjectRef span) {
        if (ConversionContext.current().getSettings().isTrackingDisabled()) {
            return;
        }
        Border border = span.getHyperlink();
        if (isTrackable(border)) {
            BoundsCalculator layout;
            layout = new BoundsCalculator();
            RectF rect;
            rect = layout.calculate((Item) span);
            recordPosition(border, rect);
            if (ConversionContext.current().getSettings().getFonts() != null) {
                return;
            }
            recordFont(border);
        }
    }

    @Override
    public void visitTextItem(TextItem text) {
        if (ConversionContext.current().getSettings().isTrackingDisabled()) {
            return;
        }
        if (ConversionContext.current().getSettings().getFonts() != null) {
            return;
        }
        // Text items add only a font entry, never a position, and recordFont keeps only type-7
        // borders.
        if (text.getBorder() == null) {
            return;
        }
        recordFont(text.getBorder());
    }
}
