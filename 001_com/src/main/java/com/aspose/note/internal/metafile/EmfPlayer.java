/*
 * Replays the records of an enhanced metafile onto a drawing target. playRecords seeks past the
 * header, reads each record's type and size, and hands the type to playRecord, whose switch calls
 * one handler per known type. Each handler reads its own parameters from the shared RecordInput.
 * It then either updates the graphics state kept by MetafilePlayer (clip, transforms, modes,
 * object table) or issues a drawing call on target. After each handler the loop seeks to the
 * record's declared end, so a handler may read fewer bytes than the record holds.
 */
package com.aspose.note.internal.metafile;

import com.aspose.note.internal.convert.ArrayUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.font2.GlyphCatalog;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imaging.ImageUtils;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imaging2.RecordReader;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class EmfPlayer extends MetafilePlayer {
    /**
     * Net count of state saves over restores: type 33 increments it next to saveState and type 34
     * decrements it next to restoreState.
     */
    private int saveDepth;
    /**
     * Reader over the header's stream, created at the start of playRecords; every handler reads
     * from it and assumes the position is just past the current record's type and size.
     */
    private RecordInput input;

    @Override
    protected void playRecords() {
        ByteStream stream = getHeader().getStream();
        stream.setPosition(getHeader().getDataOffset());
        this.input = new RecordInput(stream);
        // A record needs at least 8 bytes for its type and size fields, so a shorter tail ends
        // playback.
        while (stream.getPosition() < stream.getLength() && stream.getPosition() + 8 <= stream.getLength()) {
            int pos = (int) stream.getPosition();
            int type = this.input.readInt32();
            int size = this.input.readInt32();
            // A size below 8 cannot cover the record's own header; a size of 0 would also make
            // next equal pos and replay the same record forever.
            if (size < 8) {
                break;
            }
            if (!playRecord(type)) {
                break;
            }
            // Checked after the handler ran, so a record that claims more bytes than remain is
            // still played, but playback stops instead of seeking past the end.
            if (size > stream.getLength() - pos) {
                break;
            }
            // For pos 100 and size 20, next is 120; if the handler consumed only 12 bytes the
            // stream sits at 112 and is moved to 120, keeping the loop aligned on record
            // boundaries.
            int next = pos + size;
            if (stream.getPosition() != next) {
                stream.setPosition(next);
            }
        }
    }

    // returns false when playback has to stop
    private boolean playRecord(int type) {
        // Types 0 and 14 stop playback; unlisted types fall to default and their bodies are
        // skipped by the caller's seek. In the poly handlers' flags, bit 1 selects 16-bit
        // coordinates and bit 2 makes the shape start from, and update, the current point.
        switch (type) {
            case 0:
                return false;
            case 2:
                polyBezier(0);
                break;
            case 3:
                polygon(0);
                break;
            case 4:
                polyline(0);
                break;
            case 5:
                polyBezier(2);
                break;
            case 6:
                polyline(2);
                break;
            case 7:
                polyPolyline(0);
                break;
            case 8:
                polyPolygon(0);
                break;
            case 9:
                setWindowExtent(this.input.readSize().copy());
                break;
            case 10:
                setWindowOrigin(this.input.readPoint().copy());
                break;
            case 11:
                setViewportExtent(this.input.readSize().copy());
                break;
            case 12:
                changeViewportOrigin(this.input.readPoint().copy());
                break;
            case 14:
                return false;
            case 15:
                setPixel();
                break;
            case 17:
                setMapMode(this.input.readInt32());
                break;
            case 18:
                setBkMode(this.input.readInt32());
                break;
            case 19:
                setPolyFillMode();
                break;
            case 20:
                setRop2();
                break;
            case 21:
                setStretchBltMode();
                break;
            case 22:
                setTextAlign(this.input.readInt32());
                break;
            case 24:
                setTextColor(this.input.readColor());
                break;
            case 25:
                setBkColor(this.input.readColor());
                break;
            case 26:
                offsetClipRegion(this.input.readSize().copy());
                break;
            case 27:
                moveTo(this.input.readPoint().copy());
                break;
            case 28:
                setMetaRegion();
                break;
            case 29:
                excludeClipRect(this.input.readRect().copy());
                break;
            case 30:
                intersectClipRect(this.input.readRect().copy());
                break;
            case 31:
                // The scale ratios are read from the record by scaleExtent, after the current
                // extent is taken from the viewport or window.
                changeViewportExtent(scaleExtent(getViewport().getSize().copy()).copy());
                break;
            case 32:
                setWindowExtent(scaleExtent(getState().getWindowRect().getSize().copy()).copy());
                break;
            case 33:
                saveState();
                this.saveDepth++;
                break;
            case 34:
                this.saveDepth--;
                restoreState();
                break;
            case 35:
                setWorldTransform();
                break;
            case 36:
                modifyWorldTransform();
                break;
            case 37:
                selectObject(this.input.readInt32());
                break;
            case 38:
                createPen();
                break;
            case 39:
                createBrushIndirect();
                break;
            case 40:
                deleteObject(this.input.readInt32());
                break;
            case 42:
                ellipse();
                break;
            case 43:
                drawRectangle(this.input.readRect().copy());
                break;
            case 44:
                roundRect();
                break;
            case 45:
                arc(0);
                break;
            case 46:
                chord();
                break;
            case 47:
                pie();
                break;
            case 49:
                createPalette();
                break;
            case 54:
                lineTo(this.input.readPoint().copy());
                break;
            case 55:
                arc(2);
                break;
            case 56:
                polyDraw(0);
                break;
            case 59:
                beginPath();
                break;
            case 60:
                endPath();
                break;
            case 61:
                closeFigure();
                break;
            case 62:
                fillPath();
                break;
            case 63:
                strokeAndFillPath();
                break;
            case 64:
                strokePath();
                break;
            case 67:
                selectClipPath();
                break;
            case 71:
                fillRegion();
                break;
            case 72:
                frameRegion();
                break;
            case 73:
                invertRegion();
                break;
            case 74:
                paintRegion();
                break;
            case 75:
                extSelectClipRegion();
                break;
            case 76:
                bitBlt();
                break;
            case 77:
                stretchBlt();
                break;
            case 81:
                stretchDiBits();
                break;
            case 82:
                extCreateFont();
                break;
            case 83:
                extTextOutA();
                break;
            case 84:
                extTextOutW(false);
                break;
            case 85:
                polyBezier(1);
                break;
            case 86:
                polygon(1);
                break;
            case 87:
                polyline(1);
                break;
            case 88:
                polyBezier(3);
                break;
            case 89:
                polyline(3);
                break;
            case 90:
                polyPolyline(1);
                break;
            case 91:
                polyPolygon(1);
                break;
            case 92:
                polyDraw(1);
                break;
            case 93:
                createMonoBrush();
                break;
            case 94:
                createDibPatternBrush();
                break;
            case 95:
                extCreatePen();
                break;
            case 96:
                polyTextOutA(true);
                break;
            case 97:
                polyTextOutW();
                break;
            case 98:
                setIcmMode();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads the fixed fields in record order, discarding the bounds and the unnamed ints, because
     * the reader has no skip and each value must be consumed to reach the next.
     */
    private void stretchDiBits() {
        this.input.readRect();
        int xDest = this.input.readInt32();
        int yDest = this.input.readInt32();
        int xSrc = this.input.readInt32();
        int ySrc = this.input.readInt32();
        int cxSrc = this.input.readInt32();
        int cySrc = this.input.readInt32();
        this.input.readInt32();
        int headerSize = this.input.readInt32();
        this.input.readInt32();
        int bmpSize = this.input.readInt32();
        this.input.readInt32();
        this.input.readInt32();
        int cxDest = this.input.readInt32();
        int cyDest = this.input.readInt32();
        RectF destRect = new RectF(xDest, yDest, cxDest, cyDest);
        // With no bitmap bytes the destination is only filled, so the source rectangle is never
        // built.
        if (bmpSize == 0) {
            this.target.fillRectangle(destRect.copy());
            return;
        }
        // headerSize and bmpSize tell readBitmap how much header and pixel data to take from the
        // current position.
        byte[] bitmap = ImageUtils.readBitmap(this.input, headerSize, bmpSize);
        RectF srcRect = new RectF(xSrc, ySrc, cxSrc, cySrc);
        this.target.drawImage(srcRect.copy(), destRect.copy(), bitmap);
    }

    private void stretchBlt() {
        blt(true);
    }

    /**
     * Shared body of the BitBlt and StretchBlt records; the two layouts differ only in that the
     * stretched one carries an explicit source width and height after the bitmap fields.
     */
    private void blt(boolean stretched) {
        this.input.readRect();
        int xDest = this.input.readInt32();
        int yDest = this.input.readInt32();
        int cxDest = this.input.readInt32();
        int cyDest = this.input.readInt32();
        int opCode = this.input.readInt32();
        int xSrc = this.input.readInt32();
        int ySrc = this.input.readInt32();
        Matrix matrix = this.input.readMatrix();
        Color2 bgColor = this.input.readColor();
        this.input.readInt32();
        this.input.readInt32();
        int headerSize = this.input.readInt32();
        this.input.readInt32();
        int bmpSize = this.input.readInt32();
        RectF destRect = new RectF(xDest, yDest, cxDest, cyDest);
        // Without bitmap data only the raster operation matters: one code marks embeddedPlusFound
        // and draws nothing, two codes fill the destination rectangle, and any other code is
        // ignored.
        if (bmpSize == 0) {
            switch (opCode) {
                case 5898313:
                    this.embeddedPlusFound = true;
                    return;
                case 13369376:
                case 15728673:
                    this.target.fillRectangle(destRect.copy());
                    return;
                default:
                    return;
            }
        }
        // The unstretched form copies at the same size, so the destination width and height stand
        // in for the source size.
        int srcWidth = stretched ? this.input.readInt32() : cxDest;
        int srcHeight = stretched ? this.input.readInt32() : cyDest;
        byte[] bitmap = ImageUtils.readBitmap(this.input, headerSize, bmpSize);
        RectF srcRect = new RectF(xSrc, ySrc, srcWidth, srcHeight);
        // The transform, background colour and raster code from the record travel with the image
        // so the target can apply them.
        this.target.drawTransformedImage(srcRect.copy(), destRect.copy(), matrix, bgColor, opCode, bitmap);
    }

    private void bitBlt() {
        blt(false);
    }

    private void setStretchBltMode() {
        getState().setStretchBltMode(this.input.readInt32());
    }

    /**
     * The mode read after the matrix tells the state how to combine it with the current transform;
     * the target's path is flattened afterwards, following the transform change.
     */
    private void modifyWorldTransform() {
        Matrix m = this.input.readMatrix();
        int iMode = this.input.readInt32();
        getState().modifyWorldTransform(m, iMode);
        this.target.flattenPath();
    }

    private void setWorldTransform() {
        Matrix m = this.input.readMatrix();
        getState().setWorldTransform(m);
        this.target.flattenPath();
    }

    private void beginPath() {
        this.target.beginPath();
    }

    private void endPath() {
        this.target.endPath();
    }

    private void closeFigure() {
        this.target.closeFigure();
    }

    private void fillPath() {
        this.target.fillPath();
    }

    private void strokePath() {
        this.target.strokePath();
    }

    private void strokeAndFillPath() {
        this.target.strokeAndFillPath();
    }

    private void setIcmMode() {
        getState().setIcmMode(this.input.readInt32());
    }

    /**
     * Fills with the brush found in the state's object table under the record's handle; no pen is
     * passed, so no outline is drawn.
     */
    private void fillRegion() {
        this.input.readRect();
        this.input.readInt32();
        int brushHandle = this.input.readInt32();
        DrawRecord region = readRegionData();
        this.target.paintRegion(region, null, getState().getBrush(brushHandle));
    }

    /**
     * Frames the region with a pen made from the handle's brush and the record's width; the int
     * after the width is read and dropped, and no fill brush is passed.
     */
    private void frameRegion() {
        this.input.readRect();
        this.input.readInt32();
        int brushHandle = this.input.readInt32();
        int width = this.input.readInt32();
        this.input.readInt32();
        BrushPaint pen = new BrushPaint(getState().getBrush(brushHandle), width);
        DrawRecord region = readRegionData();
        this.target.paintRegion(region, pen, null);
    }

    /**
     * Drawn as an outline with a black pen and no fill.
     */
    private void invertRegion() {
        this.input.readRect();
        this.input.readInt32();
        DrawRecord region = readRegionData();
        this.target.paintRegion(region, new BrushPaint(Color2.BLACK), null);
    }

    /**
     * Uses whatever brush is currently selected, not a handle from the record.
     */
    private void paintRegion() {
        this.input.readRect();
        this.input.readInt32();
        DrawRecord region = readRegionData();
        this.target.paintRegion(region, null, getState().getCurrentBrush());
    }

    private DrawRecord readRegionData() {
        DrawRecord region = new DrawRecord();
        region.read(this.input);
        return region;
    }

    /**
     * The target's clip is updated before the state's clip region changes.
     */
    private void extSelectClipRegion() {
        this.target.updateClip();
        int regionSize = this.input.readInt32();
        int rgnOperation = this.input.readInt32();
        // For every mode except 5 the record's region is combined with the existing clip region,
        // and the temporary region is disposed in the finally block whether or not the combination
        // succeeds.
        if (rgnOperation != 5) {
            Region rgn = RecordReader.readRecords(this.input);
            try {
                switch (rgnOperation) {
                    case 1:
                        getState().getClipRegion().intersect(rgn);
                        break;
                    case 2:
                        getState().getClipRegion().union(rgn);
                        break;
                    case 3:
                        getState().getClipRegion().xor(rgn);
                        break;
                    case 4:
                        getState().getClipRegion().exclude(rgn);
                        break;
                    case 5:
                        getState().setClipRegion(rgn);
                        break;
                    default:
                        break;
                }
            } finally {
                if (rgn != null) {
                    rgn.dispose();
                }
            }
        } else if (regionSize == 0) {
            getState().setClipRegion((Region) null);
        } else {
            getState().setClipRegion(RecordReader.readRecords(this.input));
        }
    }

    private void selectClipPath() {
        int mode = this.input.readInt32();
        this.target.selectClipPath(mode);
    }

    /**
     * Clears the clip region in the state.
     */
    private void setMetaRegion() {
        getState().setClipRegion((Region) null);
    }

    private void setPolyFillMode() {
        getState().setPolyFillMode(this.input.readInt32());
        // The target receives the state's resulting fill mode rather than the raw value, so any
        // mapping the state does applies to drawing too.
        this.target.setPolyFillMode(getState().getFillMode());
    }

    private void setRop2() {
        // Masking with 0xffffffffL and casting back keeps exactly the low 32 bits of the unsigned
        // value.
        getState().setRop2((int) (this.input.readUInt32() & 0xffffffffL));
    }

    /**
     * Reads x and y numerator and denominator from the record and scales the given extent with
     * integer arithmetic: width 200 with 3/2 gives 300, while width 5 with 1/2 truncates to 2.
     */
    private LayoutSize scaleExtent(LayoutSize extent) {
        int xNum = this.input.readInt32();
        int xDenom = this.input.readInt32();
        int yNum = this.input.readInt32();
        int yDenom = this.input.readInt32();
        if (xDenom != 0 && yDenom != 0) {
            return new LayoutSize(extent.getWidth() * xNum / xDenom, extent.getHeight() * yNum / yDenom);
        }
        // A zero denominator throws here, so the exception leaves playRecord instead of dividing
        // by zero.
        throw new InvalidOperationException("Invalid scale values.");
    }

    private void extTextOutA() {
        extTextOutW(true);
    }

    /**
     * Reads one text block: reference point, character count, then, if the count is non-zero, an
     * int, the options, a rectangle and another int before the characters themselves.
     */
    private void drawTextRecord(boolean ansi) {
        PointF ptReference = this.input.readPoint().copy();
        int cChars = this.input.readInt32();
        // A zero count stops reading after the count; the remaining bytes are passed over by the
        // record loop's seek.
        if (cChars != 0) {
            this.input.readInt32();
            int flags = this.input.readInt32();
            this.input.readRect().copy();
            this.input.readInt32();
            String str;
            // Option bit 0x10 means the record holds glyph indices, turned back to characters
            // through the current font; otherwise ANSI text is decoded with encoding 1252 and wide
            // text read as UTF-16 units.
            if ((flags & 0x10) != 0) {
                str = glyphsToString(this.input.readUInt16Array(cChars));
            } else if (ansi) {
                str = Encoding.getEncoding(1252).getString(this.input.readBytes(cChars));
            } else {
                str = this.input.readString(cChars);
            }
            this.target.extTextOut(ptReference.copy(), str);
        }
    }

    /**
     * Maps each glyph code to its character through the selected font's glyph catalog, one
     * character per glyph; without a font, typeface or catalog it yields an empty string.
     */
    private String glyphsToString(int[] glyphs) {
        if (getState().getFont() == null || getState().getFont().getTypeface() == null || getState().getFont().getTypeface().getCharMap() == null) {
            return StringHelper.EMPTY;
        }
        GlyphCatalog catalog = getState().getFont().getTypeface().getCharMap();
        StringBuilderWrapper builderWrapper = new StringBuilderWrapper(glyphs.length);
        for (int glyph : glyphs) {
            builderWrapper.append(catalog.findGlyphByCode(glyph).getCharCode());
        }
        return builderWrapper.toString();
    }

    /**
     * Skips bounds, an int and two floats, then reads the single text block that follows.
     */
    private void extTextOutW(boolean ansi) {
        this.input.readRect().copy();
        this.input.readInt32();
        this.input.readFloat();
        this.input.readFloat();
        drawTextRecord(ansi);
    }

    private void polyTextOutW() {
        polyTextOutA(false);
    }

    /**
     * Same leading fields as the single-text records, followed by a count of text blocks, each
     * read and drawn in turn by drawTextRecord.
     */
    private void polyTextOutA(boolean ansi) {
        this.input.readRect();
        this.input.readInt32();
        this.input.readFloat();
        this.input.readFloat();
        int numberOfStrings = this.input.readInt32();
        for (int i = 0; i < numberOfStrings; i++) {
            drawTextRecord(ansi);
        }
    }

    private void roundRect() {
        RectF rect = this.input.readRect().copy();
        LayoutSize corner = this.input.readSize().copy();
        // The corner size gives the rounding of the rectangle's corners.
        this.target.roundRectangle(rect.copy(), corner.copy());
    }

    private void setPixel() {
        PointF point = this.input.readPoint().copy();
        Color2 color = this.input.readColor();
        this.target.setPixel(point.copy(), color);
    }

    /**
     * Returns a new array one longer, with a copy of the current point in slot 0 and the record's
     * point references shifted up by one: for [a, b] the result is [current, a, b].
     */
    private PointF[] prependCurrentPoint(PointF[] points) {
        PointF[] realPoints = ArrayUtil.createArray(PointF.class, points.length + 1);
        getCurrentPoint().copyTo(realPoints[0]);
        System.arraycopy(points, 0, realPoints, 1, points.length);
        return realPoints;
    }

    private void polyline(int flags) {
        this.input.readRect();
        PointF[] points = is16Bit(flags) ? this.input.readPoints16() : this.input.readPoints();
        // An empty point list draws nothing and leaves the current point unchanged.
        if (points.length >= 1) {
            if (usesCurrentPoint(flags)) {
                PointF[] polyPoints = prependCurrentPoint(points);
                this.target.polyline(polyPoints);
                // The current point moves to the last drawn point so a following LineTo or poly
                // record continues from there.
                setCurrentPoint(polyPoints[polyPoints.length - 1].copy());
                return;
            }
            this.target.polyline(points);
        }
    }

    private void polyBezier(int flags) {
        this.input.readRect();
        PointF[] points = is16Bit(flags) ? this.input.readPoints16() : this.input.readPoints();
        if (points.length >= 1) {
            if (usesCurrentPoint(flags)) {
                PointF[] polyPoints = prependCurrentPoint(points);
                this.target.polyBezier(polyPoints);
                // As with polyline, the shape continues from the current point and leaves it at
                // the final point.
                setCurrentPoint(polyPoints[polyPoints.length - 1].copy());
                return;
            }
            this.target.polyBezier(points);
        }
    }

    private void polyPolyline(int flags) {
        this.input.readRect();
        // Each inner array is drawn as its own polyline.
        PointF[][] polyPoints = is16Bit(flags) ? this.input.readPolyPoints16() : this.input.readPolyPoints();
        this.target.polyPolyline(polyPoints);
    }

    private void polygon(int flags) {
        this.input.readRect();
        PointF[] points = is16Bit(flags) ? this.input.readPoints16() : this.input.readPoints();
        this.target.polygon(points);
    }

    private void polyPolygon(int flags) {
        this.input.readRect();
        if (is16Bit(flags)) {
            this.target.polyPolygon(this.input.readPolyPoints16());
        } else {
            this.target.polyPolygon(this.input.readPolyPoints());
        }
    }

    /**
     * Walks parallel arrays of points and type bytes. A type with bits 2 and 4 both set moves the
     * current point, bit 2 draws a line, bit 4 consumes three points as a Bezier from the current
     * point, and bit 1 on a drawn point ends the walk.
     */
    private void polyDraw(int flags) {
        this.input.readRect();
        int pointNumber = this.input.readInt32();
        PointF[] points = is16Bit(flags) ? this.input.readPoints16(pointNumber) : this.input.readPoints(pointNumber);
        int[] pointTypes = this.input.readPointTypes(pointNumber);
        // Limits the walk to the shortest of the declared count and the two arrays actually read,
        // so a short array cannot be indexed past its end.
        int count = Math.min(pointNumber, Math.min(points.length, pointTypes.length));
        int i = 0;
        while (i < count) {
            int start = i;
            // For types [6, 2, 4, 4, 4] the walk moves to p0, draws a line to p1, then a Bezier
            // from p1 through p2 and p3 to p4, and ends with i at 5.
            if ((pointTypes[i] & 6) == 6) {
                setCurrentPoint(points[i].copy());
                i++;
                if (i >= count) {
                    return;
                }
            }
            if ((pointTypes[i] & 2) == 2) {
                this.target.lineTo(points[i].copy());
                setCurrentPoint(points[i].copy());
                if ((pointTypes[i] & 1) == 1) {
                    return;
                }
                i++;
                if (i >= count) {
                    return;
                }
            }
            if ((pointTypes[i] & 4) == 4) {
                // A Bezier needs three more points; if fewer remain the walk ends without drawing
                // it.
                if (i + 2 >= count) {
                    return;
                }
                PointF[] bezierPoints = ArrayUtil.createArray(PointF.class, 4);
                getCurrentPoint().copyTo(bezierPoints[0]);
                points[i].copyTo(bezierPoints[1]);
                i++;
                points[i].copyTo(bezierPoints[2]);
                i++;
                points[i].copyTo(bezierPoints[3]);
                this.target.polyBezier(bezierPoints);
                setCurrentPoint(points[i].copy());
                if ((pointTypes[i] & 1) == 1) {
                    return;
                }
                i++;
            }
            // When the type byte matched none of the cases, i is advanced so the loop always makes
            // progress.
            if (i == start) {
                i++;
            }
        }
    }

    private void arc(int flags) {
        RectF rect = this.input.readRect().copy();
        PointF start = this.input.readPoint().copy();
        PointF end = this.input.readPoint().copy();
        this.target.arc(rect.copy(), start.copy(), end.copy());
        // Only the flag value 2 moves the current point to the arc's end point.
        if ((flags & 2) == 2) {
            setCurrentPoint(end.copy());
        }
    }

    private void ellipse() {
        RectF destRect = this.input.readRect().copy();
        // Negative width or height is made positive while the origin stays put: x 10 with width
        // -40 becomes x 10 with width 40.
        RectF newDest = new RectF(destRect.getX(), destRect.getY(), Math.abs(destRect.getWidth()), Math.abs(destRect.getHeight()));
        this.target.ellipse(newDest.copy());
    }

    private void chord() {
        RectF rect = this.input.readRect().copy();
        PointF start = this.input.readPoint().copy();
        PointF end = this.input.readPoint().copy();
        this.target.chord(rect.copy(), start.copy(), end.copy());
    }

    private void pie() {
        RectF rect = this.input.readRect().copy();
        PointF start = this.input.readPoint().copy();
        PointF end = this.input.readPoint().copy();
        this.target.pie(rect.copy(), start.copy(), end.copy());
    }

    /**
     * Each created object is appended to the player's object table through addObject, where later
     * select and delete records find it by handle.
     */
    private void createBrushIndirect() {
        BrushRecord brush = new BrushRecord();
        brush.read(this.input);
        addObject(brush);
    }

    private void createDibPatternBrush() {
        BrushRecord brush = new BrushRecord();
        brush.readDibPattern(this.input);
        addObject(brush);
    }

    /**
     * Reads its payload with the same DIB pattern reader as createDibPatternBrush.
     */
    private void createMonoBrush() {
        createDibPatternBrush();
    }

    private void extCreateFont() {
        FontRecord font = new FontRecord();
        font.read(this.input);
        addObject(font);
    }

    private void createPen() {
        PenRecord pen = new PenRecord();
        pen.read(this.input);
        addObject(pen);
    }

    private void extCreatePen() {
        PenRecord pen = new PenRecord();
        pen.readExtended(this.input);
        addObject(pen);
    }

    private void createPalette() {
        ColorPalette palette = new ColorPalette();
        palette.read(this.input);
        addObject(palette);
    }

    /**
     * Flag bit 1 means points are stored as 16-bit pairs.
     */
    private static boolean is16Bit(int flags) {
        return (flags & 1) == 1;
    }

    /**
     * Flag bit 2 means the shape begins at, and moves, the current point.
     */
    private static boolean usesCurrentPoint(int flags) {
        return (flags & 2) == 2;
    }
}
