package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.internal.formatting.UInt64Parser;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.OverflowException;

/**
 * Holds 64 bits in a Long and reads them as unsigned. Ordering and arithmetic use unsigned rules,
 * while equals and hashCode use the raw bits. Values of 2^63 and above are stored as negative
 * longs.
 */
public class UInt64Value extends Number implements Comparable
{
  private Long value;

  public UInt64Value(Long value)
  {
    this.value = value;
  }

  public UInt64Value(long value)
  {
    this.value = value;
  }

  public UInt64Value(int value)
  {
    this.value = new Long(value);
  }

  /**
   * "0x" or "0X" selects radix 16, and a trailing "L" is stripped only in that branch. Everything
   * else is parsed as decimal with no sign allowed.
   */
  public UInt64Value(String value)
  {
    if (value.startsWith("0x") || value.startsWith("0X"))
    {
      value = value.substring(2);
      if (value.endsWith("L")) value = value.substring(0, value.length() - 1);
      this.value = parse(value, 16);
    }
    else
    {
      this.value = parse(value, 10);
    }
  }

  /**
   * These three tables are indexed by radix and filled only for 2..Character.MAX_RADIX.
   */
  private final static long[] maxValueByRadix = new long[Character.MAX_RADIX + 1];
  private final static int[] overflowLimitByRadix = new int[Character.MAX_RADIX + 1];  // last digit when max overflow
  private final static int[] digitCountByRadix = new int[Character.MAX_RADIX + 1];

  /**
   * This block runs before zero, one and maxValue further down are assigned, so they are still
   * null while divide and remainder are called here. Keep these calls independent of those fields.
   */
  static
  {
    for (int i = 2; i <= Character.MAX_RADIX; i++)
    {
      UInt64Value maxValue = new UInt64Value(0xffffffffffffffffL);

      // Per radix, the largest partial result that can take one more digit, e.g. radix 10:
      // (2^64-1)/10 = 1844674407370955161.
      maxValueByRadix[i] = divide(maxValue, new UInt64Value((long)i)).longValue();
      // Largest digit allowed after that partial, e.g. radix 10: (2^64-1) mod 10 = 5.
      UInt64Value overflowLimit = remainder(maxValue, new UInt64Value((long)i));
      overflowLimitByRadix[i] = (int)overflowLimit.longValue();
      // Digit count of Long.MAX_VALUE in that radix, e.g. 19 for radix 10. parse skips the
      // overflow test while fewer digits than this have been read.
      digitCountByRadix[i] = Long.toString(0x7fffffffffffffffL, i).length();
    }
  }

  // When set, the arithmetic operations throw on overflow and underflow.
  private static boolean overflowChecked = false;

  public static boolean isOverflowChecked() {
    return overflowChecked;
  }

