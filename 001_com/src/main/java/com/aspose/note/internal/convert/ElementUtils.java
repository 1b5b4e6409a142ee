/*
 * Static lookups of custom attribute values on four kinds of reflected element: MemberAccessor,
 * MemberBase, MethodAccessor and ConstructorAccessor. Every public static method first rejects a
 * null element with ArgumentNullException, then forwards to the element's getCustomAttributes or
 * isDefined. Single-value lookups pass the returned array through unwrapSingle, array lookups
 * return it as is, and overloads without an inherit argument pass true. The class is abstract with
 * a protected constructor, so its two instance methods need a subclass instance.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.reflection.ConstructorAccessor;
import com.aspose.note.internal.reflection.MemberAccessor;
import com.aspose.note.internal.reflection.MemberBase;
import com.aspose.note.internal.reflection.MethodAccessor;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.Reflection.AmbiguousMatchException;

public abstract class ElementUtils
{
	/**
	 * Protected, so only subclasses can construct; the static helpers need no instance.
	 */
	protected ElementUtils()
	{
	}
	
	// Returns the only entry, null when there is none, and throws when there are several.
	private static Object unwrapSingle(Object[] obj)
	{
		// This check keeps a null array from reaching obj.length.
		if (obj == null) return null;
		switch (obj.length)
		{
		case 0:
			return null;
		case 1:
			return obj[0];
		default:
			throw new AmbiguousMatchException();
		}
	}
	
	/**
	 * Returns the single value matching flags, with inherit fixed at true; null means no match,
	 * and AmbiguousMatchException means more than one.
	 */
	public static Object getMemberValue(MemberAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, true));
	}
	/**
	 * Same lookup for a MemberBase; the four two-argument singular overloads differ only in the
	 * element type they accept.
	 */
	public static Object getFieldValue(MemberBase element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, true));
	}
	public static Object getMethodValue(MethodAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, true));
	}
	public static Object getConstructorValue(ConstructorAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, true));
	}
	/**
	 * Same as the two-argument form, but the caller's inherit flag is forwarded unchanged.
	 */
	public static Object getMemberValue(MemberAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, inherit));
	}
	public static Object getFieldValue(MemberBase element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, inherit));
	}
	public static Object getMethodValue(MethodAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, inherit));
	}
	public static Object getConstructorValue(ConstructorAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return unwrapSingle(element.getCustomAttributes(flags, inherit));
	}
	/**
	 * Returns every value without filtering by flags, with inherit true, as getCustomAttributes
	 * gives it.
	 */
	public static Object[] getMemberValues(MemberAccessor element)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(true);
	}
	public static Object[] getFieldValues(MemberBase element)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(true);
	}
	public static Object[] getMethodValues(MethodAccessor element)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(true);
	}
	public static Object[] getConstructorValues(ConstructorAccessor element)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(true);
	}
	/**
	 * The caller's inherit flag is forwarded unchanged; the other three overloads below differ
	 * only in element type.
	 */
	public static Object[] getMemberValues(MemberAccessor element, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(inherit);
	}
	public static Object[] getFieldValues(MemberBase element, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(inherit);
	}
	public static Object[] getMethodValues(MethodAccessor element, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(inherit);
	}
	public static Object[] getConstructorValues(ConstructorAccessor element, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.getCustomAttributes(inherit);
	}
	
	/**
	 * Unlike getMethodValue, this returns the whole matching array, so several matches are not an
	 * error here.
	 */
	public static Object[] getMethodValueArray(MethodAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, true);
	}
	
	public static Object[] getConstructorValueArray(ConstructorAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, true);
	}
	
	public static Object[] getMemberValueArray(MemberAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, true);
	}
	
	public static Object[] getFieldValueArray(MemberBase element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, true);
	}
	
	/**
	 * Variant of the array lookup with the caller's inherit flag; it repeats for each of the four
	 * element types.
	 */
	public static Object[] getMethodValueArray(MethodAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, inherit);
	}
	
	public static Object[] getConstructorValueArray(ConstructorAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, inherit);
	}
	
	public static Object[] getMemberValueArray(MemberAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, inherit);
	}
	
	public static Object[] getFieldValueArray(MemberBase element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		return element.getCustomAttributes(flags, inherit);
	}
	
	
	/**
	 * Asks isDefined directly instead of fetching values, so no ambiguity check is made here,
	 * unlike the singular getters.
	 */
	public static boolean hasMemberValue(MemberAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, true);
	}
	public static boolean hasFieldValue(MemberBase element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, true);
	}
	public static boolean hasMethodValue(MethodAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, true);
	}
	public static boolean hasConstructorValue(ConstructorAccessor element, BindingFlags flags)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, true);
	}
	/**
	 * Same test with the caller's inherit flag, repeated for each element type.
	 */
	public static boolean hasMemberValue(MemberAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, inherit);
	}
	public static boolean hasFieldValue(MemberBase element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, inherit);
	}
	public static boolean hasMethodValue(MethodAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, inherit);
	}
	public static boolean hasConstructorValue(ConstructorAccessor element, BindingFlags flags, boolean inherit)
	{
		if (element == null)
		{
			throw new ArgumentNullException("element");
		}
		
		return element.isDefined(flags, inherit);
	}
    /**
     * Always false here; subclasses may override it.
     */
    public boolean isSupported() {
        return false;
    }
    
    /**
     * Delegates to equals, which is Object identity unless a subclass overrides it.
     */
    public boolean isEqualTo(Object other) {
        return this.equals(other);
    }
}
