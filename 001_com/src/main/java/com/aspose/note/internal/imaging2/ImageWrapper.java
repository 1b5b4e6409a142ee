/*
 * Wraps a single owned bitmap and offers pixel access, region copying, colour filters, raw pixel
 * extraction and encoding to JPEG, PNG, BMP or TIFF. The constructors build the bitmap from a
 * size, from encoded bytes or from a texture paint. They also record whether the image should
 * report 96 dpi instead of its stored resolution. Filter and conversion methods build a fresh
 * bitmap, dispose the old one and swap the field, so a bitmap obtained earlier from getNativeImage
 * may already be disposed after such a call. Each save method first runs normalizeResolution,
 * which can itself replace the bitmap, and static helpers classify pixel format codes and build
 * the colour matrices the filters use.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ArrayHandles;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.TraceLogger;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.font3.TextureBrush;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Owns nativeImage: dispose frees it once, and each method that swaps in a new bitmap disposes the
 * one it replaces.
 */
public class ImageWrapper implements DeepCloneable {
	/**
	 * Null after releaseBitmap; normalizeResolution, convertToArgb32, applyPixelMask,
	 * applyDesaturate and applyTransform may replace it in place.
	 */
	private com.aspose.note.internal.font3.Bitmap nativeImage;
	/**
	 * Holds the formatToCode result for the image's encoded file format, not the bitmap's pixel
	 * format code; it is set only in setNativeImage, so bitmap swaps done elsewhere keep the old
	 * value.
	 */
	private int pixelFormat;
	/**
	 * While true, both resolution getters report 96, and the first save bakes 96 dpi into a copy
	 * of the bitmap and then clears this flag.
	 */
	private boolean useDefaultResolution;
	/**
	 * Set by release so a second dispose frees nothing.
	 */
	boolean disposed = false;

	public ImageWrapper(int width, int height) {
		this(width, height, 96, 96);
	}

	public ImageWrapper(int width, int height, float horizontalResolution, float verticalResolution) {
		// Uses pixel format code 2498570, the same code normalizePixelFormat returns for any code
		// it does not list.
		this(width, height, horizontalResolution, verticalResolution, 2498570);
	}

	public ImageWrapper(int width, int height, float horizontalResolution, float verticalResolution,
			int pixelFormat) {
		// Formats in the indexed class are swapped for the code the shorter constructors use, so
		// this constructor never requests an indexed bitmap; e.g. cloneRegion on a bitmap with
		// code 198659 gets a 2498570 copy. An unlisted code makes classifyPixelFormat throw here.
		if (classifyPixelFormat(pixelFormat) == INDEXED_CLASS)
			pixelFormat = 2498570;

		com.aspose.note.internal.font3.Bitmap image = new com.aspose.note.internal.font3.Bitmap(width, height, pixelFormat);
		image.setResolution(horizontalResolution, verticalResolution);

		setNativeImage(image);
	}

	public ImageWrapper(byte[] data) {
		com.aspose.note.internal.io.MemoryStream stream = new com.aspose.note.internal.io.MemoryStream(data);
		try {
			com.aspose.note.internal.font3.Bitmap image = new com.aspose.note.internal.font3.Bitmap(stream);

			// A decoded bitmap with CMYK_FORMAT is replaced by a copy made through the Bitmap copy
			// constructor, and the decoded one is disposed.
			if (image.getPixelFormat() == CMYK_FORMAT) {
				setNativeImage(new com.aspose.note.internal.font3.Bitmap(image));
				image.dispose();
			} else {
				setNativeImage(image);
			}
		} finally {
			if (stream != null)
				stream.dispose();
		}

		// The resolution check inspects the raw bytes, not the decoded bitmap, and runs only after
		// decoding has succeeded.
		useDefaultResolution = com.aspose.note.internal.imaging.ImageUtils.inspect(data).needsDefaultResolution();
	}

	public ImageWrapper(com.aspose.note.internal.drawing.ImagePaint brush) {
		// Only paint type 2 is accepted; any other type throws before a brush is created.
		if (brush.getPaintType() != 2)
			throw new com.aspose.note.system.exceptions.ArgumentException("Texture brush is expected.");

		TextureBrush textureBrush = (TextureBrush) com.aspose.note.internal.imaging.BrushFactory.createBrush(brush);
		try {
			// The brush's image becomes the wrapped bitmap and the brush itself is disposed in
			// finally; the flag turns on if either check on the paint's image bytes reports a
			// default resolution.
			setNativeImage((com.aspose.note.internal.font3.Bitmap) textureBrush.getImage());
			useDefaultResolution = com.aspose.note.internal.imaging.ImageUtils.inspect(brush.getImageData()).needsDefaultResolution()
					|| com.aspose.note.internal.imaging.ImageUtils.usesDefaultResolution(brush.getImageData());
		}

		finally {
			if (textureBrush != null)
				textureBrush.dispose();
		}
	}

	/**
	 * Wraps an existing bitmap as is and leaves useDefaultResolution false; saveConverted uses it
	 * and detaches the bitmap again afterwards.
	 */
	private ImageWrapper(com.aspose.note.internal.font3.Bitmap bitmap) {
		setNativeImage(bitmap);
	}

