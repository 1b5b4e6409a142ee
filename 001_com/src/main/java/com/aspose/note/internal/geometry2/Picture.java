/*
 * Holds an image as encoded bytes with a position, a size, and an optional margins effect, color
 * range options and style key. render picks a path by the code ImageUtils.detectFormat returns.
 * Some codes return the picture itself. Codes 1 and 2 are built into a shape through ShapeCache
 * and passed to the visitor. Any other code yields a copy with default data. applyMask builds a
 * new PNG picture whose alpha is taken from a rendered mask and the source's pixels.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.foundation.StreamHelper;
import com.aspose.note.internal.rendering.PageRenderer;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.ImageUtils;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.interop.Marshal;
import com.aspose.note.internal.metafile.RenderFlags;
import com.aspose.note.internal.metafile.ShapeCache;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.system.drawing.ImageFormat;

public class Picture extends GeometryNode implements Cloneable {

    private PointF position = PointF.EMPTY.copy();

    private LayoutSize size = LayoutSize.EMPTY.copy();

    private byte[] data;

    private Margins effect;

    private StyleKey key;

    private ColorRange options = null;

    public final static float MAX_SIZE = 32767f;

    public Picture(PointF position, LayoutSize size, byte[] data) {
        this(position.copy(), size.copy(), data, null);
    }

    public Picture(PointF position, LayoutSize size, byte[] data, Margins effect, ColorRange options) {
        this(position.copy(), size.copy(), data, effect);

        this.options = options;
    }

    /**
     * position and size are never reassigned; they receive values through copyTo into the
     * instances made at field initialisation, while data and effect are kept by reference.
     */
    public Picture(PointF position, LayoutSize size, byte[] data, Margins effect) {
        position.copyTo(this.position);
        size.copyTo(this.size);
        this.effect = effect;
        this.data = data;
    }

    /**
     * Object.clone copies references, so the copy shares position, size, key, options and
     * attributes with the original. Only data and effect are replaced.
     */
    public static Picture duplicate(Picture picture) {
        Picture copy = picture.cloneInstance();

        copy.setData(StreamHelper.defaultData());
        copy.setEffect(null);

        return copy;
    }

    /**
     * Desaturates the source and draws a frame of the image's size, stroked with the mask, into a
     * new bitmap. It then clears a bitmap pixel's alpha from the first byte of the matching 3-byte
     * source pixel: where that byte is 0 by default, or where it is non-zero when invert is set.
     */
    public static Picture applyMask(Picture source, PaintBase mask, boolean invert) {
        ImageWrapper img = new ImageWrapper(source.data);
        img.applyDesaturate();

        // 2498570 is the 32 bpp ARGB pixel format
        Bitmap ssImage = new Bitmap(img.getWidth(), img.getHeight(), 2498570);

        try {
            Renderer renderer = Renderer.fromImage(ssImage);

            try {
                PathGroup frame = PathGroup.fromRect(new RectF(PointF.EMPTY.copy(), new LayoutSize(img.getWidth(), img.getHeight())));
                frame.setPen(mask);

                PageRenderer pageRenderer = new PageRenderer();
                pageRenderer.render(frame, renderer);

                LockedBitmapData data = ssImage.lockBits(new Rectangle2(0, 0, ssImage.getWidth(), ssImage.getHeight()), 3, 2498570);

                // The whole locked buffer, stride times height, is copied out and later written
                // back in one piece.
                int size = data.getStride() * data.getHeight();

                byte[] bmp = new byte[size];
                Marshal.copyToArray(data.getScan0(), bmp, 0, size);

                byte[] mmp = img.toPixelData(false, false).getBytes();

                // alpha byte of the first 32 bpp pixel
                int ix = 3;

                if (invert) {
                    // Example: source bytes 0,0,0,9,9,9 with invert false clear only the alpha at
                    // index 3. With invert true, only the alpha at index 7 is cleared.
                    for (int i = 0; i < mmp.length; i += 3) {

                        if (mmp[i] != 0) {
                            bmp[ix] = 0;
                        }

                        ix += 4;
                    }
                } else {
                    for (int i = 0; i < mmp.length; i += 3) {

                        if (mmp[i] == 0) {
                            bmp[ix] = 0;
                        }

                        ix += 4;
                    }
                }

                // The changed bytes must be copied back before unlockBits, or the saved PNG would
                // not carry the new alpha.
                Marshal.copyFromArray(bmp, 0, data.getScan0(), size);

                ssImage.unlockBits(data);

                MemoryStream stream = new MemoryStream();

                try {
                    ssImage.save(stream, ImageFormat.getPng());
                    // The new picture copies the source's position and size but shares its effect
                    // and options objects.
                    return new Picture(source.getPosition().copy(), source.getSize().copy(), stream.toArray(), source.getEffect(), source.getOptions());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } finally {
                if (renderer != null) {
                    renderer.dispose();
                }
            }
        } finally {
            if (ssImage != null) {
                ssImage.dispose();
            }
        }
    }

    public static Picture loadFromString(PointF position, LayoutSize size, String text) {
        // The stream is closed in the finally block even when reading throws.
        StreamHandle stream = new StreamHandle(text, 3, 1);

        try {
            byte[] content = StreamHelper.readAllBytes(stream);
            return new Picture(position.copy(), size.copy(), content);
        } finally {
            stream.close();
        }
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPicture(this);
    }

    public Picture render(NodeVisitor visitor, ShapeCache shapes, boolean constrain, boolean incremental) {

        // The first group returns this same instance, so callers that change the result also
        // change this picture.
        switch (getFormat()) {

            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return this;

            case 1:
            case 2:
                return renderInternal(incremental, shapes, constrain, visitor);

            default:
                return duplicate(this);
        }
    }

    /**
     * Returns null whether the shape is built or buildShape or scaling throws. A null from render
     * therefore does not show whether the visitor received anything.
     */
    private Picture renderInternal(boolean incremental, ShapeCache shapes, boolean constrain, NodeVisitor visitor) {
        RenderFlags flags = new RenderFlags();
        GroupNode shape;

        try {
            shape = shapes.buildShape(this, flags);

            if (constrain)
                scaleToFit(shape);
        } catch (com.aspose.note.system.exceptions.Exception e) {
            return null;
        }

        shape.accept(visitor);
        return null;
    }

    private Picture copyReencoded() {
        try {
            Picture copy = cloneInstance();
            copy.setData(ImageUtils.reencode(getData()));
            return copy;
        } catch (com.aspose.note.system.exceptions.Exception e) {
            return null;
        }
    }

    private Picture cloneInstance() {
        return (Picture) cloneObject();
    }

    /**
     * Factors below 1 shrink the shape's geometry, then its transform is scaled by the inverse.
     * Example: an extent of 65532 gives scale 32766/65532 = 0.5, so the geometry is halved and the
     * transform scales by 2.
     */
    private static void scaleToFit(GroupNode shape) {
        float scale = computeScale(shape);

        if (scale >= 1f)
            return;

        Scaler scaler = new Scaler();
        scaler.setEnabled(true);
        scaler.scale(shape, scale);

        if (shape.getTransform() == null)
            shape.setTransform(new Matrix());

        shape.getTransform().scale(1f / scale, 1f / scale, 0);
    }

    private static float computeScale(GroupNode shape) {
        BoundsMeasurer measurer = new BoundsMeasurer();
        measurer.measure((GeometryNode) shape);

        if (!measurer.hasBounds())
            return 1f;

        // The larger absolute extent decides the factor. Returning MAX_SIZE - 1 over that extent
        // lands the scaled extent just under the limit.
        float relation = IntMath.max(IntMath.abs(measurer.getWidth()), IntMath.abs(measurer.getHeight()));

        if (relation < MAX_SIZE)
            return 1f;

        return (MAX_SIZE - 1f) / relation;
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF position) {
        position.copyTo(this.position);
    }

    public LayoutSize getSize() {
        return size;
    }

    public void setSize(LayoutSize size) {
        size.copyTo(this.size);
    }

    public RectF getBounds() {
        return new RectF(position.copy(), size.copy());
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The format is detected from the bytes on every call; nothing is cached.
     */
    public int getFormat() {
        return ImageUtils.detectFormat(data);
    }

    public Margins getEffect() {
        return effect;
    }

    public void setEffect(Margins effect) {
        this.effect = effect;
    }

    /** The picture's style (its key). */
    public StyleKey getStyle() {
        return getKey();
    }

    public StyleKey getKey() {
        return key;
    }

    public void setKey(StyleKey key) {
        this.key = key;
    }

    public ColorRange getOptions() {
        return options;
    }

    public void setOptions(ColorRange options) {
        this.options = options;
    }

    /**
     * Picture implements Cloneable, so clone does not throw here, and the checked exception is
     * only rewrapped.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
