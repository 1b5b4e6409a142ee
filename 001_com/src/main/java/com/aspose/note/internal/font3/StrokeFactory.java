/*
 * Builds java.awt Stroke objects through one of two strategies, chosen once when the class loads.
 * If an ExtendedStroke can be constructed with no arguments, requests go to ExtendedStrokeFactory;
 * otherwise they go to BasicStrokeFactory. Both public createStroke overloads only forward to that
 * shared field, and isExtendedAvailable reports which strategy was picked. The basic strategy
 * always returns a BasicStroke. The extended strategy returns a BasicStroke for plain requests and
 * falls back to one when ExtendedStroke throws.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.diagnostics.ExceptionLogger;
import com.aspose.note.internal.geometry3.LineCapConverter;
import com.aspose.note.internal.geometry3.LineJoinConverter;
import com.aspose.note.internal.stroke.ExtendedStroke;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/*
 *  Internal class to create
 *  stroke objects to draw.
 *
 */

final class StrokeFactory {
    /**
     * Only the static block below assigns this field. It is non-final and package-visible, so
     * replacing it elsewhere would also change what isExtendedAvailable reports.
     */
    static StrokeFactoryContract factory;
    
    static {
        try {
            // Works as a probe: the instance is discarded, and any Exception from loading or
            // constructing ExtendedStroke selects the basic factory instead.
            ExtendedStroke.class.newInstance();
            factory = new ExtendedStrokeFactory();
        } catch (Exception e){
            factory = new BasicStrokeFactory();
        }
    }

    private StrokeFactory() {
    }
    
    interface StrokeFactoryContract{

        Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, int penAlignment, AffineTransform transform, AffineTransform sourceTransform, int boundsPath, Renderer renderer);
        Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transform, AffineTransform sourceTransform, int boundsPath);

    }
    
    /**
     * Returns true for exactly seven style codes. A dash cap or line cap equal to any of them
     * keeps ExtendedStrokeFactory off its plain BasicStroke path.
     */
    private static boolean isSpecialCode(int style) {
        return (style == 0x14
                || style == 0x13
                || style == 0x12
                || style == 0x11
                || style == 0x03
                || style == 0x01
                || style == 0x02);
    }

    public static boolean isExtendedAvailable() {
        return !(factory instanceof BasicStrokeFactory); 
    }

    public static Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, int penAlignment, AffineTransform transform, AffineTransform sourceTransform, int boundsPath, Renderer renderer){

        return factory.createStroke(width, dashCap, lineCap, lineJoin, miterLimit, dashArray, dashOffset, penAlignment, transform, sourceTransform, boundsPath, renderer);
    }

    public static Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transform, AffineTransform sourceTransform, int boundsPath){
        return factory.createStroke(width, dashCap, lineCap, lineJoin, miterLimit, dashArray, dashOffset, transform, sourceTransform, boundsPath);
    }

    static final class BasicStrokeFactory implements StrokeFactoryContract{
        @Override
        public Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, int penAlignment, AffineTransform transform, AffineTransform sourceTransform, int boundsPath, Renderer renderer) {
            // Keeps only width, cap, join, miter limit and dash pattern. dashCap, penAlignment,
            // both transforms, boundsPath and renderer are ignored.
            return new BasicStroke(width, LineCapConverter.toAwt(lineCap), LineJoinConverter.toAwt(lineJoin), miterLimit, dashArray, dashOffset);
        }

        @Override
        public Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transform, AffineTransform sourceTransform, int boundsPath) {
            return createStroke(width, dashCap, lineCap, lineJoin, miterLimit, dashArray, dashOffset, 0, transform, sourceTransform,boundsPath, null);
        }
    }
    static final class ExtendedStrokeFactory implements StrokeFactoryContract{

        @Override
        public Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, int penAlignment, AffineTransform transform, AffineTransform sourceTransform, int boundsPath, Renderer renderer) {
            // Every condition must hold for the plain case: pen alignment 0, a null, empty or
            // one-entry dash array, boundsPath 0, null or identity transforms, and neither cap
            // among the special codes. The miter limit is rescaled; for example, 10 becomes 10 ×
            // 1.8 − 0.799 = 17.201. Exceptions thrown by BasicStroke on this path are not caught.
            if (penAlignment == 0 && (dashArray == null || dashArray.length < 2) && boundsPath == 0 && (sourceTransform == null || sourceTransform.isIdentity()) && (transform == null || transform.isIdentity()) && !isSpecialCode(dashCap) && !isSpecialCode(lineCap)) {
                // Simple case: a plain BasicStroke with an adjusted miter limit.
                return new BasicStroke(width, LineCapConverter.toAwt(lineCap), LineJoinConverter.toAwt(lineJoin),
                        miterLimit * 1.8f - 0.799f, dashArray, dashOffset);
            } else {
                try {
                    // Unlike the BasicStroke calls, lineCap is passed on unconverted while
                    // lineJoin goes through LineJoinConverter.
                    return new ExtendedStroke(width, dashCap, lineCap,LineJoinConverter.toAwt(lineJoin), miterLimit, dashArray, dashOffset,penAlignment, transform, sourceTransform,boundsPath, renderer);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                    // The fallback uses the raw miterLimit rather than the rescaled one, and it
                    // drops the extended-only arguments.
                    return new BasicStroke(width, LineCapConverter.toAwt(lineCap), LineJoinConverter.toAwt(lineJoin), miterLimit, dashArray, dashOffset);
                }
            }
        }

        @Override
        public Stroke createStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray, float dashOffset, AffineTransform transform, AffineTransform sourceTransform, int boundsPath) {
            try {
                // This overload skips the plain-case test and always tries ExtendedStroke first.
                return new ExtendedStroke(width, dashCap, lineCap,LineJoinConverter.toAwt(lineJoin), miterLimit, dashArray, dashOffset, transform, sourceTransform,boundsPath);
            } catch (Exception e) {
                ExceptionLogger.log(e);
                return new BasicStroke(width, LineCapConverter.toAwt(lineCap), LineJoinConverter.toAwt(lineJoin), miterLimit, dashArray, dashOffset);
            }
        }
    }
}
