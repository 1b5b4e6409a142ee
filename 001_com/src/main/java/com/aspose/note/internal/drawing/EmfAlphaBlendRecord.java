/*
 * Parses, writes and draws an image record. Its fixed 100-byte body holds bounds, a frame, four
 * flag bytes, a source origin and size, a transform, colors, and offset/size pairs that locate the
 * bitmap header and bits in the same record. read range-checks those pairs before ShapeData
 * decodes them, and write places the header and bits right after the body. render caches an
 * alpha-adjusted image once, then draws it mapped from sourceBounds onto frame.
 */
package com.aspose.note.internal.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 Represents a metafile record that contains deserialized picture data.
*/
final class EmfAlphaBlendRecord extends BaseRecord {
	/**
	 Specifies the shape data.
	*/
	ShapeData source;
	/**
	 * Built by the first render that finds an image and reused by later renders; it is the source
	 * image itself when alpha is 0xFF.
	 */
	BufferedImage cachedImage = null;
	Rectangle bounds, frame;
	byte styleFlags, reserved, alpha, blendMode;
	Rectangle sourceBounds;
	AffineTransform transform;
	Color background;
	int borderColor;


	/**
	 Creates a new picture record instance.
	*/
	public EmfAlphaBlendRecord() {
	}

	/**
	 Creates a new picture record instance with the given picture data and bounds.
	 @param source The shape data.
	 @param sourceBounds The bounds of the picture in the shape data.
	 @param frame The rectangle, in which the contained picture will be rendered.
	 @param alpha The alpha value applied to the picture.
	*/
	public EmfAlphaBlendRecord(ShapeData source, Rectangle sourceBounds, Rectangle frame, byte alpha) {
		reserved = 0;
		styleFlags = 0;
		blendMode = 1;
		this.sourceBounds = sourceBounds;
		this.frame = bounds = frame;

		this.alpha= alpha;
		this.source = source;
		this.transform = new AffineTransform();
		this.background = Color.WHITE;
	}

	@Override
	public int getType() {
		return 114;
	}

	@Override
	public int getSize() {
		// 100 is the fixed body size that read and write step through; the header and bits follow
		// it.
		return 100 + (source != null ? source.getTotalSize() : 0);
	}

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		int ofsRecord = offset;

		bounds = RecordIo.readRectangle(data, offset);
		offset += 16;
		frame = new Rectangle(RecordIo.readPoint(data, offset), RecordIo.readDimension(data, offset + 8));
		offset += 16;

		styleFlags = data[offset++];
		reserved = data[offset++];
		alpha = data[offset++];
		blendMode = data[offset++];

		Point source = RecordIo.readPoint(data, offset);
		offset += 8;
		transform = RecordIo.readTransform(data, offset);
		offset += 24;

		background = RecordIo.readColor(data, offset);
		offset += 4;
		borderColor = RecordIo.readInt(data, offset);
		offset += 4;

		// Stored offsets count from 8 bytes before the body start, hence the -8, and adding
		// ofsRecord below makes them absolute in data. Example: a stored 108 points 100 bytes past
		// the body start, right after the fixed fields.
		int ofsShape = RecordIo.readInt(data, offset) - 8;

		offset += 4;
		int szShape = RecordIo.readInt(data, offset);
		offset += 4;
		int ofsPalette = RecordIo.readInt(data, offset) - 8;
		offset += 4;
		int szPalette = RecordIo.readInt(data, offset);
		offset += 4;
		Dimension sourceSize = RecordIo.readDimension(data, offset);
		offset += 8;

		sourceBounds = new Rectangle(source, sourceSize);

		ofsShape += ofsRecord;
		ofsPalette += ofsRecord;

		checkRange(data, ofsShape, szShape);
		checkRange(data, ofsPalette, szPalette);

		this.source = new ShapeData();

