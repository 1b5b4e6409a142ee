/*
 * Builds a tree of geometry nodes from a metafile by acting as the drawing target that a
 * MetafilePlayer calls back record by record. render creates the player for the header's type,
 * builds a renderer whose constructor sets up a page root holding one scaled group, plays the
 * records into it, then returns the page. Outside a path, drawing calls append shapes to
 * currentGroup, taking pen, brush, fill mode and transform from the player's GraphicsState.
 * Between beginPath and a later paint or clip call, figures collect in a pending path that
 * fillPath, strokePath, strokeAndFillPath or selectClipPath consume. saveState and restoreState
 * nest groups through a stack, and clip changes open new groups that carry the state's clip
 * region.
 */
package com.aspose.note.internal.metafile;

import com.aspose.note.internal.convert.ArrayUtil;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.GeometryNode;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.geometry2.CompositeNode;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.imaging2.RecordReader;
import com.aspose.note.system.collections.Stack;

public class PageRenderer extends RenderBase {
    /**
     * Origin of the last text output; addText compares each new text point with it to decide
     * whether to continue at the player's current point.
     */
    private PointF root = PointF.EMPTY.copy();
    private MetafilePlayer player;
    /**
     * Pending path started by beginPath; commitPath and selectClipPath set it back to null, after
     * which the paint calls do nothing.
     */
    private PathGroup path;
    /**
     * True between beginPath and endPath; while set, line and poly calls feed the open figure
     * instead of adding standalone shapes.
     */
    private boolean inPath;
    /**
     * Open subpath, created lazily by ensureFigure and moved into path and cleared by
     * finishFigure.
     */
    private PathNode figure;
    private GroupNode page;
    /**
     * Group that receives every new node; saveState, restoreState and startGroup replace it.
     */
    private GroupNode currentGroup;
    /**
     * Groups saved by saveState and popped by restoreState, so the two calls must pair up.
     */
    private Stack groupStack = new Stack();

    public static GroupNode renderData(byte[] data, LayoutSize size, RenderFlags flags) {
        return render(new MetafileHeader(data), size.copy(), flags);
    }

    public static GroupNode render(MetafileHeader header, LayoutSize size, RenderFlags flags) {
        MetafilePlayer player = MetafilePlayer.createPlayer(header.getType());

        PageRenderer renderer = new PageRenderer(header, player, size.copy());
        // The page is complete only once playWith returns, since every record reaches this
        // renderer through the overridden callbacks.
        player.playWith(header, renderer, flags);
        return renderer.getPage();
    }

    private PageRenderer(MetafileHeader header, MetafilePlayer player, LayoutSize size) {
        this.player = player;

        page = new GroupNode();

        GroupNode group = new GroupNode();
        page.add(group);
        currentGroup = group;

        RectF bounds = header.getBounds().copy();
        // Each scale is the requested size over the bounds size, e.g. bounds 1000 wide and a
        // target width of 200 give scaleX 0.2; a zero bounds width or height gives an infinite or
        // NaN factor.
        float scaleX = size.getWidth() / bounds.getWidth();
        float scaleY = size.getHeight() / bounds.getHeight();

        currentGroup.setTransform(new Matrix(scaleX, 0.0f, 0.0f, scaleY, 0.0f, 0.0f));
        // The root group's transform also carries a translation by the negated bounds origin, so
        // drawing in metafile coordinates is placed relative to the bounds' top-left corner.
        currentGroup.getTransform().translate(-bounds.getX(), -bounds.getY(), 0);
    }

    @Override
    void updateDeviceSize() {
        // The header's frame size becomes both the player's viewport size and the state's device
        // size.
        LayoutSize size = player.getHeader().getFrameSize().copy();
        player.setViewportSize(size.copy());
        player.getState().setDeviceSize(size.copy());
    }

    @Override
    void textOut(PointF point, String text) {
        addText(point.copy(), text);
    }

    @Override
    void extTextOut(PointF point, String text) {
        addText(point.copy(), text);
    }