  /**
   * Process-wide switch. It changes the behaviour of increment, decrement, add, subtract and
   * multiply for every caller; divide and remainder are not affected.
   */
  public static void setOverflowChecked(boolean overflowChecked) {
    UInt64Value.overflowChecked = overflowChecked;
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as a byte.
  /// </summary>
  /// <returns>A byte containing the value of the <see cref="UInt64Value"/> instance as a byte.</returns>
  @Override
  public byte byteValue()
  {
    return value.byteValue();
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as a short.
  /// </summary>
  /// <returns>A short containing the value of the <see cref="UInt64Value"/> instance as a short.</returns>
  @Override
  public short shortValue()
  {
    return value.shortValue();
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as an int.
  /// </summary>
  /// <returns>A int containing the value of the <see cref="UInt64Value"/> instance as an int.</returns>
  @Override
  public int intValue()
  {
    return value.intValue();
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as a long.
  /// </summary>
  /// <returns>A long containing the value of the <see cref="UInt64Value"/> instance as a long.</returns>
  @Override
  public long longValue()
  {
    // Returns the raw bits, so values of 2^63 and above come back negative.
    return (long)value;
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as a float.
  /// </summary>
  /// <returns>A float containing the value of the <see cref="UInt64Value"/> instance as a float.</returns>
  @Override
  public float floatValue()
  {
    return Float.parseFloat(toString());
  }

  /// <summary>
  /// Returns the value of the <see cref="UInt64Value"/> instance as a double.
  /// </summary>
  /// <returns>A double containing the value of the <see cref="UInt64Value"/> instance as a double.</returns>
  @Override
  public double doubleValue()
  {
    return Double.parseDouble(toString());
  }

  /// <summary>
  /// Compares this instance to a specified object and returns an integer that indicates whether the value of this instance is less than, equal to, or greater than the value of the specified object.
  /// </summary>
  /// <param name="obj"> An object to compare. </param>
  /// <returns> 
  /// A signed number indicating the relative values of this instance and the value parameter. 
  /// <para>
  /// <list type="table">
  /// <listheader><term>Value</term><description>Description</description></listheader>
  /// <item><term>Less than zero</term><description>This instance is less than <paramref name="obj"/>.
  /// </description></item>
  /// <item><term>Zero</term><description>This instance is equal to <paramref name="obj"/>.
  /// </description></item>
  /// <item><term>Greater than zero</term><description>This instance is greater than <paramref name="obj"/>.
  /// </description></item>
  /// </list>
  /// </para>
  /// </returns>
  public int compareValue(UInt64Value obj)
  {
    return compareUnsigned(value, obj.value);
  }

  /**
   * Adding 2^63 flips the sign bit, which maps unsigned order onto signed order. For example, 0
   * becomes Long.MIN_VALUE and 2^64-1 (-1L) becomes Long.MAX_VALUE.
   */
  private static int compareUnsigned(long x, long y)
  {
    final long MIN_VALUE = 0x8000000000000000L;
    return Long.compare(x + MIN_VALUE, y + MIN_VALUE);
  }

  /// <summary>
  /// Returns a value indicating whether this <see cref="UInt64Value"/> is equal to a specified <see cref="UInt64Value"/>.
  /// </summary>
  /// <param name="obj">An object to compare.</param>
  /// <returns>true if the current <see cref="UInt64Value"/> is equal to the <paramref name="obj"/> parameter; otherwise, false.</returns>
  public boolean isEqualTo(UInt64Value obj)
  {
    if (ObjectUtil.referenceEquals(null, obj))
    {
      return false;
    }

    if (ObjectUtil.referenceEquals(this, obj))
    {
      return true;
    }

    return value.equals(obj.value);
  }

  /// <summary>
  /// Returns a value indicating whether this instance is equal to a specified object.
  /// </summary>
  /// <param name="obj">An object to compare.</param>
  /// <returns>true if <paramref name="obj"/> is a <see cref="UInt64Value"/> with the same value; otherwise, false.</returns>
  @Override
  public boolean equals(Object obj)
  {
    if (ObjectUtil.referenceEquals(null, obj))
    {
      return false;
    }

    if (ObjectUtil.referenceEquals(this, obj))
    {
      return true;
    }

    // Only an exact UInt64Value matches; a subclass instance is never equal.
    if (ObjectUtil.getType(obj) != Casts.fromClass(UInt64Value.class))
    {
      return false;
    }

    return isEqualTo((UInt64Value)obj);
  }

  /// <summary>
  /// Returns the hash code for this instance.
  /// </summary>
  /// <returns> A 32-bit signed integer hash code.</returns>
  @Override
  public int hashCode()
  {
    // Consistent with equals because both use the same Long.
    return value.hashCode();
  }

  /// <summary>
  /// Returns the type code of this value.
  /// </summary>
  public int getTypeCode()
  {
    return 12;
  }

  /**
   * Produces plain decimal digits without going through the culture-dependent formatter.
   */
  public static String toUnsignedString(UInt64Value value)
  {
    return formatUnsigned(value.longValue());
  }

  /// <summary>
  /// Converts the value of the current <see cref="UInt64Value"/> object to its equivalent string representation.
  /// </summary>
  /// <returns>The string representation of the value of this instance.</returns>
  @Override
  public String toString()
  {
    return com.aspose.note.internal.formatting.ByteFormatter.format(null, this, CultureHelper.getCurrentCulture());
  }

  /// <summary>
  /// Converts the value of the current <see cref="UInt64Value"/> object to its equivalent string representation by using the specified provider.
  /// </summary>
  /// <param name="provider">The provider to use to format the value.</param>
  /// <returns>The string representation of the value of this instance.</returns>
  public String format(FormatProvider provider)
  {
    return com.aspose.note.internal.formatting.ByteFormatter.format(null, this, CultureHelper.getCulture(provider));
  }

  /// <summary>
  /// Converts the value of the current <see cref="UInt64Value"/> object to its equivalent string representation by using the specified format.
  /// </summary>
  /// <param name="format">A numeric format string.</param>
  /// <returns>The string representation of the value of this instance as specified by <paramref name="format"/>.</returns>
  public String format(String format)
  {
    return com.aspose.note.internal.formatting.ByteFormatter.format(format, this, CultureHelper.getCurrentCulture());
  }

  /// <summary>
  /// Converts the current value of the current <see cref="UInt64Value"/> object to its equivalent string representation in a specified format and culture-specific format.
  /// </summary>
  /// <param name="format">A numeric format string.</param>
  /// <param name="provider">The provider to use to format the value.</param>
  /// <returns>The string representation of the value of this instance as specified by <paramref name="format"/> and <paramref name="provider"/>.</returns>
  public String format(String format, FormatProvider provider)
  {
    return com.aspose.note.internal.formatting.ByteFormatter.format(format, this, CultureHelper.getCulture(provider));
  }

  /**
   * Tells whether partial*radix+digit would exceed 2^64-1. A negative partial is already at least
   * 2^63, so with radix 2 or more any further digit overflows.
   */
  private static boolean wouldOverflow(long partial, int digit, int radix)
  {
    if (partial >= 0)
    {
      if (partial < maxValueByRadix[radix]) return false;
      if (partial > maxValueByRadix[radix]) return true;
      /* equal */
      return (digit > overflowLimitByRadix[radix]);
    }
    else
    {
      return true;
    }
  }

  /**
   * Accepts digits only, with no sign, prefix or whitespace. Empty text or an invalid digit throws
   * OverflowException. The result is returned as raw bits.
   */
  public static long parse(String str, int radix)
  {
    if (str.length() == 0)
    {
      throw new OverflowException("empty string");
    }


    /* The length check avoids a test for cutoff */
    int lim = digitCountByRadix[radix] - 1;

    long result = 0;
    for (int i = 0; i < str.length(); i++)
    {
      int digit = digitValue(str.charAt(i), radix);
      if (digit == -1) throw new OverflowException(str);
      // The first lim+1 digits cannot overflow; for radix 10 the test starts at the 20th digit.
      // Leading zeros pass because their partial stays small.
      if (i > lim && wouldOverflow(result, digit, radix))
      {
        throw new OverflowException("Too large for unsigned long: " + str);
      }
      // Signed wrap-around gives the correct unsigned bits once wouldOverflow has allowed the
      // step.
      result = (result * radix) + digit;
    }


    return result;
  }

  /**
   * The case labels fall through on purpose. A character rejected by the faster ASCII tests ends
   * in Character.digit, which also accepts other Unicode digits and returns -1 for non-digits.
   */
  private static int digitValue(char c, int radix)
  {
    switch (radix)
    {
      case 16:
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
      case 10:
        if (c >= '0' && c <= '9') return c - '0';
      case 8:
        if (c >= '0' && c <= '7') return c - '0';
      default:
        return Character.digit(c, radix);
    }
  }

  public static UInt64Value parseValue(String text)
  {
    return ByteFormatter.toUInt64Value(UInt64Parser.parse(text));
  }

  public static UInt64Value parseValue(String s, int radix)
  {
    return ByteFormatter.toUInt64Value(UInt64Parser.parse(s, radix));
  }

  public static UInt64Value parseValue(String s, FormatProvider provider)
  {
    return ByteFormatter.toUInt64Value(UInt64Parser.parse(s, provider));
  }

  public static UInt64Value parseValue(String s, int style, FormatProvider provider)
  {
    return ByteFormatter.toUInt64Value(UInt64Parser.parse(s, style, provider));
  }

  /**
   * On failure result[0] is left unchanged. Only the library Exception type is caught.
   */
  public static boolean tryParse(String s, UInt64Value[] result)
  {
    return tryParse(s, ByteParser.INTEGER, CultureHelper.getCurrentCulture(), result);
  }

  public static boolean tryParse(String s, int style, FormatProvider provider, UInt64Value[] result)
  {
    try
    {
      result[0] = parseValue(s, style, provider);
      return true;
    }
    catch (com.aspose.note.system.exceptions.Exception e)
    {
      return false;
    }
  }

  /**
   * When checked, throws only for 2^64-1. When unchecked, 2^64-1 wraps to 0.
   */
  public static UInt64Value increment(UInt64Value expression)
  {
    if (overflowChecked && greaterThan(expression, subtract(maxValue, one)))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Owerflow: op_Increment");
    }

    return new UInt64Value(Long.valueOf(expression.value + 1L));
  }

  public static UInt64Value decrement(UInt64Value expression)
  {
    // increment(0) is 1, so this throws only for 0. Unchecked, 0 wraps to 2^64-1.
    if (overflowChecked && lessThan(expression, increment(new UInt64Value(0L))))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Owerflow: op_Increment");
    }

    return new UInt64Value(Long.valueOf(expression.value - 1L));
  }

  public static UInt64Value complement(UInt64Value expression)
  {
    return new UInt64Value(~expression.value);
  }

  public static UInt64Value bitwiseAnd(UInt64Value first, UInt64Value second)
  {
    return new UInt64Value(first.value & second.value);
  }

  public static UInt64Value bitwiseOr(UInt64Value first, UInt64Value second)
  {
    return new UInt64Value(first.value | second.value);
  }

  public static UInt64Value bitwiseXor(UInt64Value first, UInt64Value second)
  {
    return new UInt64Value(first.value ^ second.value);
  }

  /**
   * The sum wraps first. An unsigned sum smaller than an operand means a carry out of 64 bits,
   * e.g. maxValue + one gives 0.
   */
  public static UInt64Value add(UInt64Value first, UInt64Value second)
  {
    UInt64Value result = new UInt64Value(first.value + second.value);
    if (overflowChecked && (
            greaterThan(first, zero) && greaterThan(second, zero)
                    && (
                    lessThan(result, first) || lessThan(result, second))))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Owerflow: op_Addition");
    }

    return result;
  }

  public static UInt64Value subtract(UInt64Value first, UInt64Value second)
  {

    if (overflowChecked && lessThan(first, second))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Underflow: op_Subtraction");
    }

    return new UInt64Value(first.value - second.value);
  }

  /**
   * A zero operand returns the shared zero instance. Otherwise overflow is detected by dividing
   * the wrapped product back: 2^32 * 2^32 wraps to 0, and 0 / 2^32 differs from 2^32.
   */
  public static UInt64Value multiply(UInt64Value first, UInt64Value second)
  {
    if (0 != compareUnsigned(first.value, zero.value) && 0 != compareUnsigned(second.value, zero.value))
    {
      long value = first.value * second.value;
      UInt64Value result = divide(new UInt64Value(value), second);
      if (overflowChecked && notEqualTo(first, result))
      {
        throw new com.aspose.note.system.exceptions.ArithmeticException("Owerflow: op_Multiply");
      }

      return new UInt64Value(value);
    }
    else
    {
      return zero;
    }
  }

  public static UInt64Value divide(UInt64Value first, UInt64Value second)
  {
    if (second.isEqualTo(zero))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Division by zero");
    }

    long a = first.value;
    long b = second.value;

    // A divisor of 2^63 or more leaves a quotient of 0 or 1.
    if (b < 0) // Divisor >= 2^63
    {
      boolean cmp = compareUnsigned(a, b) < 0;
      return cmp ? zero : one;
    }

    if (a >= 0)
    {
      return new UInt64Value(a / b);
    }
    else
    {
      // A dividend of 2^63 or more is halved with an unsigned shift so signed division works; the
      // estimate is then short by at most one. Example: (2^64-1)/10 gives q = 1844674407370955160
      // and r = 15, and since r >= 10 the result is 1844674407370955161.
      long q = ((a >>> 1) / b) << 1;
      long r = a - q * b;
      return new UInt64Value(q + (compareUnsigned(r, b) >= 0 ? 1 : 0));
    }
  }