	/**
	 * Every constructor ends here, and this is the only place pixelFormat is computed.
	 */
	private void setNativeImage(com.aspose.note.internal.font3.Bitmap image) {
		this.nativeImage = image;
		pixelFormat = formatToCode(this.nativeImage.getFormat());
	}

	@Override
	public void dispose() {
		// release runs before logging; a second dispose still logs but frees nothing.
		release(true);
		TraceLogger.log(this);
	}

	protected void release(boolean disposing) {

		if (disposed)
			return;

		releaseBitmap();
		disposed = true;
	}

	/**
	 * Frees the bitmap without marking the wrapper disposed; a later dispose is harmless because
	 * of the null check, but members that read nativeImage need a bitmap again.
	 */
	public void releaseBitmap() {
		if (nativeImage != null) {
			nativeImage.dispose();
			nativeImage = null;
		}

	}

	public int getWidth() {
		return nativeImage.getWidth();
	}

	public int getHeight() {
		return nativeImage.getHeight();
	}

	public float getHorizontalResolution() {
		// Reports 96 while useDefaultResolution is set, whatever the bitmap stores; once a save
		// has normalized the bitmap, the stored value is 96 as well.
		return useDefaultResolution ? 96 : (nativeImage.getHorizontalResolution());
	}

	public float getVerticalResolution() {
		return useDefaultResolution ? 96 : (nativeImage.getVerticalResolution());
	}

	public int getPixelFormat() {
		return pixelFormat;
	}

	public int getColorSpace() {
		// normalizePixelFormat only returns indexed codes or codes in class 0, so this yields 0 or
		// INDEXED_CLASS and never reaches the unknown-format exception.
		return classifyPixelFormat(normalizePixelFormat(nativeImage.getPixelFormat()));
	}

	public com.aspose.note.internal.font3.Bitmap getNativeImage() {
		return nativeImage;
	}

	public void setPixel(int x, int y, com.aspose.note.internal.drawing.Color2 value) {
		nativeImage.setPixel(x, y, value.copy());
	}

	public int getPixel(int x, int y) {
		return nativeImage.getPixel(x, y).toArgb();
	}

	public void blitRegion(Rectangle2 innerSource, ImageWrapper destination, Rectangle2 innerDestination) {
		// Draws this bitmap's innerSource area into the destination's innerDestination area
		// through a renderer bound to the destination; the renderer is disposed even if drawing
		// throws.
		com.aspose.note.internal.font3.Renderer renderer = com.aspose.note.internal.font3.Renderer.fromImage(destination.nativeImage);
		try {
			renderer.setInterpolationMode(7);
			renderer.drawImage(nativeImage, innerDestination.copy(), innerSource.copy(), 2);
		} finally {
			if (renderer != null)
				renderer.dispose();
		}
	}

	public ImageWrapper cloneRegion(Rectangle2 innerRect) {
		// The copy has innerRect's size and this image's reported resolution, so a
		// default-resolution image gives a 96 dpi copy; e.g. a 50 by 30 rect at (10, 20) fills the
		// whole 50 by 30 result.
		ImageWrapper bitmap = new ImageWrapper(innerRect.getWidth(), innerRect.getHeight(), getHorizontalResolution(),
				getVerticalResolution(), nativeImage.getPixelFormat());
		blitRegion(innerRect.copy(), bitmap, bitmap.getBounds().copy());
		return bitmap;
	}

	public ImageWrapper createSimilar(int width, int height, float horizontalResolution, float verticalResolution) {
		// Draws the whole image into a width by height target, e.g. a 200 by 100 image into a 100
		// by 50 rectangle; the pixel format follows the source unless the constructor swaps an
		// indexed one.
		ImageWrapper bitmap = new ImageWrapper(width, height, horizontalResolution, verticalResolution,
				nativeImage.getPixelFormat());
		blitRegion(getBounds().copy(), bitmap, bitmap.getBounds().copy());
		return bitmap;
	}

	public Rectangle2 getBounds() {
		return new Rectangle2(0, 0, nativeImage.getWidth(), nativeImage.getHeight());
	}

	public void saveToFile(String path, int format) {
		// The handle is disposed even when encoding throws; an unsupported format code throws only
		// after the file has already been created.
		com.aspose.note.internal.io.StreamHandle handle = com.aspose.note.internal.io.FileSystem.create(path);
		try {
			saveInFormat(handle, format);
		} finally {
			if (handle != null)
				handle.dispose();
		}
	}

	public void saveInFormat(com.aspose.note.internal.io.ByteStream stream, int format) {
		// Accepts the codes formatToCode gives for TIFF (8), JPEG (4), PNG (5) and BMP (6); the
		// GIF, EMF, WMF and unknown codes fall to the exception. TIFF uses compression 5 and JPEG
		// uses quality 80.
		switch (format) {
		case 8:
			saveTiff(stream, 5);
			break;

		case 4:
			saveJpeg(stream, 80);
			break;

		case 5:
			savePng(stream);
			break;

		case 6:
			saveBmp(stream);
			break;

		default:
			throw new com.aspose.note.system.exceptions.InvalidOperationException("Cannot save in this image format.");
		}
	}

