package com.aspose.note.internal.gif;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.internal.imageproc.DefaultPalettes;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.PixelArray;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.Validatable;
import com.aspose.note.internal.imageproc.RasterSurface;
import com.aspose.note.internal.gif.blocks.GraphicsControlBlock;
import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.gif.blocks.PlainTextBlock;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.effects.PixelOps;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.imagingexceptions.ImagingException;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

/**
 * Represents GIF image. Pixel operations use the active frame, which is the first frame by default. The active frame
 * can be set explicitly using {@link #setActiveFrame(ImageBlock)}.
 */
public final class GifImage extends ImageOptions
{
	/**
	 * Header of the image.
	 */
	private final LogicalScreenDescriptor header;

	/**
	 * Internal collection of blocks.
	 */
	private final List<GifBlock> blocks = new List<GifBlock>();

	/**
	 * Currently active frame.
	 */
	private ImageBlock activeFrame;

	/**
	 * Controls writing trailer with 0x3B code.
	 */
	private boolean writeTrailer;

	/**
	 * Initializes a new instance of {@link GifImage}
	 *
	 * @param firstFrame First frame to decode.
	 * @param globalPalette Global color palette for image.
	 */
	public GifImage(ImageBlock firstFrame, ColorPalette globalPalette)
	{
		// Defaults: the table is not sorted, color resolution, background index and pixel aspect
		// ratio are all 0, and the trailer is written.
		this(firstFrame, globalPalette, false, (byte)0, (byte)0, (byte)0, true);
	}

	/**
	 * Initializes a new instance of {@link GifImage}
	 *
	 * @param firstFrame First frame to decode.
	 */
	public GifImage(ImageBlock firstFrame)
	{
		this(firstFrame, null);
	}

	/**
	 * Initializes a new instance of {@link GifImage}
	 *
	 * @param firstFrame First frame to decode.
	 * @param globalPalette Global color palette for image.
	 * @param globalPaletteIsSorted True if the global color table is sorted.
	 * @param colorResolution Number of bits per primary color available to the original image, minus 1.
	 * @param backgroundColorIndex Stores the index of the background color. If the Global Color Table Flag is set to (zero),
	 * 				this field should be zero and should be ignored.
	 * @param pixelAspectRatio Factor used to compute an approximation of the aspect ratio of the pixel in the original image.
	 * @param writeTrailer Value indicates that trailer will be added.
	 */
	public GifImage(ImageBlock firstFrame, ColorPalette globalPalette, boolean globalPaletteIsSorted, byte colorResolution, byte backgroundColorIndex, byte pixelAspectRatio, boolean writeTrailer)
	{
		if (firstFrame == null)
		{
			throw new ArgumentNullException("firstFrame");
		}
		// A frame can belong to only one image. Ownership is taken further down by setting the
		// frame's parent surface to this instance.
		if (firstFrame.getParentSurface() != null)
		{
			throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
		}

		final ColorPalette framePalete = firstFrame.getPixelBuffer();
		final byte descriptorByte;
		int size = 0;
		// There are three cases. A supplied palette becomes the global table and its sorted flag
		// and color resolution are stored. If there is none but the frame has its own palette, no
		// global table is declared. If neither exists, the default palette is used so the frame
		// still has colors.
		if (globalPalette != null)
		{
			descriptorByte = LogicalScreenDescriptor.packDescriptor(globalPalette.getSize(), true, globalPaletteIsSorted, colorResolution);
			size = globalPalette.getSize();
		}
		else if (framePalete != null)
		{
			descriptorByte = LogicalScreenDescriptor.packDescriptor(0, false, false, (byte) 0);
		}
		else
		{
			globalPalette = DefaultPalettes.getDefault();
			descriptorByte = LogicalScreenDescriptor.packDescriptor(globalPalette.getSize(), true, false, (byte) 0);
			size = globalPalette.getSize();
		}
		// The logical screen size always starts as the first frame's width and height.
		LogicalScreenDescriptor descriptor = new LogicalScreenDescriptor(Casts.toUShort(Integer.valueOf(firstFrame.getWidth()), Casts.INT32), Casts.toUShort(Integer.valueOf(firstFrame.getHeight()), Casts.INT32), descriptorByte, backgroundColorIndex, pixelAspectRatio);
		// The packed descriptor byte can only express power-of-two table sizes, so a palette whose
		// entry count the header does not report back unchanged is rejected. The size > 0 guard
		// skips the check when no global table is written.
		if (descriptor.getGlobalColorTableSize() != size && size > 0)
		{
			throw new ReadException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}

		this.header = descriptor;
		this.blocks.addItem(firstFrame);
		firstFrame.setParentSurface((RasterSurface) this);
		this.activeFrame = firstFrame;
		this.writeTrailer = writeTrailer;
		// In the frame-palette case globalPalette is still null here, so no global color table is
		// written on save.
		setPixelBuffer(globalPalette);
		setPixelSource(new FrameSource(this));
	}

