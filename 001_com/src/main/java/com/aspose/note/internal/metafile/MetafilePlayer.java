/*
 * Replays a metafile's records against a RenderBase target and keeps the drawing state that those
 * records change. playWith picks an object table by header type: WMF types 1–2 get empty slots and
 * EMF types 3–5 get stock objects. It then builds a fresh GraphicsState and a default viewport and
 * calls the subclass's playRecords. playRecords drives the protected helpers here, which update
 * the state, the object table, the viewport and the target. saveState and restoreState share one
 * stack and must be called in matching pairs.
 */
package com.aspose.note.internal.metafile;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Stack;
import com.aspose.note.system.exceptions.InvalidOperationException;

public abstract class MetafilePlayer {
    private MetafileHeader header;
    protected RenderBase target;
    private GraphicsState state;
    private Stack stateStack;
    private RecordSink objectTable;
    private RectF viewport = RectF.EMPTY.copy();
    private PointF currentPoint = PointF.EMPTY.copy();
    protected boolean embeddedPlusFound;

    /**
     * Uses the same type codes as playWith: 1 and 2 give a WmfPlayer, 3 to 5 give an EmfPlayer,
     * and any other value, such as 6, falls out of the switch and throws.
     */
    static MetafilePlayer createPlayer(int metafileType) {
        switch (metafileType) {
            case 1:
            case 2:
                return new WmfPlayer();
            case 3:
            case 4:
            case 5:
                return new EmfPlayer();
        }
        throw new InvalidOperationException("Unknown metafile type.");
    }

    public void play(MetafileHeader header, RenderBase target) {
        playWith(header, target, new RenderFlags());
    }

