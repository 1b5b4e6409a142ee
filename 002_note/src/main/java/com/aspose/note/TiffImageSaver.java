/*
 * Renders every document page and writes all of them as one multi-page TIFF through an ImageIO
 * writer sequence. For each page, writeImage converts the bitmap when JPEG compression needs it
 * and builds TIFF tags with createTiffTags plus page number and subfile type. It then hands the
 * image to writePage, which sets compression from the options and merges the tags into the
 * writer's default metadata.
 */
package com.aspose.note;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.io.MemoryStream;
import com.twelvemonkeys.imageio.metadata.Entry;
import com.twelvemonkeys.imageio.metadata.tiff.Rational;
import com.twelvemonkeys.imageio.metadata.tiff.TIFFEntry;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageMetadata;
import com.aspose.note.internal.layout.ImageHelper;
import com.aspose.note.system.collections.Generic.List;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.MemoryCacheImageOutputStream;

class TiffImageSaver extends ImageSaveOperation {

	private final MemoryStream buffer;

	public TiffImageSaver(Document document, OutputStream stream, ImageSaveOptions options) {
		super(document, stream, options);

		this.buffer = new MemoryStream();

	}

	public TiffImageSaver(Document document, String fileName, ImageSaveOptions options)
			throws FileNotFoundException {
		super(document, fileName, options);

		this.buffer = new MemoryStream();
	}

	@Override
	public void writeImage() throws java.io.IOException {
		List<Bitmap> pages = this.renderAllPages();
		int numbPages = pages.size();

		int pageIndex = 0;

		// Takes the first registered TIFF writer; Iterator.next throws NoSuchElementException if
		// none is installed.
		ImageWriter tiffWriter = ImageIO.getImageWritersByFormatName("tiff").next();

		MemoryCacheImageOutputStream mcio = new MemoryCacheImageOutputStream(getOutputStream());

		try {
			tiffWriter.setOutput(mcio);
			tiffWriter.prepareWriteSequence(null);

			for (Bitmap page : pages) {
				BufferedImage writeIm = page.getBufferedImage();

				// For JPEG compression the image is copied to RGB in normal mode and to 8-bit gray
				// in every other mode.
				if (this.getOptions().getTiffCompression() == TiffCompression.Jpeg) {
					if (this.getOptions().getColorMode() == ColorMode.Normal) {
						writeIm = ImageHelper.copyWithType(writeIm, BufferedImage.TYPE_INT_RGB);
					} else
						writeIm = ImageHelper.copyWithType(writeIm, BufferedImage.TYPE_BYTE_GRAY);
				}

				try {
					ArrayList<Entry> tiffTags = createTiffTags(writeIm);
					// TIFF tag 297 (PageNumber) carries the zero-based page index, and tag 254
					// (NewSubfileType) value 2 marks a page of a multi-page file. Type 4 is LONG.
					tiffTags.add(new TIFFEntry(297, (short) 4, pageIndex));
					tiffTags.add(new TIFFEntry(254, (short) 4, 2));

					// All three mode branches call writePage, so the color mode shapes the output
					// only through the JPEG conversion above. A mode outside these cases writes no
					// image for the page, though the page is still disposed and the index still
					// advances.
					switch (this.getOptions().getColorMode()) {
					case ColorMode.Normal: {
						writeColor(writeIm, tiffTags, tiffWriter);
						break;
					}
					case ColorMode.GrayScale: {
						writeGrayscale(writeIm, tiffTags, tiffWriter);
						break;
					}
					case ColorMode.BlackAndWhite: {
						writeBitonal(writeIm, tiffTags, tiffWriter);
						break;
					}
					}
				} finally {
					// The finally block disposes each bitmap even when writing it throws.
					if (page != null) {
						page.dispose();
					}
				}

				pageIndex++;
			}

			tiffWriter.endWriteSequence();
		} finally {
			mcio.close();
			tiffWriter.dispose();
		}

		this.buffer.seek(0L, 0);
		this.getOutputStream().write(this.buffer.getBuffer(), 0, (int) this.buffer.getLength());
	}

