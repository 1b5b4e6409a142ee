package com.aspose.note.internal.tiff;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.DataStreamFactory;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.exif.ExifProperties;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.RasterSurface;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.dithering.PaletteSettings;
import com.aspose.note.internal.pixels.LoadContext;
import com.aspose.note.internal.pixels.PixelOptions;
import com.aspose.note.internal.pixels.PixelSource;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.Iterator;

/**
 * Multi-frame TIFF image (internal use only).
 * <p>
 * <code>TiffMultiFrame</code> contains frames used for the keeping of a part of or whole TIFF
 * document content.
 */
public final class TiffMultiFrame extends ImageOptions
{
    /**
     * List of frames for multi frame image
     */
    private final List<TiffFrame> frames = new List<TiffFrame>();
    
    /**
     * Byte order
     */
    private int byteOrder = 18761;

    /**
     * TIFF frame that provides access to particular frame of the image.
     */
    private TiffFrame activeFrame;

    /**
     * Initializes a new instance of the {@link TiffMultiFrame} class.
     * 
     * @param tiffFrame
     *         The TIFF frame.
     */
    public TiffMultiFrame(TiffFrame tiffFrame)
    {
        // The parameter is named "frame" in the exception even though the argument is tiffFrame.
        if (tiffFrame == null)
        {
            throw new ArgumentNullException("frame");
        }

        // The frame must be added before setActiveFrame, because setActiveFrame only accepts a
        // frame whose parent surface is already this image and addFrame is what sets it.
        this.addFrame(tiffFrame);
        // The image takes its byte order from the first frame's options, and saveTo later writes
        // every frame with it.
        this.byteOrder = tiffFrame.getOptions().getByteOrder();
        this.setActiveFrame(tiffFrame);
        // The view looks up the active frame on every call, so later setActiveFrame calls are seen
        // without replacing the source.
        this.setFrameSource(new ActiveFrameView(this));
    }

    /**
     * Initializes a new instance of the {@link TiffMultiFrame} class.
     * 
     * @param frames
     *         The TIFF frames.
     */
    public TiffMultiFrame(TiffFrame[] frames)
    {
        if (frames == null)
        {
            throw new ArgumentNullException("frames");
        }

        // An empty array leaves no active frame and keeps the default byte order, so
        // getActiveFrame, getWidth and getHeight throw until a frame is added and selected.
        if (frames.length > 0)
        {
            // The frames are added first for the same ownership reason as in the single-frame
            // constructor.
            this.addFrames(frames);
            this.setActiveFrame(frames[0]);
            this.byteOrder = this.getActiveFrame().getOptions().getByteOrder();
        }

        this.setFrameSource(new ActiveFrameView(this));
    }

    /**
     * Gets the byte order.
     *
     * @return The byte order.
     */
    public int getByteOrder()
    {
        this.checkNotDisposed();
        return this.byteOrder;
    }

    /**
     * Sets the byte order.
     *
     * @param value The byte order.
     */
    public void setByteOrder(int value)
    {
        this.checkNotDisposed();
        this.byteOrder = value;
    }

    /**
     * Gets the horizontal resolution, in dots per inch, of the image.
     *
     * @return The horizontal resolution, in dots per inch, of the image.
     */
    @Override
    public double getHorizontalResolution()
    {
        // If the active frame has no X resolution tag, the base class value is used instead.
        return getActiveFrame().getOptions().getXResolution() == null ? super.getHorizontalResolution() :
                (double) getActiveFrame().getOptions().getXResolution().toFloat();
    }

    /**
     * Sets the horizontal resolution, in dots per inch, of the image.
     *
     * @param value The horizontal resolution, in dots per inch, of the image.
     */
    @Override
    public void setHorizontalResolution(double value)
    {
        // setResolution writes both axes, so the current vertical value is read first to keep it
        // unchanged.
        if (getActiveFrame().getOptions().getYResolution() == null)
        {
            this.setResolution(value, super.getVerticalResolution());
        }
        else
        {
            this.setResolution(value, getActiveFrame().getOptions().getYResolution().toFloat());
        }
    }

    /**
     * Gets the palette of colors for the multi frame tiff image.
     *
     * @return The palette of colors for the multi frame tiff image.
     */
    @Override
    public PaletteSettings getPalette()
    {
        // This reads the palette of the active frame only, while setPalette writes the palette of
        // every frame.
        return this.activeFrame.getPalette();
    }