    private void addText(PointF point, String text) {
        // bit 0 of the text alignment: text starts at and advances the current position
        boolean updatePosition = (player.getState().getTextAlign() & 1) != 0;
        // When position updating is on and the text reuses the last origin, it continues at the
        // player's current point, so consecutive outputs aimed at one coordinate run on after each
        // other.
        if (updatePosition && PointF.isEqual(point, root)) {
            player.getCurrentPoint().copyTo(point);
        }

        point.copyTo(root);

        GraphicsState state = player.getState();
        LayoutSize size = state.measureText(text).copy();

        TextElement textElement = new TextElement(state.getTextFont(), state.getTextColor(), Color2.DEFAULT_TEXT_COLOR, point.copy(), text, size.copy(), state.getFont().getWeight());

        // The point goes in a one-element array and is read back afterwards, so whatever
        // getTextTransform does to it becomes the element's position.
        PointF[] points = ArrayUtil.createFilled(PointF.class, 1);
        point.copyTo(points[0]);
        textElement.setTransform(state.getTextTransform(points, size.copy(), textElement.getFont()));
        textElement.setPosition(points[0].copy());
        // The background rectangle joins the group ahead of the text element.
        addTextBackground(textElement);

        currentGroup.add(textElement);

        // The current point moves right by the measured width, e.g. text at (10, 20) measuring 35
        // wide leaves it at (45, 20).
        if (updatePosition) {
            player.setCurrentPoint(new PointF(point.getX() + size.getWidth(), point.getY()));
        }
    }

    @Override
    void setPixel(PointF point, Color2 color) {
        PathGroup shape = PathGroup.fromTwoPoints(point.copy(), point.copy());
        shape.setBrush(new BrushPaint(color));
        addShape(shape, false, false);
    }

    /**
     * Inside a path the segment runs from the player's current point and joins the open figure;
     * otherwise it becomes a stroke-only shape.
     */
    @Override
    void lineTo(PointF point) {
        if (inPath) {
            ensureFigure();
            PointF[] points = ArrayUtil.createFilled(PointF.class, 2);
            player.getCurrentPoint().copyTo(points[0]);
            point.copyTo(points[1]);
            figure.addPolyline(points);
        } else {
            addShape(PathGroup.fromTwoPoints(player.getCurrentPoint().copy(), point.copy()), true, false);
        }
    }

    @Override
    void rectangle(RectF rect) {
        addShape(PathGroup.fromRectangle(rect.copy()), true, true);
    }

    public void strokeRectangle(RectF rect) {
        addShape(PathGroup.fromRectangle(rect.copy()), true, false);
    }

    @Override
    void fillRectangle(RectF rect) {
        addShape(PathGroup.fromRectangle(rect.copy()), false, true);
    }

    @Override
    void eraseRectangle(RectF rect) {
        // Erasing fills the rectangle with the background color, and only when the state has a
        // brush to replace.
        addShapeWithBackground(PathGroup.fromRectangle(rect.copy()), false, true, true);
    }

    /**
     * Each region rectangle becomes its own figure, and the given pen and brush are used directly
     * rather than read from the state.
     */
    @Override
    void paintRegion(DrawRecord region, BrushPaint pen, PaintBase brush) {
        PathGroup shape = new PathGroup();
        for (int i = 0; i < region.getRectangles().size(); i++) {
            shape.addFigure(PathNode.fromRectangle(region.getRectangles().get_Item(i).copy()));
        }
        addPaintedShape(shape, pen, brush);
    }

    /**
     * Empty arrays are ignored; inside a path the points extend the open figure without closing
     * it, so a later call continues the same figure.
     */
    @Override
    void polyline(PointF[] points) {
        if (points.length > 0) {
            if (inPath) {
                ensureFigure();
                figure.addPolyline(points);
            } else {
                addShape(PathFactory.createPolygon(points, false), true, false);
            }
        }
    }

    @Override
    void polyBezier(PointF[] points) {
        if (points.length > 0) {
            if (inPath) {
                ensureFigure();
                figure.addBeziers(points);
            } else {
                addShape(PathFactory.createBeziers(points), true, false);
            }
        }
    }

