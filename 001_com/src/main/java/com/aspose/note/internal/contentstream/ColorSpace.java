/*
 * Defines five shared color-space values, each with a PDF name, a short name and a component
 * count. Callers reach them through static accessors or through a numeric bitmap index. Every
 * accessor returns the same static instance on each call, so callers such as GraphicsStateWriter
 * can compare color spaces with == instead of by name.
 */
package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Represents a color space used in content streams.
 */
public class ColorSpace {
    private final String name;
    private final String shortName;
    private final int componentCount;

    private static final ColorSpace GRAY =
            new ColorSpace("DeviceGray", "G", 1);
    private static final ColorSpace RGB = new ColorSpace("DeviceRGB", "RGB", 3);
    private static final ColorSpace CMYK = new ColorSpace("DeviceCMYK", "CMYK", 4);
    private static final ColorSpace INDEXED = new ColorSpace("Indexed", "I", 1);
    /**
     * Pattern carries zero components, because ContentOperatorWriter selects pattern paint by its
     * resource name through scn/SCN rather than by component values.
     */
    private static final ColorSpace PATTERN = new ColorSpace("Pattern", StringHelper.EMPTY, 0);

    private ColorSpace(String name, String shortName, int componentCount) {
        this.name = name;
        this.shortName = shortName;
        this.componentCount = componentCount;
    }

    /**
     * Maps a bitmap color-space index to a shared instance: 0 gives RGB, 1 gives indexed and 2
     * gives gray. Any other value throws InvalidOperationException, so CMYK and pattern are
     * reachable only through their own accessors.
     */
    public static ColorSpace fromIndex(int colorSpaceIndex) {
        switch (colorSpaceIndex) {
            case 0:
                return ColorSpace.rgb();
            case 1:
                return ColorSpace.indexed();
            case 2:
                return ColorSpace.gray();
            default:
                throw new InvalidOperationException("Unknown bitmap color space.");
        }
    }

    public static ColorSpace gray() {
        return ColorSpace.GRAY;
    }

    public static ColorSpace rgb() {
        return ColorSpace.RGB;
    }

    public static ColorSpace cmyk() {
        return ColorSpace.CMYK;
    }

    public static ColorSpace indexed() {
        return ColorSpace.INDEXED;
    }

    public static ColorSpace pattern() {
        return ColorSpace.PATTERN;
    }

    public String getName() {
        return this.name;
    }

    public String getShortName() {
        return this.shortName;
    }

    public int getComponentCount() {
        return this.componentCount;
    }
}
