/*
 * Calls the runtime helper classes directly and compares their results or exception types. The
 * tests cover list and dictionary bounds and key checks, bit arrays, composite formatting and
 * tick-based dates. They also cover numeric casts and conversions, value-type arrays, culture
 * native digits, GUID byte order and thread interruption.
 */
package com.aspose.note.internal.runtime;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.threading.ManagedThread;
import com.aspose.note.internal.threading.ThreadStartAction;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.KeyNotFoundException;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;
import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Rules of the ported runtime that the library's callers rely on. */
class RuntimeLayerTest {

    @Test
    void collectionsCheckIndexesAndKeys() {
        List<String> list = new List<String>();
        list.addItem("a");
        // Inserting at the index equal to the count appends; index 3 on the two-item list is past
        // that and throws.
        list.insertItem(1, "b");
        assertEquals("b", list.get_Item(1));
        assertThrows(ArgumentOutOfRangeException.class, () -> list.get_Item(2));
        assertThrows(ArgumentOutOfRangeException.class, () -> list.insertItem(3, "c"));
        // getRange(1, 2) asks for two items from index 1 where only one remains, and that gives an
        // ArgumentException.
        assertThrows(ArgumentException.class, () -> list.getRange(1, 2));

        Dictionary<String, Integer> map = new Dictionary<String, Integer>();
        map.addItem("k", 1);
        assertThrows(KeyNotFoundException.class, () -> map.get_Item("missing"));
        // Adding an existing key throws rather than replacing the value.
        assertThrows(ArgumentException.class, () -> map.addItem("k", 2));
        Integer[] out = {7};
        assertEquals(false, map.tryGetValue("missing", out));
        // A failed tryGetValue overwrites the out slot with null instead of leaving the 7.
        assertEquals(null, out[0]);

        // 0x81 sets bits 0 and 7, where bit 0 is the lowest bit of the first byte, and copyTo
        // packs them back the same way.
        BitArray bits = new BitArray(new byte[]{(byte) 0x81});
        assertEquals(true, bits.get(0));
        assertEquals(true, bits.get(7));
        assertEquals(false, bits.get(1));
        byte[] packed = new byte[1];
        bits.copyTo(packed, 0);
        assertEquals((byte) 0x81, packed[0]);
    }

    @Test
    void compositeFormatting() {
        CultureInfo inv = CultureInfo.getInvariantCulture();
        // X2 gives two uppercase hex digits, so 10 becomes 0A; ,5 right-aligns in five characters;
        // doubled braces give literal braces.
        assertEquals("0A|   ab|{x}", StringHelper.format(inv, "{0:X2}|{1,5}|{{x}}", 10, "ab"));
        // N2 adds group separators and two decimals, 0.00 rounds 3.14159 to 3.14, and 000
        // zero-pads 7 to three digits.
        assertEquals("1,234.50 3.14 007", StringHelper.format(inv, "{0:N2} {1:0.00} {2:000}", 1234.5, 3.14159, 7));
        // Default formatting writes booleans as True and large doubles in exponent form.
        assertEquals("True 0.1 1E+20", StringHelper.format(inv, "{0} {1} {2}", true, 0.1, 1e20));
        // Referring to argument 1 when only argument 0 exists is a FormatException.
        assertThrows(FormatException.class, () -> StringHelper.format(inv, "{1}", "only one"));
        // Substring from 1 with length 3 needs 4 characters, and abc has only 3.
        assertThrows(ArgumentOutOfRangeException.class, () -> StringHelper.substring("abc", 1, 3));
        // NaN and infinity print as words whatever the precision.
        assertEquals("NaN -Infinity", StringHelper.format(inv, "{0:G5} {1:G3}", Double.NaN, Double.NEGATIVE_INFINITY));
    }

    @Test
    void datesCountTicksFromYearOne() {
        DateTime d = new DateTime(2000, 1, 1);
        // Ticks count 100-nanosecond units from the start of year 1.
        assertEquals(630822816000000000L, d.getTicks());
        assertEquals(DateTime.FILE_TIME_EPOCH_TICKS, new DateTime(1601, 1, 1).getTicks());
        // fromFileTimeUtc adds the file-time count to FILE_TIME_EPOCH_TICKS, and toFileTime
        // subtracts it again, giving the same count back.
        DateTime utc = DateTime.fromFileTimeUtc(116444736000000000L);
        assertEquals(1970, utc.year());
        assertEquals(116444736000000000L, utc.toFileTime());
        // Adding a month to the 31st clamps to the last day of the shorter month, here the 29th in
        // a leap year.
        assertEquals(new DateTime(2000, 2, 29), new DateTime(2000, 1, 31).addMonths(1));
        assertEquals("2000-03-04T05:06:07", new DateTime(2000, 3, 4, 5, 6, 7).toString("s", inv()));
        // h is a 1-12 hour and tt the AM/PM marker, so 3 PM parses to hour 15.
        assertEquals(new DateTime(2000, 3, 4, 15, 6, 0), DateTime.parseExact("2000-03-04 3:06 PM", "yyyy-MM-dd h:mm tt", inv()));
    }

