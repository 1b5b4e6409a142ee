/*
 * Decodes TIFF data from a byte stream into raster frames, and reads the header, directory entries
 * and EXIF/GPS sub-directories for metadata. loadTiff or loadExif check the byte-order mark and
 * the magic number 42, then wrap the stream in a TiffStream. readImages follows the chain of image
 * file directories from the offset at byte 4. For each directory it reads the entries, fills in
 * missing strip byte counts, checks the compression, and builds a TiffFrame with a configured
 * TiffFrameProcessor. Sub-directory and entry helpers reposition the shared stream, so callers
 * seek explicitly before each read.
 */
package com.aspose.note.internal.tiff2;

import com.aspose.note.internal.codecs.EntryBasedDecoder;
import com.aspose.note.internal.codecs.JpegDecoder;
import com.aspose.note.internal.convert.ArrayExtensions;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.decoders.ImageDecoder;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.ImageSupport;
import com.aspose.note.internal.imageproc.RasterSurface;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.metadata.ExifData;
import com.aspose.note.internal.metadata.TiffMetadata;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffEntry;
import com.aspose.note.internal.tiff.TiffFrame;
import com.aspose.note.internal.tiff.TiffFrameProcessor;
import com.aspose.note.internal.tiff.TiffHelper;
import com.aspose.note.internal.tiff.TiffMultiFrame;
import com.aspose.note.internal.tiffdirectory.TiffDirectory;
import com.aspose.note.internal.tiffenums.TiffCompressionType;
import com.aspose.note.internal.tiffio.TiffStream;
import com.aspose.note.internal.tiffio.TiffStreamFactory;
import com.aspose.note.internal.tifftags.TiffLongEntry;
import com.aspose.note.internal.tifftags.TiffShortEntry;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotSupportedException;

public class TiffReader implements ImageDecoder {

    // compression codes accepted by readImages, sorted for binarySearch
    private static final List<Integer> supportedCompressions  = new List<Integer>();
    static {
        // The values are added unsorted, and the sort() call after the last addItem puts them in
        // order, which binarySearch in readImages depends on. Without the sort, supported codes
        // could be reported as missing.
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(6);
        supportedCompressions.addItem(32773);
        supportedCompressions.sort();
    }

    /**
     * Reads stream as EXIF data format
     *
     * @param input Stream to read
     * @return <see cref="TiffStream"/> object were stored
     */
    public static TiffStream loadExif(ByteStream input) {
        TiffStream result = null;
        byte[] buf = new byte[4];
        // The first four header bytes hold the two-byte byte-order mark and the two-byte magic
        // number.
        input.read(buf, 0, 4);

        // Both accepted marks, 0x4D4D and 0x4949, are made of two identical bytes, so reading them
        // with either byte order gives the same value.
        short byteOrder =  (short)BitConverter.toUInt16(buf, 0);
        int [] byteOrdr = new int[]{0};
        boolean isRead = readByteOrder(byteOrder, true, byteOrdr);

        int byte_byteOrder = byteOrdr[0];
        if (isRead) {
            // 0x4D4D marks big-endian data, so the magic number is read big-endian; any other
            // accepted mark is read in BitConverter's order.
            short len = byte_byteOrder == (int)0x4D4D ? ImageSupport.toInt16BigEndian(buf, 2) : (short)BitConverter.toUInt16(buf, 2);
            if (len != 42)
                throw new InvalidOperationException("ImageLoadException: The EXIF header is unknown. Probably it is not a EXIF data format.");

            // Steps back over the four header bytes, so the TiffStream starts at the header
            // wherever it sits in the input, unlike loadTiff, which rewinds to zero.
            input.setPosition(input.getPosition() - 4);
            result = TiffStreamFactory.create(input, byte_byteOrder);
        }
        return result;
    }

