/*
 * Reads the TrueType loca and glyf tables through a shared reader and either rebuilds them for a
 * chosen glyph subset or decodes outlines into OutlineBuilder point grids. Both paths start with
 * readOffsets, which fills glyphOffsets from loca. buildGlyphs then copies each mapped glyph into
 * compositeGlyphData, renumbering composite components and appending any newly reached component
 * glyphs, writes their horizontal metrics, and finally turns the collected start offsets into a
 * loca stream in glyphData. loadGlyphs instead walks each mapped glyph recursively, carrying a
 * transform and pen position through composite components so that each simple glyph's points reach
 * one builder as offsets from the previous point. Reading moves the reader's stream position, so
 * each step seeks before it reads.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;
import com.aspose.note.internal.foundation.CodecUtil;
import com.aspose.note.internal.foundation.IntList;
import com.aspose.note.internal.foundation.SortedIntObjectList;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.collections.Hashtable;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.Set;

public class GlyphTable {
    /**
     * Every method here seeks before reading, so the stream position left behind after a call
     * carries no meaning.
     */
    private BinaryReader reader;
    /**
     * Chooses the loca format for both reading and writing: true means 16-bit entries holding
     * offset/2, false means 32-bit byte offsets.
     */
    private boolean useShortOffsets;

    /**
     * Byte offsets into glyf, one per glyph plus a trailing entry, so glyph n spans
     * glyphOffsets[n] up to glyphOffsets[n+1].
     */
    private int[] glyphOffsets;
    /**
     * Start offset of each written glyph within compositeGlyphData, plus a closing end offset;
     * writeSimpleGlyphs serialises it.
     */
    private IntList locaWriter;

    /**
     * Glyphs currently on the readGlyph call stack; a composite that refers back to one of them is
     * skipped instead of recursing without end.
     */
    private final Set<Integer> glyphsInProgress = new HashSet<Integer>();

    // Maps component points into the glyph being loaded.
    private AffineTransform transform = new AffineTransform();
    // The last point handed to the builder, in font units; the builder takes offsets from it.
    private int penX;
    private int penY;

    private MemoryStream glyphData;
    public MemoryStream getGlyphData() {
        return glyphData;
    }

    private MemoryStream compositeGlyphData;
    public MemoryStream getCompositeGlyphData() {
        return compositeGlyphData;
    }

    private MemoryStream horizontalMetricsData;
    public MemoryStream getHorizontalMetricsData() {
        return horizontalMetricsData;
    }

    public GlyphTable(BinaryReader reader, boolean useShortOffsets) {
        this.reader = reader;
        this.useShortOffsets = useShortOffsets;
    }

    /**
     * readOffsets must run first because writeGlyphs indexes glyphOffsets, and writeGlyphs must
     * precede writeSimpleGlyphs, which serialises locaWriter. glyphMap may gain entries for
     * component glyphs. The result is the number of glyphs written, since the offset list holds
     * one more entry than there are glyphs.
     */
    public int buildGlyphs(TableRecord locaRecord, TableRecord glyfRecord, HorizontalMetrics metrics, SortedIntObjectList glyphMap) {
        readOffsets(locaRecord);
        writeGlyphs(glyfRecord, metrics, glyphMap);
        writeSimpleGlyphs();
        return locaWriter.getCount() - 1;
    }

    public Hashtable loadGlyphs(TableRecord locaRecord, TableRecord glyfRecord, SortedIntObjectList glyphMap, int unitsPerEm) {
        readOffsets(locaRecord);
        Hashtable glyphs = new Hashtable();
        // copy maps new index to original glyph, so glyphs load in new-index order and results are
        // keyed by loop position.
        SortedIntObjectList copy = copyIndexMap(glyphMap);
        for (int index = 0; index < copy.getCount(); index++) {
            OutlineBuilder builder = new OutlineBuilder(unitsPerEm);
            // Each glyph starts from the origin because the builder's first point is taken as an
            // offset from the pen.
            penX = 0;
            penY = 0;
            readGlyph((Integer)copy.getValue(index), glyfRecord, builder);
            glyphs.set_Item(index, builder);
        }
        return glyphs;
    }

    private void readGlyph(int glyphIndex, TableRecord glyfRecord, OutlineBuilder builder) {
        // Out-of-range indices and glyphs already being read, as in a cycle through composite
        // components, add no points.
        if (glyphIndex < 0 || glyphIndex >= glyphOffsets.length || !glyphsInProgress.add(glyphIndex)) {
            return;
        }
        try {
            // Equal consecutive offsets mean a glyph with no outline data, such as a space.
            if (glyphIndex + 1 < glyphOffsets.length && glyphOffsets[glyphIndex + 1] == glyphOffsets[glyphIndex]) {
                return;
            }
            reader.getStream().setPosition(glyfRecord.offset + glyphOffsets[glyphIndex]);
            // Peeks the signed contour count and steps back so both readers see the full glyph
            // header; a negative count marks a composite glyph.
            short contourCount = reader.readInt16();
            reader.getStream().setPosition(reader.getStream().getPosition() - 2);
            if (contourCount < 0) {
                readCompositeGlyph(builder, glyfRecord);
            }
            else {
                readSimpleGlyph(builder);
            }
        } finally {
            // Removed in finally so an exception inside a component does not leave the glyph
            // marked and silently block later loads.
            glyphsInProgress.remove(glyphIndex);
        }
    }

    private void readCompositeGlyph(OutlineBuilder builder, TableRecord glyfRecord) {
        reader.readInt16(); // number of contours
        reader.readInt16(); // xmin
        reader.readInt16(); // ymin
        reader.readInt16(); // xmax
        reader.readInt16(); // ymax
        int flags;
        do {
            // Each component record is flags, glyph index, two arguments and an optional
            // transform; only the low 16 bits of flags and index are kept.
            flags = reader.readUInt32() & 0xFFFF;
            int glyphIndex = reader.readUInt32() & 0xFFFF;
            int arg1, arg2;
            if ((flags & (int)ComponentFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
                arg1 = reader.readInt16();
                arg2 = reader.readInt16();
            }
            else {
                arg1 = reader.readByte();
                arg2 = reader.readByte();
            }
            // Without ARGS_ARE_XY_VALUES the arguments are point numbers, not an offset.
            float dx = (flags & (int)ComponentFlags.ARGS_ARE_XY_VALUES) != 0 ? arg1 : 0;
            float dy = (flags & (int)ComponentFlags.ARGS_ARE_XY_VALUES) != 0 ? arg2 : 0;
            // Identity by default; at most one of the three scale forms applies, checked in this
            // priority order.
            float a = 1f, b = 0f, c = 0f, d = 1f;
            if ((flags & (int)ComponentFlags.WE_HAVE_A_SCALE) != 0) {
                a = d = readF2Dot14();    // scale
            }
            else if ((flags & (int)ComponentFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                a = readF2Dot14();    // xscale
                d = readF2Dot14();    // yscale
            }
            else if ((flags & (int)ComponentFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                a = readF2Dot14();    // xscale
                b = readF2Dot14();
                c = readF2Dot14();
                d = readF2Dot14();    // yscale
            }
            // The component's matrix is applied first and the parent's after it, so nested
            // composites accumulate; for example a 0.5 scale inside a component offset by dx=100
            // maps point (40,0) to (120,0).
            AffineTransform t = transform;
            transform = new AffineTransform(t);
            transform.concatenate(new AffineTransform(a, b, c, d, dx, dy));
            // The recursive read seeks elsewhere in glyf, so the position after this record is
            // saved and restored, and the transform is restored afterwards so later components are
            // unaffected.
            long position = reader.getStream().getPosition();
            readGlyph(glyphIndex, glyfRecord, builder);
            reader.getStream().setPosition(position);
            transform = t;
        } while ((flags & (int)ComponentFlags.MORE_COMPONENTS) != 0);

        // Only the last component's flags are checked, since the loop ends on it; the instruction
        // bytes are read and discarded.
        if ((flags & (int)ComponentFlags.WE_HAVE_INSTRUCTIONS) != 0) {
            int instructionLength = reader.readUInt32() & 0xFFFF;
            reader.readBytes(instructionLength);
        }
    }

    private void readSimpleGlyph(OutlineBuilder builder) {
        short contourCount = reader.readInt16();
        reader.readInt16(); // xmin
        reader.readInt16(); // ymin
        reader.readInt16(); // xmax
        reader.readInt16(); // ymax

        // Each entry is the last point index of a contour; a contour count of zero yields no
        // points.
        int[] endPoints = new int[contourCount];
        for (int k = 0; k < contourCount; k++) {
            endPoints[k] = reader.readUInt32() & 0xFFFF;
        }

        // With ascending end points the total is the last end point plus one, for example end
        // points 3 and 7 give 8 points.
        int pointCount = 0;
        for (int k = 0; k < ArrayConverter.wrap(endPoints).length(); k++) {
            pointCount = 1 + (pointCount < endPoints[k] ? endPoints[k] : pointCount);
        }

        int instructionLength = reader.readUInt32() & 0xFFFF;
        reader.readBytes(instructionLength); //instructions

        byte[] flagBytes = new byte[pointCount];
        byte flag;

        // Flags are run-length coded: when decoded bit 3 is set, the next byte says how many
        // following points reuse this flag, and k is advanced past them.
        for (int k = 0; k < pointCount; k++) {
            flag = reader.readByte();
            flagBytes[k] = flag;
            if (CodecUtil.decodeFlags(flagBytes[k])[3]) {
                int repeat = reader.readByte() & 0xFF;
                for (int r = 0; r < repeat; r++) {
                    flagBytes[++k] = flag;
                }
            }
        }

        boolean[] oflags;

        int x, y;
        int[] coordX = new int[pointCount];
        // X values are deltas: the short form is an unsigned byte whose sign comes from decoded
        // bit 4; otherwise bit 4 means a zero delta (the array starts at zero) and its absence
        // means a signed 16-bit delta.
        for (int k = 0; k < pointCount; k++) {
            oflags = CodecUtil.decodeFlags(flagBytes[k]);
            if (oflags[1]) {
                x = reader.readByte() & 0xFF;
                coordX[k] = x * (oflags[4] ? 1 : -1);
            }
            else {
                coordX[k] = oflags[4] ? coordX[k] : reader.readInt16();
            }
        }

        // Y values use the same encoding with bits 2 and 5 and are stored after all x values, so
        // this loop has to run second.
        int[] coordY = new int[pointCount];
        for (int k = 0; k < pointCount; k++) {
            oflags = CodecUtil.decodeFlags(flagBytes[k]);
            if (oflags[2]) {
                y = reader.readByte() & 0xFF;
                coordY[k] = y * (oflags[5] ? 1 : -1);
            }
            else {
                coordY[k] = oflags[5] ? coordY[k] : reader.readInt16();
            }
        }

        int contourIdx = 0;
        boolean isEndpoint;
        int pointX = 0, pointY = 0;
        // Deltas are summed into absolute font-unit points, passed through the current transform,
        // rounded, and given to the builder as offsets from the pen. With a 0.5 scale and pen
        // (0,0), deltas (10,0) then (20,5) give absolute (10,0) and (30,5), transformed (5,0) and
        // (15,3) after 2.5 rounds up, so the builder gets (5,0) then (10,3).
        for (int k = 0; k < pointCount; k++) {
            oflags = CodecUtil.decodeFlags(flagBytes[k]);
            isEndpoint = endPoints[contourIdx] == k;
            if (isEndpoint) {
                contourIdx++;
            }
            pointX += coordX[k];
            pointY += coordY[k];
            Point2D point = transform.transform(new Point2D.Float(pointX, pointY), null);
            x = (int) Math.round(point.getX());
            y = (int) Math.round(point.getY());
            builder.getPointGrid().addPoint(x - penX, y - penY, oflags[0], isEndpoint);
            // The pen carries over to the next point and across components, so all contours of a
            // composite form one relative sequence.
            penX = x;
            penY = y;
        }
    }

    private void readOffsets(TableRecord locaRecord) {
        reader.getStream().setPosition(locaRecord.offset);
        if (useShortOffsets) {
            // Short entries store half the byte offset, so each is doubled; a stored 0x0040 means
            // byte 128.
            int count = locaRecord.length / 2;
            glyphOffsets = new int[count];
            for (int k = 0; k < count; k++) {
                glyphOffsets[k] = (reader.readUInt32() & 0xFFFF) * 2;
            }
        }
        else {
            int count = locaRecord.length / 4;
            glyphOffsets = new int[count];
            for (int k = 0; k < count; k++) {
                glyphOffsets[k] = reader.readInt32();
            }
        }
    }

    private void writeGlyphs(TableRecord glyfRecord, HorizontalMetrics metrics, SortedIntObjectList glyphMap) {
        // Iterates by new index; copy grows during the loop when composites reach unmapped glyphs,
        // so those glyphs are written later in this same loop.
        SortedIntObjectList copy = copyIndexMap(glyphMap);

        locaWriter = new IntList();
        compositeGlyphData = new MemoryStream();
        BinaryWriter compositeWriter = new BinaryWriter(compositeGlyphData);
        horizontalMetricsData = new MemoryStream();
        BinaryWriter horizontalWriter = new BinaryWriter(horizontalMetricsData);

        {
            {
                for (int index = 0; index < copy.getCount(); index++) {
                    // Recorded before anything is written, so an empty glyph gets a start equal to
                    // the next glyph's start.
                    locaWriter.add((int)compositeWriter.getStream().getPosition());
                    int glyphIndex = (Integer)copy.getValue(index);
                    reader.getStream().setPosition(glyfRecord.offset + glyphOffsets[glyphIndex]);
                    // Reads glyphOffsets[glyphIndex + 1], so glyphIndex must be below the last
                    // offset entry.
                    int glyphLength = glyphOffsets[glyphIndex + 1] - glyphOffsets[glyphIndex];
                    if (glyphLength > 0) {
                        short contourCount = reader.readInt16();
                        if (contourCount < 0) {
                            // Composite headers are rewritten field by field because each
                            // component's glyph index must be replaced by its new index.
                            compositeWriter.writeInt16(contourCount);
                            byte[] bytes = reader.readBytes(8); // xmin, ymin, xmax, ymax
                            compositeWriter.writeBytes(bytes, 0, ArrayConverter.wrap(bytes).length());
                            int flags;

                            do {
                                flags = reader.readUInt32() & 0xFFFF;
                                compositeWriter.writeInt16(flags);
                                int componentGlyph = reader.readUInt32() & 0xFFFF;
                                Integer key;
                                {
                                    Object obj = glyphMap.get(componentGlyph);
                                    if (obj != null) {
                                        key = (Integer)obj;
                                    }
                                    else {
                                        // An unmapped component gets the index after copy's last
                                        // key and is recorded in both maps; with new indices 0 and
                                        // 1 in use, component glyph 200 becomes 2 and is written
                                        // when the loop reaches position 2.
                                        key = copy.getKey(copy.getCount() - 1) + 1;
                                        glyphMap.add(componentGlyph, key);
                                        copy.add(key, componentGlyph);
                                    }
                                }

                                // Arguments and transform bytes are copied unchanged; getArgSize
                                // says how many follow the glyph index.
                                byte[] bytesargs = reader.readBytes(getArgSize(flags));
                                compositeWriter.writeInt16(key);
                                compositeWriter.writeBytes(bytesargs, 0, ArrayConverter.wrap(bytesargs).length());
                            } while ((flags & (int)ComponentFlags.MORE_COMPONENTS) != 0);

                            if ((flags & (int)ComponentFlags.WE_HAVE_INSTRUCTIONS) != 0) {
                                int instructionLength = reader.readUInt32() & 0xFFFF;
                                byte[] instructions = reader.readBytes(instructionLength);
                                compositeWriter.writeInt16(instructionLength);
                                compositeWriter.writeBytes(instructions, 0, ArrayConverter.wrap(instructions).length());
                            }
                        }
                        else {
                            // Simple glyphs need no renumbering, so the stream steps back over the
                            // contour count and the whole glyph is copied byte for byte.
                            reader.getStream().setPosition(reader.getStream().getPosition() - 2);
                            byte[] bytes = reader.readBytes(glyphLength);
                            compositeWriter.writeBytes(bytes, 0, ArrayConverter.wrap(bytes).length());
                        }

                        // Padding keeps every start offset even, which lets the short loca format
                        // store offset/2 without loss.
                        if (CodecUtil.isOddPosition(compositeWriter.getStream().getPosition())) {
                            compositeWriter.writeByte((byte)0); // write padding byte
                        }
                    }
                    // Metrics are written for every glyph, empty or not, in the same order as the
                    // offset entries.
                    metrics.getMetric(glyphIndex).copy().write(horizontalWriter);
                }
            }
        }
        // Closing entry marking the end of the last glyph, making the list one longer than the
        // glyph count.
        locaWriter.add((int)compositeWriter.getStream().getPosition());
    }

    /**
     * Serialises locaWriter into glyphData in loca layout, using the entry width chosen at
     * construction.
     */
    private void writeSimpleGlyphs() {
        glyphData = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(glyphData);

        if (useShortOffsets) {
            for (int index = 0; index < locaWriter.getCount(); index++) {
                // The division is exact because writeGlyphs pads each glyph to an even length.
                writer.writeInt16(locaWriter.get(index) / 2);
            }
        }
        else {
            for (int index = 0; index < locaWriter.getCount(); index++) {
                writer.writeInt32(locaWriter.get(index));
            }
        }
    }

    private float readF2Dot14() {
        short value = reader.readInt16();
        // The arithmetic shift yields the signed top two bits as the integer part and the low 14
        // bits are the fraction; 0x7000 gives 1 + 12288/16384 = 1.75, and 0xE000 gives -1 + 0.5 =
        // -0.5.
        return (float)(value >> 14) + (value & 0x3FFF) / 16384f;
    }

    /**
     * Byte count after the component glyph index: two byte or two word arguments, plus 2, 4 or 8
     * for one, two or four F2Dot14 values; word arguments with an x and y scale give 4 + 4 = 8.
     * The priority order matches readCompositeGlyph.
     */
    private static int getArgSize(int flags) {
        int size;
        if ((flags & (int)ComponentFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
            size = 4;
        } else {
            size = 2;
        }
        if ((flags & (int)ComponentFlags.WE_HAVE_A_SCALE) != 0) {
            size += 2;
        } else if ((flags & (int)ComponentFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
            size += 4;
        } else if ((flags & (int)ComponentFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
            size += 8;
        }
        return size;
    }

    /**
     * Returns the map inverted, each source value becoming a key with its source key as value, so
     * original glyph to new index becomes new index to original glyph.
     */
    private static SortedIntObjectList copyIndexMap(SortedIntObjectList source) {
        SortedIntObjectList copy = new SortedIntObjectList();
        int index;
        for (index = 0; index < source.getCount(); index++) {
            int key = source.getKey(index);
            copy.add((int)source.getValue(index), key);
        }
        return copy;
    }

    /**
     * Component record flag bits; the static block registers the same values under their names
     * with the flags enum machinery.
     */
    private static final class ComponentFlags extends EnumBase {
        public static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
        public static final int ARGS_ARE_XY_VALUES = 0x0002;
        public static final int ROUND_XY_TO_GRID = 0x0004;
        public static final int WE_HAVE_A_SCALE = 0x0008;
        public static final int RESERVED = 0x0010;
        public static final int MORE_COMPONENTS = 0x0020;
        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
        public static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;
        public static final int WE_HAVE_INSTRUCTIONS = 0x0100;
        public static final int USE_MY_METRICS = 0x0200;

        static {
            register(new FlagsEnumInfo(ComponentFlags.class, Integer.class) {{
                define("ARG_1_AND_2_ARE_WORDS", 1L);
                define("ARGS_ARE_XY_VALUES", 2L);
                define("ROUND_XY_TO_GRID", 4L);
                define("WE_HAVE_A_SCALE", 8L);
                define("RESERVED", 16L);
                define("MORE_COMPONENTS", 32L);
                define("WE_HAVE_AN_X_AND_Y_SCALE", 64L);
                define("WE_HAVE_A_TWO_BY_TWO", 128L);
                define("WE_HAVE_INSTRUCTIONS", 256L);
                define("USE_MY_METRICS", 512L);
            }});
        }
    }
}