		this.source.readHeaderAndBits(data, ofsShape, szShape, ofsPalette, szPalette);
	}

	@Override
	public int write(byte[] data, int offset) {
		int ofsRecord = offset - 8;

		RecordIo.writeRectangle(data, offset, bounds);
		offset += 16;
		RecordIo.writePoint(data, offset, frame.getLocation());
		offset += 8;
		RecordIo.writeDimension(data, offset, frame.getSize());
		offset += 8;

		data[offset++] = styleFlags;
		data[offset++] = reserved;
		data[offset++] = alpha;
		data[offset++] = blendMode;

		RecordIo.writePoint(data, offset, sourceBounds.getLocation());
		offset += 8;
		RecordIo.writeTransform(data, offset, transform);
		offset += 24;

		RecordIo.writeColor(data, offset, background);
		offset += 4;
		RecordIo.writeInt(data, offset, borderColor);
		offset += 4;

		int ofsShape = 0, szShape = 0, ofsPalette = 0, szPalette = 0;

		if (source != null) {
			// 108 is the fixed 100-byte body plus the 8 bytes the stored offsets count from; the
			// bits follow the header directly.
			ofsShape = 108;
			szShape = source.getHeaderSize();
			ofsPalette = ofsShape + szShape;
			szPalette = source.getBitsSize();
		}

		RecordIo.writeInt(data, offset, ofsShape);
		offset += 4;
		RecordIo.writeInt(data, offset, szShape);
		offset += 4;
		RecordIo.writeInt(data, offset, ofsPalette);
		offset += 4;
		RecordIo.writeInt(data, offset, szPalette);
		offset += 4;
		RecordIo.writeDimension(data, offset, sourceBounds.getSize());
		offset += 8;

		if (source != null) {
			offset = source.writeHeaderAndBits(data, offset);
		}

		return offset;
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int levelIndex) throws MetafileException {
		if (cachedImage == null && source.image != null) {
			if (blendMode == 0) {
				if (alpha != (byte) 0xff) {
					int w = source.image.getWidth();
					int h = source.image.getHeight();
					int[] argbData = new int[w * h];

					source.image.getRGB(0, 0, w, h, argbData, 0, w);

					// With blendMode 0, every pixel's alpha is replaced by the record alpha and
					// its RGB is kept.
					int alphaChan = alpha << 24;
					for (int i = 0; i < argbData.length; i++) {
						argbData[i] = (argbData[i] & 0x00FFFFFF) | alphaChan;
					}

					BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					img.setRGB(0, 0, w, h, argbData, 0, w);
					cachedImage = img;
				}
				else {
					cachedImage = source.image;
				}
			}
			else {
				if (alpha != (byte) 0xff) {
					// Set alpha channel
					int w = source.image.getWidth();
					int h = source.image.getHeight();
					int[] argbData = new int[w * h];

					source.image.getRGB(0, 0, w, h, argbData, 0, w);

					// Other modes scale each pixel's own alpha. Alpha 0x80 gives a factor of about
					// 0.502, so a pixel alpha of 200 becomes 100.
					float alphaPct = (alpha & 0xff) / 255f;
					for (int i = 0; i < argbData.length; i++) {
						int origAlpha = (argbData[i] >> 24) & 0xff;
						int newAlpha = Math.round(origAlpha * alphaPct);
						argbData[i] = (argbData[i] & 0x00FFFFFF) | (newAlpha << 24);
					}

					BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					img.setRGB(0, 0, w, h, argbData, 0, w);
					cachedImage = img;
				}
				else {
					cachedImage = source.image;
				}
			}
		}

		if (cachedImage != null) {
			// Maps sourceBounds onto frame by scale and offset; the frame getters return doubles,
			// so the scale can be fractional. Example: source (0,0,100,50) into frame
			// (10,20,200,100) scales by 2 on both axes and shifts by (10,20).
			AffineTransform affineTransform = new AffineTransform(
				frame.getWidth() / sourceBounds.width, 0,
				0, frame.getHeight() / sourceBounds.height,
				frame.x - sourceBounds.x * frame.getWidth() / sourceBounds.width,
				frame.y - sourceBounds.y * frame.getHeight() / sourceBounds.height
			);

			try {
				// Image points get the inverse of the record transform first; when it cannot be
				// inverted, only the mapping above is used.
				affineTransform.concatenate(transform.createInverse());
			}
			catch (NoninvertibleTransformException exc) {
				// Do nothing
			}

			// The frame clip is set, and the image drawn, between saveState and restoreState.
			target.saveState();

			target.setClip(frame, 1);
			target.drawImage(cachedImage, affineTransform);
			target.restoreState(-1);
		}

		super.render(target, context, levelIndex);
	}

	private static void checkRange(byte[] data, int ofs, int size) throws IOException {
		// Comparing ofs with data.length - size avoids overflowing ofs + size. A zero size passes
		// with any offset. Example: ofs 150 and size 60 in 200 bytes throws.
		if (size < 0 || (size > 0 && (ofs < 0 || ofs > data.length - size))) {
			throw new IOException("Picture record data exceeds the record bounds");
		}
	}

	private void applyColorKeyAlpha() {
		// Only opaque images with blendMode 1 change. Each pixel matching the color at (0,0) gets
		// alpha 0 and is written into a new ARGB image that replaces source.image.
		if (source.image.getColorModel().hasAlpha() || blendMode != 1) { return; }

		int w = source.image.getWidth();
		int h = source.image.getHeight();
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

		int transparentColor = source.image.getRGB(0, 0);

		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				int pixel = source.image.getRGB(x, y);

				if (pixel == transparentColor) {
					pixel = Color2.fromArgb(0, pixel >> 16 & 0xff, pixel >> 8 & 0xff, pixel >> 0 & 0xff).toArgb();
				}

				img.setRGB(x, y, pixel);
			}
		}

		source.image = img;
	}
}
