package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.functional.MulticastEvent;

/**
 * Passes a progress event on to every handler registered with the owner.
 */
class ListenerForwarder extends ProgressHandler {
    final MulticastEvent<ProgressHandler> owner;

    ListenerForwarder(MulticastEvent<ProgressHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(Object sender, ProgressInfo pair) {
        // The owner's handler list is read at each event, so handlers added after construction
        // still receive progress.
        for (ProgressHandler observer : owner.handlers) {
            observer.onProgress(sender, pair);
        }
    }
}
