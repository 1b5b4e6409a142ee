package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.DataPointer;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.imageops.AffineImageOp;
import com.aspose.note.internal.imaging.BitmapData;
import com.aspose.note.internal.imaging.ColorMatrix;
import com.aspose.note.internal.imaging.DrawableImage;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.interop.Pointers;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

class GraphicsContext extends Renderer {
    private IntPoint origin = new IntPoint(0, 0);
    ImageBase image;
    private Integer alignment2 = 3;
    private Integer interpolationHint = 3;
    private int alignment;
    private int quality = 4;


    // Saved clip regions, transform and page unit settings.
    private static final class GraphicsState {
        Region clip;
        Region visibleClip;
        Matrix transform;
        int unit;
        float scale;

        public GraphicsState(Renderer renderer) {
            this(new Region(), new Region(), renderer);
        }

        public GraphicsState(Region region, Region region2, Renderer renderer) {
            this(new Region(), new Region(), renderer.getTransform(), renderer.getResolution(), renderer.getScale());
        }

        public GraphicsState(Region region, Region region2, Matrix matrix, int index, float variableScale) {
            clip = region;
            visibleClip = region2;
            set(matrix, index, variableScale);
        }

        public void set(Matrix matrix, int unit, float scale) {
            this.transform = matrix;
            this.unit = unit;
            this.scale = scale;
        }

        public Region getVisibleClip() {
            return visibleClip;
        }

        /**
         * Combines the saved transform with the unit and scale into one device transform.
         */
        public AffineTransform getDeviceTransform() {
            return FontMath.createUnitTransform(this.transform.getTransform(), this.unit, this.scale);
        }

        public Matrix getTransform() {
            return transform;
        }

        public int getUnit() {
            return unit;
        }

        public float getScale() {
            return scale;
        }

        public Region getClip() {
            return clip;
        }

        /**
         * Copies the clip, visible clip and transform, so changes to the copy do not reach this
         * state.
         */
        public GraphicsContext.GraphicsState copy() {
            return new GraphicsContext.GraphicsState(clip.copy(), visibleClip.copy(), transform.copy(), unit, scale);
        }
    }

    /**
     * Draws the image at (x, y) scaled to width by height. It may pre-resample a Bitmap before
     * drawing, and throws when image is null.
     */
    private void drawScaled(ImageBase image, float x, float y, float width, float height, boolean adjustResolution) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        Matrix matrix = new Matrix();
        matrix.translate3(x, y);
        int width2 = image.getFrame().getImage().getWidth(null);
        int height2 = image.getFrame().getImage().getHeight(null);
        double hor = width / ((double) width2);
        double ver = height / ((double) height2);
        int xsign = FontMath.compare(hor, 1.0d);
        int ysign = FontMath.compare(ver, 1.0d);
        // zoom is the page-unit scale that renderImage later multiplies in. It stays 1.0 when the
        // resolution unit is 1.
        double zoom = getResolution() != 1 ? getScale() * FontMath.getUnitScales()[getResolution()] : 1.0d;
        // An axis with no size change uses 1/zoom, so the unit transform applied in renderImage
        // cancels out and the image keeps its pixel size. An axis that does change uses the
        // requested ratio as given; for example, 200 wide over 100 px gives 2.0.
        double xScale2 = xsign != 0 ? hor : 1.0d / zoom;
        double yScale2 = ysign != 0 ? ver : 1.0d / zoom;
        // A DPI mismatch scales the matrix by the page DPI over the image DPI; for example, 96 /
        // 72 gives 1.333.
        if (adjustResolution || getResolution() != 1) {
            if (FontMath.compare(getPageWidth(), image.getHorizontalResolution()) != 0) {
                xScale2 *= getPageWidth() / image.getHorizontalResolution();
            }
            if (FontMath.compare(getPageHeight(), image.getVerticalResolution()) != 0) {
                yScale2 *= getPageHeight() / image.getVerticalResolution();
            }
        }