	/**
	 * Initializes a new instance of {@link GifImage}
	 * @param header Header structure.
	 * @param initialBlocks Array of blocks.
	 * @param globalPalette Global color palette for image.
	 * @param writeTrailer Value indicates that trailer will be added.
	 * @param activeFrame Active frame reference.
	 */
	public GifImage(LogicalScreenDescriptor header, GifBlock[] initialBlocks, ColorPalette globalPalette, boolean writeTrailer, ImageBlock activeFrame)
	{
		// Every block that is a RasterSurface is reparented to this image. The active frame is
		// taken as given and is not checked against the block list.
		super(globalPalette);
		this.header = header;
		for (int i = 0; i < initialBlocks.length; i++)
		{
			RasterSurface surface = Casts.castTo(initialBlocks[i], RasterSurface.class);
			if (surface != null)
			{
				surface.setParentSurface(this);
			}
		}

		this.blocks.addRange(ArrayConverter.toList(initialBlocks));
		this.writeTrailer = writeTrailer;
		this.activeFrame = activeFrame;

		setPixelSource(new FrameSource(this));
	}

	/**
	 * Gets or sets the write trailer.
	 * Write trailer of GIF image - terminator with 0x3B code.
	 *
	 * @return The write trailer.
	 */
	public boolean getWriteTrailer()
	{
		return this.writeTrailer;
	}

	public void setWriteTrailer(boolean value)
	{
		this.writeTrailer = value;
	}

	/**
	 * Gets the sorted color table flag of the header.
	 *
	 * @return the flag value.
	 */
	public boolean hasGlobalPalette()
	{
		return this.header.isColorTableSorted();
	}

	/**
	 * Sets the sorted color table flag of the header.
	 *
	 * @param value the flag value.
	 */
	public void setGlobalPalette(boolean value)
	{
		this.header.setColorTableSorted(value);
	}

	/**
	 * Gets the color resolution value of the header.
	 *
	 * @return the stored byte.
	 */
	public byte getPixelAspect()
	{
		return this.header.getColorResolution();
	}

	public void setPixelAspect(byte value)
	{
		this.header.setColorResolution(value);
	}

	/**
	 * Gets the width of the image as stored in the header.
	 *
	 * @return Width in pixels
	 */
	@Override
	public int getWidth()
	{
		return Casts.toInt(this.header.getWidth(), Casts.UINT16);
	}

	/**
	 * Gets the height of the image as stored in the header.
	 *
	 * @return Height in pixels.
	 */
	@Override
	public int getHeight()
	{
		return Casts.toInt(this.header.getHeight(), Casts.UINT16);
	}

	/**
	 * Gets the number of bits per pixel of the active frame.
	 *
	 * @return the bit count, or 0 if there is no active frame.
	 */
	@Override
	public int getBitsPerPixel()
	{
		int result = 0;
		if (this.activeFrame != null)
		{
			result = this.activeFrame.getCodeSize();
		}

		return result;
	}

	/**
	 * All blocks contained in the GIF image.
	 *
	 * @return The blocks.
	 */
	public GifBlock[] getBlocks()
	{
		return this.blocks.toArray(new GifBlock[0]);
	}

	/**
	 * Gets or sets the currently active frame.
	 *
	 * @return The active frame, or null if none is set.
	 */
	public ImageBlock getActiveFrame()
	{
		return this.activeFrame;
	}

	public void setActiveFrame(ImageBlock value)
	{
		// The frame must already belong to this image.
		if (value != null && (value.getParentSurface() == null || value.getParentSurface() != this))
		{
			throw new ReadException("The frame does not belong to the current GIF image.");
		}

		this.activeFrame = value;
	}

	/**
	 * Gets or sets the color of the background.
	 *
	 * @return ARGB color value.
	 */
	@Override
	public int getBackgroundColor()
	{
		int result = 0;
		// An index outside the palette, or a missing palette, yields 0 instead of throwing.
		if (getPixelBuffer() != null && Casts.toInt(this.header.getBackgroundColorIndex(), Casts.BYTE) < getPixelBuffer().getSize())
		{
			result = getPixelBuffer().getColor(Casts.toInt(Byte.valueOf(this.header.getBackgroundColorIndex()), Casts.BYTE));
		}

		return result;
	}

