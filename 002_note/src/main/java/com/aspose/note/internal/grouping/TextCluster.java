package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of text items of one line read as one piece of text (a word or a phrase), with the smaller
 * items attached before or after it (sub- and superscripts, accents). The attached items count for
 * the bounds but not for the content bounds or the items.
 */
public class TextCluster extends Group
{
    /**
     * Kept apart from items, so attached items count for getBounds only, not for the items or the
     * content bounds.
     */
    private final GeometryUtil attached = new GeometryUtil();
    private boolean attachedLeft;
    private boolean attachedRight;

    public TextCluster(TextItem item)
    {
        addElement(item);
    }

    /**
     * The element at the builder's start pointer followed by the collected elements, whose slots
     * are emptied.
     */
    public TextCluster(ClusterBuilder builder)
    {
        // The start element is copied in but its slot is left as is. Only the collected pointers'
        // slots are emptied.
        if (builder.getStart() != null)
        {
            addContent(builder.getStart().getElement());
        }
        for (PlanePointer pointer : builder.getPointers())
        {
            addContent(pointer.getElement());
            // Emptied only after its element has been read. Reversing the two steps would add a
            // NullElement.
            pointer.remove();
        }
    }

    private void addContent(LayoutElement element)
    {
        // A merged cluster is flattened. Its items become items of this one, and its attachments
        // and both attach flags carry over.
        TextCluster cluster = element instanceof TextCluster ? (TextCluster) element : null;
        if (cluster == null)
        {
            addElement(element);
            return;
        }
        for (LayoutElement item : cluster.orderedItems())
        {
            addElement(item);
        }
        for (LayoutElement item : cluster.attachedItems())
        {
            attached.add(item);
            // The attachment now lives in this cluster's list, so its parent follows.
            item.setParent(this);
        }
        attachedLeft |= cluster.attachedLeft;
        attachedRight |= cluster.attachedRight;
    }

    /**
     * Depth of a line set in the font: ascent plus descent (0 without a font).
     */
    public static float measure(Font2 font)
    {
        // A font with ascent 8 and descent 2 measures 10.
        return font == null ? 0f : font.getAscent() + font.getDescent();
    }

    private List<LayoutElement> orderedItems()
    {
        List<LayoutElement> result = new ArrayList<LayoutElement>();
        for (LayoutElement item : toList())
        {
            // Skips the NullElement placeholders left by emptied slots.
            if (!(item instanceof NullElement))
            {
                result.add(item);
            }
        }
        // Rebuilt and sorted on every call, so getItem and getItemCount each cost a sort. The sort
        // is stable, so items with equal left edges keep their stored order.
        result.sort((a, b) -> Float.compare(a.getBounds().getLeft(), b.getBounds().getLeft()));
        return result;
    }

