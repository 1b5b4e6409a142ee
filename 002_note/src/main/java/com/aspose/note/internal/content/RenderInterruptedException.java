package com.aspose.note.internal.content;

/**
 * Thrown from a visitor to stop drawing the items of a page; the renderer that started the walk
 * catches it and keeps what was drawn so far.
 */
public class RenderInterruptedException extends RuntimeException {
}
