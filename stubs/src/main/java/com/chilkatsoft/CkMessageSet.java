// Stand-in for Chilkat's CkMessageSet: the message numbers or UIDs an IMAP search returned.
package com.chilkatsoft;

import java.util.List;

public class CkMessageSet {
	private final List<Long> ids;
	private final boolean uids;

	CkMessageSet(List<Long> ids, boolean uids) {
		this.ids = ids;
		this.uids = uids;
	}

	public int get_Count() {
		return ids.size();
	}

	public int GetId(int index) {
		return ids.get(index).intValue();
	}

	public boolean get_HasUids() {
		return uids;
	}
}
