// Stand-in for Chilkat's CkStringBuilder: a text buffer that other Ck objects write into.
package com.chilkatsoft;

public class CkStringBuilder {
	final StringBuilder text = new StringBuilder();

	@Override
	public String toString() {
		return text.toString();
	}
}
