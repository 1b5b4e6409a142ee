/*
 * Provides fixed version strings and product text, and parses the release date text into a Buffer
 * on each call.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.core.Buffer;

public class VersionInfo {
    public static final String MAJOR_VERSION = "24";
    public static final String MINOR_VERSION = "12";
    /**
     * Joins the major and minor parts with a dot, and FULL_VERSION appends two zero parts to that.
     */
    public static final String MAJOR_MINOR_VERSION = MAJOR_VERSION + "." + MINOR_VERSION;
    public static final String FULL_VERSION = MAJOR_MINOR_VERSION + ".0.0";
    private static String RELEASE_DATE = "2025.06.06";
    private static String PRODUCT_TITLE = "Acme.Pages Toolkit";
    private static String PLATFORM_NAME = "Java";
    private static String PRODUCT_NAME = "Acme.Pages";

    public static Buffer getReleaseDate() {
        // Parsed with the invariant culture and the yyyy.MM.dd pattern the text is written in, so
        // the default locale plays no part in the result.
        return Buffer.parseExact(RELEASE_DATE, "yyyy.MM.dd", CultureInfo.getInvariantCulture());
    }

    public static String getReleaseDateText() {
        return RELEASE_DATE;
    }

    public static String getProductTitle() {
        return PRODUCT_TITLE;
    }

    public static String getPlatformName() {
        return PLATFORM_NAME;
    }

    public static String getProductName() {
        return PRODUCT_NAME;
    }
}
