/*
 * Renders a Document to raster bitmaps. renderBitmap and renderAllPages both lay the document out
 * through a FixedPageLayoutStrategy pipeline. renderBitmap then stitches every laid-out page into
 * the first one by shifting content downward, while renderAllPages keeps one bitmap per page. Each
 * page is drawn by renderPage and then passed through renderAndProcess, which applies the
 * grayscale or black-and-white color mode. writeImage encodes the merged bitmap in the options'
 * format and writes it to the output stream.
 */
package com.aspose.note;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.font3.Brushes;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.BitmapHelper;
import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.internal.rendering.GraphicsRenderer;
import com.aspose.note.system.collections.Generic.List;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

class ImageSaveOperation extends ImageSaveOperationBase<ImageSaveOptions> {
    protected ImageSaveOperation(Document document, OutputStream stream, ImageSaveOptions imageSaveOptions) {
        super(document, stream, imageSaveOptions);
    }

    protected ImageSaveOperation(Document document, String outputFile, ImageSaveOptions imageSaveOptions) throws FileNotFoundException {
        super(document, outputFile, imageSaveOptions);
    }

    @Override
    public void writeImage() throws IOException {
        // Only the single merged bitmap is written; pages are not written one by one here.
        Bitmap bitmap = renderBitmap();
        try {
            MemoryStream mem = new MemoryStream();
            try {
                bitmap.save(mem, this.getOptions().toImageFormat());
                // Copies exactly getLength bytes from the buffer, so only the encoded data reaches
                // the output.
                this.getOutputStream().write(mem.getBuffer(), 0, (int) mem.getLength());
            } finally {
                mem.dispose();
            }
        } finally {
            if (bitmap != null) bitmap.dispose();
        }
    }

    /// <summary>
    /// Generates image for given page using given options
    /// </summary>
    /// <param name="page">Page to be rendered to image</param>
    /// <param name="options">Options which will control the process of rendering image</param>
    /// <returns>Returns result image</returns>
    public static Bitmap renderPage(Page page, ImageSaveOptions options) {
        // Pixel size comes from the page size in points and the DPI in the options. The page size
        // is cast to int first, so a 612.7 pt width is converted as 612.
        Bitmap img = BitmapHelper.createBitmap(
                DisplayUnitsConverter.pointToPixel((int) page.getWidth(), options.getResolution()),
                DisplayUnitsConverter.pointToPixel((int) page.getHeight(), options.getResolution()),
                2498570);

        // Stores the DPI in the bitmap so its metadata agrees with the pixel size computed above.
        img.setResolution(options.getResolution(), options.getResolution());
        Renderer graphics = Renderer.fromImage(img);

        try {
            graphics.setCompositingQuality(2);
            graphics.setInterpolationMode(7);
            graphics.setSmoothingMode(2);
            graphics.setTextRenderingHint(4);

            // The background is painted first, so the page content is drawn over it.
            graphics.fillRectangle(Brushes.getBackground(), 0, 0, img.getWidth(), img.getHeight());

            GraphicsRenderer renderer = new GraphicsRenderer();
            try {
                renderer.renderPage(page, graphics);
            } finally {
                if (renderer != null) renderer.dispose();
            }
        } finally {
            if (graphics != null) graphics.dispose();
        }

        // The caller owns the returned bitmap and must dispose it, as renderAndProcess does.
        return img;
    }

    /**
     * Renders the document, with all its pages merged into one, to a new bitmap using
     * parameters passed to constructor of {@link ImageSaveOperation}
     * class.
     *
     * @return the rendered bitmap.
     */
    public final Bitmap renderBitmap() {
        // mergePages modifies the first laid-out page in place, and that page is then rendered as
        // one tall image.
        PageListWriter w = DocumentExporter.createPipeline(new FixedPageLayoutStrategy(), this.getOptions());
        ElementCollection pages = DocumentExporter.layout(this.getDocument(), w);
        // mergePages reads item 0, so layout must produce at least one page.
        Page newPage = mergePages(pages);
        return renderAndProcess(newPage);
    }

