/*
 * Shared drawing constants for page layout. The icon sizes 9, 11, 17 and 22 and the font sizes 10,
 * 18 and 24 match the widths and thresholds in TagLayoutCalculator.iconWidth.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;

class PageLayoutConstants {
    static final float titleHeight = 21;
    static final float lineWidth = 1;
    static final Color2 textColor = PresetCatalog.getWindowText().toColor();
    static final int smallIconSize = 9;
    static final int mediumIconSize = 11;
    static final int largeIconSize = 17;
    static final int xLargeIconSize = 22;
    static final int fontSizeSmall = 10;
    static final int fontSizeMedium = 18;
    static final int fontSizeLarge = 24;
}
