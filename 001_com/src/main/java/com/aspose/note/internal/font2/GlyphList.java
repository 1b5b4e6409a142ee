/*
 * Collects the scaled outline points of one glyph. addPoint takes offsets from the previous point,
 * scales each offset, rounds it to twips and adds it to a running pen position, so every
 * GlyphPoint holds both its offset and its absolute position. Points are read back by index or
 * enumerated in insertion order.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.UnitConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class GlyphList implements IGenericEnumerable<GlyphPoint>
{
	private int penX;
	private int penY;
	private final List<GlyphPoint> points = new List<GlyphPoint>();
	private final float scale;

	public GlyphList()
	{
		this(1f);
	}

	public GlyphList(float scale)
	{
		this.scale = scale;
	}

	public GlyphPoint getPoint(int index)
	{
		// Returns null for an out-of-range index instead of throwing; lastPoint relies on this on
		// an empty list, where it asks for index -1.
		return index >= 0 && index < points.size() ? points.get_Item(index) : null;
	}

	public void addPoint(int x, int y, boolean onCurve, boolean endContour)
	{
		// Scaling comes before rounding, and the pen sums the rounded offsets, so each absolute
		// position equals the sum of the stored offsets.
		x = UnitConverter.pointsToRoundedTwips(x * scale);
		y = UnitConverter.pointsToRoundedTwips(y * scale);

		penX += x;
		penY += y;

		GlyphPoint newPoint = new GlyphPoint(x, y, penX, penY, onCurve, endContour);

		// A contour end that directly follows another contour end is dropped, but the pen has
		// already moved by its offset, so later points still include that move.
		if (lastPoint() != null && lastPoint().isContourEnd() && newPoint.isContourEnd())
		{
			// avoid adding reduntant contour end points
			return;
		}

		points.addItem(newPoint);
	}

	public int count()
	{
		return points.size();
	}

	private GlyphPoint lastPoint()
	{
		return getPoint(points.size() - 1);
	}

	@Override
	public IGenericEnumerator<GlyphPoint> iterator()
	{
		return points.iterator();
	}

	public IEnumerator getEnumerator()
	{
		return iterator();
	}
}
