package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imaging.ImageUtils;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

import java.nio.charset.Charset;

/**
 * Plays the records of a WMF picture: each record is its size in 16-bit words, a function number
 * and 16-bit parameters (points given y before x, rectangles bottom, right, top, left).
 */
public class WmfPlayer extends MetafilePlayer {
    private static final Charset ANSI = Charset.forName("windows-1252");

    private RecordInput input;
    private int saveDepth;

    @Override
    protected void playRecords() {
        ByteStream stream = getHeader().getStream();
        stream.setPosition(getHeader().getDataOffset());
        input = new RecordInput(stream);
        // A record header is a 32-bit size and a 16-bit function, so playback stops when fewer
        // than 6 bytes remain.
        while (stream.getPosition() + 6 <= stream.getLength()) {
            long start = stream.getPosition();
            // The size counts 16-bit words. A size of 5 is 10 bytes, which leaves 4 parameter
            // bytes after the 6-byte header.
            long size = input.readUInt32() * 2;
            int function = input.readUInt16();
            // A zero function, a size shorter than its own header or a record running past the
            // stream ends playback, so nothing is read beyond the data.
            if (function == 0 || size < 6 || start + size > stream.getLength()) {
                break;
            }
            // The length handed on excludes the 6 header bytes.
            playRecord(function, (int) size - 6);
            // Seeking from the record start skips parameters a handler left unread, so the next
            // record is still found at its own offset.
            stream.setPosition(start + size);
        }
    }

    private PointF readPoint() {
        short y = input.readInt16();
        short x = input.readInt16();
        return new PointF(x, y);
    }

    private LayoutSize readSize() {
        short cy = input.readInt16();
        short cx = input.readInt16();
        return new LayoutSize(cx, cy);
    }

    private RectF readRect() {
        short bottom = input.readInt16();
        short right = input.readInt16();
        short top = input.readInt16();
        short left = input.readInt16();
        return RectF.fromLTRB(left, top, right, bottom);
    }

    private PointF[] readPoints(int count) {
        PointF[] points = new PointF[count];
        for (int i = 0; i < count; i++) {
            // Unlike a single point, the points of an array give x before y.
            short x = input.readInt16();
            short y = input.readInt16();
            points[i] = new PointF(x, y);
        }
        return points;
    }

    private void playRecord(int function, int length) {
        switch (function) {
            case 0x0103: setMapMode(input.readInt16()); break;
            case 0x0102: setBkMode(input.readInt16()); break;
            case 0x0201: setBkColor(input.readColor()); break;
            case 0x0209: setTextColor(input.readColor()); break;
            case 0x012E: setTextAlign(input.readUInt16()); break;
            case 0x0106:
                getState().setPolyFillMode(input.readInt16());
                // The target takes the fill mode that the state derives from the value just
                // stored.
                target.setPolyFillMode(getState().getFillMode());
                break;
            case 0x0104: getState().setRop2(input.readInt16()); break;
            case 0x0107: getState().setStretchBltMode(input.readInt16()); break;
            case 0x020B: setWindowOrigin(readPoint()); break;
            case 0x020C: setWindowExtent(readSize()); break;
            case 0x020D: changeViewportOrigin(readPoint()); break;
            case 0x020E: setViewportExtent(readSize()); break;
            case 0x020F: offsetWindowOrigin(readSize()); break;
            case 0x0410: scaleWindowExtent(); break;
            case 0x0214: moveTo(readPoint()); break;
            case 0x0213: lineTo(readPoint()); break;
            case 0x0324: target.polygon(readPoints(input.readInt16())); break;
            case 0x0325: target.polyline(readPoints(input.readInt16())); break;
            case 0x0538: target.polyPolygon(readPolyPoints()); break;
            case 0x041B: drawRectangle(readRect()); break;
            case 0x0418: target.ellipse(readRect()); break;
            case 0x061C: {
                // The corner size precedes the rectangle in the record, so it is read first.
                LayoutSize corner = readSize();
                target.roundRectangle(readRect(), corner);
                break;
            }
            case 0x0817:
            case 0x081A:
            case 0x0830: {
                // The end point comes before the start point in the parameters.
                PointF end = readPoint();
                PointF start = readPoint();
                RectF rect = readRect();
                if (function == 0x0817) {
                    target.arc(rect, start, end);
                } else if (function == 0x081A) {
                    target.pie(rect, start, end);
                } else {
                    target.chord(rect, start, end);
                }
                break;
            }
            case 0x041F: {
                // The colour precedes the point, so it is read first.
                com.aspose.note.internal.drawing.Color2 color = input.readColor();
                target.setPixel(readPoint(), color);
                break;
            }
            case 0x0521: textOut(); break;
            case 0x0A32: extTextOut(length); break;
            case 0x012D: selectObject(input.readUInt16()); break;
            case 0x01F0: deleteObject(input.readUInt16()); break;
            case 0x02FC: {
                BrushRecord brush = new BrushRecord();
                brush.readWmf(input);
                addObject(brush);
                break;
            }
            case 0x0142: {
                BrushRecord brush = new BrushRecord();
                // The DIB begins 4 bytes into the parameters, so its header size is measured at
                // offset 4.
                byte[] dib = input.readBytes(length);
                RecordInput dibInput = new RecordInput(new MemoryStream(dib));
                brush.readWmfDibPattern(dibInput, dib.length, dibHeaderSize(dib, 4));
                addObject(brush);
                break;
            }
            case 0x02FA: {
                PenRecord pen = new PenRecord();
                pen.readWmf(input);
                addObject(pen);
                break;
            }
            case 0x02FB: {
                FontRecord font = new FontRecord();
                font.readWmf(input, length);
                addObject(font);
                break;
            }
            case 0x00F7: // CREATEPALETTE
            case 0x06FF: // CREATEREGION
            case 0x01F9: // CREATEPATTERNBRUSH
                // objects drawn with nothing here still take their slot
                addObject(new ColorPalette());
                break;
            case 0x001E:
                saveState();
                // The depth bounds restoreDc, so it never pops more states than were saved.
                saveDepth++;
                break;
            case 0x0127: restoreDc(input.readInt16()); break;
            case 0x0416: intersectClipRect(readRect()); break;
            case 0x0415: excludeClipRect(readRect()); break;
            case 0x0940: dibBitBlt(length); break;
            case 0x0B41: dibStretchBlt(length); break;
            case 0x0F43: stretchDib(length); break;
            default:
                break;
        }
    }

