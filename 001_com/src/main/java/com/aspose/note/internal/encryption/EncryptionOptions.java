/*
 * Mutable settings that the EncryptionHandler constructor reads once and copies or converts, so
 * later changes do not affect a handler that is already built.
 */
package com.aspose.note.internal.encryption;

public class EncryptionOptions {
	/**
	 * EncryptionHandler accepts 0 for 40-bit and 1 for 128-bit keys and throws on any other value.
	 */
	private int mode;
	private int permissions;
	/**
	 * Null or empty means an empty user password; for the owner password it makes the handler use
	 * its hash argument instead.
	 */
	private String userPassword;
	private String ownerPassword;

	public EncryptionOptions(String userPassword, String ownerPassword, int permissions, int mode) {
		this.userPassword = userPassword;
		this.ownerPassword = ownerPassword;
		this.permissions = permissions;
		this.mode = mode;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

	public void setUserPassword(String value) {
		this.userPassword = value;
	}

	public String getOwnerPassword() {
		return this.ownerPassword;
	}

	public void setOwnerPassword(String value) {
		this.ownerPassword = value;
	}

	public int getPermissions() {
		return this.permissions;
	}

	public void setPermissions(int value) {
		this.permissions = value;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int value) {
		this.mode = value;
	}
}