	public void saveJpeg(com.aspose.note.internal.io.ByteStream stream, int quality) {
		normalizeResolution();
		// A CMYK_FORMAT bitmap is redrawn by convertToArgb32 before encoding, and the wrapper
		// keeps the converted bitmap after the save returns.
		if (nativeImage.getPixelFormat() == CMYK_FORMAT)
			convertToArgb32();

		encodeJpeg(nativeImage, stream, quality);
	}

	public void savePng(com.aspose.note.internal.io.ByteStream stream) {
		normalizeResolution();
		encodePng(nativeImage, stream);
	}

	public void saveBmp(com.aspose.note.internal.io.ByteStream stream) {
		normalizeResolution();
		encodeBmp(nativeImage, stream);
	}

	public void saveTiff(com.aspose.note.internal.io.ByteStream stream, int compression) {
		normalizeResolution();
		ImageEncoder encoder = new ImageEncoder();
		try {
			// Only initialize is called on the encoder, with the bitmap, stream and compression,
			// before the encoder is disposed.
			encoder.initialize(nativeImage, stream, compression, false);
		} finally {
			if (encoder != null)
				encoder.dispose();
		}
	}

	private static void encodeJpeg(com.aspose.note.internal.font3.ImageBase image, com.aspose.note.internal.io.ByteStream stream, int quality) {
		com.aspose.note.internal.imaging.CodecInfo codec = com.aspose.note.internal.imaging.CodecRegistry.findCodec(ImageFormat.getJpeg());

		com.aspose.note.internal.imaging.EncoderParams encoderParams = new com.aspose.note.internal.imaging.EncoderParams();
		// The quality goes into the first slot of the parameter array.
		encoderParams.getParams()[0] = new com.aspose.note.internal.imaging.EncoderParam(com.aspose.note.internal.imaging.Encoder.QUALITY, quality);

		try {
			image.save(stream, codec, encoderParams);
		} catch (Exception e) {
			// Retry through a fresh bitmap copy when the source image cannot be encoded directly.
			stream.setPosition(0L);
			// The retry writes from offset 0 of the stream, wherever the first attempt began; if
			// it also fails, the exception propagates and the copy is still disposed.
			com.aspose.note.internal.font3.Bitmap bitmap = new com.aspose.note.internal.font3.Bitmap(image);
			try {
				bitmap.save(stream, codec, encoderParams);
			} finally {
				if (bitmap != null)
					bitmap.dispose();
			}
		}
	}

	private static void encodePng(com.aspose.note.internal.font3.ImageBase image, com.aspose.note.internal.io.ByteStream stream) {
		com.aspose.note.internal.imaging.CodecInfo codec = com.aspose.note.internal.imaging.CodecRegistry.findCodec(ImageFormat.getPng());
		// PNG and BMP are saved with no encoder parameters.
		image.save(stream, codec, null);
	}

	private static void encodeBmp(com.aspose.note.internal.font3.ImageBase image, com.aspose.note.internal.io.ByteStream stream) {
		com.aspose.note.internal.imaging.CodecInfo codec = com.aspose.note.internal.imaging.CodecRegistry.findCodec(ImageFormat.getBmp());
		image.save(stream, codec, null);
	}

	private void normalizeResolution() {
		// One-way: the bitmap is copied through copyNormalized, stamped 96 by 96, the old one is
		// disposed and the flag is cleared, so only the first save makes the copy.
		if (useDefaultResolution) {
			com.aspose.note.internal.font3.Bitmap source = copyNormalized(nativeImage);
			source.setResolution(96, 96);
			nativeImage.dispose();
			nativeImage = source;
			useDefaultResolution = false;
		}
	}

	public com.aspose.note.internal.drawing.Color2[] getPalette() {
		com.aspose.note.internal.drawing.Color2[] colors = nativeImage.getPalette().getEntries();
		// A palette with no entries yields an empty array.
		com.aspose.note.internal.drawing.Color2[] result = new com.aspose.note.internal.drawing.Color2[ArrayConverter.from((Object) colors).getLength()];

		for (int i = 0; i < ArrayConverter.from((Object) colors).getLength(); i++) {
			result[i] = (colors[i].copy());
		}

		return result;
	}

	public com.aspose.note.internal.drawing.PixelData toPixelData(boolean checkBilevel, boolean detectColor) {
		if (checkBilevel) {
			// Skips locking: BilevelConverter packs the bitmap into bits, which are returned with
			// the arguments 2 and 1 and no alpha buffer.
			byte[] packedPixels = new com.aspose.note.internal.imaging.BilevelConverter().toPackedBits(nativeImage);
			return new com.aspose.note.internal.drawing.PixelData(packedPixels, null, false, 2, 1);
		} else {
			LockedBitmapData data = null;
			try {
				// The lock uses the normalized code, e.g. a bitmap with code 1052676 is read as
				// 137224 and takes the RGB branch; the bitmap is unlocked in finally even when a
				// branch throws.
				int pixelFormat = normalizePixelFormat(nativeImage.getPixelFormat());
				data = nativeImage.lockBits(
						new Rectangle2(0, 0,
								nativeImage.getWidth(), nativeImage.getHeight()),
						1, pixelFormat);

				switch (classifyPixelFormat(pixelFormat)) {
				case INDEXED_CLASS:
					// Palette flag bit 1 decides whether readIndexedPixels allocates an alpha
					// buffer.
					return readIndexedPixels(data, (nativeImage.getPalette().getFlags() & 1) == 1);
				case 0:
					return readRgbPixels(data, detectColor);
				case GRAYSCALE_CLASS:
					throw new com.aspose.note.system.exceptions.InvalidOperationException("Have not seen any gray scale images yet.");
				default:
					throw new com.aspose.note.system.exceptions.InvalidOperationException("Unknown color space.");
				}

			} finally {
				if (data != null)
					nativeImage.unlockBits(data);
			}
		}
	}

