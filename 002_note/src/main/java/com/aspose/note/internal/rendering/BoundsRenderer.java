package com.aspose.note.internal.rendering;

import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Measures the area the visited paths cover: the bounds of the points of their shapes and curves
 * (a curve's control points included), each through the transform of the path it belongs to.
 */
public class BoundsRenderer extends NodeVisitor
{
	private final Deque<Matrix> transforms = new ArrayDeque<Matrix>();
	/**
	 * The bounds start inverted so the first point sets all four; left > right then means nothing
	 * was added.
	 */
	private float left = Float.MAX_VALUE;
	private float top = Float.MAX_VALUE;
	private float right = -Float.MAX_VALUE;
	private float bottom = -Float.MAX_VALUE;

	@Override
	public void visitSpanStart(ObjectRef span)
	{
		Matrix outer = transforms.peek();
		// The outer transform is copied, so multiplying in the span's own does not change the
		// entry below it on the stack.
		Matrix transform = outer == null ? null : outer.copy();
		if (span.getTransform() != null)
		{
			if (transform == null)
			{
				transform = span.getTransform().copy();
			}
			else
			{
				transform.multiply(span.getTransform(), 0);
			}
		}
		// An identity matrix is pushed even when there is no transform, so every pop in
		// visitSpanEnd has a matching push.
		transforms.push(transform == null ? new Matrix() : transform);
	}

	@Override
	public void visitSpanEnd(ObjectRef span)
	{
		transforms.pop();
	}

	@Override
	public void visitShape(Shape shape)
	{
		add(shape.getPoints());
	}

	@Override
	public void visitForm(Form form)
	{
		add(new PointF[]{form.getCurve().getStartPoint(), form.getCurve().getControlPoint1(),
			form.getCurve().getControlPoint2(), form.getCurve().getEndPoint()});
	}

	/**
	 * The bounds of everything visited; empty when nothing was.
	 */
	public RectF getBounds()
	{
		if (left > right)
		{
			return new RectF();
		}
		return RectF.fromLTRB(left, top, right, bottom);
	}

	private void add(PointF[] points)
	{
		// The points are copied, so transforming them leaves the shape's own points unchanged.
		PointF[] copies = new PointF[points.length];
		for (int i = 0; i < points.length; i++)
		{
			copies[i] = points[i].copy();
		}
		// Points met outside any span are taken untransformed.
		if (!transforms.isEmpty())
		{
			transforms.peek().transformPoints(copies);
		}
		for (PointF point : copies)
		{
			left = Math.min(left, point.getX());
			top = Math.min(top, point.getY());
			right = Math.max(right, point.getX());
			bottom = Math.max(bottom, point.getY());
		}
	}
}
