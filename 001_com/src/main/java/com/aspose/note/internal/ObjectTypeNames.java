/*
 * Long constants for object type ids, each registered with EnumBase under a name string. The
 * private constructor leaves the class usable only through its static constants and the
 * registration block.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

public final class ObjectTypeNames extends EnumBase
{
    public static final long PAGE_METADATA = (long)0x2003E;
    public static final long PAGE_NODE_CHILD_ELEMENT = (long)0x60014;
    public static final long READ_ONLY_AUTHOR_PROPERTIES = (long)0x120051;
    public static final long TOC_PROPERTIES = (long)0x220001;
    public static final long TOC_SECTION_METADATA = (long)0x420001;

    static
    {
        // Runs once when the class is loaded, so the names are registered before any of the
        // constants are read through this class.
        EnumBase.register(new EnumBase.SingleValueEnumInfo(ObjectTypeNames.class, Long.class)
        {
            {
                define("PageMetadata", PAGE_METADATA);
                define("PageNodeChildElement", PAGE_NODE_CHILD_ELEMENT);
                define("ReadOnlyPersistablePropertyContainerForAuthor", READ_ONLY_AUTHOR_PROPERTIES);
                define("PersistablePropertyContainerForToc", TOC_PROPERTIES);
                define("TocSectionMetaData", TOC_SECTION_METADATA);
            }
        });
    }

    private ObjectTypeNames()
    {
    }

}
