/*
 * Keeps binary resources keyed by integer id and deduplicates them by content. addResource reuses
 * an id when identical bytes are already stored, putResource stores data under a chosen id, and
 * getResource returns data by id. writeResources emits the table as base64 text through the
 * owner's writer, but only when the owner is a WriterContext.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.binary.StreamHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ResourceTable
{
    /**
     * Caches a content hash so findByData can skip most byte comparisons. For null data the hash
     * stays 0.
     */
    private static class ResourceEntry
    {
        private int id;

        private byte[] data;

        private int hash;

        public ResourceEntry(int id, byte[] data)
        {
            this.id = id;

            this.data = data;
            if (data != null)
                this.hash = computeHash(data);
        }

        public int getHash()
        {
            return hash;
        }

        public int getId()
        {
            return id;
        }

        public byte[] getData()
        {
            return data;
        }
    }

    private Map<Integer, ResourceEntry> entries;

    private int nextId;

    private SerializerContext owner;

    public ResourceTable(SerializerContext owner)
    {
        this.entries = new HashMap<Integer, ResourceEntry>();
        this.nextId = 1;

        this.owner = owner;
    }

    public void putResource(int id, byte[] data)
    {
        // Replaces any entry already stored under that id, with no check for duplicate content.
        entries.put(id, new ResourceEntry(id, data));
    }

    public int addResource(byte[] data)
    {
        ResourceEntry r[] = new ResourceEntry[1];
        boolean res = findByData(data, r);
        ResourceEntry existingEntry = r[0];
        if (res)
        {
            return existingEntry.getId();
        }

        // Ids taken through putResource are skipped. For example, with ids 1 and 2 already put and
        // nextId at 1, the new entry gets 3 and nextId becomes 4.
        while (entries.containsKey(nextId))
            nextId++;
        ResourceEntry entry = new ResourceEntry(nextId, data);
        entries.put(nextId++, entry);
        return entry.getId();
    }

    public byte[] getResource(int id)
    {
        ResourceEntry r[] = new ResourceEntry[1];
        boolean res = findById(id, r);
        ResourceEntry existingEntry = r[0];

        if (res)
        {
            return existingEntry.getData();
        }

        // A missing id throws instead of returning null, and the message contains the id.
        throw new ArgumentException(StringFormatter.format("Key '{0}' is not found.", new Object[] {Casts.box(id)}));
    }

    // Entries with the same content are treated as the same resource.
    private boolean findByData(byte[] data, ResourceEntry r[])
    {
        // Compares the hash first, then the bytes themselves.
        int hash = computeHash(data);
        // This is a linear scan over all entries. The hash check skips unequal entries cheaply,
        // and Arrays.equals rules out hash collisions.
        for (ResourceEntry entry : entries.values())
        {
            if (entry.getHash() == hash && Arrays.equals(entry.getData(), data))
            {
                r[0] = entry;
                return true;
            }
        }

        r[0] = null;
        return false;
    }

    private boolean findById(int id, ResourceEntry entry[])
    {
        entry[0] = null;
        if (!entries.containsKey(id))
            return false;
        entry[0] = entries.get(id);
        return true;
    }

    private static int computeHash(byte[] data)
    {
        return StreamHelper.fromBytes(data).getValue().hashCode();
    }

    public void writeResources()
    {
        // An empty table writes nothing, not even an empty Resources element.
        if (entries.size() == 0)
            return;

        WriterContext context = Casts.tryCast(owner, WriterContext.class);
        if (context != null)
        {
            context.getWriter().writeStartElement("Resources");

            // Entries come out in HashMap iteration order, which need not be id order.
            for (ResourceEntry entry : entries.values())
            {
                context.getWriter().writeStartElement("Resource");
                context.getWriter().writeIntAttribute("Id", entry.getId());

                context.getWriter().writeText(java.util.Base64.getEncoder().encodeToString(entry.getData()));
                context.getWriter().writeEndElement();
            }

            context.getWriter().writeEndElement();
        }
    }
}