    /**
     * Reads byte order
     *
     * @param byteOrderData byte order data to read
     * @param throwException throws exception in case of error
     * @return True if value is known otherwise false
     * @throws InvalidOperationException
     */
    public static boolean readByteOrder(short byteOrderData, boolean throwException, int[] byteOrdr) {
        // byteOrdr is a one-element array used as an out parameter; the recognised mark is written
        // to index 0, and 0 is written for an unknown value. With throwException false, an unknown
        // mark returns false instead of throwing.
        boolean result = true;
        switch (byteOrderData) {
            case (int)0x4D4D:
                byteOrdr[0] = (int)0x4D4D;
                break;
            case (int)0x4949:
                byteOrdr[0] = (int)0x4949;
                break;
            default:
                byteOrdr[0] = 0;
                result = false;
                if (throwException)
                    throw new InvalidOperationException("ImageLoadException: The tiff header byte order is unknown. Probably it is not a tiff file format.");
                break;
        }
        return result;
    }

    /**
     * Reads stream as TIFF data format
     *
     * @param input Stream to read
     * @param throwException throws exception in case of error
     * @return <see cref="TiffStream"/> object were stored
     */
    public static TiffStream loadTiff(ByteStream input,  boolean throwException) {
        TiffStream result = null;
        byte[] header = new byte[4];

        input.read(header, 0, 4);
        short byte_byteOrderData1 = (short)BitConverter.toUInt16(header, 0);
        int[] byteOrdr = new int[]{0};
        // With throwException false, an unknown byte order leaves result null, so the method
        // returns null instead of throwing.
        boolean isRead = readByteOrder(byte_byteOrderData1, throwException, byteOrdr);
        int byteOrderData = byteOrdr[0];

        if (isRead) {
            short len = byteOrderData == 0x4D4D
                    ? ImageSupport.toInt16BigEndian(header, 2)
                    : (short)BitConverter.toUInt16(header, 2);
            // A known byte order with a magic number other than 42 throws only when throwException
            // is set; otherwise null is returned.
            boolean isTiff = len == 42;
            if (!isTiff && throwException)
                throw new InvalidOperationException("ImageLoadException: The tiff header is unknown. Probably it is not a tiff file format.");

            if (isTiff) {
                // Rewinds to absolute position 0, so the TIFF header is expected at the very start
                // of the input stream.
                input.seek(0, 0);
                result = TiffStreamFactory.create(input, byteOrderData);
            }
        }
        return result;
    }