    @Override
    void polyPolyline(PointF[][] pointSets) {
        // Inside a path each point set becomes its own open figure, finished before the next one
        // starts.
        if (pointSets.length >= 0) {
            if (inPath) {
                for (PointF[] points : pointSets) {
                    ensureFigure();
                    figure.addPolyline(points);
                    finishFigure(false);
                }
            } else {
                addShape(PathFactory.createPolyPolygon(pointSets, false), true, false);
            }
        }
    }

    @Override
    void polygon(PointF[] points) {
        if (points.length > 0) {
            // Inside a path the polygon joins the open figure and is closed at once, so the next
            // path call starts a new figure.
            if (inPath) {
                ensureFigure();
                figure.addPolyline(points);
                finishFigure(true);
            } else {
                addShape(PathFactory.createPolygon(points, true), true, true);
            }
        }
    }

    public void fillPolygon(PointF[] points) {
        if (points.length > 0) {
            addShape(PathFactory.createPolygon(points, true), false, true);
        }
    }

    public void strokePolygon(PointF[] points) {
        if (points.length > 0) {
            addShape(PathFactory.createPolygon(points, true), true, false);
        }
    }

    @Override
    void polyPolygon(PointF[][] pointSets) {
        if (pointSets.length > 0) {
            if (inPath) {
                for (PointF[] points : pointSets) {
                    ensureFigure();
                    figure.addPolyline(points);
                    finishFigure(true);
                }
            } else {
                addShape(PathFactory.createPolyPolygon(pointSets, true), true, true);
            }
        }
    }

    @Override
    void arc(RectF rect, PointF start, PointF end) {
        addShape(PathFactory.createArc(rect.copy(), start.copy(), end.copy()), true, false);
    }

    /**
     * The angle-based helpers build the same kinds of shapes from a start and sweep angle rather
     * than radial end points.
     */
    public void strokeArc(RectF rect, float startAngle, float sweepAngle) {
        addShape(PathFactory.createArcFromAngles(rect.copy(), startAngle, sweepAngle), true, false);
    }

    @Override
    void ellipse(RectF rect) {
        addShape(PathFactory.createEllipse(rect.copy()), true, true);
    }

    public void strokeEllipse(RectF rect) {
        addShape(PathFactory.createEllipse(rect.copy()), true, false);
    }

    public void fillEllipse(RectF rect) {
        addShape(PathFactory.createEllipse(rect.copy()), false, true);
    }

    @Override
    void pie(RectF rect, PointF start, PointF end) {
        addShape(PathFactory.createPie(rect.copy(), start.copy(), end.copy()), true, true);
    }

    public void strokePie(RectF rect, float startAngle, float sweepAngle) {
        addShape(PathFactory.createPieFromAngles(rect.copy(), startAngle, sweepAngle), true, false);
    }

    public void fillPie(RectF rect, float startAngle, float sweepAngle) {
        addShape(PathFactory.createPieFromAngles(rect.copy(), startAngle, sweepAngle), false, true);
    }

    /**
     * The curve through the points is turned into Bezier segments using the tension and then
     * stroked; the closed form wraps the curve back to its first point.
     */
    public void strokeCurve(PointF[] points, float tension) {
        strokeBeziers(PathFactory.curveToBeziers(points, false, tension));
    }

    public void strokeClosedCurve(PointF[] points, float tension) {
        strokeBeziers(PathFactory.curveToBeziers(points, true, tension));
    }

    public void strokeBeziers(PointF[] points) {
        addShape(PathFactory.createBeziers(points), true, false);
    }

    public void fillClosedCurve(PointF[] points, float tension) {
        fillBeziers(PathFactory.curveToBeziers(points, true, tension));
    }

    public void fillBeziers(PointF[] points) {
        addShape(PathFactory.createBeziers(points), false, true);
    }

    public void strokePathPoints(PointF[] points, int[] types, boolean closed) {
        addShape(PathFactory.createPath(points, types, closed), true, false);
    }

    public void fillPathPoints(PointF[] points, int[] types, boolean closed) {
        addShape(PathFactory.createPath(points, types, closed), false, true);
    }

    @Override
    void chord(RectF rect, PointF start, PointF end) {
        addShape(PathFactory.createChord(rect.copy(), start.copy(), end.copy()), true, true);
    }

