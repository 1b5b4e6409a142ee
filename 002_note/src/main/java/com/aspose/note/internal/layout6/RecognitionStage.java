/*
 * Base for stages in a recognition chain. Each stage holds a parent stage and the shared
 * RecognitionState, and by default passes recognition up to the parent. Two static helpers are
 * included: one moves the state's current element to the one located at an item's bottom-right
 * corner, and one builds a default container holding one empty text element.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.docmodel.AttributeMap;
import com.aspose.note.internal.docmodel.ContainerElement;
import com.aspose.note.internal.docmodel.Element;
import com.aspose.note.internal.docmodel.TextElement;
import com.aspose.note.internal.geometry.Point;
import com.aspose.note.internal.grouping.LayoutElement;

abstract class RecognitionStage
{
    protected final RecognitionStage parent;
    protected final RecognitionState context;

    public RecognitionStage(RecognitionStage parent, RecognitionState context)
    {
        this.parent = parent;
        this.context = context;
    }

    public static void applyTransform(LayoutElement item, RecognitionState context)
    {
        // Does nothing when any input is null. Otherwise the current state becomes the state of
        // the match that the item's parent locates at the item's bottom-right corner, at the
        // context's scale.
        if ((item == null) || (item.getParent() == null) || (context == null))
        {
            return;
        }

        context
                .setCurrentState(item
                        .getParent()
                        .locate(new Point
                                (
                                        item
                                                .getBounds()
                                                .getRight(),
                                        item
                                                .getBounds()
                                                .getBottom()
                                ), context.getScale())
                        .getMatch()
                        .getState());
    }

    public boolean delegateRecognize(LayoutElement item)
    {
        // A stage without a parent answers false; otherwise the call walks up through parents
        // until a stage overrides this method.
        boolean result = false;

        if (parent != null)
        {
            result = parent.delegateRecognize(item);
        }

        return result;
    }

    public static Element createDefaultState()
    {
        // The container gets an empty attribute map, while the text element gets its own map with
        // the two values set below.
        ContainerElement holder = new ContainerElement(new AttributeMap(), null);
        AttributeMap attributes = new AttributeMap();
        attributes.set(9, 1.0f);
        attributes.set(27, 2);
        holder.add(new TextElement("", attributes, null));
        return holder;
    }

}