        double[] scales = {Math.abs(xScale2), Math.abs(yScale2)};
        RenderingHints hints = getGraphics2().getRenderingHints();
        hints.containsKey(RenderingHints.KEY_INTERPOLATION);
        boolean q4 = hints.get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        // m1 true means the image can be drawn by scaling the matrix alone. This always holds for
        // a non-Bitmap image, and also when neither axis shrinks.
        boolean m1 = interpolationHint.intValue() == 1 && getAntialiasing() == 3 && getAlphaInterpolation() == 0
                || !(image instanceof Bitmap)
                || xsign != -1 && ysign != -1
                || (!q4 || getAntialiasing() == 3 || getAntialiasing() == -1 || getAlphaInterpolation() == -1)
                && (!q4 || getAlphaInterpolation() == 0 || getAlphaInterpolation() == -1)
                && (getInterpolation() != 3 || getAntialiasing() != 3 || getAlphaInterpolation() != 0);
        // m2 forces resampling when a Bitmap shrinks on some axis under interpolation mode 2, 6 or
        // 7, even if m1 allows the direct path.
        boolean m2 = (xsign == -1 || ysign == -1)
                && scales.length == 2
                && image instanceof Bitmap
                && (scales[0] < 1.0d || scales[1] < 1.0d)
                && getInterpolation() != 5
                && (getInterpolation() == 2 || getInterpolation() == 7 || getInterpolation() == 6);
        if (m1 && !m2) {
            matrix.scale((float) xScale2, (float) yScale2);
            drawWithMatrix(image, matrix);
            return;
        }
        float width3 = image.getFrame().getImage().getWidth(null);
        float height3 = image.getFrame().getImage().getHeight(null);
        int widthScaled = (int) (width3 * scales[0]);
        int heightScaled = (int) (height3 * scales[1]);
        if (widthScaled > 0 && heightScaled > 0) {
            // When the image shrinks on an axis, the Bitmap is first resampled to the smaller
            // pixel size on that axis, keeping its full size on an axis that does not shrink. For
            // example, a 400 px wide image at scale 0.25 becomes 100 px wide. If either scaled
            // size truncates to 0, the original image is kept.
            image = new Bitmap(image, scales[0] < 1.0d ? widthScaled : (int) width3, scales[1] < 1.0d ? heightScaled : (int) height3);
        }
        // After resampling, the matrix scale on a shrunk axis is reset to 1, so the reduction is
        // not applied a second time by the matrix.
        if (scales[0] < 1.0d) {
            xScale2 = 1.0d;
        }
        if (scales[1] < 1.0d) {
            yScale2 = 1.0d;
        }
        matrix.scale((float) xScale2, (float) yScale2);
        // When the final size in device terms is under 2% of the source on either axis (for
        // example, hor 0.01 at zoom 1), drawing goes through drawWithStateFlagsB with flag3 false.
        // That skips the device alignment of clip and matrix that drawWithMatrix would apply.
        if (!(hor * zoom < 0.02d) && !(ver * zoom < 0.02d)) {
            drawWithMatrix(image, matrix);
        } else {
            drawWithStateFlagsB(image, matrix, null, new boolean[]{true, true}, true, false);
        }
    }

    @Override
    public void drawAt(ImageBase image, int x, int y, IntRect rectangleI, int unitSize) {
        drawTransformed(image, (float) x, (float) y, RectangleF.from(rectangleI), unitSize);
    }

    @Override
    public void drawTransformed(ImageBase image, float x, float y, RectangleF rectangleF, int unitSize) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        float unitFactor = FontMath.convert(1, unitSize, 1.0f);
        FontMath.convert(1, getResolution(), 1.0f);
        FontMath.convertWithDpi(getResolution(), unitSize, getPageWidth(), 1.0f);
        FontMath.convertWithDpi(getResolution(), unitSize, getPageHeight(), 1.0f);
        FontMath.convertWithDpi(unitSize, getResolution(), getPageWidth(), 1.0f);
        FontMath.convertWithDpi(unitSize, getResolution(), getPageHeight(), 1.0f);
        FontMath.convertWithDpi(getResolution(), 2, getPageWidth(), 1.0f);
        FontMath.convertWithDpi(getResolution(), 2, getPageHeight(), 1.0f);
        FontMath.convertWithDpi(unitSize, 2, getPageWidth(), 1.0f);
        FontMath.convertWithDpi(unitSize, 2, getPageHeight(), 1.0f);
        RectangleF newRect = new RectangleF(FontMath.convert(unitSize, 2, rectangleF.getX()), FontMath.convert(unitSize, 2, rectangleF.getY()), FontMath.convert(unitSize, 2, rectangleF.getWidth()), FontMath.convert(unitSize, 2, rectangleF.getHeight()));
        // Despite its name, pageWidthIn is the vertical counterpart of scale. Both divide page DPI
        // by image DPI and by the unit scale of the current resolution unit.
        double scale = getPageWidth() / image.getHorizontalResolution() / FontMath.getUnitScales()[getResolution()];
        double pageWidthIn = getPageHeight() / image.getVerticalResolution() / FontMath.getUnitScales()[getResolution()];
        AffineTransform affineTransform = AffineTransform.getScaleInstance(scale, pageWidthIn);
        float imageHorizontalResolution = image.getHorizontalResolution();
        float imageVerticalResolution = image.getVerticalResolution();
        float imageHorizontalResolutionIn = imageHorizontalResolution / FontMath.getScreenDpiX();
        float imageVerticalResolutionIn = imageVerticalResolution / FontMath.getScreenDpiY();
        float pageWidthIn2 = ((float) getPageWidth()) / FontMath.getScreenDpiX();
        float pageHeightIn2 = ((float) getPageHeight()) / FontMath.getScreenDpiY();
        float imageDpiWidth = imageHorizontalResolution / ((float) getPageWidth());
        float imageDpiHeight = imageVerticalResolution / ((float) getPageHeight());
        float xOrig = rectangleF.getX();
        float yOrig = rectangleF.getY();
        // For non-device resolution units, the destination point is scaled by page DPI over screen
        // DPI.
        if (!FontMath.isDeviceUnit(getResolution())) {
            x *= pageWidthIn2;
            y *= pageHeightIn2;
        }
        // Maps newRect onto the destination parallelogram whose top-left corner is (x, y) and
        // whose size is the rectangle's own width and height.
        Matrix transformRect = new Matrix(newRect, new PointF[]{new PointF(x, y), new PointF(x + newRect.getWidth(), y), new PointF(x, y + newRect.getHeight())});
        Region graphicsRegion = getRegion();
        // z3 holds when the image DPI equals the page DPI on both axes, so no DPI correction of
        // offset or clip is needed.
        boolean z3 = FontMath.compare(imageHorizontalResolution, (float) getPageWidth()) == 0 && FontMath.compare(imageVerticalResolution, (float) getPageHeight()) == 0;
        boolean opaqueImage = false;
        // opaqueImage is set for a device source unit when neither the page DPI nor the image DPI
        // equals the screen DPI on either axis.
        if (FontMath.isDeviceUnit(unitSize) && FontMath.compare(pageWidthIn2, 1.0) != 0 && FontMath.compare(pageHeightIn2, 1.0) != 0 && FontMath.compare(imageHorizontalResolutionIn, 1.0) != 0 && FontMath.compare(imageVerticalResolutionIn, 1.0) != 0) {
            opaqueImage = true;
        }
        // When the DPIs differ, the clip size is multiplied by image DPI over screen DPI; for
        // example, a 150 DPI image on a 96 DPI screen gives 1.5625.
        Region clip3 = !z3 && !opaqueImage
            ? new Region(new RectangleF((float) (((double) x) / scale), (float) (((double) y) / pageWidthIn), newRect.getWidth() * imageHorizontalResolutionIn, newRect.getHeight() * imageVerticalResolutionIn))
            : new Region(new RectangleF((float) (((double) x) / scale), (float) (((double) y) / pageWidthIn), newRect.getWidth(), newRect.getHeight()));
        clip3.transform(Matrix.fromTransform(affineTransform));
        float boundsX = 0.0f;
        float boundsY = 0.0f;
        float offsetX = (x - ((xOrig * pageWidthIn2) / unitFactor)) - transformRect.getTranslateX2();
        float offsetY = (y - ((yOrig * pageHeightIn2) / unitFactor)) - transformRect.getTranslateY2();
        // When the page DPI matches the screen DPI, the clip is scaled by the inverse image factor
        // about its own top-left corner. Translating to the origin first keeps that corner fixed.
        if (!z3 && FontMath.compare(pageWidthIn2, 1.0) == 0 && FontMath.compare(pageHeightIn2, 1.0) == 0 && FontMath.isDeviceUnit(unitSize)) {
            transformRect.translate3(offsetX, offsetY);
            Rectangle2D rc = clip3.getBounds2D();
            boundsX = (float) rc.getX();
            boundsY = (float) rc.getY();
            transformRect.translate3(xOrig - (xOrig / imageHorizontalResolutionIn), yOrig - (yOrig / imageVerticalResolutionIn));
            clip3.translate(- boundsX, - boundsY);
            clip3.transform(new Matrix(1.0f / imageHorizontalResolutionIn, 0.0f, 0.0f, 1.0f / imageVerticalResolutionIn, 0.0f, 0.0f));
            clip3.translate(boundsX, boundsY);
        } else if (!z3 && opaqueImage) {
            float[] transformElements = transformRect.getElements();
            float newXPoint = (transformElements[4] + xOrig) - (xOrig / imageDpiWidth);
            float newYPoint = (transformElements[5] + yOrig) - (yOrig / imageDpiHeight);
            if (FontMath.isDeviceUnit(getResolution())) {
                transformRect = new Matrix(transformElements[0], transformElements[1], transformElements[2], transformElements[3], (float) newXPoint, (float) newYPoint);
            } else {
                transformRect = new Matrix(transformElements[0], transformElements[1], transformElements[2], transformElements[3], (float) ((((float) newXPoint) + (xOrig / imageDpiWidth)) - (xOrig * scale)), (float) ((((float) newYPoint) + (yOrig / imageDpiHeight)) - (yOrig * pageWidthIn)));
            }
        } else if (!z3 && !FontMath.isDeviceUnit(unitSize) && !FontMath.isDeviceUnit(getResolution())) {
            transformRect.translate3(offsetX, offsetY);
        } else if (!z3) {
            transformRect.translate3(offsetX, offsetY);
        }

        // The DPI scale is applied first, then the placement from transformRect.
        affineTransform.preConcatenate(transformRect.getTransform());
        // An infinite current clip is replaced by the image clip; otherwise the two are
        // intersected.
        if (getRegion().isInfinite(this)) {
            assignRegion(clip3);
        } else {
            clip3.intersect(graphicsRegion);
            assignRegion(clip3);
        }
        drawWithMatrix(image, Matrix.fromTransform(affineTransform));
        // Restores the region captured on entry, so the image clip applies only to this draw.
        assignRegion(graphicsRegion);
    }

    @Override
    public void drawRect(ImageBase image, IntRect sourceRect, int dx, int dy, int dw, int dh, int unit) {
        drawImageSectionInt(image, sourceRect.copy(), new IntRect(dx, dy, dw, dh), unit);
    }

    @Override
    public void drawRectF(ImageBase image, IntRect sourceRect, float x, float y, float width, float height, int unit) {
        drawImageSection(image, RectangleF.from(sourceRect), new RectangleF(x, y, width, height), unit);
    }

    @Override
    public void drawRectHinted(ImageBase image, IntRect sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes) {
        drawImageRectInt(image, sourceRect.copy(), new IntRect(dx, dy, dw, dh), unit, imageAttributes);
    }

    @Override
    public void drawRectFHinted(ImageBase image, IntRect sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes) {
        drawImageRect(image, RectangleF.from(sourceRect.copy()), new RectangleF(x, y, width, height), unit, imageAttributes);
    }

    @Override
    public void drawGlyphs(ImageBase image, IntPoint[] glyphs, IntRect rectangle, int count, ImageAttributes attributes, Renderer.CallbackContext callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphs(ImageBase image, PointF[] glyphs, RectangleF rectangle, int count, ImageAttributes attributes, Renderer.CallbackContext callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsEx(ImageBase image, IntPoint[] glyphs, IntRect rectangle, int count, ImageAttributes attributes, Renderer.CallbackContext callbackContext, int flags) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphsEx(ImageBase image, PointF[] glyphs, RectangleF rectangle, int count, ImageAttributes attributes, Renderer.CallbackContext callbackContext, int flags) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffect(ImageBase image, IntRect sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes, Renderer.CallbackContext callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffect(ImageBase image, IntRect sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes, Renderer.CallbackContext callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffectZ(ImageBase image, IntRect sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes, Renderer.CallbackContext callbackContext, DataPointer format) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffectZ(ImageBase image, IntRect sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes, Renderer.CallbackContext callbackContext, DataPointer attrs) {
        throw new NotImplementedException();
    }

    /**
     * flag set here skips the device alignment of the image matrix but still aligns the clip.
     */
    void drawMatrix(ImageBase image, Matrix matrix, boolean flag) {
        drawWithStateClip(image, matrix, null, flag, new boolean[] { true, true });
    }

    @Override
    public void drawWithMatrix(ImageBase image, Matrix matrix) {
        drawWithState(image, matrix, null, new boolean[] { true, true });
    }

    void drawWithMatrixFlags(ImageBase image, Matrix matrix, boolean[] flags) {
        drawWithState(image, matrix, null, flags);
    }

    private boolean requiresEffects(ImageAttributes attrs) {
        if (attrs == null) {
            return false;
        }

        // Returns false when there are no attributes or no current settings, even if defaults
        // would define an effect.
        ImageAttributes.Settings current = attrs.getSettings(1);
        if (current == null) {
            return false;
        }

        ImageAttributes.Settings defaults = attrs.getSettings(0);

        // For each effect, the current settings are used when they define it; otherwise the
        // defaults from getSettings(0) are used.
        ImageAttributes.Settings remap = current.remapTable == null || current.remapTable.length <= 0 ? defaults : current;
        ImageAttributes.Settings threshold = current.thresholdValue == 0.0f ? defaults : current;
        ImageAttributes.Settings mask = current.highColorKey.isEmpty() || current.lowColorKey.isEmpty() ? defaults : current;
        ImageAttributes.Settings outputChannels = current.colorMatrix == null ? defaults : current;

        if (remap.remapTable != null && remap.remapTable.length > 0) {
            return true;
        }

        if (threshold.thresholdValue != 0.0f) {
            return true;
        }

        if (!current.highColorKey.isEmpty() && !current.lowColorKey.isEmpty() || outputChannels.colorMatrix != null) {
            return true;
        }

        if (!mask.lowColorKey.isEmpty() && !mask.highColorKey.isEmpty()) {
            return true;
        }

        return outputChannels.colorMatrix != null;
    }

    private void applyEffectMask(Bitmap bitmap, Holder<DataPointer> holder, ImageAttributes attrs)
    {
        BitmapData clonedData = null;
        Color2 color = Color2.EMPTY.copy();

        if (bitmap == null) return;
        if (holder == null) return;
        if (attrs == null) return;

        ImageAttributes.Settings current = attrs.getSettings(1);
        if (current == null) return;

        ImageAttributes.Settings baseState = attrs.getSettings(0);

        ImageAttributes.Settings remap = current.remapTable == null || current.remapTable.length <= 0 ? baseState : current;
        ImageAttributes.Settings threshold = current.thresholdValue == 0.0f ? baseState : current;
        ImageAttributes.Settings mask = current.highColorKey.isEmpty() || current.lowColorKey.isEmpty() ? baseState : current;
        ImageAttributes.Settings outputChannels = current.colorMatrix == null ? baseState : current;

        boolean hasMatrixProcessing =
                (remap.remapTable != null && remap.remapTable.length > 0)
                        || threshold.thresholdValue != 0.0f
                        || !current.highColorKey.isEmpty() && !current.lowColorKey.isEmpty()
                        || outputChannels.colorMatrix != null;

        if (hasMatrixProcessing) {
            // The full bitmap is locked, and the holder is pointed at the source scan before the
            // pixels are copied.
            BitmapData sourceData = bitmap.lockRegion(IntRect.fromRectangleF(bitmap.getBounds(new Holder<Integer>(0))), 3, 2498570);
            holder.value = sourceData.getScan();

            // Pixels are edited in a copy, so the source bitmap is never changed. Both locks are
            // released before the copy's bytes are edited.
            Bitmap bitmapClone = new Bitmap(ImageBase.wrap(bitmap.getFrame().getImage(), bitmap.getImageFlags(), bitmap.getPixelFormat()));
            clonedData = bitmapClone.lockRegion(IntRect.fromRectangleF(bitmap.getBounds(new Holder<Integer>(0))), 3, 2498570);
            sourceData.copyTo(clonedData);
            bitmapClone.unlockRegion(clonedData);
            bitmap.unlockRegion(sourceData);
        }

        byte[] imagePixels = clonedData != null ? (byte[]) clonedData.getScan().getTarget().getValue() : null;
        boolean bg = false;
        int[] px = new int[4];

        // Colour keying makes a pixel fully transparent when its B, G and R bytes all lie inside
        // the low to high key range, bounds included.
        if (!mask.lowColorKey.isEmpty() && !mask.highColorKey.isEmpty()) {
            for (int i = 0; i < clonedData.getHeight(); ++i) {
                for (int j = 0; j < clonedData.getWidth(); ++j) {
                    clonedData.getPixel(j, i, px);
                    boolean inThreshold =
                            (px[0] & 0xFF) >= (mask.lowColorKey.getB() & 0xFF)
                                    && (px[0] & 0xFF) <= (mask.highColorKey.getB() & 0xFF)
                                    && (px[1] & 0xFF) >= (mask.lowColorKey.getG() & 0xFF)
                                    && (px[1] & 0xFF) <= (mask.highColorKey.getG() & 0xFF)
                                    && (px[2] & 0xFF) >= (mask.lowColorKey.getR() & 0xFF)
                                    && (px[2] & 0xFF) <= (mask.highColorKey.getR() & 0xFF);
                    if (inThreshold) {
                        // This index treats each row as exactly width * 4 bytes. The colour-matrix
                        // pass below advances by stride instead.
                        imagePixels[(i * clonedData.getWidth() + j) * 4 + 3] = (byte) 0;
                    }
                }
            }
            bg = true;
        }

        if (outputChannels.colorMatrix != null) {
            int step2 = 0;
            int mode = outputChannels.matrixFlags;
            for (int i = 0; i < clonedData.getHeight(); ++i) {
                int row = step2;
                for (int j = 0; j < clonedData.getWidth(); ++j) {
                    // Pixel bytes are laid out as B, G, R, A.
                    int b = imagePixels[row] & 0xFF;
                    int g = imagePixels[row + 1] & 0xFF;
                    int r = imagePixels[row + 2] & 0xFF;
                    int alpha = imagePixels[row + 3] & 0xFF;
                    if (alpha < 0 || r < 0 || b < 0 || g < 0) {
                        throw new ArgumentException("a=" + alpha + ", r=" + r + ", g=" + g + ", b=" + b);
                    }

                    ColorMatrix selected = outputChannels.colorMatrix;
                    // For a grey pixel (r == g == b) with a non-zero mode, mode 1 leaves the pixel
                    // untouched, and any other mode uses grayMatrix.
                    if (mode != 0 && (r == g && r == b)) {
                        if (mode == 1) {
                            row += 4;
                            continue;
                        } else {
                            selected = outputChannels.grayMatrix;
                        }
                    }

                    // Alpha is computed first, because a result of 0 zeroes all four bytes and
                    // skips the colour channels.
                    int outA = (int) ((r) * selected.getMatrix03()
                            + (g) * selected.getMatrix13()
                            + (b) * selected.getMatrix23()
                            + alpha * selected.getMatrix33()
                            + 255.0f * selected.getMatrix43());

                    if (outA == 0) {
                        imagePixels[row] = 0;
                        imagePixels[row + 1] = 0;
                        imagePixels[row + 2] = 0;
                        imagePixels[row + 3] = 0;
                        row += 4;
                    } else {
                        int outR = (int) ((r) * selected.getMatrix00()
                                + (g) * selected.getMatrix10()
                                + (b) * selected.getMatrix20()
                                + alpha * selected.getMatrix30()
                                + 255.0f * selected.getMatrix40());

                        int outG = (int) ((r) * selected.getMatrix01()
                                + (g) * selected.getMatrix11()
                                + (b) * selected.getMatrix21()
                                + alpha * selected.getMatrix31()
                                + 255.0f * selected.getMatrix41());

                        int outB = (int) ((r) * selected.getMatrix02()
                                + (g) * selected.getMatrix12()
                                + (b) * selected.getMatrix22()
                                + alpha * selected.getMatrix32()
                                + 255.0f * selected.getMatrix42());

                        // Channels are clamped to 0..255. For example, a matrix with Matrix33 =
                        // 0.5 turns alpha 200 into 100, and a raw result of 300 becomes 255.
                        outR = outR < 0 ? 0 : (outR > 255 ? 255 : outR);
                        outG = outG < 0 ? 0 : (outG > 255 ? 255 : outG);
                        outB = outB < 0 ? 0 : (outB > 255 ? 255 : outB);
                        outA = outA < 0 ? 0 : (outA > 255 ? 255 : outA);

                        color.setValue((long) Color2.fromArgb(outA, outR, outG, outB).toArgb());
                        imagePixels[row] = color.getB();
                        imagePixels[row + 1] = color.getG();
                        imagePixels[row + 2] = color.getR();
                        imagePixels[row + 3] = color.getA();
                        row += 4;
                    }
                }
                step2 += clonedData.getStride();
            }
            bg = true;
        }

        // The holder is switched to the edited copy only when keying or a colour matrix ran.
        // Otherwise it keeps the source scan or its prior value.
        if (bg) {
            holder.value = new DataPointer(Pointers.fromBytes(imagePixels));
        }
    }

    void drawWithState(ImageBase image, Matrix matrix, Region region, boolean[] flags) {
        drawWithStateClip(image, matrix, region, false, flags);
    }

    void drawWithStateClip(ImageBase image, Matrix matrix, Region region, boolean flag, boolean[] flags) {
        drawWithStateFlags(image, matrix, region, flag, flags, true);
    }

    void drawWithStateFlags(ImageBase image, Matrix matrix, Region region, boolean flag, boolean[] flags,
                            boolean flag2) {
        renderImage(image, matrix, region, flag, flags, flag2, true);
    }

    /**
     * flag3 false skips device alignment for both the clip and the image matrix.
     */
    void drawWithStateFlagsB(ImageBase image, Matrix matrix, Region region, boolean[] flags,
                             boolean flag, boolean flag2) {
        renderImage(image, matrix, region, false, flags, flag, flag2);
    }

    void renderImage(ImageBase image, Matrix matrix, Region region, boolean flag, boolean[] flags,
                     boolean flag2, boolean flag3) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        if (region == null) {
            // With no region, the image bounds are the clip. A non-zero bounds origin is shifted
            // so the bounds start at 0,0.
            RectangleF bounds = image.getBounds(new Holder<Integer>(0));
            if (bounds.getX() != 0.0f || bounds.getY() != 0.0f) {
                matrix.translate3(-bounds.getX(), -bounds.getY());
            }
            region = new Region(bounds);
        }
        AffineTransform scaleTransform = FontMath.createUnitTransform(
                currentTransform().getTransform(), getResolution(), getScale());
        if (!scaleTransform.isIdentity()) {
            if (flag2) {
                // With flag2, the unit transform is applied after the image matrix, in device
                // space. Otherwise it is applied before it, in image space.
                matrix.getTransform().preConcatenate(scaleTransform);
            } else {
                matrix.getTransform().concatenate(scaleTransform);
            }
        }
        // The clip region is taken into device space with the same matrix as the image, so the
        // clip and the drawn pixels line up.
        region.transform(matrix);
        if (needsTransform() && flag3) {
            region.transform(setTransform4(region.getBounds(this)));
        }
        // The Graphics2D clip is saved here and restored in finally, so it is restored on every
        // exit, including when drawing throws.
        Shape clipBefore = getGraphics2().getClip();
        clipShape((Shape) region);
        try {
            Matrix effectiveMatrix = matrix;
            if (needsTransform() && flag3 && !flag) {
                effectiveMatrix = alignImageTransform(image, matrix, flags[0], flags[1]);
            }
            if (image instanceof DrawableImage) {
                ((DrawableImage) image).draw(getGraphics2(), effectiveMatrix.getTransform());
            } else {
                // A matrix whose determinant is NaN cannot place the image, so identity is used
                // instead.
                if (Double.isNaN(effectiveMatrix.getTransform().getDeterminant())) {
                    effectiveMatrix = new Matrix();
                }
                // The translucency test reads this context's image field, not the image parameter.
                // A translucent result draws the current frame directly with the matrix.
                if (ImageBase.hasTranslucency(this.image.getPixelFormat())) {
                    BufferedImage hint = image.getFrames().getCurrent().getImage();
                    getGraphics2().drawImage(hint, effectiveMatrix.getTransform(), null);
                } else {
                    // Other images are transformed by AffineImageOp with interpolation 3 into a
                    // new image, which is then drawn at 0,0 with no further transform.
                    BufferedImage transformed = new AffineImageOp(effectiveMatrix.getTransform(), 3)
                            .filter(((Bitmap) image).getSupportedCodecs(), null);
                    getGraphics2().drawImage(transformed, null, 0, 0);
                }
            }
        } finally {
            getGraphics2().setClip(clipBefore);
        }
    }
}