    /**
     * Sets the palette of colors for the multi frame tiff image.
     *
     * @param value The palette of colors for the multi frame tiff image.
     */
    @Override
    public void setPalette(PaletteSettings value)
    {
        for (int i = 0; i < this.frames.size(); i++)
        {
            this.frames.get_Item(i).setPalette(value);
        }
    }

    /**
     * Gets the vertical resolution, in dots per inch, of the image.
     *
     * @return The vertical resolution, in dots per inch, of the image.
     */
    @Override
    public double getVerticalResolution()
    {
        return getActiveFrame().getOptions().getYResolution() == null ? super.getVerticalResolution() :
                (double) getActiveFrame().getOptions().getYResolution().toFloat();
    }

    /**
     * Sets the vertical resolution, in dots per inch, of the image.
     *
     * @param value The vertical resolution, in dots per inch, of the image.
     */
    @Override
    public void setVerticalResolution(double value)
    {
        // setResolution writes both axes, so the current horizontal value is read first to keep it
        // unchanged.
        if (getActiveFrame().getOptions().getXResolution() == null)
        {
            this.setResolution(super.getHorizontalResolution(), value);
        }
        else
        {
            this.setResolution(getActiveFrame().getOptions().getXResolution().toFloat(), value);
        }
    }

    /**
     * Gets the color depth, in number of bits per pixel, of the image.
     *
     * @return The color depth, in number of bits per pixel, of the image.
     */
    @Override
    public int getBitDepth()
    {
        this.checkNotDisposed();
        return this.getActiveFrame().getSamplesPerPixel() * this.getActiveFrame().getOptions().getBitsPerSample()[0];
    }

    /**
     * Gets the TIFF frame that provides access to particular frame of the image.
     *
     * @return The TIFF frame that provides access to particular frame of the image.
     */
    public TiffFrame getActiveFrame()
    {
        this.checkNotDisposed();
        if (this.activeFrame == null)
        {
            // This is reached with an empty constructor array, after setActiveFrame(null), or
            // after releaseResources.
            throw new InvalidOperationException("TiffImageException: There is no active frame selected.");
        }
        return this.activeFrame;
    }

    /**
     * Sets the TIFF frame that provides access to particular frame of the image.
     *
     * @param value The TIFF frame that provides access to particular frame of the image.
     */
    public void setActiveFrame(TiffFrame value)
    {
        this.checkNotDisposed();
        // Null is accepted and clears the selection. Otherwise the frame must already be owned by
        // this image through addFrame, addFrames or the constructors.
        if (value != null && value.getParentSurface() != this)
        {
            throw new InvalidOperationException("TiffImageException: The active frame cannot be set as it belongs to " +
                    "another image.");
        }
        this.activeFrame = value;
    }

    /**
     * Gets the list of frames of the image (for multi frame images).
     *
     * @return The TIFF frames.
     */
    public TiffFrame[] getFrames()
    {
        this.checkNotDisposed();
        // The caller gets a new array, so changing it does not change the frame list. Loops here
        // use it as a snapshot.
        TiffFrame[] frameArray = new TiffFrame[this.frames.size()];
        this.frames.copyToTArray(frameArray, 0);
        return frameArray;
    }

    /**
     * Gets the height of the image.
     *
     * @return The height of the image.
     */
    @Override
    public int getHeight()
    {
        this.checkNotDisposed();
        return this.getActiveFrame().getHeight();
    }

    /**
     * Gets the width of the image.
     *
     * @return The width of the image.
     */
    @Override
    public int getWidth()
    {
        this.checkNotDisposed();
        return this.getActiveFrame().getWidth();
    }

    /**
     * Gets a value indicating whether image data is valid for all TIFF frames.
     *
     * @return {@code true} if this instance is valid; otherwise, {@code false}.
     */
    @Override
    public final boolean getIsValid()
    {
        TiffFrame[] frameArray = this.getFrames();
        // With no frames the result stays true. The loop stops at the first invalid frame.
        boolean flag = true;
        for (int i = 0; i < frameArray.length; i++)
        {
            flag = frameArray[i].getIsValid();
            if (!flag)
            {
                break;
            }
        }
        return flag;
    }

