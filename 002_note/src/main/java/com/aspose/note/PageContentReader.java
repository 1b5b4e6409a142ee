/*
 * Concrete page reader that fills a Page with the top-level children listed in the source record.
 * Each child record is dispatched by type code to the matching builder on the reader factory.
 * Every built node goes through BasePageReader.addChild, which shifts it by the page offsets.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.ParagraphStyle;
import com.aspose.note.internal.layout.ShapeProperties;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.Dimension;

import java.util.Iterator;

class PageContentReader extends BasePageReader {
    public PageContentReader(ModelBuilderFactory readerFactory, Document document, StyleProperties hierarchy,
                             ParagraphProperties2 source, Dimension sharedData) {
        super(readerFactory, document, hierarchy, source, sharedData);
    }

    @Override
    protected void readChildren(Page page) {
        // Raw iterator: each element is cast to Drawable, so a child that is not a Drawable throws
        // ClassCastException.
        Iterator iterator = this.getSource().getChildren().iterator();
        while (iterator.hasNext()) {
            Drawable child = (Drawable) iterator.next();
            IPageChildNode newNode = null;

            // Type 2 becomes an outline, 33 an ink drawing, 21 an image and 22 an attached file;
            // any other type leaves newNode null, and that child is skipped without an error.
            switch (child.getType()) {
                case 2:
                    newNode = (IPageChildNode) this.getReaderFactory()
                            .buildOutline(this.getDocument(), (ParagraphProperties) child)
                            .build();
                    break;
                case 33:
                    newNode = (IPageChildNode) this.getReaderFactory()
                            .buildInkDrawing(this.getDocument(), (ShapeProperties) child).build();
                    break;
                case 21:
                    newNode = (IPageChildNode) this.getReaderFactory()
                            .buildImage(this.getDocument(), (ImageNode2) child)
                            .build();
                    break;
                case 22:
                    newNode = (IPageChildNode) this.getReaderFactory()
                            .buildAttachedFile(this.getDocument(), (ParagraphStyle) child)
                            .build();
                    break;
                default:
                    break;
            }

            if (newNode != null)
                this.addChild(page, newNode);
        }
    }
}
