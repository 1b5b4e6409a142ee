// Stand-in for the outside email library's MapiContactPhoto: a contact's picture; its image type
// is read from the bytes themselves.
package com.aspose.email;

public class MapiContactPhoto {
	final byte[] data;
	final int format;

	public MapiContactPhoto(byte[] data, int format) {
		this.data = data;
		this.format = format;
	}

	String type() {
		if (data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			return "PNG";
		}
		if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
			return "GIF";
		}
		if (data.length > 1 && data[0] == 'B' && data[1] == 'M') {
			return "BMP";
		}
		return "JPEG";
	}
}