	private static int normalizePixelFormat(int pixelFormat) {
		// Returns 198659, 197634, 196865, 2498570, 139273 and 925707 unchanged, maps 135173,
		// 135174, 1060876 and 1052676 (and 137224 itself) to 137224, and any other code to
		// 2498570.
		switch (pixelFormat) {
		case 198659:
			return pixelFormat;
		case 197634:
			return pixelFormat;
		case 196865:
			return pixelFormat;
		case 2498570:
			return pixelFormat;
		case 137224:
		case 135173:
		case 135174:
		case 1060876:
			return 137224;
		case 1052676:
			return 137224;
		case 139273:
			return pixelFormat;
		case 925707:
			return pixelFormat;
		default:
			return 2498570;
		}
	}

	// 0 = RGB, 1 = indexed (palette), 2 = grayscale.
	private static int classifyPixelFormat(int pixelFormat) {
		// Any unlisted code throws, so callers that pass a raw bitmap code (copyNormalized,
		// replaceTransparentColor, the five-argument constructor) can throw where getColorSpace
		// cannot.
		switch (pixelFormat) {
		case 135173:
		case 137224:
		case 139273:
		case 397319:
		case 135174:
		case 1851406:
		case 2498570:
		case 925707:
		case 1060876:
		case 3424269:
			return 0;
		case 198659:
		case 197634:
		case 196865:
			return INDEXED_CLASS;
		case 1052676:
			return GRAYSCALE_CLASS;
		default:
			throw new com.aspose.note.system.exceptions.InvalidOperationException("Unknown pixel format.");
		}
	}

	private static com.aspose.note.internal.drawing.PixelData readRgbPixels(LockedBitmapData
	                                                                          data, boolean detectAlpha) {
		// Handles only the four codes listed; the output holds 3 bytes per pixel with no row
		// padding, e.g. a 5 by 2 image gives 30 bytes.
		switch (data.getPixelFormat()) {
		case 139273:
		case 137224:
		case 2498570:
		case 925707: {
			if (data.getStride() < 0)
				throw new com.aspose.note.system.exceptions.InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");

			byte[] rgbPixels = new byte[data.getWidth() * data.getHeight() * 3];
			// When the 262144 bit is set in the format code, each pixel's fourth byte is read and
			// copied into alphaPixels; otherwise alphaPixels is empty.
			boolean containsAlpha = (data.getPixelFormat() & 262144) != 0;
			byte[] alphaPixels = new byte[containsAlpha ? data.getWidth() * data.getHeight() : 0];
			boolean alphaDetected = false;
			boolean rgbDetected = false;
			int rgbIdx = 0;
			int alphaIdx = 0;

			// Extract from source to intermediate buffer.
			byte[] lineBuffer = new byte[data.getStride()];
			int sourceIdx = 0;
			// Each row starts stride bytes after the previous one, and the whole stride, padding
			// included, is copied into lineBuffer before its pixels are read.
			byte[] dataBuffer = (byte[]) ArrayHandles.of(data.getScan0()).get();
			// For code 139273 without that bit each pixel still spans four bytes, so the fourth
			// one is skipped.
			boolean skipPadding = data.getPixelFormat() == 139273;
			for (int y = 0; y < data.getHeight(); y++) {
				System.arraycopy(dataBuffer, sourceIdx, lineBuffer, 0, lineBuffer.length);
				int scanIdx = 0;
				for (int x = 0; x < data.getWidth(); x++) {
					byte r = lineBuffer[scanIdx++];
					byte g = lineBuffer[scanIdx++];
					byte b = lineBuffer[scanIdx++];
					// The three source bytes are stored in reverse order, so source bytes 0x10,
					// 0x20, 0x30 become output 0x30, 0x20, 0x10.
					rgbPixels[rgbIdx + 2] = r;
					rgbPixels[rgbIdx + 1] = g;
					rgbPixels[rgbIdx + 0] = b;
					rgbIdx += 0x03;

					// rgbDetected stays false only if every colour byte of every pixel is zero.
					if ((r & 0xff) > 0 || (g & 0xff) > 0 || (b & 0xff) > 0) {
						rgbDetected = true;
					}

					if (containsAlpha) {
						byte a = lineBuffer[scanIdx++];
						// alphaDetected turns on at the first alpha below 255, so a fully opaque
						// image reports no alpha even though alphaPixels is filled.
						if ((a & 0xff) < 0xff) {
							alphaDetected = true;
						}
						alphaPixels[alphaIdx++] = a;
					} else if (skipPadding) {
						scanIdx++;
					}
				}

				sourceIdx += data.getStride();
			}

			// A fully black image with transparency is turned into an inverted alpha mask.
			if (detectAlpha && alphaDetected && !rgbDetected) {
				for (int i = 0; i < ArrayConverter.from(alphaPixels).getLength(); i++) {
					// XOR with 0xff gives 255 minus alpha, e.g. alpha 0x40 becomes grey 0xBF, so
					// fully transparent pixels turn white and opaque ones black.
					byte a = (byte) ((byte) (alphaPixels[i] & 0xff) ^ 0xff);
					rgbPixels[i * 3] = a;
					rgbPixels[i * 3 + 1] = a;
					rgbPixels[i * 3 + 2] = a;
				}

				// The alpha buffer is dropped because the mask now lives in the colour bytes.
				alphaPixels = com.aspose.note.internal.foundation.ByteArrays.EMPTY;
				alphaDetected = false;
			}

			return new com.aspose.note.internal.drawing.PixelData(rgbPixels, alphaPixels, alphaDetected, 0, 8);
		}
		default:
			throw new com.aspose.note.system.exceptions.InvalidOperationException("Cannot parse this pixel format.");
		}
	}

