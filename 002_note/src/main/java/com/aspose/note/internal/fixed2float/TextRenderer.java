/*
 * Output side of text layout. LayoutTextSink calls moveTo from startLine and endPage from
 * finishLine. Inside each line it calls beginLine, beginWord, showText and advance, then endLine
 * after it, and showObject for pictures.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fonts2.FontFile;

public interface TextRenderer {
    void moveTo(float level, float element);

    void endPage();

    void beginLine(float baseline, float element, float generation_selector);

    void endLine();

    void beginWord();

    void advance(float distance);

    void showText(FontFile animation_end, String current_element, float attrs, int speed, Color2 interval, float vals, String text);

    void showWords(FontFile scale, String transform, float animation_end, int current_element, Color2 attrs, String speed, String vals);

    void showObject(float interval, float vals, Picture dx, String dy);
}
