package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.imageproc.PointF;

/**
 * The drawing state of a metafile being played: mapping mode, window and viewport, world
 * transform, clip region, colours, text alignment, fill mode and the selected pen, brush and font.
 * getTransform maps logical units to the units of the picture frame.
 */
public class GraphicsState {
    private static final int MM_TEXT = 1;
    private static final int MM_ISOTROPIC = 7;
    private static final int MM_ANISOTROPIC = 8;

    private final MetafilePlayer player;
    private int mapMode = MM_TEXT;
    private PointF windowOrigin = PointF.EMPTY.copy();
    private LayoutSize windowExtent;
    private LayoutSize viewportExtent;
    private LayoutSize deviceSize;
    private Matrix worldTransform = new Matrix();
    private Matrix transform = new Matrix();
    private Region clipRegion;
    private Color2 backgroundColor = Color2.WHITE;
    private int backgroundMode = 2;
    private Color2 textColor = Color2.DEFAULT_TEXT_COLOR;
    private int textAlign;
    private int polyFillMode = 1;
    private int rop2 = 13;
    private int stretchBltMode = 1;
    private int icmMode;
    private PenRecord pen = new PenRecord();
    private BrushRecord brush = new BrushRecord();
    private FontRecord font = new FontRecord();

    /**
     * The window and viewport start at the device size, so MM_TEXT and the (an)isotropic modes
     * begin at scale 1.
     */
    public GraphicsState(MetafilePlayer player) {
        this.player = player;
        this.deviceSize = player.getViewport().getSize();
        this.windowExtent = deviceSize.copy();
        this.viewportExtent = deviceSize.copy();
        updateTransform();
    }

    /** A copy to restore later; the objects selected are shared, the transforms and clip copied. */
    public GraphicsState copy() {
        // The constructor computes a transform first; the copied transform then replaces it.
        GraphicsState copy = new GraphicsState(player);
        copy.mapMode = mapMode;
        copy.windowOrigin = windowOrigin.copy();
        copy.windowExtent = windowExtent.copy();
        copy.viewportExtent = viewportExtent.copy();
        copy.deviceSize = deviceSize.copy();
        copy.worldTransform = worldTransform.copy();
        copy.transform = transform.copy();
        copy.clipRegion = clipRegion == null ? null : clipRegion.copy();
        copy.backgroundColor = backgroundColor;
        copy.backgroundMode = backgroundMode;
        copy.textColor = textColor;
        copy.textAlign = textAlign;
        copy.polyFillMode = polyFillMode;
        copy.rop2 = rop2;
        copy.stretchBltMode = stretchBltMode;
        copy.icmMode = icmMode;
        // Pen, brush and font are shared, so a change to one of these records shows in both
        // states.
        copy.pen = pen;
        copy.brush = brush;
        copy.font = font;
        return copy;
    }

    public Matrix getTransform() {
        return transform;
    }

    /**
     * Recomputes the logical-to-frame transform: the world transform, then the window to viewport
     * mapping of the mapping mode (1:1 for MM_TEXT; the window extent onto the viewport for the
     * (an)isotropic modes; the metric modes in their units at the frame's 96 dpi, y upwards).
     */
    public void updateTransform() {
        RectF viewport = player.getViewport();
        float sx = 1;
        float sy = 1;
        switch (mapMode) {
            case MM_TEXT:
                break;
            case MM_ISOTROPIC:
            case MM_ANISOTROPIC:
                // A zero window extent leaves scale 1 instead of dividing by zero.
                if (windowExtent.getWidth() != 0 && windowExtent.getHeight() != 0) {
                    // Example: a 1000x1000 window on a 200x100 viewport gives sx 0.2 and sy 0.1.
                    // Isotropic makes both 0.1 and keeps each sign, so flipped axes stay flipped.
                    sx = viewport.getWidth() / windowExtent.getWidth();
                    sy = viewport.getHeight() / windowExtent.getHeight();
                    if (mapMode == MM_ISOTROPIC) {
                        float s = Math.min(Math.abs(sx), Math.abs(sy));
                        sx = Math.signum(sx) * s;
                        sy = Math.signum(sy) * s;
                    }
                }
                break;
            default:
                // Example: MM_LOMETRIC has 254 units per inch, so sx is 96/254, about 0.378. The
                // negative sy makes y grow upwards.
                sx = 96f / unitsPerInch(mapMode);
                sy = -sx;
                break;
        }
        // The scale comes from the player's viewport rectangle; viewportExtent is not used here. A
        // logical point equal to the window origin maps to the viewport's top-left corner.
        Matrix page = new Matrix(sx, 0, 0, sy, viewport.getX() - windowOrigin.getX() * sx, viewport.getY() - windowOrigin.getY() * sy);
        Matrix result = worldTransform.copy();
        // The world transform applies first, then the page mapping.
        result.multiply(page, 1);
        transform = result;
    }

    /** Logical units per inch of the metric mapping modes. */
    private static float unitsPerInch(int mode) {
        switch (mode) {
            case 2: return 254f;    // MM_LOMETRIC, 0.1 mm
            case 3: return 2540f;   // MM_HIMETRIC, 0.01 mm
            case 4: return 100f;    // MM_LOENGLISH
            case 5: return 1000f;   // MM_HIENGLISH
            default: return 1440f;  // MM_TWIPS
        }
    }

    public void setWorldTransform(Matrix matrix) {
        worldTransform = matrix.copy();
        updateTransform();
    }

