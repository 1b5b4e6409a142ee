/*
 * Hands out non-overlapping byte ranges. allocate places each new chunk after every range
 * registered so far, addChunk records a range at a fixed offset and rejects overlaps, and
 * getTotalSize reports the end of the furthest range. All three work from the one chunks list, so
 * ranges added with addChunk also push later allocations past them.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.EntryBase;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.InvalidOperationException;

class ChunkAllocator {
    /**
     * Ranges in registration order; entries are never removed.
     */
    private final List<Chunk> chunks = new List<Chunk>();

    public long allocate(long chunkLength) {
        long offset = 0;
        for (Chunk chunk : chunks) {
            // Offset ends at least one past the inclusive end of every chunk. With chunks 0..9 and
            // then 10..14 added in that order, the loop gives 10 and then 15.
            offset = IntMath.max(offset, chunk.getEnd()) + 1;
        }
        addChunk(offset, chunkLength);
        return offset;
    }

    public void addChunk(long offset, long chunkLength) {
        Chunk chunk = new Chunk(offset, chunkLength);
        for (Chunk c : chunks) {
            long chunkEnd = chunk.getEnd();
            // Ends are inclusive. A chunk is refused if its start or its last byte lies inside an
            // existing range; with 10..14 present, a chunk at offset 12 or one spanning 5..10
            // fails.
            if (offset >= c.getStart() && offset <= c.getEnd() || chunkEnd >= c.getStart() && chunkEnd <= c.getEnd()) {
                throw new InvalidOperationException("The chunk is not free.");
            }
        }
        chunks.addItem(chunk.copy());
    }

    public NodePair createHandle(long chunkLength) {
        // Allocates first, so the NodePair's offset is the one just registered and its length is
        // chunkLength.
        return new NodePair(((PositionFormat.PositionFormatFactory) null).forOffset(allocate(chunkLength)), ((LengthFormat.LengthFormatFactory) null).forLength(chunkLength));
    }

    public long getTotalSize() {
        long size = 0;
        for (Chunk chunk : chunks) {
            // Size is the largest start + length; chunks 0..9 and 10..14 give 15.
            size = IntMath.max(size, chunk.getStart() + chunk.getLength());
        }
        return size;
    }

    private static class Chunk extends EntryBase {
        private long length;
        private long end;
        private long start;


        public Chunk() {
        }

        public Chunk(long offset, long chunkLength) {
            setStart(offset);
            setLength(chunkLength);
            // End is inclusive: offset 10 with length 5 ends at 14.
            setEnd(offset + chunkLength - 1);
        }

        public long getLength() {
            return length;
        }

        private void setLength(long value) {
            length = value;
        }

        public long getEnd() {
            return end;
        }

        private void setEnd(long value) {
            end = value;
        }

        public long getStart() {
            return start;
        }

        private void setStart(long value) {
            start = value;
        }

        public void copyTo(Chunk obj) {
            obj.setStart(getStart());
            obj.setLength(getLength());
            obj.setEnd(getEnd());
        }

        public Chunk copy() {
            return new Chunk(getStart(), getLength());
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean matches(Chunk other) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtil.referenceEquals((null), obj)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Chunk)) {
                return false;
            }
            return matches((Chunk) obj);
        }

        public static boolean areEqual(Chunk obj1, Chunk obj2) {
            return obj1.equals(obj2);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object obj) {
            copyTo((Chunk) obj);
        }
    }
}
