/*
 * Converts lengths and angles between points, pixels, inches, millimetres, centimetres, picas,
 * twips, EMU, half points, eighths, thousandths and Q16.16 fixed point. Many paths go through
 * points. Each conversion is stateless arithmetic on the constants below, and the rounded variants
 * pass their result to RoundingUtils.round. The rectangle variants apply a scalar conversion to
 * each of four coordinates. Pixel conversions given no dpi assume 96.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class UnitConverter
{
	/**
	 * Equals 32767 + 65535/65536; multiplied by 65536 it is exactly Integer.MAX_VALUE, which
	 * doubleToFixed relies on when clamping.
	 */
	public static final double MAX_FIXED_VALUE = +(short)0x7fff + (double)0xffff / (1 << 16);
	/**
	 * Equals -32768 - 65535/65536, the lower clamp used by doubleToFixed.
	 */
	public static final double MIN_FIXED_VALUE = (short)0x8000 - (double)0xffff / (1 << 16);
	public static final double MM_PER_INCH = 25.4;
	
	private static final double POINTS_PER_INCH = 72;
	public static final float POINTS_PER_HUNDREDTH_INCH = 0.71999997F;
	public static final float POINTS_PER_THOUSANDTH_INCH = 0.072000004F;
	
	/**
	 * Equals 72 / 25.4; the tenth, hundredth and thousandth millimetre floats below are this value
	 * divided by 10, 100 and 1000.
	 */
	private static final double POINTS_PER_MM = 2.834645669291339;
	public static final float POINTS_PER_TENTH_MM = 0.28346458F;
	public static final float POINTS_PER_HUNDREDTH_MM = 0.028346457F;
	public static final float POINTS_PER_THOUSANDTH_MM = 0.0028346458F;
	
	private static final double POINTS_PER_CM = 28.34645669291339;
	
	private static final double POINTS_PER_PICA = 12;
	public static final double TWIPS_PER_POINT = 20;
	/**
	 * 72 × 20 gives 1440 twips per inch; TWIPS_PER_CM comes to about 566.93.
	 */
	private static final double TWIPS_PER_INCH = POINTS_PER_INCH * TWIPS_PER_POINT;
	private static final double TWIPS_PER_CM = POINTS_PER_CM * TWIPS_PER_POINT;
	private static final double DIVISIONS_PER_INCH_240 = 240;
	public static final double ONE_TWENTIETH = 5.0 / 100.0;
	
	public static final double EMU_PER_POINT = 12700;
	/**
	 * 12700 × 72 gives 914400 EMU per inch, and EMU_PER_TWIP comes to 12700 / 20 = 635.
	 */
	private static final double EMU_PER_INCH = EMU_PER_POINT * POINTS_PER_INCH;
	private static final double ANGLE_DIVISOR_36000 = 36000.00000000001;
	private static final double EMU_PER_TWIP = EMU_PER_POINT / TWIPS_PER_POINT;

	public static final int THOUSAND = 1000;
	private static final int SCALE_72000 = 72000;
	public static final int FIFTY = 50;
	private static final int HALF_THOUSAND = 500;
	public static final double TWIPS_1584 = 1584;
	public static final int TWIPS_1584000 = 1584000;
	public static final double ANGLE_UNITS_PER_DEGREE = 60000;
	
	/**
	 * The class has only static members, so it is never instantiated.
	 */
	private UnitConverter()
	{
	}

	/**
	 * Uses 96 dpi, so 12 pt gives 12 / 72 × 96 = 16 px.
	 */
	public static double pointsToPixels(double value)
	{
		return pointsToPixels(value, 96.0);
	}

	public static double pointsToPixels(double value, double dpi)
	{
		// Divides points by 72 to get inches, then multiplies by dpi: 36 pt at 144 dpi gives 72
		// px.
		return value / POINTS_PER_INCH * dpi;
	}

	/**
	 * A width or height in points as pixels at the given dpi.
	 */
	public static double convertWidth(double points, double dpi)
	{
		return pointsToPixels(points, dpi);
	}

	public static double convertHeight(double points, double dpi)
	{
		return pointsToPixels(points, dpi);
	}

	public static int roundToInt(double value)
	{
		return RoundingUtils.round(value);
	}

	public static int pointsToRoundedPixels(double points)
	{
		return RoundingUtils.round(pointsToPixels(points));
	}

	public static int pointsToRoundedPixels(double points, double dpi)
	{
		return RoundingUtils.round(pointsToPixels(points, dpi));
	}

	public static int pointsToScaledPixels(double points, double dpi)
	{
		return IntMath.limit((int) IntMath.toIntegral(pointsToPixels(points, dpi)), 1);
	}

	/**
	 * scale and dpi must both be above zero. Width and height are scaled in points and then
	 * rounded separately: 100×50 pt at scale 1.5 and 96 dpi gives 150×75 pt, which gives 200×100
	 * px.
	 */
	public static Size scaleSizeToPixels(LayoutSize size, float scale, double dpi) {
		if (scale <= 0) {
			throw new ArgumentOutOfRangeException("scale");
		}
		if (dpi <= 0) {
			throw new ArgumentOutOfRangeException("dpi");
		}

		return new Size(pointsToRoundedPixels(size.getWidth() * scale, dpi), pointsToRoundedPixels(size.getHeight() * scale, dpi));
	}

	/**
	 * Dividing by 0.0028346458 points gives thousandths of a millimetre; 1 pt gives about 352.78.
	 */
	public static double pointsToMmThousandths(double value) {
		return value / POINTS_PER_THOUSANDTH_MM; 
	}

	public static int pointsToRoundedMmThousandths(double value) {
		return RoundingUtils.round(pointsToMmThousandths(value)); 
	}

	public static double pixelsToPoints(double pixels)
	{
		return pixelsToPoints(pixels, 96.0);
	}

	/**
	 * Each of the four edges is converted at 96 dpi and passed back to fromEdges, so right and
	 * bottom stay edges rather than becoming width and height.
	 */
	public static RectF rectanglePointsToPixels(RectF rect)
    {
        float x = (float)pointsToPixels((double) rect.getLeft());
        float y = (float)pointsToPixels((double) rect.getTop());
        float width = (float)pointsToPixels((double) rect.getRight());
        float height = (float)pointsToPixels((double) rect.getBottom());

        return RectF.fromEdges(x, y, width, height);
    }

    public static double pixelsToPoints(double pixels, double dpi)
    {
        // Dividing by dpi gives inches, then multiplying by 72 gives points: 96 px at 96 dpi gives
        // 72 pt.
        return pixels / dpi * POINTS_PER_INCH;
    }

	/**
	 * Dividing by dpi gives inches, then multiplying by 1440 gives twips: 96 px at 96 dpi gives
	 * 1440 twips.
	 */
	public static int pixelsToRoundedTwips(double pixels, double dpi)
	{
		return RoundingUtils.round(pixels / dpi * TWIPS_PER_INCH);
	}

	/*
	 * Rounds (value * scale) / dpi and returns rounded result
	 */
	public static int scaleRounded(double value, double dpi, double scale) {
		return RoundingUtils.round((value*scale)/dpi);
	}

	public static double inchesToPoints(double value)
	{
		return value * POINTS_PER_INCH;
	}

	public static double pointsToInches(double value)
	{
		return value / POINTS_PER_INCH;
	}

	public static double mmToPoints(double value)
	{
		return value * POINTS_PER_MM;
	}

	/**
	 * Multiplies by about 566.93 twips per centimetre, so 1 cm gives 567.
	 */
	public static int cmToRoundedTwips(double value) {
		return RoundingUtils.round(value * TWIPS_PER_CM);
	}

	public static int mmToRoundedPixels(double value) {
		return RoundingUtils.round(mmToPixels(value));
	}

	/**
	 * Uses 96 pixels per 25.4 mm, so 25.4 mm gives 96.0 and 1 mm gives about 3.78.
	 */
	public static double mmToPixels(double value) {
		return value * 96.0 / MM_PER_INCH;
	}
	
	public static double inchesToPixels(double value) {
		return value * 96.0;
	}

	public static double cmToPoints(double value)
	{
		return value * POINTS_PER_CM;
	}

	public static double picasToPoints(double value)
	{
		return value * POINTS_PER_PICA;
	}

	/**
	 * Maps a percentage onto 240 units: 50 gives 120 and 100 gives 240.
	 */
	public static int percentToRoundedUnits(int value) {
		return RoundingUtils.round(value * DIVISIONS_PER_INCH_240 / 100);
	}

	public static double pointsToPicas(double value)
	{
		return value / POINTS_PER_PICA;
	}

	/**
	 * Doubles before rounding: 10.3 pt gives 20.6, which rounds to 21 half points.
	 */
	public static int pointsToRoundedHalfPoints(double value)
	{
		return RoundingUtils.round(2 * value);
	}

	public static double halfPointsToPoints(int value)
	{
		return value / 2.0;
	}


	public static int pointsToRoundedEighths(double value)
	{
		return RoundingUtils.round(8 * value);
	}

	public static double eighthPointsToPoints(int value)
	{
		return value / 8.0;
	}

	/**
	 * 4 gives 10; an odd input lands on .5 and follows RoundingUtils.round.
	 */
	public static int scaleByTwoAndHalf(int value) {
		return RoundingUtils.round(2.5 * value);
	}

	public static int pointsToRoundedTwips(double points)
	{
		return RoundingUtils.round(points * TWIPS_PER_POINT);
	}

	/**
	 * The division is done in double, so 30 twips gives 1.5 rather than 1.
	 */
	public static double twipsToPoints(int twips)
	{
		return twips / TWIPS_PER_POINT;
	}

	public static double twipsToPointsExact(double twips)
	{
		return twips / TWIPS_PER_POINT;
	}

	public static double twipsToCm(int value) {
		return value / TWIPS_PER_CM;
	}

	public static double unitsToInches240(int value) {
		return value / DIVISIONS_PER_INCH_240;
	}

	/**
	 * Goes through points at 96 dpi: 1440 twips gives 72 pt, which gives 96 px.
	 */
	public static int twipsToRoundedPixels(int twips)
	{
		return pointsToRoundedPixels(twipsToPoints(twips));
	}

	public static int inchesToRoundedTwips(double value) {
		return RoundingUtils.round(value * TWIPS_PER_INCH);
	}

	/**
	 * Divides by 635 EMU per twip, so 12700 EMU gives 20 twips.
	 */
	public static int emuToRoundedTwips(int value) {
		return RoundingUtils.round(value / EMU_PER_TWIP);
	}

	public static int twipsToRoundedEmu(int value) {
		return RoundingUtils.round(value * EMU_PER_TWIP);
	}

	public static int pointsToRoundedEmu(double value)
	{
		return RoundingUtils.round(value * EMU_PER_POINT);
	}

	/**
	 * Each edge becomes a whole number of EMU and is passed back as a float edge.
	 */
	public static RectF rectangleToRoundedEmu(RectF rect)
	{
		return RectF.fromEdges(
			pointsToRoundedEmu((double) rect.getLeft()),
			pointsToRoundedEmu((double) rect.getTop()),
			pointsToRoundedEmu((double) rect.getRight()),
			pointsToRoundedEmu((double) rect.getBottom())
		);
	}

	public static double emuToPoints(int value)
	{
		return value / EMU_PER_POINT;
	}

	public static double emuToPointsExact(double value)
	{
		return value / EMU_PER_POINT;
	}

	/**
	 * Unlike the edge-based helpers, this reads left, top, width and height and passes them to the
	 * RectF constructor; 12700 EMU gives 1 pt.
	 */
	public static RectF rectangleFromEmu(RectF rect)
	{
		return new RectF((float)emuToPointsExact(rect.getLeft()),
								(float)emuToPointsExact(rect.getTop()),
								(float)emuToPointsExact(rect.getWidth()),
								(float)emuToPointsExact(rect.getHeight()));
	}

	/**
	 * The result is a whole number of EMU returned as a double. At 96 dpi, 1 px gives 0.75 pt,
	 * which gives 9525 EMU.
	 */
	public static double pixelsToRoundedEmu(int pixels)
	{
		return pointsToRoundedEmu(pixelsToPoints(pixels));
	}

	public static double pixelsToRoundedEmuAtDpi(int pixels, double dpi)
	{
		return pointsToRoundedEmu(pixelsToPoints(pixels, dpi));
	}

	/**
	 * Each edge is truncated to int before conversion, so 10.9 px is treated as 10.
	 */
	public static RectF rectangleToRoundedEmuAtDpi(RectF rect, double dpi) {
		return RectF.fromEdges(	
				(float) pixelsToRoundedEmuAtDpi((int) rect.getLeft(), dpi),
				(float) pixelsToRoundedEmuAtDpi((int) rect.getTop(), dpi),
				(float) pixelsToRoundedEmuAtDpi((int) rect.getRight(), dpi),
				(float) pixelsToRoundedEmuAtDpi((int) rect.getBottom(), dpi));
	}
	
	/**
	 * Truncates left, top, width and height to int, converts them at 96 dpi, and passes them to
	 * the constructor rather than to fromEdges.
	 */
	public static RectF rectangleFromPixelsToEmu(RectF rect)
	{
		return new RectF(	(float)pixelsToRoundedEmu((int)rect.getLeft()),
								(float)pixelsToRoundedEmu((int)rect.getTop()),
								(float)pixelsToRoundedEmu((int)rect.getWidth()),
								(float)pixelsToRoundedEmu((int)rect.getHeight()));
	}

	/**
	 * 914400 EMU gives 1 inch.
	 */
	public static double emuToInches(int value) {
		return value / EMU_PER_INCH;
	}

	/**
	 * Converts EMU to points, then to 96-dpi pixels: 9525 EMU gives 0.75 pt, which gives 1 px.
	 */
	public static float emuToPixels(int value) {
		return (float)pointsToPixels(emuToPoints(value)); 
	}
	
	public static RectF rectangleFromEmuToPixels(RectF rectangle)
    {
		return RectF.fromEdges(emuToPixels((int) rectangle.getLeft()),
					emuToPixels((int) rectangle.getTop()),
					emuToPixels((int) rectangle.getRight()),
					emuToPixels((int) rectangle.getBottom()));
    }

	public static double scaledAngleToDegrees(int angle)
	{
		return angle / ANGLE_DIVISOR_36000;
	}

	/**
	 * Rounds scale × points / 72000: points 1500 at scale 48 gives 1.
	 */
	public static int scaledPointsToRoundedUnits(double points, double scale) {
		return RoundingUtils.round(scale * points / SCALE_72000);
	}

	/**
	 * Passes the pixels as points and 96 as the scale, so 750 gives 1.
	 */
	public static int pixelsToRoundedScale(int pixels) {
		return scaledPointsToRoundedUnits(pixels, 96.0);
	}

	/**
	 * 1.2346 gives 1234.6, which rounds to 1235; thousandthsToFloat turns 1235 back into 1.235f.
	 */
	public static int roundedThousandths(double value) {
		return RoundingUtils.round(THOUSAND * value);
	}

	public static float thousandthsToFloat(int value) {
		return ((float)value)/THOUSAND;
	}

	public static int scaleByFifty(int value) {
		return FIFTY * value;
	}

	/**
	 * Integer division truncates toward zero: 149 gives 2 and -149 gives -2.
	 */
	public static int divideByFifty(int value) {
		return value / FIFTY;
	}

	/**
	 * Multiplies by 500 before rounding, so 0.25 gives 125; halfThousandthsToFloat turns 125 back
	 * into 0.25f.
	 */
	public static int roundedHalfThousandths(double value) {
		return RoundingUtils.round(HALF_THOUSAND * value);
	}

	public static float halfThousandthsToFloat(int value) {
		return ((float)value) / HALF_THOUSAND;
	}

	/**
	 * Each integer field is read as thousandths, so an x of 1500 gives 1.5f.
	 */
	public static RectF toFloatRectangle(Rectangle2 rect) {
        return new RectF(thousandthsToFloat(rect.getX()), thousandthsToFloat(rect.getY()), 
        		thousandthsToFloat(rect.getWidth()), thousandthsToFloat(rect.getHeight())); 
    }

	public static PointF toFloatPoint(Point2 coordinate) {
        return new PointF(thousandthsToFloat(coordinate.getX()), thousandthsToFloat(coordinate.getY()));
    }

	public static LayoutSize toFloatSize(Size size) {
		return new LayoutSize(thousandthsToFloat(size.getWidth()), thousandthsToFloat(size.getHeight()));
	}

	/**
	 * Each field is rounded to whole thousandths, so detail finer than 0.001 is lost in a round
	 * trip with toFloatRectangle.
	 */
	public static Rectangle2 toFixedRectangle(RectF rect) {
        return new Rectangle2(roundedThousandths(rect.getX()), roundedThousandths(rect.getY()), 
        		roundedThousandths(rect.getWidth()), roundedThousandths(rect.getHeight())); 
    }

	public static Point2 toFixedPoint(PointF coordinate) {
        return new Point2(roundedThousandths(coordinate.getX()), roundedThousandths(coordinate.getY()));
    }

	/**
	 * Divides by 1000 and then by 12, so 12000 gives 1.0.
	 */
	public static float thousandthsToPicas(int value) {
		return (((float)value)/THOUSAND)/(float)POINTS_PER_PICA;
	}

	/**
	 * An already normalized value is returned itself; otherwise a new Color2 is built from its
	 * red, green and blue.
	 */
	public static Color2 normalizeBounds(Color2 bounds) {
		return bounds.isNormalized() ? bounds : new Color2(
				bounds.getRed(),
				bounds.getGreen(),
				bounds.getBlue());
	}

	/**
	 * Converts Q16.16 fixed point to double.
	 *
	 * @param value FixedPoint value to convert.
	 * @return Converted value.
	 */
	public static double fixedToDouble(int value) {
		// 65536 gives 1.0, 98304 gives 1.5 and -32768 gives -0.5.
		return value / 65536.0;
	}

	/**
	 * Converts double to Q16.16 fixed point.
	 *
	 * @param value Input value.
	 * @return Converted value.
	 */
	public static int doubleToFixed(double value) {
		// Clamping before the multiply keeps the upper product within int: 40000 is clamped to
		// MAX_FIXED_VALUE and gives 2147483647.
		if (value > MAX_FIXED_VALUE) {
			value = MAX_FIXED_VALUE;
		} else if (value < MIN_FIXED_VALUE) {
			value = MIN_FIXED_VALUE;
		}

		return RoundingUtils.round(value * 65536.0);
	}

	public static double drawingUnitsToAngle(double value) {
		// Divides by 60000 to get degrees, then passes the result to AngleConverter.fromDegrees;
		// 5400000 gives 90 degrees before that call.
		return AngleConverter.fromDegrees(value / ANGLE_UNITS_PER_DEGREE);
	}

	public static double angleToDrawingUnits(double value) {
		// AngleConverter.toDegrees gives degrees, which are then multiplied by 60000.
		return AngleConverter.toDegrees(value) * ANGLE_UNITS_PER_DEGREE;
	}

	public static double degreesToDrawingUnits(double value) {
		// 90 degrees gives 5400000 units; drawingUnitsToDegrees divides them back.
		return value * ANGLE_UNITS_PER_DEGREE;
	}

	public static double drawingUnitsToDegrees(double value) {
		return value / ANGLE_UNITS_PER_DEGREE;
	}
}
