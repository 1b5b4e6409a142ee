/*
 * Base for paints that carry their own Matrix transform. Painting goes from createContext to
 * createPaintContext, which passes the device transform and the brush transform to Matrix.combine
 * and then gets the context from the subclass's createPaint. For a ColorBrush, the context comes
 * from a TextureBrush over its texture image instead. The protected transform methods change the
 * held matrix in place, while getTransform hands out copies. A disposed flag, set only by
 * markDisposed, lets getTransparency skip building a paint.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import com.aspose.note.internal.imageproc.Rectangle2;

/** 
 Base class for tranformable paints.
 
*/
public abstract class TransformablePaint implements Disposable, DeepCloneable, Paint, Cloneable {
	private Matrix transform = new Matrix();
	protected boolean disposed = false;

	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
	}
	
	protected PaintContext createPaintContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		// The brush transform is passed to Matrix.combine with order 1 only when it is invertible;
		// otherwise xform is passed on unchanged.
		if (getTransform().isInvertible()) {
			Matrix.combine(xform, transform.getTransform(), 1);
		}
		if (this instanceof ColorBrush) {
			ImageBase bitmap = ((ColorBrush) this).getTextureImage();
			// The bounds cover the whole texture image, so TextureBrush's containment check
			// passes. An image with zero width or height still makes TextureBrush throw
			// OutOfMemoryException because the bounds are empty.
			TextureBrush texture = new TextureBrush(bitmap, 0, new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()));

			return texture.createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
		} else {
			return createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
		}
	}
	protected abstract Paint createPaint();


	protected boolean isDisposed() {
		return disposed;
	}

	protected void markDisposed() {
		disposed = true;
	}

	@Override
	public int getTransparency() {
		// This check comes first because TextureBrush's createPaint throws once disposed. A live
		// paint calls createPaint on every query.
		if (isDisposed())
			return Paint.OPAQUE;
		return createPaint().getTransparency();
	}

	@Override
	public abstract Object deepClone();

	/* Disposable */

	@Override
	public void dispose() {
		// This does not set the disposed flag; isDisposed stays false unless markDisposed is
		// called.
		releaseResources(true);
	}

	protected void releaseResources(boolean disposing) {

	}

	/**
	 * Creates a shallow clone that holds its own copy of the transformation matrix.
	 * 
	 * @return the clone
	 */

	protected TransformablePaint copyTransformed() {
		// Object.clone copies fields shallowly. Without the next line, the clone and the original
		// would share one Matrix, and transform calls on either would change both.
		TransformablePaint clone = (TransformablePaint) cloneObject();
		clone.transform = transform.copy();
		return clone;
	}

	/**
	 * Gets or sets a copy of the geometric transformation for this Brush.
	 * 
	 * @return transformation matrix
	 */
	public Matrix getTransform() {
		return transform.copy();
	}

	public void setTransform2(Matrix value) {
		if (value == null) {
			throw new ArgumentNullException("Value cannot be null");
		}
		if (!value.isInvertible()) {
			throw new ArgumentException("Value is not valid");
		}
		value.copyTo(transform);
	}

	protected void translate(float offsetX, float offsetY) {
		translate(offsetX, offsetY, 0);
	}

	protected void translate(float x, float y, int matrixOrder) {
		transform.translate(x, y, matrixOrder);
	}

	protected void resetTransform() {
		transform.reset();
	}

	protected void rotate(float angle) {
		rotate(angle, 0);
	}

	protected void rotate(float angle, int matrixOrder) {
		transform.rotate(angle, matrixOrder);
	}

	protected void scale(float scaleX, float scaleY) {
		scale(scaleX, scaleY, 0);
	}

	protected void scale(float scaleX, float scaleY, int matrixOrder) {
		transform.scale(scaleX, scaleY, matrixOrder);
	}

	protected void multiplyTransform(Matrix matrix) {
		concatenateTransform(matrix, 0);
	}

	protected void concatenateTransform(Matrix matrix, int order) {
		if (matrix == null)
			throw new ArgumentNullException("Value of 'matrix' cannot be null");
		if (!matrix.isInvertible())
			throw new ArgumentException("Value of 'matrix' is invalid");

		// Works on a copy so that concatenate leaves the caller's matrix unchanged. With order 0,
		// the copy of matrix is concatenated with the current transform and written back with
		// setTransform; any other order concatenates matrix onto the current transform.
		Matrix m = matrix.copy();
		if (order == 0) {
			m.getTransform().concatenate(this.transform.getTransform());
			this.transform.getTransform().setTransform(m.getTransform());
		} else {
			this.transform.getTransform().concatenate(m.getTransform());
		}
	}
	
	protected Object cloneObject() {
		try {
			// The class implements Cloneable, so Object.clone is not expected to throw. If it
			// does, the checked exception is rethrown as an IllegalStateException.
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
