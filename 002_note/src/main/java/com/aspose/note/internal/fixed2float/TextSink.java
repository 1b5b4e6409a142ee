/*
 * Input side of text layout. LayoutTextSink implements it, expecting startLine and setFont before
 * drawText and finishLine to flush; its group and label methods do nothing.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.drawing.RectF;

public interface TextSink {
    void startLine(float baseline, float page_width);

    void finishLine();

    void setFont(FontFile value, float port, int element, String depth);

    void beginGroup();

    void writeLabel(String name);

    void endGroup();

    void drawText(RectF properties, Color2 scale, String vals);

    void drawObject(Picture explicit_line_height, String fixed_line_height);
}
