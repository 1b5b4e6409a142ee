// Stand-in for the outside email library's MapiElectronicAddress: a named address, such as the
// organizer of a meeting.
package com.aspose.email;

public class MapiElectronicAddress {
	String addressType, displayName, emailAddress, originalDisplayName;

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setOriginalDisplayName(String originalDisplayName) {
		this.originalDisplayName = originalDisplayName;
	}
}
