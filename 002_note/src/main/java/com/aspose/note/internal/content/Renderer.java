package com.aspose.note.internal.content;

import com.aspose.note.internal.imageproc.PointF;

import java.awt.font.GlyphVector;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * Turns a text item into a path of its glyph outlines, filled and stroked as the text. The glyphs
 * are placed at the measured advances; unless measureText is set, the advances are scaled so the
 * text takes the width of the item.
 */
public class Renderer {
    private final TextItem item;
    private final float[] advances;
    private final boolean measureText;
    private ObjectRef result;

    public Renderer(TextItem item, float[] advances, boolean measureText) {
        this.item = item;
        this.advances = advances;
        this.measureText = measureText;
    }

    public void execute() {
        GlyphVector glyphs = Measurer.toFont(item.getFont()).createGlyphVector(Measurer.CONTEXT, item.getText());
        float total = 0;
        for (float advance : advances) {
            total += advance;
        }
        // The scale stretches the advances to the item width. For example, advances summing to 50
        // with a width of 100 give a scale of 2. A zero total or width keeps 1, so nothing is
        // divided by zero.
        float scale = !measureText && total > 0 && item.getSize().getWidth() > 0 ? item.getSize().getWidth() / total : 1f;
        float x = 0;
        // The loop stops at the shorter of the glyph count and the advances. Glyphs past that
        // point keep the positions createGlyphVector gave them.
        for (int i = 0; i < glyphs.getNumGlyphs() && i < advances.length; i++) {
            // Each glyph is placed before x advances, so the first glyph sits at 0.
            glyphs.setGlyphPosition(i, new Point2D.Float(x, 0));
            x += advances[i] * scale;
        }

        ObjectRef path = new ObjectRef();
        path.setFill(item.getFillBrush());
        path.setPen(item.getOutline());
        path.setTransform(item.getTransform());
        float left = item.getPosition().getX();
        float baseline = item.getPosition().getY();
        PathIterator iterator = glyphs.getOutline().getPathIterator(null);
        float[] c = new float[6];
        Segment figure = null;
        PointF current = new PointF();
        PointF start = new PointF();
        while (!iterator.isDone()) {
            int kind = iterator.currentSegment(c);
            // glyph outlines have y down; the page has y up from the baseline
            switch (kind) {
                case PathIterator.SEG_MOVETO:
                    figure = new Segment();
                    path.add(figure);
                    // For example, the outline point (3, -7) with the item at (10, 20) lands at
                    // (13, 27).
                    current = new PointF(left + c[0], baseline - c[1]);
                    start = current;
                    break;
                case PathIterator.SEG_LINETO: {
                    PointF end = new PointF(left + c[0], baseline - c[1]);
                    figure.addLine(current, end);
                    current = end;
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    PointF end = new PointF(left + c[2], baseline - c[3]);
                    // A quadratic curve is stored as a Form of start, control and end.
                    figure.add(new Form(current, new PointF(left + c[0], baseline - c[1]), end));
                    current = end;
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    BezierSegment curve = new BezierSegment(new PointF(left + c[0], baseline - c[1]),
                            new PointF(left + c[2], baseline - c[3]), new PointF(left + c[4], baseline - c[5]));
                    // The iterator gives only the controls and the end, so the start is taken from
                    // the current point.
                    curve.setStartPoint(current);
                    figure.add(new Form(curve));
                    current = curve.getEndPoint();
                    break;
                }
                // This is SEG_CLOSE: it closes the figure and moves the pen back to the figure's
                // first point.
                default:
                    if (figure != null) {
                        figure.setClosed(true);
                    }
                    current = start;
                    break;
            }
            iterator.next();
        }
        // The result stays null until execute has run.
        result = path;
    }

    public ObjectRef getResult() {
        return result;
    }
}
