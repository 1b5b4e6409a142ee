/*
 * Reads the pixel data of one TIFF image from a byte stream by decoding its strips with a codec
 * chosen from the compression code in its TiffOptions. The codec is built once in the constructor,
 * so an unsupported compression code or a missing or mismatched strip table fails at construction,
 * not at decode time. Each decode call rewinds the stream to position 0, wraps it with the byte
 * order from the options, and passes the requested area and pixel sink to the codec's
 * decodeStrips.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.pixels.LoadContext;
import com.aspose.note.internal.pixels.PixelOptions;
import com.aspose.note.internal.pixels.PixelSource;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.DataStreamFactory;
import com.aspose.note.internal.stripdecoders.DeflateStripDecoder;
import com.aspose.note.internal.stripdecoders.FaxStripDecoder;
import com.aspose.note.internal.stripdecoders.JpegStripDecoder;
import com.aspose.note.internal.stripdecoders.LzwStripDecoder;
import com.aspose.note.internal.stripdecoders.OldJpegStripDecoder;
import com.aspose.note.internal.stripdecoders.PackBitsStripDecoder;
import com.aspose.note.internal.stripdecoders.SampledStripDecoder;
import com.aspose.note.internal.stripdecoders.UncompressedStripDecoder;
import com.aspose.note.internal.tiffenums.TiffCompressions;
import com.aspose.note.internal.tiffoptions.TiffOptions;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotImplementedException;

public class TiffImageReader implements PixelSource
{
    private final int width;
    private final int height;
    private final TiffOptions options;
    private final ByteStream dataStream;
    /**
     * Background settings passed to the decoders for codes 1 to 5, 8, 32946 and 32773; the two
     * JPEG decoders do not receive them.
     */
    private final BackgroundSettings config;
    private final TiffStripCodec codec;

    /**
     * Options and stream must be non-null. Width and height are not checked and go straight to the
     * codec.
     */
    public TiffImageReader(TiffOptions dataOptions, int width, int height,
                           ByteStream dataStream, BackgroundSettings config)
    {
        if (dataOptions == null)
        {
            throw new ArgumentNullException("dataOptions");
        }
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        this.options = dataOptions;
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.config = config;

        // Built last, because createCodec reads the options, size and config fields set above.
        this.codec = createCodec();
    }

    @Override
    public boolean isTiled()
    {
        return false;
    }

    @Override
    public EncoderParams getPixelInfo()
    {
        throw new NotImplementedException();
    }

    public TiffStripCodec getCodec()
    {
        return codec;
    }

    @Override
    public void decode(Rectangle2 area, PixelOptions pixelOptions)
    {
        ByteStream ms = this.dataStream;
        // Rewinds to position 0 on every call, so each decode reads from the start of the stream
        // whatever an earlier call left behind.
        ms.seek(0L, 0);
        DataStream ds = DataStreamFactory.create(ms, this.options.getByteOrder());
        this.getCodec().decodeStrips(ds, area.copy(), pixelOptions);
    }

    @Override
    public void encode(Rectangle2 area, EncoderParams options, LoadContext loadContext)
    {
        throw new NotImplementedException();
    }

    /**
     * Maps the compression code to a strip decoder. The LZW, Deflate and PackBits decoders get
     * fill order, component count, the first bits-per-sample entry and samples per row. Samples
     * per row is width times component count, for example 640 × 3 = 1920.
     */
    private TiffStripCodec createCodec()
    {
        TiffStripCodec result;
        switch (this.options.getCompression())
        {
            case 1:
                result = new UncompressedStripDecoder(this.options, this.width, this.height, this.config);
                break;
            case 2:
            case 3:
            case 4:
                result = new FaxStripDecoder(this.options, this.width, this.height, this.config);
                break;
            case 5:
            {
                LzwStripDecoder lzw = new LzwStripDecoder(this.options, this.width, this.height, this.config);
                lzw.setFillOrder(this.options.getFillOrder());
                ((SampledStripDecoder) lzw).setComponentCount(Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                lzw.setBitsPerSample(Casts.castToInt(Integer.valueOf(this.options.getBitsPerSample()[0]), Casts.UINT16));
                lzw.setSamplesPerRow(this.width * Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                // Only the LZW decoder also gets an initial code size of 8.
                lzw.setInitialCodeSize(8);
                result = lzw;
                break;
            }
            // Code 6 uses OldJpegStripDecoder and code 7 uses JpegStripDecoder; neither gets
            // config or any sampling settings.
            case 6:
                result = new OldJpegStripDecoder(this.options, this.width, this.height);
                break;
            case 7:
                result = new JpegStripDecoder(this.options, this.width, this.height);
                break;
            case 8:
            case 32946:
            {
                // Codes 8 and 32946 build the same Deflate decoder with its flag set to true.
                boolean lossless = true;
                DeflateStripDecoder dec = new DeflateStripDecoder(this.options, this.width, this.height, this.config, lossless);
                dec.setFillOrder(this.options.getFillOrder());
                ((SampledStripDecoder) dec).setComponentCount(Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                dec.setBitsPerSample(Casts.castToInt(Integer.valueOf(this.options.getBitsPerSample()[0]), Casts.UINT16));
                dec.setSamplesPerRow(this.width * Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                result = dec;
                break;
            }
            case 32773:
            {
                PackBitsStripDecoder packbitsDec = new PackBitsStripDecoder(this.options, this.width, this.height, this.config);
                packbitsDec.setFillOrder(this.options.getFillOrder());
                ((SampledStripDecoder) packbitsDec).setComponentCount(Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                packbitsDec.setBitsPerSample(Casts.castToInt(Integer.valueOf(this.options.getBitsPerSample()[0]), Casts.UINT16));
                packbitsDec.setSamplesPerRow(this.width * Casts.castToInt(Integer.valueOf(this.options.getComponentCount()), Casts.UINT16));
                result = packbitsDec;
                break;
            }
            // Any other code throws ArgumentOutOfRangeException, which reaches the caller of the
            // constructor.
            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumBase.getName(TiffCompressions.class, this.options.getCompression())}));
        }

        return result;
    }

    public TiffOptions getOptions()
    {
        return this.options;
    }
}