    private PointF[][] readPolyPoints() {
        int polygons = input.readInt16();
        int[] counts = new int[polygons];
        for (int i = 0; i < polygons; i++) {
            counts[i] = input.readInt16();
        }
        PointF[][] result = new PointF[polygons][];
        for (int i = 0; i < polygons; i++) {
            result[i] = readPoints(counts[i]);
        }
        return result;
    }

    private void offsetWindowOrigin(LayoutSize offset) {
        PointF origin = getState().getWindowRect().getLocation();
        // The offset is added to the current origin. Origin (10, 20) with offset (5, -3) gives
        // (15, 17).
        setWindowOrigin(new PointF(origin.getX() + offset.getWidth(), origin.getY() + offset.getHeight()));
    }

    /** SCALEWINDOWEXT: y denominator, y numerator, x denominator, x numerator. */
    private void scaleWindowExtent() {
        int yDenom = input.readInt16();
        int yNum = input.readInt16();
        int xDenom = input.readInt16();
        int xNum = input.readInt16();
        // A zero denominator leaves the extent as it is instead of dividing by zero.
        if (xDenom != 0 && yDenom != 0) {
            LayoutSize extent = getState().getWindowRect().getSize();
            // A width of 1000 with xNum 3 and xDenom 2 becomes 1000 * 3 / 2 = 1500.
            setWindowExtent(new LayoutSize(extent.getWidth() * xNum / xDenom, extent.getHeight() * yNum / yDenom));
        }
    }

    /** RESTOREDC: a negative count restores that many saved states back, a positive one that saved state. */
    private void restoreDc(int saved) {
        // At depth 3, -1 restores one state, and 2 restores 3 - 2 + 1 = 2 states. The loop also
        // stops at depth 0.
        int count = saved < 0 ? -saved : saveDepth - saved + 1;
        for (int i = 0; i < count && saveDepth > 0; i++) {
            restoreState();
            saveDepth--;
        }
    }

    private String readText(int count) {
        byte[] bytes = input.readBytes(count);
        // An odd length is padded with one byte, so the next field starts on a 16-bit boundary.
        if ((count & 1) == 1) {
            input.readByte();
        }
        return new String(bytes, ANSI);
    }

    /** TEXTOUT: the length, the text padded to 16 bits, then the start point. */
    private void textOut() {
        int count = input.readInt16();
        String text = readText(count);
        target.textOut(readPoint(), text);
    }

    /** EXTTEXTOUT: the start point, the length, the options, a rectangle when clipped or opaque, the text. */
    private void extTextOut(int length) {
        PointF point = readPoint();
        int count = input.readInt16();
        int options = input.readUInt16();
        // The rectangle is read only if the record can hold it: point 4, count 2, options 2 and
        // rectangle 8 make 16 bytes.
        if ((options & 0x0006) != 0 && length >= 16) {
            short left = input.readInt16();
            short top = input.readInt16();
            short right = input.readInt16();
            short bottom = input.readInt16();
            RectF rect = RectF.fromLTRB(left, top, right, bottom);
            // Only this bit erases. Otherwise the rectangle is read just to step past it.
            if ((options & 0x0002) != 0) {
                target.eraseRectangle(rect);
            }
        }
        // A count of zero reads no text.
        if (count > 0) {
            target.extTextOut(point, readText(count));
        }
    }

