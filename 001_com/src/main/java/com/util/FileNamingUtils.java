package com.util;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import lannolor.Icloud.util.CkFileNamingUtils;

/**
 * The naming convention of CkFileNamingUtils for a MailMessage: the parts chosen in the GUI from
 * the subject, the sender, the first recipient and the date.
 */
public interface FileNamingUtils {

	static String buildFileName(MailMessage msg, long timeStamp) {
		String from = msg.getFrom() != null ? msg.getFrom().getAddress() : null;
		String to = null;
		if (msg.getTo() != null) {
			// Only the first recipient is used; a null or empty To list leaves to as null.
			for (MailAddress address : msg.getTo()) {
				to = address.getAddress();
				break;
			}
		}
		return CkFileNamingUtils.buildFileName(CkFileNamingUtils.namingConvention(msg.getSubject()),
				CkFileNamingUtils.namingConvention(from), "", CkFileNamingUtils.namingConvention(to), timeStamp);
	}
}
