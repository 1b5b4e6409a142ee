/*
 * Finds clusters of picture items that lie close together and replaces each cluster of two or more
 * with a single PNG picture. mergeGroups walks the plane and collectGroup seeds a group from one
 * picture item. expandGroup grows that group until nothing new is found. renderGroup then draws
 * every member at its offset from the origin that computeBounds finds. The merged pictures are
 * appended to the plane after it is refreshed.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Size;
import com.aspose.note.internal.drawing.Transform;
import com.aspose.note.internal.drawing.Point;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PointerGroup;
import com.aspose.note.system.drawing.ImageFormat;

import java.util.Iterator;

class StrokeGrouper
{
    /**
     * Margin added around a group's bounds when searching for neighbours, so items that do not
     * quite touch can still join the group.
     */
    private final static float scale = 2f;

    public static void mergeGroups(ContentLayout plane)
    {
        // merge strokes into groups
        ContentLayout tmp = new ContentLayout();
        for (PlanePointer element : plane)
        {
            // Items with empty bounds are never used as seeds.
            if (element.getElement().getBounds().isEmpty())
                continue;

            PointerGroup group = collectGroup(element, plane);
            // A single item is left as it is; only groups of two or more become one picture.
            if (group.size() > 1)
            {
                PictureItem img = renderGroup(group);
                // New pictures are held in tmp and appended after the loop, so this loop never
                // visits them as seeds.
                tmp.add(img);
                group.detach();
            }
        }
        plane.refresh();
        plane.appendLayout(tmp);
    }

    /**
     * This method collects all connected InkElements to one strokeGroup. This group can be
     * transformed to a small image, which will be shown in the place of the stroke group.
     */
    public static PointerGroup collectGroup(PlanePointer element, ContentLayout plane)
    {
        PointerGroup result = new PointerGroup();
        PictureItem stroke = Casts.tryCast(element.getElement(), PictureItem.class);
        // A non-picture element yields an empty group, which mergeGroups then ignores.
        if (stroke != null)
        {
            result.add(element);
            expandGroup(result, plane);
        }

        return result;
    }

    private static void expandGroup(PointerGroup group, ContentLayout plane)
    {
        // temporarily expand the cluster boundaries
        RectF searchRect = RectF.inflate(group.getBounds().copy(), StrokeGrouper.scale, StrokeGrouper.scale).copy();
        // Negative origins produced by inflating are clamped to 0.
        if (searchRect.getX() < 0)
            searchRect.setX(0);
        if (searchRect.getY() < 0)
            searchRect.setY(0);


        ContentLayout collection = plane.findIntersecting(searchRect.copy(), false);

        // A true result means new members were added. These widen the bounds, so the search
        // repeats until a pass adds nothing.
        if (group.addAll(collection))
            expandGroup(group, plane);
    }

    private static PictureItem renderGroup(PointerGroup group)
    {
        // get size of the original content
        RectF sizeRect = group.getBounds().copy();

        // get origin information
        Point pos = computeBounds(group).copy();


        // Pixel size is the truncated bounds with a floor of 10 per side; for example, a 25.9 by 4
        // group gives a 25 by 10 canvas. The returned picture still uses the unrounded bounds.
        Size sizeVector = new Size(ColorMath.max((int) sizeRect.getWidth() * 1, 10), ColorMath.max((int) sizeRect.getHeight() * 1, 10));

        sizeVector.setResolution(1f,1f);

        Transform transform = Transform.create(sizeVector);

        Iterator itr = group.iterator();
        while (itr.hasNext())
        {
            PlanePointer item = (PlanePointer) itr.next();

            PictureItem p = Casts.tryCast(item.getElement(), PictureItem.class);
            if (p != null)
            {
                Size itemSize = new Size(new MemoryStream(p.getImageData()));
                itemSize.setResolution(1f,1f);

                // Offsets are taken from the minimum X and minimum Y over all members, so they are
                // never negative. Members that are not pictures are skipped.
                transform.draw(itemSize, (float)ColorMath.round(p.getPosition().getX() - pos.getX()) * 1f, (float)ColorMath.round(p.getPosition().getY()-pos.getY()) * 1f);
            }
        }

        // render the group to a PNG stream
        MemoryStream stream = new MemoryStream();
        try
        {
            sizeVector.save(stream, ImageFormat.getPng());

            return new PictureItem(new Picture(pos.copy(), new LayoutSize(sizeRect.getSize().getWidth() * 1f, sizeRect.getSize().getHeight() * 1f), stream.toArray()));
        }
        finally
        {
            // The stream is disposed even when saving throws.
            if (stream != null)
                stream.dispose();
        }
    }

    private static Point computeBounds(PointerGroup group)
    {
        // Sorting changes the group's order and picks the seed position. The loop then takes the
        // smallest X and the smallest Y separately; for example, (5, 8) and (3, 12) give (3, 8).
        group.sortBy(0);
        Point pos = group.get(0).getElement().getPosition().copy();
        Iterator itr = group.iterator();
        while (itr.hasNext())
        {
            PlanePointer item = (PlanePointer) itr.next();
            if (pos.getX() > item.getElement().getPosition().getX())
                pos.setX(item.getElement().getPosition().getX());
            if (pos.getY() > item.getElement().getPosition().getY())
                pos.setY(item.getElement().getPosition().getY());
        }

        return pos;
    }

}
