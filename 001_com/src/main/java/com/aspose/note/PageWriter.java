/*
 * Writes one page into an output document within the given RectNode.
 */
package com.aspose.note;

import com.aspose.note.internal.geometry2.RectNode;

interface PageWriter
{
    void writePage(OutputDocument document, Page recognize, RectNode rectNode);
}
