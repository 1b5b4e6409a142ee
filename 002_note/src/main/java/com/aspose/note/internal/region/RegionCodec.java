/*
 * Turns a Region into a byte layout and turns such bytes back into a path-based Region and Shape.
 * The constructor encodes at once, so a new codec holds bytes for the region it was given;
 * setEncoded runs the other way, parsing the bytes with parseRegion and rebuilding both region and
 * shape from the resulting PathShape, while decode parses without touching any state. For path
 * regions the layout is an int size, an int type ordinal, interleaved X/Y floats and then one type
 * byte per point, where the size field is the float byte count plus 4. Empty or infinite regions
 * encode to a zero-length array, which parses back to an empty PathShape.
 */
package com.aspose.note.internal.region;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.functional.Ref;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

//
// Encodes a region into bytes and decodes the bytes back into path data
//
public final class RegionCodec {
    /**
     * Bytes last produced by encode or passed to setEncoded; getEncoded hands out this same array,
     * so changes made by a caller show up here.
     */
    private byte[] encoded;
    private Region region;
    private java.awt.Shape shape;

    /**
     * Encoding runs inside the constructor, so a null region makes construction fail with the
     * ArgumentNullException thrown by encode.
     */
    public RegionCodec(Region region, java.awt.Shape shape) {
        this.region = region;
        this.shape = shape;
        this.encoded = encode();
    }

    public byte[] getEncoded() {
        return encoded;
    }

    /**
     * The field is assigned before parsing, so if parseRegion throws, the new bytes stay stored
     * while shape and region keep their old values.
     */
    public void setEncoded(byte[] d) {
        this.encoded = d;
        PathShape pathData = parseRegion(this.encoded);
        // Transforming by a fresh identity AffineTransform yields a new Shape with the same
        // geometry instead of the parsed path object itself.
        shape = pathData.getPath().createTransformedShape(new AffineTransform());
        region = new Region(pathData);
    }

    /**
     * The new codec runs encode again in its constructor from the copied region; these bytes are
     * not carried over.
     */
    public RegionCodec copy() {
        // An Area shape is cloned; any other shape is copied into a new path.
        java.awt.Shape s = getShape();
        return new RegionCodec(region.copy(), s instanceof Area ? (java.awt.Shape) ((Area) s).clone() : new java.awt.geom.Path2D.Double(s));
    }

    private int getDataLength() {
        return this.encoded == null ? 0 : this.encoded.length;
    }

    private RectF[] getRectangles() {
        throw new NotImplementedException();
    }

    public java.awt.Shape getShape() {
        return java.awt.Shape.class.cast(shape);
    }

    /**
     * Parses the current bytes on each call, so every call returns a new PathShape.
     */
    public PathShape decode() {
        return parseRegion(encoded);
    }

    /**
     * Layout: int size at 0, int type at 4, float pairs from 8, then one type byte per point from
     * offset 4 + size. Null or empty input gives an empty PathShape.
     */
    private static PathShape parseRegion(byte[] buffer) {
        if (buffer == null || buffer.length == 0)
            return new PathShape();

        // Fewer than 8 bytes cannot hold both the size int and the type int.
        if (buffer.length < 8)
            throw new IllegalArgumentException("region data is too short");

        // 4 bytes for region size
        int dataSize = BinaryUtil.toInt(buffer, 0);

        // 4 bytes for region type
        int type = BinaryUtil.toInt(buffer, 4);

        // data offset
        int dataOffset = 4 + 4;

        // path data
        int pointsCount = (dataSize - 4) / 8;

        // Worked case: three points give dataSize 24 + 4 = 28 and pointsCount (28 - 4) / 8 = 3;
        // the floats fill bytes 8 to 31 and the type bytes 32 to 34, so a 35-byte buffer is
        // needed. The long arithmetic keeps these sums from overflowing int. A dataSize of -5
        // gives -1 points and is rejected.
        if (pointsCount < 0
                || (pointsCount > 0
                    && (dataOffset + 8L * pointsCount > buffer.length
                        || 4L + dataSize + pointsCount - 1 >= buffer.length)))
            throw new IllegalArgumentException("region data size does not match buffer length");

        // Any dataSize from -3 to 11 truncates to zero points, giving empty arrays, and the type
        // field is then never checked.
        PointF[] points = new PointF[pointsCount];
        byte[] pointTypes = new byte[pointsCount];

        // read points if present
        if (pointsCount > 0) {
            // Path region type

            if (type != Region.RegionType.RegionTypePath.ordinal()) {
                throw new NotImplementedException();
            }

            for (int i = 0; i < pointsCount; i++) {
                points[i] = new PointF(BinaryUtil.toFloat(buffer, dataOffset + i * 8), BinaryUtil.toFloat(buffer, dataOffset + i * 8 + 4));
                // Type bytes start at 4 + dataSize, which for a consistent buffer is 8 plus the
                // float byte count.
                pointTypes[i] = buffer[4 + dataSize + i];
            }
        }

        return new PathShape(points, pointTypes);
    }

