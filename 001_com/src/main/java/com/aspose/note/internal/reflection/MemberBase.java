/*
 * Abstract root of reflected members. It requires each subclass to supply a name, declaring type,
 * raw type, signature and member-kind code. It also redeclares the AttributeProvider methods as
 * abstract, next to getAnnotations.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

import java.lang.annotation.Annotation;

public abstract class MemberBase implements AttributeProvider
{
    protected BindingFlags memberType;

    protected MemberBase()
    {
    }

    public abstract MethodAccessor getSignature();    

    public abstract BindingFlags getRawType();

    // MemberTypes code of this member.
    public abstract int getDataSize();

    public abstract String getName();

    public abstract BindingFlags getDeclaringType();

    @Override
    public abstract boolean isDefined( BindingFlags attributeType, boolean inherit );

    @Override
    public abstract Object[] getCustomAttributes( boolean inherit );

    @Override
    public abstract Object[] getCustomAttributes( BindingFlags attributeType, boolean inherit );

    /**
     * Returns Java annotations, kept apart from the attribute queries above.
     */
    public abstract Annotation[] getAnnotations();

}