    /**
     * Renders container element to a set of bitmap, respecting pagination, using
     * parameters passed to constructor of {@link ImageSaveOperation} class.
     *
     * @return set of bitmap that were rendered using pagination and using
     * parameters of {@link ImageSaveOperation} constructor.
     */
    public List<Bitmap> renderAllPages() {
        PageListWriter w = DocumentExporter.createPipeline(new FixedPageLayoutStrategy(), this.getOptions());
        ElementCollection pages = DocumentExporter.layout(this.getDocument(), w);

        List<Bitmap> result = new List<Bitmap>();
        // Each page is rendered and processed on its own; the caller must dispose every bitmap in
        // the list.
        for (Object pageo : pages) {
            Page page = (Page) pageo;
            result.add(renderAndProcess(page));
        }

        return result;
    }

    /**
     * Disposes the rendered page unless the color step returned that same instance. With the
     * default mode the input comes back unchanged and is kept. If the color step throws, flag
     * stays false and the page bitmap is disposed.
     */
    private Bitmap renderAndProcess(Page page) {
        Bitmap result = renderPage(page, this.getOptions());
        boolean flag = false;
        try {
            Bitmap processedResult = applyColorMode(result);
            flag = ReflectionHelper.referenceEquals(result, processedResult);
            return processedResult;
        } finally {
            if (!flag) {
                result.dispose();
            }
        }
    }

    private Bitmap applyColorMode(Bitmap input) {
        // Color modes other than GrayScale and BlackAndWhite leave the bitmap untouched.
        switch (this.getOptions().getColorMode()) {
            case ColorMode.GrayScale:
                return BitmapHelper.toGrayscale(input);
            case ColorMode.BlackAndWhite:
                return applyBinarization(input);
            default:
                return input;
        }
    }

    private Bitmap applyBinarization(Bitmap input) {
        // FixedThreshold uses the configured threshold, and Otsu derives one from the image
        // itself. Any other method throws, and renderAndProcess then disposes the page bitmap.
        switch (this.getOptions().getBinarizationOptions().getBinarizationMethod()) {
            case BinarizationMethod.FixedThreshold:
                return BitmapHelper.binarize(input, this.getOptions().getBinarizationOptions().getBinarizationThreshold());
            case BinarizationMethod.Otsu:
                return BitmapHelper.binarize(input, BitmapHelper.computeThreshold(input));
            default:
                throw new IllegalArgumentException("Unknown image binarization method is specified.");
        }
    }

    // Merges all pages into the first one, shifting the content of each following page down by the heights of the pages before it.
    private Page mergePages(ElementCollection pages) {
        Page page = pages.getItems().get_Item(0);
        VerticalShift visitor = new VerticalShift();
        visitor.setOffset(page.getHeight()); // Shift starts from first page height offset

        // With page heights 100, 200 and 150, the items of page 2 shift by 100 and those of page 3
        // by 300. The final height is 450.
        for (int p = 1; p < pages.getItems().size(); ++p) {
            Page anotherPage = pages.getItems().get_Item(p);

            for (int i = 0; i < anotherPage.getItemCount(); ++i) {
                Item item = anotherPage.getItem(i);
                item.accept(visitor);

                // Items from later pages are added to the first page, which is the one returned.
                page.add(item);
            }

            // The offset grows only after all items of this page are shifted.
            visitor.setOffset(visitor.getOffset() + anotherPage.getHeight());
        }

        // The width stays that of the first page; only the height grows.
        page.setSize(new LayoutSize(page.getWidth(), visitor.getOffset()));

        return page;
    }

    /**
     * Moves visited items down by offset. Text items and pictures get their y shifted, and span
     * starts get a translation matrix.
     */
    private static class VerticalShift extends NodeVisitor {
        private float offset;

        public VerticalShift() {
            // Starts at 0; mergePages sets the real offset before any visit.
            this.setOffset(0);
        }

        public final float getOffset() {
            return offset;
        }

        public final void setOffset(float value) {
            offset = value;
        }

        @Override
        public void visitTextItem(TextItem textItem) {
            textItem.copyPositionTo(shiftPoint(textItem.getPosition()));
        }

        @Override
        public void visitPicture(Picture picture) {
            picture.setPosition(shiftPoint(picture.getPosition()));
        }

        @Override
        public void visitSpanStart(ObjectRef objectRef) {
            // Replaces any existing transform with a pure vertical translation by the current
            // offset.
            objectRef.setTransform(new Matrix(1, 0, 0, 1, 0, getOffset()));
        }

        private PointF shiftPoint(PointF p) {
            return new PointF(p.getX(), p.getY() + getOffset());
        }
    }
}
