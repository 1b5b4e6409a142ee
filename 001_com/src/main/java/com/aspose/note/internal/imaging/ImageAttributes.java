package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.system.Disposable;

/**
 * How the colours of an image are changed when it is drawn: colour matrix, threshold, colour key
 * and remap table, kept per kind of object (0 default, 1 bitmap, 2 brush, 3 pen, 4 text). A kind
 * without a setting of its own uses the default one.
 */
public class ImageAttributes implements Disposable {
    /** The colour adjustments of one kind of object. */
    public static final class Settings {
        public ColorMatrix colorMatrix;
        /** Used instead of colorMatrix for grey pixels when matrixFlags is 2. */
        public ColorMatrix grayMatrix;
        /** 0 every pixel, 1 grey pixels are skipped, 2 grey pixels use grayMatrix. */
        public int matrixFlags;
        public float thresholdValue;
        public Color2 lowColorKey = Color2.EMPTY.copy();
        public Color2 highColorKey = Color2.EMPTY.copy();
        /** Pairs of old and new colours. */
        public Color2[][] remapTable;
    }

    /**
     * One entry per kind, indexed 0 to 4; getSettings throws for any other kind.
     */
    private final Settings[] settings = new Settings[5];

    /** How an image smaller than the area it is drawn into is repeated; 4 (clamp) draws it once. */
    public int wrapMode = 4;
    /** With clamping, the colour the rest of the area is filled with; null leaves it untouched. */
    public Color2 clampColor;

    public ImageAttributes() {
        // Every kind starts with settings of its own, so getSettings never returns null.
        for (int i = 0; i < settings.length; i++) {
            settings[i] = new Settings();
        }
    }

    /** The settings of a kind of object (0 default ... 4 text). */
    public Settings getSettings(int type) {
        return settings[type];
    }

    /** Sets the default colour matrix. */
    public void setColorMatrix(ColorMatrix matrix) {
        settings[0].colorMatrix = matrix;
        // Resetting the flags makes the new matrix apply to every pixel, dropping any earlier
        // grey-pixel rule.
        settings[0].matrixFlags = 0;
    }

    /** Sets the default threshold: channels below it become 0, the others full. */
    public void setThreshold(float threshold) {
        // Only the default kind (0) changes; the settings of the other kinds are kept.
        settings[0].thresholdValue = threshold;
    }

    /** Sets the default colour key: pixels between the two ARGB colours become transparent. */
    public void setColorKey(int low, int high) {
        settings[0].lowColorKey = Color2.fromArgb(low);
        settings[0].highColorKey = Color2.fromArgb(high);
    }

    @Override
    public void dispose() {
        // Nothing is released: every kind is reset to fresh settings, so the object stays usable.
        for (int i = 0; i < settings.length; i++) {
            settings[i] = new Settings();
        }
    }
}
