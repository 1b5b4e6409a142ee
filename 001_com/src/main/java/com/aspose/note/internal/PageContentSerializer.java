/*
 * Writes a section's page content. It takes the last style table stored for the section root,
 * selects its revision entries of type 393276 or 131142, and passes them with that table's flag
 * map to the proxy's record reader. These two types are the record types that
 * ContentBlockCollectionWriter and ExtentBlockWriter produce.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

class PageContentSerializer extends CommandBuilderBase<DefaultRevisionProxy>
{
    private final IStyleTables layout;

    public PageContentSerializer(DefaultRevisionProxy proxy, ByteArrayWrapper2 sectionRoot)
    {
        super(proxy);
        // The store map entry for the section root is an ordered map, and its last value is taken
        // as the table to use.
        layout = (IStyleTables)((OrderedMap)proxy.getProxyContext().getStoreMap().getByKey(sectionRoot.copy())).last();
    }

    @Override
    protected void build(List<FileNode> nodes)
    {
        RevisionEntry[] elements = filterElements(393276L, 131142L);
        proxy.getRecordReader().writeAll(nodes, elements, new StoreReferenceInfo[]
        { }
        , layout.getFlagMap());
    }

    // An empty type list accepts every element.
    private RevisionEntry[] filterElements(long... types)
    {
        java.util.Iterator iterator;
        List<RevisionEntry> descriptors = new List<RevisionEntry>();
        if (layout != null)
        {
            iterator = layout.getValueMap().getValues().iterator();
            while (iterator.hasNext())
            {
                RevisionEntry descriptor = (RevisionEntry)iterator.next();
                // Keeps an entry when its file node id is one of the requested types. The result
                // follows the order of the value map.
                if (types.length == 0 || ArrayConverter.indexOf(ArrayConverter.toArray(types), descriptor.getFileNodeId()) != -1)
                {
                    descriptors.addItem(descriptor);
                }
            }
        }

        // When there is no table, the result is an empty array.
        return descriptors.toArray(new RevisionEntry[0]);
    }

}
