/*
 * Static unit conversions between points, inches, half-inches, millimetres, himetric units,
 * device-independent pixels and device pixels. They are based on 72 points per inch, 25.4 mm per
 * inch and 96 DIP per inch. Compound conversions chain the simple ones, for example millimetres to
 * inches to points.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;

public final class DisplayUnitsConverter
{
	private DisplayUnitsConverter ( )
	{
	}

	final static int PointsPerInch = 72;
	final static float MillimetersPerInch = 25.4f;
	final static int DIPPerInch = 96;

	public static int pointToPixel(float points, float dpi)
	{
		// Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 36
		// points at 96 dpi gives 0.5 * 96 = 48.0, plus 0.5, cast to 48.
		return (int) (pointToInch (points) * dpi + 0.5);
	}

	public static float pixelToPoint(int pixel, float dpi)
	{
		return inchToPoint (pixel / dpi);
	}

	public static float inchToPoint(float value)
	{
		return value * (float) PointsPerInch;
	}

	public static float pointToInch(float value)
	{
		return value / (float) PointsPerInch;
	}

	public static float millimeterToInch(float value)
	{
		return value / MillimetersPerInch;
	}

	public static float millimeterToPoint(float value)
	{
		return inchToPoint (millimeterToInch (value));
	}

	final static float fromPointToDIP(float point)
	{
		return point / 72f * 96f;
	}

	final static float fromDIPToPoint(float dip)
	{
		return dip / 96f * 72f;
	}

	final static float halfInchToInch(float value)
	{
		return value / (float) 2.0;
	}

	final static float pointToHalfInch(float value)
	{
		// 10 points gives 10 / 72 * 2 ≈ 0.278 half-inch units.
		return value / (float) PointsPerInch * (float) 2.0;
	}

	final static float halfInchToPoint(float value)
	{
		return inchToPoint (halfInchToInch (value));
	}

	final static LayoutSize halfInchToPoint (LayoutSize value)
	{
		return new LayoutSize(halfInchToPoint(value.getWidth()), halfInchToPoint(value.getHeight()));
	}

	final static PointF halfInchToPoint (PointF value)
	{
		return new PointF(halfInchToPoint(value.getX()), halfInchToPoint(value.getY()));
	}

    final static float himetricToMillimeter (float value)
    {
        return value / (float) 100.0;
    }

	/**
	 * A himetric unit is a hundredth of a millimetre: 2540 becomes 25.4 mm, which is 1 inch, which
	 * is 72 points.
	 */
	final static float himetricToPoint (float value)
	{
		return millimeterToPoint (himetricToMillimeter (value));
	}

	final static int halfPointToPoint(int value)
	{
		// Integer division truncates toward zero, so an odd value such as 5 gives 2.
		return value / (int) 2.0;
	}

	final static int pointToHalfPoint(int value)
	{
		return value * (int) 2.0;
	}

	final static float indentPositionToPoint(byte value)
	{
		return value * 26.7f;
	}
}
