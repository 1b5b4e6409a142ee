/*
 * Abstract base for invocable members, whose flag queries all decode the int from getModifiers.
 * The low three bits hold a single access level compared for equality, while higher bits are
 * independent flags tested for being nonzero. invoke forwards to invokeInternal with no
 * attributes, binder or culture, leaving their handling to subclasses.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ExecutableMember extends MemberBase
{
    public abstract int getModifiers();

    abstract Type getReturnType();

    abstract Type[] getParameterTypes();

    public abstract Object invokeUsing( Invoker invoker, Object target,
        int invokeAttr, Binder binder, Object[] parameters,
        CultureInfo culture );

    public abstract ConstructorAccessor[] fetchParameters();

    /**
     * Package-visible alias that returns fetchParameters unchanged.
     */
    ConstructorAccessor[] getParameters()
    {
        return fetchParameters();
    }

    public Object invoke( Object target, Object[] parameters )
    {
        return invokeInternal( target, 0, null, parameters, null );
    }

    public abstract Object invokeInternal( Object obj, int invokeAttr,
        Binder binder, Object[] parameters, CultureInfo culture );

    protected ExecutableMember()
    {
    }

    public int getCallingConventionCode()
    {
        return 1;
    }

    /**
     * The access level is the value of bits 0-2, not a set of bits: 6 is public, 4 protected, 1
     * private. So modifiers 0x16 give public (0x16 & 7 = 6) and also static through bit 0x10.
     */
    public boolean isPublic()
    {
        return( getModifiers() & 0x07 ) == 6;
    }

    public boolean isPrivate()
    {
        return( getModifiers() & 0x07 ) == 1;
    }

    public boolean isProtected()
    {
        return( getModifiers() & 0x07 ) == 4;
    }

    public boolean isInternal()
    {
        return( getModifiers() & 0x07 ) == 3;
    }

    public boolean isPrivateProtected()
    {
        return( getModifiers() & 0x07 ) == 2;
    }

    public boolean isProtectedInternal()
    {
        return( getModifiers() & 0x07 ) == 5;
    }

    /**
     * Each of these flag tests checks one bit on its own, so several can be true together with any
     * access level.
     */
    public boolean isStatic()
    {
        return( getModifiers() & 0x10 ) != 0;
    }

    public boolean isFinal()
    {
        return( getModifiers() & 0x20 ) != 0;
    }

    public boolean isVirtual()
    {
        return( getModifiers() & 0x40 ) != 0;
    }

    public boolean isHideBySig()
    {
        return( getModifiers() & 0x80 ) != 0;
    }

    public boolean isAbstract()
    {
        return( getModifiers() & 0x400 ) != 0;
    }

    public boolean isSpecialName()
    {
        return( getModifiers() & 0x800 ) != 0;
    }

    /**
     * Requires both bit 0x1000 and a name equal to MethodBase.constructorName; the flag alone
     * returns false.
     */
    public boolean isRuntimeSpecialName()
    {
        return( getModifiers() & 0x1000 ) != 0 && MethodBase.constructorName.equals( getName() );
    }

    public boolean isGenericMethod()
    {
        return false;
    }

    public boolean isOpenGeneric()
    {
        return false;
    }

    public MetadataTable getMethodBody() {
        throw new NotSupportedException();
    }

    public BindingFlags[] getParameterTypeArray()
    {
        throw new NotSupportedException();
    }

    public boolean isSynthetic()
    {
        return false;
    }

    public interface Invoker
    {
        Object invoke( Method method, Object target, Object[] args )
            throws Exception;
    }
}
