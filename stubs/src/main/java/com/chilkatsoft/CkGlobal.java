// Stand-in for Chilkat's CkGlobal, its unlock call. No purchased unlock code can be verified by
// this stand-in, so every code is refused; the request for the trial ("Start my 30-day Trial")
// starts the trial mode in which the other Ck stand-ins run.
package com.chilkatsoft;

public class CkGlobal {
	private String lastError = "";

	public boolean UnlockBundle(String unlockCode) {
		// Chilkat starts the trial for any string; here only this phrase does.
		if (unlockCode != null && unlockCode.trim().toLowerCase().startsWith("start my 30-day trial")) {
			return true;
		}
		lastError = "UnlockBundle: the unlock code cannot be verified";
		return false;
	}

	public String lastErrorText() {
		return lastError;
	}
}
