package com.aspose.note.internal.rendering;

import com.aspose.note.internal.Holder;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.NoteFont;
import com.aspose.note.internal.font3.Pen;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.TextFormat;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.foundation.UnitConverter;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.Decoratable;
import com.aspose.note.internal.geometry2.ElementUtils;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.GeometryNode;
import com.aspose.note.internal.geometry2.NodeVisitor;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imaging.BrushFactory;
import com.aspose.note.internal.imaging.FontFactory;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.internal.imaging.PenFactory;
import com.aspose.note.internal.imaging2.ResourceManager;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.system.collections.Stack;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

/// <summary>
/// The page renderer.
/// </summary>
public class PageRenderer extends NodeVisitor {

    /// <summary>
    /// The graphics.
    /// </summary>
    private Renderer graphics;
    /// <summary>
    /// Builds the path of the current group.
    /// </summary>
    private final RenderVisitor renderVisitor = new RenderVisitor();
    /// <summary>
    /// Saved matrices.
    /// </summary>
    private final Stack matrixStack = new Stack();
    /// <summary>
    /// Saved layers.
    /// </summary>
    private final Stack layerStack = new Stack();
    /// <summary>
    /// The default text format.
    /// </summary>
    private static final TextFormat defaultState = new TextFormat(TextFormat.getDefault());
    /// <summary>
    /// The local resource manager.
    /// </summary>
    private ResourceManager resources;

    /**
     * Adds the flag 0x800 to the default text format.
     */
    static {
        // This runs once at class load. Every drawString and addString call in this class shares
        // this format.
        defaultState.setFlags(defaultState.getFlags() | 0x800);
    }

    /**
     * Renders the tree of nodes by traversal using visitor.
     *
     * @param node     The root node.
     * @param graphics The graphics.
     */
    public void render(GeometryNode node, Renderer graphics) {
        // check parameters
        if (node == null) {
            throw new ArgumentNullException("node");
        }

        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }

        // save state
        int unit = graphics.getPageUnit();
        // Page unit 3 and page scale 1 are used during traversal. toPixels leaves unit 3 values
        // unchanged and multiplies by the page scale.
        graphics.setPageUnit(3);

        // save state
        float scaleX = graphics.getPageScale();
        graphics.setPageScale(1);

        // store the graphics
        this.graphics = graphics;

        // render
        this.resources = new ResourceManager();
        // A new resource manager is made for each render call and disposed even if traversal
        // throws.
        try {
            node.accept(this);
        } finally {
            if (this.resources != null)
                this.resources.dispose();
        }

