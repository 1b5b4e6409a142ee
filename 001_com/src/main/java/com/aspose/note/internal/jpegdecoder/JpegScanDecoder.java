/*
 * Decodes a JPEG stream marker by marker. decodeScan walks the segments and stores Huffman and
 * quantization tables under their id byte. prepareFrame builds the frame geometry from a frame
 * header. On each start-of-scan, decodeBlocks and advanceScanPosition compute the MCU layout, and
 * then the entropy-coded coefficients are decoded into per-component block grids. Those grids live
 * in the coefficients field: prepareFrame resets them, and they persist across scans so that later
 * passes refine the same blocks; reconstructPixels turns one MCU row of them into samples. The
 * static helpers readHuffmanTables and readQuantTables scan a stream for tables only, and
 * getClampTable lazily builds one shared clamping table.
 */
package com.aspose.note.internal.jpegdecoder;

import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.imagingexceptions.InvalidImageStateException;
import com.aspose.note.internal.entropy.EntropyDecoder;
import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpegcore.JpegMath;
import com.aspose.note.internal.blockprocessing.BaselineBlockProcessor;
import com.aspose.note.internal.blockprocessing.BlockProcessor;
import com.aspose.note.internal.blockprocessing.ProgressiveBlockProcessor;
import com.aspose.note.internal.sampling.UpsamplerMap;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.jpeg.BlockGroup;
import com.aspose.note.internal.jpeg2.ByteArrayCopier;
import com.aspose.note.internal.jpeg.ClampTable;
import com.aspose.note.internal.jpeg2.FrameLength;
import com.aspose.note.internal.jpeg2.HuffmanTable;
import com.aspose.note.internal.jpeg2.JpegArrays;
import com.aspose.note.internal.jpeg2.JpegBitReader;
import com.aspose.note.internal.jpeg2.JpegComponent;
import com.aspose.note.internal.jpeg.JpegFrame;
import com.aspose.note.internal.jpeg.JpegFrameReader;
import com.aspose.note.internal.jpeg2.JpegOutputStream;
import com.aspose.note.internal.jpeg2.JpegQuantTable;
import com.aspose.note.internal.jpeg2.JpegScanHeader;
import com.aspose.note.internal.jpeg2.QuantizationTable;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotSupportedException;

