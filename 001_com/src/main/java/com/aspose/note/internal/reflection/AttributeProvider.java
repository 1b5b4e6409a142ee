/*
 * Contract for reading a member's custom attributes, all of them or those of one type, plus a
 * presence test, each with an inherit flag.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

public interface AttributeProvider
{
    Object[] getCustomAttributes( boolean inherit );

    Object[] getCustomAttributes( BindingFlags attributeType, boolean inherit );

    boolean isDefined( BindingFlags attributeType, boolean inherit );
}
