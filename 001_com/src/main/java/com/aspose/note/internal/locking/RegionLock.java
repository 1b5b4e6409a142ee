package com.aspose.note.internal.locking;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * The lock a bitmap's pixels are under while a caller works on them as bytes: one area at a
 * time; releasing a write lock puts the bytes back into the bitmap.
 */
public class RegionLock {
    private final Bitmap owner;
    private LockedBitmapData locked;

    public RegionLock(Bitmap owner) {
        this.owner = owner;
    }

    /**
     * Locks the area (flags 1 read, 2 write, 3 both) in the pixel format. A write-only lock
     * without copyColors starts from zero bytes instead of the bitmap's pixels.
     */
    public LockedBitmapData lock(Rectangle2 area, int flags, int pixelFormat, boolean copyColors) {
        if (locked != null) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }
        // The area must be non-empty and lie inside the bitmap. On a 100x50 bitmap, x 90 with
        // width 10 fits (right is 100); width 11 fails.
        if (area.getX() < 0 || area.getY() < 0 || area.getWidth() <= 0 || area.getHeight() <= 0
                || area.getRight() > owner.getWidth() || area.getBottom() > owner.getHeight()) {
            throw new com.aspose.note.system.exceptions.ArgumentException("Parameter is not valid.");
        }
        // Read locks always copy the pixels in; copyColors only matters for a write-only lock.
        locked = LockedBitmapData.lock(owner.getBufferedImage(), area, flags, pixelFormat, copyColors || (flags & 1) != 0);
        return locked;
    }

    public boolean isLocked() {
        return locked != null;
    }

    /** Ends the lock; the bytes of a write lock go back into the bitmap. */
    public void release(LockedBitmapData data) {
        if (data != null) {
            data.writeBack(owner.getBufferedImage());
        }
        // The lock is cleared even when data is null, so a new lock can follow.
        locked = null;
    }
}
