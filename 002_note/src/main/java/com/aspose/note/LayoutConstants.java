package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.layout.DefaultFonts;

/**
 * Several sizes share values: min and small are 10, medium and large are 18, heading and title are
 * 24. Changing one does not change its twin.
 */
class LayoutConstants {

    ///  <summary>
    ///  The height of one line in a text.
    ///  </summary>

    static final float lineHeight = 21;

    ///  <summary>
    ///  Intervals between lines in text layout.
    ///  </summary>

    static final float lineSpacing = 1;

    ///  <summary>
    ///  Default font.
    ///  </summary>
    static final Color2 defaultFont = DefaultFonts.getDefaultColor();

    ///  <summary>
    ///  One level lower than normal text size.
    ///  </summary>
    static final int smallFontSize = 10;

    ///  <summary>
    ///  Normal text size.
    ///  </summary>
    static final int normalFontSize = 12;

    ///  <summary>
    ///  Preferred font size
    ///  </summary>
    static final int largeFontSize = 18;

    ///  <summary>
    ///  Heading font size.
    ///  </summary>
    static final int headingFontSize = 24;

    ///  <summary>
    ///  Minimum font size.
    ///  </summary>
    static final int minFontSize = 10;

    ///  <summary>
    ///  The medium sized font.
    ///  </summary>
    static final int mediumFontSize = 18;

    ///  <summary>
    ///  Title font size.
    ///  </summary>
    static final int titleFontSize = 24;
}
