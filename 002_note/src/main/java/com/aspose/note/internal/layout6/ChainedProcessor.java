/*
 * Recognizes a directed group by handing it to a list renderer: first as a recomputed block with
 * its options disabled, and if that fails, as a copied layout tree. Any other node type is
 * reported as not recognized.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.GroupBlock;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.LayoutTree;
import com.aspose.note.internal.layout7.GroupSimplifier;

class ChainedProcessor extends RecognitionStage
{
    /**
     * Parent given to each new ListRenderer. It is separate from the parent passed to the base
     * constructor and stays null until setParent is called.
     */
    private RecognitionStage parent2;

    public ChainedProcessor(RecognitionState context)
    {
        super(null, context);
    }

    public ChainedProcessor(RecognitionStage parent, RecognitionState context)
    {
        super(parent, context);
    }

    @Override
    public boolean delegateRecognize(LayoutElement node)
    {
        boolean res = false;
        // A fresh renderer is built on every call, so it uses whichever parent was set most
        // recently.
        processor = new ListRenderer(parent2, context);
        DirectedGroup g = Casts.tryCast(node, DirectedGroup.class);
        if (g != null)
        {
            GroupBlock block = g.recompute();
            block.getOptions().setEnabled(false);
            res = processor.renderBlock(block);
            if (!res)
            {
                LayoutTree root = GroupSimplifier.copyTree(g);
                res = processor.renderTree(root);
            }
        }
        return res;
    }

    public void setParent(RecognitionStage parent)
    {
        parent2 = parent;
    }

    private ListRenderer processor;
}
