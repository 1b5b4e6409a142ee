/*
 * Integer constants for the four header kinds, registered with names in the enum parser by a
 * static block. The numbering does not follow declaration order: Start16 is 0, End8 is 1, Start32
 * is 2 and End16 is 3. The private constructor prevents instances.
 */
package com.aspose.note.internal.layout2;

/** 
 ObjectSpace Header Kind
 
*/
public final class ObjectSpaceHeaderKind extends com.aspose.note.internal.runtime.EnumParser
{
    public static final int START16 = 0;

    public static final int START32 = 2;

    public static final int END8 = 1;

    public static final int END16 = 3;

    static
    {
        com.aspose.note.internal.runtime.EnumParser.register(new com.aspose.note.internal.runtime.EnumParser.Descriptor(ObjectSpaceHeaderKind.class, Integer.class)
        {
            {
                addConstant("Start16", START16);
                addConstant("Start32", START32);
                addConstant("End8", END8);
                addConstant("End16", END16);
            }
        });
    }

    private ObjectSpaceHeaderKind()
    {
    }
}
