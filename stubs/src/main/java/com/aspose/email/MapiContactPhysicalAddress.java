// Stand-in for the outside email library's MapiContactPhysicalAddress: a postal address of a
// contact.
package com.aspose.email;

public class MapiContactPhysicalAddress {
	String street, city, stateOrProvince, country, postalCode;

	public void setStreet(String street) {
		this.street = street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setStateOrProvince(String stateOrProvince) {
		this.stateOrProvince = stateOrProvince;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
