/*
 * Extends the public fonts subsystem with a lookup of one face of a named font by index.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.fonts.IFontsSubsystem;
import com.aspose.note.internal.drawing.FontNameHolder;
import com.aspose.note.internal.fonts2.FontFile;

public interface FontSubsystem extends IFontsSubsystem {
    FontFile getFontFace(FontNameHolder fontNameHolder, int faceIndex);
}