        // restore state
        graphics.setPageScale(scaleX);
        graphics.setPageUnit(unit);
    }

    /**
     * Renders the node at the given offset and scale and returns the converted space size.
     *
     * @param node     The specified document part.
     * @param space    The available space size.
     * @param graphics The graphics to measue.
     * @param offsetX  Page offset by X.
     * @param offsetY  Page offset by Y.
     * @param scale    Render scale by X and Y.
     * @return The space size divided by the graphics unit size and multiplied by the scale.
     */
    public LayoutSize measureNode(GeometryNode node, LayoutSize space, Renderer graphics, float offsetX, float offsetY, float scale) {
        // validate parameters
        if (node == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }
        if (scale <= 0) {
            throw new ArgumentOutOfRangeException("scale");
        }

        // compute matrix
        Matrix matrix = computeMatrix(graphics, offsetX, offsetY);

        // scale
        matrix.scale(scale, scale, 0);

        // The caller's transform is replaced only while rendering and is put back afterwards.
        Matrix saved = graphics.getTransform();
        graphics.setTransform(matrix);

        // query
        render(node, graphics);

        // restore state
        graphics.setTransform(saved);

        // measure
        PointF absolute = relativeScale(space.toPointF().copy(), graphics).copy();

        // The space is divided by one graphics unit and multiplied by scale. For example, with
        // unit 3, page scale 2, space 100×50 and scale 1.5: 100/2 × 1.5 = 75 and 50/2 × 1.5 =
        // 37.5.
        return new LayoutSize(absolute.getX() * scale, absolute.getY() * scale);
    }

    /**
     * Compute a scale to fit the node to the supplied size.
     *
     * @param node     The specified document part.
     * @param space    The available space size.
     * @param graphics The graphics to measue.
     * @param offsetX  Page offset by X.
     * @param offsetY  Page offset by Y.
     * @param width    The node width.
     * @param height   The node height.
     * @return Scale the node to the supplied size.
     */
    public float fitScale(GeometryNode node, LayoutSize space, Renderer graphics, float offsetX, float offsetY, float width, float height) {
        // validate parameters
        if (node == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }
        if (width <= 0) {
            throw new ArgumentOutOfRangeException("width");
        }
        if (height <= 0) {
            throw new ArgumentOutOfRangeException("height");
        }

        // compute matrix
        Matrix matrix = computeMatrix(graphics, offsetX, offsetY);

        // compute scale
        PointF extent = toPixels(new PointF(width, height), graphics).copy();
        // The smaller of the two ratios is used. For example, an extent of 200×100 in a space of
        // 100×100 gives min(2, 1) = 1.
        float scale = IntMath.min(extent.getX() / space.getWidth(), extent.getY() / space.getHeight());

        // scale
        matrix.scale(scale, scale, 0);

        Matrix saved = graphics.getTransform();
        graphics.setTransform(matrix);

        // render
        render(node, graphics);

        // restore state
        graphics.setTransform(saved);

        // return scale
        return scale;
    }

    /**
     * Computes the matrix to render the node with specified context.
     *
     * @param graphics The graphics.
     * @param offsetX  Page offset by X.
     * @param offsetY  Page offset by Y.
     * @return The transform matrix.
     */
    private static Matrix computeMatrix(Renderer graphics, float offsetX, float offsetY) {
        // get original translate
        Matrix current = graphics.getTransform();
        // Only the translation is converted by toPixels; the linear part of the current matrix is
        // kept as it is.
        PointF translate = toPixels(new PointF(current.getOffsetX(), current.getOffsetY()), graphics).copy();

        // set to new translate
        float[] elems = current.getElements();
        Matrix toDraw = new Matrix(elems[0], elems[1], elems[2], elems[3], translate.getX(), translate.getY());

        // translate to offset
        PointF offset = toPixels(new PointF(offsetX, offsetY), graphics).copy();
        // The page offset is converted in the same way and added after the current translation.
        toDraw.translate(offset.getX(), offset.getY(), 0);
        return toDraw;
    }

    /**
     * Converts a size in graphics units to points.
     *
     * @param point    The size in graphics units.
     * @param graphics The specified graphics to convert.
     * @return The point.
     */
    private static PointF toPixels(PointF point, Renderer graphics) {
        // This changes the point that is passed in, which is why every caller passes a new PointF.
        switch (graphics.getPageUnit()) {
            case 0:
            case 3:
                break; // don't change the size

            case 1:
                // A device with both DPIs at 300 or more is converted as if it were 100 DPI. If
                // either DPI is lower, control falls through to case 2 and the device's own DPI is
                // used.
                if (graphics.getDpiX() >= 300 && graphics.getDpiY() >= 300) {
                    // high resolution device
                    point.setX((float) UnitConverter.pixelsToPoints(point.getX(), 100));
                    point.setY((float) UnitConverter.pixelsToPoints(point.getY(), 100));
                    break;
                }
                // fall through
            case 2:
                point.setX((float) UnitConverter.pixelsToPoints(point.getX(), graphics.getDpiX()));
                point.setY((float) UnitConverter.pixelsToPoints(point.getY(), graphics.getDpiY()));
                break;

            case 4:
                point.setX((float) UnitConverter.inchesToPoints(point.getX()));
                point.setY((float) UnitConverter.inchesToPoints(point.getY()));
                break;

            case 5:
                point.setX((float) UnitConverter.pixelsToPoints(point.getX(), 300));
                point.setY((float) UnitConverter.pixelsToPoints(point.getY(), 300));
                break;

            case 6:
                point.setX((float) UnitConverter.mmToPoints(point.getX()));
                point.setY((float) UnitConverter.mmToPoints(point.getY()));
                break;

            // Any page unit outside 0..6 throws.
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }

        // accounting scale
        return new PointF(point.getX() * graphics.getPageScale(), point.getY() * graphics.getPageScale());
    }

    /**
     * Divides the point by the size of one graphics unit.
     *
     * @param point    The point in graphixs units to measure.
     * @param graphics The graphics.
     * @return The divided point.
     */
    private static PointF relativeScale(PointF point, Renderer graphics) {
        PointF unit = toPixels(new PointF(1, 1), graphics).copy();
        return new PointF(point.getX() / unit.getX(), point.getY() / unit.getY());
    }

    @Override
    public void visitTextElement(TextElement element) {
        // ignore fonts that are too small.
        if (element.getFont().getSize() < 0.1F) {
            return;
        }

        // open decorated
        beginNode(element);

        // draw
        PointF origin = new PointF(element.getLeft(), element.getTop());

        // fill the base shape
        if (element.getPaint() != null && (element.getPaint().getKind() != 0 || Color2.notEquals(((PatternPaint) element.getPaint()).getColor(), Color2.TRANSPARENT))) {
            // create the brush
            TransformablePaint paint = BrushFactory.createBrush(element.getPaint());
            try {
                // draw the text
                NoteFont font = FontFactory.createFont(element.getFont(), this.resources);
                try {
                    graphics.drawString(element.getText(), font, paint, origin.copy(), defaultState);
                } finally {
                    if (font != null)
                        font.dispose();
                }
            } finally {
                if (paint != null)
                    paint.dispose();
            }
        }

        // render the outline
        if (element.getOutline() != null && (element.getOutline().getPaint().getKind() != 0 || Color2.notEquals(((PatternPaint) element.getOutline().getPaint()).getColor(), Color2.TRANSPARENT))) {
            // generate a path from text
            PathShape outlineShape = new PathShape();
            NoteFont font = FontFactory.createFont(element.getFont(), this.resources);
            try {
                // The outline is built from the same text, size, origin and format as the fill, so
                // it lines up with the filled glyphs.
                outlineShape.addString(element.getText(), font.getFamily().getName(), font.getStyle(), element.getFont().getSize(), origin.copy(), defaultState);
            } finally {
                if (font != null)
                    font.dispose();
            }
            // create a pen
            Pen pen = PenFactory.createPen(element.getOutline());
            try {
                // draw the border
                graphics.strokePath(pen, outlineShape);
            } finally {
                if (pen != null)
                    pen.dispose();
            }
        }

        // end and flush
        endNode(element);
    }

    @Override
    public void visitGroup(GroupNode group) {
        beginNode(group);
    }

    @Override
    public void leaveGroup(GroupNode group) {
        endNode(group);
    }

    @Override
    public void visitPathGroup(PathGroup group) {
        beginNode(group);
        this.renderVisitor.visitPathGroup(group);
    }

    @Override
    public void leavePathGroup(PathGroup group) {
        this.renderVisitor.leavePathGroup(group);
        // fill the path
        if (group.getPen() != null) {
            TransformablePaint paint = BrushFactory.createBrush(group.getPen());
            try {
                graphics.fillPath(paint, this.renderVisitor.getPainter());
            } finally {
                if (paint != null)
                    paint.dispose();
            }
        }
        // draw the outline of the path
        if (group.getBrush() != null) {
            Pen pen = PenFactory.createPen(group.getBrush());
            try {
                graphics.strokePath(pen, this.renderVisitor.getPainter());
            } finally {
                if (pen != null)
                    pen.dispose();
            }
        }
        // end and flush
        endNode(group);
    }

    /**
     * The path callbacks only build the current group's shape in renderVisitor. Nothing is painted
     * until endGroup.
     */
    @Override
    public void visitPath(PathNode line) {
        this.renderVisitor.visitPath(line);
    }

    @Override
    public void leavePath(PathNode line) {
        this.renderVisitor.leavePath(line);
    }

    @Override
    public void visitPolyLine(PolyLine path) {
        this.renderVisitor.visitPolyLine(path);
    }

    @Override
    public void visitCurve(CurveShape curve) {
        this.renderVisitor.visitCurve(curve);
    }

    @Override
    public void visitPicture(Picture picture) {
        // On a library Exception the picture is drawn once more from a duplicate. A second failure
        // propagates to the caller.
        try {
            renderNative(picture);
        } catch (com.aspose.note.system.exceptions.Exception e) {
            // retry with a duplicate of the picture
            renderNative(Picture.duplicate(picture));
        }
    }

    /**
     * Render native picture.
     *
     * @param picture The native picture.
     */
    private void renderNative(Picture picture) {
        ImageBase image = ImageBase.fromStream(new MemoryStream(picture.getData()));
        try {
            Margins margins = picture.getEffect();
            ImageAttributes attr = null;
            if (picture.getOptions() != null) {
                attr = new ImageAttributes();
                attr.setColorKey(picture.getOptions().getLow().toArgb(), picture.getOptions().getHigh().toArgb());
            }
            // The unit starts at 2 and getBounds may replace it. The resulting value is passed to
            // drawImage together with the source rectangle.
            Holder<Integer> unit = new Holder<Integer>(2);
            RectF source = image.getBounds(unit).copy();
            int units = unit.value;
            RectF dest = picture.getBounds().copy();
            // The points are the top-left, top-right and bottom-left corners. drawImage takes the
            // fourth corner from these three.
            PointF[] destPoints = {dest.getLocation(), new PointF(dest.getX() + dest.getWidth(), dest.getY()), new PointF(dest.getX(), dest.getY() + dest.getHeight())};
            // Margins change only the source rectangle; the destination stays at the picture
            // bounds.
            if (!Margins.isNullOrZero(margins)) {
                margins.applyToFloatRect(source.copy()).copyTo(source);
            }
            this.graphics.drawImage(image, destPoints, source.copy(), units, attr);
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    /**
     * Begin processing decorated node.
     *
     * @param node The node.
     */
    private void beginNode(Decoratable node) {
        // Each push here must be matched by endNode for the same node. endNode undoes the changes
        // in reverse order: clip first, then transform.
        if (ElementUtils.hasBackground(node)) {
            this.matrixStack.push(this.graphics.getTransform().copy());
            Matrix matrix = MatrixConverter.toMatrix(node.getBackground());
            try {
                this.graphics.multiplyTransform(matrix, 0);
            } finally {
                if (matrix != null)
                    matrix.dispose();
            }
        }
        if (ElementUtils.hasFrame(node)) {
            layerStack.push(this.graphics.getClip().copy());
            final LayerRenderVisitor renderer;
            renderer = new LayerRenderVisitor();
            // When hasFrame is true, the node must have a parent group. The whole parent group is
            // traversed, and the union of its transformed paths becomes the clip region.
            node.getParentGroup().accept(renderer);
            this.graphics.clipRegion(renderer.getCanvas(), 1);
        }
    }

    /**
     * Finish processing decorated node.
     *
     * @param node The node.
     */
    private void endNode(Decoratable node) {
        if (ElementUtils.hasFrame(node)) {
            this.graphics.restoreClip((Region) this.layerStack.pop());
        }
        if (ElementUtils.hasBackground(node)) {
            this.graphics.setTransform((Matrix) this.matrixStack.pop());
        }
    }

}
