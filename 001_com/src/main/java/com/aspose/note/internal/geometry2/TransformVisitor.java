/*
 * Computes the bounding rectangle of a node tree in output coordinates. computeTransform resets
 * the result and sends the visitor through the tree. Each leaf's bounds, or a point as a zero-size
 * rectangle, are inflated by the current stroke allowance, mapped through the current combined
 * matrix and united into the running result. Groups, path groups and text elements push a combined
 * matrix on entry and pop it on leave, and path groups also push a half brush width, so both
 * stacks must stay balanced with the enter and leave calls.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Stack;

import java.util.Iterator;

public class TransformVisitor extends NodeVisitor
{
  @Override
  public void visitRect(RectNode r)
  {
  }

  @Override
  public void leaveRect(RectNode r)
  {
  }

  @Override
  public void visitGroup(GroupNode group)
  {
    this.pushNode(group);
  }

    /**
     * A missing matrix becomes a new Matrix, so every push has a matching pop. The node's matrix
     * is copied before being multiplied by a copy of the parent's combined matrix, so neither the
     * node nor the stack entry below is changed; at the root the node's own matrix is pushed as it
     * is.
     */
    private void pushNode(Decoratable node) {
        Matrix transform = node.getBackground();
        if (transform == null) {
            transform = new Matrix();
        }

        if (this.nodeStack.size() > 0) {
            Matrix top = (Matrix) this.nodeStack.peek();
            Matrix newTop = transform.copy();
            newTop.multiply(top.copy(), 1);
            this.nodeStack.push(newTop);
        } else {
            this.nodeStack.push(transform);
        }
    }

  @Override
  public void leaveGroup(GroupNode group)
  {
    this.popNode();
  }

  private void popNode()
  {
    nodeStack.pop();
  }

  @Override
  public void visitTextElement(TextElement element)
  {
    // The element's matrix applies only to its own box, so it is pushed and popped around this
    // single call.
    this.pushNode((Decoratable) element);
    this.applyTransform(element.getBoundingBox().copy());
    this.popNode();
  }

  @Override
  public void visitPathGroup(PathGroup group)
  {
    // Pushes half the brush width, or 0 without a brush. A width of 4 inflates bounds by 2.
    // leavePathGroup pops both stacks again.
    this.pushNode((Decoratable) group);
    if (group.getBrush() != null)
    {
      this.scaleStack.push(group.getBrush().getWidth() / 2.0f);
    }
    else
    {
      this.scaleStack.push(0.0f);
    }
  }

  @Override
  public void leavePathGroup(PathGroup group)
  {
    this.scaleStack.pop();
    this.popNode();
  }

  @Override
  public void visitPath(PathNode path)
  {
  }

  @Override
  public void leavePath(PathNode path)
  {
  }

  @Override
  public void visitPolyLine(PolyLine polyLine)
  {
    Iterator iterator = polyLine.getPoints().iterator();
    while (iterator.hasNext())
    {
      this.applyOffset(((PointF) iterator.next()).duplicate());
    }
  }

  @Override
  public void visitCurve(CurveShape curve)
  {
    // Curve bounds come from a cache created on first use and kept across calls.
    this.applyTransform(this.getOrCreateCache().forCurve(curve).copy());
  }

  @Override
  public void visitLabel(LabelNode label)
  {
      this.applyOffset(label.getPosition().duplicate());
  }

  @Override
  public void visitTextAnchor(TextAnchor anchor)
  {
      this.applyOffset(anchor.getOrigin().duplicate());
  }

  @Override
  public void visitPicture(Picture picture)
  {
    this.applyOffset(picture.getPosition().duplicate());
  }

  @Override
  public void visitTextBox(TextBox textBox)
  {
    this.applyTransform(textBox.getBounds().copy());
  }

  @Override
  public void visitTextBoxNode(TextBoxNode textBox)
  {
    this.applyTransform(textBox.getBounds().copy());
  }

  @Override
  public void visitText(TextNode text)
  {
    this.applyTransform(text.getBounds().copy());
  }

  @Override
  public void visitCircle(CircleNode circle)
  {
    this.applyTransform(circle.getBounds().copy());
  }

  @Override
  public void visitTextList(TextListNode textList)
  {
    this.applyTransform(textList.getBounds().copy());
  }

  @Override
  public void visitGlyph(Glyph glyph)
  {
    this.applyTransform(glyph.getBounds().copy());
  }

  @Override
  public boolean visitFilter(ValueElement filter)
  {
    return true;
  }

  public RectF computeTransform(GeometryNode node)
  {
    // Resets the result held by this visitor; the rectangle returned below is that same field, so
    // the next call overwrites it.
    RectF.EMPTY.unionInto(this.matrix);
    this.initialized = false;

    if (node == null)
    {
        return RectF.EMPTY;
    }

    node.accept(this);
    return this.matrix;
  }

  private void applyTransform(RectF origBounds)
  {
    if (this.scaleStack.size() > 0)
    {
      float scale = (float)this.scaleStack.peek();
      RectF.inflate(origBounds.copy(), scale, scale).unionInto(origBounds);
    }

    if (this.nodeStack.size() > 0)
    {
      ((Matrix) this.nodeStack.peek()).transformRect(origBounds.copy()).unionInto(origBounds);
    }

    // The first rectangle is stored as it is, so the reset empty value is never merged into the
    // result.
    if (this.initialized)
    {
      RectF.union(this.matrix.copy(), origBounds.copy()).unionInto(this.matrix);
    }
    else
    {
      origBounds.unionInto(this.matrix);
      this.initialized = true;
    }
  }

  private void applyOffset(PointF point)
  {
      // A point counts as a zero-size rectangle, so it can still be inflated by the stroke
      // allowance and moved by the matrix.
      this.applyTransform(new RectF(point.duplicate(), LayoutSize.EMPTY.duplicate()));
  }

    private RectF matrix = new RectF();
    private Stack scaleStack = new Stack();
    private Stack nodeStack = new Stack();
    private boolean initialized;
    private TransformCache currentCache;

    private TransformCache getOrCreateCache() {
        if (this.currentCache == null) {
            this.currentCache = new TransformCache();
        }

        return this.currentCache;
    }
}
