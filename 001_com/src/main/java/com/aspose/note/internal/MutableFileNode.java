/*
 * A FileNode that a RevisionWriter can also visit through visitMutable.
 */
package com.aspose.note.internal;

interface MutableFileNode extends FileNode {
    public void visitMutable(RevisionWriter writer);
}
