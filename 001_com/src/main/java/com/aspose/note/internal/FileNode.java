/*
 * A binary-convertible node that reports its FileNodeHeader and accepts a FileNodeVisitor.
 */
package com.aspose.note.internal;

public interface FileNode extends BinaryConvertible {
    FileNodeHeader getType();
    void accept(FileNodeVisitor visitor);
}
