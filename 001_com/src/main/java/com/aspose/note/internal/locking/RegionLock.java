package com.aspose.note.internal.locking;

public class RegionLock {
}
