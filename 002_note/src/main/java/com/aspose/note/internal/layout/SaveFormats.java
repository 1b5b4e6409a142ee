/*
 * Maps file extensions to integer save format codes and back. getFormatFromExtension checks the
 * extensions in a fixed order and throws for anything unmatched. getExtensionFromFormat returns
 * one canonical extension per code, so a round trip normalises the name: ".tif" gives 5 and comes
 * back as ".tiff", and ".jfif" gives 3 and comes back as ".jpg". Format 7 has two extensions, and
 * getSaveExtension chooses ".onetoc2" while getExtensionFromFormat chooses ".one".
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.globalization.Cultures;
import com.aspose.note.internal.runtime.StringExtensions;

public class SaveFormats {

    public static int getFormatFromExtension(String extension) {

        // Every comparison passes mode (short)1 to equalsWithComparison. The first match wins, and
        // codes 1 to 8 are each produced by exactly one branch.
        if (StringExtensions.equalsWithComparison(extension, ".png",(short)1) == true) {
            return 1;
        }
        if (StringExtensions.equalsWithComparison(extension, ".pdf",(short)1) == true) {
            return 6;
        }
        if (StringExtensions.equalsWithComparison(extension, ".bmp",(short)1) == true || StringExtensions.equalsWithComparison(extension, ".dib",(short)1)
                == true) {
            return 2;
        }
        if (StringExtensions.equalsWithComparison(extension, ".gif",(short)1) == true) {
            return 4;
        }
        if (StringExtensions.equalsWithComparison(extension, ".tiff",(short)1) == true || StringExtensions.equalsWithComparison(extension, ".tif",(short)1)
                == true) {
            return 5;
        }
        String[] jpgExtensions = new String[] { ".jpg", ".jpeg", ".jpe", ".jif", ".jfif", ".jfi" };
        for (String ext : jpgExtensions) {
            // Here the candidate extension is the first argument and the input is the second, the
            // reverse of the other checks.
            if (StringExtensions.equalsWithComparison(ext, extension,(short)1) == true) {
                return 3;
            }
        }

        if (StringExtensions.equalsWithComparison(extension, ".one",(short)1) == true || StringExtensions.equalsWithComparison(extension, ".onetoc2",(short)1)
                == true) {
            return 7;
        }

        if (StringExtensions.equalsWithComparison(extension, ".html",(short)1) == true || StringExtensions.equalsWithComparison(extension, ".htm",(short)1)
                == true) {
            return 8;
        }

        // The unmatched input itself is passed to the exception factory.
        throw ExceptionFactory.newUnsupportedSaveFormat(extension);
    }

    public static String getExtensionFromFormat(int format) {
        switch (format) {
            case 1:
                return ".png";
            case 6:
                return ".pdf";
            case 2:
                return ".bmp";
            case 4:
                return ".gif";
            case 5:
                return ".tiff";
            case 3:
                return ".jpg";
            case 7:
                return ".one";
            case 8:
                return ".html";
            default:
                // The default branch formats a message with the default culture and passes that
                // message, not the raw code, to the same factory used by getFormatFromExtension.
                throw ExceptionFactory.newUnsupportedSaveFormat(
                        StringExtensions.formatWithProvider(Cultures.getDefault(), "Unsupported save format: {0}.",
                                new Object[]{Casts.toDisplayString(Integer.valueOf(format))}));
        }
    }

    public static String getSaveExtension(int format) {
        // Only format 7 differs from getExtensionFromFormat; every other code, including
        // unsupported ones that throw, is passed straight through.
        switch (format) {
            case 7:
                return ".onetoc2";
            default:
                return getExtensionFromFormat(format);

        }
    }

    /**
     * The extension a document (section) is saved with: ".one" for format 7.
     */
    public static String getDocumentExtension(int format) {
        return getExtensionFromFormat(format);
    }

    /**
     * The extension a notebook is saved with: ".onetoc2" for format 7.
     */
    public static String getNotebookExtension(int format) {
        return getSaveExtension(format);
    }
}
