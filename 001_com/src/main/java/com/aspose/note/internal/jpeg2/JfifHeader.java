/*
 * Models the JFIF APP0 segment: density units, X and Y densities, version and an optional
 * uncompressed RGB thumbnail. read parses the segment that follows its marker and returns null
 * when the identifier does not match. write emits the whole segment, marker included. Thumbnails
 * are kept as an ImageOptions raster with pixels packed as 0xRRGGBB ints, stored in the file as
 * three bytes per pixel.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.exceptions.WriteException;
import com.aspose.note.internal.jpegcore.JpegMarkerType;

/**
 JFIF application header, contains the most basic parameters needed for the proper
 decompression of JPEG data.
 */
public final class JfifHeader
{
	private short xDensity;
	private short yDensity;
	private byte densityUnits;
	private short version;
	private ImageOptions thumbnail;
    /**
     * These are the same five bytes that write emits one at a time after the length.
     */
    static final byte[] JFIF_IDENTIFIER = new byte[]{(byte)0x4A, (byte)0x46, (byte)0x49, (byte)0x46, (byte)0};

	/**
	 * Defaults to version 0x0102 and no thumbnail, with densities and units left at zero.
	 */
	public JfifHeader()
	{
		thumbnail = null;
		version = 0x0102;
	}

	/**
	 The units for the X and Y densities:
	 0: No units; width:height pixel aspect ratio = Xdensity:Ydensity
	 1: Pixels per inch (DPI)
	 2: Pixels per centimeter
	 */
	public byte getDensityUnits()
	{
		return densityUnits;
	}

	public void setDensityUnits(byte value)
	{
		densityUnits = value;
	}

	/**
	 The pixel map image thumbnail created at the time of encoding.
	 */
	public ImageOptions getThumbnail()
	{
		return thumbnail;
	}

	/**
	 * Rejects a thumbnail that cannot fit the segment, since each side is stored in one byte and
	 * the 16 fixed bytes plus three per pixel must fit the 16-bit length field. 21839 pixels give
	 * 65533 bytes, but 21840 give 65536, which is too many. A null value is accepted and clears
	 * the thumbnail.
	 */
	public void setThumbnail(ImageOptions value)
	{
		ImageOptions local = value;
		if (local != null)
		{
			if ((local.getHeight() > 0xFF) || (local.getWidth() > 0xFF))
			{
				throw new WriteException("Thumbnail width or height cannot be over 255 pixels.");
			}
			
			if ((local.getWidth() * local.getHeight() * 3) + 16 > Casts.toUInt16(0xFFFF, Casts.UINT16))
			{
				throw new WriteException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
			}

		}
		thumbnail = value;
	}

	public short getVersion()
	{
		return version;
	}

	public void setVersion(short value)
	{
		version = value;
	}

	/**
	 Horizontal pixel density
	 */
	public short getXDensity()
	{
		return xDensity;
	}

	public void setXDensity(short value)
	{
		xDensity = value;
	}

	/**
	 Vertical pixel density
	 */
	public short getYDensity()
	{
		return yDensity;
	}

	public void setYDensity(short value)
	{
		yDensity = value;
	}

	/**
	 Read JFIF header data
	 @param reader The jpeg stream reader
	 */
	public static JfifHeader read(JpegBitReader reader)
	{
		JfifHeader result = null;
		int[] u = new int[]{0};
		// The length is consumed, but the fields below are read in their fixed order regardless of
		// it.
		reader.readUInt16(u);
		int length = u[0];

		byte[] headerData = new byte[5];
		reader.readBytes(headerData, headerData.length);
		
		// The five identifier bytes are decoded as UTF-8 and matched against JFIF. If they do not
		// match, nothing more is read and null is returned.
		if (StringHelper.matches(Encoding.getUtf8().getString(headerData, 0, headerData.length), "JFIF"))
		{
			result = new JfifHeader();
			int width = 0, height = 0;
			u[0] = 0;
			reader.readUInt16(u);
			int version = u[0];
			u[0] = 0;
			reader.readUInt8(u);
			result.densityUnits = (byte)u[0];
			u[0] = 0;
			reader.readUInt16(u);
			int xDensity = u[0];
			u[0] = 0;
			reader.readUInt16(u);
			int yDensity = u[0];
			result.xDensity = Casts.toInt16(xDensity, Casts.INT32);
			result.yDensity = Casts.toInt16(yDensity, Casts.INT32);

			u[0] = 0;
			reader.readUInt8(u);
			width = u[0];

			u[0] = 0;
			reader.readUInt8(u);
			height = u[0];

			// A thumbnail is read only when both dimensions are non-zero. Its bytes follow as R,
			// G, B per pixel and are packed as 0xRRGGBB, so 12 34 56 becomes 0x123456.
			if (height != 0 && width != 0)
			{
				int[] thumbnail = new int[width * height];
			    for (int i = 0; i < thumbnail.length; i++)
				{
					int r = 0, g = 0, b = 0;
					u[0] = 0;
					reader.readUInt8(u);
					r = u[0];
					u[0] = 0;
					reader.readUInt8(u);
					g = u[0];
					u[0] = 0;
					reader.readUInt8(u);
					b = u[0];
					thumbnail[i] = (r << 16) + (g << 8) + b;
				}
				result.thumbnail = new RasterImage(width, height);
				result.thumbnail.savePixels(new Rectangle2(0, 0, width, height), thumbnail);
			}
			result.version = Casts.toInt16(version, Casts.INT32);
		}
		return result;
	}

