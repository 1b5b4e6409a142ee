/*
 * Orders the cached keys by following revision links backward from the linked nodes.
 */
package com.aspose.note.internal;

class ReverseWalker extends SectionIndex {
    private final DisjointSet<ObjectHandle> sequence;

    public ReverseWalker(DisjointSet<ObjectHandle> sequence) {
        this.sequence = sequence;
    }

    @Override
    protected ObjectHandle getPrevious(ObjectHandle key) {
        // Steps to the previous link before testing, so the key passed in is never returned; EMPTY
        // means no earlier key is cached.
        while (ObjectHandle.areNotEqual((key = sequence.find(key)), ObjectHandle.EMPTY)) {
            if (cache.containsKey(key)) {
                return key;
            }
        }

        return ObjectHandle.EMPTY;
    }

    @Override
    protected void rebuild() {
        order.clear();
        // Tries nodes from the last one toward the first and stops at the first chain that
        // contains any cached key.
        for (int i = sequence.getNodes().getCount() - 1; i >= 0; i--) {

            ObjectHandle key;
            for (key = sequence.getNodes().getAt(i); ObjectHandle.areNotEqual(key, ObjectHandle.EMPTY); key = sequence.find(key)) {
                if (cache.containsKey(key)) {
                    // Inserting at the front reverses the backward walk; walking C, B, A when all
                    // three are cached gives the order A, B, C.
                    order.insertItem(0, key);
                }
            }


            if (order.size() != 0) {
                break;
            }
        }
    }
}
