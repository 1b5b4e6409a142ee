/*
 * Static holder for shared resources. getDefaultFont creates its ResourceManager on the first call
 * and reuses it afterwards. The image provider is a plain static field set and read through its
 * accessors. loadLogoImage reads an image resource through the system class loader; on IOException
 * it records the message as a warning and returns null.
 */
package com.aspose.note;

import com.aspose.note.internal.Services;
import com.aspose.note.internal.convert.ObjectExtensions;
import com.aspose.note.internal.Casts;

import java.io.IOException;

import javax.imageio.ImageIO;

class Resources {
    private static com.aspose.note.internal.localization.ResourceManager defaultFont;
    private static com.aspose.note.internal.Resources.CultureInfo imageProvider;

    static com.aspose.note.internal.localization.ResourceManager getDefaultFont() {
        if (ObjectExtensions.referenceEquals(defaultFont, null))
            defaultFont = new com.aspose.note.internal.localization.ResourceManager(LicenseHelperEval.decode(new byte[]{}), Casts.typeOf(com.aspose.note.Resources.class).getTypeHandle());
        return defaultFont;
    }

    static com.aspose.note.internal.Resources.CultureInfo getImageProvider() {
        return imageProvider;
    }

    static void setImageProvider(com.aspose.note.internal.Resources.CultureInfo value) {
        imageProvider = value;
    }

    static com.aspose.note.internal.font3.Bitmap loadLogoImage() {
        try {
            return com.aspose.note.internal.font3.Bitmap.fromBufferedImage(ImageIO.read(ClassLoader.getSystemResource(LicenseHelperEval.decode(new byte[]{}))));
        } catch (IOException ex) {
            // The warning wraps only the message in a new Exception, not the original exception.
            Services.getTimeSource().getWarnings().add(new Exception(ex.getMessage()));
            return null;
        }
    }
}