    private List<LayoutElement> attachedItems()
    {
        List<LayoutElement> result = new ArrayList<LayoutElement>();
        for (int i = 0; i < attached.getColumnCount(); i++)
        {
            for (LayoutElement item : attached.getColumn(i))
            {
                if (!(item instanceof NullElement))
                {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The index-th item from the left.
     */
    public LayoutElement getItem(int index)
    {
        return orderedItems().get(index);
    }

    public int getItemCount()
    {
        return orderedItems().size();
    }

    public int getLength()
    {
        return getItemCount();
    }

    public void attachBefore(LayoutElement item)
    {
        // Stored without a side. The side is remembered only by the flag below, for the cluster as
        // a whole.
        attached.add(item);
        item.setParent(this);
        attachedLeft = true;
        invalidate();
    }

    public void attachAfter(LayoutElement item)
    {
        attached.add(item);
        item.setParent(this);
        attachedRight = true;
        invalidate();
    }

    public boolean isAttachedLeft()
    {
        return attachedLeft;
    }

    public boolean isAttachedRight()
    {
        return attachedRight;
    }

    /**
     * Pointers to the attached items.
     */
    public PlanePointerList getSecondaryPointers()
    {
        PlanePointerList result = new PlanePointerList();
        for (int i = 0; i < attached.getColumnCount(); i++)
        {
            for (int j = 0; j < attached.getColumn(i).size(); j++)
            {
                if (!(attached.getColumn(i).get(j) instanceof NullElement))
                {
                    // These pointers address attached, so emptying one clears an attached slot,
                    // not an item.
                    result.add(new PlanePointer(i, j, attached));
                }
            }
        }
        return result;
    }

    /**
     * Pointers to the items.
     */
    public PlanePointerList getPointers()
    {
        PlanePointerList result = new PlanePointerList();
        for (int i = 0; i < columnCount(); i++)
        {
            for (int j = 0; j < items.getColumn(i).size(); j++)
            {
                if (!(items.getColumn(i).get(j) instanceof NullElement))
                {
                    result.add(itemAt(i, j));
                }
            }
        }
        return result;
    }

    /**
     * Starts the cluster over: its items and attachments are dropped, to be added again in a new
     * arrangement.
     */
    public void updateStyle()
    {
        // Both the items and the attachments are replaced with empty lists, and the flags are
        // reset with them.
        setChildren(new ArrayList<LayoutElement>());
        attached.setItems(new ArrayList<LayoutElement>());
        attachedLeft = false;
        attachedRight = false;
    }

    /**
     * The text item at the start (direction 0) or the end of the cluster; kind is set to that
     * direction.
     */
    public TextItem findNeighbors(float radius, int direction, int[] kind)
    {
        List<LayoutElement> ordered = orderedItems();
        if (ordered.isEmpty())
        {
            return null;
        }
        // Set before the type check, so kind is written even when the edge item is not a TextItem
        // and null comes back.
        kind[0] = direction;
        LayoutElement edge = direction == 0 ? ordered.get(0) : ordered.get(ordered.size() - 1);
        return edge instanceof TextItem ? (TextItem) edge : null;
    }

    /**
     * An attached text item within radius of the cluster's start (direction 0) or end; kind is set
     * to that direction when one is found.
     */
    public TextItem findInRange(float radius, int direction, int[] kind)
    {
        RectF content = getContentBounds();
        for (LayoutElement item : attachedItems())
        {
            if (!(item instanceof TextItem))
            {
                continue;
            }
            // Measured from the content bounds, outward on the chosen side. With content left at
            // 50 and an item ending at 48, the gap is 2.
            float gap = direction == 0 ? content.getLeft() - item.getBounds().getRight() : item.getBounds().getLeft() - content.getRight();
            // An item may also overlap the content by up to its own width. For an item 5 wide,
            // gaps down to -5 qualify.
            if (gap >= -item.getBounds().getWidth() && gap <= radius)
            {
                kind[0] = direction;
                return (TextItem) item;
            }
        }
        return null;
    }

    /**
     * The font of the first text item.
     */
    public Font2 getFont()
    {
        for (LayoutElement item : orderedItems())
        {
            if (item instanceof TextItem)
            {
                return ((TextItem) item).getFont();
            }
        }
        return null;
    }

    /**
     * Whether x lies within one of the items.
     */
    public boolean containsPoint(float x)
    {
        for (LayoutElement item : orderedItems())
        {
            if (x >= item.getBounds().getLeft() && x <= item.getBounds().getRight())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 when all items are upright text, 1 when one is rotated.
     */
    public int getOrientation()
    {
        for (LayoutElement item : orderedItems())
        {
            // The first rotated text item decides. Items that are not TextItem are never looked at
            // for rotation.
            if (item instanceof TextItem && ((TextItem) item).getPiece().getRotation() != 0)
            {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public RectF getContentBounds()
    {
        // Items only, without the attachments.
        return super.getBounds();
    }

    @Override
    public RectF getBounds()
    {
        RectF main = super.getBounds();
        RectF extra = attached.getBounds();
        if (extra.isEmpty())
        {
            return main;
        }
        // An empty side is left out of the union, so it cannot stretch the result.
        return main.isEmpty() ? extra : RectF.union(main, extra);
    }
}
