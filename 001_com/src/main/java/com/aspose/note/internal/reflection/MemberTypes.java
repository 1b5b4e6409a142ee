/*
 * Bit-flag constants for member kinds, each a distinct power of two. They are registered by name
 * in a flags enum table, so values can be combined with OR and shown by name.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.EnumBase;

public final class MemberTypes extends EnumBase
{
    public static final int CONSTRUCTOR = 1;

    public static final int EVENT = 2;

    public static final int FIELD = 4;

    public static final int METHOD = 8;

    public static final int PROPERTY = 16;

    public static final int TYPE_INFO = 32;

    public static final int CUSTOM = 64;

    public static final int NESTED_TYPE = 128;

    /**
     * ALL ORs every kind except CUSTOM: 1+2+4+8+16+32+128 = 191, so ALL & CUSTOM is 0.
     */
    public static final int ALL = CONSTRUCTOR | EVENT | FIELD | METHOD | PROPERTY | TYPE_INFO | NESTED_TYPE;

    /**
     * The static initializer registers each name and value pair when the class is first loaded,
     * before any lookup by name.
     */
    static
    {
        EnumBase.register( new FlagsEnumInfo( MemberTypes.class, Integer.class )
        {                        
            {
                define( "Constructor", MemberTypes.CONSTRUCTOR );
                define( "Event", MemberTypes.EVENT );
                define( "Field", MemberTypes.FIELD );
                define( "Method", MemberTypes.METHOD );
                define( "Property", MemberTypes.PROPERTY );
                define( "TypeInfo", MemberTypes.TYPE_INFO );
                define( "Custom", MemberTypes.CUSTOM );
                define( "NestedType", MemberTypes.NESTED_TYPE );
                define( "All", MemberTypes.ALL );
            }            
        } );
    }    
    
    /**
     * Private, so the class serves only as a holder of constants.
     */
    private MemberTypes( )
    {
    }
}
