/*
 * Strategy for document type 1. It walks the recognized tree, turns area groups into image
 * elements, and passes other elements not yet in the filter to a recognition chain. It then
 * appends the PictureItems from the collection updateDensity returns.
 */
package com.aspose.note.internal.layout6;

import com.aspose.note.internal.docmodel.ImageElement;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.AreaGroup;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.PictureItem;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.ProcessedSet;
import com.aspose.note.system.exceptions.InvalidOperationException;

class PdfRecognitionStrategy extends LayoutProcessor
{
    /**
     * Head of the chain built by RecognitionChainFactory over the same state.
     */
    private RecognitionStage fallback;

    public PdfRecognitionStrategy(RecognitionState stack)
    {
        super(stack);
        fallback = RecognitionChainFactory.createRecognitionChain(stack);
    }

    @Override
    protected boolean processElement(DirectedGroup tree, ProcessedSet filter)
    {
        boolean res = true;

        // Runs before the loop, whose membership checks read the same filter.
        applyFilters(tree, filter);

        for (PlanePointer imd : tree)
        {
            if (!filter.contains(imd))
            {
                AreaGroup g = Casts.tryCast(imd.getElement(), AreaGroup.class);

                if (g != null)
                {
                    addImageItem(g);
                }
                else
                {
                    // Every other element must be accepted by the chain. An accepted one is added
                    // to filter, and a rejected one aborts with an exception, so the method
                    // returns true whenever it returns.
                    if (fallback.delegateRecognize(imd.getElement()))
                    {
                        filter.add(imd);
                    }
                    else
                    {
                        throw new InvalidOperationException("Can not recognize pdf document");
                    }
                }
            }
        }

        // updateDensity is called twice, once for the null check and once for the loop.
        if (tree.updateDensity() != null)
        {
            for (PlanePointer kvp : tree.updateDensity())
            {
                PictureItem st = Casts.tryCast(kvp.getElement(), PictureItem.class);

                if (st != null)
                {
                    appendElement(st);
                }
            }
        }

        return res;
    }

    private void addImageItem(AreaGroup ag)
    {
        // Added under the state's current element, so that element must be set before this runs.
        context.getCurrentState().addChild(new ImageElement(ag));
    }

}