	private static com.aspose.note.internal.drawing.PixelData readIndexedPixels(LockedBitmapData data,
			boolean detectAlpha) {
		int bpp;
		// Only the three indexed codes are accepted, giving 8, 4 and 1 bits per pixel.
		switch (data.getPixelFormat()) {
		case 198659:
			bpp = 8;
			break;
		case 197634:
			bpp = 4;
			break;
		case 196865:
			bpp = 1;
			break;
		default:
			throw new com.aspose.note.system.exceptions.InvalidOperationException("Cannot parse this pixel format.");
		}

		if (data.getStride() < 0)
			throw new com.aspose.note.system.exceptions.InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");

		// Bytes per row are rounded up, e.g. width 10 gives 10 at 8 bpp, 5 at 4 bpp and 2 at 1
		// bpp; only those bytes of each row are copied, so stride padding is dropped.
		int bpl = (int) IntMath.ceiling((double) (data.getWidth() * (float) bpp / 8));
		byte[] packedPixels = new byte[bpl * data.getHeight()];
		// The alpha buffer stays zero-filled, and false is passed in the position where
		// readRgbPixels passes alphaDetected.
		byte[] alphaPixels = new byte[detectAlpha ? data.getWidth() * data.getHeight() : 0];
		int targetIdx = 0;

		int source_p = 0;
		byte[] dataBuffer = (byte[]) ArrayHandles.of(data.getScan0()).get();

		for (int y = 0; y < data.getHeight(); y++) {
			System.arraycopy(dataBuffer, source_p, packedPixels, targetIdx, bpl);
			targetIdx += bpl;
			source_p += data.getStride();
		}

		return new com.aspose.note.internal.drawing.PixelData(packedPixels, alphaPixels, false, 1, bpp);
	}

	public static com.aspose.note.internal.font3.ImageBase loadBitmap(
			com.aspose.note.internal.io.ByteStream stream) {
		return com.aspose.note.internal.font3.ImageBase.fromStream(stream);
	}

	public static void saveConverted(com.aspose.note.internal.font3.ImageBase image,
			com.aspose.note.internal.io.ByteStream stream) {
		com.aspose.note.internal.font3.Bitmap bitmap = com.aspose.note.internal.Casts.cast(image, com.aspose.note.internal.font3.Bitmap.class);

		// Switches on the image's encoded file format, not its pixel format: JPEG goes through
		// saveJpeg, the EMF and WMF codes throw NotImplementedException, and every other format,
		// unknown ones included, is written as PNG.
		int pixelFormat = formatToCode(image.getFormat());
		switch (pixelFormat) {
		case 4:
			// Passing a copy for CMYK_FORMAT keeps the caller's bitmap away from convertToArgb32,
			// which disposes the bitmap it replaces.
			ImageWrapper source = new ImageWrapper(bitmap.getPixelFormat() == CMYK_FORMAT
					? new com.aspose.note.internal.font3.Bitmap(bitmap) : bitmap);
			source.saveJpeg(stream, 80);
			// Frees any bitmap the wrapper made, then detaches the caller's bitmap from the
			// temporary wrapper, which is dropped without dispose.
			if (source.nativeImage != bitmap)
				source.nativeImage.dispose();
			source.nativeImage = null;
			break;
		case 2:
		case 1:
			throw new NotImplementedException();
		default:
			// savePng never swaps the bitmap here because the private constructor leaves
			// useDefaultResolution false, so nulling the field hands the caller's bitmap back
			// undisposed.
			source = new ImageWrapper(bitmap);
			source.savePng(stream);
			source.nativeImage = null;
			break;
		}
	}

	private void convertToArgb32() {
		// Redraws into a new bitmap with code 137224 at the same reported resolution, then moves
		// that bitmap into this wrapper and clears the temporary wrapper's reference to it.
		ImageWrapper target = new ImageWrapper(getWidth(), getHeight(), getHorizontalResolution(),
				getVerticalResolution(), 137224);
		Rectangle2 bounds = getBounds().copy();
		blitRegion(bounds.copy(), target, bounds.copy());

		nativeImage.dispose();
		nativeImage = target.nativeImage;
		target.nativeImage = null;
	}