    /** DIBBITBLT: with a bitmap when the record is longer than the 18 parameter bytes of a plain fill. */
    private void dibBitBlt(int length) {
        int rop = input.readInt32();
        // Without a bitmap the parameters are 4 (rop) + 2 (extra word) + 12 = 18 bytes. With one,
        // the DIB follows 4 + 12 = 16 bytes.
        if (length == 18) {
            input.readInt16();
        }
        PointF src = readPoint();
        LayoutSize size = readSize();
        PointF dest = readPoint();
        RectF destRect = new RectF(dest.getX(), dest.getY(), size.getWidth(), size.getHeight());
        if (length == 18) {
            fill(rop, destRect);
            return;
        }
        byte[] dib = input.readBytes(length - 16);
        target.drawImage(new RectF(src.getX(), src.getY(), size.getWidth(), size.getHeight()), destRect, toBmp(dib));
    }

    /** DIBSTRETCHBLT: as DIBBITBLT, with a source and a destination size (22 bytes without a bitmap). */
    private void dibStretchBlt(int length) {
        int rop = input.readInt32();
        // Without a bitmap the parameters are 4 + 2 + 16 = 22 bytes. With one, the DIB follows 4 +
        // 16 = 20 bytes.
        if (length == 22) {
            input.readInt16();
        }
        LayoutSize srcSize = readSize();
        PointF src = readPoint();
        LayoutSize destSize = readSize();
        PointF dest = readPoint();
        RectF destRect = new RectF(dest.getX(), dest.getY(), destSize.getWidth(), destSize.getHeight());
        if (length == 22) {
            fill(rop, destRect);
            return;
        }
        byte[] dib = input.readBytes(length - 20);
        target.drawImage(new RectF(src.getX(), src.getY(), srcSize.getWidth(), srcSize.getHeight()), destRect, toBmp(dib));
    }

    /** STRETCHDIB: raster operation, colour usage, source and destination, then the DIB. */
    private void stretchDib(int length) {
        // The raster operation and the colour usage are skipped. With the 16 bytes of sizes and
        // points, the DIB starts after 22 bytes.
        input.readInt32();
        input.readInt16();
        LayoutSize srcSize = readSize();
        PointF src = readPoint();
        LayoutSize destSize = readSize();
        PointF dest = readPoint();
        byte[] dib = input.readBytes(length - 22);
        target.drawImage(new RectF(src.getX(), src.getY(), srcSize.getWidth(), srcSize.getHeight()),
                new RectF(dest.getX(), dest.getY(), destSize.getWidth(), destSize.getHeight()), toBmp(dib));
    }

    /** A blit without a bitmap paints with the brush when its raster operation is PATCOPY. */
    private void fill(int rop, RectF rect) {
        // Any other raster operation on a blit without a bitmap draws nothing.
        if (rop == 0x00F00021) {
            target.fillRectangle(rect);
        }
    }

    /** The bytes of a BMP file for a DIB (its header, colour table and bits). */
    private static byte[] toBmp(byte[] dib) {
        int headerSize = dibHeaderSize(dib, 0);
        return ImageUtils.readBitmap(new RecordInput(new MemoryStream(dib)), headerSize, dib.length - headerSize);
    }

    /** The size of a DIB's header and colour table (and bit field masks), the DIB starting at offset. */
    private static int dibHeaderSize(byte[] dib, int offset) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(dib).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int size = in.getInt(offset);
        // A 12-byte core header keeps its bit count at offset 10 and uses 3-byte colour entries.
        // At 8 bits that gives 12 + 256 * 3 = 780.
        if (size == 12) {
            int bits = in.getShort(offset + 10);
            return 12 + (bits <= 8 ? (1 << bits) * 3 : 0);
        }
        int bits = in.getShort(offset + 14);
        int compression = in.getInt(offset + 16);
        int used = in.getInt(offset + 32);
        // The used-colour count wins when it is nonzero. Otherwise depths up to 8 bits get 2^bits
        // colours. A 40-byte header at 4 bits gives 40 + 16 * 4 = 104.
        int colors = used != 0 ? used : bits <= 8 ? 1 << bits : 0;
        // Compression 3 with a 40-byte header adds three 4-byte masks after the header.
        return size + colors * 4 + (compression == 3 && size == 40 ? 12 : 0);
    }
}
