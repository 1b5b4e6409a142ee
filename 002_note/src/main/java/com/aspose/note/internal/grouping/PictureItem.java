/*
 * Wraps a Picture as a layout element whose bounds start at the picture's location and take its
 * size. Margin, level, rotation and scale factor are fixed at zero, opacity at one, and name and
 * label are empty. The enumeration members throw InvalidOperationException. applyStyle adds a new
 * Picture with the same location, size and image data to a page, and dispose releases the source
 * picture.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PictureItem extends LayoutElement {
	/**
	 * All three kinds equal 1.
	 */
	public static final int KIND_FIRST = 1;
	public static final int KIND_SECOND = KIND_FIRST;
	public static final int KIND_THIRD = KIND_SECOND;

	private boolean selected = false;

	private int index;

	/**
	Initializes a new instance of the <see cref="PictureItem"/> class.

	@param source Source picture
	*/
	public PictureItem(Picture source) {
		// The one-argument constructor leaves the index at -1; the two-argument one overwrites it.
		this.index = -1;
		this.bounds = new RectF();
		this.source = source;
		LayoutSize s = source.getSize().copy();
		s.setWidth(s.getWidth() / 1f / 1f);
		s.setHeight(s.getHeight() / 1f / 1f);
		this.bounds = new RectF(source.getLocation().copy(), s.copy());
	}

	public PictureItem(Picture source, int index) {
		this(source);
		this.index = index;
	}

	@Override

	public PointF getLocation() {
		return bounds.getLocation();
	}

	@Override
	public void setLocation(PointF value) {
		bounds.setLocation(value.copy());
	}

	/**
	 * getLocation and setLocation read and move the top-left corner of this rectangle, and
	 * getCenter is derived from it.
	 */
	private RectF bounds;

	@Override
	public RectF getBounds() {
		return bounds;
	}

	@Override

	public String getName() {
		return "";
	}

	@Override
	public void dump() {
		System.out.println("<Picture>");
		System.out.println("</Picture>");
	}

	@Override
	public float getMargin() {
		return 0;
	}

	@Override

	public PointF getCenter() {
		// For bounds at (10, 20) with size 40 by 30, the centre is (30, 35).
		return new PointF(getBounds().getWidth() / 2f + getBounds().getX(),
				getBounds().getHeight() / 2f + getBounds().getY());
	}

	@Override
	public float getScaleFactor() {
		return 0;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override

	public String getLabel() {
		return "";
	}

	@Override
	public float getOpacity() {
		return 1;
	}

	public IEnumerator<PlanePointer> flush() {
		throw new InvalidOperationException("Enumeration is not supported.");
	}

	@Override
	public boolean hasNext() {
		throw new InvalidOperationException("Enumeration is not supported.");
	}

	@Override
	public void reset() {
		throw new InvalidOperationException("Enumeration is not supported.");
	}

	@Override
	public void applyStyle(Page page) {
		LayoutSize s = source.getSize().copy();
		s.setWidth(s.getWidth() / 1f / 1f);
		s.setHeight(s.getHeight() / 1f / 1f);

		// The page receives a new Picture built from the source's location, size and image data,
		// not the source itself.
		page.addPicture(new Picture(source.getLocation().copy(), s.copy(), source.getImageData()));
	}

	@Override
	public boolean isCollapsed() {
		return false;
	}

	@Override
	public PlanePointer getCurrentPointer() {
		throw new InvalidOperationException("Enumeration is not supported.");
	}

	/**
	Gets the image data.

	@return Returns the array of bytes that contain the image
	*/
	public byte[] getImageData() {
		return source.getImageData();
	}

	@Override
	public float getRotation() {
		return 0;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	public boolean getSelected() {
		return this.selected;
	}

	public void setSelected(boolean value) {
		this.selected = value;
	}

	public int getIndex() {
		return this.index;
	}
	private Picture source;

	/**
	 * After dispose the source is null, so getImageData and applyStyle must not be called
	 * afterwards.
	 */
	public void dispose() {
		if (this.source != null) {
			this.source.dispose();
		}
		this.source = null;
	}

	@Override
	public Object next() {
		// next delegates to getCurrentPointer and so always throws InvalidOperationException.
		return getCurrentPointer();
	}
}
