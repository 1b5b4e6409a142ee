package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.font3.Region.RegionType;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.Holder;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates serialization and de-serialization routines for a {@link Region}.
 */
public final class RegionCodec {
    private byte[] data;
    private Region region;
    private Shape shape;


    /**
     * Creates a new instance of RegionCodec class.
     *
     * @param region The region to serialize.
     */
    public RegionCodec(Region region, Shape shape2) {
        this.region = region;
        this.shape = shape2;
        // The data is built at construction, so a null region makes the constructor throw
        // ArgumentNullException.
        this.data = serialize();
    }

    /**
     * Gets or sets the raw data of a {@link Region}.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Shape and region are rebuilt from the bytes so that all three fields describe the same
     * region.
     */
    public void setData(byte[] bits) {
        data = bits;
        PathShape coords = parseBytes(data);
        this.shape = coords.getPath().createTransformedShape(new AffineTransform());
        this.region = new Region(coords);
    }

    /**
     * Creates a deep copy of this {@link RegionCodec}.
     *
     * @return A copy of this {@link RegionCodec}
     */
    public RegionCodec copy() {
        // An Area shape is cloned; any other shape is copied into a new path. The copy
        // re-serializes from the copied region.
        Shape s = getShape();
        return new RegionCodec(region.copy(), s instanceof Area ? (Shape) ((Area) s).clone() : new Path2D.Double(s));
    }

    /**
     * Gets the type of the underlying {@link Region}.
     *
     * @return The type of the underlying {@link Region}.
     */
    private int getType() {
        return this.region.getTypeCode();
    }

    /**
     * Gets rectangles of a {@link Region}.
     *
     * @return All rectangles of a {@link Region}.
     */
    private RectF[] getRects() {
        throw new NotImplementedException();
    }

    public Shape getShape() {
        return shape;
    }

    /**
     * Constructs path data from the data stored in this instance.
     *
     * @return The path data read from the data of this {@link RegionCodec}.
     */
    public PathShape parse() {
        return parseBytes(data);
    }

    /**
     * Helper routine to read serialized {@link Region} data.
     *
     * @param bytes The serialized data to read.
     * @return The path data read.
     */
    private static PathShape parseBytes(byte[] bytes) {
        PathShape region;
        // Null or empty input yields an empty PathShape instead of an error.
        if (bytes != null && bytes.length != 0) {
            int ptsSize = BitConverter.toInt32(bytes, 0);
            int numPoints = (ptsSize - 4) / 8;
            int size = BitConverter.toInt32(bytes, 4);
            PointF[] points = new PointF[numPoints];
            byte[] types = new byte[numPoints];

            if (numPoints > 0) {
                // A type other than the path ordinal is rejected only when there is at least one
                // point.
                if (size != RegionType.RegionTypePath.ordinal()) {
                    throw new NotImplementedException();
                }
                for (int i = 0; i < numPoints; i++) {
                    float x = BitConverter.toSingle(bytes, 8 + i * 8);
                    float y = BitConverter.toSingle(bytes, 8 + i * 8 + 4);
                    points[i] = new PointF(x, y);
                    types[i] = bytes[4 + ptsSize + i];
                }
            }
            region = new PathShape(points, types);
        } else {
            region = new PathShape();
        }
        return region;
    }

    /**
     * Helper routine to write the path of the region to binary data.
     *
     * @param buffer The buffer to write the path to.
     * @return The number of bytes taken by the points.
     */
    private int writePath(Holder<byte[]> buffer) {
        List<PointF> points = new ArrayList<PointF>();
        PathIterator pathIterator = region.getPathIterator(null);
        float[] coords = new float[6];
        List<Integer> types = new ArrayList<Integer>();

        while (!pathIterator.isDone()) {
            int pathSegType = pathIterator.currentSegment(coords);
            // A move point is written as type 0 and a line point as type 1. A close adds no point;
            // it sets the 0x80 bit on the type of the point before it.
            switch (pathSegType) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO: {
                    points.add(new PointF(coords[0], coords[1]));
                    types.add(pathSegType == PathIterator.SEG_MOVETO ? 0 : 1);
                    break;
                }
                case PathIterator.SEG_CLOSE: {
                    types.set(types.size() - 1, types.get(types.size() - 1) | 0x80);
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    points.add(new PointF(coords[0], coords[1]));
                    points.add(new PointF(coords[2], coords[3]));
                    types.add(2);
                    types.add(2);
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    points.add(new PointF(coords[0], coords[1]));
                    points.add(new PointF(coords[2], coords[3]));
                    points.add(new PointF(coords[4], coords[5]));
                    types.add(3);
                    types.add(3);
                    types.add(3);
                    break;
                }
            }
            pathIterator.next();
        }
        // Points come first as 8-byte x/y float pairs, followed by one type byte per point.
        // Example: a move and a cubic give 4 points, so 32 + 4 = 36 bytes, and the method returns
        // 32.
        byte[] tmp = new byte[(points.size() * 4 * 2) + types.size()];