	/**
	 * Sets the background color index to the palette index of the given color.
	 *
	 * @param value ARGB color value.
	 */
	@Override
	public void setOpacity(int value)
	{
		if (getPixelBuffer() != null)
		{
			this.header.setBackgroundColorIndex(Casts.toByte(Integer.valueOf(getPixelBuffer().indexOf(value)), Casts.INT32));
		}
	}

	/**
	 * Stores the index of the background color. If the Global Color Table Flag is set to (zero), this field should be
	 * zero and should be ignored.
	 *
	 * @return the background color index.
	 */
	public byte getBackgroundIndex()
	{
		return this.header.getBackgroundColorIndex();
	}

	public void setBackgroundIndex(byte value)
	{
		this.header.setBackgroundColorIndex(value);
	}

	/**
	 * Gets the pixel aspect ratio value of the header.
	 *
	 * @return the stored byte.
	 */
	public byte getColorResolution()
	{
		return this.header.getPixelAspectRatio();
	}

	public void setColorResolution(byte value)
	{
		this.header.setPixelAspectRatio(value);
	}

	/**
	 * Determines whether this instance is valid as GIF image.
	 *
	 * @return true if valid; otherwise, false.
	 */
	@Override
	public final boolean isValid()
	{
		// Blocks that are not Validatable are ignored, and the first invalid block ends the scan.
		// An image with no blocks is valid.
		GifBlock[] blocks = this.getBlocks();
		boolean result = true;
		for (int i = 0; i < blocks.length; i++)
		{
			if (Casts.isInstance(blocks[i], Validatable.class))
			{
				result = Casts.<Validatable>castTo(blocks[i], Validatable.class).isValid();
				if (!result)
				{
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the interlaced status of the active frame.
	 *
	 * @return true if this instance is interlaced; otherwise, false.
	 */
	@Override
	public boolean hasTransparency()
	{
		return this.activeFrame.hasTransparency();
	}

	@Override
	public void setHasTransparency(boolean value)
	{
		this.activeFrame.setHasTransparency(value);
	}

	/**
	 * Gets the delay of the active frame.
	 *
	 * @return the delay value.
	 */
	@Override
	public int getTransparentColor()
	{
		return this.activeFrame.getTransparentColor();
	}

	/**
	 * Indicates whether the given image supports an alpha channel.
	 *
	 * @return true if the background color is not zero; false, otherwise.
	 */
	@Override
	public boolean supportsAlpha()
	{
		// A background color of 0 is also returned when there is no palette or the index is out of
		// range.
		return this.getBackgroundColor() != 0;
	}

	/**
	 * Flushes every block that supports it.
	 */
	@Override
	public final void flush()
	{
		GifBlock[] blocks = this.getBlocks();
		for (int i = 0; i < blocks.length; i++)
		{
			if (Casts.isInstance(blocks[i], Validatable.class))
			{
				Casts.<Validatable>castTo(blocks[i], Validatable.class).flush();
			}
		}
	}

	/**
	 * Sets delay for all frames.
	 *
	 * @param delay The delay.
	 */
	public void setAllFrameDelays(int delay)
	{
		ensureEditable();
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				GifBlock block = gifBlock.next();
				if (Casts.isInstance(block, ImageBlock.class))
				{
					Casts.<ImageBlock>castTo(block, ImageBlock.class).setDelay(delay);
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally when it is disposable, so an exception thrown
			// while looping does not leave it open. The same pattern appears in every block loop
			// below.
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
		// The header size is re-synced to the active frame. With no active frame this dereferences
		// null.
		this.header.setWidth(Casts.toUShort(Integer.valueOf(this.activeFrame.getWidth()), Casts.INT32));
		this.header.setHeight(Casts.toUShort(Integer.valueOf(this.activeFrame.getHeight()), Casts.INT32));
	}

	/**
	 * Removes unused extensions.
	 */
	public void removeUnusedExtensions()
	{
		// Keeps only the first graphics control block before each image or plain-text block. For
		// example, [control0, control1, control2, image] loses control1 and control2. Other block
		// kinds between them are skipped over and kept. Control blocks with no rendering block
		// after them are all kept.
		ensureEditable();
		List<Integer> grIndices = new List<Integer>();
		for (int i = 0; i < this.blocks.size(); i++)
		{
			if (Casts.isInstance(this.blocks.get_Item(i), GraphicsControlBlock.class))
			{
				List<Integer> stack = new List<Integer>();
				int j;
				for (j = i + 1; j < this.blocks.size(); j++)
				{
					GifBlock gifBlock = this.blocks.get_Item(j);
					if (Casts.isInstance(gifBlock, GraphicsControlBlock.class))
					{
						stack.addItem(j);
					}
					else if (Casts.isInstance(gifBlock, ImageBlock.class) || Casts.isInstance(gifBlock, PlainTextBlock.class))
					{
						grIndices.addRange(stack);
						// Resume after the rendering block. The outer loop's i++ then moves to the
						// next block.
						i = j;
						break;
					}
				}

				// No rendering block follows, so no later control block can be removed either.
				if (j == this.blocks.size())
				{
					break;
				}
			}
		}

		// Indices were collected in ascending order. Removing from the back keeps the remaining
		// indices valid.
		for (int i = grIndices.size() - 1; i >= 0; --i)
		{
			int index = (int) grIndices.get_Item(i);
			RasterSurface surface = Casts.castTo(this.blocks.get_Item(index), RasterSurface.class);
			if (surface != null)
			{
				// Detach the removed block so it can be added to another image.
				surface.setParentSurface((RasterSurface) null);
			}

			this.blocks.removeAt(index);
		}
	}

	/**
	 * Clears the blocks.
	 */
	public void clearBlocks()
	{
		ensureEditable();
		this.blocks.clear();
		// The active frame is cleared because the list no longer holds it.
		this.activeFrame = null;
	}

	/**
	 * Inserts the block.
	 *
	 * @param index The index.
	 * @param block The block.
	 */
	public void insertBlock(int index, GifBlock block)
	{
		ensureEditable();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}
		RasterSurface surface = Casts.castTo(block, RasterSurface.class);
		// Re-adding a block already owned by this image is allowed. Only a foreign owner is
		// rejected, and blocks that are not surfaces skip the ownership check.
		if (surface != null && surface.getParentSurface() != null && surface.getParentSurface() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
		}

		this.blocks.insertItem(index, block);
		if (surface != null)
		{
			surface.setParentSurface(this);
		}
	}

	/**
	 * Adds the block.
	 *
	 * @param block The block.
	 */
	public void addBlock(GifBlock block)
	{
		ensureEditable();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}
		RasterSurface surface = Casts.castTo(block, RasterSurface.class);
		if (surface != null && surface.getParentSurface() != null && surface.getParentSurface() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
		}

		this.blocks.addItem(block);
		if (surface != null)
		{
			surface.setParentSurface(this);
		}
	}

	/**
	 * Removes the block.
	 *
	 * @param block The block.
	 */
	public void removeBlock(GifBlock block)
	{
		ensureEditable();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}
		RasterSurface surface = Casts.castTo(block, RasterSurface.class);
		// Only surface blocks are checked for ownership. Other block kinds are removed without a
		// check.
		if (surface != null && surface.getParentSurface() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
		}

		this.blocks.removeItem(block);
		if (surface != null)
		{
			surface.setParentSurface((RasterSurface) null);
		}
		// The active frame must not point at a block that is no longer in the list.
		if (this.activeFrame == block)
		{
			this.activeFrame = null;
		}
	}

	/**
	 * Fills the row.
	 *
	 * @param rowIndex Index of the row.
	 */
	@Override
	public void fillRow(int rowIndex)
	{
		ensureEditable();
		this.activeFrame.setDelay(rowIndex);
		this.header.setWidth(Casts.toUShort(Integer.valueOf(this.activeFrame.getWidth()), Casts.INT32));
		this.header.setHeight(Casts.toUShort(Integer.valueOf(this.activeFrame.getHeight()), Casts.INT32));
	}

	/**
	 * Resizes the image to a specified width and height.
	 *
	 * @param newWidth The new image width.
	 * @param newHeight The new image height.
	 * @param resizeType Type of the resize.
	 */
	@Override
	public void resize(int newWidth, int newHeight, int resizeType)
	{
		ensureEditable();
		// Both sizes must be at least 1. Every image block is resized to exactly the new canvas
		// size.
		if (newWidth <= 0)
		{
			throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
		}
		if (newHeight <= 0)
		{
			throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
		}
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					currentFrame.resize(newWidth, newHeight, resizeType);
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
		this.header.setWidth(Casts.toUShort(Integer.valueOf(newWidth), Casts.INT32));
		this.header.setHeight(Casts.toUShort(Integer.valueOf(newHeight), Casts.INT32));
	}

	/**
	 * Scales every frame by the ratio between the new size and the current image size.
	 *
	 * @param newWidth The new width.
	 * @param newHeight The new height.
	 * @param interpolationMode The interpolation mode.
	 */
	public void scale(int newWidth, int newHeight, int interpolationMode)
	{
		ensureEditable();
		// Each frame keeps its proportion of the canvas. With a 200x100 image scaled to 100x100,
		// the ratios are 0.5 and 1.0, so a 51x40 frame becomes about 26x40. The 0.5 is added
		// before conversion to round to nearest rather than down.
		double width1 = Casts.toDouble(newWidth, Casts.INT32) / this.getWidth();
		double height1 = Casts.toDouble(newHeight, Casts.INT32) / this.getHeight();
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					currentFrame.resize(Casts.toInt(Double.valueOf(width1 * currentFrame.getWidth() + 0.5), Casts.DOUBLE), Casts.toInt(Double.valueOf(height1 * currentFrame.getHeight() + 0.5), Casts.DOUBLE), interpolationMode);
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}

		// The header takes the requested size even if the rounded frame sizes differ from it.
		this.header.setWidth(Casts.toUShort(Integer.valueOf(newWidth), Casts.INT32));
		this.header.setHeight(Casts.toUShort(Integer.valueOf(newHeight), Casts.INT32));
	}

	/**
	 * Crops all frames to the specified rectangle.
	 *
	 * @param rectangle Rectangle to crop.
	 */
	@Override
	public void crop(Rectangle2 rectangle)
	{
		ensureEditable();
		// An empty rectangle, or one with a negative origin or size, is rejected before the bounds
		// test.
		if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0)
		{
			throw new ArgumentException("Rectangle incorrect.", "rectangle");
		}
		if (!this.getBounds().contains(rectangle.copy()))
		{
			throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
		}
		int frameIndex = 0;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						currentFrame.crop(rectangle.copy());
						// frameIndex is counted only after a successful crop, so the message
						// carries the zero-based position of the failing frame among image blocks.
						frameIndex++;
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't crop image. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
		// The canvas becomes the rectangle's size. The origin is not stored.
		this.header.setWidth(Casts.toUShort(Integer.valueOf(rectangle.getWidth()), Casts.INT32));
		this.header.setHeight(Casts.toUShort(Integer.valueOf(rectangle.getHeight()), Casts.INT32));
	}

