/*
 * Contract for gathering FileNode values from a FileDataBlock into a caller-supplied list.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

interface NodeCollector {
    void collectNodes(List<FileNode> result, FileDataBlock values);
}
