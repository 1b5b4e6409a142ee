// Stand-in for the outside email library's SecurityOptions: how ImapClient secures its link.
// None: plain; SSLExplicit: STARTTLS required; SSLImplicit: TLS from the start; Auto: TLS from
// the start on port 993, else STARTTLS when the server offers it.
package com.aspose.email;

public final class SecurityOptions {
	public static final int None = 0;
	public static final int SSLExplicit = 1;
	public static final int SSLImplicit = 2;
	public static final int Auto = 3;

	private SecurityOptions() {
	}
}
