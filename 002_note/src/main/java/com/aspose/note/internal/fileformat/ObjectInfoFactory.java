package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds object info from a declaration and its property set, turning raw ids into global ids
 * through the resolver.
 */
public interface ObjectInfoFactory {
    /**
     * Creates an object context.
     *
     * @param declaration Object declaration.
     * @param objectData  Object data.
     * @param objectId    Object identifier.
     * @param resolver    Identifier resolver.
     * @return An object context.
     */
    ContentNodeInfo createObjectInfo(ObjectDeclaration2 declaration, ObjectSpaceObjectPropSet objectData,
                                     ObjectId objectId, IdentifierResolver resolver);
}
