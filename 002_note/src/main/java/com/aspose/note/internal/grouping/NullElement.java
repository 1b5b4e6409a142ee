/*
 * Stands in for an element that has no content: location and center are one shared zero point,
 * bounds one shared empty RectF, setLocation and applyStyle do nothing, and every enumeration
 * entry point throws InvalidOperationException naming the element.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.Page;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class NullElement extends LayoutElement
{
    /**
     * These instances are shared by all NullElement objects and handed out directly, so callers
     * must not change them.
     */
    private static final PointF zeroPoint = new PointF();
    private static final RectF emptyBounds = new RectF();

    @Override
    public PointF getLocation()
    {
        return NullElement.zeroPoint;
    }

    @Override
    public void setLocation(final PointF point)
    {
    }

    @Override
    public RectF getBounds()
    {
        return NullElement.emptyBounds;
    }

    @Override
    public void applyStyle(final Page paper)
    {
    }

    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public float getMargin()
    {
        return 0.0f;
    }

    @Override
    public PointF getCenter()
    {
        return NullElement.zeroPoint;
    }

    @Override
    public float getScaleFactor()
    {
        // A neutral scale of 1, while the opacity below is 0.
        return 1.0f;
    }

    @Override
    public int getLevel()
    {
        return 0;
    }

    @Override
    public float getOpacity()
    {
        return 0.0f;
    }

    public IEnumerator<PlanePointer> getEnumerator()
    {
        // The message joins a fixed text with toString, so the exception identifies the element.
        throw new InvalidOperationException(StringFormatter.concat(new String[] { "Please report exception. Can not enumerate", this.toString() }));
    }

    @Override
    public boolean hasNext()
    {
        throw new InvalidOperationException(StringFormatter.concat(new String[] { "Please report exception. Can not enumerate", this.toString() }));
    }

    @Override
    public void reset()
    {
        throw new InvalidOperationException(StringFormatter.concat(new String[] { "Please report exception. Can not enumerate", this.toString() }));
    }

    @Override
    public boolean isCollapsed()
    {
        return false;
    }

    @Override
    public void dump()
    {
        // Only a closing tag is printed, unlike the open and close pair AreaGroup prints.
        System.out.println("</deleted>");
    }

    @Override
    public PlanePointer getCurrentPointer()
    {
        throw new InvalidOperationException(StringFormatter.concat(new String[] { "Please report exception. Can not enumerate", this.toString() }));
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

    @Override
    public String getLabel()
    {
        return "";
    }

	@Override
	public Object next() {
		// next goes through getCurrentPointer, so it throws as well.
		return getCurrentPointer();
	}
}
