/*
 * Keeps PNG header and encoding settings in a PngImageInfo and writes images out as PNG streams.
 * Constructors build or receive that info, and setInfo also hands its palette to the base image,
 * so the base palette starts out matching the info. The overridden size, resolution, color and
 * transparency properties read and write the info object, with the width kept in streamLength and
 * the height in size. writeTo turns the info into PngEncodeOptions and calls the static
 * writeImage. writeImage writes the header bytes and chunks through a ChunkStream and passes pixel
 * rows to writeImageData, which feeds either raw data or row encoders into a ScanlineWriter over a
 * PngImageWriter.
 */
package com.aspose.note.internal.png;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.rowencoders.GrayAlphaRowEncoder;
import com.aspose.note.internal.rowencoders.GrayRowEncoder;
import com.aspose.note.internal.rowencoders.PaletteRowEncoder;
import com.aspose.note.internal.rowencoders.RgbRowEncoder;
import com.aspose.note.internal.rowencoders.RgbaRowEncoder;
import com.aspose.note.internal.rowencoders.RowEncoder;
import com.aspose.note.internal.imageoptions.PngEncodeOptions;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.exceptions.ImageException;
import com.aspose.note.internal.pngchunks.ChunkWriter;
import com.aspose.note.internal.pngchunks.EndChunkWriter;
import com.aspose.note.internal.pngchunks.GrayBackgroundWriter;
import com.aspose.note.internal.pngchunks.HeaderChunkWriter;
import com.aspose.note.internal.pngchunks.PaletteBackgroundWriter;
import com.aspose.note.internal.pngchunks.PaletteWriter;
import com.aspose.note.internal.pngchunks.PhysChunkWriter;
import com.aspose.note.internal.pngchunks.RgbBackgroundWriter;
import com.aspose.note.internal.pngchunks.TransparencyChunkWriter;
import com.aspose.note.internal.pngcodec.PngImageSource;
import com.aspose.note.internal.pngcodec.PngImageWriter;
import com.aspose.note.internal.pngcodec.ScanlineWriter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.ImageBase;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.PointD;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff2.BufferFactory;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class PngImage extends ImageBase
{
	/**
	 * Every override relies on this; each constructor sets it through setInfo before returning,
	 * and the getters dereference it without a null check.
	 */
	private PngImageInfo info;

	public PngImage(int width, int height)
	{
		// Color type 2 is PNG truecolor RGB, so this builds an 8-bit RGB image of the given size.
		this(width, height, 2);
	}

	public PngImage(int width, int height, int pixelOffset)
	{
		// pixelOffset is stored as the PNG color type; initialize rejects non-positive sizes and
		// fixes the bit depth at 8.
		initialize(width, height, pixelOffset);
	}

	public PngImage(PngEncodeOptions encodeOptions, int pixelOffsetX, int pixelOffsetY)
	{
		// Color type, bit depth, palette, resolution and interlacing come from encodeOptions;
		// pixelOffsetX becomes the width (streamLength) and pixelOffsetY the height (size).
		setInfo(new PngImageInfo(encodeOptions));
		getInfo().setStreamLength(Casts.castToUInt32(pixelOffsetX, Casts.INT32));
		getInfo().setSize(Casts.castToUInt32(pixelOffsetY, Casts.INT32));
		assignInfo(getInfo());
	}

	public PngImage(PngImageInfo info, PixelSource source)
	{
		// The pixel source is set before the info, and info must not be null because setInfo reads
		// its palette.
		setPixelSource(source);
		assignInfo(info);
	}

	@Override
	public int getBitsPerPixel()
	{
		// Bits per pixel are bit depth times samples per pixel: color type 6 (RGBA) at depth 8
		// gives 32, and type 2 (RGB) at depth 16 gives 48, while palette and gray types give the
		// depth itself. Unknown types fall back to the depth instead of throwing, unlike
		// getColorModel.
		switch (info.getColorType())
		{
			case 3:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE);
			case 2:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE) * 3;
			case 0:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE);
			case 4:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE) * 2;
			case 6:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE) * 4;
			default:
				return Casts.castToInt32(getInfo().getBitDepth(), Casts.BYTE);
		}
	}

	@Override
	public int getHeight()
	{
		// The height lives in the unsigned 32-bit size field and is narrowed to int here.
		return Casts.castToInt32(getInfo().getSize(), Casts.UINT32);
	}

	@Override
	public double getHorizontalResolution()
	{
		// Without a stored resolution, the base class value is returned.
		if (getInfo().hasResolution())
		{
			return getInfo().getResolutionX();
		}
		return super.getHorizontalResolution();
	}

	@Override
	public void setHorizontalResolution(double value)
	{
		getInfo().setResolutionX(value);
		// Marking resolution present makes both axis getters read the info values, so setting only
		// one axis leaves the other at whatever info holds, which is 0.0 for info from the
		// no-argument constructor.
		getInfo().setHasResolution(true);
	}

	@Override
	public ColorModel2 getColorModel()
	{
		// Maps PNG color types to models: 3 to indexed 8 bpp, 2 to 24-bit RGB, 0 to grayscale, 4
		// to gray with alpha at 16 bpp, and 6 to RGBA at 32 bpp; any other value throws
		// ArgumentOutOfRangeException.
		switch (getInfo().getColorType())
		{
			case 3:
				return ColorModel2.createRgbIndexed8Bpp();
			case 2:
				return ColorModel2.createRgb24BppAlt();
			case 0:
				return ColorModel2.createGrayscale();
			case 4:
				return ColorModel2.createGrayscaleAlpha16Bpp();
			case 6:
				return ColorModel2.createRgba32Bpp();
			default:
				throw new ArgumentOutOfRangeException();
		}

	}

	@Override
	public double getVerticalResolution()
	{
		return getInfo().hasResolution() ? getInfo().getResolutionY() : super.getVerticalResolution();
	}

	@Override
	public void setVerticalResolution(double value)
	{
		getInfo().setResolutionY(value);
		getInfo().setHasResolution(true);
	}

	@Override
	public int getWidth()
	{
		// The width is kept in streamLength, because info has no width field.
		return Casts.castToInt32(getInfo().getStreamLength(), Casts.UINT32);
	}

	@Override
	public boolean hasBackColor()
	{
		// The back color and transparency members only forward to info, while writeImage reads
		// these values from its ImageOptions argument.
		return info.hasBackColor();
	}

	@Override
	public void setHasBackColor(boolean value)
	{
		info.setHasBackColor(value);
	}

	@Override
	public int getBackColor()
	{
		return info.getBackColor();
	}

	@Override
	public void setBackColor(int value)
	{
		info.setBackColor(value);
	}

	@Override
	public boolean hasTransparency()
	{
		return info.hasTransparency();
	}

	@Override
	public void setHasTransparency(boolean value)
	{
		info.setHasTransparency(value);
	}

	@Override
	public int getTransparentColor()
	{
		return info.getTransparentColor();
	}

	@Override
	public void setTransparentColor(int value)
	{
		info.setTransparentColor(value);
	}

	PngImageInfo getInfo()
	{
		return info;
	}

	public void setInfo(PngImageInfo value)
	{
		info = value;
		// Keeps the base image's palette equal to the info palette; value must not be null since
		// its palette is read here.
		setPalette(value.getPalette());
	}

	/**
	 * Chunks are written in order: header bytes, IHDR, PLTE (palette type only), pHYs, the
	 * transparency chunk, the back-color chunk, image data, IEND. PNG requires PLTE before tRNS
	 * and bKGD, and both before IDAT.
	 */
	public static void writeImage(ByteStream stream, ImageOptions options, PngEncodeOptions encodeOptions)
	{
		// Bit depth validation runs first, before any byte reaches the stream.
		encodeOptions.validateBitDepth();
		PngImageInfo info = new PngImageInfo(encodeOptions);

		// Back color and transparent color are copied only when their flags are set; otherwise
		// they keep the info default of 0.
		info.setHasBackColor(options.hasBackColor());
		if (info.hasBackColor())
		{
			info.setBackColor(options.getBackColor());
		}

		info.setHasTransparency(options.hasTransparency());
		if (info.hasTransparency())
		{
			info.setTransparentColor(options.getTransparentColor());
		}

		// Width and height come from options, not from encodeOptions.
		info.setStreamLength(Casts.castToUInt32(options.getWidth(), Casts.INT32));
		info.setSize(Casts.castToUInt32(options.getHeight(), Casts.INT32));

		// Every chunk writer below writes through this one ChunkStream in call order, so the order
		// of the blocks below is the chunk order in the output.
		ChunkStream chunks = new ChunkStream(stream);

		// The bytes from BufferFactory.create() go out raw, ahead of the first chunk.
		byte[] header = BufferFactory.create();
		chunks.write(header, 0, header.length);

		// Write ihdr chunk
		HeaderChunkWriter headerWriter = new HeaderChunkWriter(info);
		headerWriter.write(chunks);

		// Write plte chunk
		if (info.getColorType() == 3)
		{
			// Palette images need a palette here; writePalette throws ImageProcessingException
			// when it is null.
			writePalette(chunks, info);
		}

		// Write phys chunk
		if (info.hasResolution())
		{
			PhysChunkWriter physWriter = new PhysChunkWriter();
			double meter = MeterConst;
			// Resolution is per inch and pHYs needs pixels per meter, so 96 becomes 96 * 39.3701,
			// about 3779.5, before the cast to int; unit 1 marks the values as per meter.
			physWriter.setPixelsPerUnitX(Casts.castToInt32(Double.valueOf(info.getResolutionX() * MeterConst), Casts.DOUBLE));
			physWriter.setPixelsPerUnitY(Casts.castToInt32(Double.valueOf(info.getResolutionY() * MeterConst), Casts.DOUBLE));
			physWriter.setUnit(1);
			physWriter.write(chunks);
		}

		// write transparency
		if (info.hasTransparency() && (info.getColorType() == 0 || info.getColorType() == 2 || info
				.getColorType() == 3))
		{
			// Color types 4 and 6 carry alpha in every pixel, so only gray, RGB and palette images
			// reach this tRNS block.
			TransparencyChunkWriter tRNSWriter = new TransparencyChunkWriter();
			byte[] data = null;
			int backColor = info.getTransparentColor();
			// The transparent color is packed as 0xRRGGBB in the low 24 bits.
			byte red = Casts.castToByte((backColor >> 16) & 0xFF, Casts.INT32);
			byte green = Casts.castToByte((backColor >> 8) & 0xFF, Casts.INT32);
			byte blue = Casts.castToByte(backColor & 0xFF, Casts.INT32);

			if (info.getColorType() == 0)
			{
				// The gray tRNS value is a 16-bit sample: the high byte stays 0 and the low byte
				// is the mean of the three channels.
				data = new byte[2];
				data[0] = 0;
				data[1] = Casts.castToByte(
						(Casts.castToInt32(Byte.valueOf(red), Casts.BYTE) + Casts.castToInt32(Byte.valueOf(green), Casts.BYTE) + Casts.castToInt32(Byte.valueOf(blue), Casts.BYTE)) / 3, Casts.INT32);
			}

			if (info.getColorType() == 2)
			{
				// RGB tRNS holds three 16-bit samples; the even (high) bytes stay 0 and the odd
				// bytes take red, green and blue.
				data = new byte[6];
				data[1] = red;
				data[3] = green;
				data[5] = blue;
			}

			if (info.getColorType() == 3)
			{
				if (info.getPalette() == null)
				{
					// Without a palette, a single entry holds the low byte of the transparent color.
					data = new byte[1];
					data[0] = (byte)info.getTransparentColor();
				}
				else
				{
					// With a palette, tRNS holds one alpha byte per palette entry, taken from bits
					// 24 to 31 of each entry, so its length equals the palette size.
					int[] palette = info.getPalette().getEntries();
					data = new byte[palette.length];

					for (int i = 0; i < palette.length; i++)
					{
						data[i] = (byte)((palette[i] >> 24) & 0xFF);
					}
				}
			}

			tRNSWriter.setData(data);
			tRNSWriter.write(chunks);
		}

		// write back color
		if (info.hasBackColor())
		{
			// One background writer is chosen by color type; types other than 0, 2, 3, 4 and 6
			// throw ArgumentOutOfRangeException.
			ChunkWriter transWriter = null;
			switch (info.getColorType())
			{
				case 0:
				case 4:
					GrayBackgroundWriter grayBgWriter = new GrayBackgroundWriter();
					int transColor = info.getBackColor();
					// Gray and gray-alpha use the mean of the back color's RGB.
					int gray = (((transColor >> 16) & 0xFF) + ((transColor >> 8) & 0xFF) + (transColor & 0xFF)) / 3;
					// For back color 0xFF8040 the gray is (255 + 128 + 64) / 3 = 447 / 3 = 149
					// with integer division.
					grayBgWriter.setGray(Casts.castToUInt16(gray, Casts.INT32));
					transWriter = grayBgWriter;
					break;
				case 3:
					PaletteBackgroundWriter paletteBgWriter = new PaletteBackgroundWriter();
					ColorPalette palette = info.getPalette();
					if (palette == null)
					{
						throw new ImageProcessingException(StringHelper.EMPTY, new ImageException(
								"You need to specify color palette."));
					}
					// bKGD for palette images stores an index, so the back color is mapped to the
					// closest palette entry; a missing palette throws.
					paletteBgWriter.setIndex(palette.getNearestIndex(info.getBackColor()));
					transWriter = paletteBgWriter;
					break;
				case 2:
				case 6:
					RgbBackgroundWriter rgbBgWriter = new RgbBackgroundWriter();
					rgbBgWriter.setColor(info.getBackColor());
					transWriter = rgbBgWriter;
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
			transWriter.write(chunks);
		}

		// Write idat chunk
		writeImageData(chunks, options, info);

		// Write iend
		EndChunkWriter endChunkWriter = new EndChunkWriter();
		endChunkWriter.write(chunks);
	}

	@Override
	protected void writeTo(ByteStream stream)
	{
		PngEncodeOptions options = new PngEncodeOptions();
		// Only color type, resolution and interlacing are carried over; bit depth, palette and
		// filter come from the defaults of a new PngEncodeOptions.
		options.setColorType(getInfo().getColorType());

		if (getInfo().hasResolution())
		{
			options.setMetadata(new PointD(getInfo().getResolutionX(), getInfo().getResolutionY()));
		}

		// Interlace method 1 is Adam7 in PNG; any other stored value produces a non-interlaced
		// image.
		options.setInterlaced(Casts.castToInt32(Byte.valueOf(getInfo().getInterlaceMethod()), Casts.BYTE) == 1);

		// This image serves as the ImageOptions, so its size, back color, transparency and pixels
		// drive the output.
		PngImage.writeImage(stream, this, options);
	}

	@Override
	protected void setSize(int colorKeyLow, int colorKeyHigh)
	{
		// colorKeyHigh becomes the height and colorKeyLow the width.
		getInfo().setSize(Casts.castToUInt32(colorKeyHigh, Casts.INT32));
		getInfo().setStreamLength(Casts.castToUInt32(colorKeyLow, Casts.INT32));
	}

	// inches per meter
	private static final double MeterConst = 39.3701;

	private void initialize(int width, int height, int pixelOffset)
	{
		// Height is checked before width, so when both are invalid the height message is thrown;
		// nothing is assigned until both checks pass.
		if (height <= 0)
		{
			throw new ImageException("The height should be positive.");
		}
		if (width <= 0)
		{
			throw new ImageException("The width should be positive.");
		}

		// A fresh info replaces any earlier one, dropping its palette, resolution and flags.
		setInfo(new PngImageInfo());
		getInfo().setColorType(pixelOffset);
		getInfo().setSize(Casts.castToUInt32(height, Casts.INT32));
		getInfo().setStreamLength(Casts.castToUInt32(width, Casts.INT32));
		getInfo().setBitDepth((byte)8);
		assignInfo(getInfo());
	}

	private void assignInfo(PngImageInfo value)
	{
		setInfo(value);
	}

	private static void writePalette(ChunkStream stream, PngImageInfo info)
	{
		ColorPalette palette = info.getPalette();
		// When this throws, the header bytes and IHDR have already been passed to the stream.
		if (palette == null)
		{
			throw new ImageProcessingException(StringHelper.EMPTY, new ImageException(
					"You need to specify color palette."));
		}
		PaletteWriter paletteWriter = new PaletteWriter(palette);
		paletteWriter.write(stream);
	}

	private static void writeImageData(ChunkStream stream, ImageOptions options,
			PngImageInfo imageInfo)
	{
		PngImageWriter writer = new PngImageWriter(stream, imageInfo);

		// The raw path is taken only when the options offer raw data and no custom color converter
		// is set; otherwise pixels go through a row encoder chosen by color type.
		if (options.isRawDataAvailable() && options.getCustomColorConverter() == null)
		{
			EncoderParams p = new EncoderParams();
			switch (imageInfo.getColorType())
			{
				case 3:
					p.setColorModel(ColorModel2.createRgbIndexed8Bpp());
					p.setPalette(imageInfo.getPalette());
					break;
				case 2:
					p.setColorModel(ColorModel2.createRgb24BppAlt());
					break;
				case 0:
					p.setColorModel(ColorModel2.createGrayscale());
					break;
				case 4:
					p.setColorModel(ColorModel2.createGrayscaleAlpha16Bpp());
					break;
				case 6:
					p.setColorModel(ColorModel2.createRgba32Bpp());
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
			p.setDitheringMethod(options.getRawDataSettings().getDitheringMethod());
			p.setIndexedColorConverter(options.getRawDataSettings().getIndexedColorConverter());
			p.setFallbackIndex(options.getRawDataSettings().getFallbackIndex());
			// Stride is bytes per row from the model's bits per pixel, using integer division:
			// width 10 with a 24-bit model gives 240 / 8 = 30.
			p.setStride((options.getWidth() * p.getColorModel().getBitsPerPixel()) / 8);
			ScanlineWriter scanlineWriter = new ScanlineWriter(imageInfo, writer);
			// The model comes from the same color type mapping as getColorModel, and the palette
			// is set only for indexed output; converted rows go to the ScanlineWriter.
			options.loadRawData(options.getBounds().copy(), p, scanlineWriter);
		}
		else
		{
			ScanlineWriter scanlineWriter = new ScanlineWriter(imageInfo, writer);
			RowEncoder encoder = null;
			switch (imageInfo.getColorType())
			{
				case 3:
					encoder = new PaletteRowEncoder(scanlineWriter, imageInfo.getPalette());
					break;
				case 2:
					encoder = new RgbRowEncoder(scanlineWriter);
					break;
				case 0:
					encoder = new GrayRowEncoder(scanlineWriter);
					break;
				case 4:
					encoder = new GrayAlphaRowEncoder(scanlineWriter);
					break;
				case 6:
					encoder = new RgbaRowEncoder(scanlineWriter);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
			// Pixels loaded for a copy of the bounds pass through the chosen encoder into the
			// ScanlineWriter.
			options.loadPixels(options.getBounds().copy(), encoder);
		}

		// Runs after either path, once all rows have gone to the writer.
		writer.reset();
	}

	private void loadFrom(PixelSource source, int pixelOffsetX, int pixelOffsetY, int pixelOffset)
	{
		setPixelSource(source);
		// A PngImageSource supplies its own header info; any other source, or null, gets a new
		// default info with the first two offsets as width and height and pixelOffset as the color
		// type.
		if (source != null && Casts.isInstance(source, PngImageSource.class))
		{
			setInfo(((PngImageSource)source).getImageHeader());
		}
		else
		{
			initialize(pixelOffsetX, pixelOffsetY, pixelOffset);
		}
	}
}