    /**
     * Gets the EXIF properties of the active frame.
     *
     * @return The EXIF properties.
     */
    public ExifProperties getExifProperties()
    {
        return this.activeFrame.getTags();
    }

    /**
     * Sets the EXIF properties of the active frame.
     *
     * @param value The EXIF properties.
     */
    public void setExifProperties(ExifProperties value)
    {
        this.activeFrame.setTags(value);
    }

    /**
     * Sets the resolution
     *
     * @param xDpi Horizontal resolution
     * @param yDpi Vertical resolution
     */
    @Override
    public void setResolution(double xDpi, double yDpi)
    {
        // Each value is stored as a whole number over 1, for example 96.0 becomes 96/1. A value
        // such as 72.5 cannot be kept exactly.
        this.getActiveFrame().getOptions().setXResolution(
                new com.aspose.note.internal.tiff.FractionLong(Convert.toInt64(xDpi)));
        this.getActiveFrame().getOptions().setYResolution(
                new com.aspose.note.internal.tiff.FractionLong(Convert.toInt64(yDpi)));
    }

    /**
     * Flushes every frame.
     */
    @Override
    public final void flush()
    {
        TiffFrame[] frameArray = this.getFrames();
        for (int i = 0; i < frameArray.length; i++)
        {
            frameArray[i].flush();
        }
    }

    /**
     * Sets compression of the active frame.
     *
     * @param value The compression.
     */
    @Override
    public void setCompression(int value)
    {
        // Only the active frame changes. setCompressionAll applies the value to every frame.
        this.getActiveFrame().setCompression(value);
    }

    /**
     * Sets compression for all frames.
     *
     * @param value  The value.
     */
    public void setCompressionAll(int value)
    {
        TiffFrame[] sourceArray = this.getFrames();
        for (TiffFrame tiffFrame : sourceArray)
        {
            tiffFrame.setCompression(value);
        }
    }

    /**
     * Applies the operation to every frame.
     *
     * @param angle        The angle.
     * @param roundCorners The round corners flag.
     * @param cornerType   The corner type.
     */
    @Override
    public void applyToFrames(float angle, boolean roundCorners, int cornerType)
    {
        TiffFrame[] frameArray = this.getFrames();
        for (TiffFrame frame : frameArray)
        {
            frame.applyToFrame(angle, roundCorners, cornerType);
        }
    }

    /**
     * Adds new TiffFrame to Frames collection.
     *
     * @param frame The frame.
     */
    public void addFrame(TiffFrame frame)
    {
        this.checkNotDisposed();
        // The frame must not be null because it is dereferenced here. A frame already owned by
        // this image passes the check and is added again as a duplicate entry.
        if (frame.getParentSurface() != null && frame.getParentSurface() != this)
        {
            throw new InvalidOperationException("TiffImageException: Frame belongs to other image");
        }
        frame.setParentSurface((RasterSurface) this);
        this.frames.addItem(frame);
    }

    /**
     * Copies the frames from.
     *
     * @param source The source.
     */
    public void copyFramesFrom(TiffMultiFrame source)
    {
        // Each non-null source frame is copied before it is added. This keeps the ownership check
        // from rejecting frames that belong to the source image.
        int countOfFrames = source.frames.size();
        for (int i = 0; i < countOfFrames; i++)
        {
            TiffFrame iframe = source.frames.get_Item(i);
            if (iframe != null)
            {
                addFrame(TiffFrame.copyFrame(iframe));
            }
        }
    }

