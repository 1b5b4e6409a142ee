/*
 * Contract for collecting named byte, string or object resources, then producing output with
 * generate and releasing it with close.
 */
package com.aspose.note.internal.localization;

import com.aspose.note.internal.convert.DeepCloneable;

public interface ResourceWriter extends DeepCloneable 
{
    void addResource( String name, byte [] value );

    void addResource( String name, Object value );

    void addResource( String name, String value );

    void generate( );

    void close( );
}
