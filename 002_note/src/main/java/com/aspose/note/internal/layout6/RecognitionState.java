/*
 * Mutable state shared by a recognizer, its strategy and the recognition stages. It holds the
 * ElementList stack, the current element and layout item, an offset, two scale values, a closed
 * flag and a depth. The getters and setters do no checks. getTopState expects a non-empty stack
 * whose last entry is an ElementGroup with at least one element.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.docmodel.Element;
import com.aspose.note.internal.docmodel.ElementGroup;
import com.aspose.note.internal.docmodel.ElementList;
import com.aspose.note.internal.grouping.LayoutElement;

class RecognitionState
{
    private ElementList stack;
    private Element currentState;
    private LayoutElement currentItem;
    private float offsetX = 0;
    private boolean closed = false;
    private float scaleX = 0;
    /**
     * Has no initializer, so it starts at the Java default of 0 like scaleX.
     */
    private float scale;
    private int depth = 0;

    public RecognitionState(ElementList stack)
    {
        this.stack = stack;
    }

    public ElementList getStack()
    {
        return stack;
    }

    public Element getCurrentState()
    {
        return currentState;
    }

    public void setCurrentState(Element value)
    {
        currentState = value;
    }

    public LayoutElement getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(LayoutElement value)
    {
        currentItem = value;
    }

    public float getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(float value)
    {
        offsetX = value;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void setClosed(boolean value)
    {
        closed = value;
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public void setScaleX(float value)
    {
        scaleX = value;
    }

    public float getScale()
    {
        return scale;
    }

    public void setScale(float value)
    {
        scale = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public Element getTopState()
    {
        ElementGroup frame = getTopFrame();
        return frame.get(frame.getCount() - 1);
    }

    public ElementGroup getTopFrame()
    {
        // Throws ClassCastException if the last stack entry is not an ElementGroup.
        return (ElementGroup) stack.get(stack.getCount() - 1);
    }

    void release()
    {
        // Clears the list before dropping the reference, so every holder of the same ElementList,
        // including PageRecognizer's documentState, sees it emptied.
        stack.clear();
        stack = null;
        currentState = null;
        currentItem = null;
    }


}
