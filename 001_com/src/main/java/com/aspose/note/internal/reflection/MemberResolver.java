/*
 * Contract for finding a type's methods, fields, properties and members by name and binding flags.
 * Lookups return one match, all matches, or a match a binder picks from parameter types and
 * modifiers; invokeMember calls a member by name.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BindingFlags;

public interface MemberResolver
{
    RuntimeMethod resolveMethod( String name, int bindingAttr, Binder binder, BindingFlags[] types,
        ParameterModifier[] modifiers );

    RuntimeMethod findMethod( String name, int bindingAttr );

    RuntimeMethod[] findMethods( int bindingAttr );

    FieldAccessor findField( String name, int bindingAttr );

    FieldAccessor[] findFields( int bindingAttr );

    PropertyAccessor findProperty( String name, int bindingAttr );

    PropertyAccessor resolveProperty( String name, int bindingAttr, Binder binder, BindingFlags returnType,
        BindingFlags[] types, ParameterModifier[] modifiers );

    PropertyAccessor[] findProperties( int bindingAttr );

    MemberBase[] findMembers( String name, int bindingAttr );

    MemberBase[] getMembers( int bindingAttr );

    /**
     * Selects the named member using the flags and binder and invokes it on target with args,
     * optionally matching named parameters and using a culture.
     */
    Object invokeMember( String name, int invokeAttr, Binder binder, Object target, Object[] args,
        ParameterModifier[] modifiers, CultureInfo culture, String[] namedParameters );

    BindingFlags getResolvedType( );
}
