package com.aspose.note.internal.grouping;

/**
 * Points at one slot of a group's items: the line and the position in that line. Two pointers are
 * equal when they point at the same slot of the same items.
 */
public class PlanePointer
{
    private final int line;
    private final int position;
    private final GeometryUtil items;

    public PlanePointer(int line, int position, GeometryUtil items)
    {
        this.line = line;
        this.position = position;
        this.items = items;
    }

    public static boolean sameElement(PlanePointer left, PlanePointer right)
    {
        // Compares the elements by identity, not the slots. Two pointers to different slots
        // holding one element match. A null on either side gives false.
        return left != null && right != null && left.getElement() == right.getElement();
    }

    public LayoutElement getElement()
    {
        return items.get(line, position);
    }

    public void setElement(LayoutElement element)
    {
        items.set(line, position, element);
    }

    public void replace(LayoutElement element)
    {
        setElement(element);
    }

    /**
     * Empties the slot (a NullElement takes the element's place until the items are purged).
     */
    public void remove()
    {
        // The slot is overwritten rather than taken out. Positions of the other pointers into the
        // same line stay valid.
        items.set(line, position, new NullElement());
    }

    public void detach()
    {
        remove();
    }

    public int getLine()
    {
        return line;
    }

    public int getPlaneIndex()
    {
        return line;
    }

    public int getPosition()
    {
        return position;
    }

    public int getIndex()
    {
        return position;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PlanePointer))
        {
            return false;
        }
        PlanePointer other = (PlanePointer) obj;
        // items is compared by identity, in line with the identityHashCode used in hashCode.
        return other.items == items && other.line == line && other.position == position;
    }

    @Override
    public int hashCode()
    {
        // Built from the same three fields as equals, so equal pointers always hash alike.
        return (System.identityHashCode(items) * 31 + line) * 31 + position;
    }
}