    private static CultureInfo inv() {
        return CultureInfo.getInvariantCulture();
    }

    @Test
    void castsReadTheSourceTypeAndTruncate() {
        // The second argument names the source type, so the same byte reads as 255 unsigned and -1
        // signed.
        assertEquals(255, Casts.toInt((byte) -1, Casts.BYTE));
        assertEquals(-1, Casts.toInt((byte) -1, Casts.SBYTE));
        assertEquals(4294967295L, Casts.toUInt32(-1L, Casts.INT64));
        assertEquals(65535, Casts.toUShort(Integer.valueOf(-1), Casts.INT32));
        // Narrowing keeps the low bits: 300 - 256 = 44.
        assertEquals((byte) 44, Casts.toByte(300, Casts.INT32));
        // A double cast truncates toward zero, so -3.9 gives -3.
        assertEquals(-3, Casts.toInt(-3.9, Casts.DOUBLE));
        // Halves round to even in both helpers: 2.5 gives 2 and 3.5 gives 4.
        assertEquals(2, IntMath.round(2.5), 0.0);
        assertEquals(4, Convert.toInt(3.5));
        // Convert range-checks and throws on 256, while Casts.toByte wraps.
        assertThrows(OverflowException.class, () -> Convert.toByte(Integer.valueOf(256)));
    }

    @Test
    void structArraysAndCultureDigitsHaveTheirValues() {
        // Array.CreateInstance of a value type holds default values, which callers write into.
        PointF[] points = (PointF[]) ArrayConverter.unbox(ArrayConverter.createInstance(PointF.class, 2));
        // Each element is a constructed PointF rather than null, so getX works on it.
        assertEquals(0f, points[1].getX(), 0f);
        CultureInfo arabic = new CultureInfo(0x0401);
        assertEquals("\u0661", arabic.getNumberFormat().getNativeDigits()[1]);
        arabic.getNumberFormat().setDigitLanguage(0x0429);  // the setting stays on the culture object
        assertEquals("\u06F1", arabic.getNumberFormat().getNativeDigits()[1]);
        // The invariant culture keeps ASCII digits, untouched by the change on the Arabic culture
        // object.
        assertEquals("1", CultureInfo.getInvariantCulture().getNumberFormat().getNativeDigits()[1]);
    }

    @Test
    void guidKeepsTheRuntimeByteOrder() {
        Guid g = new Guid("00112233-4455-6677-8899-aabbccddeeff");
        // The first three groups (4, 2 and 2 bytes) come out byte-reversed and the last eight
        // bytes in order, and the constructor from bytes undoes this.
        assertArrayEquals(new byte[]{0x33, 0x22, 0x11, 0x00, 0x55, 0x44, 0x77, 0x66,
                (byte) 0x88, (byte) 0x99, (byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff},
                g.toByteArray());
        assertEquals("00112233-4455-6677-8899-aabbccddeeff", new Guid(g.toByteArray()).toString());
        // Format B wraps the hyphenated form in braces.
        assertEquals("{00112233-4455-6677-8899-aabbccddeeff}", g.toString("B"));
    }

    @Test
    void interruptLeavesARunningThreadRunning() {
        AtomicBoolean done = new AtomicBoolean();
        ManagedThread t = new ManagedThread(new ThreadStartAction() {
            @Override
            public void execute() {
                while (!done.get())
                    Thread.onSpinWait();
            }
        });
        t.start();
        // interrupt on a thread that never sleeps or waits leaves it running; its state still
        // reads 0 and isAlive is true.
        t.interrupt();
        assertEquals(0, t.getThreadState());
        assertFalse(t.isDaemon());
        assertTrue(t.isAlive());
        // The spin loop ends only once done is set, and join waits for that, so the thread does
        // not outlive the test.
        done.set(true);
        t.join();
    }
}
