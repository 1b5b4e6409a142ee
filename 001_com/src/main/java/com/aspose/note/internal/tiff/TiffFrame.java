/*
 * Represents one TIFF image frame and writes it out as a tag table followed by strip-organised
 * pixel data. A frame holds TiffOptions, width, height and optional EXIF tags, and takes its
 * pixels from a data source set through ImageBase, either wrapped from ImageOptions or supplied as
 * a PixelSource. writeFrame reserves room for the tag table at the current stream position. It
 * then streams pixels through StripDecoder, which runs a codec from TiffCodecFactory, into
 * StripWriter, which appends bytes and records where each strip starts and how long it is. Last,
 * it seeks back and writes the table with the real strip values. The table must be sized before
 * any pixel is written, and the strip values are only known after every row has passed through the
 * writer.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.exif.ExifProperties;
import com.aspose.note.internal.imageproc.ConvertingPixelOptions;
import com.aspose.note.internal.imageproc.FramePixelWriter;
import com.aspose.note.internal.imageproc.ImageBase;
import com.aspose.note.internal.imageproc.ImageDataSource;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.pixels.PixelOptions;
import com.aspose.note.internal.pixels.PixelSource;
import com.aspose.note.internal.pixels.StripDataSink;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.DataStreamFactory;
import com.aspose.note.internal.tagvalues.SignedShortArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiffoptions.TiffOptions;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.OutOfMemoryException;

public final class TiffFrame extends ImageBase
{

    /**
     * Encoding settings for this frame; release sets this to null.
     */
    private TiffOptions options;
    private int height;
    private int width;
    /**
     * Optional EXIF properties that writeTo passes to writeFrame. When this is null, no EXIF tag
     * arrays reach the strip table.
     */
    private ExifProperties tags;

    /**
     * Uses a fresh default TiffOptions.
     */
    public TiffFrame(ImageOptions imageOptions)
    {
        this(imageOptions, new TiffOptions());
    }
    
    public TiffFrame(ImageOptions imageOptions, TiffOptions options)
    {
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }
        
        // initialize sets the data source first, then reads width, height and palette from that
        // source's image.
        initialize(new ImageDataSource(imageOptions), options);
    }

        /**
         * Builds a frame with no data source, so pixels must be supplied later, as copyFrame does
         * through FramePixelWriter.
         */
        public TiffFrame(TiffOptions data, int width, int height)
        {
            if (data == null)
            {
                throw new ArgumentNullException("options");
            }

            this.options = data;
            this.width = width;
            this.height = height;
        }

    /**
     * Same as the constructor above, but attaches dataSrc when it is non-null.
     */
    public TiffFrame(TiffOptions data, int width, int height, PixelSource dataSrc)
    {
        if (data == null)
        {
            throw new ArgumentNullException("options");
        }

        this.options = data;
        this.width = width;
        this.height = height;
        if (dataSrc != null)
        {
            setDataSource(dataSrc);
        }
    }
    
        /**
         * Goes through getOptions, so verifyNotDisposed runs before the options are read.
         */
        @Override
        public int getSamplesPerPixel()
        {
            verifyNotDisposed();
            return getOptions().getSamplesPerPixel();
        }

    public TiffOptions getOptions()
    {
        verifyNotDisposed();
        return options;
    }
    
    @Override
    public int getHeight()
    {
        return this.height;
    }
    
    @Override
    public int getWidth()
    {
        return this.width;
    }
    
    public ExifProperties getTags()
    {
        return tags;
    }
    
    public void setTags(ExifProperties tags)
    {
        this.tags = tags;
    }
    
    /**
     * Copies the options with TiffOptions' copy constructor. If the source has a data source, the
     * copy shares that same source object and no pixels are decoded. Otherwise the source frame's
     * full bounds are decoded into the new frame through FramePixelWriter.
     */
    public static TiffFrame copyFrame(TiffFrame tiffFrame)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException("tiffFrame");
        }
        
        TiffOptions options = new TiffOptions(tiffFrame.options);
        TiffFrame result = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
        if (tiffFrame.getDataSource() != null)
        {
            result.setDataSource(tiffFrame.getDataSource());
        }
        else
        {
            Rectangle2 bounds = tiffFrame.getBounds();
            tiffFrame.loadPixels(bounds.copy(), new FramePixelWriter(result));
        }
        
        return result;
    }

    /**
     * Uses the given options as they are and always decodes the pixels; it never shares the data
     * source.
     */
    public static TiffFrame copyFrame(TiffFrame tiffFrame, TiffOptions data)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException("tiffFrame");
        }
        if (data == null)
        {
            throw new ArgumentNullException("options");
        }
        
        TiffFrame result = new TiffFrame(data, tiffFrame.width, tiffFrame.height);
        Rectangle2 bounds = tiffFrame.getBounds();
        tiffFrame.loadPixels(bounds.copy(), new FramePixelWriter(result));
        return result;
    }
    
    /**
     * Writes the tag table at the stream's current position and the pixel strips right after it.
     * data is changed in place: width, height, the strip tags and, for compression 7, the extra
     * tags. littleEndian is passed straight to the table writer.
     */
    public static void writeFrame(ImageOptions image, DataStream out, boolean littleEndian, TiffOptions data, ExifProperties exifData)
    {
        data.prepareForWriting();
        data.setWidth(Casts.castToLong(Integer.valueOf(image.getWidth()), Casts.INT32));
        data.setHeight(Casts.castToLong(Integer.valueOf(image.getHeight()), Casts.INT32));
        
        // Matches the compression-7 branch of TiffCodecFactory: one strip for the whole height,
        // plus the subsampling and planar configuration tags.
        if (data.getCompression() == 7)
        {
            data.setRowsPerStrip(Casts.castToLong(Integer.valueOf(image.getHeight()), Casts.INT32));
            
            SignedShortArrayValue YCbCrSubSampling = new SignedShortArrayValue(530);

            short[] subSampling = new short[2];
            subSampling[0] = 2;
            subSampling[1] = 2;
            YCbCrSubSampling.setValues(subSampling);

            UnsignedShortArrayValue planarConfig = new UnsignedShortArrayValue(284);
            int[] planarCfg = new int[1];
            planarCfg[0] = 1;
            planarConfig.setValues(planarCfg);
            data.addTag(YCbCrSubSampling);
            data.addTag(planarConfig);
        }

        // Single-zero placeholders, so the strip tags exist when the table is built and sized
        // below. They are replaced once the real offsets and counts are known.
        data.setStripByteCounts(new long[]{0L});
        data.setStripOffsets(new long[]{0L});
        
        // 278 is the rows-per-strip tag
        if (!data.hasTag(278))
        {
            // Without a rows-per-strip tag, 0xFFFFFFFF is stored. StripWriter divides the height
            // by it, so a height of 100 gives 0 full strips plus 1 partial strip, which makes one
            // strip.
            data.setRowsPerStrip(0xFFFFFFFFL);
        }
        
        TiffValue[] valuesA = null;
        TiffValue[] valuesB = null;
        
        if (exifData != null)
        {
            valuesA = exifData.getPrimaryTags();
            valuesB = exifData.getSecondaryTags();
        }
        
        TiffStripTable strippedImage = new TiffStripTable(data.getTagValues(), valuesA, valuesB);
        // stripOffset is taken before anything is written. The table goes there at the end, and
        // computeSize gives the number of bytes reserved for it.
        long stripOffset = out.getPosition();
        long stripTableSize = strippedImage.computeSize();
        
        // Pixel data is written right after the space reserved for the tag table
        long start = Casts.castToLong(Casts.castToLong(Casts.castToLong(stripOffset, Casts.INT64), Casts.UINT32) + Casts.castToLong(stripTableSize, Casts.UINT32), Casts.UINT32);
        // Example: a table at offset 8 with a size of 200 makes the pixel data start at 208.
        // StripDecoder builds the codec and the strip writer from this start.
        StripDecoder decoder = new StripDecoder(data, start, out, image.getWidth(), image.getHeight());
        // When conversion is required, the decoder is wrapped in ConvertingPixelOptions built from
        // the source and target pixel formats; otherwise loadPixels feeds the decoder directly.
        if (!image.isConversionRequired())
        {
            image.loadPixels(image.getBounds().copy(), decoder);
        }
        else
        {
            ConvertingPixelOptions destination = new ConvertingPixelOptions(image.getSourcePixelFormat(), image.getTargetPixelFormat(), decoder);
            image.loadPixels(image.getBounds().copy(), destination);
        }
        
        // Once loadPixels returns, the tracker holds the real strip offsets, byte counts and rows
        // per strip, which overwrite the placeholders.
        StripWriter stripTracker = decoder.getTracker();
        data.setStripByteCounts(stripTracker.getStripCounts());
        data.setStripOffsets(stripTracker.getStripOffsets());
        data.setRowsPerStrip(stripTracker.getRowsPerStrip());
        
        // Hands the table the rows-per-strip tag (278), the strip byte counts (279) and the strip
        // offsets (273), all three holding the values just set.
        strippedImage.setStripTags(new TiffValue[]{data.getTag(278), data.getTag(279), data.getTag(273)});
        
        // nextOffset is the position just past the last pixel byte. The table is then written back
        // at stripOffset, ahead of the pixel data.
        long nextOffset = stripTracker.getCurrentOffset();
        out.seek(stripOffset, 0);
        
        strippedImage.write(out, nextOffset, littleEndian);
    }
    
    @Override
    protected void release()
    {
        this.options = null;
        super.release();
    }
    
    @Override
    public void writeTo(ByteStream out)
    {
        verifyNotDisposed();

        // Uses byte order 0x4949 unless the container is a TiffMultiFrame, in which case the
        // container's byte order is used for the stream.
        int byteOrder = 0x4949;
        if (Casts.isInstance(getContainer(), TiffMultiFrame.class))
        {
            byteOrder = Casts.castTo(getContainer(), TiffMultiFrame.class).getByteOrder();
        }
        
        writeFrame(this, DataStreamFactory.create(out, byteOrder), true, options, tags);
    }
    
    /**
     * Updates only the stored fields; writeFrame later copies the image's width and height into
     * the options.
     */
    @Override
    protected void setDimensions(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
    
    private void initialize(ImageDataSource imageDataSource, TiffOptions data)
    {
        this.setDataSource(imageDataSource);

        options = data;
        this.width = imageDataSource.getImage().getWidth();
        this.height = imageDataSource.getImage().getHeight();
        this.setPalette(imageDataSource.getImage().getPalette());
    }
    
    /**
     * Receives pixel blocks from loadPixels and feeds them to a write codec, which sends the
     * encoded bytes and the row events to a StripWriter.
     */
    private static class StripDecoder implements PixelOptions
    {
        private final StripWriter tracker;
        private final TiffTileCodec codec;
        
        public StripDecoder(TiffOptions options, long writeOffset, DataStream out, int width, int height)
        {
            // The codec is created first because the writer needs the codec's height and
            // predictor. createCodec can also change the options, for example rows per strip for
            // compression 7, so rowsPerStrip is read after it.
            codec = TiffCodecFactory.createCodec(options, width, height);
            long coderowsPerStrip = options.getRowsPerStrip();
            tracker = new StripWriter(out, writeOffset, Casts.castToLong(codec.getHeight(), Casts.INT32), coderowsPerStrip, codec.getOptions().getPredictor() == 2);
        }
        
        public StripWriter getTracker()
        {
            return tracker;
        }
        
        @Override
        public void decode(Rectangle2 rectangle2, int[] indexedData, Point2 srcPoint, Point2 destPoint)
        {
            try
            {                
                // Each call encodes one block from a copy of the rectangle. An OutOfMemoryError is
                // rethrown as OutOfMemoryException, with the error as its cause.
                codec.decodeTile(indexedData, rectangle2.copy(), tracker);
            }
            catch (OutOfMemoryError ex)
            {
                throw new OutOfMemoryException("FrameworkException: Fatal error", ex);
            }
        }
    }
        
    /**
     * Tracks the strip layout while bytes are appended. offset is the next write position,
     * stripBytes is the size of the open strip, rowIndex counts the rows finished and stripIndex
     * is the open strip.
     */
    private static class StripWriter implements StripDataSink
    {
        private final DataStream stream;
        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripCounts;
        private final long totalRows;
        private final boolean applyPredictor;
        private long offset;
        private long rowIndex;
        private long stripIndex;
        private long stripBytes;

        public StripWriter(DataStream out, long startOffset, long height, long rowsPerStrip, boolean applyPredictor)
        {
            this.applyPredictor = applyPredictor;
            stream = out;
            offset = startOffset;
            // A rows-per-strip of 0 means one strip for the whole height.
            if (Casts.castToLong(Long.valueOf(rowsPerStrip), Casts.UINT32) == 0L)
            {
                rowsPerStrip = height;
            }
            this.rowsPerStrip = rowsPerStrip;
            // The strip count is height divided by rows per strip, rounded up. A height of 100
            // with 30 rows per strip gives 3 full strips and one partial strip, so 4.
            long stripCount = Casts.castToLong(Casts.castToLong(height, Casts.UINT32) / Casts.castToLong(rowsPerStrip, Casts.UINT32), Casts.UINT32);
            if (Casts.castToLong(Long.valueOf(Casts.castToLong(Long.valueOf(height), Casts.UINT32) % Casts.castToLong(Long.valueOf(rowsPerStrip), Casts.UINT32)), Casts.UINT32) != 0L)
                ++stripCount;
            stripOffsets = new long[(int) Casts.castToLong(stripCount, Casts.UINT32)];
            stripCounts = new long[(int) Casts.castToLong(stripCount, Casts.UINT32)];
            // The first strip starts at the start offset, and later starts are filled in as strips
            // close.
            stripOffsets[0] = offset;
            totalRows = height;
        }

        public long[] getStripOffsets()
        {
            return stripOffsets;
        }
        
        public long[] getStripCounts()
        {
            return stripCounts;
        }
        
        public long getRowsPerStrip()
        {
            return rowsPerStrip;
        }
        
        public long getCurrentOffset()
        {
            return offset;
        }
        
        @Override
        public void writeBytes(byte[] buffer, int length)
        {
            // When the codec options have predictor 2, each buffer goes through
            // TiffCodec.applyHorizontalPredictor before it is written.
            if (applyPredictor)
            {
                TiffCodec.applyHorizontalPredictor(buffer, 0, length);
            }
            
            // Seeks to the running offset before every write, so bytes land one after another from
            // the start offset even if the stream was moved in between.
            stream.seek(Casts.toInt64(Long.valueOf(offset), Casts.UINT32), 0);
            stream.write(buffer, 0, length);
            offset = Casts.castToLong(Casts.castToLong(offset, Casts.UINT32) + Casts.castToLong(Casts.castToLong(length, Casts.INT32), Casts.UINT32), Casts.UINT32);
            stripBytes = Casts.castToLong(Casts.castToLong(stripBytes, Casts.UINT32) + Casts.castToLong(Casts.castToLong(length, Casts.INT32), Casts.UINT32), Casts.UINT32);
        }

        @Override
        public void endRow()
        {
            ++rowIndex;
            // Close the current strip when it is full or the last row has been written
            if (Casts.castToLong(Long.valueOf(Casts.castToLong(Long.valueOf(rowIndex), Casts.UINT32) % Casts.castToLong(Long.valueOf(rowsPerStrip), Casts.UINT32)), Casts.UINT32) == 0L
                    || Casts.castToLong(Long.valueOf(rowIndex), Casts.UINT32) == Casts.castToLong(Long.valueOf(totalRows), Casts.UINT32))
            {
                // With 100 rows and 30 per strip, strips close after rows 30, 60, 90 and 100, and
                // their byte counts go to indexes 0 to 3. The next strip's start is stored only
                // while an array slot remains, so closing the last strip stores no offset.
                stripCounts[(int) stripIndex++] = stripBytes;
                if (Casts.castToLong(stripIndex, Casts.UINT32) < stripOffsets.length)
                    stripOffsets[(int) stripIndex] = offset;
                stripBytes = 0L;
            }
        }
        
        /**
         * Moves the row index by several rows at once, then applies the same closing test once to
         * the new index.
         */
        @Override
        public void advanceRows(int rows)
        {
            rowIndex = Casts.castToLong(Casts.castToLong(rowIndex, Casts.UINT32) + Casts.castToLong(Casts.castToLong(rows, Casts.INT32), Casts.UINT32), Casts.UINT32);
            if (Casts.castToLong(Long.valueOf(Casts.castToLong(Long.valueOf(rowIndex), Casts.UINT32) % Casts.castToLong(Long.valueOf(rowsPerStrip), Casts.UINT32)), Casts.UINT32) == 0L
                    || Casts.castToLong(Long.valueOf(rowIndex), Casts.UINT32) == Casts.castToLong(Long.valueOf(totalRows), Casts.UINT32))
            {
                stripCounts[(int) stripIndex++] = stripBytes;
                if (Casts.castToLong(stripIndex, Casts.UINT32) < stripOffsets.length)
                    stripOffsets[(int) stripIndex] = offset;
                stripBytes = 0L;
            }
        }
    }
}