    @Override
    void roundRectangle(RectF rect, LayoutSize cornerSize) {
        addShape(PathFactory.createRoundRectangle(rect.copy(), cornerSize.copy()), true, true);
    }

    /**
     * The picture sits at the destination rectangle inside its own group, which holds a copy of
     * the state transform in force at this call.
     */
    @Override
    void drawImage(RectF source, RectF destination, byte[] data) {
        GroupNode group = new GroupNode();
        PointF location = new PointF(destination.getLeft(), destination.getTop());
        LayoutSize size = new LayoutSize(destination.getWidth(), destination.getHeight());

        group.add(new Picture(location.copy(), size.copy(), data));
        group.setTransform(player.getState().getTransform().copy());

        currentGroup.add(group);
    }

    @Override
    void drawTransformedImage(RectF source, RectF destination, Matrix transform, Color2 color, int usage, byte[] data) {
        GroupNode group = new GroupNode();
        PointF location = new PointF(destination.getLeft(), destination.getTop());
        LayoutSize size = new LayoutSize(destination.getWidth(), destination.getHeight());

        group.add(new Picture(location.copy(), size.copy(), data));
        group.setTransform(player.getState().getTransform().copy());
        // The record's own transform is multiplied into that copy, so it combines with the world
        // transform instead of replacing it.
        group.getTransform().multiply(transform, 0);
        currentGroup.add(group);
    }

    private void addShape(PathGroup shape, boolean stroke, boolean fill) {
        addShapeWithBackground(shape, stroke, fill, false);
    }

    private void addShapeWithBackground(PathGroup shape, boolean stroke, boolean fill, boolean useBackground) {
        GraphicsState state = player.getState();
        BrushPaint pen = stroke ? state.getPen() : null;
        PaintBase brush = fill ? state.getBrush() : null;

        // With useBackground, a requested fill is drawn in the state's background color rather
        // than with the current brush.
        if (useBackground && brush != null) {
            brush = new PatternPaint(state.getBackgroundColor());
        }

        addPaintedShape(shape, pen, brush);
    }

    private void addPaintedShape(PathGroup shape, BrushPaint pen, PaintBase brush) {
        // A shape with neither stroke nor fill adds no node.
        if (pen == null && brush == null) {
            return;
        }

        // In this node model the stroke paint goes through setBrush and the fill through setPen,
        // the same pairing the path paint methods use.
        shape.setBrush(pen);
        shape.setPen(brush);

        GraphicsState state = player.getState();
        // Fill mode and transform are snapshots of the state at draw time, so later state changes
        // do not alter shapes already added.
        shape.setFillMode(MetafilePlayer.toFillMode(state.getPolyFillMode()));
        shape.setTransform(state.getTransform().copy());

        currentGroup.add((GeometryNode) shape);
    }

    @Override
    void setPolyFillMode(int mode) {
        // Only a pending path is updated here; standalone shapes pick up the fill mode when they
        // are added.
        if (inPath) {
            path.setFillMode(MetafilePlayer.toFillMode(player.getState().getPolyFillMode()));
        }
    }

    private void addTextBackground(TextElement textElement) {
        // The rectangle covers the text's position and measured size, filled with the background
        // color.
        PathGroup shape = PathGroup.fromRectangle(new RectF(textElement.getPosition().copy(), textElement.getDimensions().copy()).copy());
        shape.setPen(new PatternPaint(player.getState().getBackgroundColor()));

        shape.setTransform(textElement.getTransform().copy());
        // It shares the text's transform and is shifted by minus the font ascent on y, moving it
        // from the text position to the top of the glyph box.
        shape.getTransform().translate(0.0f, -textElement.getFont().getAscent(), 0);

        currentGroup.add((GeometryNode) shape);
    }

    GroupNode getPage() {
        return page;
    }

    private void ensureFigure() {
        if (figure == null) {
            figure = new PathNode();
        }
    }

    @Override
    void closeFigure() {
        finishFigure(true);
    }

    @Override
    void beginPath() {
        inPath = true;
        path = new PathGroup();
    }

    /**
     * The open figure is finished unclosed and the path keeps its transform snapshot, but the path
     * stays pending for a later fill, stroke or clip.
     */
    @Override
    void endPath() {
        finishFigure(false);
        applyPathTransform();
        inPath = false;
    }

