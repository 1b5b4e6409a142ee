/*
 * Contract for turning a declaration body and property set into a RevisionEntry for a handle.
 */
package com.aspose.note.internal;

interface ObjectBuilder {
    RevisionEntry build(ObjectDeclarationBody body, ObjectSpaceObjectPropSet context, ObjectHandle handle, StreamResolver resolver);
}
