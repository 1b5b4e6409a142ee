/*
 * Models a rectangular area in the grouping layout that keeps its own bounds, a Paragraph used as
 * its style, and a map from ObjectRef to int. Most LayoutElement queries answer with fixed values,
 * and every enumeration member throws InvalidOperationException, so an area is never walked like
 * other elements. flush turns the text items reachable from the style into an ItemIndex. dispose
 * releases the map's keys and the style, and leaves both fields null.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.Map;

public class AreaGroup extends LayoutElement
{
    private RectF bounds;
    private Paragraph style;
    private Map<ObjectRef, Integer> indexByHandle;

    public AreaGroup()
    {
        this.bounds = new RectF();
        this.indexByHandle = new HashMap<ObjectRef, Integer>();
        this.style = new Paragraph();
        // The bounds take EMPTY's values through copyTo instead of holding EMPTY itself, so
        // setLocation never alters the shared constant.
        RectF.EMPTY.copyTo(this.bounds);
    }

    @Override
    public PointF getLocation()
    {
        return this.bounds.getLocation();
    }

    @Override
    public void setLocation(final PointF point)
    {
        // The point is copied so later changes to the caller's PointF do not move the area.
        this.bounds.setLocation(point.copy());
    }

    @Override
    public RectF getBounds()
    {
        // This is the live RectF, not a copy, so a caller that changes it changes the area.
        return this.bounds;
    }

    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public void dump()
    {
        System.out.println("<GArea>");
        System.out.println("</GArea>");
    }

    @Override
    public float getMargin()
    {
        return 0.0f;
    }

    @Override
    public PointF getCenter()
    {
        // The center is the top-left plus half the size; bounds at (10, 20) of size 40 by 60 give
        // (30, 50).
        return new PointF(this.getBounds().getWidth() / 2.0f + this.getBounds().getX(), this.getBounds().getHeight() / 2.0f + this.getBounds().getY());
    }

    @Override
    public float getScaleFactor()
    {
        return 0.0f;
    }

    @Override
    public int getLevel()
    {
        return 0;
    }

    @Override
    public String getLabel()
    {
        return "";
    }

    @Override
    public float getOpacity()
    {
        return 1.0f;
    }

    @Override
    public boolean hasNext()
    {
        throw new InvalidOperationException("Enumeration is not supported.");
    }

    @Override
    public void reset()
    {
        throw new InvalidOperationException("Enumeration is not supported.");
    }

    @Override
    public void applyStyle(final Page paper)
    {
    }

    public void setIndexFor(final ObjectRef objectRef, final int value)
    {
        // After dispose the map is null, so this call then ends in a NullPointerException.
        this.getIndexMap().put(objectRef, value);
    }

    public Paragraph getStyle()
    {
        return this.style;
    }

    public void setStyle(final Paragraph style)
    {
        this.style = style;
    }

    @Override
    public boolean isCollapsed()
    {
        return false;
    }

    @Override
    public PlanePointer getCurrentPointer()
    {
        throw new InvalidOperationException("Enumeration is not supported.");
    }

    @Override
    public float getRotation()
    {
        return 0.0f;
    }

    @Override
    public boolean isHidden()
    {
        return false;
    }

    /**
     * An index of the text items held by the style's paragraphs, each under its bounds.
     */
    public ItemIndex flush()
    {
        java.util.List<ItemIndex.Entry> entries = new java.util.ArrayList<ItemIndex.Entry>();
        // The walk is depth-first in child order, so entries follow the order of the items in the
        // style's tree.
        collectText(this.style, entries);
        ItemIndex index = new ItemIndex();
        index.build(entries);
        return index;
    }

    private static void collectText(com.aspose.note.internal.content.ContainerNode node, java.util.List<ItemIndex.Entry> entries)
    {
        for (int i = 0; i < node.getChildCount(); i++)
        {
            com.aspose.note.internal.content.Item child = node.getChild(i);
            if (child instanceof com.aspose.note.internal.content.TextItem)
            {
                TextItem item = new TextItem((com.aspose.note.internal.content.TextItem) child);
                // Each entry is keyed by a copy of the bounds of the wrapper built above, so the
                // index does not share that RectF.
                entries.add(new ItemIndex.Entry(item.getBounds().copy(), item));
            }
            else if (child instanceof com.aspose.note.internal.content.ContainerNode)
            {
                // Nested containers are searched recursively; children that are neither text items
                // nor containers are skipped.
                collectText((com.aspose.note.internal.content.ContainerNode) child, entries);
            }
        }
    }

    public Map<ObjectRef, Integer> getIndexMap()
    {
        return this.indexByHandle;
    }

    public void dispose()
    {
        if (this.indexByHandle != null)
        {
            for (ObjectRef objectRef : this.indexByHandle.keySet())
            {
                 // Every key is released before the map is cleared; the null check above makes a
                 // second dispose a no-op.
                 objectRef.release();
            }
            this.indexByHandle.clear();
        }
        this.indexByHandle = null;
        if (this.style != null)
        {
            this.style.dispose();
        }
        this.style = null;
    }

	@Override
	public Object next() {
		return getCurrentPointer();
	}
}
