package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.drawing.RectF;

import java.util.LinkedList;
import java.util.Map;

/**
 * Settings of a fixed-to-flow conversion as the recognition engine reads them. A new instance holds
 * the defaults: left-to-right text (mode 0) laid out by recognition (layout mode 0, not fixed),
 * horizontal lines (orientation and direction 0), text grouped into clusters, borders merged and
 * nested groups built, no strict placement and no kerning.
 */
public class ConversionSettings
{
    /**
     * Every field except fonts is final with its value set here, so every instance reports these
     * same defaults.
     */
    private final int mode = 0;
    private final int layoutMode = 0;
    private final boolean fixedLayout = false;
    private final int orientation = 0;
    private final boolean kerningEnabled = false;
    private final boolean strict = false;
    private final boolean skipMerge = false;
    private final boolean useBorders = true;
    private final boolean useClusters = true;
    private final boolean useWidthRatio = false;
    private final int direction = 0;
    private final boolean wordWrap = false;
    private final float tolerance = 0.5f;
    private final boolean nestedGrouping = true;
    private final float defaultRatio = 0.5f;
    private final boolean trackingDisabled = false;
    private Map<Integer, LinkedList<RectF>> fonts;

    /**
     * 1 = right-to-left text: offsets are measured from the right edge.
     */
    public int getMode()
    {
        return mode;
    }

    public int getLayoutMode()
    {
        return layoutMode;
    }

    public boolean isFixedLayout()
    {
        return fixedLayout;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public boolean isKerningEnabled()
    {
        return kerningEnabled;
    }

    public boolean isStrict()
    {
        return strict;
    }

    public boolean skipMerge()
    {
        return skipMerge;
    }

    public boolean useBorders()
    {
        return useBorders;
    }

    public boolean useClusters()
    {
        return useClusters;
    }

    public boolean useWidthRatio()
    {
        return useWidthRatio;
    }

    /**
     * Reading direction of the lines being grouped: 0 = horizontal.
     */
    public int getDirection()
    {
        return direction;
    }

    public boolean isWordWrap()
    {
        return wordWrap;
    }

    /**
     * Margin within which neighbours count as adjacent when groups are simplified.
     */
    public float getTolerance()
    {
        return tolerance;
    }

    public boolean isNestedGrouping()
    {
        return nestedGrouping;
    }

    /**
     * Horizontal overlap below which two items without a font count as adjacent.
     */
    public float getDefaultRatio()
    {
        return defaultRatio;
    }

    public boolean isTrackingDisabled()
    {
        return trackingDisabled;
    }

    /**
     * Link positions given by the caller per font id, or null to collect them from the pages.
     */
    public Map<Integer, LinkedList<RectF>> getFonts()
    {
        return fonts;
    }
}
