package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.WrapMode;
import com.aspose.note.internal.imaging.ImageFactory;
import com.aspose.note.internal.imaging.ColorMatrix;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.Compression;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.imaging.ImageFrame;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.note.system.exceptions.OutOfMemoryException;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.RectF;

/**
 * Used to fill the interior of a path with an image.
 *
 */
public final class TextureBrush extends TransformablePaint {
    private ImageBase sourceImage;
    private final RectF bounds = new RectF();
    private int wrapMode;
    private ImageAttributes imageAttributes = null;
    /**
     * Defaults for the saved renderer settings. If restoreState runs before any saveState, it
     * applies these: interpolation 3 and 0 for the rest.
     */
    private int savedInterpolationMode = 3;
    private int savedCompositingMode = 0;
    private int savedCompositingQuality = 0;
    private int savedPixelOffsetMode = 0;
    private int savedSmoothingMode = 0;

    /**
     * Rebuilt by updatePaint on every createPaint call, so holding this reference can leave a
     * caller with an outdated paint.
     */
    TexturePaint texturePaint;

    public TextureBrush(ImageBase bitmap) {
        // Uses wrap mode 0 and the full image bounds, so the texture covers the whole image.
        this(bitmap, 0);
    }

    public TextureBrush(ImageBase bitmap, int wrapMode) {
        this(bitmap, wrapMode, boundsOf(bitmap));
    }

    public TextureBrush(ImageBase image, RectF dstRect) {
        // The caller's rectangle is copied before the main constructor validates it.
        this(image, 0, dstRect.copy());
    }

    public TextureBrush(ImageBase image, Rectangle2 dstRect) {
        this(image, 0, dstRect.copy());
    }

    public TextureBrush(ImageBase image, int wrapMode, Rectangle2 dstRect) {
        this(image, wrapMode, new RectF(dstRect.getX(), dstRect.getY(), dstRect.getWidth(), dstRect.getHeight()));
    }

    public TextureBrush(ImageBase image, RectF dstRect, ImageAttributes imageAttr) {
        // Supplying image attributes switches the wrap mode to 4, which createContext handles
        // separately. Without attributes, mode 0 is used.
        this(image, imageAttr != null ? 4 : 0, dstRect.copy(), imageAttr);
    }

    public TextureBrush(ImageBase image, Rectangle2 dstRect, ImageAttributes imageAttr) {
        this(image, imageAttr != null ? 4 : 0, dstRect.copy(), imageAttr);
    }

    public TextureBrush(ImageBase bitmap, int wrapMode, RectF bounds) {
        this(bitmap, wrapMode, bounds, null);
    }

