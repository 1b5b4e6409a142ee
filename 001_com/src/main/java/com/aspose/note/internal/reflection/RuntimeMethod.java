/*
 * Abstract method member backed by a java.lang.reflect.Method. The inherited getOriginal and
 * getMethod forward to getDeclaration and getReflectedMethod, and the generic and synthetic
 * queries answer false. The remaining signature queries throw NotSupportedException. fromMethod
 * wraps a plain Method in a ReflectedMethod.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class RuntimeMethod extends MethodInfo
{
    public abstract RuntimeMethod getDeclaration();

    public abstract Method getReflectedMethod();

    protected RuntimeMethod()
    {
    }

    @Override
    public MethodInfo getOriginal()
    {
        return getDeclaration();
    }

    @Override
    public Method getMethod()
    {
        return getReflectedMethod();
    }

    /**
     * 8 equals MemberTypes.METHOD, the member-kind code.
     */
    @Override
    public int getDataSize()
    {
        return 8;
    }

    /**
     * Returns null here; a subclass must override it to report a type.
     */
    public BindingFlags getReflectedType()
    {
        return null;
    }

    public abstract AttributeProvider getAttributeProvider();

    public RuntimeMethod getUnderlyingMethod()
    {
        throw new NotSupportedException();
    }

    public RuntimeMethod makeGenericMethod( BindingFlags...typeArguments )
    {
        throw new NotSupportedException( ObjectUtil.describe( this ).toString() );
    }

    @Override
    public BindingFlags[] getParameterTypeArray()
    {
        throw new NotSupportedException();
    }

    @Override
    public boolean isSynthetic()
    {
        return false;
    }

    @Override
    public boolean isOpenGeneric()
    {
        return false;
    }

    @Override
    public boolean isGenericMethod()
    {
        return false;
    }

    public ConstructorAccessor getSignatureInfo()
    {
        throw new NotSupportedException();
    }

    /**
     * Derives the attribute value from the method's public and static modifiers, passing false as
     * the middle argument, and wraps the method together with it.
     */
    public static RuntimeMethod fromMethod( Method method )
    {
        int modifiers = method.getModifiers();
        int attr = MemberFlags.compute( Modifier.isPublic( modifiers ), false, Modifier.isStatic( modifiers ) );
        return new ReflectedMethod( method, attr );
    }
}
