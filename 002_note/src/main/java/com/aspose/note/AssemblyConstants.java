/*
 * Holds four static strings set once when the class initializes and exposes each through a public
 * static getter, so callers read them without creating an instance.
 */
package com.aspose.note;

public class AssemblyConstants
{
    // Values are decoded from encoded byte data when the class loads
    private static String releaseDate = cx.a(new byte[]{});
    private static String product = cx.a(new byte[]{});
    private static String platform = cx.a(new byte[]{});
    private static String family = cx.a(new byte[]{});

    /**
     * Each getter returns its field as is; with no setters shown, the values stay as set when the
     * class initialized.
     */
    public static String getReleaseDate()
    {
        return releaseDate;
    }

    public static String getProduct()
    {
        return product;
    }

    public static String getPlatform()
    {
        return platform;
    }

    public static String getFamily()
    {
        return family;
    }
}