    @Override
    public RasterSurface decode(StreamContainer reader, BackgroundSettings parameters) {
        // loadTiff is called with throwException true, so it throws on a bad header instead of
        // passing null into readImages.
        TiffFrame[] images = readImages(loadTiff(reader.getStream(), true), parameters);
        RasterSurface result = new TiffMultiFrame(images);
        return result;
    }
    /**
     * Reads file format metadata
     *
     * @param input input Stream
     * @return image metadata represented by <see cref="TiffMetadata"/> object
     */
    static TiffMetadata readMetadata(TiffStream input) {
        // Bytes 4 to 7 of the header hold the offset of the first directory; an offset of zero
        // yields a null result.
        input.seek(4, 0);
        ImageOptions options = null;
        long offset = Casts.toUInt32(input.readUInt32(), Casts.UINT32);
        TiffMetadata result = null;
        List<TiffEntry> entries = new List<TiffEntry>();
        if (offset > 0) {
            long filePos = input.seek(offset, 0);

            TiffEntry[] dir = readEntries(input);
            // A directory is a two-byte entry count followed by 12-byte entries, then a four-byte
            // next-directory offset. For 10 entries, that offset sits at filePos + 122.
            input.seek(filePos + dir.length * 12 + 2, 0);
            offset = Casts.toInt(input.readUInt32(), Casts.UINT32);
            entries.addRange(ArrayExtensions.toEnumerable(dir));
            //reading the next directory and the JPEG data it points to
            if (offset != 0) {
                input.seek(offset, 0);
                TiffEntry[] gpsDirs = readEntries(input);
                boolean isGps = false;
                long offsetJpegData = 0;
                long lengthJpegData = 0;

                for (int index = 0; index < gpsDirs.length; index++) {
                    // In the second directory, tag 259 with value 6 sets isGps; tags 513 and 514
                    // supply the offset and length of an embedded data block.
                    if (Casts.castToUShort(Integer.valueOf(gpsDirs[index].getTagId()), Casts.UINT16) == 259) {
                        if (Casts.castToUShort(Integer.valueOf(((TiffShortEntry) gpsDirs[index]).getValues()[0]), Casts.UINT16) == 6) {
                            isGps = true;
                        }
                    }

                    if (Casts.castToUShort(Integer.valueOf(gpsDirs[index].getTagId()), Casts.UINT16) == 513) {
                        offsetJpegData = ((TiffLongEntry) gpsDirs[index]).getValues()[0];
                    }
                    if (Casts.castToUShort(Integer.valueOf(gpsDirs[index].getTagId()), Casts.UINT16) == 514) {
                        lengthJpegData = ((TiffLongEntry) gpsDirs[index]).getValues()[0];
                    }
                }

                // The block is read only when both values are non-zero, the block lies entirely
                // inside the stream, and its length fits in an int array. Checking the length
                // against getLength() minus the offset avoids overflow in offset plus length.
                if (isGps && Casts.toLong(offsetJpegData, Casts.UINT32) > 0 && Casts.toLong(lengthJpegData, Casts.UINT32) > 0
                        && Casts.toLong(offsetJpegData, Casts.UINT32) <= input.getLength()
                        && Casts.toLong(lengthJpegData, Casts.UINT32) <= input.getLength() - Casts.toLong(offsetJpegData, Casts.UINT32)
                        && Casts.toLong(lengthJpegData, Casts.UINT32) <= Integer.MAX_VALUE)  {
                    input.seek(Casts.castToUInt32(Long.valueOf(offsetJpegData), Casts.UINT32), 0);
                    byte[] buf = new byte[(int)Casts.castToLong(Long.valueOf(lengthJpegData), Casts.UINT32)];

                    input.read(buf, 0, Casts.castToInt(Long.valueOf(lengthJpegData), Casts.UINT32));
                }
            }
            //reading Exif and GpsInfo SubDirectories
            TiffEntry[] subDir = readSubDirectories(dir, input);
            if (subDir != null)
                entries.addRange(ArrayExtensions.toEnumerable(subDir));

            // The first directory always adds its entries, even when it has none; so with zero
            // entries and no sub-directories, null is returned instead of empty metadata.
            if (entries.size() > 0) {
                result = new TiffMetadata();
                result.setEntries(entries.toArray(new TiffEntry[0]));
                result.setImageOptions(options);
            }
        }
        return result;
    }

    static TiffEntry[] readSubDirectories(TiffEntry[] dirs, TiffStream input) {
        List<TiffEntry> subEntries = new List<TiffEntry>();
        // The array is scanned from the end, so only the last entry with tag 34665 is considered.
        // The break after it stops the loop whether or not that entry was accepted.
        for(int i = dirs.length - 1; i >= 0; i--) {
            if (Casts.castToUShort(Integer.valueOf(dirs[i].getTagId()), Casts.UINT16) == 34665) {
                TiffEntry exifEntry = dirs[i];
                // An entry is accepted when its count is 1 or it is exactly a TiffLongEntry. Its
                // value is then taken as a long array whose first element is the sub-directory
                // offset.
                if (Casts.castToLong(Long.valueOf(exifEntry.getCount()), Casts.UINT32) == 1 || ObjectUtil.getType(exifEntry) == Casts.typeOf(TiffLongEntry.class)) {
                    long currentFilePos = input.getPosition();

                    long exifOffset = Casts.castTo(dirs[i].getValue(), long[].class)[0];
                    // An offset past the end of the stream is skipped silently. The saved position
                    // is restored after reading, so the caller's stream position is unchanged.
                    if (exifOffset <= input.getLength()) {
                        input.seek(exifOffset, 0);
                        subEntries.addRange(ArrayExtensions.toEnumerable(readEntries(input)));
                        input.seek(currentFilePos, 0);
                    }
                    break;
                }
                break;
            }
        }


        for(int i = dirs.length - 1; i >= 0; i--) {
            if (Casts.castToUShort(Integer.valueOf(dirs[i].getTagId()), Casts.UINT16) == 34853) {
                TiffEntry gpsEntry = dirs[i];

                if (Casts.castToLong(Long.valueOf(gpsEntry.getCount()), Casts.UINT32) == 1 || ObjectUtil.getType(gpsEntry) == Casts.typeOf(TiffLongEntry.class)) {
                    long currentFilePos = input.getPosition();
                    Object gpsValue = dirs[i].getValue();
                    // Unlike the Exif pointer, the GPS offset may be held as either a long array
                    // or an int array.
                    long gpsOffset = Casts.isInstanceOf(gpsValue, long[].class)
                            ? Casts.castTo(gpsValue, long[].class)[0]
                            : Casts.castTo(gpsValue, int[].class)[0];
                    if (gpsOffset <= input.getLength()) {
                        input.seek(gpsOffset, 0);
                        subEntries.addRange(ArrayExtensions.toEnumerable(readEntries(input)));
                        input.seek(currentFilePos, 0);
                    }
                }
                break;
            }
        }

        // Returns null instead of an empty array when neither sub-directory was read, which
        // callers test for.
        return subEntries.size() > 0 ? subEntries.toArray(new TiffEntry[0]) : null;
    }

