/*
 * Contract for a clearable, deep-cloneable collection of resources whose iterator walks it as
 * dictionary entries.
 */
package com.aspose.note.internal.localization;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.system.collections.IDictionaryEnumerator;
import com.aspose.note.system.collections.IEnumerable;

public interface ResourceStore extends DeepCloneable, IEnumerable 
{
    void clear( );

    IDictionaryEnumerator iterator( );
}
