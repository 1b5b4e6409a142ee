package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.fonts.LineLayout;
import com.aspose.note.internal.fonts.TextLayouter;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.PaintScope;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.Holder;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A Renderer that draws through getGraphics2(), with a stack of Painter nodes for clipping and a
 * State for the current regions and transform.
 */
class GraphicsContext extends Renderer {
    private int quality = 4;
    private int alignment3;
    ImageBase image;
    Matrix matrix;
    private State state;
    private IntPoint origin = new IntPoint(0, 0);
    private Painter clipUpdater = null;
    /**
     * Widths at or above this value count as unbounded in adjustSize. It is also used as the free
     * dimension when measuring in renderText.
     */
    static int maxLayoutSize = 999999;

    /**
     * One laid-out line: its runs, the width of each tab, and the total width.
     */
    class Line {
        List<TextRun> runs = new ArrayList<TextRun>();
        List<Float> tabWidths = new ArrayList<Float>();
        TextRun currentRun = null;
        float width = 0;

        @Override
        public String toString() {
            String result = "line: width=" + this.width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++)
                result += i + "-" + tabWidths.get(i) + " ";
            return result;
        }
    }

    /**
     * A piece of text with its box. positioned becomes true only through setPosition.
     */
    class TextRun {
        float x = 0;
        float y = 0;
        float width = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    private static final class State {
        Region base;
        Region target;
        Matrix transform;
        int units;
        float scale;

        public State(Renderer renderer) {
            this(new Region(), new Region(), renderer);
        }

        // The given regions are not used; fresh ones are created instead.
        public State(Region base, Region target, Renderer renderer) {
            this(new Region(), new Region(), renderer.getWorldTransform(), renderer.getAlignment(), renderer.getTransformScale());
        }

        public State(Region base, Region target, Matrix transform, int units, float scale) {
            this.base = base;
            this.target = target;
            set(transform, units, scale);
        }

        public void set(Matrix transform, int units, float scale) {
            this.transform = transform;
            this.units = units;
            this.scale = scale;
        }

        public Region getTarget() {
            return target;
        }

        public AffineTransform getTransform() {
            return FontMath.toDeviceTransform(transform.getTransform(), units, scale);
        }

        public Matrix getMatrix() {
            return transform;
        }

        public int getUnits() {
            return units;
        }

        public float getScale() {
            return scale;
        }

        public Region getBase() {
            return base;
        }

        /**
         * Regions and the matrix are copied, so a saved state does not share mutable regions with
         * the live one.
         */
        public State copy() {
            return new State(base.copy(), target.copy(), transform.copy(), units, scale);
        }
    }

    /**
     * Moves y by a fraction of the font height when the requested family matches (ignoring case)
     * and the text holds one of that family's scripts. The three arrays are parallel by row, and
     * the first matching script wins. For example, Arial with Hindi text at height 20 gives y -
     * 3.6. Null or empty text returns y unchanged.
     */
    private float applyFontOffset(NoteFont font, String familyName, String text, float y) {
        if (text == null || text.length() == 0) return y;

        String[] families = new String[] { "Courier New", "MingLiU", "SimSun", "Monospaced", "SansSerif", "Serif", "Arial" };
        FontFamily.Script[][] fromRanges = new FontFamily.Script[][] { { FontFamily.Script.CJK }, { FontFamily.Script.CJK }, { FontFamily.Script.CJK }, { null }, { null }, { null },
                { FontFamily.Script.HINDI, FontFamily.Script.TAMIL, FontFamily.Script.TELUGU } };
        float[][] changes = { { -0.11f }, { -0.11f }, { -0.11f }, { -0.12f }, { -0.055f }, { -0.075f }, { -0.18f, -0.05f, -0.05f } };

        for (int i = 0; i < families.length; i++) {
            if (families[i].equalsIgnoreCase(familyName))
                for (int j = 0; j < fromRanges[i].length; j++)
                    if (FontFamily.containsScript(text, fromRanges[i][j]))
                        return y + changes[i][j] * font.getHeightInUnits();
        }

        return y;
    }

    /**
     * Order matters here. Localizing digits may replace the font, the fallback font is chosen from
     * the text before it is stripped, and symbol mapping uses the fallback's name. A null font
     * skips all of this, and layoutText then throws.
     */
    private void DrawText2(String text, NoteFont font, TransformablePaint clr, float x, float y, float width, float height, TextFormat format) {
        if (font != null) {
            if (format != null) {
                Holder<NoteFont> fontHolder = new Holder<NoteFont>(font);
                text = localizeDigits(text, format, fontHolder);
                font = fontHolder.value;
            }
            String name = font.getName3();
            font = wrap(FontFamily.findFallback(font, text));

            text = stripNulls(text);
            text = stripCombiningDoubles(text);

            text = mapSymbolFont(font.getName3(), text);
            // name is the family from before fallback, so the offset follows the requested font,
            // not the substitute.
            y = applyFontOffset(font, name, text, y);
        }

        layoutText(text, font, clr, x, y, width, height, format, false);
    }

    /**
     * Changes the size only when the format has an indent and the requested width is bounded. The
     * width grows by a tenth of the font's maximum advance, and for vertical text the two
     * dimensions are swapped.
     */
    private Size adjustSize(NoteFont font, Size size, TextFormat format) {
        float requestWidth = format != null && format.isVertical() ? size.getHeight() : size.getWidth();
        if (requestWidth >= Integer.MAX_VALUE || requestWidth >= Float.POSITIVE_INFINITY || requestWidth >= maxLayoutSize)
            return size;
        if (format != null && format.hasIndent()) {
            // The width stays infinite only when the format is both no-wrap and trimmed.
            float width = Float.POSITIVE_INFINITY;
            float requestHeight9 = format != null && format.isVertical() ? size.getWidth() : size.getHeight();
            float requestWidth9 = requestWidth;
            float requestHeight10 = requestHeight9;
            float italicOffset = -0.1f;
            float code3 = italicOffset;
            if (!format.isNoWrap() || !format.isTrimmed()) {

                FontMetrics fm = getGraphics2().getFontMetrics(NoteFont.fontOf(font));
                if (fm.getFont().isItalic()) {
                    // Subtracting the negative offset widens the request. For example, 100 with a
                    // maximum advance of 20 becomes 102.
                    requestWidth9 -= code3 * fm.getMaxAdvance();
                    width = requestWidth9;
                } else {
                    requestWidth9 -= code3 * fm.getMaxAdvance();
                    width = requestWidth9;
                }
            }
            return format != null && format.isVertical() ? new Size(requestHeight10, width) : new Size(width, requestHeight10);
        }
        return size;
    }

    private static boolean isUniformWidth(Renderer graphics, NoteFont font) {
        return getUniformCharWidth(graphics, font) != -1;
    }

    /**
     * Returns the width shared by the sampled characters, or -1 if any two differ. Zero widths are
     * skipped until a non-zero one is found. If every sample is zero, the result is 0, which
     * isUniformWidth counts as uniform.
     */
    private static float getUniformCharWidth(Renderer graphics, NoteFont font) {
        FontMetrics fm = Renderer.graphicsOf(graphics).getFontMetrics(NoteFont.fontOf(font));
        int[] widths = fm.getWidths();
        // The widths table is sampled only when it has more than 8 entries.
        int[] commonWidthIndexes = widths.length > 8 ? new int[] { 0, 1, 2, 5, 8 } : new int[0];
        char[] includedChars = new char[] { ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };
        int commonWidth = 0;

        for (int i : commonWidthIndexes) {
            if (commonWidth == 0 && widths[i] != 0)
                commonWidth = widths[i];
            if (commonWidth != 0 && widths[i] != commonWidth)
                return -1;
        }

        if (commonWidth == 0)
            commonWidth = fm.charWidth(includedChars[0]);

        for (char ch : includedChars) {
            int width = fm.charWidth(ch);
            if (commonWidth == 0 && width != 0)
                commonWidth = width;
            if (commonWidth != 0 && width != commonWidth)
                return -1;
        }

        return commonWidth;
    }

    /**
     * Has three paths. Tabbed text with no format gets a default format with one tab stop. Text
     * with no format, or with no tabs and not right-to-left, is drawn directly and returns null.
     * All other text is laid out token by token and its lines are returned. text must not be null.
     */
    private List<Line> layoutText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        if (brush == null)
            throw new ArgumentNullException("brush");
        if (font == null)
            throw new ArgumentNullException("font");

        if (text.contains("\t") && format == null) {
            format = (TextFormat) TextFormat.getDefault().deepClone();
            float spaceWidth = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font)).charWidth(' ');
            // Proportional fonts get wider tab stops. With a space width of 6 and size 10:
            // 6*(9.5+4)=81, against 6*(5.5+1)=39 for a uniform-width font.
            if (!isUniformWidth(this, font))
                format.setTabStops(0, new float[] { spaceWidth * (9.5f + font.getSize() * 0.4f) });
            else
                format.setTabStops(0, new float[] { spaceWidth * (5.5f + font.getSize() * 0.1f) });
        } else if (format == null || !hasTabs(text, format) && !format.isRightToLeft()) {
            if (!text.contains("\t")) {
                if (format == null || format != null && format.hasIndent()) {
                    if (width > 0 && height > 0) {
                        Size sz = adjustSize(font, new Size(width, height), format);
                        width = sz.getWidth();
                        height = sz.getHeight();
                    }
                }
            }

            drawText(text, font, brush, x, y, width, height, format);
            return null;
        }

        // This sets the flag on the caller's format, not on a copy.
        if (format != null)
            if (format.hasIndent() && format.isTrimmed())
                format.setFlags(format.getFlags() | 0x4000);

        int index = 0;
        List<Line> runs = new ArrayList<Line>();

        RectangleF targetRect = new RectangleF(x, y, width, height);
        // format2 is a deep clone, so swapping the alignment for vertical text does not leak into
        // the caller's format.
        TextFormat format2 = (TextFormat) format.deepClone();
        if (format.isVertical()) {
            targetRect = new RectangleF(x, y, height, width);

            // For vertical text that is not right-to-left, alignments 0 and 2 are swapped.
            // Alignment 1 stays as it is.
            if (!format2.isRightToLeft()) {
                if (format2.getAlignment() == 0)
                    format2.setAlignment(2);
                else if (format2.getAlignment() == 2)
                    format2.setAlignment(0);
            }
        }

        // appendToken returns the next start index, or a negative value once the text is used up.
        while (index >= 0)
            index = appendToken(text, runs, index, font, targetRect, format2);

        alignLines(runs, targetRect, font, brush, format2, measureOnly);

        return runs;
    }

    private void drawText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format) {
        drawTextLayout(text, font, brush, x, y, width, height, format, false);
    }

    private PointF measureText2(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        return renderText(text, font, brush, x, y, width, height, format, measureOnly, true);
    }

    private PointF drawTextLayout(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        return renderText(text, font, brush, x, y, width, height, format, measureOnly, false);
    }

    private PointF renderText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly, boolean measure) {
        if (brush == null)
            throw new ArgumentNullException("brush");
        if (font == null)
            throw new ArgumentNullException("font");

        // A width of zero means unbounded, which also turns on autoFit below and skips the clip.
        if (width == 0) {
            width = Float.POSITIVE_INFINITY;
        }
        float originalWidth = width;
        float originalHeight = height;

        float originalLeft = x;
        float originalTop = y;
        if (format != null && (format.getAlignment() != 0)) {
            // The dimension that is not being aligned is measured against maxLayoutSize, so only
            // the aligned direction limits the measurement.
            Size size = measureTextWithLimits(text, font, format, format.isVertical() ? maxLayoutSize : width, format.isVertical() ? height : maxLayoutSize, null).getSize();

            float actualWidth = FloatHelper.isInfinity(width) ? 0 : width;
            float actualHeight = FloatHelper.isInfinity(width) ? 0 : height;

            // extra is the space left over along the block direction, halved for alignment 1. For
            // example, height 100 and measured text 40 give extra 60, or 30 when centred. Text
            // taller than the box gives a negative extra, which moves it up.
            float extra = format.isVertical() ? actualWidth - size.getWidth() : actualHeight - size.getHeight();
            if (format.getAlignment() == 1) {
                extra /= 2;
            }
            if (format.isVertical()) {
                if (!format.isRightToLeft() || format.getAlignment() != 2)
                    x += extra;
                if (!FloatHelper.isInfinity(width))
                    width -= extra;
            } else {
                y += extra;
                if (!FloatHelper.isInfinity(height))
                    height -= extra;
            }
        }

        // Measure-only calls return the aligned origin without touching paint, transform or clip.
        if (measureOnly) {
            return new PointF(x, y);
        }

        // Paint, transform and clip are saved and restored in nested finally blocks, in reverse
        // order, so an exception while drawing leaves the graphics as it was.
        Paint oldPaint = null;
        oldPaint = getGraphics2().getPaint();
        getGraphics2().setPaint(brush);

        try {
            // Changing the current transform.
            AffineTransform oldTransform = getGraphics2().getTransform();
            try {
                getGraphics2().setTransform(getDeviceTransform());

                boolean autoFit;
                autoFit = (FloatHelper.isInfinity(width) || (format != null && format.isNoWrap()));
                Shape oldClip = null;
                // The clip is set only when the box is bounded and wrapping is on. It uses the
                // rectangle from before the alignment shift, so text shifted by alignment is still
                // clipped to the caller's box.
                if (!autoFit && (width != 0) && (height != 0)) {
                    oldClip = getGraphics2().getClip();
                    getGraphics2().clip(new Rectangle2D.Float(originalLeft, originalTop, originalWidth, originalHeight));
                }

                try {
                    // fontUnits keeps the units from before any rescaling. The branches below and
                    // the TextLayouter use these units, not the units of the rescaled font.
                    int fontUnits = font.getUnits();

                    // With a scaled world transform and no device units on either side, the size
                    // is divided by the scale through a round trip via unit 2 (12 at scale 2
                    // becomes 6).
                    if ((getTransformScale() != 1f) && !FontMath.isDeviceUnit(font.getUnits()) && !FontMath.isDeviceUnit(getAlignment())) {
                        float currentFontSize = font.getSize();
                        float newSize = FontMath.convert(font.getUnits(), 2, currentFontSize / getTransformScale());
                        float newValue = FontMath.convert(2, font.getUnits(), newSize);

                        font = new NoteFont(font.getFamily2(), newValue, font.getStyle(), font.getUnits(), font.getCharSet(), font.isVertical());
                    }

                    if (getAlignment() == 6 && FontMath.isDeviceUnit(fontUnits)) {
                        font = NoteFont.scaleSize(font, getAlignment(), getPageHeight());

                    } else if (getAlignment() == 5 && (fontUnits == 3 || fontUnits == 6)) {
                        font = NoteFont.scaleForGraphics(this, font);

                    } else if (getAlignment() == 5 && FontMath.isDeviceUnit(fontUnits)) {
                        font = NoteFont.scaleSize(font, getAlignment(), getPageHeight());

                    } else if (getAlignment() == 3 && (fontUnits == 6 || fontUnits == 5 || fontUnits == 4)) {
                        font = NoteFont.scaleSize(font, getAlignment(), getPageHeight());
                    } else if (getAlignment() == 4 && FontMath.isDeviceUnit(fontUnits)) {

                    } else {
                        font = NoteFont.scaleForGraphics(this, font);
                    }

                    if (getTransformScale() != 1f && font.getUnits() != 1) {
                        if (FontMath.isDeviceUnit(getAlignment()))
                            font = new NoteFont(font.getFamily2(), font.getSize() / getTransformScale(), font.getStyle(), font.getUnits(), font.getCharSet(),
                                    font.isVertical());
                    }

                    // When the page units are not device units, the origin is scaled by page size
                    // over DPI.
                    if (!FontMath.isDeviceUnit(getAlignment())) {
                        x *= getPageWidth() / FontMath.getDpiX();
                        y *= getPageHeight() / FontMath.getDpiY();
                    }

                    TextLayouter layouter = new TextLayouter(this, text, font, fontUnits, getGraphics2().getFontRenderContext(), format, width, height, measure, 1);
                    getGraphics2().transform(layouter.getTransform());

                    LineLayout line = layouter.nextLine();
                    while (line != null) {

                        // The transform is saved for each line and restored after drawing it, so
                        // the shear and the layouter transform do not build up from one line to
                        // the next.
                        AffineTransform tempFineScale = getGraphics2().getTransform();
                        Matrix tempMatrix2 = new Matrix();
                        tempMatrix2.append(Matrix.fromTransform(tempFineScale));
                        float italicShift = 0;
                        // A synthetic italic is applied only when the style asks for italic and
                        // the AWT font has a zero italic angle. The shear of -0.17 is also applied
                        // to a rectangle of the measured text, so italicShift can move the line
                        // back under its box.
                        if (font.isItalic2() && NoteFont.fontOf(font).getItalicAngle() == 0) {
                            // slant the text to draw a synthetic italic
                            tempMatrix2.getTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0));
                            getGraphics2().setTransform(tempMatrix2.getTransform());

                            PathShape tempPath = new PathShape();

                            Size size = measureTextAt(text, font, new PointF(x, y), format).getSize();
                            tempPath.setRect(x, y, size.getWidth(), size.getHeight());
                            // use Matrix to transform GraphicsPath
                            tempPath.transform(Matrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));

                            FontMetrics fm = getGraphics2().getFontMetrics(NoteFont.fontOf(font));
                            // calculate X offset of element drawing according to italic angle
                            if (tempPath.getCount() > 0)
                                italicShift =
                                        x - (tempPath.getSegments()[0].getY() + (tempPath.getLastPoint().getY() - tempPath.getSegments()[0].getY()) * fm.getAscent()
                                                / fm.getHeight());
                        }

                        TextLayout layout = line.getLayout();

                        // A first line reporting zero ascent and descent but a positive advance
                        // gets its baseline pushed down by 0.85 of the font size (size 20 moves y
                        // by 17). y keeps this shift for every later line.
                        if (line.getAccumHeight() == 0 && layout.getBaseline() == java.awt.Font.ROMAN_BASELINE && layout.getAscent() == 0 && layout.getDescent() == 0
                                && layout.getAdvance() > 0 && layout.getVisibleAdvance() > 0 && (width > 0) && (height > 0)) {
                            y += font.getSize() * 0.85;
                        }

                        // A TextureBrush is wrapped in beginDraw and endDraw, and endDraw runs
                        // even if drawing throws.
                        if (brush instanceof TextureBrush) {
                            (((TextureBrush) brush)).beginDraw(this);
                            try {
                                line.draw(getGraphics2(), x + italicShift, y);
                            } finally {
                                (((TextureBrush) brush)).endDraw(this);
                            }
                        } else {
                            line.draw(getGraphics2(), x + italicShift, y);
                        }

                        getGraphics2().setTransform(tempFineScale);

                        line = layouter.nextLine();
                    }

                } finally {
                    // Restoring the previous clip.
                    if (!autoFit && (width != 0) && (height != 0)) {
                        getGraphics2().setClip(oldClip);
                    }
                }

            } finally {
                // Restoring previous transform.
                getGraphics2().setTransform(oldTransform);
            }

        } finally {
            getGraphics2().setPaint(oldPaint);
        }
        return new PointF(x, y);
    }

    /**
     * Painter nodes form a singly linked stack through getNext, with clipUpdater as the top and
     * null when the stack is empty.
     */
    private void pushFont(Painter node) {
        node.setNext(clipUpdater);
        clipUpdater = node;
    }

    /**
     * The stack must not be empty.
     */
    private Painter popFont() {
        Painter top = clipUpdater;
        clipUpdater = clipUpdater.getNext();
        return top;
    }

    /**
     * Walks from the top of the stack and needs at least one node on it.
     */
    private boolean containsFont(Painter node) {
        Painter clipNode = clipUpdater;
        do {
            if (clipNode == node)
                return true;
            clipNode = clipNode.getNext();
        } while (clipNode != null);

        return false;
    }

    @Override
    public void applyRegion(PaintScope container) {
        if (container == null)
            throw new ArgumentNullException("Value of 'container' cannot be null");
        releaseNode(container.getPainter());
    }

    @Override
    public PaintScope snapshotRegion() {
        return new PaintScope(newFontNode(Matrix.IDENTITY, true));
    }

    @Override
    public PaintScope createRectRegion(IntRect clipRect, IntRect screen, int clipUnits) {
        Matrix transform = new Matrix(screen.getTransform(), new IntPoint[] {
                // location
                new IntPoint(clipRect.getX(), clipRect.getY()),
                // width
                new IntPoint(clipRect.getX() + clipRect.getWidth(), clipRect.getY()),
                // height
                new IntPoint(clipRect.getX(), clipRect.getY() + clipRect.getHeight()) });

        // scale from the clip units to the current page units
        float coeff = (float) (FontMath.getUnitFactors()[getAlignment()] / FontMath.getUnitFactors()[clipUnits]);
        transform.scale(coeff, coeff);

        return new PaintScope(newFontNode(transform, true));
    }

    @Override
    public PaintScope createRectFRegion(RectangleF clipRect, RectangleF screen, int clipUnits) {
        Matrix transform = new Matrix(screen.getTransform(), new PointF[] {
                // location
                new PointF(clipRect.getX(), clipRect.getY()),
                // width
                new PointF(clipRect.getX() + clipRect.getWidth(), clipRect.getY()),
                // height
                new PointF(clipRect.getX(), clipRect.getY() + clipRect.getHeight()) });

        // scale from the clip units to the current page units
        float coeff = (float) (FontMath.getUnitFactors()[getAlignment()] / FontMath.getUnitFactors()[clipUnits]);
        transform.scale(coeff, coeff);

        return new PaintScope(newFontNode(transform, true));
    }

    private Painter newFontNode(Matrix matrix, boolean clipOnly) {
        Painter node = new Painter(this, matrix, clipOnly);
        pushFont(node);
        return node;
    }

    @Override
    public Painter createDefaultNode() {
        return newFontNode(Matrix.IDENTITY, false);
    }

    /**
     * Pops every node above the given node and the node itself, then gives it back to this
     * context. A node that is not on the stack is ignored.
     */
    @Override
    public void releaseNode(Painter node) {
        if (!containsFont(node))
            return;

        Painter top = null;
        do
            top = popFont();
        while (top != node);

        node.setOwner(this);
    }

    @Override
    public void loadFromBytes(byte[] bytes) {
        throw new NotImplementedException();
    }

    /**
     * The area is cloned before it is moved into device space, so the caller's area is not
     * changed. It is then subtracted from the target region, and the graphics clip is narrowed to
     * the result.
     */
    private void clipArea(Area area) {
        AffineTransform t = getDeviceTransform();
        if (!t.isIdentity()) {
            area = (Area) area.clone();
            area.transform(t);
        }
        state.getTarget().getArea().subtract(area);
        updateClip();
        getGraphics2().clip(state.getTarget());
    }

    @Override
    public void clipRect(IntRect rect) {
        clipArea(new Area(rect.toRectangle2D()));
    }

    @Override
    public void clipRegion(Region region) {
        if (region == null)
            throw new ArgumentNullException("region");

        clipArea(region.getArea());
    }

    @Override
    public void drawPolyline(TransformablePaint pen, PointF[] points) {
        drawDashedPolyline(pen, points, 0);
    }

    @Override
    public void drawPolyline(TransformablePaint pen, IntPoint[] points) {
        drawDashedPolylineInt(pen, points, 0);
    }

    @Override
    public void drawDashedPolyline(TransformablePaint pen, PointF[] points, int size) {
        drawSmoothPolyline(pen, points, size, 0.5f);
    }

    @Override
    public void drawDashedPolylineInt(TransformablePaint pen, IntPoint[] points, int size) {
        drawSmoothPolylineInt(pen, points, size, 0.5f);
    }

    @Override
    public void drawSmoothPolyline(TransformablePaint pen, PointF[] points, int size, float tension) {
        PathShape path = new PathShape(size);
        path.setSmoothPoints(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawSmoothPolylineInt(TransformablePaint pen, IntPoint[] points, int size, float tension) {
        PathShape path = new PathShape(size);
        path.setSmoothPoints(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawRectangle(TransformablePaint pen, IntRect tmp) {
        drawEllipseInt(pen, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void drawRectangleF(TransformablePaint paint, RectangleF tmp) {
        drawEllipse(paint, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void drawEllipse(TransformablePaint paint, float x, float y, float width, float height) {
        drawShape(paint, new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawEllipseInt(TransformablePaint paint, int x, int y, int width, int height) {
        drawEllipse(paint, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawPath(TransformablePaint paint, PathShape path) {
        drawShape(paint, path);
    }

    @Override
    public void drawRectangleAt(TransformablePaint pen, IntRect tmp, float dash, float arrowSize) {
        drawBezier(pen, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight(), dash, arrowSize);
    }

    @Override
    public void drawBezierInt(TransformablePaint paint, int sx, int sy, int cx, int cy, int ex, int ey) {
        drawBezier(paint, (float) sx, (float) sy, (float) cx, (float) cy, (float) ex, (float) ey);
    }

    @Override
    public void drawBezier(TransformablePaint paint, float sx, float sy, float cx, float cy, float ex, float ey) {
        PathShape path = new PathShape();
        path.setBezier(sx, sy, cx, cy, ex, ey);
        drawPath(paint, path);
    }

    @Override
    public void drawPolygon(TransformablePaint pen, PointF[] points) {
        drawPolyline(pen, points, 0);
    }

    @Override
    public void drawPolygon(TransformablePaint pen, IntPoint[] points) {
        drawPolylineInt(pen, points, 0);
    }

    @Override
    public void drawPolylineInt(TransformablePaint pen, IntPoint[] points, int size) {
        PathShape path = new PathShape(size);
        path.setPoints(points);
        drawPath(pen, path);
    }

    @Override
    public void drawPolyline(TransformablePaint pen, PointF[] points, int count) {
        PathShape path = new PathShape(count);
        path.setPoints(points);
        drawPath(pen, path);
    }

    @Override
    public void fillRectangleF(TransformablePaint brush, RectangleF tmp) {
        fillRectangleFloat(brush, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void fillRectangle(TransformablePaint brush, IntRect tmp) {
        fillRectangleInt(brush, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void fillRectangleInt(TransformablePaint brush, int x, int y, int width, int height) {
        fillRectangleFloat(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectangleFloat(TransformablePaint brush, float x, float y, float width, float height) {
        // The brush matrix is captured before drawing, so this call leaves the texture transform
        // as it found it.
        if (brush instanceof TextureBrush && ((TextureBrush) brush).getWrapMode() == 4) {
            Matrix oldTransform = ((TextureBrush) brush).getTransformMatrix();
            try {
                drawShape(brush, new Rectangle2D.Float(x, y, width, height));
            } finally {
                // In the finally-block so transforms are reverted even if an exception is thrown.
                ((TextureBrush) brush).setTransformMatrix(oldTransform);
            }
        } else {
            drawShape(brush, new Rectangle2D.Float(x, y, width, height));
        }

    }

    @Override
    public void drawRectangles(TransformablePaint brush, IntRect[] rects) {
        PathShape path = new PathShape();
        path.addRectangles(rects);
        drawPath(brush, path);
    }

    @Override
    public void drawRectangles(TransformablePaint brush, RectangleF[] rects) {
        PathShape path = new PathShape();
        path.addRectangles(rects);
        drawPath(brush, path);
    }

    @Override
    public void drawRegion(TransformablePaint brush, Region region) {
        drawShape(brush, region);
    }

    @Override
    public void flush() {
        flushOutput(0);
    }

    @Override
    public void flushOutput(int intention) {
        // Does nothing when no image is attached.
        if (this.image != null) {
            this.image.getFrame().getCanvas().getPainter().flush();
        }
    }

    @Override
    public Color2 convertTo(Color2 color) {
        throw new NotImplementedException();
    }

}
