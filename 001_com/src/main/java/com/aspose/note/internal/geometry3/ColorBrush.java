package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.TransformablePaint;

import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A hatch brush: an 8x8 pattern of the hatch style in the foreground colour over the background
 * colour. Styles: 0 horizontal, 1 vertical, 2 forward diagonal, 3 backward diagonal, 4 cross,
 * 5 diagonal cross; other styles give a 50 percent checker.
 */
public class ColorBrush extends TransformablePaint {
    private final int hatchStyle;
    private final Color2 foregroundColor;
    private final Color2 backgroundColor;

    public ColorBrush(int hatchStyle, Color2 foregroundColor, Color2 backgroundColor) {
        this.hatchStyle = hatchStyle;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public int getHatchStyle() {
        return hatchStyle;
    }

    public Color2 getForegroundColor() {
        return foregroundColor;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    /** The colour a single-colour output uses for this brush: the foreground. */
    public Color2 getColor() {
        return foregroundColor;
    }

    private BufferedImage tile() {
        BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        int fore = foregroundColor.toArgb();
        // An empty background becomes ARGB 0, which is fully transparent, so the surface shows
        // between the hatch lines.
        int back = backgroundColor.isEmpty() ? 0 : backgroundColor.toArgb();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                boolean on;
                switch (hatchStyle) {
                    // Lines sit on row 0 or column 0 of the 8-pixel tile, so when tiled they
                    // repeat every 8 pixels.
                    case 0: on = y == 0; break;
                    case 1: on = x == 0; break;
                    case 2: on = x == y; break;
                    // x == 7 - y runs from the top-right to the bottom-left corner, so
                    // neighbouring tiles join into one continuous backward diagonal.
                    case 3: on = x == 7 - y; break;
                    case 4: on = x == 0 || y == 0; break;
                    case 5: on = x == y || x == 7 - y; break;
                    // Unknown styles give a checker: a pixel is on when its x and y add up to an
                    // even number.
                    default: on = (x + y) % 2 == 0; break;
                }
                tile.setRGB(x, y, on ? fore : back);
            }
        }
        return tile;
    }

    /** The pattern tile as a bitmap. */
    public ImageBase getTextureImage() {
        return Bitmap.fromBufferedImage(tile());
    }

    @Override
    protected Paint createPaint() {
        // The anchor is the tile's own size, so one tile pixel covers one user-space unit and the
        // pattern starts at the origin.
        return new TexturePaint(tile(), new Rectangle(0, 0, 8, 8));
    }

    @Override
    public Object deepClone() {
        // The clone takes copy() of each colour and the same transform; its tile is built again
        // from these values.
        ColorBrush clone = new ColorBrush(hatchStyle, foregroundColor.copy(), backgroundColor.copy());
        clone.setTransform2(getTransform());
        return clone;
    }
}
