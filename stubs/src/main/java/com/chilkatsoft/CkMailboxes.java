// Stand-in for Chilkat's CkMailboxes: the mailbox (folder) names an IMAP LIST returned.
package com.chilkatsoft;

import java.util.List;

public class CkMailboxes {
	private final List<String> names;

	CkMailboxes(List<String> names) {
		// Only names are kept; Chilkat's Mailboxes also carries each mailbox's flags.
		this.names = names;
	}

	public int get_Count() {
		return names.size();
	}

	/** The full name, or null past the end. */
	public String getName(int index) {
		return index >= 0 && index < names.size() ? names.get(index) : null;
	}
}
