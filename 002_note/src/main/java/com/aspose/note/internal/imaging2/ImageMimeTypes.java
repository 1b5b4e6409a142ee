/*
 * Translates an integer image type code into a MIME type or a file extension through two switches
 * over the same codes, 0 to 6. Codes 5 and 6 share the SVG MIME type but differ in extension, .svg
 * versus .svgz. Any other code makes either method throw InvalidOperationException, so neither
 * returns null.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.system.exceptions.InvalidOperationException;

public class ImageMimeTypes {
    public static final String MIME_PNG = "image/png";
    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_BMP = "image/bmp";
    public static final String MIME_TIFF = "image/tiff";
    public static final String MIME_SVG = "image/svg+xml";
    public static final String EXT_PNG = ".png";
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_GIF = ".gif";
    public static final String EXT_BMP = ".bmp";
    public static final String EXT_TIFF = ".tiff";
    public static final String EXT_SVG = ".svg";
    public static final String EXT_SVGZ = ".svgz";

    /**
     * Every listed case returns, so reaching the throw below means the code was not listed.
     */
    public static String getMimeType(int imageType)
    {
        switch (imageType)
        {
            case 0:
                return MIME_JPEG;
            case 1:
                return MIME_PNG;
            case 2:
                return MIME_BMP;
            case 3:
                return MIME_GIF;
            case 4:
                return MIME_TIFF;
            case 5:
            case 6:
                return MIME_SVG;
        }
        throw new InvalidOperationException("Unknown image type");
    }

    public static String getExtension(int imageType)
    {
        switch (imageType)
        {
            case 0:
                return EXT_JPG;
            case 1:
                return EXT_PNG;
            case 2:
                return EXT_BMP;
            case 3:
                return EXT_GIF;
            case 4:
                return EXT_TIFF;
            case 5:
                return EXT_SVG;
            case 6:
                return EXT_SVGZ;
        }
        throw new InvalidOperationException("Unknown image type");
    }

}
