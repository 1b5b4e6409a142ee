package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.imagingexceptions.InvalidImageStateException;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.jpegcore.JpegMarkerType;

/**
 * JPEG scan header definition.
 */
public class JpegScanHeader {
    /**
     * Scan spectral start index
     */
    public byte spectralStart;

    /**
     * Scan spectral end index
     */
    public byte spectralEnd = 63;

    /**
     * Scan color components sampling factors
     */
    public byte samplingFactors;

    /**
     * Scan color components ids
     */
    public int[] componentIds;

    /* Scan component counts.*/
    private int[] componentCounts = new int[10];
    /* DC huffman table index.*/
    private int huffmanDc;
    /* AC huffman table index.*/
    private int huffmanAc;
    /* Quant table select index.*/
    private int quantSelect;


    /**
     * Constructs scan header based on its parameters.
     *
     * @param spectralStart - spectral start index
     * @param spectralEnd - spectral end index
     * @param horSamp - horizontal sampling factor
     * @param vertSamp - vertical sampling factor
     * @param compCount - color components count
     */
    public JpegScanHeader(byte spectralStart, byte spectralEnd, int horSamp, int vertSamp, int compCount) {
        this(spectralStart, spectralEnd, horSamp, vertSamp, new int[compCount]);
    }

    /**
     * Constructs scan header based on its parameters.
     *
     * @param spectralStart - spectral start index
     * @param spectralEnd - spectral end index
     * @param horSamp - horizontal sampling factor
     * @param vertSamp - vertical sampling factor
     * @param compIds - color components ids
     */
    public JpegScanHeader(byte spectralStart, byte spectralEnd, int horSamp, int vertSamp, int[] compIds) {
        setHorizontalFactor(horSamp);
        setVerticalFactor(vertSamp);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = compIds;
    }

    /**
     * Constructs scan header.
     */
    public JpegScanHeader() {
    }

    /**
     * Gets horizontal sampling factor
     */
    public int getHorizontalFactor() {
        return Casts.toUnsigned(Casts.toByte(Casts.toUnsigned(samplingFactors, Casts.BYTE) >> 4, Casts.INT32), Casts.BYTE);
    }

    /**
     * Sets horizontal sampling factor
     */
    public void setHorizontalFactor(int value) {
        samplingFactors = Casts.toByte(Casts.toUnsigned(samplingFactors, Casts.BYTE) | value << 4, Casts.INT32);
    }

    /**
     * Gets vertical sampling factor
     */
    public int getVerticalFactor() {
        return Casts.toUnsigned(Casts.toByte(Casts.toUnsigned(samplingFactors, Casts.BYTE) & 15, Casts.INT32), Casts.BYTE);
    }

    /**
     * Sets vertical sampling factor
     */
    public void setVerticalFactor(int value) {
        samplingFactors = Casts.toByte(Casts.toUnsigned(samplingFactors, Casts.BYTE) & 240 | value, Casts.INT32);
    }

    /**
     * Gets scan component counts
     */
    public int[] getComponentCounts() {
        return componentCounts;
    }

    /**
     * Sets scan component counts
     */
    public void setComponentCounts(int[] value) {
        componentCounts = value;
    }

    /**
     * Gets DC huffman table index
     */
    public int getHuffmanDc() {
        return huffmanDc;
    }

    /**
     * Sets DC huffman table index
     */
    public void setHuffmanDc(int value) {
        huffmanDc = value;
    }

    /**
     * Gets AC huffman table index
     */
    public int getHuffmanAc() {
        return huffmanAc;
    }

    /**
     * Sets AC huffman table index
     */
    public void setHuffmanAc(int value) {
        huffmanAc = value;
    }

    /**
     * Gets quant table select index
     */
    public int getQuantSelect() {
        return quantSelect;
    }

    /**
     * Sets quant table select index
     */
    public void setQuantSelect(int value) {
        quantSelect = value;
    }

    /**
     * Reads scan header
     * @param reader reader
     * @param frameHeader frame header
     * @return scan header
     */
    public static JpegScanHeader readScanHeader( JpegBitReader reader, JpegFrameHeader frameHeader ) {
        JpegScanHeader scanHeader = new JpegScanHeader();
        reader.skip( 2 );

        int[] value = new int[]{ 0 };
        reader.readUInt8( value );
        int compCount = value[0];
        scanHeader.componentIds = new int[compCount];

        for ( int j = 0; j < compCount; j++ ) {
            value = new int[]{ 0 };
            reader.readUInt8( value );
            int compId = value[0];
            boolean compIdFound = false;
            int compIndex = 0;

            for ( int i = 0; i < frameHeader.getComponents().length; i++ ) {
                if ( (frameHeader.getComponents()[i].getId() & 0xFF) == compId ) {
                    compIdFound = true;
                    compIndex = i;
                    break;
                }
            }

            if ( !compIdFound ) {
                throw new ImageProcessingException( StringHelper.JPEG_FORMAT, new InvalidImageStateException( "Corrupted Jpeg scan component id definition. Cannot load image." ) );
            }

            scanHeader.componentIds[j] = compId;

            value = new int[]{ 0 };
            reader.readUInt8( value );
            int tableSelector = value[0];

            frameHeader.getComponents()[compIndex].setTableSelector( (byte)tableSelector & 0xFF );
        }

        int spectralStart = 0;
        int spectralEnd = 0;
        int samplingFactors = 0;

        value = new int[]{ spectralStart };
        reader.readUInt8( value );
        spectralStart = value[0];

        value = new int[]{ spectralEnd };
        reader.readUInt8( value );
        spectralEnd = value[0];

        value = new int[]{ samplingFactors };
        reader.readUInt8( value );
        samplingFactors = value[0];

        scanHeader.spectralStart = (byte) spectralStart;
        scanHeader.spectralEnd = (byte) spectralEnd;
        scanHeader.samplingFactors = (byte) samplingFactors;

        return scanHeader;
    }

    /**
     * Writes scan header to the output
     * @param output output
     * @param frameHeader frame header
     * @param header scan header
     */
    public static void writeScanHeader( JpegOutputStream output, JpegFrameHeader frameHeader, JpegScanHeader header ) {
        // SOS marker (0xFFDA)
        output.writeByte( (byte) -1 );
        output.writeByte( JpegMarkerType.SOS );
        output.writeUInt16( ( 6 + 2 * header.componentIds.length ) & 0xFFFF );
        output.writeByte( (byte) header.componentIds.length );

        for ( int i = 0; i < header.componentIds.length; i++ ) {
            int compIndex = 0;
            while ( (frameHeader.getComponents()[compIndex].getId() & 0xFF) != header.componentIds[i] ) {
                compIndex++;
            }
            output.writeByte( frameHeader.getComponents()[compIndex].getId() );
            output.writeByte( (byte) ( frameHeader.getComponents()[compIndex].getTableSelector() & 0xFF ) );
        }

        output.writeByte( header.spectralStart );
        output.writeByte( header.spectralEnd );
        output.writeByte( header.samplingFactors );
    }
}
