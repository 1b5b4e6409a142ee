package com.aspose.note.internal.rendering;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.converters.BitmapConverter;
import com.aspose.note.internal.imaging.FontFactory;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.internal.converters.RegionConverter;
import com.aspose.note.internal.imaging2.ResourceManager;
import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.CachedObject;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Placeable;
import com.aspose.note.internal.nodes.Placement;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.nodes.TextItemWalker;
import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.font3.Pen;
import com.aspose.note.internal.font3.NoteFont;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.internal.font3.TextFormat;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.functional.Ref;
import com.aspose.note.internal.foundation.UnitConverter;
import com.aspose.note.system.collections.Generic.Stack;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;

/**
 * Renders document nodes onto a graphics object.
 */
public class GraphicsRenderer extends NodeVisitor {
    // Rendering options
    private final RenderOptions options;

    // Current clip bounds.
    private RectF clipBounds = RectF.EMPTY.copy();

    // Current graphics.
    private Renderer graphics;

    // Collects the paths of the rendered objects.
    private final ResourceTracker resourceTracker = new ResourceTracker();

    // Transforms saved while rendering elements.
    private final Stack<Matrix> transformStack = new Stack<Matrix>();

    // Clipping regions saved while rendering elements.
    private final Stack<Region> clipStack = new Stack<Region>();

    // Grouped ObjectRefs stack.
    private Stack<List<ObjectRef>> groupStack = new Stack<List<ObjectRef>>();

    // Rendering style used to draw TextItem
    private static final TextFormat defaultStyle = new TextFormat(TextFormat.getDefault());

    // Font resources used while rendering a node.
    private ResourceManager tempSurface;

    static {
        // Adds flag bit 0x800 to every text draw and text path built in this class, since all of
        // them share this one static style.
        defaultStyle.setFlags(defaultStyle.getFlags() | 0x800);
    }

    /**
     * Initializes GraphicsRenderer with default RenderOptions.
     */
    public GraphicsRenderer() {
        this(null);
    }

    /**
     * Initializes GraphicsRenderer with custom RenderOptions.
     * @param options Rendering options.
     */
    public GraphicsRenderer(RenderOptions options) {
        // A null argument yields default options, so the page background fill is off unless a
        // caller turns it on.
        this.options = options != null ? options : new RenderOptions();
    }

    /**
     * Renders Item using provided graphics.
     *
     * @param node Item to render.
     * @param graphics Graphics context.
     */
    public void renderNode(Item node, Renderer graphics) {
        if (node == null) {
            throw new ArgumentNullException("node");
        }
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }

        // Page unit and scale are forced to unit 3 and scale 1 for the traversal and restored
        // afterwards. If the traversal throws, they are not restored, because only the resource
        // context disposal sits in the finally block.
        final int savedUnit = graphics.getPageUnit();
        graphics.setPageUnit(3);

        final float savedScale = graphics.getPageScale();
        graphics.setPageScale(1);

        this.graphics = graphics;
        // A fresh font resource context is created per call and disposed even when a visitor
        // throws. The field keeps pointing at the disposed context after the call returns.
        this.tempSurface = new ResourceManager();
        try {
            node.accept(this);
        } finally {
            if (tempSurface != null) {
                tempSurface.dispose();
            }
        }

