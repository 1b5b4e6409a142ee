/*
 * Passes each child of a parent to a(), keeping the first keepCount children that yield a bn and
 * replacing later ones with a bn around a new Document holding only the original's display name,
 * color and guid.
 */
package com.aspose.note;

import java.io.IOException;

class DocumentCopier extends bP {
    private final int keepCount;
    
    public DocumentCopier(int keepCount, aM context) {
        super(context);
        this.keepCount = keepCount;
    }

    @Override
    protected void a(bN parent) throws IOException {
        // Only bn children count, so with keepCount 2 the third bn child is the first replaced.
        int count = 0;

        for (bD child : parent.d()) {
            bD toAdd = child;
            bn docNode = com.aspose.note.internal.cy.e.a(child, bn.class);

            if (docNode != null) {
                count++;

                if (count > keepCount) {
                    Document document = docNode.a();
                    Document copy =
                            R.a(com.aspose.note.internal.a.aq.p().h());

                    copy.setDisplayName(document.getDisplayName());
                    copy.setColorInternal(document.getColorInternal().cb());
                    copy.setGuid(document.getGuidInternal().c());

                    // The original node's d() and b() values carry over unchanged.
                    toAdd = new bn(copy, docNode.d(), docNode.b());
                }
            }

            // Every child is passed on, in the order d() yields them.
            a(toAdd);
        }
    }
}