    /**
     * Header and target are stored before the switch because reserveObjectSlots reads the header's
     * object count. The flags are set only after playRecords returns, from whatever a subclass
     * left in embeddedPlusFound.
     */
    public void playWith(MetafileHeader header, RenderBase target, RenderFlags flags) {
        this.header = header;
        this.target = target;
        switch (this.header.getType()) {
            case 1:
            case 2:
                this.objectTable = new RecordSink(false);
                reserveObjectSlots();
                break;
            case 3:
            case 4:
            case 5:
                this.objectTable = new RecordSink(true);
                addStockObjects();
                break;
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
        this.state = new GraphicsState(this);
        this.stateStack = new Stack();
        this.viewport = new RectF(PointF.EMPTY.copy(), MetafileHeader.DEFAULT_SIZE.copy());
        // The target's device size is refreshed only when a target exists and the header type is
        // not 1.
        if (!(this.header.getType() == 1 || this.target == null)) {
            this.target.updateDeviceSize();
        }
        playRecords();
        flags.setEnabled(isEmbeddedPlus());
    }

    // one empty slot per object declared in the header
    private void reserveObjectSlots() {
        // The mask reads i as an unsigned 32-bit value. With an object count of 3, three null
        // placeholders are appended.
        long i = 0;
        while ((4294967295L & i) < this.header.getObjectCount()) {
            this.objectTable.add(null);
            i++;
        }
    }

    protected abstract void playRecords();

    /**
     * Pushes a copy of the viewport first, then the current state object itself, and carries on
     * with a copy. Later changes therefore never touch the saved state.
     */
    public void saveState() {
        this.stateStack.push(this.viewport.copy());
        this.stateStack.push(this.state);
        this.state = this.state.copy();
        this.target.saveState();
    }

    /**
     * Undoes saveState in reverse: the target first, then the state, then the viewport, which is
     * copied into the existing viewport object.
     */
    public void restoreState() {
        this.target.restoreState();
        this.state = (GraphicsState) this.stateStack.pop();
        ((RectF) this.stateStack.pop()).copyTo(this.viewport);
    }

    /**
     * Builds a new RectF instead of changing the old one, so viewport copies already pushed by
     * saveState stay as they were.
     */
    public void setViewportOrigin(PointF origin) {
        this.viewport = new RectF(origin.getX(), origin.getY(), this.viewport.getWidth(), this.viewport.getHeight());
    }

    public void setViewportSize(LayoutSize size) {
        this.viewport = new RectF(this.viewport.getX(), this.viewport.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * Color2.EMPTY gives a brush with style 1 and no color set. Any other color gives a brush with
     * that color.
     */
    private void addStockBrush(Color2 color) {
        BrushRecord brush = new BrushRecord();
        if (Color2.areEqual(color, Color2.EMPTY)) {
            brush.setStyle(1);
        } else {
            brush.setColor(color);
        }
        this.objectTable.add(brush);
    }

    /**
     * Color2.EMPTY gives a pen with style 5 and no color set. Any other color gives a pen with
     * that color.
     */
    private void addStockPen(Color2 color) {
        PenRecord pen = new PenRecord();
        if (Color2.areEqual(color, Color2.EMPTY)) {
            pen.setStyle(5);
        } else {
            pen.setColor(color);
        }
        this.objectTable.add(pen);
    }

    private void addStockFont(String faceName) {
        FontRecord font = new FontRecord();
        font.setFaceName(faceName);
        this.objectTable.add(font);
    }

    private void addStockSelectObject() {
        this.objectTable.add(new SelectObjectRecord());
    }

    // predefined stock objects: brushes, pens, fonts and palette
    private void addStockObjects() {
        // Counted from zero in add order, brushes fill places 0–5, pens 6–9, fonts 10–14, the
        // palette 15, fonts 16–17 and select records 18–19.
        addStockBrush(Color2.WHITE);
        addStockBrush(new Color2(192, 192, 192));
        addStockBrush(Color2.GRAY);
        addStockBrush(new Color2(64, 64, 64));
        addStockBrush(Color2.BLACK);
        addStockBrush(Color2.EMPTY);
        addStockPen(Color2.WHITE);
        addStockPen(Color2.BLACK);
        addStockPen(Color2.EMPTY);
        addStockPen(Color2.EMPTY);
        addStockFont("Microsoft Sans Serif");
        addStockFont("Courier New");
        addStockFont("Microsoft Sans Serif");
        addStockFont("Tahoma");
        addStockFont("Microsoft Sans Serif");
        this.objectTable.add(new ColorPalette());
        addStockFont("Microsoft Sans Serif");
        addStockFont("Microsoft Sans Serif");
        addStockSelectObject();
        addStockSelectObject();
    }

    MetafileHeader getHeader() {
        return this.header;
    }

    GraphicsState getState() {
        return this.state;
    }

    RectF getViewport() {
        return this.viewport;
    }

    /**
     * The rectangle is mapped through the current transform before it reaches the target, so the
     * target gets device-space coordinates.
     */
    protected void intersectClipRect(RectF rect) {
        this.target.intersectClipRect(transformRect(rect.copy()).copy());
    }

    protected void excludeClipRect(RectF rect) {
        this.target.excludeClipRect(transformRect(rect.copy()).copy());
    }

    /**
     * Scales the offset by transform elements 0 and 3. For example, an offset of (10,5) with
     * elements 2 and 3 moves the clip region by (20,15).
     */
    protected void offsetClipRegion(LayoutSize offset) {
        getState().getClipRegion().translate(offset.getWidth() * getState().getTransform().getElements()[0], offset.getHeight() * getState().getTransform().getElements()[3]);
    }

    protected void setBkColor(Color2 color) {
        getState().setBackgroundColor(color);
    }

    /**
     * Every mapping setter calls updateTransform after storing its value, so later drawing and
     * clipping use the new mapping.
     */
    protected void setMapMode(int mapMode) {
        getState().setMapMode(mapMode);
        getState().updateTransform();
    }

    protected void setWindowOrigin(PointF origin) {
        getState().setWindowOrigin(origin.copy());
        getState().updateTransform();
    }

    protected void setWindowExtent(LayoutSize extent) {
        getState().setWindowExtent(extent.copy());
        getState().updateTransform();
    }

    protected void changeViewportOrigin(PointF origin) {
        setViewportOrigin(origin.copy());
        getState().updateTransform();
    }

    /**
     * Changes only the viewport rectangle. setViewportExtent also stores the extent in the
     * graphics state.
     */
    protected void changeViewportExtent(LayoutSize extent) {
        setViewportSize(extent.copy());
        getState().updateTransform();
    }

    protected void addObject(MetafileRecord record) {
        getObjectTable().add(record);
    }

    protected void selectObject(int handle) {
        getState().selectObject(handle);
    }

    protected void deleteObject(int handle) {
        getObjectTable().delete(handle);
    }

    protected void setBkMode(int bkMode) {
        getState().setBackgroundMode(bkMode);
    }

    protected void setTextColor(Color2 color) {
        getState().setTextColor(color);
    }

    protected void setTextAlign(int textAlign) {
        getState().setTextAlign(textAlign);
    }

    /**
     * Records the new point and calls finishFigure(false) on the target. No line is drawn.
     */
    protected void moveTo(PointF point) {
        setCurrentPoint(point.copy());
        this.target.finishFigure(false);
    }

    /**
     * The target draws to the point before it becomes the current point.
     */
    protected void lineTo(PointF point) {
        this.target.lineTo(point.copy());
        setCurrentPoint(point.copy());
    }

    protected void drawRectangle(RectF rect) {
        this.target.rectangle(rect.copy());
    }

    PointF getCurrentPoint() {
        return this.currentPoint;
    }

    /**
     * Copies into the existing currentPoint object, so a reference returned by getCurrentPoint
     * sees the update.
     */
    public void setCurrentPoint(PointF point) {
        point.copyTo(this.currentPoint);
    }

    RecordSink getObjectTable() {
        return this.objectTable;
    }

    /**
     * GDI fill mode 1 maps to 0 and 2 maps to 1. Any other value throws, with the value in the
     * message.
     */
    static int toFillMode(int fillMode) {
        switch (fillMode) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw new InvalidOperationException(StringHelper.format("Unknown GDI fill mode[{0}].",
                        new Object[]{Integer.valueOf(fillMode)}));
        }
    }

    /**
     * Transforms only the top-left and bottom-right corners and rebuilds the rectangle from them.
     * For example, (10,20,30,40) under a scale of 2 gives corners (20,40) and (80,120), so width
     * 60 and height 80.
     */
    private RectF transformRect(RectF rect) {
        PointF[] points = new PointF[]{new PointF(rect.getX(), rect.getY()),
                new PointF(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())};
        getState().getTransform().transformPoints(points);
        return RectF.fromLTRB(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }

    /**
     * Writes the extent to both the player's viewport and the graphics state, then recomputes the
     * transform.
     */
    protected void setViewportExtent(LayoutSize extent) {
        LayoutSize size = extent.copy();
        setViewportSize(size.copy());
        getState().setViewportExtent(size.copy());
        getState().updateTransform();
    }

    /**
     * Stays false unless a subclass sets embeddedPlusFound while playing records.
     */
    boolean isEmbeddedPlus() {
        return this.embeddedPlusFound;
    }
}