    private TextureBrush(ImageBase bitmap, int wrapMode, Rectangle2 bounds,
            ImageAttributes imageAttr) {
        this(bitmap, wrapMode, new RectF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()), imageAttr);
    }

    private TextureBrush(ImageBase bitmap, int wrapMode, RectF bounds, ImageAttributes imageAttr) {
        if (bitmap == null) {
            throw new ArgumentNullException("image");
        }
        if (bounds == null) {
            throw new ArgumentNullException("image");
        } else if (bounds.isEmpty() || !boundsOf(bitmap).contains(bounds)) {
            throw new OutOfMemoryException("Out of memory");
        }

        // The wrap mode is validated only after the image and bounds checks pass.
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        bounds.assignRect(this.bounds);

        // The source is cropped to the bounds once, at construction. Any ImageBase that is neither
        // Bitmap nor Metafile fails with IllegalArgumentException after all other checks pass.
        if (bitmap instanceof Bitmap) {
            sourceImage = ((Bitmap) bitmap).cropRegion(Rectangle2.fromRectangleF(bounds));
        } else if (bitmap instanceof Metafile) {
            sourceImage = createTextureImage((Metafile) bitmap, Rectangle2.fromRectangleF(bounds));
        } else {
            throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
        }

        this.wrapMode = wrapMode;
        this.imageAttributes = imageAttr;
    }

    private static RectF boundsOf(ImageBase bitmap) {
        if (bitmap == null) {
            throw new ArgumentNullException("image");
        }
        // For a Metafile, the size comes from its native AWT image, not from getWidth and
        // getHeight.
        if (bitmap instanceof Metafile) {
            Image image = ((Metafile) bitmap).getFrame().getImage();
            return new RectF(0, 0, image.getWidth(null), image.getHeight(null));
        } else {
            return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /**
     * Runs on every createPaint call, so wrapping, the TexturePaint and the color matrix are all
     * redone each time.
     */
    private void updatePaint() {
        BufferedImage bitmap = null;
        ImageBase wrappedSource = sourceImage;

        if (wrapMode != WrapMode.Tile) {
            // Wrapping uses this.bounds, the crop size, so the mirrored copies match the cropped
            // source.
            wrappedSource = wrapImage(sourceImage, wrapMode, bounds);
        }

        // The cast requires a BufferedImage. The anchor rectangle is one tile at the origin, so
        // the texture repeats every width by height user units.
        bitmap = (BufferedImage) wrappedSource.getFrame().getImage();
        texturePaint = new TexturePaint(bitmap, new Rectangle2D.Double(0,0, wrappedSource.getWidth(), wrappedSource.getHeight()));
        applyColorMatrix();
    }

    private void convertImage() {
        // The cast requires sourceImage to be a Bitmap. The source is replaced by a copy before
        // the paint is rebuilt.
        this.sourceImage = Bitmap.copyBitmap((Bitmap) sourceImage);

        updatePaint();
    }

    /**
     * Uses only the diagonal entries 00, 11, 22, 33 and the offset row 40 to 43; cross-channel
     * terms are ignored. Absolute values are taken, so negative entries act as positive ones.
     * Example: red 200 with scale 0.5 and offset 30 gives 100, then 130. Red 200 with scale 2
     * clamps to 255.
     */
    void applyColorMatrix() {
        ColorMatrix colorMatrix = null;
        ImageAttributes.Settings adjustment = null;

        // Returns with the image untouched if there are no attributes, no paint, no image, no
        // adjustment at index 1, or no matrix.
        if(imageAttributes == null)
            return;
        if(texturePaint == null)
            return;
        if(texturePaint.getImage() == null)
            return;

        adjustment = imageAttributes.getSettings(1);
        
        if(adjustment == null)
            return;
        
        colorMatrix = adjustment.colorMatrix;
        
        if(colorMatrix == null)
            return;
        
        BufferedImage bitmapImage;
        BufferedImage sourcePixels = texturePaint.getImage();
        bitmapImage = new BufferedImage(sourcePixels.getWidth(), sourcePixels.getHeight(), BufferedImage.TYPE_INT_ARGB);
        
        // Writes into a copy of the image held by texturePaint, and texturePaint is then rebuilt on
        // that copy. This makes width times height getRGB and setRGB calls.
        for (int iWidth = 0; iWidth < bitmapImage.getWidth(); iWidth ++)
        {
            for (int iHeight = 0; iHeight < bitmapImage.getHeight(); iHeight ++)
            {
                int pixel = sourcePixels.getRGB(iWidth, iHeight);
                int transparency = (pixel >> 24)  & 0xff;
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = (pixel >> 0) & 0xff;
                
                // Fixed at 1, so it never changes the products below.
                float alphaM = 1.0f;
                
                // Clamping is only at 255. Absolute values keep every channel nonnegative, and
                // offsets are added in 0 to 255 channel units.
                red = (int)((Math.abs(colorMatrix.getM00()* alphaM) *red)>255?255:(red* Math.abs(colorMatrix.getM00() * alphaM)));
                green = (int)((Math.abs(colorMatrix.getM11()* alphaM)*green)>255?255:(green* Math.abs(colorMatrix.getM11() * alphaM)));
                blue = (int)((Math.abs(colorMatrix.getM22()* alphaM)*blue)>255?255:(blue* Math.abs(colorMatrix.getM22() * alphaM)));
                transparency = (int)((Math.abs(colorMatrix.getM33()* alphaM)*transparency)>255?255:(transparency* Math.abs(colorMatrix.getM33() * alphaM)));
                red  = (int)((Math.abs(colorMatrix.getM40()* alphaM)+red)>255?255:(red+Math.abs(colorMatrix.getM40()* alphaM)));
                green = (int)((Math.abs(colorMatrix.getM41()* alphaM)+green)>255?255:(green+ Math.abs(colorMatrix.getM41()* alphaM)));
                blue =(int) ((Math.abs(colorMatrix.getM42()* alphaM)+blue)>255?255:(blue+Math.abs(colorMatrix.getM42()* alphaM)));
                transparency = (int)((Math.abs(colorMatrix.getM43()* alphaM)+transparency)>255?255:(transparency +Math.abs(colorMatrix.getM43()* alphaM)));
                
                // Repacked as ARGB, with each channel masked to 8 bits.
                bitmapImage.setRGB(iWidth, iHeight, ((transparency & 0xff) << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8) | ((blue & 0xff) << 0));
            }
        }
        texturePaint = new TexturePaint(bitmapImage, texturePaint.getAnchorRect());
    }
    /**
     * 'GetImageWrapped' Creates an image that corresponds to a wrapping mode.
     *
     * @param source The image from which texture will be made.
     * @param wrapMode Wrapping mode.
     * @param bounds Image bounds.
     * @return Texture image.
     */
    public static ImageBase wrapImage(ImageBase source, int wrapMode, RectF bounds) {
        // Mode 1 doubles the width, mode 2 the height, mode 3 both, and mirrored copies fill the
        // added space. A dimension of 1 is never doubled. Any other mode returns the source
        // itself, not a copy. Example: 30 by 20 bounds give 60 by 20 in mode 1 and 60 by 40 in
        // mode 3.
        Renderer graphics = null;
        ImageBase dest = null;
        int width = (int) bounds.getWidth();
        int height = (int) bounds.getHeight();

        switch (wrapMode) {
            case 1:
                if (width != 1) {
                    width *= 2;
                }
                dest = new Bitmap(width, height);
                graphics = Renderer.fromImage(dest);

                graphics.drawWithMatrix(source, new Matrix());
                // The matrix (-1,0,0,1,width,0) maps source x from 0..30 to 60..30 when the width
                // was doubled from 30, which fills the right half.
                if (width != 1) {
                    ((GraphicsContext) graphics).drawMatrix(source, new Matrix(-1, 0, 0, 1, width, 0), true);
                }
                break;
            case 2:
                if (height != 1) {
                    height *= 2;
                }
                dest = new Bitmap(width, height);
                graphics = Renderer.fromImage(dest);

                graphics.drawWithMatrix(source, new Matrix());
                if (height != 1) {
                    ((GraphicsContext) graphics).drawMatrix(source, new Matrix(1, 0, 0, -1, 0, height), true);
                }
                break;
            case 3:
                if (width != 1) {
                    width *= 2;
                }
                if (height != 1) {
                    height *= 2;
                }
                dest = new Bitmap(width, height);
                graphics = Renderer.fromImage(dest);

                ((GraphicsContext) graphics).drawWithMatrix(source, new Matrix());
                if (width != 1) {
                    ((GraphicsContext) graphics).drawMatrix(source, new Matrix(-1, 0, 0, 1, width, 0), true);
                }
                if (height != 1) {
                    ((GraphicsContext) graphics).drawMatrix(source, new Matrix(1, 0, 0, -1, 0, height), true);
                }
                // The far corner needs both flips, so it is drawn only when both dimensions were
                // doubled.
                if (width != 1 && height != 1) {
                    ((GraphicsContext) graphics).drawMatrix(source, new Matrix(-1, 0, 0, -1, width, height), true);
                }
                break;
            case 4:
                dest = source;
                break;

            default:
                dest = source;
                break;
        }

        return dest;
    }

    /**
     * @hidden
     * 
     */
    @Override
    public Paint createPaint() {
        // Throws if the brush is disposed, then rebuilds the paint from scratch.
        checkNotDisposed();
        updatePaint();
        return texturePaint;
    }

    RectF getBounds() {
        return bounds;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        // In mode 4, the device transform is combined with the brush transform when that transform
        // is invertible. The image is drawn into a new bitmap, and a fresh brush paints that
        // bitmap with an identity transform.
        if (getWrapMode() == WrapMode.Clamp) {
            if (getTransform().isInvertible()) {
                Matrix.combine(xform, this.getTransform().getTransform(), 1);
            }
            // The bitmap spans from the origin to the ceiling of the far corner, so user bounds
            // ending at 10.2, 5.5 give an 11 by 6 bitmap.
            Bitmap bitmap = new Bitmap((int) Math.ceil(userBounds.getMaxX()), (int) Math.ceil(userBounds.getMaxY()));
            Renderer gra = Renderer.fromImage(bitmap);
            gra.drawWithMatrix(getImage(), Matrix.fromTransform(xform));
            TextureBrush brush = new TextureBrush(bitmap, getWrapMode());

            PaintContext paintContext = brush.createPaint().createContext(cm, deviceBounds, userBounds,
                    new AffineTransform(), hints);
            return paintContext;
        } else {
            // Other modes first copy the source Bitmap; see convertImage for the cast this relies
            // on.
            convertImage();
            return super.createContext(cm, deviceBounds, userBounds, xform, hints);
        }
    }

    /**
     * 'ImageObject' Gets the image associated with this texture brush.
     */
    public ImageBase getImage() {
        checkNotDisposed();
        // Returns a deep clone, so callers cannot alter the texture source.
        return (ImageBase) sourceImage.deepClone();
    }

    /**
     * 'ReadTransformCopy' Read 'Transform'.
     */
    public Matrix getTransformCopy() {
        checkNotDisposed();
        // getTransform already returns a copy.
        return this.getTransform();
    }

    /**
     * 'WriteTransformCopy' Write 'Transform'.
     */
    public void setTransformCopy(Matrix transformCopy) {
        checkNotDisposed();
        this.setTransform2(transformCopy);
    }

    /**
     * 'WrapMode' Gets or sets a WrapMode enumeration that indicates the wrap mode for this TextureBrush object.
     *
     */
    public int getWrapMode() {
        checkNotDisposed();
        return wrapMode;
    }

    public void setWrapMode(int wrapMode) {
        checkNotDisposed();
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }
        this.wrapMode = wrapMode;
    }

    private void checkNotDisposed() {
        if (isDisposed()) {
            throw new ArgumentException("TextureBrush object already disposed.");
        }
    }

    /**
     * Performs deep clone of brush object.
     *
     * @return clone of brush
     */
    @Override
    public Object deepClone() {
        // copyTransformed gives the clone its own matrix, and the source image is deep-cloned.
        // texturePaint and imageAttributes stay shared with the original until the clone's next
        // createPaint rebuilds texturePaint.
        checkNotDisposed();
        TextureBrush clone = (TextureBrush) this.copyTransformed();
        if (this.sourceImage != null) {
            clone.sourceImage = (ImageBase) this.sourceImage.deepClone();
        }
        return clone;
    }

    /**
     * Updates this Brush to multiply the current transformation matrix by the specified matrix.
     *
     * @param matrix 3x2 transformation matrix
     */
    public void multiplyBy(Matrix matrix) {
        checkNotDisposed();
        super.multiplyTransform(matrix);
    }

    /**
     * Updates this Brush to multiply the current transformation matrix by the specified matrix. Specifies the order
     * for the multiplication.
     *
     * @param matrix The Matrix by which to multiply the current transformation matrix.
     * @param order The MatrixOrder enumeration that specifies, for matrix multiplication, whether matrix is the left
     * operand or the right operand.
     */
    public void concatenateBy(Matrix matrix, int order) {
        checkNotDisposed();
        super.concatenateTransform(matrix, order);
    }

    /**
     * Resets the transformation matrix of this Brush to identity.
     */
    public void resetAll() {
        checkNotDisposed();
        super.resetTransform();
    }

    /**
     * Updates this Brush to apply the specified clockwise rotation and prepends it to the object's transformation
     * matrix.
     *
     * @param angle The angle of rotation.
     */
    public void rotateBy(float angle) {
        checkNotDisposed();
        super.rotate(angle);
    }

    /**
     * Updates this Brush to apply the specified clockwise rotation and appends it to the object's transformation
     * matrix. Specifies the order for the rotation.
     *
     * @param angle The angle of rotation.
     * @param order Specifies the order for the rotation.
     */
    public void rotateBy(float angle, int order) {
        checkNotDisposed();
        super.rotate(angle, order);
    }

    /**
     * Updates this Brush to apply the specified scaling operation to the object's transformation matrix by prepending
     * the scaling matrix to the object's transformation matrix.
     *
     * @param tranlateX
     * @param translateY
     */
    public void translateBy(float tranlateX, float translateY) {
        checkNotDisposed();
        super.translate(tranlateX, translateY);
    }

    /**
     * Updates this Brush to apply the specified scaling operation to the object's transformation matrix by prepending
     * the scaling matrix to the object's transformation matrix.
     *
     * @param tranlateX
     * @param translateY
     * @param order
     */
    public void translateBy(float tranlateX, float translateY, int order) {
        checkNotDisposed();
        super.translate(tranlateX, translateY, order);
    }

    /**
     * Updates this Brush to apply the specified scaling operation to the object's transformation matrix by prepending
     * the scaling matrix to the object's transformation matrix.
     *
     * @param scaleX
     * @param scaleY
     */
    public void scaleBy(float scaleX, float scaleY) {
        checkNotDisposed();
        super.scale(scaleX, scaleY);
    }

    /**
     * Updates this Brush to apply the specified scaling operation to the object's transformation matrix by prepending
     * the scaling matrix to the object's transformation matrix.
     *
     * @param scaleX
     * @param scaleY
     * @param order
     */
    public void scaleBy(float scaleX, float scaleY, int order) {
        checkNotDisposed();
        super.scale(scaleX, scaleY, order);
    }

    /**
     * Releases all resources used by the TextureBrush.
     *
     */
    @Override
    public void dispose() {
        // Skips the disposed check, so a second dispose has no further effect. After this, every
        // public accessor throws ArgumentException through checkNotDisposed.
        texturePaint = null;
        sourceImage = null;
        this.markDisposed();
    }

    // Saves the renderer's settings and resets them for texture drawing; restoreState puts them back.
    public void saveState(Renderer canvas) {
        // Pair each call with restoreState on the same renderer. A second saveState before
        // restoring overwrites the saved values with the already-reset ones.
        savedInterpolationMode = canvas.getInterpolationMode();
        savedCompositingMode = canvas.getCompositingMode();
        savedCompositingQuality = canvas.getCompositingQuality();
        savedPixelOffsetMode = canvas.getPixelOffsetMode();
        savedSmoothingMode = canvas.getSmoothingMode();
        canvas.setInterpolationMode(3);
        canvas.setCompositingMode(0);
        canvas.setCompositingQuality(0);
        canvas.setPixelOffsetMode(0);
        canvas.setSmoothingMode(0);
    }

    public void restoreState(Renderer canvas) {
        canvas.setInterpolationMode(savedInterpolationMode);
        canvas.setCompositingMode(savedCompositingMode);
        canvas.setCompositingQuality(savedCompositingQuality);
        canvas.setPixelOffsetMode(savedPixelOffsetMode);
        canvas.setSmoothingMode(savedSmoothingMode);
    }

    private Bitmap createTextureImage(Metafile sourceImage, Rectangle2 bounds) {
        // The Metafile's native image must be a BufferedImage. The result is a Bitmap that uses
        // the FontMath DPI on both axes.
        BufferedImage dst = ImageFactory.crop((BufferedImage) sourceImage.getFrame().getImage(), bounds.getX(), bounds.getY(),
                bounds.getWidth(), bounds.getHeight());
        ImageFrame textureImage = new ImageFrame(dst, null,
                ImageFormat.getMemoryBmp(), FontMath.getDpi(),
                FontMath.getDpi(), Compression.defaultKind());
        return new Bitmap(textureImage);
    }

    /** The part of the image the brush tiles, in image pixels. */
    public RectF getBoundsRect() {
        return bounds.copy();
    }
}
