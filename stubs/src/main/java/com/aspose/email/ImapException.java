// Stand-in for the outside email library's ImapException: an IMAP command failed; the message
// holds the server's answer (for example "Message too large").
package com.aspose.email;

public class ImapException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ImapException(String message, Throwable cause) {
		super(message, cause);
	}
}
