/*
 * Makes a subclass usable as a Shape by passing every Shape query, unchanged, to whatever getShape
 * currently returns. Replacing the held shape with setShape therefore changes all later answers.
 * dispose runs the private release hook, which does nothing here.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.DeepCloneable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements DeepCloneable, Shape {
    private Shape shape;

     /**
      * There is no null check. A null shape is accepted and fails with NullPointerException only
      * when a Shape method is first called.
      */
     protected ShapeWrapper(Shape shape){
         this.shape=shape;
     }

    protected Shape getShape() {
        return this.shape;
    }

    protected void setShape(Shape shape) {
        this.shape=shape;
    }

    @Override
    public void dispose() {
        release(true);
    }

    private void release(boolean disposing) {
    }

    @Override
    public Rectangle getBounds() {
        // These methods go through getShape rather than the field, so a subclass that overrides
        // getShape decides which shape all of them use.
        return getShape().getBounds();
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x,y);
    }

    @Override
    public boolean contains(Point2D p) {
        return getShape().contains(p);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x,y,w,h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return getShape().contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return getShape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at,double flatness) {
        return getShape().getPathIterator(at,flatness);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h){
        return getShape().intersects(x,y,w,h);
    }

    @Override
    public boolean intersects(Rectangle2D r){
        return getShape().intersects(r);
    }
}