	public void applyDesaturate() {
		com.aspose.note.internal.imaging.ImageAttributes imageAttributes = new com.aspose.note.internal.imaging.ImageAttributes();
		try {
			// The averaging matrix gives each colour channel half the sum of the three channels,
			// e.g. 0.4, 0.2, 0.1 becomes 0.35 in all three; drawWithFilter disposes the old
			// bitmap.
			imageAttributes.setColorMatrix(buildAverageMatrix());
			nativeImage = drawWithFilter(nativeImage, imageAttributes);
		} finally {
			if (imageAttributes != null)
				imageAttributes.dispose();
		}
	}

	public void applyPixelMask(com.aspose.note.internal.imaging.ColorRange mask) {
		// Pixels inside the range become fully transparent, and all others become opaque black.
		com.aspose.note.internal.drawing.Color2 maskedColor = com.aspose.note.internal.drawing.Color2.fromArgb(0, 0, 0, 0).copy();
		com.aspose.note.internal.drawing.Color2 unmaskedColor = com.aspose.note.internal.drawing.Color2.getBlack().copy();

		// The target uses the four-argument constructor's pixel format rather than this image's,
		// and it is filled column by column.
		ImageWrapper target = new ImageWrapper(getWidth(), getHeight(), getHorizontalResolution(),
				getVerticalResolution());
		for (int x = 0; x < nativeImage.getWidth(); x++) {
			for (int y = 0; y < nativeImage.getHeight(); y++) {
				com.aspose.note.internal.drawing.Color2 pixel = (nativeImage.getPixel(x, y).copy());
				target.nativeImage.setPixel(x, y, mask.contains(pixel) ? maskedColor : unmaskedColor.copy());
			}
		}

		// The old bitmap is disposed and the new one moved over, with the temporary wrapper's
		// reference cleared.
		nativeImage.dispose();
		nativeImage = target.nativeImage;
		target.nativeImage = null;
	}

	public void applyTransform(com.aspose.note.internal.imaging.HalftoneSettings halftone) {
		// An image of empty size is left untouched and no filter runs.
		if (com.aspose.note.internal.imaging.ImageUtils.isEmptySize(nativeImage.getWidth(), nativeImage.getHeight()))
			return;

		// For mode 2, contrast and lightness are applied before the thresholded grey conversion;
		// for other modes the colour mode comes first, so an unknown mode throws before anything
		// is replaced. Each filter that runs disposes the bitmap it was given.
		if (halftone.getMode() == 2) {
			nativeImage = applyColorMode(
					applyContrast(nativeImage, halftone.getContrast(), halftone.getLightness()), halftone.getMode());
		} else {
			nativeImage = applyContrast(applyColorMode(nativeImage, halftone.getMode()), halftone.getContrast(),
					halftone.getLightness());
		}
	}

	private static com.aspose.note.internal.font3.Bitmap applyColorMode(com.aspose.note.internal.font3.Bitmap source, int colorMode) {
		// Mode 2 adds a 0.5 threshold to the same grey matrix that mode 1 uses; mode 0 returns the
		// source itself, undisposed.
		switch (colorMode) {
		case 2: {
			com.aspose.note.internal.imaging.ImageAttributes attributes = new com.aspose.note.internal.imaging.ImageAttributes();
			attributes.setColorMatrix(buildGrayscaleMatrix());
			attributes.setThreshold(0.5f);
			return drawWithFilter(source, attributes);
		}

		case 1: {
			com.aspose.note.internal.imaging.ImageAttributes attributes = new com.aspose.note.internal.imaging.ImageAttributes();
			attributes.setColorMatrix(buildGrayscaleMatrix());
			return drawWithFilter(source, attributes);
		}

		case 0:
			return source;

		default:
			throw new com.aspose.note.system.exceptions.InvalidOperationException("Unknown color mode.");
		}
	}

	private static com.aspose.note.internal.font3.Bitmap applyContrast(com.aspose.note.internal.font3.Bitmap source, float contrast, float brightness) {
		// When both values are neutral, the source is returned unchanged and not disposed, so the
		// caller still owns it.
		if (com.aspose.note.internal.imaging.HalftoneSettings.isNeutralLightness(brightness)
				&& com.aspose.note.internal.imaging.HalftoneSettings.isNeutralContrast(contrast))
			return source;

		com.aspose.note.internal.imaging.ImageAttributes imageAttributes = new com.aspose.note.internal.imaging.ImageAttributes();
		imageAttributes.setColorMatrix(buildContrastMatrix(contrast, brightness));
		return drawWithFilter(source, imageAttributes);
	}

	private static com.aspose.note.internal.font3.Bitmap drawWithFilter(com.aspose.note.internal.font3.Bitmap source,
	                                                                    com.aspose.note.internal.imaging.ImageAttributes imageAttributes) {
		// The target takes the two-argument Bitmap constructor's pixel format and the source's
		// resolution. The source is disposed after a successful draw, so callers must keep only
		// the returned bitmap; if drawing throws, only the renderer is disposed.
		com.aspose.note.internal.font3.Bitmap target = new com.aspose.note.internal.font3.Bitmap(source.getWidth(), source.getHeight());
		target.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());
		com.aspose.note.internal.font3.Renderer renderer = com.aspose.note.internal.imaging.ImageUtils.createGraphics(target);
		try {

			renderer.drawImageWithAttributes(source, new Rectangle2(0, 0, source.getWidth(),
					source.getHeight()), 0, 0, source.getWidth(), source.getHeight(), 2, imageAttributes);
		} finally {
			if (renderer != null)
				renderer.dispose();
		}

