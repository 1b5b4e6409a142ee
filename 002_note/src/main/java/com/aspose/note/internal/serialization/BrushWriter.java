/*
 * Writes a brush as one element whose name and content depend on the brush's numeric type code.
 * The write method dispatches on that code to a writer for each brush kind. Each writer opens its
 * element, writes attributes, properties and optional child lists through the shared writer
 * context, then closes the element. Texture images are not written inline; they are registered in
 * the same context's resource table and referenced by id.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.GradientStop;
import com.aspose.note.internal.drawing2.HatchBrush;
import com.aspose.note.internal.drawing2.ImageBrush;
import com.aspose.note.internal.drawing2.LinearGradientBrush;
import com.aspose.note.internal.drawing2.PathGradientBrush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.geometry3.WrapMode;
import com.aspose.note.system.exceptions.NotSupportedException;

class BrushWriter {
    /**
     * Shared context that supplies both the markup writer and the resource table.
     */
    private WriterContext writer;

    public BrushWriter(WriterContext writer) {
        this.writer = writer;
    }

    public void write(Brush brush) {
        // Codes map as 0 solid, 1 hatch, 2 texture, 3 linear gradient and 5 path gradient; any
        // other code, 4 included, throws NotSupportedException. The cast in each case relies on
        // getType matching the concrete brush class.
        switch (brush.getType()) {
            case 0:
                writeSolidBrush((SolidBrush) brush);
                break;
            case 2:
                writeTextureBrush((ImageBrush) brush);
                break;
            case 1:
                writeHatchBrush((HatchBrush) brush);
                break;
            case 3:
                writeLinearGradientBrush((LinearGradientBrush) brush);
                break;
            case 5:
                writePathGradientBrush((PathGradientBrush) brush);
                break;
            default:
                throw new NotSupportedException("Unsupported brush type.");
        }
    }

    private void writeSolidBrush(SolidBrush brush) {
        writer.getWriter().writeStartElement("SolidBrush");
        writer.getWriter().writeAttribute("Color", brush.getColor());
        writer.getWriter().writeEndElement();
    }

    private void writeTextureBrush(ImageBrush brush) {
        writer.getWriter().writeStartElement("TextureBrush");
        // The image data is added to the context's resource table and only the returned id is
        // written. The id resolves only through the resources section written later from that
        // table.
        int id = writer.getResources().addResource(brush.getData());
        writer.getWriter().writeProperty("ResourceId", id);
        // The matrix is skipped when null, so a reader sees a missing Transform as no transform.
        if (brush.getMatrix() != null) {
            writer.getWriter().writeProperty("Transform", brush.getMatrix());
        }
        // WrapMode is passed together with its enum class here, while the gradient writers use the
        // overload without it.
        writer.getWriter().writeProperty("WrapMode", brush.getWrapMode(), WrapMode.class);
        writer.getWriter().writeAttribute("Opacity", brush.getOpacity());
        // ImageArea is derived from the brush's transform converted to a rectangle.
        writer.getWriter().writeAttribute("ImageArea", brush.getTransform().toRectF());
        // Each color becomes its own Color element with a Value attribute inside a ColorMap
        // wrapper. A non-null but empty list still writes an empty wrapper.
        if (brush.getColors() != null) {
            writer.getWriter().writeStartElement("ColorMap");
            for (Color2 color : brush.getColors()) {
                writer.getWriter().writeStartElement("Color");
                writer.getWriter().writeAttribute("Value", color);
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        writer.getWriter().writeEndElement();
    }

    private void writeHatchBrush(HatchBrush brush) {
        writer.getWriter().writeStartElement("HatchBrush");
        writer.getWriter().writeAttribute("BackgroundColor", brush.getBackgroundColor());
        writer.getWriter().writeAttribute("ForegroundColor", brush.getForegroundColor());
        writer.getWriter().writeProperty("HatchStyle", brush.getHatchStyle());
        writer.getWriter().writeEndElement();
    }

    private void writeLinearGradientBrush(LinearGradientBrush brush) {
        writer.getWriter().writeStartElement("LinearGradientBrush");
        writer.getWriter().writeAttribute("Angle", brush.getAngle());
        if (brush.getBlendFactors() != null) {
            writer.getWriter().writeProperty("BlendFactors", brush.getBlendFactors());
        }
        if (brush.getBlendPositions() != null) {
            writer.getWriter().writeProperty("BlendPositions", brush.getBlendPositions());
        }
        if (brush.getEndColor() != null) {
            writer.getWriter().writeAttribute("EndColor", brush.getEndColor());
        }
        // IsScaled, WrapMode and Rectangle are always written, while the colors, blend arrays and
        // matrix are written only when non-null.
        writer.getWriter().writeAttribute("IsScaled", brush.isScaled());
        if (brush.getStartColor() != null) {
            writer.getWriter().writeAttribute("StartColor", brush.getStartColor());
        }
        if (brush.getMatrix() != null) {
            writer.getWriter().writeProperty("Transform", brush.getMatrix());
        }
        writer.getWriter().writeProperty("WrapMode", brush.getWrapMode());
        writer.getWriter().writeAttribute("Rectangle", brush.getRectangle().toRectF());
        // The two points are written only when neither is empty. If either one is empty both are
        // omitted, so a reader sees them as a pair or not at all.
        if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty()) {
            writer.getWriter().writeAttribute("StartPoint", brush.getStartPoint());
            writer.getWriter().writeAttribute("EndPoint", brush.getEndPoint());
        }
        if (brush.getInterpolationColors() != null) {
            // Each gradient stop becomes a Color element holding its color and position, in list
            // order.
            writer.getWriter().writeStartElement("InterpolationColors");
            for (GradientStop stop : brush.getInterpolationColors()) {
                writer.getWriter().writeStartElement("Color");
                writer.getWriter().writeAttribute("Color", stop.getColor());
                writer.getWriter().writeAttribute("Position", stop.getPosition());
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        writer.getWriter().writeEndElement();
    }

    private void writePathGradientBrush(PathGradientBrush brush) {
        writer.getWriter().writeStartElement("PathGradientBrush");
        if (brush.getBlendFactors() != null) {
            writer.getWriter().writeProperty("BlendFactors", brush.getBlendFactors());
        }
        if (brush.getBlendPositions() != null) {
            writer.getWriter().writeProperty("BlendPositions", brush.getBlendPositions());
        }
        if (brush.getMatrix() != null) {
            writer.getWriter().writeProperty("Transform", brush.getMatrix());
        }
        writer.getWriter().writeProperty("WrapMode", brush.getWrapMode());
        // Center point and focus scales are always written; the blend arrays, matrix,
        // interpolation colors and path are optional.
        writer.getWriter().writeAttribute("CenterPoint", brush.getCenterPoint().copy());
        writer.getWriter().writeAttribute("FocusScales", brush.getFocusScales().copy());
        if (brush.getInterpolationColors() != null) {
            writer.getWriter().writeStartElement("InterpolationColors");
            for (GradientStop stop : brush.getInterpolationColors()) {
                writer.getWriter().writeStartElement("Color");
                writer.getWriter().writeAttribute("Color", stop.getColor());
                writer.getWriter().writeAttribute("Position", stop.getPosition());
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        if (brush.getPath() != null) {
            writer.getWriter().writeAttribute("Path", brush.getPath());
        }
        writer.getWriter().writeEndElement();
    }
}
