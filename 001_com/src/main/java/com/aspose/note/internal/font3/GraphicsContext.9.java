package com.aspose.note.internal.font3;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.shapes.ShapeConverter;
import com.aspose.note.internal.shapes.MatrixUtil;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer {
    private int alignment = 0;
    private Integer alignment2 = 3;
    private Integer interpolationHint = 3;
    private Integer alphaInterpolation = 0;
    private int quality = 4;
    private int alignment3;
    ImageBase image;
    Matrix transform;
    private int quality2 = 1;
    private float scale = 1f;
    private GraphicsContext.GraphicsState state;
    Rectangle clipBounds;
    private IntPoint origin = new IntPoint(0, 0);
    private Painter clipUpdater = null;

    class Line {
        List<GraphicsContext.TextRun> runs = new ArrayList<GraphicsContext.TextRun>();
        List<Float> tabWidths = new ArrayList<Float>();
        GraphicsContext.TextRun currentRun = null;
        float width = 0;

        @Override
        public String toString() {
            String s = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++)
                s += i + "-" + tabWidths.get(i) + " ";

            return s;
        }
    }

    class TextRun {
        float x = 0;
        float y = 0;
        float width = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        /**
         * Marks the run as placed, so later layout can tell it apart from runs still at 0,0.
         */
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + width + ", " + height + ")" +
                    ", pos=" + position +
                    ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    /**
     * Snapshot of the clip: source is the clip as given by the caller, target is the same clip in
     * device space. Matrix, index (resolution) and scale record the transform settings current
     * when source was stored.
     */
    private static final class GraphicsState {
        Region source;
        Region target;
        Matrix matrix;
        int index;
        float scale;

        public GraphicsState(Renderer original) {
            this(new Region(), new Region(), original);
        }

        public GraphicsState(Region source, Region target, Renderer original) {
            this(new Region(), new Region(), original.getMatrix(), original.getResolution(), original.getScale());
        }

        public GraphicsState(Region source, Region target, Matrix matrix, int index, float scale) {
            this.source = source;
            this.target = target;
            this.update(matrix, index, scale);
        }

        public void update(Matrix matrix, int index, float scale) {
            this.matrix = matrix;
            this.index = index;
            this.scale = scale;
        }

        public Region getTarget() {
            return this.target;
        }

        public AffineTransform createTransform() {
            return FontMath.toDeviceTransform(matrix.getTransform(), index, scale);
        }

        public Matrix getMatrix() {
            return matrix;
        }

        public int getIndex() {
            return index;
        }

        public float getScale() {
            return scale;
        }

        public Region getSource() {
            return source;
        }

        /**
         * Deep copy: regions and matrix are copied, so the snapshot can be changed independently.
         */
        public GraphicsContext.GraphicsState copy() {
            return new GraphicsContext.GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
        }
    }

    /**
     * Advance width in whole pixels from the current Graphics2D font metrics.
     */
    private float measureCharWidth(NoteFont font, char character) {
        FontMetrics fontMetrics = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font));
        return fontMetrics.charWidth(character);
    }

    /**
     * Returns the mean advance width. An empty array gives 0/0, which is NaN for float.
     */
    private float measureCharsWidth(NoteFont font, char[] characters) {
        FontMetrics fontMetrics = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font));
        float width = 0;

        for (char c : characters) {
            width += fontMetrics.charWidth(c);
        }

        return width / characters.length;
    }

    /**
     * Converts only when neither the resolution nor the font unit is one of the excluded codes;
     * otherwise the value is returned as given.
     */
    private float adjustForResolution(float dimension, NoteFont font) {
        int resolution = getResolution();
        int unit = font.getUnit();

        if (resolution != 2 && resolution != 1 &&
                unit != 2 && unit != 0)
            return FontMath.convertUnits(2, resolution, dimension);

        return dimension;
    }

    /**
     * Outputs are zeroed first, so a throw from measuring leaves them at 0. Each out array needs
     * at least one slot; res[0] holds lines and res[1] holds characters.
     */
    @Override
    public Size layoutText(String textToLayout, NoteFont font,
                                                   Size layoutArea, TextFormat format,
                                                   int[] charactersFitted, int[] linesFitted) {
        linesFitted[0] = 0;
        charactersFitted[0] = 0;
        int[] res = new int[2];

        Size textSize = this.measureTextWithLimits(textToLayout, font, format,
                layoutArea.getWidth(), layoutArea.getHeight(), res).getSize();

        linesFitted[0] = res[0];
        charactersFitted[0] = res[1];

        return textSize;
    }

    @Override
    public void setMatrix(Matrix matrix) {
        setMatrix(matrix, 0);
    }

    /**
     * A null or non-invertible matrix is rejected, since clip back-mapping later inverts the
     * device transform.
     */
    @Override
    public void setMatrix(Matrix matrix, int mode) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        applyTransform(matrix.getTransform(), mode);
    }

    /**
     * Rebuilds the source from the target and resets the Graphics2D clip, in the same order as
     * applyClip.
     */
    @Override
    public void restoreState() {
        state.getTarget().normalize();
        setClipRegion(state.getTarget().copy());
        updateClip();
        getGraphics2().clip(state.getTarget());
    }

    @Override
    public void saveState2() {
        currentTransform().save();
    }

    @Override
    public void rotate(float angle) {
        rotateBy(angle, 0);
    }

    @Override
    public void rotateBy(float angle, int order) {
        // The angle is in degrees.
        applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    @Override
    public void scale(float sx, float sy) {
        scaleBy(sx, sy, 0);
    }

    /**
     * A zero factor would make the transform non-invertible, so it is rejected.
     */
    @Override
    public void scaleBy(float sx, float sy, int order) {
        if (sx == 0 || sy == 0) {
            throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
        }


        applyTransform(AffineTransform.getScaleInstance(sx, sy), order);
    }

    @Override
    public void setClip(RectangleF rect) {
        clipToRect(rect.copy(), 0);
    }

    @Override
    public void setClip(PathShape path) {
        clipPath(path, 0);
    }

    @Override
    public void setClip(IntRect rect) {
        clipRect(rect.copy(), 0);
    }

    @Override
    public void applyClipFrom(Renderer renderer) {
        applyClipFrom(renderer, 0);
    }

    @Override
    public void setClip(Region region) {
        clipRegion(region, 0);
    }

    /**
     * Only another GraphicsContext is accepted; any other Renderer fails the cast with
     * ClassCastException.
     */
    @Override
    public void applyClipFrom(Renderer renderer, int operation) {
        if (renderer == null) throw new NullPointerException();
        GraphicsContext context = (GraphicsContext) renderer;
        applyClip(context.state.getTarget().getArea(),
                operation, true);
    }

    @Override
    public void clipRect(IntRect rect, int op) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), op);
    }

    @Override
    public void clipToRect(RectangleF rect, int combineMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), combineMode);
    }

    @Override
    public void clipRegion(Region region, int op) {
        if (region == null) throw new ArgumentNullException("region");

        // Cloned because applyClip transforms the area in place and would otherwise change the
        // caller's region.
        applyClip((Area) region.getArea().clone(), op, true);
    }

    @Override
    public void clipPath(PathShape path, int op) {
        if (path == null) throw new ArgumentNullException("path");

        applyClip(new Area(ShapeConverter.toShape(path.getPath())), op, true);
    }

    @Override
    public Region getClipRegion() {
        return state.getTarget().copy();
    }

    /**
     * Copies finalRegion as-is into the device-space target without transforming it, then mirrors
     * it into the source.
     */
    @Override
    public void assignClipRegion(Region finalRegion) {
        state.getTarget().getArea().reset();
        state.getTarget().getArea().add(finalRegion.getArea());
        setClipRegion(state.getTarget().copy());
    }

    void clipRect(float x, float y, float width, float height, int op) {
        applyClip(new Area(new Rectangle2D.Float(x, y, width, height)), op, true);
    }

    private AffineTransform identityTransform(AffineTransform transform) {
        return transform;
    }

    /**
     * Keeps two copies of the clip. The source region holds the area in the caller's coordinates,
     * with the matrix, resolution and scale in effect. The target region holds the combined clip
     * in device coordinates. The area passed in is transformed in place, so callers hand over a
     * fresh or cloned Area.
     */
    private void applyClip(Area area, int op, boolean changeStored) {

        AffineTransform at = getDeviceTransform();

        if (changeStored) {
            // Area.add copies the geometry, so the source keeps the untransformed shape after area
            // is transformed below.
            setCurrentArea(area);
            state.update(this.getMatrix(), getResolution(), getScale());
        }

        if (!at.isIdentity()) {
            area.transform(identityTransform(at));
        }

        // Op codes: 0 replace, 1 intersect, 2 union, 3 xor, 4 remove area from the current clip, 5
        // keep only the part of area outside the current clip. Any other value throws, but only
        // after the source has been overwritten.
        if (op == 0) {
            state.getTarget().getArea().reset();
            state.getTarget().getArea().add(area);
        } else {
            Area src = state.getTarget().getArea();
            switch (op) {
                case 1:
                    src.intersect(area);
                    break;
                case 2:
                    src.add(area);
                    break;
                case 3:
                    src.exclusiveOr(area);
                    break;
                case 4:
                    src.subtract(area);
                    break;
                case 5:
                    // The old clip is copied before src is reset, because reset would otherwise
                    // lose it. Example: current clip [0,10] and area [5,15] leave [10,15].
                    Area notSrc = new Area();
                    notSrc.add(src);
                    src.reset();
                    src.add(area);
                    src.subtract(notSrc);
                    break;
                default:
                    throw new ArgumentException();
            }
        }

        // Order matters: Graphics2D.clip only intersects with the existing clip. So the clip is
        // first reset to clipBounds, or to what clipUpdater installs, and then narrowed to the
        // target. Skipping the reset would let the clip only ever shrink.
        updateClip();
        getGraphics2().clip(state.getTarget());
    }

    @Override
    public void clipShape(Shape shape) {
        getGraphics2().clip(shape);
    }

    private void updateClip() {
        if (clipUpdater == null) {
            getGraphics2().setClip(clipBounds);
        } else {
            clipUpdater.apply(this);
        }
    }

    /**
     * Only the current matrix is applied; both space arguments are ignored. Points are updated in
     * place.
     */
    @Override
    public void transformPoints(int destinationSpace, int sourceSpace, PointF[] points) {
        //TODO implement coordinate spaces
        AffineTransform transform = this.getMatrix().getTransform();
        float[] coords = new float[2];

        for (int i = 0; i < points.length; i++) {
            coords[0] = points[i].getX();
            coords[1] = points[i].getY();
            transform.transform(coords, 0, coords, 0, 1);
            points[i].setX(coords[0]);
            points[i].setY(coords[1]);
        }
    }

    @Override
    public void transformIntPoints(int destinationSpace, int sourceSpace, IntPoint[] points) {
        //TODO implement coordinate spaces
        AffineTransform transform = this.getMatrix().getTransform();
        float[] coords = new float[2];

        for (int i = 0; i < points.length; i++) {
            coords[0] = points[i].getX();
            coords[1] = points[i].getY();
            transform.transform(coords, 0, coords, 0, 1);
            // The cast truncates toward zero: 2.7 becomes 2 and -2.7 becomes -2.
            points[i].setX((int) coords[0]);
            points[i].setY((int) coords[1]);
        }
    }

    @Override
    public void translateRoundedInt(int left, int top) {
        translateRounded(left, top);
    }

    @Override
    public void translateRounded(float left, float top) {

        double[] pts = new double[]{
                (double) left, (double) top
        };

        AffineTransform transform = getDeviceTransform();

        if (!transform.isIdentity()) {
            transform.deltaTransform(pts, 0, pts, 0, 1);
        }

        AffineTransform newAt = AffineTransform.getTranslateInstance(
                Math.floor(pts[0] + 0.96875),
                Math.floor(pts[1] + 0.96875));

        // The offset is mapped through the device transform's linear part only (deltaTransform
        // ignores translation), then rounded with floor(v + 0.96875). Anything more than 1/32
        // above an integer goes up: 2.1 gives 3, 2.03 gives 2, 2.0 stays 2, -0.5 gives 0. Only the
        // device-space clip moves; the matrix and the stored source area are left as they are.
        state.getTarget().getArea().transform(newAt);
        updateClip();
        getGraphics2().clip(state.getTarget());
    }

    @Override
    public void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    @Override
    public void translate(float dx, float dy, int order) {
        AffineTransform new_at = AffineTransform.getTranslateInstance(dx, dy);
        applyTransform(new_at, order);
    }


    private void setClipRegion(Region r) {
        setCurrentArea((Area) r.getArea().clone());
    }

    private void setCurrentArea(Area newArea) {
        state.getSource().getArea().reset();
        state.getSource().getArea().add(newArea);
    }

    /**
     * Like the clip setters, but changeStored is false, so the stored source area and transform
     * snapshot keep their old values.
     */
    private void assignRegion(Region region) {
        applyClip((Area) region.getArea().clone(), 0, false);
    }

    private void assignPath(PathShape path) {
        applyClip(new Area(ShapeConverter.toShape(path.getPath())), 0, false);
    }

    private void assignRect(RectangleF rect) {
        applyClip(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                0, false);
    }

    public void setRegion(Region region) {
        clipRegion(region, 0);
    }

    /**
     * Maps the device-space clip back to caller coordinates with the inverse device transform. If
     * the resolution has changed since the clip was stored, an extra DPI-to-page-resolution ratio
     * is applied. Works on a copy, so the target is never changed.
     */
    private Region getTransformedRegion() {
        Region clip = state.getTarget().copy();

        AffineTransform at = getDeviceTransform();

        if (!at.isIdentity()) {
            Matrix matrix = Matrix.fromTransform(at);

            matrix.invert();

            if (state.getIndex() != getResolution() && !FontMath.isDeviceUnit(getResolution())) {
                matrix.scale(FontMath.getDpiX() / getPageWidth(),
                        FontMath.getDpiY() / getPageHeight());
            } else if (state.getIndex() != getResolution() && FontMath.isDeviceUnit(getResolution())) {
                matrix.scale(getPageWidth() / FontMath.getDpiX(),
                        getPageHeight() / FontMath.getDpiY());
            }

            clip.getArea().transform(matrix.getTransform());
        }

        return clip;
    }

    /**
     * A copy of INFINITE is returned so callers can't change the shared constant.
     */
    @Override
    public Region getRegion() {
        if (state.getTarget().isInfinite(this)) {
            return Region.INFINITE.copy();
        }
        return getTransformedRegion();
    }

    /**
     * Same back-mapping as getTransformedRegion, but only the bounding box is transformed. A
     * rotated transform therefore yields the bounds of the rotated box, not the tight bounds of
     * the clip.
     */
    @Override
    public RectangleF getBounds() {

        Shape bounds = state.getTarget().getArea();
        // A missing area is treated as unbounded.
        if (bounds == null) {
            bounds = Region.INFINITE.getArea();
        }

        Rectangle2D bounds2D = bounds.getBounds2D();
        AffineTransform at = getDeviceTransform();
        if (!at.isIdentity()) {
            Matrix matrix = Matrix.fromTransform(at);
            matrix.invert();

            if (state.getIndex() != getResolution() && !FontMath.isDeviceUnit(getResolution())) {
                matrix.scale(FontMath.getDpiX() / getPageWidth(),
                        FontMath.getDpiY() / getPageHeight());
            } else if (state.getIndex() != getResolution() && FontMath.isDeviceUnit(getResolution())) {
                matrix.scale(getPageWidth() / FontMath.getDpiX(),
                        getPageHeight() / FontMath.getDpiY());
            }
            bounds2D = matrix.getTransform()
                    .createTransformedShape(bounds2D).getBounds2D();
        }
        return new RectangleF(bounds2D);
    }

    private boolean translateRegion(Region region, float dx, float dy) {
        if (region == null) {
            throw new ArgumentNullException();
        }

        // An infinite region is left as it is; moving it would change nothing.
        if (region.isInfinite(this)) {
            return true;
        }

        region.translate(dx, dy);
        return true;
    }

    /**
     * Maps the region through the inverse of matrix, in place. An empty rectangle region, a
     * negligible matrix or an infinite region is returned untouched. A matrix that can't be
     * inverted surfaces as ArgumentException.
     */
    boolean clipRegionByMatrix(Region region, Matrix matrix) {
        boolean isOnlyTranslation = true;

        if (region == null || matrix == null) {
            throw new ArgumentNullException();
        }

        if (region.getCount() == 0 && region.getType() == Region.RegionType.RegionTypeRectF) {
            return true;
        }

        if (MatrixUtil.isNegligible(matrix)) {
            return true;
        }

        if (region.isInfinite(this)) {
            return true;
        }

        Matrix resultMatrix = matrix;
        try {
            /* create inverse matrix */
            if (!matrix.isIdentity()) {
                resultMatrix = Matrix.fromTransform(matrix.getTransform().createInverse());
            }
        } catch (NoninvertibleTransformException ex) {
            throw new ArgumentException(ex.getMessage(), ex);
        }

        // With no shear terms, a rectangle region is scaled by the inverse scale factors and then
        // translated, instead of taking the general transform below.
        if (resultMatrix.getElements()[2] == 0 && resultMatrix.getElements()[1] == 0) {
            boolean isScaled = !(resultMatrix.getElements()[0] == 1.0F && resultMatrix.getElements()[3] == 1.0F
                    || region.getType() != Region.RegionType.RegionTypeRectF);
            boolean isTranslation = !(resultMatrix.getElements()[4] == 0 && resultMatrix.getElements()[1] == 0);

            if (isScaled && region.getType() == Region.RegionType.RegionTypeRectF) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.scale((float) resultMatrix.getTransform().getScaleX(), (float) resultMatrix.getTransform().getScaleY());
                region.transform(scaleMatrix);
            }

            if (isTranslation && isOnlyTranslation) {
                isOnlyTranslation = translateRegion(region, (float) resultMatrix.getTransform().getTranslateX(), (float) resultMatrix.getTransform().getTranslateY());
            }

            if (isTranslation || isScaled) {
                return isOnlyTranslation;
            }
        }

        region.transform(resultMatrix);
        return isOnlyTranslation;
    }

    /**
     * An empty clip is returned directly without copying. Otherwise a copy is mapped through the
     * inverse of the device transform.
     */
    private RectangleF getClipBounds() {
        RectangleF clipRect = null;
        Region resultClip;

        if (isClipEmpty()) {
            resultClip = state.getTarget();
        } else {
            resultClip = state.getTarget().copy();
            if (state.getTarget().getArea() == null) {
                Region.INFINITE.getArea();
            }

            clipRegionByMatrix(resultClip, Matrix.fromTransform(getDeviceTransform()));
        }
        clipRect = Region.boundsOf(resultClip);
        return clipRect;
    }

    @Override
    public int getCompositeMode() {
        // Compares by reference with AlphaComposite.SrcOver, so any other composite, even an
        // equivalent one, reports 1.
        return getGraphics2().getComposite() == AlphaComposite.SrcOver ? 0 : 1;
    }

    @Override
    public void setCompositeMode(int value) {
        getGraphics2().setComposite(value == 0 ?
                AlphaComposite.SrcOver :
                AlphaComposite.Src);
    }

    @Override
    public int getAlphaInterpolation() {
        return alphaInterpolation;
    }

    /**
     * 0, 3 and 4 all map to the default hint. An unknown value stores -1 and leaves the hints
     * unchanged.
     */
    @Override
    public void setAlphaInterpolation(int alpha) {
        RenderingHints hints = getGraphics2().getRenderingHints();

        switch (alpha) {
            case 0:
            case 3:
            case 4:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
                alphaInterpolation = alpha;
                break;

            case 1:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                alphaInterpolation = alpha;
                break;

            case 2:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                alphaInterpolation = alpha;
                break;

            default:
                alphaInterpolation = -1;
                break;
        }

        getGraphics2().setRenderingHints(hints);
    }

    /**
     * Uses the image's horizontal resolution when there is an image, else the default DPI.
     */
    @Override
    public float getPageWidth() {
        float pageWidth;

        if (image != null) {
            pageWidth = image.getHorizontalResolution();
        } else {
            pageWidth = FontMath.getDefaultDpi();
        }

        return pageWidth;
    }

    @Override
    public float getPageHeight() {
        float pageHeight;

        if (image != null) {
            pageHeight = image.getVerticalResolution();
        } else {
            pageHeight = FontMath.getDefaultDpi();
        }

        return pageHeight;
    }

    /**
     * Reads the Java2D hint and maps it back to a mode. Bilinear keeps a stored 3, 6 or 2 and
     * otherwise reports 3. Bicubic keeps 4, 7 or 1 and otherwise reports 4. Nearest neighbour
     * reports 5; no hint or any other hint reports 0.
     */
    @Override
    public int getInterpolation() {
        RenderingHints hints = getGraphics2().getRenderingHints();
        if (hints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object value = hints.get(RenderingHints.KEY_INTERPOLATION);
            if (value == RenderingHints.VALUE_INTERPOLATION_BILINEAR) {
                if (alignment2 != 3 &&
                        alignment2 != 6 &&
                        alignment2 != 2) {
                    alignment2 = 3;
                }
            } else if (value == RenderingHints.VALUE_INTERPOLATION_BICUBIC) {
                if (alignment2 != 4 &&
                        alignment2 != 7 &&
                        alignment2 != 1) {
                    alignment2 = 4;
                }
            } else if (value == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR) {
                alignment2 = 5;
            } else {
                alignment2 = 0;
            }
        } else {
            alignment2 = 0;
        }

        return alignment2;
    }

    /**
     * Mapping: 0 and 1 store 3 with bilinear, while 3 and 6 keep their value. 2 stores 7 with
     * bicubic, while 4 and 7 keep theirs. 5 is nearest neighbour. -1 and unknown values throw
     * before the hints are touched.
     */
    @Override
    public void setInterpolation(int interpolation) {
        RenderingHints hints = getGraphics2().getRenderingHints();

        switch (interpolation) {
            case -1:
                throw new ArgumentException();

            case 0:
            case 1:
            case 3:
            case 6:

                interpolationHint = interpolation;
                alignment2 = interpolationHint != 1 && interpolationHint != 0 ?
                        interpolationHint : 3;
                hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;

            case 2:
            case 4:
            case 7:

                interpolationHint = interpolation;
                alignment2 = interpolationHint == 2 ?
                        7 : interpolationHint;
                hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;

            case 5:

                interpolationHint = interpolation;
                alignment2 = interpolationHint;
                hints.put(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;

            default:
                throw new ArgumentException();
        }

        getGraphics2().setRenderingHints(hints);
    }

    @Override
    public boolean isClipEmpty() {
        return state.getTarget().isEmpty(this);
    }

    /**
     * The empty-clip check comes first, so the visible bounds are only computed for a clip with
     * content.
     */
    @Override
    public boolean isVisibleClipEmpty() throws NoninvertibleTransformException {
        if (state.getTarget().isEmpty(this)) {
            return true;
        }
        return getVisibleClipBounds().isEmpty();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float value) {
        scale = value;
    }

    @Override
    public int getResolution() {
        return quality2;
    }

    /**
     * 0 is rejected; any other value is accepted as the new resolution.
     */
    @Override
    public void setResolution(int value) {
        if (value == 0)
            throw new ArgumentException("Bad argument", "value");
        quality2 = value;
    }

    AffineTransform getDeviceTransform() {
        return FontMath.toDeviceTransform(getMatrix().getTransform(), getResolution(), getScale());
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public IntPoint getOffset() {
        return origin;
    }

    /**
     * The point is stored by reference, not copied.
     */
    @Override
    public void setOffset(IntPoint offset) {
        if (offset == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        origin = offset;
    }

    /**
     * ANTIALIAS_ON reports 4, except with RENDER_SPEED, which reports 3. Off, default or no hint
     * all report 3.
     */
    @Override
    public int getAntialiasing() {
        RenderingHints hints = getGraphics2().getRenderingHints();
        if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object value = hints.get(RenderingHints.KEY_ANTIALIASING);
            if (value == RenderingHints.VALUE_ANTIALIAS_ON) {
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object renderHintValue = hints.get(RenderingHints.KEY_RENDERING);
                    if (renderHintValue == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 4;
                    } else if (renderHintValue == RenderingHints.VALUE_RENDER_SPEED) {
                        return 3;
                    }
                }
                return 4;
            } else if (value == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 3;
            }
        }

        return 3;
    }

    /**
     * The first switch clears or sets the rendering-quality key and the second sets the
     * antialiasing key. -1 throws; other unknown values leave the hints as they were.
     */
    @Override
    public void setAntialiasing(int value) {
        RenderingHints hints = getGraphics2().getRenderingHints();

        switch (value) {
            case -1:
                throw new ArgumentException("Invalid parameter used.");
            case 0:
                if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    hints.remove(RenderingHints.KEY_ANTIALIASING);
                }
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    hints.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case 1:
                hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                // falls through
            case 3:
                if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    hints.remove(RenderingHints.KEY_ANTIALIASING);
                }
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    hints.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case 2:
                hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                break;
            default:
                break;
        }

        switch (value) {
            case 0:
                hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                break;
            case 2:
            case 4:
                hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                break;
            default:
                break;
        }

        getGraphics2().setRenderingHints(hints);
    }

    @Override
    public int getRenderHint() {
        return quality;
    }

    @Override
    public void setRenderHint(int renderHint) {
        this.quality = renderHint;
    }

    @Override
    public int getTextAntialias() {
        return alignment3;
    }

    /**
     * The value is stored even when it matches no case, in which case the hints are rewritten
     * unchanged. Cases 2, 4 and 5 also turn fractional metrics on; case 0 turns them off.
     */
    @Override
    public void setTextAntialias(int alignment) {
        this.alignment3 = alignment;
        RenderingHints hints = getGraphics2().getRenderingHints();

        switch (alignment) {
            case 0:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                break;
            case 1:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
                break;
            case 2:
            case 5:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 4:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            default:
                break;
        }

        getGraphics2().setRenderingHints(hints);
    }
}
