/*
 * Type whose accept method receives a collection of layout elements.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ElementCollection;

interface IVisitable {
    void accept(ElementCollection layoutElements);
}