		source.dispose();
		return target;
	}

	private static com.aspose.note.internal.imaging.ColorMatrix buildContrastMatrix(float contrast, float brightness) {
		// Contrast below 0.5 scales linearly, e.g. 0.25 gives 0.5, and above 0.99 it is pinned at
		// 500. In between, 1 + 1.1 tan((c - 0.5) pi) is used and capped at 500, e.g. 0.75 gives
		// 2.1 and 0.5 gives 1.
		float scale;
		if (contrast < 0.5f) {
			scale = contrast * 2f;
		} else if (contrast > 0.99f) {
			scale = 500;
		} else {
			float exp = 1 + 1.1f * (float) IntMath
					.tan((contrast - 0.5f) * Math.PI);
			scale = IntMath.min(exp, 500);
		}

		// The offset is (brightness - 1) times scale plus brightness, e.g. brightness 0.5 with
		// scale 2.1 gives -0.55, and brightness 1 gives 1 for any scale.
		float additive = (brightness - 1) * scale + brightness;

		// Scale sits on the three colour diagonals, alpha passes through with 1, and the fifth row
		// carries the offset for each colour channel.
		float[][] matrixData = new float[][]{new float[]{scale, 0, 0, 0, 0},
				new float[]{0, scale, 0, 0, 0},
				new float[]{0, 0, scale, 0, 0}, new float[]{0, 0, 0, 1, 0},
				new float[]{additive, additive, additive, 0, 1}};

		return new com.aspose.note.internal.imaging.ColorMatrix(matrixData);
	}

	private static com.aspose.note.internal.imaging.ColorMatrix buildGrayscaleMatrix() {
		// Each of the first three rows repeats one weight across the colour columns. Reading rows
		// as input channels, with the fifth row as the offset as in buildContrastMatrix, every
		// colour channel becomes 0.3R + 0.59G + 0.11B + 0.001, e.g. pure red gives 0.301, and
		// alpha also gains 0.001.
		float[][] matrixData = new float[][]{new float[]{0.3f, 0.3f, 0.3f, 0, 0},
				new float[]{0.59f, 0.59f, 0.59f, 0, 0},
				new float[]{0.11f, 0.11f, 0.11f, 0, 0},
				new float[]{0, 0, 0, 1, 0},
				new float[]{0.001f, 0.001f, 0.001f, 0.001f, 0.001f}};

		return new com.aspose.note.internal.imaging.ColorMatrix(matrixData);
	}

	private static com.aspose.note.internal.imaging.ColorMatrix buildAverageMatrix() {
		// Alpha and offset rows are identity; only the colour block is averaged.
		float[][] matrixData = new float[][]{new float[]{0.5f, 0.5f, 0.5f, 0, 0},
				new float[]{0.5f, 0.5f, 0.5f, 0, 0},
				new float[]{0.5f, 0.5f, 0.5f, 0, 0},
				new float[]{0, 0, 0, 1, 0},
				new float[]{0, 0, 0, 0, 1}};

		return new com.aspose.note.internal.imaging.ColorMatrix(matrixData);
	}

	// Maps an image format to the numeric code used by saveInFormat.
	private static int formatToCode(ImageFormat format) {
		// Any format not listed returns 0, which saveInFormat rejects and saveConverted writes as
		// PNG.
		if (format.equals(ImageFormat.getJpeg())) {
			return 4;
		} else if (format.equals(ImageFormat.getPng())) {
			return 5;
		} else if (format.equals(ImageFormat.getEmf())) {
			return 1;
		} else if (format.equals(ImageFormat.getWmf())) {
			return 2;
		} else if (format.equals(ImageFormat.getBmp())) {
			return 6;
		} else if (format.equals(ImageFormat.getGif())) {
			return 7;
		} else if (format.equals(ImageFormat.getTiff())) {
			return 8;
		}

		return 0;
	}

	public void replaceTransparentColor(com.aspose.note.internal.drawing.Color2 replacementColor) {
		// Returns early unless the pixel format can carry translucency and a full toPixelData pass
		// reports alpha; that pass locks and unlocks the bitmap on its own before the lock below.
		if (!com.aspose.note.internal.font3.ImageBase.hasTranslucency(getNativeImage().getPixelFormat())
				|| !toPixelData(false, false).hasAlpha()) {
			return;
		}

		byte replaceR = (byte) replacementColor.getR();
		byte replaceG = (byte) replacementColor.getG();
		byte replaceB = (byte) replacementColor.getB();

		LockedBitmapData data = null;
		try {
			// The lock uses the bitmap's own format code, unlike toPixelData, and only the RGB
			// class is rewritten; other classes leave the pixels as they are.
			data = nativeImage.lockBits(
					new Rectangle2(0, 0, nativeImage.getWidth(),
							nativeImage.getHeight()),
					3, nativeImage.getPixelFormat());

			if (classifyPixelFormat(nativeImage.getPixelFormat()) == 0) {
				int sourceIdx = 0;
				byte[] bytes = (byte[]) ArrayHandles.of(data.getScan0()).get();
				byte[] lineBuffer = new byte[data.getStride()];

				for (int y = 0; y < data.getHeight(); y++) {
					System.arraycopy(bytes, sourceIdx, lineBuffer, 0, lineBuffer.length);
					int lineIdx = 0;
					// Reads four bytes per pixel; where the fourth is 0, the first three get the
					// replacement's B, G and R, e.g. 10, 20, 30, 0 with white becomes 255, 255,
					// 255, 0, and alpha stays 0.
					for (int x = 0; x < data.getWidth(); x++) {
						byte b = lineBuffer[lineIdx++];
						byte g = lineBuffer[lineIdx++];
						byte r = lineBuffer[lineIdx++];
						byte a = lineBuffer[lineIdx++];
						if (a == 0) {
							if (r != replaceR) {
								lineBuffer[lineIdx - 2] = replaceR;
							}
							if (g != replaceG) {
								lineBuffer[lineIdx - 3] = replaceG;
							}
							if (b != replaceB) {
								lineBuffer[lineIdx - 4] = replaceB;
							}
						}
					}

					// The edited row is copied back into the locked byte array before the next row
					// is read.
					System.arraycopy(lineBuffer, 0, bytes, sourceIdx, lineBuffer.length);
					sourceIdx += data.getStride();
				}
			}
		} finally {
			if (data != null)
				nativeImage.unlockBits(data);
		}
	}

	private static void saveDebugBitmap(LockedBitmapData sourceData) {
		com.aspose.note.internal.io.StreamHandle stream = com.aspose.note.internal.io.FileSystem.create("../../OSHARED-35141-C#-test.bmp");

		byte[] dataBuffer = (byte[]) ArrayHandles.of(sourceData.getScan0()).get();
		com.aspose.note.internal.io.BinaryWriter writer = new com.aspose.note.internal.io.BinaryWriter(
				stream);

		// BITMAPFILEHEADER
		writer.writeByte((byte) 'B');
		writer.writeByte((byte) 'M');
		writer.writeInt(dataBuffer.length + 54);
		writer.writeShort((short) 0);
		writer.writeShort((short) 0);
		writer.writeInt(54);

		// BITMAPINFOHEADER
		writer.writeInt(40);
		writer.writeInt(sourceData.getWidth());
		writer.writeInt(sourceData.getHeight());
		writer.writeShort((short) 1);
		writer.writeShort((short) 32);
		writer.writeInt(0);
		writer.writeInt(sourceData.getWidth() * sourceData.getHeight() * 4);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeInt(0);

		// Pixel data.
		writer.writeBytes(dataBuffer);
		writer.close();
	}

	private static com.aspose.note.internal.font3.Bitmap copyNormalized(com.aspose.note.internal.font3.Bitmap source) {
		// Bitmaps outside the RGB class are copied through the Bitmap copy constructor; RGB-class
		// ones are copied row by row into a new bitmap of the same size and format code.
		if (classifyPixelFormat(source.getPixelFormat()) != 0) {
			return new com.aspose.note.internal.font3.Bitmap(source);
		}

		com.aspose.note.internal.font3.Bitmap normalized = new com.aspose.note.internal.font3.Bitmap(source.getWidth(), source.getHeight(),
				source.getPixelFormat());

		LockedBitmapData sourceData = null;
		LockedBitmapData normalizedData = null;
		try {
			sourceData = source.lockBits(new Rectangle2(0, 0,
							source.getWidth(), source.getHeight()),
					1, source.getPixelFormat());

			normalizedData = normalized.lockBits(
					new Rectangle2(0, 0, normalized.getWidth(),
							normalized.getHeight()),
					2, normalized.getPixelFormat());

			// Each row copies the full source stride to the same offset in the target, which
			// relies on both locks sharing that stride; each lock is released in finally only if
			// it was taken.
			byte[] lineBuffer = new byte[sourceData.getStride()];
			int sourceIdx = 0;
			int normalizedIdx = 0;

			int stride = sourceData.getStride();
			for (int y = 0; y < sourceData.getHeight(); y++) {
				System.arraycopy((byte[]) ArrayHandles.of(sourceData.getScan0()).get(), sourceIdx, lineBuffer, 0, stride);
				System.arraycopy(lineBuffer, 0, (byte[]) ArrayHandles.of(normalizedData.getScan0()).get(), normalizedIdx, stride);
				sourceIdx += stride;
				normalizedIdx += stride;
			}
		} finally {
			if (sourceData != null)
				source.unlockBits(sourceData);

			if (normalizedData != null)
				normalized.unlockBits(normalizedData);
		}

		return normalized;
	}

	private static final double METERS_PER_INCH = 0.0254;

	private static final int INDEXED_CLASS = 1;

	private static final int GRAYSCALE_CLASS = 2;

	private static final int FLAG_4 = 4;

	/**
	 * Pixel format code that triggers a copy in the byte-array constructor and in saveConverted,
	 * and a redraw in saveJpeg.
	 */
	private static final int CMYK_FORMAT = 8207;
}
