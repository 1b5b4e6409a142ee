package com.aspose.note.internal.layout;

import java.lang.reflect.Constructor;

/**
 * Predicate that accepts only constructors declaring no parameters; the owner is stored but not
 * used in matching.
 */
class NoArgConstructorFilter extends com.aspose.note.internal.lang.Predicate<Constructor<?>>
{
	final ReflectedTypeOwner owner;
	NoArgConstructorFilter(ReflectedTypeOwner owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public boolean match(Constructor constr)
	{
		return constr.getGenericParameterTypes().length == 0;
	}
}
