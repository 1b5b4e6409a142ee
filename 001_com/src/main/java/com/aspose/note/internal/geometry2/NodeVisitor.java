package com.aspose.note.internal.geometry2;

/// <summary>
/// A visitor that can visit any node in a geometry structure. This is an
/// implementation of the Visitor design pattern, which allows you to infer
/// operations on node types while easily allowing additional types to be
/// plugged in to a type hierarchy.
/// </summary>
public class NodeVisitor
{
  /**
   * Every method is a no-op, so subclasses override only the nodes they handle.
   */
  public void visitRect(RectNode r)
  {
  }

  public void leaveRect(RectNode r)
  {
  }

  public void visitGroup(GroupNode group)
  {
  }

  /**
   * Paired with visitGroup: GroupNode calls it after its children.
   */
  public void leaveGroup(GroupNode group)
  {
  }

  public void visitTextElement(TextElement element)
  {
  }

  public void visitPathGroup(PathGroup group)
  {
  }

  public void leavePathGroup(PathGroup group)
  {
  }

  public void visitPath(PathNode path)
  {
  }

  public void leavePath(PathNode path)
  {
  }

  public void visitPolyLine(PolyLine polyLine)
  {
  }

  public void visitCurve(CurveShape curve)
  {
  }

  public void visitLabel(LabelNode label)
  {
  }

  public void visitTextAnchor(TextAnchor anchor)
  {
  }

  public void visitPicture(Picture picture)
  {
  }

  public void visitTextBox(TextBox textBox)
  {
  }

  public void visitText(TextNode text)
  {
  }

  public void visitCircle(CircleNode circle)
  {
  }

  public void visitTextList(TextListNode textList)
  {
  }

  public void visitGlyph(Glyph glyph)
  {
  }

  public void visitTextBoxNode(TextBoxNode textBox)
  {
  }

  public boolean visitFilter(ValueElement filter)
  {
      // Defaults to true for every filter.
      return true;
  }

  public void leaveFilter(ValueElement filter)
  {
  }
}