    /**
     * Adds range of frames to image.
     *
     * @param frames Frames collection.
     */
    public void addFrames(TiffFrame[] frames)
    {
        this.checkNotDisposed();
        if (frames == null)
        {
            throw new ArgumentNullException("TiffImageException: Frames parameter is null");
        }
        // Every element is validated before any is changed, so one bad element leaves both the
        // list and the frames' parents untouched.
        for (int i = 0; i < frames.length; i++)
        {
            if (frames[i] == null)
            {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            }
            if (frames[i].getParentSurface() != this && frames[i].getParentSurface() != null)
            {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        }

        for (TiffFrame tiffFrame : frames)
        {
            tiffFrame.setParentSurface((RasterSurface) this);
        }

        this.frames.addRange(ArrayConverter.asList(frames));
    }

    /**
     * Inserts the frame at index.
     *
     * @param index The index.
     * @param frame The frame.
     */
    public void insertFrame(int index, TiffFrame frame)
    {
        this.checkNotDisposed();
        if (frame == null)
        {
            throw new ArgumentNullException("TiffImageException: Frame Is NULL");
        }
        if (frame.getParentSurface() != this && frame.getParentSurface() != null)
        {
            throw new ArgumentException("TiffImageException: Frame belongs to other image");
        }

        // The index must be in [0, size). Inserting at index size, which would append, is
        // rejected, so addFrame is used to append.
        if (this.frames.size() > index && index >= 0)
        {
            frame.setParentSurface((RasterSurface) this);
            this.frames.insertItem(index, frame);
        }
        else
        {
            throw new ArgumentException("TiffImageException: Invalid index or Frame is null");
        }
    }

    /**
     * Remove frame at index
     *
     * @param index The index.
     */
    public TiffFrame removeFrameAt(int index)
    {
        this.checkNotDisposed();
        if (index >= 0 && index < this.frames.size())
        {
            TiffFrame frame = this.frames.get_Item(index);
            // The active frame cannot be removed, and neither can the only remaining frame. The
            // active check runs first.
            if (this.getActiveFrame() == frame)
            {
                throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
            }
            if (this.frames.size() > 1)
            {
                this.frames.removeAt(index);
            }
            else
            {
                throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
            }

            // The removed frame is returned to the caller.
            return frame;
        }
        else
        {
            throw new ArgumentException("TiffImageException: Invalid index");
        }
    }

    /**
     * Remove specified frame.
     *
     * @param frame The frame.
     */
    public void removeFrame(TiffFrame frame)
    {
        this.checkNotDisposed();
        if (frame == null)
        {
            throw new ArgumentNullException("frame");
        }

        // Ownership is judged by the parent surface, not by a lookup in the list.
        if (frame.getParentSurface() != this)
        {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        }

        if (this.getActiveFrame() == frame)
        {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }

        if (this.frames.size() > 1)
        {
            this.frames.removeItem(frame);
        }
        else
        {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }
    }

    /**
     * Passes the same values to the resize of every frame.
     */
    @Override
    public void setFrameSpacing(int width, int height, int compressionLevel)
    {
        this.checkNotDisposed();
        for (TiffFrame iframe : this.frames)
        {
            // Every frame gets the same width and height. resizeFrames scales each frame in
            // proportion instead.
            iframe.resize(width, height, compressionLevel);
        }
    }

    /**
     * Walks the frames without changing them.
     */
    public void validateFrames(int minFrameSide, int maxFrameSide)
    {
        this.checkNotDisposed();
        for (Iterator iterator = this.frames.iterator(); iterator.hasNext();)
        {
            iterator.next();
        }
    }

    /**
     * Walks the frames without changing them.
     */
    public void checkFrames(int minFrameSide, int maxFrameSide)
    {
        this.checkNotDisposed();
        for (Iterator iterator = this.frames.iterator(); iterator.hasNext();)
        {
            iterator.next();
        }
    }

    /**
     * Resizes every frame in proportion to the new size of the image.
     */
    public void resizeFrames(int width, int height, int compressionLevel)
    {
        // The factors come from the active frame's size. For example, with an active frame of
        // 200x100 and a target of 400x50, xFact is 2 and yFact is 0.5, so a 150x75 frame becomes
        // 300x38 (0.5 * 75 + 0.5 = 38.0).
        double xFact = Casts.toDouble(width, Casts.INT32) / this.getWidth();
        double yFact = Casts.toDouble(height, Casts.INT32) / this.getHeight();
        for (TiffFrame iframe : this.frames)
        {
            iframe.resize(
                    Casts.toInt32(Double.valueOf(xFact * iframe.getWidth() + 0.5), Casts.DOUBLE),
                    Casts.toInt32(Double.valueOf(yFact * iframe.getHeight() + 0.5), Casts.DOUBLE),
                    compressionLevel);
        }
    }

    /**
     * Crops every frame to the rectangle.
     */
    @Override
    public void cropToRectangle(Rectangle2 rectangle)
    {
        this.checkNotDisposed();
        // Empty rectangles and negative origins or sizes are rejected before any frame is touched.
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 ||
                rectangle.getHeight() < 0)
        {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        for (int i = 0; i < this.frames.size(); i++)
        {
            // Frames are cropped one by one with no rollback. If frame i fails, frames 0 to i-1
            // stay cropped, and the error reports index i with the cause attached.
            try
            {
                TiffFrame frame = this.frames.get_Item(i);
                frame.cropToRectangle(rectangle.toRectangle());
            }
            catch (RuntimeException exception)
            {
                throw new InvalidOperationException(
                        StringHelper.concat(new String[]{"ImageException: Can't crop image. Frame index: ",
                                IntegerParser.toText(i)}), exception);
            }
        }
    }

    /**
     * Crops every frame by the given bounds.
     */
    @Override
    public void cropToBounds(int left, int top, int right, int bottom)
    {
        this.checkNotDisposed();
        // No bounds validation happens here. Each frame checks the bounds itself, and a failure is
        // wrapped with its frame index.
        for (int i = 0; i < this.frames.size(); i++)
        {
            try
            {
                TiffFrame frame = this.frames.get_Item(i);
                frame.cropToBounds(left, top, right, bottom);
            }
            catch (RuntimeException exception)
            {
                throw new InvalidOperationException(
                        StringHelper.concat(new String[]{"ImageException: Can't crop image. Frame index: ",
                                IntegerParser.toText(i)}), exception);
            }
        }
    }

    /**
     * Writes all frames to the stream using the image's byte order.
     */
    @Override
    protected void saveTo(ByteStream stream)
    {
        this.checkNotDisposed();
        // The stream is created with the image's byte order, so setByteOrder takes effect on the
        // next save.
        this.writeFrames(DataStreamFactory.create(stream, this.byteOrder));
    }

    /**
     * Disposes all frames and clears the frame list.
     */
    @Override
    protected void releaseResources()
    {
        // This throws if the image is already disposed, so the release runs at most once.
        this.checkNotDisposed();
        for (TiffFrame iframe : this.frames)
        {
            iframe.dispose();
        }
        this.frames.clear();
        // Clearing the selection makes later getActiveFrame calls throw instead of returning a
        // disposed frame.
        this.activeFrame = null;
        super.releaseResources();
    }

    /**
     * Reads a region of the active frame.
     */
    @Override
    protected void readRegion(Rectangle2 region, int[] output)
    {
        this.checkNotDisposed();
        this.getActiveFrame().readRegion(region.toRectangle(), output);
    }

    private void writeFrames(DataStream stream)
    {
        this.checkNotDisposed();
        // Writing always starts at offset 0 of the underlying stream, whatever its current
        // position.
        stream.getStream().seek(0L, 0);

        // The strip table is written before any frame.
        TiffStripTable.writeStripTable(stream);

        for (int i = 0; i < this.frames.size(); i++)
        {
            TiffFrame frame = this.frames.get_Item(i);
            // Frames are written in list order. The flag is true only for the final frame.
            TiffFrame.writeFrame(frame, stream, i == this.frames.size() - 1, frame.getOptions(), frame.getTags());
        }
    }

    /**
     * Pixel source that reads and writes the content of the active frame.
     */
    private static class ActiveFrameView implements PixelSource
    {
        /**
         * The owner TiffMultiFrame
         */
        private final TiffMultiFrame owner;

        /**
         * Initializes a new instance of the  {@link com.aspose.note.internal.tiff.TiffMultiFrame.ActiveFrameView}
         * class.
         */
        public ActiveFrameView(TiffMultiFrame multiFrame)
        {
            this.owner = multiFrame;
        }

        @Override
        public boolean isActiveValid()
        {
            // This reads the field directly with no disposed check, so with no active frame it
            // fails with a null dereference rather than InvalidOperationException.
            return this.owner.activeFrame.isActiveValid();
        }

        @Override
        public EncoderParams getActiveInfo()
        {
            return this.owner.activeFrame.getActiveInfo();
        }

        @Override
        public void writeActiveRegion(Rectangle2 region, PixelOptions opts)
        {
            this.owner.checkNotDisposed();
            this.owner.getActiveFrame().writeActiveRegion(region.toRectangle(), opts);
        }

        @Override
        public void readActiveRegion(Rectangle2 region, EncoderParams info, LoadContext loadContext)
        {
            this.owner.checkNotDisposed();
            // The disposed check runs, but the field is read directly rather than through
            // getActiveFrame.
            this.owner.activeFrame.readActiveRegion(region.toRectangle(), info, loadContext);
        }
    }
}