  public static UInt64Value remainder(UInt64Value first, UInt64Value second)
  {
    if (second.isEqualTo(zero))
    {
      throw new com.aspose.note.system.exceptions.ArithmeticException("Division by zero");
    }

    long a = first.value;
    long b = second.value;

    if (b < 0) // Divisor >= 2^63
    {
      boolean cmp = compareUnsigned(a, b) < 0;
      // Quotient 1 here, so the remainder is a - b.
      return cmp ? new UInt64Value(a)
              : new UInt64Value(a - b);
    }

    if (a >= 0)
    {
      return new UInt64Value(a % b);
    }
    else
    {
      long q = ((a >>> 1) / b) << 1;
      long r = a - q * b;
      // Same estimate as divide. With (2^64-1) and 10, r = 15 is reduced to 5.
      return new UInt64Value(r - (compareUnsigned(r, b) >= 0 ? b : 0));
    }
  }

  /**
   * Java uses only the low 6 bits of the shift count, so a shift of 64 leaves the value unchanged.
   */
  public static UInt64Value shiftRight(UInt64Value first, int second)
  {
    return new UInt64Value(first.value >>> second);
  }

  public static UInt64Value shiftLeft(UInt64Value first, int second)
  {
    return new UInt64Value(first.value << second);
  }