    /** Mode 1 resets, 2 multiplies on the left (before), 3 on the right (after), 4 sets. */
    public void modifyWorldTransform(Matrix matrix, int mode) {
        switch (mode) {
            case 1:
                worldTransform = new Matrix();
                break;
            case 2:
                // Mode 2 puts the new matrix before the current one, mode 3 after it. Unknown
                // modes only recompute the transform.
                worldTransform.multiply(matrix, 0);
                break;
            case 3:
                worldTransform.multiply(matrix, 1);
                break;
            case 4:
                worldTransform = matrix.copy();
                break;
            default:
                break;
        }
        updateTransform();
    }

    /**
     * This and the window-origin, window-extent and viewport-extent setters don't recompute the
     * transform, so call updateTransform after changing them.
     */
    public void setMapMode(int value) {
        mapMode = value;
    }

    public void setWindowOrigin(PointF value) {
        windowOrigin = value.copy();
    }

    public void setWindowExtent(LayoutSize value) {
        windowExtent = value.copy();
    }

    public RectF getWindowRect() {
        return new RectF(windowOrigin.copy(), windowExtent.copy());
    }

    public void setViewportExtent(LayoutSize value) {
        viewportExtent = value.copy();
    }

    /** The size of the frame drawn into; window and viewport start at it. */
    public void setDeviceSize(LayoutSize value) {
        deviceSize = value.copy();
        windowExtent = value.copy();
        viewportExtent = value.copy();
        updateTransform();
    }

    /** The clip region in frame units; an unlimited one is made on first use. */
    public Region getClipRegion() {
        // Once this has been called, hasClip is true from then on.
        if (clipRegion == null) {
            clipRegion = new Region();
        }
        return clipRegion;
    }

    public void setClipRegion(Region value) {
        clipRegion = value;
    }

    public boolean hasClip() {
        return clipRegion != null;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 value) {
        backgroundColor = value;
    }

    /** 1 transparent, 2 opaque. */
    public void setBackgroundMode(int value) {
        backgroundMode = value;
    }

    public Color2 getTextColor() {
        return textColor;
    }

    public void setTextColor(Color2 value) {
        textColor = value;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int value) {
        textAlign = value;
    }

    /** 1 alternate, 2 winding. */
    public int getPolyFillMode() {
        return polyFillMode;
    }

    public void setPolyFillMode(int value) {
        polyFillMode = value;
    }

    /** The fill mode of the drawing model: 0 alternate, 1 winding. */
    public int getFillMode() {
        // Example: polyFillMode 2 (winding) maps to fill mode 1.
        return MetafilePlayer.toFillMode(polyFillMode);
    }

    public void setRop2(int value) {
        rop2 = value;
    }

    public void setStretchBltMode(int value) {
        stretchBltMode = value;
    }

    public void setIcmMode(int value) {
        icmMode = value;
    }

    /** Selects the pen, brush or font of a handle; palettes and empty handles change nothing. */
    public void selectObject(int handle) {
        Object record = player.getObjectTable().get(handle);
        if (record instanceof PenRecord) {
            pen = (PenRecord) record;
        } else if (record instanceof BrushRecord) {
            brush = (BrushRecord) record;
        } else if (record instanceof FontRecord) {
            font = (FontRecord) record;
        }
    }

    /** The fill of the selected brush; null for a null brush. */
    public PaintBase getBrush() {
        return brush.toPaint();
    }

    public PaintBase getCurrentBrush() {
        return getBrush();
    }

    /** The fill of the brush of a handle (the selected one when the handle holds no brush). */
    public PaintBase getBrush(int handle) {
        Object record = player.getObjectTable().get(handle);
        // A handle holding no brush falls back to the selected brush, not to no fill.
        return record instanceof BrushRecord ? ((BrushRecord) record).toPaint() : getBrush();
    }

    /** The line style of the selected pen; null for a null pen. */
    public BrushPaint getPen() {
        return pen.toPaint();
    }

    public FontRecord getFont() {
        return font;
    }

    /** The drawing model's font for the selected logical font. */
    public Font2 getTextFont() {
        // The style passed on includes the underline and strike-out bits as well as bold and
        // italic.
        return new Font2(font.getFaceName(), font.getStyle(), font.getSize());
    }

    public LayoutSize measureText(String text) {
        return getTextFont().measureString(text);
    }

    /**
     * The transform of a text drawn at points[0] with the given size: the current transform, turned
     * by the font's escapement about the point. points[0] is moved by the text alignment (2 right,
     * 6 centre; 0 top, 8 bottom, 24 baseline) to where the text's baseline starts.
     */
    public Matrix getTextTransform(PointF[] points, LayoutSize size, Font2 textFont) {
        PointF point = points[0];
        float x = point.getX();
        float y = point.getY();
        // Bits 2 and 4 select the horizontal alignment: right-aligned text 50 wide at x 100 starts
        // at x 50. Left alignment leaves x as it is.
        switch (textAlign & 6) {
            case 2:
                x -= size.getWidth();
                break;
            case 6:
                x -= size.getWidth() / 2;
                break;
            default:
                break;
        }
        // Top alignment moves down by the ascent to reach the baseline, bottom alignment moves up
        // by the descent, and baseline alignment stays.
        switch (textAlign & 24) {
            case 0:
                y += textFont.getAscent();
                break;
            case 8:
                y -= textFont.getDescent();
                break;
            default:
                break;
        }
        // The moved point is written back into the caller's array.
        points[0] = new PointF(x, y);
        Matrix result = transform.copy();
        if (font.getEscapement() != 0) {
            // The rotation turns about the point as given, before the alignment moved it.
            result.rotateAt(-font.getEscapement(), point.copy(), 0);
        }
        return result;
    }
}
