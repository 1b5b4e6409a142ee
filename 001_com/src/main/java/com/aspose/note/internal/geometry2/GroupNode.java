/*
 * Groups child geometry nodes under an optional matrix, clip path and effect, and exposes the
 * matrix and clip path through the Decoratable getters that TransformVisitor reads. Visitors get
 * an enter call before the children and a leave call after them, so a visitor can keep per-group
 * state such as a matrix stack.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.Casts;

/// <summary>
/// A node that groups other nodes for attributing.
/// </summary>
public class GroupNode extends CompositeNode implements Decoratable, Cloneable
{
  protected Object cloneObject()
  {
    try
    {
      // Relies on the class being Cloneable; the checked exception is rethrown unchecked so
      // callers need not handle it.
      return clone();
    }
    catch (CloneNotSupportedException ex)
    {
       throw new IllegalStateException(ex);
    }
  }

  @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitGroup(this);
    super.accept(visitor);
    visitor.leaveGroup(this);
  }

  /**
   * Gets the group's matrix.
   */
  public Matrix getTransform()
  {
    // The matrix is kept in the field named style.
    return this.style;
  }

  /**
   * Sets the group's matrix.
   */
  public void setTransform(Matrix value)
  {
    this.style = value;
  }

  /**
   * Gets the clipping path.
   */
  public PathGroup getClipPath()
  {
    // The clip path is kept in the field named transform.
    return this.transform;
  }

  /**
   * Sets the clipping path.
   */
  public void setClipPath(PathGroup value)
  {
    this.transform = value;
  }

  @Override
  public Matrix getBackground()
  {
    return getTransform();
  }

  @Override
  public PathGroup getFrame()
  {
    return getClipPath();
  }

  public void add(GeometryNode child)
  {
    addChild(child);
  }

  @Override
  public PathGroup getParentGroup()
  {
    return Casts.tryCast(getParent(), PathGroup.class);
  }

  /**
   * Gets the effect.
   */
  public StyleKey getEffect()
  {
    return this.effect;
  }

  public void setStyle(StyleKey value)
  {
    setEffect(value);
  }

  /**
   * Sets the effect.
   */
  public void setEffect(StyleKey value)
  {
    this.effect = value;
  }

  public GroupNode cloneGroup()
  {
    return Casts.as(cloneObject(), GroupNode.class);
  }
  
  private Matrix style;


  private PathGroup transform;

  private StyleKey effect;
}