  public static boolean equalTo(UInt64Value first, UInt64Value second)
  {
    return first.value.equals(second.value);
  }

  public static boolean notEqualTo(UInt64Value first, UInt64Value second)
  {
    return !(first.value.equals(second.value));
  }

  public static boolean greaterThan(UInt64Value first, UInt64Value second)
  {
    return compareUnsigned(first.value, second.value) > 0;
  }

  public static boolean lessThan(UInt64Value first, UInt64Value second)
  {
    return compareUnsigned(first.value, second.value) < 0;
  }

  public static boolean greaterThanOrEqual(UInt64Value first, UInt64Value second)
  {
    return compareUnsigned(first.value, second.value) >= 0;
  }

  public static boolean lessThanOrEqual(UInt64Value first, UInt64Value second)
  {
    return compareUnsigned(first.value, second.value) <= 0;
  }


  public static UInt64Value zero = new UInt64Value(0L);
  public static UInt64Value one = new UInt64Value(1L);
  public final static String maxValueText = "18446744073709551615";
  /**
   * Built through the decimal branch of the String constructor; the stored bits equal -1L.
   */
  public static UInt64Value maxValue = new UInt64Value(maxValueText);

  public static int getStaticTypeCode()
  {
    return 8;
  }


  public byte[] toBytes()
  {
    return BitConverter.getBytes(value.longValue());
  }


