package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

/// <summary>
/// A node that holds onto other nodes.
/// </summary>
public abstract class CompositeNode extends GeometryNode
{


  /// <summary>
  /// Passes the given visitor to each child in turn.
  /// </summary>
  /// <param name="visitor">The visitor.</param>
  @Override
  public void accept(NodeVisitor visitor)
  {
    // Visits children in list order, re-reading the count on each pass.
    for (int i = 0; i < this.children.size(); i++)
    {
      this.children.get_Item(i).accept(visitor);
    }
  }

  /// <summary>
  /// Inserts a new child <paramref name="node"/> at the given <paramref name="index"/>.
  /// </summary>
  /// <param name="index">The index of the child node.</param>
  /// <param name="node">The node to insert.</param>
  public void insertChild(int index, GeometryNode node)
  {
    // Sets the parent before inserting, so the child reports this node as its parent.
    node.setParent(this);
    this.children.insertItem(index, node);
  }

  /// <summary>
  /// Emplaces the given <paramref name="child"/> to the end of the list of children.
  /// </summary>
  public void addChild(GeometryNode child)
  {
    child.setParent(this);
    this.children.addItem(child);
  }

  /// <summary>
  /// Removes the given <paramref name="child"/> from the list of children.
  /// </summary>
  public void removeChild(GeometryNode child)
  {
    // Removes the first occurrence. A node that is not a child is ignored and keeps its parent.
    int index = this.children.indexOf(child);
    if (index != -1)
    {
      child.setParent(null);
      this.children.removeAt(index);
    }
  }

  /// <summary>
  /// Adds the given set of <paramref name="children"/>.
  /// </summary>
  public void addChildren(GeometryNode[] children)
  {
    for (int i = 0; i < ArrayConverter.box((Object) children).getLength(); i++)
    {
      // Goes through addChild, so each child gets its parent set.
      this.addChild(children[i]);
    }
  }

  /// <summary>
  /// Clears the list of children.
  /// </summary>
  public void clear()
  {
    // Only empties the list. The removed children's parent references are left unchanged.
    this.children.clear();
  }

  /// <summary>
  /// Returns the child at the given index.
  /// </summary>
  /// <param name="index">The index of the child.</param>
  /// <returns>The child node.</returns>
  public GeometryNode getChild(int index)
  {
    return this.children.get_Item(index);
  }

  /// <summary>
  /// Returns the number of children.
  /// </summary>
  /// <returns>The number of children.</returns>
  public int getChildCount()
  {
    return this.children.size();
  }

  /**
   * Final, so clear empties this list rather than replacing it.
   */
  private final List<GeometryNode> children = new List<GeometryNode>();
}