    /**
     * Writes interleaved X/Y floats followed by one type byte per point, and returns the byte
     * length of the floats alone. Moves are type 0, lines type 1; a SEG_CLOSE adds no point but
     * sets the 0x80 bit on the type before it.
     */
    private int encodePath(Ref<byte[]> bytes) {
        List<PointF> points = new ArrayList<PointF>();
        PathIterator pathIt = region.getPathIterator(null);

        float[] coords = new float[6];
        List<Integer> pointTypes = new ArrayList<Integer>();

        // Walks the region outline with no transform, adding one point for each coordinate pair
        // the segment carries.
        while (!pathIt.isDone()) {
            int segment = pathIt.currentSegment(coords);
            switch (segment) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    points.add(new PointF(coords[0], coords[1]));
                    pointTypes.add(segment == PathIterator.SEG_MOVETO ? 0 : 1);
                    break;
                case PathIterator.SEG_CLOSE:
                    // A close adds no point; 0x80 is ORed into the type of the most recent point,
                    // so a close needs at least one earlier point.
                    pointTypes.set(pointTypes.size() - 1, pointTypes.get(pointTypes.size() - 1) | 0x80);
                    break;
                case PathIterator.SEG_QUADTO:
                    points.add(new PointF(coords[0], coords[1]));
                    points.add(new PointF(coords[2], coords[3]));
                    pointTypes.add(2);
                    pointTypes.add(2);
                    break;
                case PathIterator.SEG_CUBICTO:
                    points.add(new PointF(coords[0], coords[1]));
                    points.add(new PointF(coords[2], coords[3]));
                    points.add(new PointF(coords[4], coords[5]));
                    pointTypes.add(3);
                    pointTypes.add(3);
                    pointTypes.add(3);
                    break;
            }
            pathIt.next();
        }
        // Example: a move plus two lines gives 3 points and 3 types, so 3 * 8 + 3 = 27 bytes, and
        // 24 is returned.
        byte[] res = new byte[4 /* sizeof(float) */ * 2 * points.size() + pointTypes.size()];
        int offset = 0;

        for (PointF pt : points) {
            System.arraycopy(BinaryUtil.floatToBytes(pt.getX()), 0, res, offset, 4);

            System.arraycopy(BinaryUtil.floatToBytes(pt.getY()), 0, res, offset + 4, 4);
            offset += 2 * 4;
        }

        // The type bytes fill the tail, starting right after the last float.
        for (int i = 0; i < pointTypes.size(); i++)
            res[res.length - pointTypes.size() + i] = (byte) (int) (pointTypes.get(i));

