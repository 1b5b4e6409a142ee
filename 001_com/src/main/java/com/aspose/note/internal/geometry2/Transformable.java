package com.aspose.note.internal.geometry2;

/**
 * A shape whose points can be mapped through a matrix in place (a TransformableNode by another
 * name).
 */
public interface Transformable extends TransformableNode {
}
