// Stand-in for the outside email library's MapiContactElectronicAddress: one e-mail address of a
// contact.
package com.aspose.email;

public class MapiContactElectronicAddress {
	final String emailAddress;

	public MapiContactElectronicAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
