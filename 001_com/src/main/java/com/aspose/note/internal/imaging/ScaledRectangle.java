package com.aspose.note.internal.imaging;

import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.internal.foundation.UnitConverter;

/** Rectangle with properly scaled width and height.
 * Width and height are considered to be in pixels with attached dpi values allowing to convert them to points or emu. */
public class ScaledRectangle {
    /**
     * Zero dpi triggers the constructor fallback, so the empty rectangle reports 96 dpi on both
     * axes and isDefaultDpi returns true.
     */
    public static ScaledRectangle empty(){
        return new ScaledRectangle(0, 0, 0, 0, 0.0, 0.0);
    }

    public static ScaledRectangle fromDpi(int w, int h, double hDpi, double vDpi){
        return new ScaledRectangle(0, 0, w,  h, hDpi, vDpi);
    }

    /**
     * Edges become a size: l=10, r=50 gives origin 10 and width 40. If r is less than l, the width
     * is negative.
     */
    public static ScaledRectangle fromBounds(int l, int t, int r, int b, double hDpi, double vDpi){
        return new ScaledRectangle(l, t, r-l, b-t, hDpi, vDpi);
    }

    /**
     * A zero pixels-per-meter value leaves that axis at 0.0, which makes the constructor replace
     * both axes with the default.
     */
    public static ScaledRectangle fromPixels(int l, int t, int r,  int b, int pixelsPerMeterX, int pixelsPerMeterY){
        int w = r - l;
        int h = b - t;
        double dpix = 0.0;
        double dpiy = 0.0;
        if (pixelsPerMeterX != 0)
            dpix = w / UnitConverter.emuToInches(pixelsPerMeterX);
        if (pixelsPerMeterY != 0)
            dpiy = h / UnitConverter.emuToInches(pixelsPerMeterY);
        return new ScaledRectangle(l, t, w, h, dpix, dpiy);
    }

    private final int originX;
    private final int originY;
    private final int width;
    private final int height;

    private double dpiX;
    private double dpiY;
    private boolean defaultDpi;

    private ScaledRectangle(int originX, int originY, int w, int h, double dpiX, double dpiY){
        this.originX = originX;
        this.originY = originY;
        width = w;
        height = h;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        // A zero on either axis resets both axes to 96 and marks the dpi as default, so a
        // half-known resolution is never mixed with a real one.
        if(dpiX == 0.0 || dpiY == 0.0){
            defaultDpi = true;
            this.dpiX = 96;
            this.dpiY = 96;
        }
    }

    /** Rectangle left edge. */
    public int getOriginX(){
        return originX;
    }

    /** Rectangle top edge. */
    public int getOriginY(){
        return originY;
    }

    /** Rectangle right edge. */
    public int getRight(){
        // Derived from the stored width, so a negative width gives a right edge left of the
        // origin.
        return getOriginX() + getWidth();
    }

    /** Rectangle bottom edge. */
    public int getBottom(){
        return getOriginY() + getHeight();
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public double getDpiX(){
        return dpiX;
    }

    public double getDpiY(){
        return dpiY;
    }

    public boolean isDefaultDpi(){
        return defaultDpi;
    }

    public double getWidthInUnits(){
        return UnitConverter.pixelsToPoints(width, dpiX);
    }

    public double getHeightInUnits(){
        return UnitConverter.pixelsToPoints(height, dpiY);
    }

    /** Returns the value of width in points converted to EMUs. */
    public int getRoundedWidth(){
        return UnitConverter.pointsToRoundedEmu(getWidthInUnits());
    }

    /** Returns the value of height in points converted to EMUs. */
    public int getRoundedHeight(){
        return UnitConverter.pointsToRoundedEmu(getHeightInUnits());
    }

    /** Returns the value of width in twips. */
    public int getScaledWidth(){
        return UnitConverter.pixelsToRoundedTwips(getWidth(), getDpiX());
    }

    /** Returns the value of height in twips. */
    public int getScaledHeight(){
        return UnitConverter.pixelsToRoundedTwips(getHeight(), getDpiY());
    }

    /**
     * Keeps only the pixel size; the origin and dpi are dropped.
     */
    public Size toSize(){
        return new Size(width, height);
    }

}
