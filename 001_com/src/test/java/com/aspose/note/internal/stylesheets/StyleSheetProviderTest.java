package com.aspose.note.internal.stylesheets;

import com.aspose.note.internal.css.StyleSheet;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.layout.DefaultFonts;
import com.aspose.note.internal.layout.ReflectedDefaults;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The style sheet providers of the HTML export: the numbered one names a new file per call, the
 * single one builds its sheet once.
 */
class StyleSheetProviderTest {

    @Test
    void numberedProviderNamesEachSheetAndSingleProviderBuildsOne() {
        List<String> visited = new ArrayList<String>();
        // The callback records each target's file name in call order.
        NumberedStyleSheetProvider numbered = new NumberedStyleSheetProvider(target -> visited.add(target.getFileName()), new CssClassName());
        StyleSheet first = numbered.createStyleSheet();
        StyleSheet second = numbered.createStyleSheet();
        assertNotSame(first, second);
        // Numbering starts at 0, with one file and one new sheet per call.
        assertEquals(List.of("style0.css", "style1.css"), visited);

        visited.clear();
        SingleStyleSheetProvider single = new SingleStyleSheetProvider(target -> visited.add(target.getFileName()), new CssClassName());
        // The second call returns the cached sheet, and the callback runs only once.
        assertSame(single.createStyleSheet(), single.createStyleSheet());
        assertEquals(List.of("style.css"), visited);
    }

    @Test
    void reflectedDefaultsReadTheFontDefaults() {
        assertEquals(DefaultFonts.getDefaultFontSize(), ReflectedDefaults.getDefaultFontSizeInPoints());
        // The colours are compared as ARGB ints, so they need not be the same object.
        assertEquals(DefaultFonts.getDefaultColor().toArgb(), ReflectedDefaults.getDefaultFontColor().toArgb());
        assertEquals(DefaultFonts.defaultFontName, ReflectedDefaults.getDefaultFontFamily());
    }
}
