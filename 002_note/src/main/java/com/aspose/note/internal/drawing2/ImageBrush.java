/*
 * Describes a brush filled from raw image bytes, paint type 2, adding an optional color array, an
 * opacity that starts at 1 and a rectangle of the image to use. The constructor gives it a fresh
 * Matrix and a wrap mode, 0 unless given; the image-named methods are aliases for the plain
 * accessors.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;

public class ImageBrush extends TextureBrush {

    private Color2[] colors;
    private byte[] data;
    private RectF transform;

    public ImageBrush(byte[] data) {
        this(data, 0);
    }

    public ImageBrush(byte[] data, int wrapMode) {
        super(2);

        // A private copy of EMPTY, since setTransform writes into this object in place.
        transform = RectF.EMPTY.copy();

        setData(data);

        setMatrix(new Matrix());
        setWrapMode(wrapMode);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public Color2[] getColors() {
        return colors;
    }

    public void setColors(Color2[] value) {
        colors = value;
    }

    public RectF getTransform() {
        return transform;
    }

    public void setTransform(RectF value) {
        // Copies the fields into the held rectangle instead of keeping the caller's object; a null
        // value fails here.
        value.copyTo(transform);
    }

    private float opacity = 1f;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float value) {
        opacity = value;
    }

    public byte[] getImageData() {
        return getData();
    }

    /** The part of the image the brush uses. */
    public void setImageArea(RectF value) {
        setTransform(value);
    }

    public void setColorMap(Color2[] value) {
        setColors(value);
    }
}
