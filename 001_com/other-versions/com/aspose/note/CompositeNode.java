/*
 * Keeps a node's children as a doubly linked list: firstChild and lastChild mark the ends, and
 * each child's sibling links on Node join the rest. appendChild and removeChild keep the ends and
 * links consistent, then call the onChildAdded and onChildRemoved hooks. iterator walks the links
 * into a separate list, so accept, the reset methods and the size methods all visit children in
 * order. Descendant searches recurse through each child's getChildNodesInternal, and the two size
 * methods grow an empty size to cover every child's position plus extent.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IDisposable;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a composite node that can have child nodes.
 */
public abstract class CompositeNode<T extends INode>
	extends CompositeNodeBase implements IGenericEnumerable<T>
{
	protected CompositeNode(int nodeType)
	{
		super(nodeType);
	}

	protected CompositeNode(Document document, int nodeType)
	{
		super(document, nodeType);
	}

    @Override
    public final boolean isComposite() {
        return true;
    }

    /**
     * Head of the child list, null when there are no children; appendChild and removeChild keep it
     * null exactly when lastChild is null.
     */
    private T firstChild;

    /** Gets first child of this node or null. */
    public T getFirstChild()
    {
        return firstChild;
    }

    private void setFirstChild(T firstChild)
    {
        this.firstChild = firstChild;
    }

    private T lastChild;

    /** Gets last child of this node or null. */
    public T getLastChild()
    {
        return lastChild;
    }

    private void setLastChild(T lastChild)
    {
        this.lastChild = lastChild;
    }

    /** Gets all child nodes of this node. */
    public List<T> getChildren()
    {
        // Built with this node itself as the source, so its order is the sibling order from
        // firstChild.
        return new com.aspose.note.system.collections.Generic.List<T>(this);
    }

    /**
     * Node view of the first child; the sibling and parent setters used by removeChild live on
     * Node, not on INode.
     */
    Node getInternalFirstChild() {
    	return Casts.as(getFirstChild(), Node.class);
    }

    Node getInternalLastChild() {
    	return Casts.as(getLastChild(), Node.class);
    }

    @SuppressWarnings("unchecked")
	@Override
    public IGenericEnumerator<T> iterator()
    {
        INode child = getFirstChild();

        // Enumerates a snapshot of the children, so the enumeration keeps working if the tree is modified.
        com.aspose.note.system.collections.Generic.List<T> childNodes = new com.aspose.note.system.collections.Generic.List<T>();

        while (child != null)
        {
            T nextChild = (T) child.getNextSibling();

            childNodes.addItem((T)child);
            child = nextChild;
        }

        // An empty list, and so an empty iteration, when firstChild is null.
        return childNodes.iterator();
    }

    // Appends the specified node to the end of the list of child nodes.
    public T appendChild(T newChild)
    {
        // Verify the new node.
        if (newChild == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        
        // Only Node instances can be linked, because the sibling and parent setters exist only on
        // Node.
        Node newNodeInternal = Casts.as(newChild, Node.class);

        if (newNodeInternal == null)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        // A node that still has a parent must be detached with removeChild first; otherwise it
        // would sit in two sibling chains.
        if (newNodeInternal.getParentNode() != null)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        // A node with no document adopts this one, so the same-document check below always passes
        // for it.
        if (newNodeInternal.getDocument() == null)
        	newNodeInternal.setDocument(getDocument());
        if (newNodeInternal.getDocument() != getDocument())
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        newNodeInternal.setParent(this);

        // Example: children A and B, appending C sets B.next to C, C.previous to B, then lastChild
        // to C; with no children C becomes both first and last.
        if (getFirstChild() != null)
        {
            getInternalLastChild().setNextSibling(newNodeInternal);
            newNodeInternal.setPreviousSibling(getInternalLastChild());
        }
        else
        {
            setFirstChild(newChild);
        }

        setLastChild(newChild);

        // Runs after the links are set, so an override sees the child already in place.
        onChildAdded(newChild);

        return newChild;
    }

    // Removes the specified node from the list of child nodes.
    public T removeChild(T oldChild)
    {
        // Verify the child node.
        if (oldChild == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

        Node oldNodeInternal = Casts.as(oldChild, Node.class);

        if (oldNodeInternal == null)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        // Requiring this node as parent ensures the first and last updates below apply to this
        // list and not another one.
        if (oldNodeInternal.getParentNode() != this)
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        // Check that this is the correct document.
        if (oldNodeInternal.getDocument() != this.getDocument())
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));


        // Remove the node.
        if (oldNodeInternal == getInternalLastChild()) setLastChild((T)oldChild.getPreviousSibling());
        // The ends are moved before the links are cleared below, because they read oldChild's
        // siblings. Removing an only child sets both ends to null.
        if (oldNodeInternal == getInternalFirstChild()) setFirstChild((T)oldChild.getNextSibling());

        // Splices the neighbours together so the chain skips the removed node.
        Node oldNodeNextSiblingInternal = Casts.as(oldNodeInternal.getNextSibling(), Node.class);
        Node oldNodePreviousSiblingInternal = Casts.as(oldNodeInternal.getPreviousSibling(), Node.class);
        if (oldNodePreviousSiblingInternal != null) oldNodePreviousSiblingInternal.setNextSibling(oldNodeNextSiblingInternal);
        if (oldNodeNextSiblingInternal != null) oldNodeNextSiblingInternal.setPreviousSibling(oldNodePreviousSiblingInternal);

        // Clearing parent and siblings lets the node pass appendChild's parent check if it is
        // added again.
        oldNodeInternal.setParent(null);
        oldNodeInternal.setPreviousSibling(null);
        oldNodeInternal.setNextSibling(null);

        onChildRemoved(oldChild);

        return oldChild;
    }


    @SuppressWarnings("unchecked")
	@Override // DocumentVisitor Support
    public void accept(DocumentVisitor visitor)
    {
    	// Only the children are visited; this node itself gets no start or end call here.
    	for(INode child : this)
    		child.accept(visitor);
    }

    @Override
	com.aspose.note.system.collections.Generic.List<Node> getChildNodesInternal(int nodeType)
	{
		// Pre-order search: a matching node is added before its own matching descendants, and this
		// node itself is never included.
		com.aspose.note.system.collections.Generic.List<Node> list = new com.aspose.note.system.collections.Generic.List<Node>();
		addDescendantNodes(list, nodeType, this);
		return list;
	}
    
	@Override
    public <T extends Node> java.util.List<T> getChildNodes(Class<T> type){
		return com.aspose.note.system.collections.Generic.List.toJava(getChildNodesInternal(type));
	}

	@Override
	<T extends Node> com.aspose.note.system.collections.Generic.List<T> getChildNodesInternal(Class<T> type)
	{
		com.aspose.note.system.collections.Generic.List<T> list = new com.aspose.note.system.collections.Generic.List<T>();
		addDescendantNodesOfType(type, list, this);
		return list;
	}

    /**
     * Gets the joined text of RichText nodes contained in this node.
     */
    public String getText()
    {
        // Texts are joined with no separator, in the pre-order that the descendant search
        // produces.
        com.aspose.note.system.collections.Generic.List<RichText> richTexts = getChildNodesInternal(RichText.class);
        StringBuilderWrapper sb = new StringBuilderWrapper();
        Iterator<RichText> iterator = richTexts.iterator();
        try{
	        while (iterator.hasNext())
	            sb.append(iterator.next().getText());
        }finally{ 
        	// The iterator is disposed even if reading a RichText text throws.
        	if(Casts.is(iterator, IDisposable.class)) ((IDisposable)iterator).dispose();
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
	@Override
    void resetPosition() {
        super.resetPosition();
        // Recursive, so the whole subtree is reset.
        for(Node child : (CompositeNode<Node>)(CompositeNode)this)
        	child.resetPosition();
    }

    @SuppressWarnings("unchecked")
	@Override
    void resetSize() {
        super.resetSize();
        for(Node child : (CompositeNode<Node>)(CompositeNode)this)
        	child.resetSize();
    }

    @SuppressWarnings("unchecked")
    @Override
    Size getContentSize() {
    	// Example: a child at (10,5) of size 30x20 and one at (0,40) of size 15x10 give width
    	// max(40,15)=40 and height max(25,50)=50; with no children the result is Size.EMPTY's
    	// copy.
    	Size parentSize = Size.EMPTY.copy();
        for (Node embeddedElement : (CompositeNode<Node>)(CompositeNode)this)
            parentSize = actualizeSize(embeddedElement.getPosition().copy(), embeddedElement.getContentSize().copy(), parentSize.copy());
        return parentSize;
    }

    @SuppressWarnings("unchecked")
    @Override
    Size getAbsoluteSize() {
    	// Same growth as getContentSize but using each child's absolute size.
    	Size parentSize = Size.EMPTY.copy();
        for (Node embeddedElement : (CompositeNode<Node>)(CompositeNode)this)
            parentSize = actualizeSize(embeddedElement.getPosition().copy(), embeddedElement.getAbsoluteSize().copy(), parentSize.copy());
        return parentSize;
    }

    /**
     * No-op by default; subclasses can override it to react after appendChild has linked a child.
     */
    void onChildAdded(T child){
    	;
    }
    
    /**
     * No-op by default; runs after removeChild has fully unlinked the child.
     */
    void onChildRemoved(T child){
    	;
    }

    /**
     * Expands the parent element size so it can fit the embedded element with its position.
     */
    protected Size actualizeSize(PointF embeddedElementPosition, Size embeddedElementSize, Size parentElementSize) {
        // Mutates the passed size and returns a copy; callers pass copies, so child objects stay
        // untouched, and the result never shrinks.
        parentElementSize
            .setHeight(IntMath.max(parentElementSize.getHeight(), embeddedElementPosition.getY() + embeddedElementSize.getHeight()));
        parentElementSize
            .setWidth(IntMath.max(parentElementSize.getWidth(), embeddedElementPosition.getX() + embeddedElementSize.getWidth()));

        return parentElementSize.copy();
    }
    
    @SuppressWarnings("unchecked")
	private void addDescendantNodes(com.aspose.note.system.collections.Generic.List<Node> list, int nodeType, IEnumerable enumerable)
	{
	    // Children that are not CompositeNodeBase are checked but not descended into; composite
	    // children recurse through their own getChildNodesInternal.
	    for (Node node : (Iterable<Node>)enumerable) {
	    	if(node.getNodeType()==nodeType)
	    		list.addItem(node);
	        CompositeNodeBase compositeNode = Casts.as(node, CompositeNodeBase.class);
	        if (compositeNode != null)
	            list.addRange(compositeNode.getChildNodesInternal(nodeType));
	    }
	}

    @SuppressWarnings("unchecked")
	private <T extends Node> void addDescendantNodesOfType(Class<T> type, com.aspose.note.system.collections.Generic.List<T> list, IEnumerable enumerable)
	{
	    for (Node node : (Iterable<Node>)enumerable) {
	    	// Filters by Casts.is against the given class, then recurses the same way as
	    	// addDescendantNodes.
	    	if(Casts.is(node, type))
	    		list.addItem(Casts.as(node, type));
	        CompositeNodeBase compositeNode = Casts.as(node, CompositeNodeBase.class);
	        if (compositeNode != null)
	            list.addRange(compositeNode.getChildNodesInternal(type));
	    }
	}
}
