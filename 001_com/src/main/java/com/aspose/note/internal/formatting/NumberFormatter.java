package com.aspose.note.internal.formatting;

import com.aspose.note.internal.convert.TimeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Numbers and dates as PDF writes them: invariant digits, no exponent, at most four decimals.
 */
public final class NumberFormatter
{
	/** .NET ticks (100 ns since 0001-01-01) at the Java epoch. */
	private static final long EPOCH_TICKS = 621355968000000000L;

	private NumberFormatter()
	{
	}

	public static String formatInt(int value)
	{
		return Integer.toString(value);
	}

	public static String formatLong(long value)
	{
		return Long.toString(value);
	}

	/**
	 * E.g. 0.2f gives "0.2", 12f gives "12", 1e-7f gives "0"; NaN and infinities give "0".
	 */
	public static String formatFloat(float value)
	{
		if (Float.isNaN(value) || Float.isInfinite(value))
		{
			return "0";
		}
		BigDecimal number = new BigDecimal(Float.toString(value)).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
		if (number.signum() == 0)
		{
			return "0";
		}
		return number.toPlainString();
	}

	/**
	 * A PDF date (without the "D:" prefix) in UTC, e.g. "20240131235959Z", from .NET ticks.
	 */
	public static String formatDateTime(long ticks)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date((ticks - EPOCH_TICKS) / TimeSpan.TICKS_PER_MILLISECOND)) + "Z";
	}
}
