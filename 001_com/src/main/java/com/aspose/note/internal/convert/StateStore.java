/*
 * Process-wide singleton that holds a string-keyed map of objects and a MemberAccessor array that
 * callers can replace. Callers read and write the map through lookup and store, and get a fresh
 * LockHandle from createContext.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.threading.LockHandle;
import com.aspose.note.system.collections.Generic.Dictionary;

public final class StateStore
{
    private static StateStore instance;
    
    public static StateStore getInstance()
    {
        if ((StateStore.instance == null))
        {
            StateStore.instance = new StateStore();
        }
        
        return StateStore.instance;
    }
    
    private StateStore()
    {
        this.values = new Dictionary<String, Object>();
    }
    
    private final Dictionary<String, Object> values;
    
    private com.aspose.note.internal.reflection.MemberAccessor[] items;
    
    public com.aspose.note.internal.reflection.MemberAccessor[] getItems()
    {
        return this.items;
    }
    
    public void setItems(com.aspose.note.internal.reflection.MemberAccessor[] value)
    {
        this.items = value;
    }
    
    public Object lookup(String key)
    {
        // tryGetValue writes into this one-element array, which starts as null, so a missing key
        // yields null, the same as a key stored with a null value.
        Object[] result = new Object[] { null };
        this.values.tryGetValue(key, result);
        return result[0];
    }
    
    public void store(String key, Object value)
    {
        this.values.set_Item(key, value);
    }
    
    public com.aspose.note.internal.threading.LockHandle createContext()
    {
        // Each call returns a new LockHandle, and the store keeps no reference to it.
        return new LockHandle();
    }
}
