package com.aspose.note.internal.layout7;

import com.aspose.note.internal.grouping.TextCluster;

/**
 * Rules of the text being grouped.
 */
public class TextRules
{
    /**
     * Whether a word may end at the character: white space, a hyphen or a dash.
     */
    public static boolean isBreakChar(char c)
    {
        // Character.isWhitespace is false for the no-break space U+00A0, so it is no break.
        // U+00AD, U+2010, U+2013 and U+2014 are the soft hyphen, hyphen, en dash and em dash.
        return Character.isWhitespace(c) || c == '-' || c == '\u00AD' || c == '\u2010' || c == '\u2013' || c == '\u2014';
    }

    /**
     * Puts the cluster's items back in order after some were moved away.
     */
    public static void normalize(TextCluster cluster)
    {
        // All the work is done by the cluster's endUpdate.
        cluster.endUpdate();
    }
}
