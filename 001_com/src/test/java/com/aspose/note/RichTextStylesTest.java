package com.aspose.note;

import org.junit.jupiter.api.Test;

import java.util.Iterator;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The styles a rich text reports for its runs.
 */
class RichTextStylesTest {

    @Test
    void aSingleHiddenRunIsNotReportedAsTheDefaultStyle() {
        RichText text = new RichText().append("secret", TextStyle.getDefault().setHidden(true));
        Iterator<TextStyle> styles = text.getStyles().iterator();
        assertTrue(styles.next().isHidden());
    }
}
