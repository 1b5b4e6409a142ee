/*
 * Builds a ContentNodeInfo for one declared object by passing every identifier it carries through
 * the given IdentifierResolver. The primary id is always resolved. The OID and OSID reference
 * groups are read only when the declaration's flags say they are present. Context ids are read
 * only when the property set holds a non-null collection. An absent group becomes an empty list
 * rather than null, so consumers of the info can iterate all three lists without null checks.
 */
package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class DefaultObjectInfoFactory implements ObjectInfoFactory {

    /**
     * Creates an object context.
     *
     * @param declaration Object declaration.
     * @param objectData  Object data.
     * @param objectId    Object identifier.
     * @param resolver    Identifier resolver.
     * @return An object context.
     */
    @Override
    public ContentNodeInfo createObjectInfo(ObjectDeclaration2 declaration, ObjectSpaceObjectPropSet objectData, ObjectId objectId, IdentifierResolver resolver) {
        // resolve primary identifier
        ObjectId primaryId = resolver.resolve(declaration.getOid());

        // resolve identifiers
        List<ObjectId> oids = new List<ObjectId>();
        // The flag gates the read, so objectData.getOids() is only touched when the declaration
        // announces references; otherwise oids stays empty.
        if (declaration.getHasOidReferences()) {
            for (com.aspose.note.internal.binformat.ObjectId id : objectData.getOids().getObjects()) {
                // Each binary id is resolved against the resolver's current state, so the resolver
                // must already be set up for this object's section when the factory is called.
                oids.addItem(resolver.resolve(id.copy()));
            }
        }

        // resolve special identifiers
        List<ObjectId> osids = new List<ObjectId>();
        // OSIDs follow the same rule as OIDs but are gated by their own declaration flag, so
        // either group can be present without the other.
        if (declaration.getHasOsidReferences()) {
            for (com.aspose.note.internal.binformat.ObjectId id : objectData.getOsids().getObjects()) {
                osids.addItem(resolver.resolve(id.copy()));
            }
        }

        // resolve context identifiers
        List<ObjectId> cids = new List<ObjectId>();
        // Context ids have no declaration flag; their presence is signalled only by a non-null
        // collection, and null yields an empty cids list.
        if (objectData.getContextIds() != null) {
            for (com.aspose.note.internal.binformat.ObjectId id : objectData.getContextIds().getObjects()) {
                cids.addItem(resolver.resolve(id.copy()));
            }
        }

        // create context
        return new ContentNodeInfo(primaryId, objectData.getBody(), declaration.getJcid().getValue(), objectId, oids, osids, cids);
    }
}
