/*
 * Groups integer constants, implicitly public static final as interface fields, pairing a
 * per-second total of 250 with a cost for each Gmail API call kind; nothing here counts or paces
 * calls.
 */
package com.download.email;

public interface GmailApiLimits {
	int QUOTA_PER_SECOND =250;

	/**
	 * Measured against QUOTA_PER_SECOND, a cost divides the total, e.g. 250 / MESSAGES_GET 5 gives
	 * 50 such calls in one second.
	 */
	int DRAFTS_CREATE = 10;
	int DRAFTS_DELETE = 10;
	int DRAFTS_GET = 5;
	int DRAFTS_LIST = 5;
	int DRAFTS_SEND = 100;
	int DRAFTS_UPDATE = 15;
	int GETPROFILE = 1;
	int HISTORY_LIST = 2;
	int LABELS_CREATE = 5;
	int LABELS_DELETE = 5;
	int LABELS_GET = 1;
	int LABELS_LIST = 1;
	int LABELS_UPDATE = 5;
	int MESSAGES_ATTACHMENTS_GET = 5;
	int MESSAGES_BATCHDELETE= 50;
	int MESSAGES_DELETE = 10;
	int MESSAGES_GET = 5;
	int MESSAGES_IMPORT = 100;
	int MESSAGES_INSERT = 25;
	int MESSAGES_LIST = 5;
	int MESSAGES_MODIFY = 5;
	int MESSAGES_SEND = 100;
	int MESSAGES_TRASH = 5;
	int MESSAGES_UNTRASH = 5;
	int STOP = 50;
	int THREADS_DELETE = 20;
	int THREADS_GET = 10;
	int THREADS_LIST = 10;
	int THREADS_MODIFY = 10;
	int THREADS_TRASH = 10;
	int THREADS_UNTRASH = 10;
	int WATCH = 100;

}
