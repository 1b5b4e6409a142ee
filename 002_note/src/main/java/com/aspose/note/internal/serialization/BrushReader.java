/*
 * Rebuilds a Brush from serialized shape data held by a ReaderContext. readBrush opens a
 * ScopeGuard on the first child of the current scope and uses that child's element name to pick
 * one of five type-specific readers. Each reader pulls named values from the shared context
 * through single-element arrays that act as out-parameters. When a required value is absent, the
 * reader stores null in brush[0] and returns false. Optional values are applied to the new brush
 * only when their getter reports them present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.GradientStop;
import com.aspose.note.internal.drawing2.HatchBrush;
import com.aspose.note.internal.drawing2.LinearGradientBrush;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.PathGradientBrush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.drawing2.ImageBrush;
import com.aspose.note.internal.drawing.HatchStyle;
import com.aspose.note.internal.geometry3.WrapMode;
import com.aspose.note.internal.serialization2.ScopeGuard;

class BrushReader {
    /**
     * Every value is read through this context; the class keeps no other state.
     */
    private ReaderContext reader;

    public BrushReader(ReaderContext reader) {
        this.reader = reader;
    }

    /**
     * Returns true with the new brush in brush[0]. On an unknown element name or a missing
     * required value, brush[0] is null and the result is false.
     */
    public boolean readBrush(Brush[] brush) {
        // Only the first child is examined. The guard is disposed in the finally block after the
        // chosen reader has returned, so it stays open for the whole read and is released on every
        // path, including exceptions.
        ScopeGuard guard = new ScopeGuard(ScopeGuard.getCurrent().getOwner().getChildren().get(0));
        try {
            // the element name selects the brush type
            switch (brushTypeNames.indexOf(guard.getOwner().getName())) {
                case 0:
                    return readSolidBrush(brush);
                case 1:
                    return readTextureBrush(brush);
                case 2:
                    return readHatchBrush(brush);
                case 3:
                    return readLinearGradientBrush(brush);
                case 4:
                    return readPathGradientBrush(brush);
                // Any index outside 0 to 4 ends here and reaches the null-and-false result below,
                // after the guard has been disposed.
                default:
                    break;
            }
        } finally {
            if (guard != null) {
                guard.dispose();
            }
        }
        brush[0] = null;
        return false;
    }

    private boolean readSolidBrush(Brush[] brush) {
        Color2[] color = {null};
        if (!reader.getColor("Color", color)) {
            brush[0] = null;
            return false;
        }

        brush[0] = new SolidBrush(color[0]);
        return true;
    }

    /**
     * Only ResourceId is required. The image bytes are fetched from the context's resource table
     * by that id. The transform, wrap mode, opacity, image area and color map are each optional
     * and set only when found.
     */
    private boolean readTextureBrush(Brush[] brush) {
        int[] id = {0};
        if (!reader.getInt("ResourceId", id)) {
            brush[0] = null;
            return false;
        }

        byte[] image = reader.getResources().getResource(id[0]);
        ImageBrush tBrush = new ImageBrush(image);

        Matrix[] transform = {null};
        if (reader.getMatrix("Transform", transform)) {
            tBrush.setMatrix(transform[0]);
        }

        int[] wrapMode = {0};
        if (reader.getEnumInt("WrapMode", wrapMode, WrapMode.class)) {
            tBrush.setWrapMode(wrapMode[0]);
        }

        float[] opacity = {0f};
        if (reader.getFloat("Opacity", opacity)) {
            tBrush.setOpacity(opacity[0]);
        }

        RectF imageArea = new RectF();
        RectF[] imageAreaRef = {imageArea};
        boolean hasImageArea = reader.getRectangle("ImageArea", imageAreaRef);
        // The getter works through the array slot, so its content is copied back into imageArea
        // before use. The area reaches the brush only when it was found, and a deep clone is
        // passed.
        imageAreaRef[0].copyTo(imageArea);
        if (hasImageArea) {
            tBrush.setImageArea(imageArea.deepClone());
        }

        Color2[][] colorMap = {null};
        if (reader.getColorArray("ColorMap", colorMap)) {
            tBrush.setColorMap(colorMap[0]);
        }

        brush[0] = tBrush;
        return true;
    }

    private boolean readHatchBrush(Brush[] brush) {
        Color2[] background = {null};
        Color2[] foreground = {null};
        // Background, foreground and style are all required, and && stops at the first missing
        // one, so later getters are not called. Whenever any getter fails, the method returns
        // before style is used.
        int[] style = {4};

        boolean ok = reader.getColor("BackgroundColor", background) &&
                reader.getColor("ForegroundColor", foreground) &&
                reader.getEnumInt("HatchStyle", style, HatchStyle.class);

        if (!ok) {
            brush[0] = null;
            return false;
        }

        // The constructor takes style, then foreground, then background, which is not the order in
        // which they were read.
        brush[0] = new HatchBrush(style[0], foreground[0], background[0]);
        return true;
    }

    private boolean readLinearGradientBrush(Brush[] brush) {
        RectF rectangle = new RectF();
        RectF[] rectangleRef = {rectangle};
        // Rectangle, Angle and IsScaled are required. The angle is read as a double and narrowed
        // to float for the constructor, so 45.0 becomes 45.0f.
        double[] angle = {0.0};
        boolean[] isScaled = {false};

        boolean ok = reader.getRectangle("Rectangle", rectangleRef) &&
                reader.getDouble("Angle", angle) &&
                reader.getBoolean("IsScaled", isScaled);
        // Copied back even when a later getter failed; rectangle is only used once ok is true.
        rectangleRef[0].copyTo(rectangle);

        if (!ok) {
            brush[0] = null;
            return false;
        }

        LinearGradientBrush lBrush = new LinearGradientBrush(rectangle.deepClone(), (float) angle[0], isScaled[0]);

        // One holder serves both StartColor and EndColor. Each setter runs only when its own
        // getter returned true, so a StartColor value is never applied as the end color through a
        // failed EndColor read.
        Color2[] color = {null};
        if (reader.getColor("StartColor", color)) {
            lBrush.setStartColor(color[0]);
        }

        if (reader.getColor("EndColor", color)) {
            lBrush.setEndColor(color[0]);
        }

        Matrix[] transform = {null};
        if (reader.getMatrix("Transform", transform)) {
            lBrush.setTransform(transform[0]);
        }

        int[] wrapMode = {0};
        if (reader.getEnumInt("WrapMode", wrapMode, WrapMode.class)) {
            lBrush.setWrapMode(wrapMode[0]);
        }

        // The same reuse as for colors: BlendPositions is applied only when its own read succeeds.
        float[][] karray = {null};
        if (reader.getFloatArray("BlendFactors", karray)) {
            lBrush.setBlendFactors(karray[0]);
        }

        if (reader.getFloatArray("BlendPositions", karray)) {
            lBrush.setBlendPositions(karray[0]);
        }

        GradientStop[][] colors = {null};
        if (reader.getGradientStops("InterpolationColors", colors)) {
            lBrush.setInterpolationColors(colors[0]);
        }

        // Start and end points are each optional. Unlike the rectangle and the center of a path
        // gradient, they are passed to the brush without deepClone.
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();

        PointF[] startPointRef = {startPoint};
        boolean hasStartPoint = reader.getPoint("StartPoint", startPointRef);
        startPointRef[0].copyTo(startPoint);
        if (hasStartPoint) {
            lBrush.setStartPoint(startPoint);
        }

        PointF[] endPointRef = {endPoint};
        boolean hasEndPoint = reader.getPoint("EndPoint", endPointRef);
        endPointRef[0].copyTo(endPoint);
        if (hasEndPoint) {
            lBrush.setEndPoint(endPoint);
        }

        brush[0] = lBrush;
        return true;
    }

    private boolean readPathGradientBrush(Brush[] brush) {
        ObjectRef[] path = {null};
        PointF center = new PointF();
        PointF[] centerRef = {center};

        // Path and CenterPoint are both required, and the CenterPoint read is skipped when Path is
        // missing.
        boolean ok = reader.getObject("Path", path) &&
                reader.getPoint("CenterPoint", centerRef);
        centerRef[0].copyTo(center);

        if (!ok) {
            brush[0] = null;
            return false;
        }

        // The brush receives path[0].copy() and a deep clone of the center rather than the
        // holders' own objects.
        PathGradientBrush pgBrush = new PathGradientBrush(path[0].copy(), center.deepClone());

        float[][] karray = {null};
        if (reader.getFloatArray("BlendFactors", karray)) {
            pgBrush.setBlendFactors(karray[0]);
        }

        if (reader.getFloatArray("BlendPositions", karray)) {
            pgBrush.setBlendPositions(karray[0]);
        }

        Matrix[] transform = {null};
        if (reader.getMatrix("Transform", transform)) {
            pgBrush.setTransform(transform[0]);
        }

        int[] wrapMode = {0};
        if (reader.getEnumInt("WrapMode", wrapMode, WrapMode.class)) {
            pgBrush.setWrapMode(wrapMode[0]);
        }

        GradientStop[][] colors = {null};
        if (reader.getGradientStops("InterpolationColors", colors)) {
            pgBrush.setInterpolationColors(colors[0]);
        }

        PointF focusScales = new PointF();
        PointF[] focusScalesRef = {focusScales};
        boolean hasFocusScales = reader.getPoint("FocusScales", focusScalesRef);
        focusScalesRef[0].copyTo(focusScales);
        if (hasFocusScales) {
            pgBrush.setFocusScales(focusScales.deepClone());
        }

        brush[0] = pgBrush;
        return true;
    }

    /**
     * Each name's position must match its case number in readBrush: SolidBrush is 0, TextureBrush
     * 1, HatchBrush 2, LinearGradientBrush 3 and PathGradientBrush 4. Reordering the list without
     * the switch would build the wrong brush type.
     */
    private static final com.aspose.note.internal.functional.StringSwitch brushTypeNames = new com.aspose.note.internal.functional.StringSwitch(
            "SolidBrush",
            "TextureBrush",
            "HatchBrush",
            "LinearGradientBrush",
            "PathGradientBrush");
}