  public static UInt64Value fromBytes(byte[] bytes)
  {
    return new UInt64Value(BitConverter.toInt64(bytes, 0));
  }

  private static String formatUnsigned(long n)
  {
    if (n >= 0)
    {
      return String.valueOf(n);
    }
    else
    {
      // Adds the digits of the low 63 bits to the decimal text of 2^63.
      long low = n & 0x7fffffffffffffffL;
      // The decimal text of 2^63 with the sign slot reused as a carry position. The digits of the
      // low 63 bits are added onto it, e.g. -1L gives 9223372036854775808 + 9223372036854775807 =
      // 18446744073709551615.
      char[] result = "-9223372036854775808".toCharArray();
      result[0] = '0';
      int i = result.length - 1;
      while (i != 0 && (low != 0 || result[i] > '9'))
      {
        if ((result[i] += low % 10) > '9')
        {
          result[i] -= 10;
          result[i - 1]++;
        }

        low /= 10;
        i--;
      }

      // '1' is 49, so a carry into the first slot gives head 0 and keeps it; otherwise '0' (48)
      // gives head 1 and drops it.
      int head = 49 - result[0];
      return new String(result, head, result.length - head);
    }
  }
  
    @Override
    public int compareTo(Object o){
        // A null argument, or any type other than UInt64Value, throws instead of comparing.
        return compareValue((UInt64Value)o);
        
    }
}
