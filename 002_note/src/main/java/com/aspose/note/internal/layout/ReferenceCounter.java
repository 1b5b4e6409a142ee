/*
 * Counts how many times each object id is referenced, keeping the tallies in a dictionary from
 * ObjectId to Byte that callers read through getCounts.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

import java.util.Iterator;

class ReferenceCounter {

  public ReferenceCounter() {
    setCounts(new Dictionary<ObjectId, Byte>());
  }

  public IGenericDictionary<ObjectId, Byte> getCounts() {
    return counts;
  }

  private void setCounts(IGenericDictionary<ObjectId, Byte> value) {
    counts = value;
  }

  public void increment(
                        ObjectId objectId) {
    // A new id is seeded with 0 so the increment below always finds an entry, so the first call
    // stores 1.
    if (!getCounts().containsKey(objectId)) {
      getCounts()
          .set_Item(
                    objectId,
                    Byte.valueOf((byte) 0));
    }

    // The count is a signed byte, so one increment past 127 gives -128.
    getCounts()
        .set_Item(
                  objectId,
                  Byte.valueOf((byte) (getCounts().get_Item(objectId)
              + (byte) 1)));
  }

  public void incrementAll(
                           IGenericCollection<ObjectId> smallContextIds) {
    // A null collection is ignored; a duplicate id in it is counted once per occurrence.
    if (smallContextIds == null) {
      return;
    }

    Iterator iterator = smallContextIds.iterator();
    while (iterator.hasNext()) {
      increment((ObjectId) iterator.next());
    }
  }

  private IGenericDictionary<ObjectId, Byte> counts;
}