	private ArrayList<Entry> createTiffTags(BufferedImage image) {
		ArrayList<Entry> tiffTags = new ArrayList<Entry>();
		tiffTags.add(new TIFFEntry(256, (short) 4, image.getWidth()));
		tiffTags.add(new TIFFEntry(257, (short) 4, image.getHeight()));

		// Resolution is stored as a rational over 2 << 16 = 131072. For example, 96 dpi gives
		// 12582913 / 131072, slightly above 96 because of the added 1. Tag 296 value 2 sets the
		// unit to inches.
		long lNum = 2 << 16;
		Rational resolution = new Rational((long) (this.getOptions().getResolution() * lNum + 1), lNum);
		tiffTags.add(new TIFFEntry(296, (short) 3, 2));
		tiffTags.add(new TIFFEntry(282, (short) 5, resolution));
		tiffTags.add(new TIFFEntry(283, (short) 5, resolution));

		// Rows per strip equals the image height, which puts each page in a single strip.
		// Orientation 1 on tag 274 is top-left.
		tiffTags.add(new TIFFEntry(278, (short) 4, image.getHeight()));
		tiffTags.add(new TIFFEntry(284, (short) 3, 2));
		tiffTags.add(new TIFFEntry(274, (short) 3, 1));

		return tiffTags;
	}

	private void writeColor(BufferedImage image, ArrayList<Entry> tiffTags, ImageWriter tiffWriter)
			throws java.io.IOException {
		writePage(image, tiffTags, tiffWriter);
	}

	private void writeGrayscale(BufferedImage image, ArrayList<Entry> tiffTags, ImageWriter tiffWriter)
			throws java.io.IOException {
		writePage(image, tiffTags, tiffWriter);
	}

	private void writeBitonal(BufferedImage image, ArrayList<Entry> tiffTags, ImageWriter tiffWriter)
			throws java.io.IOException {
		writePage(image, tiffTags, tiffWriter);
	}

	private void writePage(BufferedImage image, ArrayList<Entry> tiffTags, ImageWriter tiffWriter)
			throws java.io.IOException {

		ImageWriteParam writeParam = tiffWriter.getDefaultWriteParam();

		writeParam.setDestinationType(ImageTypeSpecifier.createFromBufferedImageType(image.getType()));

		// Compression is enabled only for a setting other than None. JPEG quality maps 0-100 to
		// 0.0-1.0, so 90 gives 0.9.
		if (getOptions().getTiffCompression() != TiffCompression.None) {
			writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			writeParam.setCompressionType(compressionName(getOptions().getTiffCompression()));

			if (getOptions().getTiffCompression() == TiffCompression.Jpeg) {
				writeParam.setCompressionQuality(this.getOptions().getQuality() / 100.0F);
			}

		} else {
			writeParam.setCompressionMode(ImageWriteParam.MODE_DISABLED);
		}

		// The writer's default metadata for this image is merged with the tag list in the writer's
		// native format, so the tags above are added to it.
		IIOMetadata metaData = tiffWriter.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image),
				writeParam);
		metaData.mergeTree(metaData.getNativeMetadataFormatName(),
				new TIFFImageMetadata(tiffTags).getAsTree(metaData.getNativeMetadataFormatName()));

		tiffWriter.writeToSequence(new IIOImage(image, null, metaData), writeParam);
	}

	/**
	 * Maps the option to an ImageIO compression type name; any value not listed throws
	 * IllegalArgumentException.
	 */
	private static String compressionName(int compressionCCITT) {
		switch (compressionCCITT) {
		case TiffCompression.None: {
			return "None";
		}
		case TiffCompression.Rle: {
			return "CCITT RLE";
		}
		case TiffCompression.Ccitt3: {
			return "CCITT T.4";
		}
		case TiffCompression.Ccitt4: {
			return "CCITT T.6";
		}
		case TiffCompression.Lzw: {
			return "LZW";
		}
		case TiffCompression.PackBits: {
			return "PackBits";
		}
		case TiffCompression.Jpeg: {
			return "JPEG";
		}
		default: {
			throw new IllegalArgumentException("Unknown compression");
		}
		}
	}
}
