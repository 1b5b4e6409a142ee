/*
 * Serializes shape data as XML into a ByteStream, wrapping an XmlTextWriter and formatting numbers
 * and booleans with the WriterContext's culture. Simple values become attributes; compound ones
 * such as points, rectangles, pens, fonts, links and nested items become child elements. Binary
 * payloads such as font data and resource items go into the context's resource table, and only the
 * returned ResourceId is referenced. Callers must keep XML writer order: writeStartDocument first,
 * then all attributes of an element before any child or text. Each writeStartElement must be
 * matched by writeEndElement, and writeEndDocument comes last to close what is still open and
 * flush.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.JumpType;
import com.aspose.note.internal.content.ObjectArrayHolder;
import com.aspose.note.internal.content.Property;
import com.aspose.note.internal.content.PropertyCollection;
import com.aspose.note.internal.convert.NumberFormatter;
import com.aspose.note.internal.font3.FontStyle;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.xml.XmlTextWriter;
import com.aspose.note.internal.drawing2.Alignment;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FontVariant;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.drawing.LineCap;
import com.aspose.note.internal.drawing.DashCap;
import com.aspose.note.internal.drawing.DashStyle;
import com.aspose.note.internal.drawing.LineJoin;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.numbers.DoubleParser;
import com.aspose.note.internal.core.EnumParser;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.TextBuilder;

class ShapeXmlWriter {
    private XmlTextWriter writer;

    private WriterContext context;

    public ShapeXmlWriter(WriterContext context, ByteStream stream) {
        this.writer = new XmlTextWriter(stream, true);
        this.context = context;
    }

    /**
     * Writes the XML declaration and opens the root element.
     */
    public void writeStartDocument(String rootName) {
        // The declaration comes before the root element opens, so this must be the first call on
        // the writer.
        writer.writeStartDocument(true);
        writeStartElement(rootName);
    }

    /**
     * Closes every open element and flushes the output.
     */
    public void writeEndDocument() {
        writer.writeEndDocument();
        writer.flush();
    }

    public void writeStartElement(String name) {
        writer.writeStartElement(name);
    }

    public void writeEmptyElement(String name) {
        writer.writeEmptyElement(name);
    }

    public void writeEndElement() {
        writer.writeEndElement();
    }

    public void endEmptyElement() {
        writer.endEmptyElement();
    }

    public void writeIntElement(String name, int value) {
        writeStartElement(name);
        // The int goes in as element text, not as an attribute, formatted with the context
        // culture.
        writeText(IntParser.format(value, context.culture));
        writeEndElement();
    }

    public void writeMatrixElement(String name, Matrix matrix) {
        writeStartElement(name);
        // The six components go into one text node in the order M11, M12, M21, M22, OffsetX,
        // OffsetY, each formatted with "r" and the context culture and separated by single spaces.
        // writeMatrixAttribute produces the same string as an attribute.
        writeText(StringFormatter.format(
                "{0} {1} {2} {3} {4} {5}",
                new Object[] {
                        FloatParser.format(matrix.getM11(), "r", context.culture),
                        FloatParser.format(matrix.getM12(), "r", context.culture),
                        FloatParser.format(matrix.getM21(), "r", context.culture),
                        FloatParser.format(matrix.getM22(), "r", context.culture),
                        FloatParser.format(matrix.getOffsetX(), "r", context.culture),
                        FloatParser.format(matrix.getOffsetY(), "r", context.culture)
                }));
        writeEndElement();
    }

    public void writeColorRangeElement(String name, ColorRange range) {
        writeStartElement(name);
        writeColorAttribute("HighColor", range.getHigh());
        writeColorAttribute("LowColor", range.getLow());
        writeEndElement();
    }

    public void writeCropElement(String name, CropRect crop) {
        writeStartElement(name);
        // The four crop values are attributes of one element, written in the order left, right,
        // top, bottom.
        writeFloatAttribute("CropLeft", crop.getCropLeft());
        writeFloatAttribute("CropRight", crop.getCropRight());
        writeFloatAttribute("CropTop", crop.getCropTop());
        writeFloatAttribute("CropBottom", crop.getCropBottom());
        writeEndElement();
    }

    public void writeBrush(String name, Item item) {
        writeStartElement(name);
        // The item is serialized inside this element by a new writer obtained from the context,
        // not by this instance.
        context.createWriter().writeShape(item);
        writeEndElement();
    }

    public void writeFill(String name, Brush brush) {
        writeStartElement(name);
        // A fresh BrushWriter on the same context writes the brush's content between this start
        // and end tag.
        new BrushWriter(context).write(brush);
        writeEndElement();
    }

    public void writeEnumElement(String name, int value, Class<?> type) {
        writeStartElement(name);
        // The value is written as the name that EnumParser finds for the int in the given enum
        // type, not as the number.
        writeText(EnumParser.getName(type, value));
        writeEndElement();
    }

    public void writeFloatArrayElement(String name, float[] values) {
        writeStartElement(name);

        TextBuilder sb = new TextBuilder();
        // Values are joined by single spaces with none trailing, so three values give two
        // separators. An empty array writes an empty text node.
        for (int i = 0; i < values.length; ++i) {
            sb.append(FloatParser.format(values[i], "r", context.culture));
            if (i != values.length - 1) {
                sb.append(" ");
            }
        }
        writeText(sb.toString());

        writeEndElement();
    }

    public void writeJumpElement(String name, Border border) {
        writeStartElement(name);
        // JumpType is always written. Page and Target are conditional, and all three attributes
        // must precede the ActiveRect child.
        writeEnumAttribute("JumpType", border.getJumpType(), JumpType.class);

        // A page of -1 is never written. Any other number, including 0, is.
        if (border.getPage() != -1) {
            writeIntAttribute("Page", border.getPage());
        }

        if (CommonUtils.hasText(border.getTarget())) {
            writeStringAttribute("Target", border.getTarget());
        }

        // ActiveRect is a child element, so it comes after every attribute of this element; a deep
        // clone of the rectangle is passed.
        writeRectangle("ActiveRect", border.getActiveRect().deepClone());

        writeEndElement();
    }

    public void writeRectangle(String name, RectF rect) {
        writeStartElement(name);
        writeFloatAttribute("X", rect.getX());
        writeFloatAttribute("Y", rect.getY());
        writeFloatAttribute("Width", rect.getWidth());
        writeFloatAttribute("Height", rect.getHeight());
        writeEndElement();
    }

    public void writePoint(String name, PointF point) {
        writeStartElement(name);
        writeFloatAttribute("X", point.getX());
        writeFloatAttribute("Y", point.getY());
        writeEndElement();
    }

    public void writeSize(String name, LayoutSize size) {
        writeStartElement(name);
        writeFloatAttribute("Width", size.getWidth());
        writeFloatAttribute("Height", size.getHeight());
        writeEndElement();
    }

    public void writePenElement(String name, FormatAction action) {
        writeStartElement(name);
        writeEnumAttribute("Alignment", action.getAlignment(), Alignment.class);

        // CompoundArray and DashPattern are left out when null or empty. Every other pen property
        // is always written.
        if (action.getCompoundArray() != null && action.getCompoundArray().length != 0) {
            writeFloatArrayAttribute("CompoundArray", action.getCompoundArray());
        }

        writeEnumAttribute("DashCap", action.getDashCap(), DashCap.class);
        writeFloatAttribute("DashOffset", action.getDashOffset());

        if (action.getDashPattern() != null && action.getDashPattern().length != 0) {
            writeFloatArrayAttribute("DashPattern", action.getDashPattern());
        }

        writeEnumAttribute("DashStyle", action.getDashStyle(), DashStyle.class);
        writeEnumAttribute("EndCap", action.getEndCap(), LineCap.class);
        writeEnumAttribute("LineJoin", action.getLineJoin(), LineJoin.class);
        writeFloatAttribute("MiterLimit", action.getMiterLimit());
        writeEnumAttribute("StartCap", action.getStartCap(), LineCap.class);
        writeFloatAttribute("Width", action.getWidth());
        // The brush is written as a nested element, so it has to follow all of the pen's
        // attributes.
        writeFill("Brush", action.getBrush());

        writeEndElement();
    }

    public void writeFontElement(String name, Font2 font) {
        writeStartElement(name);
        writeFloatAttribute("SizePoints", font.getSizeInPoints());
        writeEnumAttribute("Style", font.getStyle(), FontStyle.class);
        writeStringAttribute("FamilyName", font.getFamilyName());
        writeEnumAttribute("Capitals", font.getCapitals(), FontVariant.class);

        // the font data itself is stored as a shared resource
        if (context.isEnabled()) {
            // Runs only when the context is enabled. Otherwise the element carries just size,
            // style, family and capitals.
            Stream fontStream = font.getNativeFont().getFontSource().openStream();
            try {
                // The stream is read from position 0 even if it was left elsewhere. A MemoryStream
                // yields its bytes through toArray; any other stream is read to the end.
                fontStream.seek(0L, 0);
                byte[] data;
                if (fontStream instanceof MemoryStream) {
                    data = ((MemoryStream)fontStream).toArray();
                } else {
                    data = CommonUtils.readAllBytes(fontStream);
                }

                // addResource returns the id under which the bytes are kept. That id is written as
                // a ResourceId attribute through the context's writer while this element is still
                // open. The stream is disposed in finally whether or not this succeeds.
                int id = context.getResources().addResource(data);
                context.getWriter().writeIntAttribute("ResourceId", id);
            } finally {
                if (fontStream != null) {
                    fontStream.dispose();
                }
            }
        }

        writeEndElement();
    }

    public void writeResource(String name, byte[] data) {
        writeStartElement(name);
        // Only the id returned by the resource table appears in the XML, as an attribute of this
        // element.
        int id = context.getResources().addResource(data);
        context.getWriter().writeIntAttribute("ResourceId", id);
        writeEndElement();
    }

    /**
     * Writes no XML. Each item is serialized into its own MemoryStream through a BinaryWriter, and
     * the bytes are added to the resource table. The returned id is stored back on the item with
     * setResourceId. A null holder or a null item array returns at once.
     */
    public void writeResourceItems(ObjectArrayHolder items) {
        if (items == null || items.getItems() == null) {
            return;
        }

        for (int i = 0; i < items.getItems().length; i++) {
            BinaryWriter ms = new BinaryWriter(new MemoryStream());
            try {
                items.getItems()[i].writeTo(ms);
                // The base stream is the MemoryStream created just above, which makes this cast
                // hold.
                items.getItems()[i].setResourceId(context.getResources().addResource(((MemoryStream)ms.getBaseStream()).toArray()));
            } finally {
                if (ms != null) {
                    // Disposed in finally, so one writer per item is released even if writeTo
                    // throws.
                    ms.dispose();
                }
            }
        }
    }

    public void writeStringElement(String name, String value) {
        writeStartElement(name);
        writeText(value);
        writeEndElement();
    }

    public void writeStringArrayElement(String name, String[] values) {
        writeStartElement(name);
        // Each value becomes its own Item child element; an empty array leaves an empty wrapper
        // element.
        for (String value : values) {
            writeStringElement("Item", value);
        }
        writeEndElement();
    }

    public void writeAttributes(PropertyCollection attributes) {
        // An empty collection writes nothing, not even an empty Attributes wrapper.
        if (attributes.getCount() == 0) {
            return;
        }

        writeStartElement("Attributes");
        // Each property becomes an Attribute element whose Name and Value are XML attributes
        // rather than text.
        for (Property attribute : attributes) {
            writeStartElement("Attribute");
            writeStringAttribute("Name", attribute.getName());
            writeStringAttribute("Value", attribute.getValue());
            writeEndElement();
        }
        writeEndElement();
    }

    public void writeDoubleAttribute(String name, double value) {
        writeStringAttribute(name, DoubleParser.format(value, "r", context.culture));
    }

    public void writeFloatAttribute(String name, float value) {
        writeStringAttribute(name, FloatParser.format(value, "r", context.culture));
    }

    public void writeIntAttribute(String name, int value) {
        writeStringAttribute(name, IntParser.format(value, context.culture));
    }

    public void writeBoolAttribute(String name, boolean value) {
        writeStringAttribute(name, BooleanParser.format(value, context.culture));
    }

    public void writeStringAttribute(String name, String value) {
        writer.writeAttribute(name, value);
    }

    public void writeMatrixAttribute(String name, Matrix matrix) {
        writeStringAttribute(
                name,
                StringFormatter.format("{0} {1} {2} {3} {4} {5}",
                        new Object[] {
                                FloatParser.format(matrix.getM11(), "r", context.culture),
                                FloatParser.format(matrix.getM12(), "r", context.culture),
                                FloatParser.format(matrix.getM21(), "r", context.culture),
                                FloatParser.format(matrix.getM22(), "r", context.culture),
                                FloatParser.format(matrix.getOffsetX(), "r", context.culture),
                                FloatParser.format(matrix.getOffsetY(), "r", context.culture)
                        }));
    }

    public void writeEnumAttribute(String name, int value, Class<?> type) {
        writeStringAttribute(name, EnumParser.getName(type, value));
    }

    public void writeColorAttribute(String name, Color2 color) {
        // The color is written as "#" followed by NumberFormatter's hexadecimal form of its ARGB
        // integer, so alpha is part of the value.
        writeStringAttribute(name, StringFormatter.format("#{0}", new Object[] { NumberFormatter.toHex(color.toArgb()) }));
    }

    public void writeFloatArrayAttribute(String name, float[] values) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < values.length; ++i) {
            // Unlike writeFloatArrayElement, no "r" format is passed here; only the culture is
            // given to FloatParser.
            sb.append(FloatParser.format(values[i], context.culture));
            if (i != values.length - 1) {
                sb.append(" ");
            }
        }
        writeStringAttribute(name, sb.toString());
    }

    // The overloads below pick the form that the matching ReaderContext getter reads: numbers,
    // colors, matrices and arrays as attributes; points, sizes, rectangles, fonts, links and
    // nested items as child elements.
    public void writeAttribute(String name, float value) {
        writeFloatAttribute(name, value);
    }

    public void writeAttribute(String name, boolean value) {
        writeBoolAttribute(name, value);
    }

    public void writeAttribute(String name, Color2 color) {
        writeColorAttribute(name, color);
    }

    public void writeAttribute(String name, PointF point) {
        writePoint(name, point);
    }

    public void writeAttribute(String name, LayoutSize size) {
        writeSize(name, size);
    }

    public void writeAttribute(String name, RectF rect) {
        writeRectangle(name, rect);
    }

    public void writeAttribute(String name, Font2 font) {
        writeFontElement(name, font);
    }

    public void writeAttribute(String name, Border border) {
        writeJumpElement(name, border);
    }

    public void writeAttribute(String name, Item item) {
        writeBrush(name, item);
    }

    /**
     * writeProperty overloads always write attributes: ints and strings directly, float arrays
     * space-joined, matrices as six numbers and enums by name.
     */
    public void writeProperty(String name, int value) {
        writeIntAttribute(name, value);
    }

    public void writeProperty(String name, String value) {
        writeStringAttribute(name, value);
    }

    public void writeProperty(String name, float[] values) {
        writeFloatArrayAttribute(name, values);
    }

    public void writeProperty(String name, Matrix matrix) {
        writeMatrixAttribute(name, matrix);
    }

    public void writeProperty(String name, int value, Class<?> type) {
        writeEnumAttribute(name, value, type);
    }

    public void writeText(String text) {
        // All text content of an element goes through this one call on the underlying
        // XmlTextWriter.
        writer.writeString(text);
    }
}
