/*
 * Publishes two public static lists, filled once when the enum class initializes: the constant
 * names in declaration order, and an image resource path for each of the nine. The entry at an
 * index in one list belongs with the entry at the same index in the other.
 */
package com.ixdavik;

import java.util.ArrayList;

/**
 * Enum class containing list emails client and image path
 * 
 * 
 *
 */
public enum EmailClient {

	HostGator, Hotmail, Office365, Gmail, IMAP, iCloud_Mail, Zoho_Mail, Yandex_Mail, Google_WorkSpace;

	/**
	 * Holds name() strings, so iCloud_Mail is stored as its identifier text, underscore included.
	 */
	public static ArrayList<String> emailClientOutput = new ArrayList<>();

	public static ArrayList<String> emailClientOutputImage = new ArrayList<String>();

	static {

		emailClientOutput.add(HostGator.name());
		emailClientOutput.add(Hotmail.name());
		emailClientOutput.add(EmailClient.Office365.name());
		emailClientOutput.add(Gmail.name());
		emailClientOutput.add(IMAP.name());
		emailClientOutput.add(iCloud_Mail.name());
		emailClientOutput.add(Zoho_Mail.name());
		emailClientOutput.add(Yandex_Mail.name());
		emailClientOutput.add(Google_WorkSpace.name());

		emailClientOutputImage.add("/hostgator-cb.png");
		emailClientOutputImage.add("/hotmail-cb.png");
		emailClientOutputImage.add("/office365-cb.png");
		emailClientOutputImage.add("/gmail-cb.png");
		emailClientOutputImage.add("/imap-cb.png");
		emailClientOutputImage.add("/icloud-cb.png");
		emailClientOutputImage.add("/zoho-cb.png");
		emailClientOutputImage.add("/yandex-cb.png");
		emailClientOutputImage.add("/gsuite-cb.png");

	}
}
