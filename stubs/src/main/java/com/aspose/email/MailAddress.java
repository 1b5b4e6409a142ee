// Stand-in for the outside email library's MailAddress: one address with an optional display
// name, parsed by Jakarta Mail.
package com.aspose.email;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

public class MailAddress {
	final InternetAddress internet;

	public MailAddress(String address) {
		try {
			internet = new InternetAddress(address, false);
		} catch (AddressException e) {
			throw new IllegalArgumentException("Bad address: " + address, e);
		}
	}

	MailAddress(InternetAddress a) {
		internet = a;
	}

	public String getAddress() {
		return internet.getAddress();
	}

	public String getDisplayName() {
		return internet.getPersonal() == null ? "" : internet.getPersonal();
	}

	String getDisplayNameOrAddress() {
		return internet.getPersonal() != null ? internet.getPersonal() : internet.getAddress();
	}

	@Override
	public String toString() {
		return internet.toUnicodeString();
	}
}
