package com.download.email;

import com.main.EmailWizardApplication;

/**
 * The connection check used by the IMAP migration; the check is the main window's.
 */
public class GmailBackup {

	/**
	 * Delegates to the main window's check, which waits a second before returning false.
	 */
	public static boolean checkInternet() {
		return EmailWizardApplication.checkInternet();
	}
}
