/*
 * Serializes Picture as an "Image" element whose image bytes live in the shared ResourceTable and
 * are referenced by ResourceId. Writing registers the data and records the returned id along with
 * origin and size. Reading needs Origin, Size and ResourceId, fetches the bytes back from the
 * table, and adds the optional crop, chroma key and hyperlink.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.Casts;

public class ImageSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "Image";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Picture;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        Picture image = Casts.tryCast(item, Picture.class);

        // addResource returns the existing id for byte-identical data, so pictures with the same
        // image share one entry. For example, if the table already holds those bytes under id 3,
        // ResourceId 3 is written and no entry is added.
        int resourceId = context.getResources().addResource(image.getData());
        context.getWriter().writeIntAttribute("ResourceId", resourceId);
        context.getWriter().writePoint("Origin", image.getOrigin().copy());
        context.getWriter().writeSize("Size", image.getSize().copy());

        if (image.getHyperlink() != null)
            context.getWriter().writeJumpElement("Hyperlink", image.getHyperlink());
        if (image.getCrop() != null)
            context.getWriter().writeCropElement("Crop", image.getCrop());
        if (image.getChromaKey() != null)
            context.getWriter().writeColorRangeElement("ChromaKey", image.getChromaKey());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        PointF origin = new PointF();
        LayoutSize size = new LayoutSize();
        int resourceId = 0;

        PointF[] originHolder = new PointF[] {origin};
        LayoutSize[] sizeHolder = new LayoutSize[] {size};
        int[] resourceIdHolder = new int[] {resourceId};
        // The short-circuit && makes all three values required. The first missing one ends the
        // chain and the method returns null.
        boolean readChilds = reader.getPoint("Origin", originHolder) && reader.getSize("Size", sizeHolder) && reader.getInt("ResourceId", resourceIdHolder);

        originHolder[0].copyTo(origin);
        sizeHolder[0].copyTo(size);
        resourceId = resourceIdHolder[0];

        if (readChilds)
        {
            CropRect crop = null;
            CropRect[] cropHolder = new CropRect[] {crop};
            // Crop and ChromaKey are optional and their result flags are ignored. Whatever the
            // holder contains afterwards goes to the Picture constructor.
            reader.getCropRect("Crop", cropHolder);

            crop = cropHolder[0];

            ColorRange chromaKey = null;
            ColorRange[] chromaKeyHolder = new ColorRange[] {chromaKey};
            reader.getColorRange("ChromaKey", chromaKeyHolder);

            chromaKey = chromaKeyHolder[0];
            // getResource throws ArgumentException for an id not in the table. An Image whose
            // ResourceId was never registered therefore fails with that exception instead of
            // returning null.
            byte[] imageData = reader.getResources().getResource(resourceId);
            Picture picture = new Picture(origin.copy(), size.copy(), imageData, crop, chromaKey);

            Border[] hyperlinkHolder = new Border[] {null};
            boolean hasFlag = reader.getHyperlink("Hyperlink", hyperlinkHolder);

            Border hyperlink = hyperlinkHolder[0];
            if (hasFlag)
            {
                picture.setHyperlink(hyperlink);
            }

            return picture;
        }

        return null;
    }
}
