package com.aspose.note.internal.threading;

/**
 * An object used only as a monitor for synchronized blocks.
 */
public final class LockHandle {
}
