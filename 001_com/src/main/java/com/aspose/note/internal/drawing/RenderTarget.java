package com.aspose.note.internal.drawing;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays metafile records onto a java graphics: keeps the object table (pens, brushes, fonts,
 * regions) and the drawing state the records set.
 */
public class RenderTarget {
    /** The device-context state that records change. */
    public static class State implements Cloneable {
        /** 1 counter-clockwise, 2 clockwise. */
        public int arcDirection = 1;
        /**
         * Starting state of a device context; saveState and restoreState copy these fields.
         */
        public int polyFillMode = 1;
        public int rop2 = 13;
        public int textAlign;
        public int mapMode = 1;
        public float miterLimit = 10f;
        public Paint brush = Color.WHITE;
        public WmfPen pen = new WmfPen(new BasicStroke(1f), Color.BLACK);
        public Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
        public Color textColor = Color.BLACK;
        public Shape clip;

        @Override
        protected State clone() {
            try {
                // A shallow copy: the saved state shares the brush, pen, font and clip objects
                // with the live one.
                return (State) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public State state = new State();
    private final Graphics2D graphics;
    /**
     * An object's index is its position in add order; SelectObjectRecord and
     * SelectClipRegionRecord refer to these positions.
     */
    private final List<Object> objects = new ArrayList<Object>();
    private final Deque<State> saved = new ArrayDeque<State>();
    private int recordCount;

    public RenderTarget(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public int getRecordCount() {
        return recordCount;
    }

    void recordRendered(Record record, int level) {
        recordCount++;
    }

    public void addObject(Object value) {
        objects.add(value);
    }

    public List<Object> getObjects() {
        return objects;
    }

    public void addBrush(Paint brush) {
        // Creating a brush also selects it as the current brush.
        objects.add(brush);
        state.brush = brush;
    }

    public void addPatternBrush(PatternBrush brush) {
        addBrush(brush.toPaint());
    }

    public void addPen(WmfPen pen) {
        objects.add(pen);
        state.pen = pen;
    }

    public void addFont(WmfFont font) {
        objects.add(font);
        state.font = font.getFont();
    }

    public boolean hasPen() {
        return state.pen != null;
    }

    public void fillShape(Shape shape) {
        graphics.setPaint(state.brush);
        graphics.fill(shape);
    }

    public void drawShape(Shape shape) {
        // Expects a pen; callers check hasPen first.
        graphics.setPaint(state.pen.getColor());
        graphics.setStroke(state.pen.getStroke());
        graphics.draw(shape);
    }

    /**
     * Copies the clip rectangle of the image into the bounds, or the whole image into the clip
     * rectangle when there are no bounds; options carries the raster operation.
     */
    public void drawBitmap(int options, BufferedImage image, Rectangle clip, Rectangle bounds) {
        if (image == null) {
            return;
        }
        // Without bounds the clip rectangle is the destination and must not be null.
        if (bounds == null) {
            graphics.drawImage(image, clip.x, clip.y, clip.width, clip.height, null);
            return;
        }
        // clip is the source area in image pixels; without it the whole image is the source.
        Rectangle src = clip != null ? clip : new Rectangle(0, 0, image.getWidth(), image.getHeight());
        // Source and destination are given as corners, so the source is scaled to fill bounds.
        graphics.drawImage(image, bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height,
                src.x, src.y, src.x + src.width, src.y + src.height, null);
    }

    public void drawImage(BufferedImage image, AffineTransform transform) {
        graphics.drawImage(image, transform, null);
    }

    /** Draws the record's text with the current font and text colour at its position. */
    public void drawText(RenderContext context, TextBytes text, int options, int dx, int dy) {
        graphics.setFont(state.font);
        graphics.setColor(state.textColor);
        String s = new String(text.bytes, context.getCharset());
        // dx and dy shift the record's position.
        graphics.drawString(s, text.position.x + dx, text.position.y + dy);
    }

    /** mode 1 intersects the current clip with the rectangle, any other mode replaces it. */
    public void setClip(Rectangle clip, int mode) {
        if (mode == 1) {
            graphics.clip(clip);
        } else {
            graphics.setClip(clip);
        }
        // Read back from the graphics, so state.clip holds the combined clip after an
        // intersection.
        state.clip = graphics.getClip();
    }

    public void saveState() {
        State copy = state.clone();
        // Taken from the graphics, since clips set outside setClip do not pass through state.clip.
        copy.clip = graphics.getClip();
        saved.push(copy);
    }

    /** index -1 restores the last saved state, -n the n-th last. */
    public void restoreState(int index) {
        State restored = null;
        // Each step pops one saved state, so -2 drops the newest and restores the one before it.
        // Zero or positive indices restore nothing. Asking past the stack's depth restores the
        // oldest state.
        for (int i = 0; i < -index && !saved.isEmpty(); i++) {
            restored = saved.pop();
        }
        if (restored != null) {
            state = restored;
            // The graphics clip has to be reset too; replacing the state alone leaves the old clip
            // active.
            graphics.setClip(restored.clip);
        }
    }

    public void setMapMode(int value) {
        state.mapMode = value;
    }

    public void setMiterLimit(float value) {
        state.miterLimit = value;
    }

    public void setPolyFillMode(int value) {
        state.polyFillMode = value;
    }

    /** Raster operation 7 (XOR) paints with XOR, all others paint over. */
    public void setRop2(int value) {
        state.rop2 = value;
        // The composite changes at once and applies to everything drawn until the next call.
        graphics.setComposite(value == 7 ? AlphaComposite.Xor : AlphaComposite.SrcOver);
    }

    public void setTextAlign(int value) {
        state.textAlign = value;
    }
}
