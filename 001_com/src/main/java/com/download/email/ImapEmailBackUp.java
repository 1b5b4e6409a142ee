package com.download.email;

import com.main.EmailWizardApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The connection check and log of the mail backups; the check is the main window's.
 */
public class ImapEmailBackUp {

	public static Logger logger = LoggerFactory.getLogger(ImapEmailBackUp.class);

	/**
	 * Delegates to the main window's check; on failure it returns false after a one-second wait.
	 */
	public static boolean checkInternet() {
		return EmailWizardApplication.checkInternet();
	}
}
