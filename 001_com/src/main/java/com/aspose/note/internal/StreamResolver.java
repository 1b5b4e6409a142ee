/*
 * Contract for resolving a CompactId to the ObjectHandle it refers to.
 */
package com.aspose.note.internal;

interface StreamResolver {
    ObjectHandle resolve(CompactId id);
}