        int b = 0;
        for (PointF pointF : points) {
            System.arraycopy(BitConverter.toBytes(pointF.getX()), 0, tmp, b, 4);
            System.arraycopy(BitConverter.toBytes(pointF.getY()), 0, tmp, b + 4, 4);
            b += 8;
        }
        for (int i = 0; i < types.size(); i++) {
            // The types are placed at the end. Because the buffer holds exactly the point bytes
            // plus the type count, they start right after the last point.
            tmp[tmp.length - types.size() + i] = types.get(i).byteValue();
        }

        buffer.value = tmp;
        return points.size() * 4 * 2;
    }


    static void appendRect(Holder<RectF[]> arr, RectF item)
    {
        // A new array one element longer is built, and the holder is pointed at it with the item
        // last.
        RectF[] tarr = new RectF[arr.value.length + 1];

        for (int i = 0; i < arr.value.length; i++) {
            tarr[i] = arr.value[i];
        }

        if (arr.value.length != 0) {
            arr.value = new RectF[0];
        }

        tarr[tarr.length - 1] = item;
        arr.value = tarr;
    }

    private byte[] getDataSize() {
        Holder<Integer> bytesRequired = new Holder<Integer>(0);
        if (!queryDataSize(bytesRequired)) {
            throw new RuntimeException();
        }
        if (bytesRequired.value == 0) {
            return null;
        }
        return new byte[bytesRequired.value];
    }


    /**
     * Gets the maximum buffer size needed to hold a {@link Region} instance.
     *
     * @param bytesRequired The buffer size needed to hold a {@link Region} instance.
     * @return whether or not we're successful.
     */
    boolean queryDataSize(Holder<Integer> bytesRequired) {
        if (region == null || bytesRequired == null || bytesRequired.value == 0) {
            return false;
        }

        RegionType regionType = region.getRegionType();
        switch (regionType) {
            case RegionTypeRectF: {
                bytesRequired.value = getType();
                break;
            }
            case RegionTypePath: {
                bytesRequired.value = getType();
                break;
            }
            default: {
                throw new NotImplementedException("unknown region type " + regionType);
            }
        }
        return true;
    }

    /**
     * Extracts the {@link Region} bits of every {@link Region} context.
     *
     * @return The serialized {@link Region} data.
     */
    byte[] serialize() {
        if (region == null) {
            throw new ArgumentNullException("region cannot be null");
        }

        /* Region <data size> <data type (Empty | Rect | Rect Regions | Path )> */
        RegionType regionType = region.getRegionType();
        byte[] tarr = new byte[0];
        int b = 0;
        int c = 4;

        // a renderer is needed only to query whether the region is empty or infinite
        Renderer renderer = Renderer.wrap(new Bitmap(1, 1));
        // Empty or infinite regions produce a zero-length array whatever their type. Read back
        // through setData, that becomes an empty PathShape.
        if (region.isEmpty(renderer) || region.isInfinite(renderer)) {
            return tarr;
        }

        switch (regionType) {
            case RegionTypeEmpty: {
                // an empty region serializes to an empty byte array
                tarr = new byte[0];
                break;
            }
            case RegionTypeRectF: {
                RectF[] rects = getRects();
                // The layout is a size, a type, a rectangle count, then 16 bytes per rectangle,
                // and the size excludes its own 4 bytes. Example: 2 rectangles give 44 bytes with
                // a size value of 40.
                tarr = new byte[4 + c + c + (rects.length * c * 4)];

                //total size
                System.arraycopy(BitConverter.toBytes2(tarr.length - c), 0, tarr, b, c);
                b += c;

                //region type
                System.arraycopy(BitConverter.toBytes2(regionType.ordinal()), 0, tarr, b, c);
                b += c;

                //# of rects.
                System.arraycopy(BitConverter.toBytes2(rects.length), 0, tarr, b, c);
                b += c;

                //now the rects...
                for (RectF r : rects) {
                    System.arraycopy(BitConverter.toBytes(r.getX()), 0, tarr, b, c);
                    b += c;
                    System.arraycopy(BitConverter.toBytes(r.getY()), 0, tarr, b, c);
                    b += c;
                    System.arraycopy(BitConverter.toBytes(r.getWidth()), 0, tarr, b, c);
                    b += c;
                    System.arraycopy(BitConverter.toBytes(r.getHeight()), 0, tarr, b, c);
                    b += c;
                }
                break;
            }
            case RegionTypePath: {
                Holder<byte[]> buffer = new Holder<byte[]>(null);
                int bufferSize = writePath(buffer);
                // The layout is a 4-byte size, then a 4-byte type, then the writePath buffer. The
                // size counts the point bytes plus 4, not the type bytes. Example: 4 points give a
                // 32-byte point block, a size value of 36, and 44 bytes in total.
                tarr = new byte[4 + c + (1 * buffer.value.length)];

                //first the size of the data.
                System.arraycopy(BitConverter.toBytes2(bufferSize + c), 0, tarr, b, c);
                b += c;
                //then the type
                System.arraycopy(BitConverter.toBytes2(regionType.ordinal()), 0, tarr, b, c);
                b += c;
                //then the actual buffer from the writePath call
                for (int i = 0; i < buffer.value.length; i++) {
                    tarr[b + i] = buffer.value[i];
                }

                break;
            }
            default: {
                throw new NotImplementedException("unknown region type " + regionType);
            }
        }
        return tarr;
    }
}
