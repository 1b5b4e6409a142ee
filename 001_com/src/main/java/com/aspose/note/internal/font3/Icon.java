package com.aspose.note.internal.font3;

import com.aspose.note.internal.imaging.Compression;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.ioutil.StreamUtils;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.internal.imageproc.Size;

/**
 * Icon backed by a multi-frame bitmap.
 */
public final class Icon implements Disposable, DeepCloneable
{
    /**
     * The active frame of this Bitmap is what getWidth, getHeight and getSize report.
     */
    private Bitmap data;

    /**
     * Leaves data on a frame that matches the request exactly, or else on a best-fit frame chosen
     * below. Example: frames 16x16, 32x32 and 48x48 with a 24x24 request give 32x32.
     */
    private void selectBestFrame(int width, int height)
    {
        int    count = data.getFrameCount( Compression.defaultKind() );
        boolean yes = false;

        for (int i = 0; i < count; i++)
        {
            data.selectFrame( Compression.defaultKind(), i );
            if (!yes && (data.getHeight() == height) && (data.getWidth() == width))
            {
                yes = true;
                break;
            }
        }

        if (!yes)
        {
            // gap is the mean requested side; each frame is compared by how far its mean side lies
            // from gap.
            int gap = (width + height) / 2;
            int igap = Integer.MAX_VALUE;
            int closestIndex = 0;
            int fitIndex = 0;
            int closestSize = 0;
            int fitSize = 0;

            // Select best fit, specially useful for icons.
            for (int i = 0; i < count; i++)
            {
                data.selectFrame( Compression.defaultKind(), i );
                int sz = (data.getHeight() + data.getWidth()) / 2;
                int szd = Math.min( data.getWidth(), data.getHeight() );

                // If image fit.
                if ((szd > fitSize) && ((width >= szd) || (height >= szd))) {
                    // Fit candidate: the largest shorter side that is not above at least one
                    // requested side. Ties keep the earlier frame.
                    fitIndex = i;
                    fitSize = szd;
                }

                // Simulate minimum distance or closest minimum distance.
                if ((Math.abs( gap - sz ) < Math.abs( gap - igap )) ||
                    ((closestSize < szd) && (Math.abs( gap - sz ) == Math.abs( gap - igap ))))
                {
                    // Closest candidate: the mean side nearest gap, with ties going to the larger
                    // shorter side.
                    closestIndex = i;
                    igap = sz;
                    closestSize = szd;
                }
            }

            // The closest frame wins only when its shorter side exceeds the fit frame's. With no
            // frames at all, index 0 is still selected.
            int best = (closestSize > fitSize) ? closestIndex : fitIndex;
            data.selectFrame( Compression.defaultKind(), best );
        }
    }

    /**
     * Null is rejected before any stream is opened; an empty name passes through.
     */
    private static String checkFileName(String fname)
    {
        if (fname == null)
            throw new ArgumentException("Value of 'fileName' cannot be null");

        return fname;
    }

    private Icon()
    {
    }

    Icon(Bitmap data) {
        this.data = data;
    }

    /**
     * Initializes a new instance of the Icon class from existing Icon object selecting
     * the best appropriate frame for desired size.
     *
     * @param original An existing Icon object.
     * @param width    A required desired width.
     * @param height   A required desired height.
     */
    public Icon(Icon original, int width, int height)
    {
        // Shares original's Bitmap, so the frame selected here also changes what original reports.
        this.data = original.data;
        this.selectBestFrame(width, height);
    }

    /**
     * Initializes a new instance of the Icon class from existing Icon object selecting
     * the best appropriate frame for desired size.
     *
     * @param original An existing Icon object.
     * @param size     A required desired icon size.
     */
    public Icon(Icon original, Size size)
    {
        this(original, size.getWidth(), size.getHeight());
    }

    /**
     * Initializes a new instance of the Icon class and loads image data from the stream.
     *
     * @param source A stream containing data to fill bitmap.
     */
    public Icon(ByteStream source)
    {
        // A 0x0 request fits no frame, so the frame with the smallest mean side is chosen unless a
        // 0x0 frame exists.
        this(source, 0, 0);
    }

    /**
     * Initializes a new instance of the Icon class and loads image data from the stream
     * selecting the best-fit frame for specified size.
     *
     * @param source A stream containing data to fill bitmap.
     * @param width  A desired width.
     * @param height A desired height.
     */
    public Icon(ByteStream source, int width, int height)
    {
        this.data = new Bitmap(source, false, ImageFormat.getIcon());
        this.selectBestFrame(width, height);
    }

    /**
     * Initializes a new instance of the Icon class with the specified file name and size.
     *
     * @param filename The name of the file to load into the image.
     * @param width    A desired width.
     * @param height   A desired height.
     */
    public Icon(String filename, int width, int height)
    {
        StreamHandle stream = new StreamHandle( checkFileName( filename ), false, false );
        try
        {
            this.data = new Bitmap(stream, false, ImageFormat.getIcon());
        }
        finally
        {
            // The handle is closed even when decoding throws; the frames are decoded by then.
            stream.close();
        }
        this.selectBestFrame(width, height);
    }

    /**
     * Initializes a new instance of the Icon class with the specified file name.
     *
     * @param filename The name of the file to load into the image.
     */
    public Icon(String filename)
    {
        this(filename, 0, 0);
    }

    /**
     * Initializes a new instance of the Icon class from resources using the 
     * specified type and resource identifier.
     *
     * @param type         A type whose class is used to look up the resource.
     * @param resourceName The resource identifier.
     */
    public Icon(BindingFlags type, String resourceName)
    {
        if (type == null)
            throw new ArgumentNullException("type");

        // Class.getResourceAsStream resolves names relative to the class's package unless they
        // start with '/'. Unlike the stream constructors, this one selects no frame afterwards.
        MemoryStream stream = StreamUtils.toMemoryStream(type.getTargetClass().getResourceAsStream(resourceName));
        if (stream == null)
            throw new FileNotFoundException("Resource name was not found: `" + resourceName + "'");
        data = new Bitmap(stream, false, ImageFormat.getIcon());
    }

    /** {@inheritDoc} */
    @Override
    public void dispose()
    {
    }

    /** {@inheritDoc} */
    @Override
    public Object deepClone()
    {
        Icon dest    = new Icon();
        // The clone takes the Bitmap's own deepClone instead of sharing the reference the way the
        // resizing constructors do.
        dest.data = (Bitmap)data.deepClone();
        return dest;
    }

    /**
     * Writes the icon data to the stream in icon format.
     *
     * @param stream A target stream.
     */
    public void setImage(ByteStream stream)
    {
        data.save( stream, ImageFormat.getIcon() );
    }

    /**
     * Gets active icon frame as image.
     */
    public Bitmap getData()
    {
        return data;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return "(Icon)";
    }

    /**
     * Gets the height of the active frame.
     */
    public int getHeight()
    {
        return data.getHeight();
    }

    /**
     * Gets the size of the active frame.
     */
    public Size getSize()
    {
        return data.getFrameSize();
    }

    /**
     * Gets the width of the active frame.
     */
    public int getWidth()
    {
        return data.getWidth();
    }
}
