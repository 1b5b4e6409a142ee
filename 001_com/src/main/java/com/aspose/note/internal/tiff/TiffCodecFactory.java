/*
 * Chooses and configures the encoder that turns a frame's pixels into compressed TIFF strip data,
 * based on the compression code in the options. Its one method reads the options and builds one
 * TiffTileCodec for the given width and height. For some codes it also writes back into the same
 * options object, so callers see the changed rows-per-strip and the added tags after the call
 * returns. A code with no case throws before any codec is created.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.stripencoders.DeflateStripEncoder;
import com.aspose.note.internal.stripencoders.FaxStripEncoder;
import com.aspose.note.internal.stripencoders.JpegStripEncoder;
import com.aspose.note.internal.stripencoders.LzwStripEncoder;
import com.aspose.note.internal.stripencoders.PackBitsStripEncoder;
import com.aspose.note.internal.stripencoders.UncompressedStripEncoder;
import com.aspose.note.internal.tagvalues.SignedShortArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiffenums.TiffCompressions;
import com.aspose.note.internal.tiffoptions.TiffOptions;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

class TiffCodecFactory
{
    /**
     * Returns a new codec on every call, and options must be non-null because the compression code
     * is read first. For LZW and Deflate, samples per row is width times component count, so a
     * 100-pixel row with 3 components gives 300 samples.
     */
    public static TiffTileCodec createCodec(TiffOptions options, int width, int height)
    {
        TiffTileCodec codec;

        switch (options.getCompression())
        {
            case 1: // None
                codec = new UncompressedStripEncoder(options, width, height);
                break;
            case 2: // Modified Huffman
            case 3: // Group 3 Fax
            case 4: // Group 4 Fax
                codec = new FaxStripEncoder(options, width, height);
                break;
            case 5: // LZW
            {
                // LZW gets its fill order, component count, bits per sample and samples per row
                // set before use. Only the first entry of the bits-per-sample array is read.
                LzwStripEncoder lzwDecoder = new LzwStripEncoder(options, width, height);
                lzwDecoder.setFillOrder(options.getFillOrder());
                lzwDecoder.setComponentCount(Casts.castToInt(Integer.valueOf(options.getComponentCount()), Casts.UINT16));
                lzwDecoder.setBitsPerSample(Casts.castToInt(Integer.valueOf(options.getBitsPerSample()[0]), Casts.UINT16));
                lzwDecoder.setSamplesPerRow(width * Casts.castToInt(Integer.valueOf(options.getComponentCount()), Casts.UINT16));
                lzwDecoder.setInitialCodeSize(8);
                codec = lzwDecoder;
                break;
            }
            case 7:
            {
                // Compression 7 puts the whole image into one strip by setting rows per strip to
                // the height. It also adds a 2-by-2 subsampling tag (530) and a planar
                // configuration tag (284) of 1 to the options before the JPEG encoder is built
                // from them.
                options.setRowsPerStrip(Casts.castToLong(Integer.valueOf(height), Casts.INT32));
                SignedShortArrayValue YCbCrSubSampling = new SignedShortArrayValue(530);

                short[] subSampling = new short[2];
                subSampling[0] = 2;
                subSampling[1] = 2;
                YCbCrSubSampling.setValues(subSampling);

                UnsignedShortArrayValue planarConfig = new UnsignedShortArrayValue(284);
                int[] planarCfg = new int[1];
                planarCfg[0] = 1;
                planarConfig.setValues(planarCfg);
                options.addTag(YCbCrSubSampling);
                options.addTag(planarConfig);
                codec = new JpegStripEncoder(options, width, height);
                break;
            }
            case 8:
            case 32946: // Deflate compressed TIFF
            {
                // Codes 8 and 32946 build the same Deflate encoder with its flag set to true.
                // Unlike the LZW branch, the option values are passed without the UINT16 casts.
                boolean compressed = true;
                DeflateStripEncoder flateDeflateDecoder = new DeflateStripEncoder(options, width, height, compressed);
                flateDeflateDecoder.setComponentCount(options.getComponentCount());
                flateDeflateDecoder.setBitsPerSample(options.getBitsPerSample()[0]);
                flateDeflateDecoder.setSamplesPerRow(width * options.getComponentCount());
                codec = flateDeflateDecoder;
                break;
            }
            case 32773:
            {
                PackBitsStripEncoder packbitsDecoder = new PackBitsStripEncoder(options, width, height);
                codec = packbitsDecoder;
                break;
            }
            // Any other code throws ArgumentOutOfRangeException, and that includes 6, which
            // TiffImageReader accepts, so writing supports fewer compressions than reading.
            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumBase.getName(TiffCompressions.class, options.getCompression())}));
        }

        return codec;
    }
}
