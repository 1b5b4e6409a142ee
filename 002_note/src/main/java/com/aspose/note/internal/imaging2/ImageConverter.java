/*
 * Renders a Page to image bytes in a format chosen from ImageOptions. Bitmap formats go through
 * renderBitmapAtDpi, which sizes a Bitmap from the page dimensions, draws the page with
 * GraphicsRenderer on a Canvas and saves it to a MemoryStream. The SVG path renders markup with
 * SvgRenderer and reduces it to the root svg element. toInternalFormat is a separate code mapping
 * that renderImage does not call.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.drawing.Canvas;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.rendering.GraphicsRenderer;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.regex.Regex;
import com.aspose.note.internal.xml.XmlDocument;
import com.aspose.note.internal.xml.XmlNamespaceManager;
import com.aspose.note.internal.options.ImageOptions;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.svg.SvgRenderer;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class ImageConverter {
    public static byte[] renderImage(Page page, ImageOptions options)
    {
        // Only format 1 uses the requested resolution; the other bitmap formats render at 96 dpi.
        // Format 4 produces SVG over a copy of the empty bounds rectangle.
        switch (options.getImageFormat())
        {
            case 0:
                return renderBitmap(page, 4);
            case 1:
                return renderBitmapAtDpi(page, 5, options.getResolution());
            case 2:
                return renderBitmap(page, 6);
            case 3:
                return renderBitmap(page, 8);
            case 4:
                return renderSvgToBytes(page, RectF.EMPTY.copy());
            default:
                throw new InvalidOperationException("Unsupported image format");
        }
    }

    /**
     * Values 0 to 2 pass through unchanged, 3 becomes 4 and 4 becomes 5; any other value throws.
     */
    public static int toInternalFormat(int imageFormat)
    {
        switch (imageFormat)
        {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                throw new InvalidOperationException("Unsupported image format");
        }
    }
    public static byte[] renderSvgToBytes(Page page, RectF bounds)
    {
        final String rawXmlString = SvgRenderer.render(new Page[] { page }, false, bounds.copy(), false);
        return convertSvgString(rawXmlString);
    }

    public static byte[] convertSvgString(final String rawXmlString)
    {
        // Removes a DOCTYPE whose text includes ".dtd" before parsing, so loadXml never sees that
        // declaration.
        final Regex pattern = new Regex("<!DOCTYPE[\\s\\S]+\\.dtd[\\S\\S]+>");
        String cleanXmlString = pattern.replace(rawXmlString, "");

        XmlDocument document = new XmlDocument();
        document.loadXml(cleanXmlString);

        final XmlNamespaceManager manager = new XmlNamespaceManager(document.getNameTable());
        manager.addNamespace("ns", "http://www.w3.org/2000/svg");

        // Keeps only the outer XML of the root svg element in the SVG namespace, dropping any XML
        // declaration or content outside it, and encodes that text with the default encoding.
        return Encoding.getDefault().getBytes(document.selectSingleNode("ns:svg", manager).getOuterXml());
    }

    private static byte[] renderBitmap(Page page, int format)
    {
        return renderBitmapAtDpi(page, format, 96f);
    }
    /**
     * Pixel size is the page size scaled by dpi/96 and rounded up: a page 200 units wide at 150
     * dpi gives ceil(312.5) = 313 pixels.
     */
    private static byte[] renderBitmapAtDpi(Page page, int format, float dpi)
    {
        com.aspose.note.internal.drawing.Bitmap image = new com.aspose.note.internal.drawing.Bitmap(
                (int)Math.ceil(page.getWidth() * dpi / 96f),
                (int) Math.ceil(page.getHeight() * dpi / 96f),
                dpi, dpi);

        try {
            Canvas graphics = new Canvas(image);
            try {
                graphics.initialize();
                graphics.clear();
                new GraphicsRenderer().renderNode(page, graphics.getGraphics());
                MemoryStream stream = new MemoryStream();
                image.save(stream, format);
                byte[] buffer = stream.toArray();
                stream.close();
                return buffer;
            } finally {
                // The nested finally blocks dispose the Canvas before the bitmap it draws on, also
                // when rendering throws.
                if (graphics != null) graphics.dispose();
            }
        }finally {
            if (image != null) image.dispose();
        }

    }
}
