/*
 * Builds a RevisionEntry from an object declaration and its property set, resolving each compact
 * id into a handle through the resolver. The oid and osid reference lists are filled only when the
 * declaration says they exist. Context ids are resolved whenever the property set has them. Any
 * list without a source stays empty.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class ObjectDescriptorFactory implements ObjectBuilder
{
	@Override
	public RevisionEntry build(ObjectDeclarationBody body, ObjectSpaceObjectPropSet context, ObjectHandle osid, StreamResolver resolver)
	{
		ObjectHandle ref = resolver.resolve(body.getOid().copy());
		List<ObjectHandle> children = new List<ObjectHandle>();
		if (body.isHasOidReferences())
		{
			for (CompactId id : context.getOids().getBody())
				children.addItem(resolver.resolve(id.copy()));
		}

		List<ObjectHandle> references = new List<ObjectHandle>();
		if (body.isHasOsidReferences())
		{
			for (CompactId id : context.getOsids().getBody())
				references.addItem(resolver.resolve(id.copy()));
		}

		List<ObjectHandle> extras = new List<ObjectHandle>();
		// Unlike the two lists above, context ids depend only on whether the property set holds
		// them, not on a flag in the declaration.
		if (context.getContextIds() != null)
		{
			for (CompactId id2 : context.getContextIds().getBody())
				extras.addItem(resolver.resolve(id2.copy()));
		}

		return new RevisionEntry(
				ref, 
				context.getBody(), 
				body.getJcid().getObjectId(), 
				osid,
				children, 
				references, 
				extras);
	}
}