    /**
     * Reads directory entries
     *
     * @param input input Stream
     * @return An entries array
     */
    public static TiffEntry[] readEntries(TiffStream input) {
        // The entry count is an unsigned 16-bit value, so a directory has at most 65535 entries.
        long length = Casts.toLong(input.readUInt16(), Casts.UINT16);
        long pos = input.getPosition();
        TiffEntry[] result = new TiffEntry[(int)Casts.toLong(length, Casts.UINT32)];
        for (int i = 0; i < Casts.toLong(length, Casts.UINT32); i++) {
            // Seeking to each 12-byte slot before reading means an entry read that moves the
            // position elsewhere does not shift later entries. The position after return is
            // wherever the last read left it, so callers seek explicitly.
            input.seek(pos, 0);
            result[i] = TiffEntry.read(input);
            pos += 12;
        }

        return result;
    }

    /**
     * Reads jpeg tables (tag 347) into outJpegTable[0], if present
     *
     * @param dirs directory entries
     * @param outJpegTable receives the tables
     */
    private static void readJpegTables(TiffEntry[] dirs, byte[][] outJpegTable) {
        // Only the first entry with tag 347 is used. If none is found, outJpegTable[0] keeps its
        // incoming value, so readImages carries tables from an earlier frame forward.
        for (TiffEntry ent : dirs) {
            if (Casts.castToUShort(Integer.valueOf(ent.getTagId()), Casts.UINT16) == 347) {
                outJpegTable[0] = Casts.castTo(ent.getValue(), byte[].class);
                break;
            }
        }
    }

