/*
 * Draws one line of text on each page of a collection and enlarges any page too small for it. The
 * font and brush are created once, and the text is measured once. Each page then gets its own
 * ShapeRecorder for the drawing. The brush is disposed when the pass ends, even on failure.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.foundation.MathHelper;

class OutlineLayoutAction implements IVisitable {
    private final String text;
    private final FontResolver styleProvider;

    public OutlineLayoutAction(String text, FontResolver styleProvider) {
        this.text = text;
        this.styleProvider = styleProvider;
    }

    @Override
    public void accept(ElementCollection pageList) {
        // Looks up the default font at 12 points with style flag 1, the bold bit in
        // Style.getFontStyle.
        TextFontInfo fontInfo = this.styleProvider.findFont(DefaultStyles.getFontName(), 12f, 1);
        Brush bitmap = new SolidBrush(Color2.defaultColor());
        try {
            LayoutSize textSize = TextLayout.measureText(this.text, fontInfo);
            for (Page page : pageList.getItems()) {
                ShapeRecorder recorder = new ShapeRecorder(page, styleProvider);
                // X centres the text in the page's available width and is never negative. Width
                // 600 with 200-wide text gives 200; text wider than the page gives 0. Y is fixed
                // at 10.
                recorder.drawText(this.text, fontInfo, bitmap, new PointF(MathHelper.max(0f, page.getAvailableWidth() - textSize.getWidth()) / 2, 10), textSize);
                // grow the page so that it can hold the text
                float newWidth = page.getSize().getWidth();
                float newHeight = page.getSize().getHeight();
                // Each dimension grows independently to the text size and never shrinks.
                if (page.getSize().getWidth() < textSize.getWidth()) {
                    newWidth = textSize.getWidth();
                }
                if (page.getSize().getHeight() < textSize.getHeight()){
                    newHeight = textSize.getHeight();
                }
                page.setSize(new LayoutSize(newWidth, newHeight));
            }
        } finally {
            if (bitmap != null) bitmap.dispose();
        }
    }
}
