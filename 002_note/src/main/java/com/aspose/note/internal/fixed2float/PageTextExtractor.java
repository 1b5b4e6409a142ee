package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.fonts2.FontFallbacks;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.imageproc.PointF;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Walks laid-out pages and hands their text runs, in drawing order, to a {@link TextSink}: each
 * page opens with startLine(page width, page height) and closes with finishLine; each text item
 * sets its font and is drawn with its box in page coordinates (the transforms of the item and of
 * the paragraphs it lies in applied); pictures are drawn as objects.
 */
public class PageTextExtractor extends NodeVisitor {
    private final TextSink sink;
    /**
     * The transforms of the enclosing paragraphs, combined; null while no paragraph has one.
     */
    private Matrix current;
    /**
     * ArrayDeque refuses null elements, so Matrix.IDENTITY is pushed in place of "no transform".
     */
    private final Deque<Matrix> saved = new ArrayDeque<Matrix>();

    public PageTextExtractor(TextSink sink) {
        this.sink = sink;
    }

    public void process(List<Page> pages) {
        for (Page page : pages) {
            // Reset for each page, so a transform left over from one page never reaches the next.
            current = null;
            saved.clear();
            page.accept(this);
        }
    }

    @Override
    public void visitPageStart(Page page) {
        sink.startLine(page.getWidth(), page.getHeight());
    }

    @Override
    public void visitPageEnd(Page page) {
        sink.finishLine();
    }

    @Override
    public void visitParagraphStart(Paragraph paragraph) {
        saved.push(current != null ? current : Matrix.IDENTITY);
        current = combine(current, paragraph.getTransform());
    }

    @Override
    public void visitParagraphEnd(Paragraph paragraph) {
        Matrix outer = saved.pop();
        // Turns the IDENTITY marker back into null, the state before any paragraph transform.
        current = outer == Matrix.IDENTITY ? null : outer;
    }

    @Override
    public void visitTextItem(TextItem item) {
        // Null or empty runs have nothing to place and are skipped before any font lookup.
        if (item.getText() == null || item.getText().length() == 0) {
            return;
        }
        Font2 font = item.getFont();
        // A font without its own file borrows a fallback face of the same style to be measured
        // with.
        FontFile face = font.getData() != null ? font.getData() : FontFallbacks.getInstance().getFallback(font.getStyle());
        if (face == null) {
            // No font can measure the run (none installed): it can't be placed among the others.
            return;
        }
        // The font is set before each draw, so the sink measures this run with this face.
        sink.setFont(face, font.getSize(), font.getStyle(), font.getName());
        sink.drawText(textBounds(item), item.getFillColor(), item.getText());
    }

    @Override
    public void visitPicture(Picture picture) {
        sink.drawObject(picture, picture.getId());
    }

    /**
     * The box of the run: from its baseline start up by the font's ascent, as wide and high as
     * its layout size (ascent plus descent when it has no height), mapped to the page.
     */
    private RectF textBounds(TextItem item) {
        Font2 font = item.getFont();
        float ascent = font.getAscent();
        // For example, an ascent of 10.9 and a descent of 2.5 give a height of 13.4 when the item
        // has none.
        float height = item.getSize().getHeight() > 0 ? item.getSize().getHeight() : ascent + font.getDescent();
        // The position is the baseline start, so the top edge sits one ascent above it.
        RectF box = new RectF(item.getPosition().getX(), item.getPosition().getY() - ascent, item.getSize().getWidth(), height);
        Matrix transform = combine(current, item.getTransform());
        // A box with no transform, or only the identity, is returned as built without mapping its
        // corners.
        if (transform == null || transform.isIdentity()) {
            return box;
        }
        PointF[] corners = box.toPoints();
        transform.transformPoints(corners);
        float left = corners[0].getX();
        float top = corners[0].getY();
        float right = left;
        float bottom = top;
        // Takes the box around all four mapped corners. A 10 by 5 box turned 90 degrees becomes 5
        // by 10; other angles give a larger enclosing box.
        for (PointF corner : corners) {
            left = Math.min(left, corner.getX());
            top = Math.min(top, corner.getY());
            right = Math.max(right, corner.getX());
            bottom = Math.max(bottom, corner.getY());
        }
        return RectF.fromLTRB(left, top, right, bottom);
    }

    /**
     * The outer transform followed by the inner one (the inner acts first on a point).
     */
    private static Matrix combine(Matrix outer, Matrix inner) {
        if (inner == null) {
            return outer;
        }
        if (outer == null) {
            // Copied so that a later multiply into the result never changes the paragraph's or the
            // item's own matrix.
            return inner.copy();
        }
        Matrix result = outer.copy();
        // The copy is changed in place, and outer keeps its value.
        result.multiply(inner, 0);
        return result;
    }
}