    @Override
    void flattenPath() {
        applyPathTransform();
    }

    private void applyPathTransform() {
        // The transform is captured only once per path, by whichever of endPath or flattenPath
        // runs first; outside a path nothing happens.
        if (inPath && path.getTransform() == null) {
            path.setTransform(player.getState().getTransform().copy());
        }
    }

    @Override
    public void finishFigure(boolean closed) {
        // With no open figure this is a no-op, so finishing twice in a row is harmless.
        if (figure == null) {
            return;
        }

        figure.setClosed(closed);
        path.addFigure(figure);
        figure = null;
    }

    @Override
    void fillPath() {
        PaintBase brush = player.getState().getBrush();

        // Without a pending path or a brush nothing happens and the path stays pending; otherwise
        // any open figure is closed before filling.
        if (path != null && brush != null) {
            finishFigure(true);
            path.setPen(brush);
            commitPath();
        }
    }

    @Override
    void strokePath() {
        BrushPaint pen = player.getState().getPen();

        if (path != null && pen != null) {
            finishFigure(false);
            path.setBrush(pen);
            commitPath();
        }
    }

    @Override
    void strokeAndFillPath() {
        PaintBase brush = player.getState().getBrush();
        BrushPaint pen = player.getState().getPen();

        if (path != null && (brush != null || pen != null)) {
            // The open figure is finished unclosed here, even though the path is also filled.
            finishFigure(false);
            path.setPen(brush);
            path.setBrush(pen);
            commitPath();
        }
    }

    private void commitPath() {
        // The group takes over the path, and clearing the field makes later paint calls do nothing
        // until the next beginPath.
        currentGroup.add((GeometryNode) path);
        path = null;
    }

    @Override
    void selectClipPath(int mode) {
        if (path == null) {
            return;
        }

        // The pending path is closed, baked into the current group's clip and consumed, so it
        // cannot also be painted.
        finishFigure(true);
        applyClipPath(path);
        path = null;
    }

    @Override
    void saveState() {
        // Later drawing lands in a new child group, so restoreState can return to the saved parent
        // group.
        groupStack.push(currentGroup);

        GroupNode group = new GroupNode();
        currentGroup.add(group);
        currentGroup = group;
    }

    @Override
    void intersectClipRect(RectF rect) {
        // updateClip first flushes the current clip to the current group and opens a fresh group;
        // the changed region is applied only by the next updateClip or restoreState.
        updateClip();
        player.getState().getClipRegion().intersect(rect.copy());
    }

    @Override
    void excludeClipRect(RectF rect) {
        updateClip();
        player.getState().getClipRegion().exclude(rect.copy());
    }

    @Override
    void updateClip() {
        applyStateClip();
        startGroup();
    }

    @Override
    void restoreState() {
        // Any clip still pending in the state is attached to the group being left before the saved
        // group comes back.
        applyStateClip();
        currentGroup = (GroupNode) groupStack.pop();
    }

    private void applyClipPath(PathGroup shape) {
        // A transform on the clip path is baked into its coordinates and then removed, so the clip
        // is stored in the group's own space.
        if (shape.getTransform() != null) {
            shape.applyTransform(shape.getTransform());
            shape.setTransform((Matrix) null);
        }

        currentGroup.setClipPath(shape);
    }

    private void applyStateClip() {
        GraphicsState state = player.getState();

        // A state clip is applied only when the group has no clip yet or an empty one, so an
        // existing clip is never replaced here.
        if (state.hasClip() && (currentGroup.getClipPath() == null || currentGroup.getClipPath().getFigureCount() == 0)) {
            applyClipPath(RecordReader.toPathData(state.getClipRegion()));
        }
    }

    private void startGroup() {
        GroupNode group = new GroupNode();

        // The new group becomes a sibling of the current one under the same parent and shares the
        // same Matrix instance, not a copy.
        CompositeNode parent = (CompositeNode) currentGroup.getParent();
        group.setTransform(currentGroup.getTransform());

        if (parent != null) {
            parent.addChild(group);
        }

        currentGroup = group;
    }
}
