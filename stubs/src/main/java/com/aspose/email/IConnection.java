// Stand-in for the outside email library's IConnection: one logged-in IMAP session of an
// ImapClient (a Jakarta Mail store) and the folder selected in it.
package com.aspose.email;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Store;

public class IConnection {
	final Store store;
	Folder selected;
	private boolean disposed;

	IConnection(Store store) {
		this.store = store;
	}

	public void dispose() {
		disposed = true;
		try {
			if (selected != null && selected.isOpen()) {
				selected.close(false);
			}
			store.close();
		} catch (MessagingException e) {
			// the session is gone already
		}
	}

	public boolean isDisposed() {
		return disposed;
	}
}
