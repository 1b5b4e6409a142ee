package com.aspose.note.internal.layout;

import java.lang.reflect.Constructor;

/**
 * Predicate that accepts only constructors declaring no parameters.
 */
class NoArgConstructorFilter extends com.aspose.note.internal.lang.Predicate<Constructor<?>>
{
	NoArgConstructorFilter()
	{
		super();
	}
	
	@Override
	public boolean match(Constructor constr)
	{
		return constr.getGenericParameterTypes().length == 0;
	}
}