        graphics.setPageScale(savedScale);
        graphics.setPageUnit(savedUnit);
    }

    /**
     * Releases the path collected for the last rendered ObjectRef.
     */
    @Override
    public void dispose() {
        resourceTracker.dispose();
    }

    /**
     * Renders a laid-out page (same as renderNode).
     */
    public void renderPage(Page page, Renderer graphics) {
        renderNode(page, graphics);
    }

    /**
     * Renders the OneNote item with the given offset and scale and returns its scaled size.
     * @param node The OneNote item.
     * @param size Size of the OneNote content.
     * @param graphics The Graphics used to render the OneNote item.
     * @param offsetX Horizontal offset of the OneNote content.
     * @param offsetY Vertical offset for the OneNote content.
     * @param scaleFactor The scale factor to apply before rendering.
     * @return The size of the OneNote content multiplied by the scale factor.
     */
    public LayoutSize measureNode(Item node, LayoutSize size, Renderer graphics, float offsetX, float offsetY, float scaleFactor) {
        if (node == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }
        if (scaleFactor <= 0) {
            throw new ArgumentOutOfRangeException("scale");
        }

        // The offset is baked into the translation and the scale applies on top of it. With scale
        // 2 and offset (10, 5) in points, content drawn at (1, 1) lands at (12, 7).
        final Matrix transform = createTransform(graphics, offsetX, offsetY);
        transform.scale(scaleFactor, scaleFactor, 0);

        final Matrix savedTransform = graphics.getTransform();

        graphics.setTransform(transform);
        renderNode(node, graphics);
        // The caller's transform is put back only when renderNode returns normally.
        graphics.setTransform(savedTransform);

        // The size is divided by the size of one unit and then multiplied by the scale factor. In
        // Pixel unit at 96 dpi with scale 0.5, a width of 960 gives 960 / scale(1, 96) * 0.5.
        final PointF enoteContentSize = pixelsToUnits(size.toPointF().copy(), graphics).copy();

        enoteContentSize.setX(enoteContentSize.getX() * scaleFactor);
        enoteContentSize.setY(enoteContentSize.getY() * scaleFactor);

        return new LayoutSize(enoteContentSize.getX(), enoteContentSize.getY());
    }

    /**
     * Calculates the scale factor that fits the OneNote content to the requested size
     * and renders the item with it.
     * @param node The OneNote item.
     * @param size Size of the OneNote content.
     * @param graphics The Graphics used to render the OneNote item.
     * @param offsetX Horizontal offset of the OneNote content.
     * @param offsetY Vertical offset for the OneNote content.
     * @param requestedWidth Requested width of the OneNote content.
     * @param requestedHeight Requested height of the OneNote content.
     * @return Scale factor that fits the OneNote content into the requested size.
     */
    public float fitNodeScale(Item node, LayoutSize size, Renderer graphics, float offsetX, float offsetY, float requestedWidth, float requestedHeight) {
        if (node == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }

        if (requestedWidth <= 0) {
            throw new ArgumentOutOfRangeException("width");
        }

        if (requestedHeight <= 0) {
            throw new ArgumentOutOfRangeException("height");
        }

        // calculate transform with scaling factor of 1

        final Matrix transform = createTransform(graphics, offsetX, offsetY);

        // get the scale factor

        final PointF requestedSize = scaleByUnit(new PointF(requestedWidth, requestedHeight), graphics).copy();

        // The smaller of the two ratios keeps the aspect ratio, so the content fits inside both
        // requested dimensions. A zero width or height in size gives an infinite ratio, which min
        // then ignores in favour of the other axis.
        final float scale = ColorMath.min(requestedSize.getX() / size.getWidth(), requestedSize.getY() / size.getHeight());
        // The same scale goes on both axes, so one requested dimension may be left partly unused.
        transform.scale(scale, scale, 0);

        final Matrix savedTransform = graphics.getTransform();

        graphics.setTransform(transform);
        renderNode(node, graphics);
        graphics.setTransform(savedTransform);

        return scale;
    }

    private static Matrix createTransform(Renderer graphics, float offsetX, float offsetY) {
        final Matrix transform = graphics.getTransform();
        // The existing translation is converted by the current page unit and scale, while the
        // linear part of the matrix is copied unchanged.
        final PointF offset = scaleByUnit(new PointF(transform.getDx(), transform.getDy()), graphics).copy();
        final float[] elements = transform.getElements();
        Matrix updatedTransform = new Matrix(elements[0], elements[1], elements[2], elements[3], offset.getX(), offset.getY());
        final PointF requestedOffset = scaleByUnit(new PointF(offsetX, offsetY), graphics).copy();
        updatedTransform.translate(requestedOffset.getX(), requestedOffset.getY(), 0);

        return updatedTransform;
    }

    private static PointF scaleByUnit(PointF pt, Renderer graphics) {
        // Unit codes 0 and 3 pass through unscaled. Any code outside 0 to 6 throws before any
        // drawing is done.
        switch (graphics.getPageUnit()) {
            case 0: // World
            case 3: // PointF
                break;

            case 6: // Millimeter
                pt.setX((float) UnitConverter.mmToPoints(pt.getX()));
                pt.setY((float) UnitConverter.mmToPoints(pt.getY()));
                break;

            case 5: // Document
                // Document unit scales with a fixed 300 per inch, independent of the device dpi.
                pt.setX((float) UnitConverter.pixelsToPoints(pt.getX(), 300));
                pt.setY((float) UnitConverter.pixelsToPoints(pt.getY(), 300));
                break;

            case 2: // Pixel
                pt.setX((float) UnitConverter.pixelsToPoints(pt.getX(), graphics.getDpiX()));
                pt.setY((float) UnitConverter.pixelsToPoints(pt.getY(), graphics.getDpiY()));
                break;

            case 4: // Inch
                pt.setX((float) UnitConverter.inchesToPoints(pt.getX()));
                pt.setY((float) UnitConverter.inchesToPoints(pt.getY()));
                break;

            case 1: // Display: 100 dpi on devices of 300 dpi and more, device dpi otherwise
                // Display unit uses 100 dpi only when both axes reach 300 dpi. If either axis is
                // lower, it uses the per-axis device dpi.
                if (graphics.getDpiX() >= 300 && graphics.getDpiY() >= 300) {
                    pt.setX((float) UnitConverter.pixelsToPoints(pt.getX(), 100));
                    pt.setY((float) UnitConverter.pixelsToPoints(pt.getY(), 100));
                    break;
                }

                pt.setX((float) UnitConverter.pixelsToPoints(pt.getX(), graphics.getDpiX()));
                pt.setY((float) UnitConverter.pixelsToPoints(pt.getY(), graphics.getDpiY()));
                break;

            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }

        // The page scale is applied after the unit conversion, and a new point is returned rather
        // than the mutated input.
        return new PointF(pt.getX() * graphics.getPageScale(), pt.getY() * graphics.getPageScale());
    }

    private static PointF pixelsToUnits(PointF sizeInPixel, Renderer graphics) {
        // This divides by the size of one unit on each axis, so it throws or yields infinity only
        // if the unit scaling maps 1 to 0.
        final PointF convertedUnit = scaleByUnit(new PointF(1, 1), graphics).copy();
        return new PointF(sizeInPixel.getX() / convertedUnit.getX(), sizeInPixel.getY() / convertedUnit.getY());
    }

    @Override
    public void visitPageStart(Page node) {
        // Clip bounds are reset for every page. intersectsClip compares against them, and while
        // they are empty every node clip is applied.
        clipBounds = new RectF(0, 0, node.getWidth(), node.getHeight());

        // fill the page background if requested
        if (options.getEnabled()) {
            graphics.fillRectangleF(new SolidBrush(Color2.getBackground().copy()), new RectF(0, 0, node.getWidth(), node.getHeight()));
        }
    }

    /**
     * Determines whether brush will change the output.
     * @param brush The brush.
     * @return The value indicating brush will have any effect on canvas.
     */
    protected boolean isRenderable(final Brush brush) {
        // A non-solid brush always counts as renderable. A solid brush counts only when its colour
        // differs from transparent, which relies on type 0 meaning a SolidBrush, otherwise the
        // cast fails.
        return brush != null && (brush.getType() != 0 || Color2.notEquals(((com.aspose.note.internal.drawing2.SolidBrush) brush).getColor(), Color2.TRANSPARENT));
    }

    /**
     * Renders text item
     * @param node TextItem to render.
     */
    @Override
    public void visitTextItem(TextItem node) {
        // Fonts below 0.1 are skipped before beginElement, so the transform and clip stacks are
        // left untouched for such items.
        if (node.getFont().getSize() < 0.1f) {
            return;
        }

        beginElement(node);{
            final TransformablePaint fillBrush = isRenderable(node.getFillBrush()) ? BitmapConverter.toNative(node.getFillBrush()) : null;
            final Pen stroke = node.getOutline() != null && isRenderable(node.getOutline().getBrush()) ? RegionConverter.toNative(node.getOutline()) : null;
            // The item's position is its baseline; the text is drawn from the top of its line, one
            // ascent above the baseline.
            final PointF position = new PointF(node.getLeft(), node.getPosition().getY() - node.getFont().getAscent());
            final NoteFont font = FontFactory.createFont(node.getFont(), tempSurface);
            try {
                // With non-empty shading, each glyph is placed at its own run position. Plain
                // text, by contrast, is drawn in one call from the top of its line.
                if (node.getShading() != null && !node.getShading().isEmpty()) {
                    // draw each glyph on its own position
                    final float outlineWidth = node.getOutline() != null ? node.getOutline().getWidth() : 0;
                    final GlyphRunRenderer runRenderer = new GlyphRunRenderer(node, font);
                    // The glyph run renderer rescales the outline width; the original width is put back.
                    if (node.getOutline() != null) {
                        node.getOutline().setWidth(outlineWidth);
                    }
                    runRenderer.advance();

                    // draw fill
                    if (fillBrush != null) {
                        graphics.fillPath(fillBrush, runRenderer.getLayout());
                    }

                    // draw stroke
                    if (stroke != null) {
                        graphics.strokePath(stroke, runRenderer.getLayout());
                    }
                } else {

                    // draw text
                    drawText(node.getText(), font, fillBrush, position);

                    // draw outlined text
                    drawTextEffect(node.getText(), font, node.getFont().getSize(), stroke, position);
                }
            } finally {
                // Native objects are disposed in reverse order of creation, even if drawing
                // throws. endElement is skipped in that case, however, which leaves the stacks
                // unbalanced.
                if (stroke != null) {
                    stroke.dispose();
                }
                if (fillBrush != null) {
                    fillBrush.dispose();
                }
                if (font != null) {
                    font.dispose();
                }
            }
        } endElement(node);
    }

    /**
     * Draws the text.
     * @param text Text to draw.
     * @param font Font to use.
     * @param brush Brush to use.
     * @param position Text position.
     */
    protected void drawText(String text, NoteFont font, TransformablePaint brush, PointF position) {
        if (brush != null) {
            graphics.drawString(text, font, brush, position.copy(), defaultStyle);
        }
    }

    /**
     * Draws the outline of the text.
     * @param text Text to use.
     * @param font Font to use.
     * @param fontSize Font size.
     * @param pen Pen to use.
     * @param position Text position.
     */
    protected void drawTextEffect(String text, NoteFont font, float fontSize, Pen pen, PointF position) {
        if (pen != null) {
            final PathShape effect = new PathShape();
            effect.addString(text, font.getFamily().getName(), font.getStyle(), fontSize, position.copy(), defaultStyle);

            graphics.strokePath(pen, effect);
        }
    }

    /**
     * Draws the bitmap.
     * @param brush Brush to use.
     * @param layout Path to use.
     */
    protected void drawBitmap(TransformablePaint brush, PathShape layout) {
        graphics.fillPath(brush, layout);
    }

    /**
     * Draws the path.
     * @param pen Pen to use.
     * @param layout Path to use.
     */
    protected void drawPath(Pen pen, PathShape layout) {
        graphics.strokePath(pen, layout);
    }

    /**
     * Creates a new Paragraph group in the paragraph groups stack.
     * @param node Paragraph item.
     */
    @Override
    public void visitParagraphStart(Paragraph node) {
        beginElement(node);
        // Each paragraph owns a list that graphictext blocks nested in it append to. The list is
        // drawn when the paragraph ends, so these objects paint over the paragraph's other
        // content.
        groupStack.push(new LinkedList<>());
    }

    /**
     * Renders the ObjectRef group collected for the paragraph.
     */
    @Override
    public void visitParagraphEnd(Paragraph node) {
        // peek throws on an empty stack, so start and end calls must pair up.
        for (final ObjectRef ref : groupStack.peek()) {
            ref.accept(this);
        }

        groupStack.pop();

        endElement(node);
    }

    @Override
    public void visitSpanStart(ObjectRef ref) {
        beginElement(ref);
        // beginElement runs first, so the span's transform is already active while its geometry is
        // collected.
        resourceTracker.visitSpanStart(ref);
    }

    /**
     * Finishes tracking the current ObjectRef and renders it with its brush and pen.
     * @param ref ObjectRef to render.
     */
    @Override
    public void visitSpanEnd(ObjectRef ref) {
        resourceTracker.visitSpanEnd(ref);

        // Fill is drawn before the outline so the pen stays visible on top of the fill. Both use
        // the same collected path.
        if (ref.getBrush() != null) {
            final TransformablePaint brush = BitmapConverter.toNative(ref.getBrush());
            try {
                graphics.fillPath(brush, resourceTracker.current());
            } finally {
                if (brush != null) {
                    brush.dispose();
                }
            }
        }
        if (ref.getPen() != null) {
            final Pen pen = RegionConverter.toNative(ref.getPen());
            try {
                graphics.strokePath(pen, resourceTracker.current());
            } finally {
                if (pen != null) {
                    pen.dispose();
                }
            }
        }

        endElement(ref);
    }

    /**
     * Called on begin drawing of the Path.
     * @param segment Visited curve segment.
     */
    @Override
    public void visitSegmentStart(Segment segment) {
        resourceTracker.visitSegmentStart(segment);
    }

    /**
     * Called on end drawing of the Path.
     * @param segment Visited curve segment.
     */
    @Override
    public void visitSegmentEnd(Segment segment) {
        resourceTracker.visitSegmentEnd(segment);
    }

    /**
     * Called on drawing of a shape.
     * @param baseShape Visited base shape.
     */
    @Override
    public void visitShape(Shape baseShape) {
        resourceTracker.visitShape(baseShape);
    }

    /**
     * Called on drawing of a form.
     * @param form Visited form.
     */
    @Override
    public void visitForm(Form form) {
        resourceTracker.visitForm(form);
    }

    /**
     * Renders the picture, falling back to a replacement picture on failure.
     * @param picture Picture to render.
     */
    @Override
    public void visitPicture(Picture picture) {
        try {
            renderFormulaContent(picture);
        } catch (com.aspose.note.system.exceptions.Exception error) {
            renderFormulaContent(Picture.fallback(picture));
        }
    }

    private void renderFormulaContent(Picture picture) {
        final ImageBase image = ImageBase.fromStream(new MemoryStream(picture.getData()));
        try {
            final CropRect cropRect = picture.getCrop();
            ImageAttributes colorTransformation = null;

            // The picture's chroma key (its colour range drawn transparent).
            if (picture.getChromaKey() != null) {
                colorTransformation = new ImageAttributes();
                colorTransformation.setColorKey(picture.getChromaKey().getLow().toArgb(), picture.getChromaKey().getHigh().toArgb());
            }

            // The angle starts at 2 and getBounds may overwrite it. The value read back is passed
            // on to drawFormula unchanged.
            final Ref<Integer> angle = new Ref<Integer>(2);
            final RectF fullBounds = image.getBounds(angle).copy();
            int fullBoundsAngle = angle.value;

            final RectF cropBounds = picture.getBounds().copy();
            // The three points are the top-left, top-right and bottom-left of the target
            // rectangle, which is the parallelogram form of a destination area.
            final PointF[] destPoints = {
                cropBounds.getLocation(),
                new PointF(cropBounds.getX() + cropBounds.getWidth(), cropBounds.getY()),
                new PointF(cropBounds.getX(), cropBounds.getY() + cropBounds.getHeight())};

            // The crop narrows the source rectangle taken from the image, while the destination
            // stays the picture bounds.
            if (!CropRect.isEmpty(cropRect)) {
                cropRect.apply(fullBounds.copy()).copyTo(fullBounds);
            }

            this.graphics.drawImage(image, destPoints, fullBounds.copy(), fullBoundsAngle, colorTransformation);
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Processes graphic text blocks.
     * @param node Deserialized Block node.
     * @return false if the block was processed here and its children should not be visited, true otherwise.
     */
    @Override
    public boolean visitBlock(Block node) {
        // Returning false stops the normal descent into the block, so its ObjectRefs are rendered
        // only once, at the end of the enclosing paragraph. This path needs an open paragraph
        // group, otherwise peek throws.
        if (node.getContainer().containsKey("Type") && String.valueOf(node.getContainer().get("Type")).equals("graphictext")) {
            for (int i1 = 0; i1 < node.size(); i1++) {
                if (node.get(i1) instanceof ObjectRef) {
                    groupStack.peek().add((ObjectRef) node.get(i1));
                }
            }

            return false;
        }
        return true;
    }

    /**
     * Processes the coordinate transformation and clipping
     * of the element.
     * @param node Element to render.
     */
    protected void beginElement(final Placeable node) {
        if (Placement.hasTransform(node)) {
            // A copy of the current transform is saved before the node's own transform is combined
            // with mode 0. endElement pops it back.
            transformStack.push(graphics.getTransform().copy());
            final Matrix transform = MatrixConverter.toTransform(node.getTransform());
            try {
                graphics.multiplyTransform(transform, 0);
            } finally {
                if (transform != null) {
                    transform.dispose();
                }
            }
        }

        if (Placement.hasClip(node)) {
            // The clip is pushed even when it is not applied, so the push count always matches the
            // pop in endElement.
            clipStack.push(graphics.getClip().copy());

            // clipping is skipped when the clip region covers the current clip bounds
            final GlyphClip visitor = new GlyphClip();
            node.getClip().accept(visitor);
            // A clip that already contains the whole page bounds would change nothing, so it is
            // not set.
            if (!intersectsClip(visitor.getBrush())) {
                graphics.clipRegion(visitor.getBrush(), 1);
            }
        }
    }

    /**
     * Restores the graphics state.
     */
    protected void restoreState() {
        final Region clip = graphics.getClip();

        // The clip captured before restoreClip is set again, so only the state other than the clip
        // is rolled back.
        graphics.restoreState();
        graphics.setClip(clip);
    }

    /**
     * Checks whether the clipping region, intersected with the current clip bounds, equals those bounds.
     * @param clip The current clipping region.
     * @return False if the clip bounds are empty; otherwise, whether the intersection equals the clip bounds.
     */
    private boolean intersectsClip(Region clip) {
        // Empty bounds make every clip count as non-covering, so the clip gets applied.
        if (clipBounds.isEmpty()) {
            return false;
        }

        RectF clippingBounds = clip.getBounds(graphics);
        clippingBounds.intersect(clipBounds);

        return RectF.areEqual(clippingBounds, clipBounds);
    }

    /**
     * Reverts the current clip and transform
     * to saved ones.
     * @param node Element to render.
     */
    protected void endElement(final Placeable node) {
        // This undoes beginElement in reverse order: clip first, then transform. The check must
        // match beginElement's, or the stacks drift.
        if (Placement.hasClip(node)) {
            graphics.setClip(clipStack.pop());
        }

        if (Placement.hasTransform(node)) {
            graphics.setTransform(transformStack.pop());
        }
    }

    // Builds a path of the glyphs of a text item.
    private final class GlyphRunRenderer extends TextItemWalker {
        private final PathShape layout;
        private final Font2 style;
        private final NoteFont font;
        private final float fontSize;
        private final float opacityScale;

        private PointF position;

        /**
         * Initializes a new glyph run renderer.
         *
         * @param node The text item being rendered.
         * @param fontHandle The valid NoteFont instance.
         */
        GlyphRunRenderer(TextItem node, NoteFont fontHandle) {
            super(node);

            this.position = node.getRect().getLocation();
            this.style = node.getFont();
            this.font = fontHandle;
            // The reference size is ten times the font info size, and opacityScale maps glyph
            // paths from that size down to the rendered size. For example, a size of 12 with info
            // 12 gives 12 / 120 = 0.1.
            this.fontSize = style.getSize() * 10;
            this.opacityScale = node.getFont().getSize() / fontSize;

            // The outline width is divided by the path scale so the stroke keeps its width after
            // the glyph is scaled down. This mutates the node's outline; visitTextItem puts the
            // width back after construction.
            if (node.getOutline() != null && !FloatParser.areEqual(node.getOutline().getWidth(), 1)) {
                node.getOutline().setWidth(node.getOutline().getWidth() / opacityScale);
            }

            this.layout = new PathShape(1);
        }

        @Override
        protected void drawGlyph(int i, int gid) {
            // With no text, char 0 is used, both as the fallback text and for measuring.
            final char c = !StringFormatter.isNullOrEmpty(getText()) ? getText().charAt(i) : 0;
            final CachedObject glyph = getRun().getGlyph(gid);

            if (glyph == null || glyph.getPath() == null) {
                // A glyph without a cached path falls back to drawing the character in the font at
                // the run offset. The y offset is subtracted because the run's y points up.
                layout.addString(LayoutContext.charToString(c), font.getFamily().getName(), font.getStyle(), style.getSize(), new PointF(position.getX() + getRun().getX(gid), position.getY() - getRun().getY(gid)), defaultStyle);
                advancePen(gid, c);
                return;
            }

            // copy path and scale to original glyph size
            final ObjectRef path = glyph.getPath().deepCopy();
            if (path.size() == 0) {
                advancePen(gid, c);
                return;
            }

            // The transform is built as scale, then a translation by fontSize in glyph units,
            // which shifts the baseline, then the pen position applied with order 1.
            path.setTransform(new Matrix());
            path.getTransform().scale(opacityScale, opacityScale, 0);
            path.getTransform().translate(0, fontSize, 0);
            path.getTransform().translate(position.getX() + getRun().getX(gid), position.getY() - getRun().getY(gid), 1);

            final ResourceTracker tracker = new ResourceTracker();
            try {
                path.accept(tracker);
                tracker.current().transform(MatrixConverter.toTransform(path.getTransform()));
                layout.addPath(tracker.current(), false);
            } finally {
                if (tracker != null) {
                    tracker.dispose();
                }
            }

            advancePen(gid, c);
        }

        private void advancePen(int gid, char c) {
            // use advance or measured char advance if
            // no glyph info is available
            final float xAdvance = gid != -1 ? getRun().getAdvance(gid) : -1;
            // An advance of -1 means unknown, in which case the character's measured width is used
            // instead. Only x advances, so every glyph shares the starting y.
            final float advance = !FloatParser.areEqual(xAdvance, -1f) ? xAdvance : style.measure(String.valueOf(c)).getWidth();
            position = new PointF(position.getX() + advance, position.getY());
        }

        @Override
        protected void drawGlyphAt(int glyphIndex) {
            final char c = getText().charAt(glyphIndex);
            layout.addString(LayoutContext.charToString(c), font.getFamily().getName(), font.getStyle(), style.getSize(), new PointF(position.getX(), position.getY()), defaultStyle);
            advancePen(-1, c);
        }

        PathShape getLayout() {
            return layout;
        }
    }
}
