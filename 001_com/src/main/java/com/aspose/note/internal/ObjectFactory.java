/*
 * Builds a T from a parse context and a chunk reference.
 */
package com.aspose.note.internal;

interface ObjectFactory<T> {
    T create(ParseContext context, FileChunkReference reference);
}
