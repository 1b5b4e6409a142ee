/*
 * Holds PNG output options, chiefly a quality from 1 to 100 and a scale derived from it, plus
 * threshold, stride, title, bounds, clip bounds, color map and filter. Scale has no setter and
 * changes only through setQuality, which keeps the two in step; the default constructor sets
 * quality 75, giving scale 50.
 */
package com.aspose.note.internal.imageoptions;

public class PngOptions extends com.aspose.note.internal.imageproc.ImageOptionsBase {
    private int scale;
    private int quality;
    private int threshold = 0;
    private com.aspose.note.internal.imagesource.ImageSourceOptions bounds;
    private com.aspose.note.internal.imagesource.ImageSourceOptions clipBounds;
    private int stride = 1;
    private String title;
    private com.aspose.note.internal.jpeg2.IccProfile colorMap;
    private com.aspose.note.internal.jpeg2.JfifHeader filter;

    public PngOptions() {
        this.setQuality(75);
    }

    /**
     * Copies references, so the copy shares the source's bounds, clip bounds, color map and filter
     * objects; quality and scale are copied as they stand, not recomputed.
     */
    public PngOptions(PngOptions source) {
        super(source);
        this.quality = source.quality;
        this.scale = source.scale;
        this.threshold = source.threshold;
        this.bounds = source.bounds;
        this.clipBounds = source.clipBounds;
        this.stride = source.stride;
        this.title = source.title;
        this.colorMap = source.colorMap;
        this.filter = source.filter;
    }

    public com.aspose.note.internal.jpeg2.JfifHeader getFilter() {
        return this.filter;
    }

    public void setFilter(com.aspose.note.internal.jpeg2.JfifHeader value) {
        this.filter = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public com.aspose.note.internal.jpeg2.IccProfile getColorMap() {
        return this.colorMap;
    }

    /**
     * Stores into the field that getColorMap returns.
     */
    public void setColorProfile(com.aspose.note.internal.jpeg2.IccProfile value) {
        this.colorMap = value;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setThreshold(int value) {
        this.threshold = value;
    }

    public int getStride() {
        return this.stride;
    }

    public void setStride(int value) {
        this.stride = value;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int value) {
        // Values outside 1..100 throw before anything changes, so quality and scale keep their
        // previous values.
        if (value <= 100 && value >= 1) {
            this.quality = value;
            this.scale = PngOptions.computeScale(value);
        } else {
            throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }
    }

    public int getScale() {
        return this.scale;
    }

    public com.aspose.note.internal.imagesource.ImageSourceOptions getBounds() {
        return this.bounds;
    }

    public void setBounds(com.aspose.note.internal.imagesource.ImageSourceOptions value) {
        this.bounds = value;
    }

    public com.aspose.note.internal.imagesource.ImageSourceOptions getClipBounds() {
        return this.clipBounds;
    }

    public void setClipBounds(com.aspose.note.internal.imagesource.ImageSourceOptions value) {
        this.clipBounds = value;
    }

    private static int computeScale(int quality) {
        // Clamping to 1..100 keeps 5000 / quality from dividing by zero.
        if (quality <= 0) {
            quality = 1;
        }

        if (quality > 100) {
            quality = 100;
        }

        // Below 50 the scale is 5000 / quality with integer division, otherwise 200 - 2 * quality:
        // 1 gives 5000, 25 gives 200, 30 gives 166, 50 gives 100, 75 gives 50, 100 gives 0.
        return (quality < 50 ? 5000 / quality : 200 - quality * 2);
    }
}
