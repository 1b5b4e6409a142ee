/*
 * Stores per-glyph positioning compactly: one flag byte per glyph marks which of x offset, y
 * offset, advance and metric it carries, and only the values present are kept, packed in glyph
 * order in separate arrays. Builder collects glyphs through add, and build turns its lists into
 * arrays. Indexer scans the flags once to map each glyph to its slot in each packed array, and
 * returns a default for absent values. writeTo and readFrom serialize the arrays as count-prefixed
 * groups in one fixed order that both must keep.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

public class GlyphLayout {

    /**
     * Packed values: entry k belongs to the k-th glyph whose flag has bit 0x01 set, not to glyph
     * k.
     */
    Float[] xOffsets;

    Float[] yOffsets;

    Float[] advances;

    Metric[] metrics;

    /**
     * One byte per glyph using bits 0x01, 0x02, 0x04 and 0x08 for x offset, y offset, advance and
     * metric. Its length is the glyph count.
     */
    Byte[] flags;

    public GlyphLayout() {
    }

    private GlyphLayout(Builder builder) {
        xOffsets = new Float[builder.getXOffsets().size()];
        builder.getXOffsets().toArray(xOffsets);

        yOffsets = new Float[builder.getYOffsets().size()];
        builder.getYOffsets().toArray(yOffsets);

        advances = new Float [builder.getAdvances().size()];
        builder.getAdvances().toArray(advances);

        metrics = new Metric[builder.getMetrics().size()];
        builder.getMetrics().toArray(metrics);

        flags = new Byte[builder.getFlags().size()];
        builder.getFlags().toArray(flags);
    }

    /**
     * A null array is written as count 0, which readFloats reads back as null, so null and empty
     * arrays both come back as null.
     */
    private static void writeFloats(Float[] values, BinaryWriter writer) {
        if (values != null) {
            writer.writeInt(ArrayConverter.wrap((Object) values).getLength());

            for (Float value : values)
                writer.writeFloat(value);

        } else {
            writer.writeInt(0);
        }
    }

    /**
     * result is a one-element holder used as an out parameter; result[0] is set to null when the
     * count is 0.
     */
    private static void readFloats(Float[][] result, BinaryReader reader) {
        result[0] = null;

        int count = reader.readInt();

        if (count == 0)
            return;

        result[0] = new Float[count];

        for (int i = 0; i < count; ++i)
            result[0][i] = reader.readFloat();
    }

    /**
     * Order is x offsets, y offsets, advances, then metrics as three ints each (scaleX, scaleY,
     * rotation), then flags as single bytes, with each group preceded by an int count.
     */
    public void writeTo(ByteStream stream) {
        BinaryWriter writer = new BinaryWriter(stream);

        writeFloats(xOffsets, writer);
        writeFloats(yOffsets, writer);
        writeFloats(advances, writer);

        if (metrics != null) {
            writer.writeInt(ArrayConverter.wrap((Object) metrics).getLength());

            for (Metric metric : metrics) {
                writer.writeInt(metric.getScaleX());
                writer.writeInt(metric.getScaleY());
                writer.writeInt(metric.getRotation());
            }

        } else {
            writer.writeInt(0);
        }

        if (flags != null) {
            writer.writeInt(flags.length);

            for (int i = 0; i < flags.length; i++) {
                writer.writeByte(flags[i]);
            }
        } else {
            writer.writeInt(0);
        }
    }

    /**
     * build always produces a non-null flags array, even with no glyphs. Only a layout whose flags
     * were never set reports empty.
     */
    public boolean isEmpty() {
        return flags == null;
    }

    public void readFrom(ByteStream stream) {
        BinaryReader reader = new BinaryReader(stream);

        Float[][] holder = new Float [1][];

        holder[0] = xOffsets;
        readFloats(holder, reader);
        xOffsets = holder[0];

        holder[0] = yOffsets;
        readFloats(holder, reader);
        yOffsets = holder[0];

        holder[0] = advances;
        readFloats(holder, reader);
        advances = holder[0];

        // When the metric or flag count is 0, the existing array is left as it was.
        int count = reader.readInt();

        if (count != 0) {
            metrics = new Metric[count];

            for (int i = 0; i < count; i++) {
                Metric metric = new Metric();

                metric.setScaleX(reader.readInt());
                metric.setScaleY(reader.readInt());
                metric.setRotation(reader.readInt());

                metrics[i] = metric;
            }
        }

        count = reader.readInt();

        if (count != 0) {
            flags = new Byte[count];

            for (int i = 0; i < count; i++)
                flags[i] = reader.readByte();
        }
    }

    public static class Builder {

        private List<Float> xOffsets = new List<>();

        private List<Float> yOffsets = new List<>();

        private List<Float> advances = new List<>();

        private List<Metric> metrics = new List<>();

        private List<Byte> flags = new List<>();

        public List<Metric> getMetrics() {
            return metrics;
        }

        public List<Float> getXOffsets() {
            return xOffsets;
        }

        public List<Float> getYOffsets() {
            return yOffsets;
        }

        public List<Float> getAdvances() {
            return advances;
        }

        public List<Byte> getFlags() {
            return flags;
        }

        public void addXOffset(float xOffset) {
            // The glyph gets flag 0 and stores nothing when xOffset is 0 or below.
            add(null, xOffset, 0f, 0f);
        }

        /**
         * Stores only non-default values: the x offset when positive, the y offset and advance
         * when non-zero, and the metric when non-null. Example: add(null, 2f, 0f, 5f) appends 2 to
         * xOffsets and 5 to advances, then appends flag 0x05.
         */
        public void add(Metric metric, float xOffset, float yOffset, float advance) {
            byte flag = 0;

            if (xOffset > 0) {
                xOffsets.addItem(xOffset);
                flag |= 0x01;
            }

            if (yOffset != 0f) {
                yOffsets.addItem(yOffset);
                flag |= 0x02;
            }

            if (advance != 0f) {
                advances.addItem(advance);
                flag |= 0x04;
            }

            if (metric != null) {
                metrics.addItem(metric);
                flag |= 0x08;
            }

            flags.addItem(flag);
        }

        public GlyphLayout build() {
            return new GlyphLayout(this);
        }
    }

    public static class Indexer {

        private int[] xIndex;

        private int[] yIndex;

        private int[] advanceIndex;

        private int[] metricIndex;

        private GlyphLayout layout;

        /**
         * Needs a non-null flags array. Each kind's counter advances only on glyphs that have its
         * bit. Example: flags 0x01, 0x04, 0x05 give xIndex 0, -1, 1 and advanceIndex -1, 0, 1.
         */
        public Indexer(GlyphLayout layout) {
            this.layout = layout;
            this.xIndex = new int[ArrayConverter.wrap((Object) layout.flags).getLength()];
            this.yIndex = new int[ArrayConverter.wrap((Object) layout.flags).getLength()];
            this.advanceIndex = new int[ArrayConverter.wrap((Object) layout.flags).getLength()];
            this.metricIndex = new int[ArrayConverter.wrap((Object) layout.flags).getLength()];

            int xcount = 0;
            int ycount = 0;
            int acount = 0;
            int mcount = 0;

            for (int i = 0; i < ArrayConverter.wrap((Object) layout.flags).getLength(); ++i) {

                byte flag = layout.flags[i];

                // xoffset
                if ((flag & 0xFF & 0x01) == 1) {
                    xIndex[i] = xcount;
                    xcount++;
                } else {
                    xIndex[i] = -1;
                }

                // yoffset
                if ((flag & 0xFF & 0x02) == 2) {
                    yIndex[i] = ycount;
                    ycount++;
                } else {
                    yIndex[i] = -1;
                }

                // advance
                if ((flag & 0xFF & 0x04) == 4) {
                    advanceIndex[i] = acount;
                    acount++;
                } else {
                    advanceIndex[i] = -1;
                }

                // metric
                if ((flag & 0xFF & 0x08) == 8) {
                    metricIndex[i] = mcount;
                    mcount++;
                } else {
                    metricIndex[i] = -1;
                }
            }
        }

        public int getCount() {
            return ArrayConverter.wrap((Object) layout.flags).getLength();
        }

        /**
         * An absent x offset returns -1, while an absent y offset or advance returns 0. i must be
         * below getCount.
         */
        public float getXOffset(int i) {
            if (xIndex[i] == -1)
                return -1f;
            else
                return layout.xOffsets[xIndex[i]];
        }

        public float getYOffset(int i) {
            if (yIndex[i] == -1)
                return 0f;
            else
                return layout.yOffsets[yIndex[i]];
        }

        public float getAdvance(int i) {
            if (advanceIndex[i] == -1)
                return 0f;
            else
                return layout.advances[advanceIndex[i]];
        }

        /**
         * Returns null for a glyph with no metric bit.
         */
        public GlyphLayout.Metric getMetric(int i) {
            if (metricIndex[i] == -1)
                return null;
            else
                return layout.metrics[metricIndex[i]];
        }
    }

    public static class Metric {

        private int scaleX = 1;

        private int scaleY = 1;

        private int rotation;

        public int getScaleX() {
            return scaleX;
        }

        public void setScaleX(int value) {
            scaleX = value;
        }

        public int getScaleY() {
            return scaleY;
        }

        public void setScaleY(int value) {
            scaleY = value;
        }

        public int getRotation() {
            return rotation;
        }

        public void setRotation(int value) {
            rotation = value;
        }
    }
}