    /**
     * Estimates strip byte counts when the directory gives strip offsets but no byte counts
     */
    private static void estimateStripByteCounts(TiffDirectory currentTiffDirectory, TiffStream input, long currentTiffDirectoryOffset, long endOfTiffDirectoryPosition) {
        TiffEntry[] dirs = currentTiffDirectory.getEntries();
        long dirsLength = Casts.toLong(dirs.length, Casts.INT32);
        long[] stripByteCounts = currentTiffDirectory.getStripByteCounts();
        long[] stripOffsets = currentTiffDirectory.getStripOffsets();

        // Runs only when a first strip offset is non-zero and the byte counts are absent or start
        // with zero. A missing counts array is created with one slot per strip offset.
        if (stripOffsets != null && stripOffsets.length > 0 && Casts.castToLong(Long.valueOf(stripOffsets[0]), Casts.UINT32) != 0 &&
                (stripByteCounts == null || stripByteCounts.length > 0 && Casts.castToLong(Long.valueOf(stripByteCounts[0]), Casts.UINT32) == 0)) {
            if(stripByteCounts == null) {
                stripByteCounts = new long[stripOffsets.length];
            }

            // Reads the four bytes at the caller-set position and uses them as the size bound. It
            // falls back to the stream length when the value is zero or beyond the stream end,
            // then seeks back to endOfTiffDirectoryPosition.
            long fileSize = input.readUInt32();
            input.seek(endOfTiffDirectoryPosition, 0);

            if(Casts.castToLong(Long.valueOf(fileSize), Casts.UINT32) == 0 || Casts.toLong(fileSize, Casts.UINT32) > input.getLength()) {
                fileSize = Casts.toLong(input.getLength(), Casts.INT64);
            }

            // For compressed data, the first strip is taken to start after the directory, the
            // next-directory offset and every entry's out-of-line data. The rest of the file is
            // assigned to each strip.
            if(currentTiffDirectory.getCompression() != 1) {
                // Example: a directory at offset 8 with 10 entries gives 8 + 2 + 120 + 4 = 134,
                // plus the entries' data sizes. A size bound of 1134 with no entry data yields
                // 1000 bytes per strip.
                long startOfFirstTiffStripOrTileData = Casts.toLong(Casts.toLong(Casts.toLong(currentTiffDirectoryOffset, Casts.INT64), Casts.UINT32) + Casts.toLong(2L, Casts.UINT32), Casts.UINT32);
                startOfFirstTiffStripOrTileData = Casts.toLong(Casts.toLong(startOfFirstTiffStripOrTileData, Casts.UINT32) + Casts.toLong(Casts.toLong(dirsLength, Casts.UINT32) * Casts.toLong(12, Casts.INT32), Casts.UINT32), Casts.UINT32);
                startOfFirstTiffStripOrTileData = Casts.toLong(startOfFirstTiffStripOrTileData + 4L, Casts.UINT32);
                for (TiffEntry dir : dirs) {
                    startOfFirstTiffStripOrTileData = Casts.toLong(Casts.toLong(startOfFirstTiffStripOrTileData, Casts.UINT32) + Casts.toLong(dir.getDataSize(), Casts.UINT32), Casts.UINT32);
                }

                long stripSize = Casts.toLong(Casts.toLong(fileSize, Casts.UINT32) - Casts.toLong(startOfFirstTiffStripOrTileData, Casts.UINT32), Casts.UINT32);

                // planar configuration: the data is split by samples per pixel
                if (currentTiffDirectory.getPlanarConfiguration() == 2)
                    stripSize = Casts.toLong(Casts.toLong(stripSize, Casts.UINT32) / Casts.toLong(currentTiffDirectory.getSamplesPerPixel(), Casts.UINT16), Casts.UINT32);

                int i;
                for (i = 0; i < stripByteCounts.length; i++)
                    stripByteCounts[i] = stripSize;


                // After the loop, i equals the strip count, so i - 1 is the last strip. If its
                // offset plus size passes the size bound, it is trimmed. Example: offset 500, size
                // 1000, bound 1134 gives 634.
                if (Casts.toLong(Casts.toLong(stripOffsets[i - 1], Casts.UINT32) + Casts.toLong(stripByteCounts[i - 1], Casts.UINT32), Casts.UINT32) > Casts.toLong(fileSize, Casts.UINT32)) {
                    stripByteCounts[i - 1] = Casts.toLong(Casts.toLong(fileSize, Casts.UINT32) - Casts.toLong(stripOffsets[i-1], Casts.UINT32), Casts.UINT32);
                }
            } else {
                // uncompressed: size taken from the scan line size
                long imageScanLineByteCount = estimateScanLineSize(currentTiffDirectory);
                long rowsPerStrip = getRowsPerStrip(currentTiffDirectory);

                for (int i = 0; i < stripByteCounts.length; i++)
                    stripByteCounts[i] = Casts.toLong(Casts.toLong(imageScanLineByteCount, Casts.UINT32) * Casts.toLong(rowsPerStrip, Casts.UINT32), Casts.UINT32);
            }

            currentTiffDirectory.setStripByteCounts(stripByteCounts);
        }
    }

    private static long getRowsPerStrip(TiffDirectory currentTiffDirectory) {
        long height = Casts.toLong(currentTiffDirectory.getHeight(), Casts.UINT32);
        // Tag 278 holds rows per strip. Without it, the whole image height is one strip.
        TiffEntry entry = currentTiffDirectory.getEntry(278);
        if (entry == null)
            return height;
        Object value = entry.getValue();
        long rows = height;
        if (Casts.isInstanceOf(value, long[].class) && Casts.castTo(value, long[].class).length > 0)
            rows = Casts.castTo(value, long[].class)[0];
        else if (Casts.isInstanceOf(value, int[].class) && Casts.castTo(value, int[].class).length > 0)
            rows = Casts.castTo(value, int[].class)[0];
        // A value of zero, or one at or above the height, is clamped to the height. Example:
        // height 100 with rows 16 gives 16; rows 200 gives 100.
        return rows > 0 && rows < height ? rows : height;
    }