public class JpegScanDecoder {
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int value) {
        currentIndex = value;
    }

    private int currentIndex;

    public JpegFrame getScanInfo() {
        return scanInfo;
    }

    public void setScanInfo(JpegFrame value) {
        scanInfo = value;
    }

    private JpegFrame scanInfo;

    public BlockProcessor getBlockProcessor() {
        return blockProcessor;
    }

    public void setBlockProcessor(BlockProcessor value) {
        blockProcessor = value;
    }

    private BlockProcessor blockProcessor;

    public long getStreamOffset() {
        return streamOffset;
    }

    public void setStreamOffset(long value) {
        streamOffset = value;
    }

    /**
     * Per-component grid of coefficient blocks, indexed [component index][block row][block
     * column]. A component's grid is allocated by the first scan that touches it and is kept, so
     * successive scans fill in the same blocks.
     */
    private QuantizationTable[][][] coefficients;

    /**
     * Replaced by a fresh decoder, built from the current frame, on every reconstructPixels call.
     */
    private EntropyDecoder entropyDecoder;

    private long streamOffset;

    public EncoderParams getImageHeader() {
        return imageHeader;
    }

    public void setImageHeader(EncoderParams value) {
        imageHeader = value;
    }

    private EncoderParams imageHeader;

    public UpsamplerMap getBlockLayout() {
        return blockLayout;
    }

    public void setBlockLayout(UpsamplerMap value) {
        blockLayout = value;
    }

    private UpsamplerMap blockLayout;

    /**
     * Builds the table on first use and caches it in the static field; prepareFrame hands this
     * same instance to each frame.
     */
    public static ClampTable getClampTable() {
        ClampTable clampTable = JpegScanDecoder.clampTable;
        if (clampTable == null) {
            clampTable = JpegScanDecoder.clampTable = createClampTable();
        }
        return clampTable;
    }

    private static ClampTable clampTable;

    /**
     * Walks marker segments until EOI or the end of data and gathers the tables from every DHT
     * segment. Only the low byte of each 16-bit marker word is compared: D9 stops the walk, D8
     * (SOI, which has no length) is passed over, and any other segment is skipped by its length
     * field, which counts its own two bytes, hence the minus two.
     */
    public static HuffmanTable[] readHuffmanTables(JpegOutputStream stream) {
        JpegBitReader reader = new JpegBitReader(stream);
        List<HuffmanTable> tables = new List<HuffmanTable>();
        while (reader.ensureAvailable()) {
            int[] read = {0};
            reader.readUInt16(read);

            byte marker = (byte) read[0];
            if (marker == (byte) 0xD9) {
                break;
            }
            if (marker == (byte) 0xD8) {
                continue;
            }

            if (marker == (byte) 196) {
                tables.addRange(ArrayConverter.asEnumerable(HuffmanTable.read(reader)));
            } else {
                int[] length = {0};
                reader.readUInt16(length);

                reader.skip(length[0] - 2);
            }
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Scans Jpeg file for quantization tables
     */
    public static JpegQuantTable[] readQuantTables(JpegOutputStream stream) {
        // Same walk as readHuffmanTables, but it collects tables from DQT segments (low byte 219),
        // stops at EOI (217) and skips all other segments by their length.
        JpegBitReader reader = new JpegBitReader(stream);
        List<JpegQuantTable> tables = new List<JpegQuantTable>();
        while (reader.ensureAvailable()) {
            int[] read = {0};
            reader.readUInt16(read);

            byte marker = (byte) read[0];
            if (marker == (byte) 217) {
                break;
            } else if (marker == (byte) 216) {
                continue;
            }

            if (marker == (byte) 219) {// DQT
                tables.addRange(ArrayConverter.asEnumerable(JpegQuantTable.readQuantTables(reader)));
            } else {
                int[] length = {0};
                reader.readUInt16(length);

                reader.skip(length[0] - 2);
            }
        }
        return tables.toArray(new JpegQuantTable[0]);
    }

    /**
     * Tables preloaded on the frame are registered first, keyed by their id byte read unsigned, so
     * later DHT or DQT segments with the same id overwrite them. Markers are then read until EOI.
     * A SOS segment prepares the scan layout and sets hasLoadedFrame, so the next loop iteration
     * decodes the entropy-coded data before any further marker is read.
     */
    public void decodeScan(JpegBitReader reader, Rectangle2 rect) {
        boolean hasLoadedFrame = false;
        if (scanInfo.getTables() != null) {
            if (scanInfo.getTables().getHuffmanTables() != null) {
                for (HuffmanTable table : scanInfo.getTables().getHuffmanTables()) {
                    scanInfo.getHuffmanTables().set_Item(table.tableInfo & 0xFF, table);
                }
            }
            if (scanInfo.getTables().getQuantTables() != null) {
                for (JpegQuantTable table : scanInfo.getTables().getQuantTables()) {
                    scanInfo.getQuantTables().set_Item(table.precisionAndId & 0xFF, table);
                }
            }
        }

        boolean foundEoi = false;
        while (!foundEoi) {
            // Runs right after a SOS: single-component scans are decoded block by block, all
            // others MCU by MCU.
            if (hasLoadedFrame) {
                advanceScanPosition();
                if (getScanInfo().getScanHeader().componentIds.length == 1) {
                    decodeSingleComponentScan();
                } else {
                    decodeInterleavedScan();
                }
                hasLoadedFrame = false;
                continue;
            }

            switch (getScanInfo().getReader().readMarkerByte()) {
                case (byte) 0xC0: // baseline DCT
                case (byte) 0xC1: // extended sequential DCT
                    // SOF1 is parsed exactly like SOF0, with the same marker value passed to the
                    // header reader.
                    scanInfo.setFrameHeader(JpegFrameReader.readFrameHeader(scanInfo.getReader(), (byte) 0xc0));
                    scanInfo.setProgressive(false);
                    prepareFrame(scanInfo);
                    break;
                case (byte) 0xC2: // progressive DCT
                    scanInfo.setFrameHeader(JpegFrameReader.readFrameHeader(scanInfo.getReader(), (byte) 0xc2));
                    scanInfo.setProgressive(true);
                    prepareFrame(scanInfo);
                    break;
                case (byte) 196: // DHT
                    for (HuffmanTable table : HuffmanTable.read(scanInfo.getReader())) {
                        scanInfo.getHuffmanTables().set_Item(table.tableInfo & 0xFF, table);
                    }
                    break;
                case (byte) 0xD8:
                    break;
                case (byte) 0xD9: // EOI
                    foundEoi = true;
                    break;
                case (byte) 0xDA: // SOS
                    scanInfo.setScanHeader(JpegScanHeader.readScanHeader(scanInfo.getReader(), scanInfo.getFrameHeader()));
                    // Multi-pass when the scan covers fewer components than the frame or the frame
                    // is progressive; for example, a 3-component frame with a 1-component baseline
                    // scan is multi-pass.
                    getScanInfo().setMultiPass((getScanInfo().getScanHeader().componentIds.length < getScanInfo().getFrameHeader().getComponents().length) || getScanInfo().isProgressive());
                    decodeBlocks();
                    hasLoadedFrame = true;
                    break;
                case (byte) 0xDB: {// DQT
                    JpegQuantTable[] tables = JpegQuantTable.readQuantTables(scanInfo.getReader());
                    for (JpegQuantTable table : tables) {
                        scanInfo.getQuantTables().set_Item(table.precisionAndId & 0xFF, table);
                    }
                }
                break;
                case (byte) 0xDC: {// DNL
                    throw new NotSupportedException("This feature is not supported yet.");
                }
                case (byte) 0xDD: {// DRI
                    FrameLength length = FrameLength.read(scanInfo.getReader());
                    // The interval is kept as an unsigned 16-bit value.
                    scanInfo.setRestartInterval(length.getLength() & 0xFFFF);
                }
                break;
                default: // skip unsupported sections
                {
                    // Any other segment is skipped using its length, which includes the two length
                    // bytes themselves.
                    int[] length = {0};
                    getScanInfo().getReader().readUInt16(length);

                    getScanInfo().getReader().skip(length[0] - 2);
                }
            }
        }// while (!foundEoi)
    }

    /**
     * Must run before any scan of the frame. It picks the block processor, validates the component
     * count and sampling factors, derives per-component block geometry and resets the coefficient
     * store, so calling it again discards coefficients already decoded.
     */
    public void prepareFrame(JpegFrame frame) {
        setScanInfo(frame);
        if (getScanInfo().getFrameHeader().isProgressive()) {
            setBlockProcessor(new ProgressiveBlockProcessor(getScanInfo()));
        } else {
            setBlockProcessor(new BaselineBlockProcessor(getScanInfo()));
        }

        if (getScanInfo().getFrameHeader().getComponents().length > JpegConstants.MAX_COMPONENTS) {
            throw new ImageProcessingException(StringHelper.DEFAULT_MESSAGE, new InvalidImageStateException("Corrupted Jpeg frame component count. Cannot load image."));
        }

        for (JpegComponent component : getScanInfo().getFrameHeader().getComponents()) {
            checkSamplingFactor(component.getHorizontalFactor() & 0xFF);
            checkSamplingFactor(component.getVerticalFactor() & 0xFF);
            // The max factors are accumulated into the frame header without being reset first, so
            // they start from whatever the header already holds.
            getScanInfo().getFrameHeader().setMaxHorizontalFactor(IntMath.max(component.getHorizontalFactor() & 0xFF, getScanInfo().getFrameHeader().getMaxHorizontalFactor()));
            getScanInfo().getFrameHeader().setMaxVerticalFactor(IntMath.max(component.getVerticalFactor() & 0xFF, getScanInfo().getFrameHeader().getMaxVerticalFactor()));
        }
        for (JpegComponent component : scanInfo.getFrameHeader().getComponents()) {
            // Blocks per line = ceil(width × h / (maxH × BLOCK_SIZE)), so a component with half
            // the maximum horizontal factor gets half as many block columns, rounded up.
            component.blocksPerLine = JpegMath.divideUp((getScanInfo().getFrameHeader().getImageWidth() & 0xFFFF) * (component.getHorizontalFactor() & 0xFF), getScanInfo().getFrameHeader().getMaxHorizontalFactor() * JpegConstants.BLOCK_SIZE);
            component.setBlocksPerColumn(JpegMath.divideUp((getScanInfo().getFrameHeader().getImageHeight() & 0xFFFF) * (component.getVerticalFactor() & 0xFF), getScanInfo().getFrameHeader().getMaxVerticalFactor() * JpegConstants.BLOCK_SIZE));
            // Blocks in the last, partial MCU; an exact multiple yields the full factor instead of
            // zero. For example, 7 blocks with factor 2 give 1, and 8 blocks give 2.
            int remainderX = component.blocksPerLine % (component.getHorizontalFactor() & 0xFF);
            if (remainderX == 0) {
                remainderX = component.getHorizontalFactor() & 0xFF;
            }

            component.setRemainderX(remainderX);

            int remainderY = component.getBlocksPerColumn() % (component.getVerticalFactor() & 0xFF);
            if (remainderY == 0) {
                remainderY = component.getVerticalFactor() & 0xFF;
            }
            component.setRemainderY(remainderY);
        }
        scanInfo.setClampTable(getClampTable());
        // Empty per-component slots; the scan decoders allocate the grids lazily.
        coefficients = new QuantizationTable[JpegConstants.MAX_COMPONENTS][][];
        setBlockLayout(new UpsamplerMap(getScanInfo().getFrameHeader().getComponents(), getScanInfo().getFrameHeader().getMaxHorizontalFactor(), scanInfo.getFrameHeader().getMaxVerticalFactor()));
    }

    /**
     * Sets up the MCU layout for the scan just read. componentCounts maps each block slot of an
     * MCU to its frame component index, and quantSelect ends as the number of slots, which the
     * scan decoders use as the BlockGroup size. componentCounts must already be large enough,
     * since it is filled but not allocated here.
     */
    public void decodeBlocks() {
        if (getScanInfo().getScanHeader().componentIds.length == 1) {
            int componentIndex = findComponentIndex(getScanInfo().getScanHeader().componentIds[0]);
            JpegComponent component = getScanInfo().getFrameHeader().getComponents()[componentIndex];

            // A single-component scan is not interleaved, so each MCU is exactly one block and a
            // line holds blocksPerLine MCUs.
            component.setMcuBlocksX(1);
            component.setMcuBlocksY(1);
            component.setBlocksInMcu(1);

            scanInfo.setBlockCount(component.blocksPerLine);
            getScanInfo().getScanHeader().setComponentCounts(new int[]{componentIndex});

            getScanInfo().getScanHeader().setQuantSelect(1);
        } else {
            // MCUs per line = ceil(width / (maxH × BLOCK_SIZE)).
            scanInfo.setBlockCount(JpegMath.divideUp((scanInfo.getFrameHeader().getImageWidth() & 0xFFFF), scanInfo.getFrameHeader().getMaxHorizontalFactor() * JpegConstants.BLOCK_SIZE));

            // quantSelect acts as a running slot counter here: it starts at 0 and grows by one per
            // appended slot.
            scanInfo.getScanHeader().setQuantSelect(0);
            for (int i = 0; i < getScanInfo().getScanHeader().componentIds.length; i++) {
                int componentIndex = findComponentIndex(getScanInfo().getScanHeader().componentIds[i]);
                JpegComponent component = getScanInfo().getFrameHeader().getComponents()[componentIndex];
                component.setBlocksInMcu((component.getHorizontalFactor() & 0xFF) * (component.getVerticalFactor() & 0xFF));

                component.setMcuBlocksX((component.getHorizontalFactor() & 0xFF));

                component.setMcuBlocksY((component.getVerticalFactor() & 0xFF));

                // Appends this component's index blockRepeat times, in scan order; for example,
                // with repeats 4, 1 and 1 the slots become [0,0,0,0,1,2] and quantSelect ends at
                // 6.
                int blockRepeat = component.getBlockRepeat();
                while (blockRepeat-- > 0) {
                    int index = getScanInfo().getScanHeader().getQuantSelect();

                    getScanInfo().getScanHeader().setQuantSelect(index + 1);

                    getScanInfo().getScanHeader().getComponentCounts()[index] = componentIndex;
                }
            }
        }

        // The processor is reset once per scan, after the new layout is set.
        getBlockProcessor().reset();
    }

    /**
     * MCU rows = ceil(height / (maxV × BLOCK_SIZE)). Interleaved scans step one row at a time, and
     * single-component scans step by the component's vertical factor.
     */
    public void advanceScanPosition() {
        getScanInfo().setMcuRows(JpegMath.divideUp((getScanInfo().getFrameHeader().getImageHeight() & 0xffff), getScanInfo().getFrameHeader().getMaxVerticalFactor() * JpegConstants.BLOCK_SIZE));

        if (scanInfo.getScanHeader().componentIds.length > 1) {
            scanInfo.setStepSize(1);
        } else {
            int componentIndex = scanInfo.getScanHeader().getComponentCounts()[0];

            JpegComponent component = scanInfo.getFrameHeader().getComponents()[componentIndex];
            scanInfo.setStepSize((component.getVerticalFactor() & 0xFF));
        }
    }

    /**
     * Converts one MCU row of stored coefficients to samples for every frame component, writing
     * into output[0][component index]: a plane with a row stride of blockWidth.
     */
    public void reconstructPixels(byte output[][][], int mcuRow, boolean remainAlphaChannel) {
        entropyDecoder = new EntropyDecoder(getScanInfo());
        // Row stride in samples is the image width rounded up to whole MCUs: ceil(width /
        // (BLOCK_SIZE × maxH)) MCUs, each BLOCK_SIZE × maxH wide.
        int blockWidth = JpegMath.divideUp((scanInfo.getFrameHeader().getImageWidth() & 0xFFFF), JpegConstants.BLOCK_SIZE * scanInfo.getFrameHeader().getMaxHorizontalFactor()) * JpegConstants.BLOCK_SIZE * scanInfo.getFrameHeader().getMaxHorizontalFactor();
        for (int componentId = 0; componentId < getScanInfo().getFrameHeader().getComponents().length; componentId++) {
            JpegComponent component = getScanInfo().getFrameHeader().getComponents()[componentId];

            int blockHeight;
            // With remainAlphaChannel the component's scan block rows are used; otherwise one MCU
            // row's worth, which is its vertical factor.
            if (remainAlphaChannel) {
                blockHeight = component.getScanBlockRows();
            } else {
                blockHeight = (component.getVerticalFactor() & 0xFF);
            }

            for (int row = 0; row < blockHeight; row++) {
                for (int column = 0; column < component.blocksPerLine; column++) {
                    // The grid row is mcuRow × v + row; for example, v = 2, mcuRow 3 and row 1
                    // read grid row 7. The decoder receives the component's id byte, not its
                    // index.
                    byte[][] members = JpegArrays.toSquareMatrix(entropyDecoder.decode(coefficients[componentId][mcuRow * (component.getVerticalFactor() & 0xFF) + row][column].getValues(), component.getComponentId() & 0xFF));
                    int offsetX = JpegConstants.BLOCK_SIZE * column;
                    int offsetY = JpegConstants.BLOCK_SIZE * (row + mcuRow * (component.getVerticalFactor() & 0xFF));
                    for (int i = 0; i < members.length; i++) {
                        // Row i of the decoded block lands on plane line offsetY + i, starting at
                        // column offsetX.
                        ByteArrayCopier.copy(members[i], 0, output[0][componentId], (offsetY + i) * blockWidth + offsetX, members[i].length);
                    }
                }
            }
        }
    }

    /**
     * Accepts only 1 to 4 inclusive; any other value aborts loading as corrupted.
     */
    private static void checkSamplingFactor(int factor) {
        if (factor < 1 || factor > 4) {
            throw new ImageProcessingException(StringHelper.DEFAULT_MESSAGE, new InvalidImageStateException("Corrupted Jpeg sampling factor definition. Cannot load image."));
        }
    }

    /**
     * Returns the position of the first frame component whose id byte, read unsigned, equals
     * componentId. An id absent from the frame throws as corruption.
     */
    private int findComponentIndex(int componentId) {
        int componentIndex = 0;

        boolean foundIndex = false;
        for (int j = 0; j < getScanInfo().getFrameHeader().getComponents().length; j++) {
            if ((getScanInfo().getFrameHeader().getComponents()[j].getComponentId() & 0xFF) == componentId) {
                componentIndex = j;
                foundIndex = true;
                break;
            }
        }

        if (!foundIndex) {
            throw new ImageProcessingException(StringHelper.DEFAULT_MESSAGE, new InvalidImageStateException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return componentIndex;
    }

    /**
     * Builds a lookup read at offset + value. Values 0..255 map to themselves, 256..639 map to
     * 255, and both -256..-1 and 640..1151 map to 0.
     */
    private static ClampTable createClampTable() {
        ClampTable result = new ClampTable();

        int j;
        final int SIZE = 1408;
        byte[] table = new byte[SIZE];

        final int center = 256;

        result.setOffset(center);
        for (j = 0; j <= 255; j++) {
            table[(center + j)] = (byte) j;
        }

        // j runs from 128 to 511, so indices 512..895 are written, directly after the identity
        // range.
        for (j = 128; j < 512; j++) {
            table[(center + 128 + j)] = (byte) 255;
        }

        // Indices 896..1279 are cleared here; 1280..1407 and 0..255 keep Java's default zero.
        ArrayUtils.clear(table, center + 128 + 512, 384);

        result.setTable(table);
        return result;
    }

    /**
     * For each MCU, gathers the blocks of every scan component into one BlockGroup, in the same
     * component order that decodeBlocks used for componentCounts. The block processor then fills
     * them, and the group's blocks are stored back.
     */
    private void decodeInterleavedScan() {
        int[] componentIndices = new int[getScanInfo().getScanHeader().componentIds.length];
        for (int i = 0; i < getScanInfo().getScanHeader().componentIds.length; i++) {
            int componentIndex = findComponentIndex(getScanInfo().getScanHeader().componentIds[i]);
            componentIndices[i] = componentIndex;
            JpegComponent component = scanInfo.getFrameHeader().getComponents()[componentIndex];

            // Allocated only once per component, so later scans reuse the blocks decoded earlier.
            if (coefficients[componentIndex] == null) {
                coefficients[componentIndex] = JpegArrays.newTableMatrix(((component.getVerticalFactor() & 0xFF) * scanInfo.getMcuColumns()), ((component.getHorizontalFactor() & 0xFF) * scanInfo.getMcuRows()));
            }
        }

        for (int mcuX = 0; mcuX < scanInfo.getMcuColumns(); mcuX++) {
            for (int mcuY = 0; mcuY < scanInfo.getMcuRows(); mcuY++) {
                // The group size is the slot count computed by decodeBlocks.
                BlockGroup group = new BlockGroup(scanInfo.getScanHeader().getQuantSelect());

                int blockIndex = 0;

                for (int i = 0; i < componentIndices.length; i++) {
                    JpegComponent component = scanInfo.getFrameHeader().getComponents()[componentIndices[i]];
                    for (int blockY = 0; blockY < component.getMcuBlocksY(); blockY++) {
                        for (int blockX = 0; blockX < component.getMcuBlocksX(); blockX++) {
                            QuantizationTable block;

                            block = coefficients[componentIndices[i]][mcuX * scanInfo.getRowStride() * component.getMcuBlocksY() + blockY][blockX + mcuY * component.getMcuBlocksX()];

                            // Empty grid cells get a new block, so the processor always receives a
                            // non-null block.
                            if (block == null) {
                                block = new QuantizationTable();
                            }

                            group.getBlocks()[blockIndex] = block;
                            blockIndex++;
                        }
                    }
                }

                // A false result stops the whole scan at once, and the current group is not
                // written back.
                if (!blockProcessor.processBlocks(group)) return;

                // The write-back stores any newly created blocks into the grid, walking in exactly
                // the gathering order so each slot returns to its own cell.
                blockIndex = 0;
                for (int i = 0; i < componentIndices.length; i++) {
                    JpegComponent component = scanInfo.getFrameHeader().getComponents()[componentIndices[i]];
                    for (int blockY = 0; blockY < component.getMcuBlocksY(); blockY++) {
                        for (int blockX = 0; blockX < component.getMcuBlocksX(); blockX++) {
                            coefficients[componentIndices[i]][mcuX * scanInfo.getRowStride() * component.getMcuBlocksY() + blockY][blockX + mcuY * component.getMcuBlocksX()] = group.getBlocks()[blockIndex];
                            blockIndex++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the component from the single slot set by decodeBlocks and visits every block in
     * raster order, blocksPerColumn rows by blocksPerLine columns, one block per group.
     */
    private void decodeSingleComponentScan() {
        int componentIndex = scanInfo.getScanHeader().getComponentCounts()[0];
        JpegComponent component = scanInfo.getFrameHeader().getComponents()[componentIndex];

        if (coefficients[componentIndex] == null) {
            coefficients[componentIndex] = JpegArrays.newTableMatrix((component.getVerticalFactor() & 0xFF) * scanInfo.getMcuColumns(), (component.getHorizontalFactor() & 0xFF) * scanInfo.getMcuRows());
        }

        for (int y = 0; y < component.getBlocksPerColumn(); y++) {
            for (int x = 0; x < component.blocksPerLine; x++) {
                BlockGroup group = new BlockGroup(1);
                QuantizationTable block;
                block = coefficients[componentIndex][y][x];

                if (block == null) {
                    block = new QuantizationTable();
                }

                group.getBlocks()[0] = block;
                // Each block is stored back after processing, so a newly created block stays in
                // the grid for later scans.
                blockProcessor.processBlocks(group);

                coefficients[componentIndex][y][x] = group.getBlocks()[0];
            }
        }
    }
}