	/**
	 * Transforms colors to the shades of grey.
	 */
	@Override
	public void toGrayscale()
	{
		ensureEditable();
		int frameIndex = 0;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						final int[] pixels;
						// These filters work on palette entries, not on pixel indices. A frame
						// without a local palette edits the image's global palette instead.
						if (currentFrame.getPixelBuffer() != null)
						{
							pixels = currentFrame.getPixelBuffer().getPixels();
						}
						else
						{
							pixels = this.getPixelBuffer().getPixels();
						}
						for (int i = 0; i < pixels.length; i++)
						{
							int pixel = pixels[i];

							// calculate corresponding grey pixel
							final byte gray = Casts.toByte(Double.valueOf((((pixel >> 16) & 0xFF) * 0.2126) + (((pixel >> 8) & 0xFF) * 0.7152) + ((pixel & 0xFF) * 0.0722)), Casts.DOUBLE);
							// The mask keeps the alpha byte and replaces R, G and B with the gray
							// value.
							pixels[i] = (pixel & ~0x00ffffff) | (Casts.toInt(gray, Casts.BYTE) << 16) | (Casts.toInt(gray, Casts.BYTE) << 8) | Casts.toInt(gray, Casts.BYTE);
						}

						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(new PixelArray(pixels));
						}
						else
						{
							this.setPixelBuffer(new PixelArray(pixels));
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Applies binary threshold to the image
	 *
	 * @param level Binarization level
	 */
	@Override
	public void threshold(byte level)
	{
		ensureEditable();
		int frameIndex = 0;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						final int[] pixels;
						if (currentFrame.getPixelBuffer() != null)
						{
							pixels = currentFrame.getPixelBuffer().getPixels();
						}
						else
						{
							pixels = this.getPixelBuffer().getPixels();
						}
						for (int i = 0; i < pixels.length; i++)
						{
							int pixel = pixels[i];

							// calculate corresponding grey pixel
							final byte gray = Casts.toByte(Double.valueOf((((pixel >> 16) & 0xFF) * 0.2126) + (((pixel >> 8) & 0xFF) * 0.7152) + ((pixel & 0xFF) * 0.0722)), Casts.DOUBLE);
							// Gray above the level becomes 255 (byte -1); anything else becomes 0.
							// With level 127, gray 128 turns white and gray 127 turns black.
							final byte res = (byte) ((Casts.toInt(gray, Casts.BYTE) > Casts.toInt(level, Casts.BYTE)) ? -1 : 0);
							pixels[i] = (pixel & ~0x00ffffff) | (Casts.toInt(res, Casts.BYTE) << 16) | (Casts.toInt(res, Casts.BYTE) << 8) | Casts.toInt(res, Casts.BYTE);
						}

						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(new PixelArray(pixels));
						}
						else
						{
							this.setPixelBuffer(new PixelArray(pixels));
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Applies binary threshold to the image, keeping the alpha channel.
	 */
	@Override
	public void thresholdPreserveAlpha()
	{
		ensureEditable();
		int frameIndex = 0;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						final int[] pixels;
						if (currentFrame.getPixelBuffer() != null)
						{
							pixels = currentFrame.getPixelBuffer().getPixels();
						}
						else
						{
							pixels = this.getPixelBuffer().getPixels();
						}
						// The level is computed from each palette's own entries rather than passed
						// in by the caller.
						byte level = PixelOps.computeThreshold(pixels);
						for (int i = 0; i < pixels.length; i++)
						{
							int pixel = pixels[i];
							final int alpha = (pixel >> 24) & 0xFF;

							// calculate corresponding grey pixel
							final byte gray = Casts.toByte(Double.valueOf((((pixel >> 16) & 0xFF) * 0.2126) + (((pixel >> 8) & 0xFF) * 0.7152) + ((pixel & 0xFF) * 0.0722)), Casts.DOUBLE);
							final byte res = (byte) ((Casts.toInt(gray, Casts.BYTE) > Casts.toInt(level, Casts.BYTE)) ? -1 : 0);
							// Alpha is taken from the original pixel and reattached unchanged.
							pixels[i] = ((alpha & 0xFF) << 24) | (Casts.toInt(res, Casts.BYTE) << 16) | (Casts.toInt(res, Casts.BYTE) << 8) | Casts.toInt(res, Casts.BYTE);
						}

						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(new PixelArray(pixels));
						}
						else
						{
							this.setPixelBuffer(new PixelArray(pixels));
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Changes brightness of the image by specified value.
	 *
	 * @param value Integer value to be added to every pixel. Can be both positive and negative.
	 */
	@Override
	public void adjustBrightness(int value)
	{
		ensureEditable();
		int frameIndex = 0;
		// A shared global palette must be replaced at most once. Otherwise every frame that uses
		// it would apply the brightness change again.
		boolean paletteFrameChanched = false;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						final int[] pixels;
						if (currentFrame.getPixelBuffer() != null)
						{
							pixels = currentFrame.getPixelBuffer().getPixels();
						}
						else
						{
							pixels = this.getPixelBuffer().getPixels();
						}
						PixelOps.adjustBrightness(pixels, value);

						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(new PixelArray(pixels));
						}
						else if (!paletteFrameChanched)
						{
							this.setPixelBuffer(new PixelArray(pixels));
							paletteFrameChanched = true;
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't change brightness. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Changes contrast of the image by specified factor.
	 *
	 * @param value Factor.
	 */
	@Override
	public void adjustContrast(float value)
	{
		ensureEditable();
		int frameIndex = 0;
		boolean paletteFrameChanched = false;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						// Pixels are read for the whole canvas rectangle, regardless of the
						// frame's own size.
						final Rectangle2 rect = new Rectangle2(0, 0, this.getWidth(), this.getHeight());

						// ARGB array
						int[] argbArray = currentFrame.getPixels(rect.copy());
						final ColorPalette pixelBuffer = currentFrame.getPixelBuffer() != null ? currentFrame.getPixelBuffer() : this.getPixelBuffer();

						// Color palette
						int[] colorPaletteArray = pixelBuffer.getPixels();

						// adjust contrast of palette
						PixelOps.adjustContrast(colorPaletteArray, value);

						final ColorPalette newPalette = new PixelArray(colorPaletteArray);

						// Change pixel array in current image or frame according new palette and write it back
						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(newPalette);
							// Each pixel keeps its palette index but takes the adjusted color at
							// that index from the new palette.
							argbArray = this.remapPixels(pixelBuffer, newPalette, argbArray);
							currentFrame.savePixels(rect.copy(), argbArray);
						}
						else if (!paletteFrameChanched)
						{
							this.setPixelBuffer(newPalette);
							argbArray = this.remapPixels(pixelBuffer, newPalette, argbArray);
							currentFrame.savePixels(rect.copy(), argbArray);
							// Set after the first frame that uses the global palette. Later frames
							// that share it leave it and their pixels untouched.
							paletteFrameChanched = true;
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't change contrast. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Adjusts gamma component of the image.
	 *
	 * @param redValue Red component gamma value.
	 * @param greenValue Green component gamma value.
	 * @param blueValue The Blue component gamma value.
	 */
	@Override
	public void adjustGamma(float redValue, float greenValue, float blueValue)
	{
		ensureEditable();
		int frameIndex = 0;
		boolean paletteFrameChanched = false;
		Iterator<GifBlock> gifBlock = this.blocks.iterator();
		try
		{
			while (gifBlock.hasNext())
			{
				ImageBlock currentFrame = Casts.castTo(gifBlock.next(), ImageBlock.class);
				if (currentFrame != null)
				{
					try
					{
						// This follows the same read, adjust palette, remap and save sequence as
						// adjustContrast.
						final Rectangle2 rect = new Rectangle2(0, 0, this.getWidth(), this.getHeight());

						// ARGB array
						int[] argbArray = currentFrame.getPixels(rect.copy());
						final ColorPalette pixelBuffer = currentFrame.getPixelBuffer() != null ? currentFrame.getPixelBuffer() : this.getPixelBuffer();

						// Color palette
						int[] colorPaletteArray = pixelBuffer.getPixels();

						// adjust gamma of palette
						PixelOps.adjustGamma(colorPaletteArray, redValue, greenValue, blueValue);

						final ColorPalette newPalette = new PixelArray(colorPaletteArray);

						// Change pixel array in current image or frame according new palette and write it back
						if (currentFrame.getPixelBuffer() != null)
						{
							currentFrame.setPixelBuffer(newPalette);
							argbArray = this.remapPixels(pixelBuffer, newPalette, argbArray);
							currentFrame.savePixels(rect.copy(), argbArray);
						}
						else if (!paletteFrameChanched)
						{
							this.setPixelBuffer(newPalette);
							argbArray = this.remapPixels(pixelBuffer, newPalette, argbArray);
							currentFrame.savePixels(rect.copy(), argbArray);
							paletteFrameChanched = true;
						}
					}
					catch (RuntimeException ex)
					{
						throw new ImagingException(StringHelper.concat(new String[]{"Can't change gamma. Frame index: ", IntegerParser.format(frameIndex)}), ex);
					}
					frameIndex++;
				}
			}
		}
		finally
		{
			if (Casts.isInstance(gifBlock, DeepCloneable.class))
			{
				((DeepCloneable) gifBlock).dispose();
			}
		}
	}

	/**
	 * Adjusts gamma.
	 *
	 * @param value The value.
	 */
	@Override
	public void adjustGammaUniform(float value)
	{
		this.adjustGamma(value, value, value);
	}

	/**
	 * Writes the image to target stream.
	 *
	 * @param stream Target stream.
	 */
	@Override
	protected void writeTo(ByteStream stream)
	{
		ensureEditable();
		StreamContainer writer = new StreamContainer(stream);
		try
		{
			// Write order: logical screen descriptor, then the global color table only when a
			// palette exists, then blocks in list order, then the optional 0x3B trailer.
			this.header.write(writer);
			if (this.getPixelBuffer() != null)
			{
				GifIo.writePalette(writer, this.getPixelBuffer());
			}
			Iterator<GifBlock> gifBlock = this.blocks.iterator();
			try
			{
				while (gifBlock.hasNext())
				{
					gifBlock.next().writeTo(writer);
				}
			}
			finally
			{
				if (Casts.isInstance(gifBlock, DeepCloneable.class))
				{
					((DeepCloneable) gifBlock).dispose();
				}
			}
			if (this.writeTrailer)
			{
				writer.writeByte((byte)0x3B);
			}

			// Truncates the stream at the write position, so bytes left over from earlier, longer
			// content are dropped.
			writer.setLength(writer.getPosition());
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	/**
	 * Saves pixel data to the currently active frame.
	 *
	 * @param rectangle Rectangle coorinates.
	 * @param pixels ARGB pixels array to save.
	 */
	@Override
	protected void savePixelsInternal(Rectangle2 rectangle, int[] pixels)
	{
		// Without an active frame there is no target, so this throws instead of silently
		// discarding the pixels.
		if (this.activeFrame == null)
			throw new ReadException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");

		// Active frame is an ImageBlock object; this way, pixels are being saved to image block
		this.activeFrame.savePixels(rectangle.copy(), pixels);
	}

	/**
	 * Checks the new palette size before the palette changes.
	 *
	 * @param oldPalette Previous buffer value.
	 * @param newPalette New buffer value.
	 */
	@Override
	protected void validatePalette(ColorPalette oldPalette, ColorPalette newPalette)
	{
		// Null is allowed and removes the global table. Otherwise only 2, 4, 8, 16, 32, 64, 128 or
		// 256 entries fit the header's size field.
		if (newPalette != null && newPalette.getSize() != 2 && newPalette.getSize() != 4 && newPalette.getSize() != 8 && newPalette.getSize() != 16 && newPalette.getSize() != 32 && newPalette.getSize() != 64 && newPalette.getSize() != 128 && newPalette.getSize() != 256)
		{
			throw new ReadException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}
		super.validatePalette(oldPalette, newPalette);
	}

	/**
	 * Updates the palette header.
	 *
	 * @param oldPalette The old palette.
	 * @param newPalette The new palette.
	 */
	@Override
	protected void updatePaletteHeader(ColorPalette oldPalette, ColorPalette newPalette)
	{
		// Keeps the header's global table flag and size in step with the palette. A null palette
		// clears the flag and leaves the old size.
		header.setGlobalColorTable(newPalette != null);
		if (newPalette != null)
		{
			header.setGlobalColorTableSize(newPalette.getSize());
		}
		super.updatePaletteHeader(oldPalette, newPalette);
	}

	/**
	 * Disposes all blocks and clears the collection.
	 */
	@Override
	protected void releaseResources()
	{
		// Every disposable block is disposed before the list is cleared. The active frame is
		// reset, and the base release runs last.
		final Iterator<GifBlock> iterator = blocks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final GifBlock block = iterator.next();
				final DeepCloneable disposable = Casts.castTo(block, DeepCloneable.class);
				if (disposable != null)
				{
					disposable.dispose();
				}
			}
		}
		finally
		{
			if (Casts.isInstance(iterator, DeepCloneable.class))
			{
				((DeepCloneable) iterator).dispose();
			}
		}
		blocks.clear();
		activeFrame = null;
		super.releaseResources();
	}

	/**
	 * Returns new ARGB array corresponding new palette
	 *
	 * @param oldPalette The old palette.
	 * @param newPalette The new palette.
	 * @param argbArray The array of ARGB pixels.
	 * @return the ARGB pixels taken from the new palette.
	 */
	private int[] remapPixels(ColorPalette oldPalette, ColorPalette newPalette, int[] argbArray)
	{
		int index = -1;
		byte[] idx = new byte[argbArray.length];
		int[] result = new int[argbArray.length];

		final PaletteMapper pnm = new PaletteMapper(oldPalette);

		// Finding only indexes for each pixel
		for (int argb : argbArray)
		{
			// Each pixel is reduced to its index in the old palette. A byte holds any index below
			// 256, the largest palette validatePalette allows.
			idx[++index] = Casts.toByte(Integer.valueOf(pnm.map(argb)), Casts.INT32);
		}

		// Change old indexes if presented to new presented
		for (int i = 0; i < argbArray.length; i++)
		{
			// Because the new palette was derived entry by entry from the old one, index k here
			// maps old color k to its adjusted color. For example, a pixel equal to old entry 5
			// becomes new entry 5.
			result[i] = newPalette.getPixels()[Casts.toInt(idx[i], Casts.BYTE)];
		}

		return result;
	}

	/**
	 * Returns header structure
	 *
	 * @return LogicalScreenDescriptor.
	 */
	public LogicalScreenDescriptor getHeader()
	{
		return this.header;
	}

	/**
	 * Source container implementation
	 *
	 */
	private static class FrameSource implements PixelSource
	{
		/**
		 * GifImage instance
		 */
		private final GifImage owner;

		/**
		 * Initializes a new instance of {@link GifImage.FrameSource}
		 *
		 * @param owner GifImage instance
		 */
		public FrameSource(GifImage owner)
		{
			this.owner = owner;
		}

		/**
		 * Returns a value indicating whether the current active frame has loaded.
		 *
		 * @return true if loaded; otherwise, false.
		 */
		@Override
		public boolean isRawDataAvailable()
		{
			// Every member except loadPixels dereferences the active frame without a null check.
			return this.owner.activeFrame.isRawDataAvailable();
		}

		/**
		 * Gets the pixel format of the active frame.
		 *
		 * @return EncoderParams
		 */
		@Override
		public EncoderParams getRawDataSettings()
		{
			return this.owner.activeFrame.getRawDataSettings();
		}

		/**
		 * Loads the pixels from the active frame. Throws if there is no active frame.
		 *
		 * @param rectangle The rectangle.
		 * @param options The load options.
		 */
		@Override
		public void loadPixels(Rectangle2 rectangle, PixelOptions options)
		{
			// A missing active frame fails with a clear message rather than a null dereference.
			if (this.owner.activeFrame == null)
				throw new ReadException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");

			// Active frame is an ImageBlock object; this way, get all pixels from image block
			this.owner.activeFrame.loadPixels(rectangle.copy(), options);
		}

		/**
		 * Stores the pixels in the active frame.
		 *
		 * @param rectangle The rectangle coordinates where pixels should be stored.
		 * @param encoderParams The value representing pixel format of the pixelBytes array.
		 * @param dataBytes Pixel data.
		 */
		@Override
		public void loadRawData(Rectangle2 rectangle, EncoderParams encoderParams, LoadContext dataBytes)
		{
			// Active frame is an ImageBlock object; this way, store pixels in image block
			this.owner.activeFrame.loadRawData(rectangle.copy(), encoderParams, dataBytes);
		}
	}
}
