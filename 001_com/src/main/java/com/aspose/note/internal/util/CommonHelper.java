package com.aspose.note.internal.util;

import com.aspose.note.internal.drawing.Color2;

import java.io.File;

/**
 * Helpers of the HTML export: directory creation and CSS color text.
 */
public class CommonHelper {
    protected CommonHelper() {
    }

    /** Creates the directories above the path when they do not exist. */
    public static void ensureParentDirectory(String path) {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        // mkdirs returns false when another thread created the directory meanwhile, so the
        // directory is checked again.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new com.aspose.note.system.exceptions.IO.IOException("Could not create directory " + parent);
        }
    }

    /** "#RRGGBB" for an opaque color, "rgba(r, g, b, a)" with alpha 0..1 otherwise. */
    public static String colorToString(Color2 color) {
        if (color.getAlpha() == 255) {
            // Upper-case hex, two digits per component.
            return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
        }
        // Alpha is the fraction of 255; alpha 128 gives 128/255 ≈ 0.502.
        return "rgba(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ", "
                + com.aspose.note.internal.convert.StringHelper.valueOf(color.getAlpha() / 255.0) + ")";
    }
}
