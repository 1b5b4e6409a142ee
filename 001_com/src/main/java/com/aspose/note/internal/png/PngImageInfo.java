/*
 * Mutable holder for PNG image settings: color type, bit depth, dimensions, resolution, interlace,
 * palette, and back and transparent colors that PngImage treats as packed 0xRRGGBB. The width is
 * stored in streamLength and the height in size, both as long so that unsigned 32-bit values fit.
 * The options constructor copies encoder settings in, and getChannels, getRowBytes and
 * getBytesPerPixel derive sizes from the color type and bit depth.
 */
package com.aspose.note.internal.png;

import com.aspose.note.internal.imageoptions.PngEncodeOptions;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class PngImageInfo
{
	private byte bitDepth;
	private boolean hasBackColor;

	private boolean hasResolution;

	private boolean hasTransparency;

	private ColorPalette palette;

	private int backColor = 0;

	private int colorType;

	private int transparentColor = 0;

	private double resolutionX;

	private int stride;

	private long size;

	private byte interlaceMethod;

	private double resolutionY;

	private long streamLength;

	private int pixelOffset;

	public PngImageInfo()
	{
	}

	public PngImageInfo(PngEncodeOptions encodeOptions)
	{
		setColorType(encodeOptions.getColorType());
		// The compression level is kept in stride; below, the canvas becomes the palette and the
		// filter type becomes pixelOffset.
		stride = encodeOptions.getCompressionLevel();
		// Resolution is marked present only when metadata is given; its X and Y become the
		// horizontal and vertical resolution.
		setHasResolution(encodeOptions.getMetadata() != null);
		if (encodeOptions.getMetadata() != null)
		{
			resolutionY = encodeOptions.getMetadata().getY();
			resolutionX = encodeOptions.getMetadata().getX();
		}

		interlaceMethod = Casts.castToByte(encodeOptions.isInterlaced() ? 1 : 0, Casts.INT32);
		palette = encodeOptions.getCanvas();
		pixelOffset = encodeOptions.getFilterType();
		setBitDepth(encodeOptions.getBitDepth());
	}

	public int getTransparentColor()
	{
		return transparentColor;
	}

	public void setTransparentColor(int value)
	{
		transparentColor = value;
	}

	public byte getBitDepth()
	{
		return bitDepth;
	}

	public void setBitDepth(byte value)
	{
		bitDepth = value;
	}

	public int getColorType()
	{
		return colorType;
	}

	public void setColorType(int value)
	{
		colorType = value;
	}

	public int getChannels()
	{
		// Gives samples per pixel for each PNG color type; any other type throws
		// ArgumentOutOfRangeException, which also makes getRowBytes and getBytesPerPixel throw.
		switch (getColorType())
		{
			case 0:
				return 1;
			case 3:
				return 1;
			case 2:
				return 3;
			case 4:
				return 2;
			case 6:
				return 4;
			default:
				throw new ArgumentOutOfRangeException();
		}

	}

	public boolean hasTransparency()
	{
		return hasTransparency;
	}

	public void setHasTransparency(boolean value)
	{
		hasTransparency = value;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long value)
	{
		size = value;
	}

	public double getResolutionX()
	{
		return resolutionX;
	}

	public void setResolutionX(double value)
	{
		resolutionX = value;
	}

	public byte getInterlaceMethod()
	{
		return interlaceMethod;
	}

	public void setInterlaceMethod(byte value)
	{
		interlaceMethod = value;
	}

	public ColorPalette getPalette()
	{
		return palette;
	}

	public void setPalette(ColorPalette value)
	{
		palette = value;
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}

	public int getBackColor()
	{
		return backColor;
	}

	public void setBackColor(int value)
	{
		backColor = value;
	}

	public double getResolutionY()
	{
		return resolutionY;
	}

	public void setResolutionY(double value)
	{
		resolutionY = value;
	}

	public long getStreamLength()
	{
		return streamLength;
	}

	public void setStreamLength(long value)
	{
		streamLength = value;
	}

	public boolean hasResolution()
	{
		return hasResolution;
	}

	public void setHasResolution(boolean value)
	{
		hasResolution = value;
	}

	public boolean hasBackColor()
	{
		return hasBackColor;
	}

	public void setHasBackColor(boolean value)
	{
		hasBackColor = value;
	}

	public int getPixelOffset()
	{
		return pixelOffset;
	}

	public void setPixelOffset(int value)
	{
		pixelOffset = value;
	}

	public int getRowBytes(int width)
	{
		// Rounds rows up to whole bytes: depth 1, gray, width 10 gives 1 * 1 * 10 / 8.0 = 1.25,
		// ceiling 2.
		return Casts.castToInt32(IntMath.ceiling(Casts.castToInt32(Byte.valueOf(getBitDepth()), Casts.BYTE) * getChannels() * width / 8.0), Casts.DOUBLE);
	}

	public int getBytesPerPixel()
	{
		// Rounds down, so depths below 8 can give 0: depth 1 gray gives 1 >> 3 = 0, while depth 8
		// RGBA gives 32 >> 3 = 4.
		return (Casts.castToInt32(getBitDepth(), Casts.BYTE) * getChannels()) >> 3;
	}
}
