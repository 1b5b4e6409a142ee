package com.aspose.note.internal.metafile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object table of a metafile being played. An EMF keeps its objects by the handle each
 * creating record gives, and the stock objects apart (handles with the high bit set). A WMF puts
 * each new object into the lowest free slot.
 */
public class RecordSink {
    /**
     * Stock handles have this bit set; the rest of the handle is the slot index.
     */
    private static final int STOCK_OBJECT = 0x80000000;

    private final boolean emf;
    private final List<Object> slots = new ArrayList<Object>();
    private final Map<Integer, Object> byHandle = new HashMap<Integer, Object>();

    public RecordSink(boolean emf) {
        this.emf = emf;
    }

    /** Adds an object: an EMF object under its handle (a stock object when it has none), a WMF object in the first free slot. */
    public void add(Object record) {
        if (emf) {
            if (record instanceof MetafileRecord && ((MetafileRecord) record).getHandle() >= 0) {
                byHandle.put(((MetafileRecord) record).getHandle(), record);
            } else {
                // Objects without a handle go into slots in the order they are added, so a stock
                // object's index is its position in that order.
                slots.add(record);
            }
            return;
        }
        // A null record always appends instead of filling a hole, so it still takes up a slot
        // number.
        int free = record == null ? -1 : slots.indexOf(null);
        if (free >= 0) {
            slots.set(free, record);
        } else {
            slots.add(record);
        }
    }

    public void delete(int handle) {
        if (emf) {
            // Stock objects are not in byHandle, so deleting one leaves it in place.
            byHandle.remove(handle);
        } else if (handle >= 0 && handle < slots.size()) {
            // The slot is emptied, not removed, so other handles keep their indices and the next
            // add reuses it.
            slots.set(handle, null);
        }
    }

    /** The object of a handle, or null when there is none. */
    public Object get(int handle) {
        if (emf && (handle & STOCK_OBJECT) == 0) {
            return byHandle.get(handle);
        }
        int index = handle & ~STOCK_OBJECT;
        return index >= 0 && index < slots.size() ? slots.get(index) : null;
    }
}
