/*
 * Abstract base for field members. The access queries decode getAccessFlags with the same scheme
 * as ExecutableMember: the low three bits hold one access level and higher bits are separate
 * flags. setValue forwards to setValueUnchecked with default binding.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.MarkerAttribute;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Field;

public abstract class FieldAccessor extends MemberBase
{
    protected FieldAccessor( )
    {
    }

    public abstract int getAccessFlags( );

    public abstract BindingFlags getFieldType( );

    public abstract Object getValue( Object obj );

    /**
     * Passes invoke attribute 0, BindingFlags.defaultBinder and a null culture.
     */
    public void setValue( Object obj, Object value )
    {
        setValueUnchecked( obj, value, 0, BindingFlags.defaultBinder( ), null );
    }

    public abstract void setValueUnchecked( Object obj, Object value, int invokeAttr, Binder binder,
        CultureInfo culture );

    public abstract Field getField( );

    /**
     * 4 equals MemberTypes.FIELD, the member-kind code that MemberBase.getDataSize carries.
     */
    @Override
    public int getDataSize( )
    {
        return 4;
    }

    /**
     * Bits 0x10 static, 0x20 init-only and 0x40 literal are tested independently, so a field can
     * report several of them at once.
     */
    public boolean isLiteral( )
    {
        return( getAccessFlags( ) & 0x40 ) != 0;
    }

    public boolean isStatic( )
    {
        return( getAccessFlags( ) & 0x10 ) != 0;
    }

    public boolean isInitOnly( )
    {
        return( getAccessFlags( ) & 0x20 ) != 0;
    }

    /**
     * Equality on the masked value: access flags 0x26 give 6, public, and also init-only through
     * bit 0x20.
     */
    public boolean isPublic( )
    {
        return( getAccessFlags( ) & 0x07 ) == 6;
    }

    public boolean isPrivate( )
    {
        return( getAccessFlags( ) & 0x07 ) == 1;
    }

    public boolean isProtected( )
    {
        return( getAccessFlags( ) & 0x07 ) == 4;
    }

    public boolean isInternal( )
    {
        return( getAccessFlags( ) & 0x07 ) == 3;
    }

    public boolean isPrivateProtected( )
    {
        return( getAccessFlags( ) & 0x07 ) == 2;
    }

    public boolean isProtectedInternal( )
    {
        return( getAccessFlags( ) & 0x07 ) == 5;
    }

    public boolean isRuntimeSpecial( )
    {
        // 0x400 is 1024, so this is the same as a nonzero test.
        return( getAccessFlags( ) & 0x400 ) == 1024;
    }

    /**
     * Tests bit 0x200, distinct from the 0x400 runtime-special bit above.
     */
    public boolean isSpecialName( )
    {
        return( getAccessFlags( ) & 0x200 ) == 512;
    }

    /**
     * True when at least one non-inherited MarkerAttribute is attached.
     */
    public boolean hasCustomAttribute( )
    {
        return getCustomAttributes( Casts.typeOf( MarkerAttribute.class ), false ).length != 0;
    }

    public Object getNonClsValue( )
    {
        throw new NotSupportedException( "This non-CLS method is not implemented." );
    }

}