    private static long estimateScanLineSize(TiffDirectory currentTiffDirectory) {
        // Only the first bits-per-sample value is used in every branch below.
        int[] bitsPerSample = currentTiffDirectory.getBitsPerSample();
        if(bitsPerSample == null || bitsPerSample.length == 0)
            throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since bits per sample is not specified.");


        long imageScanLineByteCount = 0;
        if (currentTiffDirectory.getPlanarConfiguration() == 1) {
            if (currentTiffDirectory.getPhotometric() == 6) {
                TiffEntry yCbcrSubsamling = currentTiffDirectory.getEntry(530);
                // A missing subsampling tag is treated as a horizontal factor of 2.
                if (yCbcrSubsamling == null) {
                    yCbcrSubsamling = new TiffShortEntry(530);
                    yCbcrSubsamling.setValue(new int[]{2});
                }

                if(!Casts.isInstanceOf(yCbcrSubsamling.getValue(), int[].class))
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");

                int[] values = Casts.castTo(yCbcrSubsamling.getValue(), int[].class);
                if(values.length == 0)
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");

                int cbSamplingFrecuency = values[0];
                if(Casts.castToUShort(Integer.valueOf(cbSamplingFrecuency), Casts.UINT16) == 0)
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");

                // Pixels are grouped by the horizontal subsampling factor, rounding up. A count
                // above Integer.MAX_VALUE is reset to zero.
                long yCbCrGroupCount = (Casts.toUInt32(currentTiffDirectory.getWidth(), Casts.UINT32) + (Casts.toUInt32(cbSamplingFrecuency, Casts.UINT16) - 1)) / Casts.toUInt32(cbSamplingFrecuency, Casts.UINT16);
                if (yCbCrGroupCount > Integer.MAX_VALUE)
                    yCbCrGroupCount = 0;

                // Example: width 10, factor 2 and 8 bits give 5 groups, so 5 * 2 * 8 = 80 bits,
                // which is 10 bytes. Adding 2 * (10 / 2) for the two chroma samples gives 20
                // bytes.
                imageScanLineByteCount =  Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(yCbCrGroupCount, Casts.INT64), Casts.UINT32) * Casts.toLong(cbSamplingFrecuency, Casts.UINT16), Casts.UINT32), Casts.UINT32) * Casts.toLong(bitsPerSample[0], Casts.UINT16), Casts.UINT32);
                imageScanLineByteCount = Casts.toLong(Casts.toLong(imageScanLineByteCount + 7L, Casts.UINT32) / 8L, Casts.UINT32);
                return Casts.toLong(Casts.toLong(imageScanLineByteCount, Casts.UINT32) + Casts.toLong(2L * Casts.toLong(Casts.toLong(imageScanLineByteCount, Casts.UINT32) / Casts.toLong(cbSamplingFrecuency, Casts.UINT16), Casts.UINT32), Casts.UINT32), Casts.UINT32);
            } else {
                // For interleaved samples, example: width 10, 3 samples and 8 bits give 30
                // samples, so (240 + 7) / 8 = 30 bytes. With separate planes, one sample per pixel
                // is counted.
                imageScanLineByteCount = Casts.toLong(Casts.toLong(currentTiffDirectory.getWidth(), Casts.UINT32) * Casts.toLong(currentTiffDirectory.getSamplesPerPixel(), Casts.UINT16), Casts.UINT32);
            }
        } else {
            imageScanLineByteCount = currentTiffDirectory.getWidth();
        }

        imageScanLineByteCount = Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(imageScanLineByteCount, Casts.UINT32) * Casts.toLong(bitsPerSample[0], Casts.UINT16), Casts.UINT32) + 7L, Casts.UINT32) / 8L, Casts.UINT32);
        return imageScanLineByteCount;
    }

    /**
     * Reads all image frames of the file
     */
    private TiffFrame[] readImages(TiffStream input, BackgroundSettings background) {
        List<TiffFrame> result = new List<TiffFrame>();
        // Offset 4 is where the header stores the first directory offset. Each pass reads the next
        // offset at frameOffset and stops on zero or on an offset at or beyond the stream length.
        long frameOffset = 4;
        byte[] jpegTables = null;

        try {
            do {
                input.seek(frameOffset, 0);
                frameOffset = Casts.toUInt32(input.readUInt32(), Casts.UINT32);
                if (frameOffset >= input.getLength())
                    break;

                if (frameOffset > 0) {
                    input.seek(frameOffset, 0);
                    // Entries are read with strict mode off, and the finally block turns it back
                    // on even if reading throws.
                    input.setStrict(false);

                    TiffEntry[] dirs;
                    try {
                        dirs = readEntries(input);
                    } finally {
                        input.setStrict(true);
                    }

                    TiffDirectory dir = new TiffDirectory(dirs);
                    TiffEntry[] exifDirs = readSubDirectories(dirs, input);

                    // estimate strip byte counts if it is not specified
                    long currentTiffDirectoryOffset = frameOffset;
                    // frameOffset now points at the four-byte next-directory offset that follows
                    // the entries; the next pass reads it there.
                    frameOffset = frameOffset + (long)((12 * dirs.length) + 2);
                    input.seek(frameOffset, 0);
                    estimateStripByteCounts(dir, input, currentTiffDirectoryOffset, frameOffset);


                    // The empty-directory check comes after strip estimation and sub-directory
                    // reading, and it ends the loop without adding a frame.
                    if (dirs.length <= 0)
                        break;

                    int imageHeight = Casts.toInt(dir.getHeight(), Casts.UINT32);
                    int imageWidth = Casts.toInt(dir.getWidth(), Casts.UINT32);

                    // The single-element array passes the current tables in and receives any newer
                    // ones from readJpegTables.
                    byte[][] byte_jpegTables = new byte[][]{jpegTables};
                    readJpegTables(dirs, byte_jpegTables);
                    jpegTables = byte_jpegTables[0];

                    // Compression is checked only when tag 259 is present; codes not in the sorted
                    // list are rejected.
                    if (dir.hasTag(259)) {
                        if (supportedCompressions.binarySearch(dir.getCompression()) < 0)
                            throw new NotSupportedException("Unsupported compression type " + EnumBase.getName(TiffCompressionType.class, dir.getCompression()));
                    }

                    // The processor gets its own copy of the directory, while the frame keeps the
                    // original.
                    TiffDirectory dirCopy = new TiffDirectory(dir);
                    TiffFrameProcessor processor = new TiffFrameProcessor(dirCopy, imageWidth, imageHeight, input.getStream(), background);
                    // A JPEG decoder receives the tables gathered so far, and an entry-based
                    // decoder receives the raw entries of this directory.
                    JpegDecoder jpegDecoder = Casts.asType(processor.getDecoder(), JpegDecoder.class);
                    if (jpegDecoder != null) {
                        jpegDecoder.setJpegTables(jpegTables);
                    }

                    if (Casts.isInstanceOf(processor.getDecoder(), EntryBasedDecoder.class)) {
                        Casts.asType(processor.getDecoder(), EntryBasedDecoder.class).setEntries(dirs);
                    }

                    TiffFrame image = new TiffFrame(dir, imageWidth, imageHeight, processor);

                    // Exif data is attached only when a sub-directory was found, since
                    // readSubDirectories returns null otherwise.
                    if (exifDirs != null) {
                        image.setExifData(new ExifData());
                        image.getExifData().setEntries(exifDirs);
                    }
                    result.addItem(image);
                }

            } while (frameOffset > 0);

            TiffFrame[] frames = new TiffFrame[result.size()];
            result.copyToTArray(frames, 0);
            return frames;
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown as InvalidOperationException with the original message
            // appended and the cause kept.
            throw new InvalidOperationException(StringHelper.concat(new String[]{"ImageLoadException: Unable to read file. Exception: ", ex.getMessage()}), ex);
        }
    }

    public static TiffMultiFrame loadImage(ByteStream stream) {
        StreamContainer reader = new StreamContainer(stream);

        // Decodes with no background settings. The container is stored as the result's source, and
        // the result is cast to TiffMultiFrame because decode returns that type.
        RasterSurface result = new TiffReader().decode(reader, null);

        result.setSource(reader);

        return (TiffMultiFrame)result;
    }
}