	/**
	 * The fixed length of 16 covers the length field, five identifier bytes, two version bytes,
	 * the units byte, two two-byte densities and two thumbnail dimension bytes. Each thumbnail
	 * pixel adds three bytes.
	 */
	public static void write(JfifHeader header, JpegOutputStream writer)
	{
		// Uses the same limits as setThumbnail, checked again because read stores its thumbnail
		// straight into the field without the setter.
		if (header.getThumbnail() != null)
		{
			if ((header.getThumbnail().getHeight() > 0xFF) || (header.getThumbnail().getWidth() > 0xFF))
			{
				throw new WriteException("Thumbnail width or height cannot be over 255 pixels.");
			}
			
			if ((header.getThumbnail().getWidth() * header.getThumbnail().getHeight() * 3) + 16 > Casts.toUInt16(0xFFFF, Casts.UINT16))
			{
				throw new WriteException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
			}
		}
		
		//Jpeg Marker - APP0
		writer.writeByte((byte)0xFF);
		writer.writeByte(JpegMarkerType.APP0);

		//Length section: if thumbnail is null, Length is 16, else add thumbnail Length
		writer.writeUInt16(Casts.toUInt16(16 + ((header.getThumbnail() != null) ? (header.getThumbnail().getWidth() * header.getThumbnail().getHeight() * 3) : 0), Casts.INT32));

		//Identifier: "JFIF\0" in this case.
		writer.writeByte((byte)0x4A);
		writer.writeByte((byte)0x46);
		writer.writeByte((byte)0x49);
		writer.writeByte((byte)0x46);
		writer.writeByte((byte)0x00);

		//JFIF version 01.01
		writer.writeByte((byte)0x01);
		// The version property is not used here, so these two bytes are constant.
		writer.writeByte((byte)0x01);

		//Density units
		writer.writeByte(header.getDensityUnits());

		//X density
		writer.writeUInt16(Casts.toUInt16(header.getXDensity(), Casts.INT16));

		//Y density
		writer.writeUInt16(Casts.toUInt16(header.getYDensity(), Casts.INT16));
		
		//If thumbnail exists...
		if (header.getThumbnail() != null)
		{
			//write thumbnail Width
			writer.writeByte(Casts.toByte(header.getThumbnail().getWidth(), Casts.INT32));

			//write thumbnail height.
			writer.writeByte(Casts.toByte(header.getThumbnail().getHeight(), Casts.INT32));

			// Pixels are fetched for the whole thumbnail rectangle and written in the order
			// getPixels returns them. Bits 16-23 become red, 8-15 green and 0-7 blue, and the top
			// byte is ignored.
			int[] thumbnailPixels = header.getThumbnail().getPixels(new Rectangle2(0, 0, header.getThumbnail().getWidth(), header.getThumbnail().getHeight()));

			for (int i = 0; i < thumbnailPixels.length; i++)
			{
				int pixel = thumbnailPixels[i];
				writer.writeByte(Casts.toByte((pixel >> 16) & 0xFF, Casts.INT32));
				writer.writeByte(Casts.toByte((pixel >> 8) & 0xFF, Casts.INT32));
				writer.writeByte(Casts.toByte(pixel & 0xFF, Casts.INT32));
			}
		}
		else
		{
			// A zero width and height tell read that no thumbnail data follows.
			writer.writeByte((byte)0x00); //X thumbnail
			writer.writeByte((byte)0X00); //Y thumbnail
		}
	}
}
