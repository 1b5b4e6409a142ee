/*
 * Maps a typeface name and font options to a layout size.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.FontOptions;
import com.aspose.note.internal.drawing.LayoutSize;

public interface TypefaceResolver {
    LayoutSize resolveTypeface(String name, FontOptions style);
}
