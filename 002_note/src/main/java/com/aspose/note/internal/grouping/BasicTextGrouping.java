/*
 * Groups a set of PlanePointer pieces into one layout element and answers geometry queries from
 * values cached over all the pieces. Pieces are added without duplicates, and each addition marks
 * the group dirty. The next call to getLocation, getBounds, getCenter, getScaleFactor, getLevel or
 * getOpacity then runs refresh, which sorts the pieces and recomputes every cached value. The
 * object is its own enumerator: iterator() resets one shared cursor and returns this, so every
 * iteration over the group moves that same cursor, including the ones inside refresh and
 * getRotation. A separate sequence cursor, created by flush, backs getCurrent, isReady, isDone and
 * advance.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

public class BasicTextGrouping extends LayoutElement
        implements ISequenceCursor, IEnumerable<PlanePointer>, IEnumerator {

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the next piece from the cursor that reset or iterator set up, so hasNext and
        // next need one of those called first.
        return getCurrentPointer();
    }

    @Override
    public void applyStyle(Page page) {

    }

    @Override
    public boolean isHidden() {
        throw new InvalidOperationException("Please report exception.");
    }

    private boolean ready = false;
    /**
     * Set by invalidate and cleared at the start of refresh; the cached getters recompute only
     * while it is true.
     */
    private boolean dirty = false;
    /**
     * Holds each piece once; the order is insertion order until refresh or joinText sorts it.
     */
    private PlanePointerList pieces;

    public BasicTextGrouping() {
        this.pieces = new PlanePointerList();
    }

    public BasicTextGrouping(PlanePointer piece) {
        this();
        this.addPiece(piece);
    }

    public void addAll(BasicTextGrouping that) {
        for (PlanePointer ptr : that)
            this.addPiece(ptr);
    }

    public void addPiece(PlanePointer piece) {
        // The contains check keeps duplicates out, and adding a piece that is already present does
        // not invalidate the cached values.
        if (!this.pieces.contains(piece)) {
            this.pieces.add(piece);
            invalidate();
        }
    }

    @Override
    public void invalidate() {
        this.dirty = true;
        super.invalidate();
    }

    private PointF origin = new PointF();
    private float averageSize;
    private int pieceCount;
    private PointF extent = new PointF();
    private float spaceWidth;

    @Override
    public void reset() {
        this.cursor = this.pieces.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.cursor.hasNext();
    }

    @Override
    public IEnumerator<PlanePointer> iterator() {
        // Returns this rather than a new enumerator, so each call restarts any iteration already
        // in progress over the group.
        IEnumerator result = this;
        result.reset();
        return result;
    }

    @Override
    public void flush() {
        // flush must run before getCurrent, isReady, isDone or advance, because those read
        // current, which is assigned only here.
        this.current = pieces.cursor();
        this.current.flush();
    }

    @Override
    public PlanePointer getCurrent() {
        return this.current.getCurrent();
    }

    @Override
    public boolean isReady() {
        return this.current.isReady();
    }

    @Override
    public boolean isDone() {
        return this.current.isDone();
    }

    @Override
    public boolean advance() {
        return this.current.advance();
    }

    private void refresh() {
        // Cleared first because the getBounds call below would otherwise still see dirty as true
        // and call refresh again without end.
        this.dirty = false;
        // Sorting before the bounds and first-piece lookup makes origin the location of the first
        // piece in sorted order.
        this.pieces.sortBy(0, false);

        this.computeBounds().copyTo(bounds);

        // getOpacity later returns this value, which is computed from the bounds copied in just
        // above.
        this.spaceWidth = Group.computeDensity(this,
                this.getBounds().getWidth(),
                this.getBounds().getHeight());
        this.averageSize = Group.computeAverageSize((IEnumerable) this);
        Group.computeCentroid((IEnumerable) this).copyTo(this.extent);
        this.pieceCount = Group.computeStyle((IEnumerable) this);

        // A fresh point means an empty group reports (0, 0) as its location.
        this.origin = new PointF();

        IEnumerator<PlanePointer> enumerator = this.iterator();
        if (enumerator.hasNext())
            enumerator.next().getElement().getLocation().copyTo(this.origin);
    }

    private RectF computeBounds() {
        RectF result = new RectF();
        // While the result is still empty, a piece's bounds replace it; after that, each piece is
        // unioned in. Pieces at (0,0,10,5) and (20,0,10,5) give (0,0,30,5), and a group with no
        // pieces leaves an empty rectangle.
        for (PlanePointer piece : this.pieces) {
            if (result.isEmpty()) {
                piece.getElement().getBounds().
                        copyTo(result);
            } else {
                RectF.union(result.toRectF(),
                        piece
                                .getElement().getBounds().toRectF())
                        .copyTo(result);
            }
        }
        return result;
    }

    private String joinText() {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        // Names are joined with no separator, in sorted order, and the sort also reorders the
        // pieces that getPieceAt indexes.
        this.pieces.sortBy(0, false);
        for (PlanePointer ptr : this.pieces)
            sb.append(ptr.getElement().getName());
        return sb.toString();
    }


    @Override
    public void dump() {
        System.out.println("<bTextGR>");
        for (PlanePointer ptr : this.pieces)
            ptr.getElement().dump();
        System.out.println("</bTextGR>");
    }

    @Override
    public PointF getLocation() {
        if (this.dirty)
            refresh();
        return origin;
    }

    @Override
    public void setLocation(PointF origin) {
        throw new InvalidOperationException("Please report exception." +
                " Can not set origin point for BasicTextGrouping.");
    }

    @Override
    public RectF getBounds() {
        if (dirty)
            refresh();
        return bounds;
    }

    private RectF bounds = new RectF();

    @Override
    public String getName() {
        return this.joinText();
    }

    @Override
    public String getLabel() {
        throw new NotImplementedException();
    }

    @Override
    public PointF getCenter() {
        if (dirty)
            refresh();
        return this.extent;
    }

    @Override
    public float getScaleFactor() {
        if (dirty)
            refresh();
        return this.averageSize;
    }

    @Override
    public int getLevel() {
        if (dirty)
            refresh();
        return this.pieceCount;
    }

    @Override
    public float getMargin() {
        throw new NotImplementedException();
    }

    @Override
    public float getOpacity() {
        if (dirty)
            refresh();
        return this.spaceWidth;
    }

    @Override
    public float getRotation() {
        float result = 0;
        // The for-each goes through iterator() and resets the shared cursor. Rotations 10 and 20
        // average to 15, and an empty group returns 0 instead of dividing by zero.
        for (PlanePointer p : this)
            result += p.getElement().getRotation();
        return getPieceCount() == 0 ? 0 : result / getPieceCount();
    }

    @Override
    public PlanePointer getCurrentPointer() {
        return cursor.next();
    }

    public int getPieceCount() {
        return this.pieces.size();
    }


    /**
     * Indexes the current order of the pieces, which changes once refresh or getName sorts them.
     */
    public PlanePointer getPieceAt(int pos) {
        return this.pieces.get(pos);
    }

    @Override
    public boolean isCollapsed() {
        return true;
    }

    private IEnumerator<PlanePointer> cursor;
    private ISequenceCursor current;
}
