package com.aspose.note.internal.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.exceptions.ArgumentException;
import org.junit.jupiter.api.Test;

class DrawingPrimitivesTest {

    @Test
    void matrixOrderInvertAndTransform() {
        // order 0 applies the argument first, order 1 applies it last
        Matrix first = new Matrix(1, 0, 0, 1, 10, 0);
        // Scale first, then translate: 1 * 2 + 10 = 12.
        first.multiply(new Matrix(2, 0, 0, 2, 0, 0), 0);
        PointF[] p = { new PointF(1, 0) };
        first.transformPoints(p);
        assertEquals(12f, p[0].getX(), 1e-6);

        Matrix last = new Matrix(1, 0, 0, 1, 10, 0);
        // Translate first, then scale: (1 + 10) * 2 = 22.
        last.multiply(new Matrix(2, 0, 0, 2, 0, 0), 1);
        PointF[] q = { new PointF(1, 0) };
        last.transformPoints(q);
        assertEquals(22f, q[0].getX(), 1e-6);

        Matrix inverse = last.copy();
        inverse.invert();
        // The inverse maps (22, 0) back to (1, 0).
        inverse.transformPoints(q);
        assertEquals(1f, q[0].getX(), 1e-5);
        assertEquals(0f, q[0].getY(), 1e-5);

        // The determinant is 1*0 - 0*0 = 0, so there is no inverse, and multiplying by this matrix
        // throws too.
        Matrix singular = new Matrix(1, 0, 0, 0, 0, 0);
        assertThrows(ArgumentException.class, singular::invert);
        assertThrows(ArgumentException.class, () -> first.multiply(singular, 0));
    }

    @Test
    void rectangleIntersectionAndUnion() {
        RectF a = new RectF(0, 0, 10, 10);
        RectF b = new RectF(5, 6, 10, 10);
        RectF common = RectF.intersect(a, b);
        // The overlap runs x 5..10 and y 6..10, so width 5 and height 4. The union reaches x 15
        // and y 16.
        assertEquals(new RectF(5, 6, 5, 4), common);
        assertEquals(new RectF(0, 0, 15, 16), RectF.union(a, b));
        assertTrue(RectF.intersect(a, new RectF(20, 20, 1, 1)).isEmpty());
        assertTrue(a.intersectsWith(b));
        // Rectangles that only touch at x = 10 do not intersect, because the right edge is
        // exclusive.
        assertFalse(a.intersectsWith(new RectF(10, 0, 5, 5)));

        Rectangle2 r = new Rectangle2(0, 0, 4, 4);
        r.intersectWith(new Rectangle2(2, 3, 4, 4));
        // The overlap is x 2..4, y 3..4, and intersectWith changes r in place.
        assertEquals(new Rectangle2(2, 3, 2, 1), r);
        assertTrue(Rectangle2.intersect(r, new Rectangle2(9, 9, 1, 1)).isEmpty());
        assertTrue(r.contains(2, 3));
        // x = 4 is r's right edge, which lies outside.
        assertFalse(r.contains(4, 3));
    }

    @Test
    void colourPackingAndConversion() {
        Color2 c = Color2.fromArgb(0x80, 0x10, 0x20, 0x30);
        assertEquals(0x80102030, c.toArgb());
        assertEquals(0x80, c.getAlpha());
        java.awt.Color awt = Color2.toJavaColor(c);
        assertEquals(0x80, awt.getAlpha());
        assertEquals(0x10, awt.getRed());
        assertTrue(Color2.areEqual(c, Color2.fromJavaColor(awt)));

        // fromRgb drops the given alpha byte and sets it to 0xFF.
        assertEquals(0xFF112233, Color2.fromRgb(0x7F112233).toArgb());
        assertNull(Color2.toJavaColor(new Color2()));
        assertTrue(new Color2().isEmpty());
        // An empty colour is not equal to transparent black (ARGB 0).
        assertFalse(Color2.areEqual(new Color2(), Color2.fromArgb(0)));
        // white at alpha 128 over black gives grey 128
        assertEquals(0xFF808080, Color2.blend(Color2.fromArgb(0x80FFFFFF), Color2.BLACK).toArgb());
    }
}
