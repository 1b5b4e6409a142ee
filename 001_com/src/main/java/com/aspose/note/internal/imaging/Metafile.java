package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.Record;
import com.aspose.note.internal.drawing.RenderContext;
import com.aspose.note.internal.drawing.RenderTarget;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.drawing.ImageFormat;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.stream.ImageOutputStream;

/**
 * A vector image: the metafile records a recording renderer added, played in order onto whatever
 * it is drawn on. Its frame holds a picture of the records played so far at its own size, which
 * is what it looks like where pixels are needed (textures, saving).
 */
public class Metafile extends ImageBase implements DrawableImage {
    private final List<Record> records = new ArrayList<Record>();
    /**
     * One context serves both painting the picture and every playback, so drawing state that
     * records set carries over between them.
     */
    private final RenderContext context = new RenderContext(Charset.forName("windows-1252"));
    private RenderTarget target;
    private RenderTarget canvas;
    private final Settings settings = new Settings();
    private Matrix transform = new Matrix();

    /** How the metafile may be scaled when it is drawn. */
    public static final class Settings {
        private boolean locked;

        /** A locked metafile is drawn at its own scale, never widened to fill the target. */
        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean value) {
            locked = value;
        }
    }

    /** An empty metafile of width by height device units at the given resolution. */
    public Metafile(int width, int height, float dpiX, float dpiY) {
        // BufferedImage rejects a width or height below 1, so a metafile of 0 by 0 units still
        // gets a 1 by 1 picture.
        super(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB), ImageFormat.getWmf());
        setResolution(dpiX, dpiY);
    }

    /** Appends a record and paints it onto the metafile's picture. */
    public void addRecord(Record record) {
        records.add(record);
        // The canvas is made on the first record and kept. Each record paints over those before
        // it, so the picture always holds every record added so far.
        if (canvas == null) {
            canvas = new RenderTarget(((BufferedImage) getFrame().getImage()).createGraphics());
        }
        record.render(canvas, context, 0);
    }

    /** The records in the order they were added. */
    public IEnumerator getChildren() {
        // The list is copied first, so records added while enumerating neither throw nor show up
        // in this enumeration.
        final Iterator<Record> it = new ArrayList<Record>(records).iterator();
        return new IEnumerator<Record>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Record next() {
                return it.next();
            }
        };
    }

    /** Starts playing records onto graphics: the drawing state of the records begins afresh. */
    public void beginDraw(Graphics2D graphics) {
        target = new RenderTarget(graphics);
    }

    /** Plays one record onto the renderer (onto the graphics beginDraw set up, if any). */
    public void playRecord(int type, Record record, Renderer renderer) {
        // Without beginDraw, each call wraps the renderer's graphics afresh.
        RenderTarget to = target != null ? target : new RenderTarget(renderer.getGraphics());
        record.render(to, context, 0);
    }

    public void endDraw(Graphics2D graphics) {
        target = null;
    }

    /** The matrix the records are mapped through (after their own coordinates) when drawn. */
    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        // Null resets to the identity, so draw never meets a null matrix.
        transform = value == null ? new Matrix() : value;
    }

    @Override
    public void draw(Graphics2D graphics, AffineTransform transform) {
        // The caller's transform is saved and restored in finally, so a record that throws still
        // leaves the graphics as it was.
        AffineTransform saved = graphics.getTransform();
        graphics.transform(transform);
        // Concatenated after the caller's transform, this matrix maps record coordinates first.
        // The caller's transform applies to the result.
        graphics.transform(this.transform.getTransform());
        beginDraw(graphics);
        try {
            for (Record record : records) {
                // This is the target beginDraw just made for this graphics.
                record.render(target, context, 0);
            }
        } finally {
            // Clearing the target stops a later playRecord call from drawing on this graphics.
            endDraw(graphics);
            graphics.setTransform(saved);
        }
    }

    public Settings getSettings() {
        return settings;
    }

    /** The size of the metafile's picture, in pixels. */
    public LayoutSize getSourceSize() {
        return new LayoutSize(getWidth(), getHeight());
    }

    /** The horizontal resolution the records were made at; scales them to another device. */
    public float getPageWidth() {
        return getHorizontalResolution();
    }

    public float getPageHeight() {
        return getVerticalResolution();
    }

    @Override
    public Object deepClone() {
        // Only size, resolution and records carry over, while settings and transform start at
        // their defaults. The Record objects are shared, and addRecord repaints them onto the
        // copy's own picture.
        Metafile copy = new Metafile(getWidth(), getHeight(), getHorizontalResolution(), getVerticalResolution());
        for (Record record : records) {
            copy.addRecord(record);
        }
        return copy;
    }

    /** Saves the picture of the records (metafiles have no encoder: the session's raster format). */
    @Override
    protected void writeImage(ImageOutputStream os, EncoderSession encoder, EncoderParams encoderParams, ByteStream stream) {
        // The frames are raster pictures of the records, written through the session's own format.
        encoder.setOutput(stream);
        encoder.writeFrames(getFrames());
    }

    /** A metafile's pages are drawn pictures already: they stay as they are. */
    @Override
    protected Image[] getPages(Image[] images) {
        return images;
    }

    @Override
    protected int getStoredPixelType() {
        return toNativeFormat(((BufferedImage) getFrame().getImage()).getType(), 32);
    }
}