        bytes.value = res;
        return 4 /* sizeof(float) */ * 2 * points.size();
    }

    /**
     * Grows the array by one and puts rect last; rects.value must be non-null, and existing
     * elements are carried over by reference.
     */
    static void appendRect(Ref<RectF[]> rects, RectF rect) {
        RectF[] res = new RectF[rects.value.length + 1];
        for (int i = 0; i < rects.value.length; i++)
            res[i] = rects.value[i];

        if (rects.value.length != 0)
            rects.value = new RectF[0];

        res[res.length - 1] = rect;
        rects.value = res;
    }

    private byte[] allocateBuffer() {
        Ref<Integer> bufferSize = new Ref<Integer>(0);
        if (!readSize(bufferSize))
            throw new RuntimeException();

        if (bufferSize.value == 0)
            return null;

        // allocate buffer
        return new byte[(bufferSize.value)];
    }

    /**
     * Returns false without touching the ref when the region or the ref is null or the ref holds
     * 0; otherwise the ref gets the encoded byte length for rectangle and path regions, and any
     * other type throws NotImplementedException.
     */
    boolean readSize(Ref<Integer> region_size) {
        boolean return_ = false;
        if ((this.region == null) || (region_size == null) || (region_size.value == 0))
            return_ = false;
        else {
            Region.RegionType region_type = this.region.getRegionType();

            switch (region_type) {
                case RegionTypeRectF: {
                    region_size.value = this.getDataLength();
                    break;
                }
                case RegionTypePath: {
                    {
                        region_size.value = getDataLength();
                    }
                    break;
                }
                default:
                    throw new NotImplementedException("unknown region type " + region_type);
            }
            return_ = true;
        }

        return return_;
    }

    /**
     * Produces what parseRegion reads: the 27 path bytes from the encodePath example give a
     * 35-byte result with size 24 + 4 = 28 at offset 0, the type ordinal at 4 and the path bytes
     * from 8.
     */
    byte[] encode() {
        if (this.region == null) {
            throw new ArgumentNullException("region cannot be null");
        }

        Region.RegionType region_type = this.region.getRegionType();
        byte[] region_data = new byte[0];
        int offset = 0;

        int sizefloat = 4;

        Renderer renderer = Renderer.fromImage(new Bitmap(1, 1));
        // Emptiness and infinity are tested against a throwaway 1x1 bitmap renderer; in either
        // case the switch is skipped and a zero-length array is returned.
        if (!this.region.isEmpty(renderer) && !this.region.isInfinite(renderer)) {
            switch (region_type) {
                case RegionTypeRectF: {
                    RectF[] rects = getRectangles();
                    // Rectangle layout: size, type and count ints, then 16 bytes per rectangle,
                    // with the size field set to the total length minus 4.
                    region_data = new byte[2 * sizefloat + sizefloat + 4 * sizefloat * rects.length];
                    // 4 bytes for region size
                    System.arraycopy(BinaryUtil.intToBytes(region_data.length - 4), 0, region_data, offset, 4);

                    offset += sizefloat;

                    // 4 bytes for region type
                    System.arraycopy(BinaryUtil.intToBytes(region_type.ordinal()), 0, region_data, offset, 4);

                    offset += sizefloat;

                    // 4 bytes for rects count
                    System.arraycopy(BinaryUtil.intToBytes(rects.length), 0, region_data, offset, 4);

                    offset += sizefloat;

                    for (RectF rect : rects) {
                        // 4 bytes X
                        System.arraycopy(BinaryUtil.floatToBytes(rect.getX()), 0, region_data, offset, 4);
                        offset += sizefloat;

                        // 4 bytes Y
                        System.arraycopy(BinaryUtil.floatToBytes(rect.getY()), 0, region_data, offset, 4);
                        offset += sizefloat;

                        // 4 bytes Width
                        System.arraycopy(BinaryUtil.floatToBytes(rect.getWidth()), 0, region_data, offset, 4);
                        offset += sizefloat;

                        // 4 bytes Height
                        System.arraycopy(BinaryUtil.floatToBytes(rect.getHeight()), 0, region_data, offset, 4);
                        offset += sizefloat;
                    }

                    break;
                }
                case RegionTypePath: {
                    Ref<byte[]> path_region_data = new Ref<byte[]>(null);
                    int bytes = this.encodePath(path_region_data);
                    // 4 bytes for region size
                    region_data = new byte[sizefloat + sizefloat + path_region_data.value.length];
                    System.arraycopy(BinaryUtil.intToBytes(bytes + 4), 0, region_data, offset, 4);

                    offset += sizefloat;

                    // 4 bytes for region type
                    System.arraycopy(BinaryUtil.intToBytes(region_type.ordinal()), 0, region_data, offset, 4);
                    offset += sizefloat;

                    for (int i = 0; i < path_region_data.value.length; i++) {
                        region_data[offset + i] = path_region_data.value[i];
                    }

                    break;
                }
                case RegionTypeEmpty:
                    region_data = new byte[0];
                    break;
                default:
                    throw new NotImplementedException("unknown region type " + region_type);
            }
        }

        return region_data;
    }
}
