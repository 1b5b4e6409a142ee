package com.aspose.note.internal.drawing;

/**
 * A fill with an encoded image: the image bytes, the transform that places the image, the wrap
 * mode (4 clamp: no tiling), the opacity and an optional colour map.
 */
public class ImagePaint extends PaintBase {
    private final byte[] imageData;
    private Matrix transform = new Matrix();
    private int wrapMode;
    private float opacity = 1f;
    /**
     * Starts as a new empty RectF. setBounds stores the given object itself.
     */
    private RectF bounds = new RectF();
    private Color2[] colors;

    public ImagePaint(byte[] imageData) {
        super(2);
        // The array is kept, not copied. getImageData and getImage both return this same array, so
        // changes to it show through.
        this.imageData = imageData;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public byte[] getImage() {
        return imageData;
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        // The matrix is stored by reference, so changes made to it afterwards affect this paint.
        transform = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float value) {
        opacity = value;
    }

    /** The part of the image the paint uses. */
    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF value) {
        bounds = value;
    }

    public Color2[] getColors() {
        return colors;
    }

    public void setColors(Color2[] value) {
        colors = value;
    }
}
