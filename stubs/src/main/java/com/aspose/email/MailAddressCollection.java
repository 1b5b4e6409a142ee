// Stand-in for the outside email library's MailAddressCollection: a list of addresses, such as
// the To line of a message.
package com.aspose.email;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.util.ArrayList;

public class MailAddressCollection extends ArrayList<MailAddress> {
	private static final long serialVersionUID = 1L;

	/** Adds every address in a comma-separated list. */
	public void add(String addresses) {
		try {
			for (InternetAddress a : InternetAddress.parse(addresses, false)) {
				add(new MailAddress(a));
			}
		} catch (AddressException e) {
			throw new IllegalArgumentException("Bad address list: " + addresses, e);
		}
	}

	InternetAddress[] toInternet() {
		InternetAddress[] a = new InternetAddress[size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = get(i).internet;
		}
		return a;
	}
}
