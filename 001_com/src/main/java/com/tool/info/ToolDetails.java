/*
 * Picks product, link and contact settings for the running platform and publishes them as public
 * static fields that other code reads directly. A static initializer fills them once, when the
 * class is first initialized, by testing the JVM's os.name property. The Windows test runs first,
 * then Linux, and any other name falls to the last branch. All three branches assign the same set
 * of fields. The fields are not final, so a later assignment anywhere in the program replaces the
 * value for every reader.
 */
package com.tool.info;

public class ToolDetails {
	
	// Product and link settings, chosen per operating system in the static block below
	public static String ToolUri, orderTFvalue, version, inputsource, messageboxtitle;
	/**
	 * The field initializer runs before the static block below, and every branch assigns 0 again,
	 * so Lictype starts as 0 on any platform.
	 */
	public static int Lictype = 0;

	/**
	 * These start as null and receive values only from whichever branch of the static block runs.
	 * demo_count is kept as text, so a reader must parse it before doing arithmetic with it.
	 */
	public static String updateSoftware, buyurl, infourl, helpurl, officeimpersinate, icloudmultiple, domain, websiteurl, helpuri, demo_count, loginDetailsURL, azureconfig, authsetting, yahootwostep, yahoothird, officethird, hotmailthird, aolthird, gmailthird, zohothird, yandexthird, yahooConfig, icloudthird, salemailid, setting, exploremore;

    static {
    // os.name is lowercased before the substring test, so a value such as "Windows 11" becomes
    // "windows 11" and matches. If getProperty returned null, toLowerCase would throw and class
    // initialization would fail.
    if(System.getProperty("os.name").toLowerCase().contains("windows"))
	{
		// The activation address ends with '?', so a query string can be appended to it without
		// adding a separator.
		ToolUri = "https://www.orderdesk.example/activation-tool/acme-hotmail-backup-tool-activation.php?";
        // Each branch sets a different code here, so code that reads orderTFvalue can tell the
        // three builds apart.
        orderTFvalue = "ARYHOTMAILBKP";
		// The leading space lets the version be appended straight after other text. For example, a
		// title "Tool" followed by this value reads "Tool V-25.5".
		version = " V-25.5";
        // The input source is the empty string in all three branches, not null.
        inputsource = "";
		messageboxtitle = "Acme Hotmail Backup Tool";
		Lictype = 0;
		updateSoftware = "https://www.acmesoft.example/demo-version/";
		buyurl = "https://www.acmesoft.example/hotmail-backup/buy-now.php"; 
		infourl = "https://www.acmesoft.example/hotmail-backup/"; 
		helpurl = "https://www.acmesoft.example/hotmail-backup/how-it-works.html";
		officeimpersinate = "https://www.acmesoft.example/office365-backup/";
		icloudmultiple = "https://www.acmesoft.example/icloud-mail-backup/";
		domain = "acmesof.example";
		websiteurl = "https://www.acmesoft.example";
		helpuri = "http://messenger.providesupport.com/messenger/YOUR_CHAT_ID.html";
		// This is a numeric limit stored as text. Integer.parseInt("50") would give 50.
		demo_count = "50";
		loginDetailsURL = "https://www.acmesoft.example/how-to-login-g-suite-account.html";
		azureconfig = "https://www.acmesoft.example/onedrive-migration/create-azure-active-dir-app-and-enable-api.html";
		authsetting = "https://www.acmesoft.example/settings/authentication-permission-guides.html";
		
		yahootwostep = "https://www.acmesoft.example/yahoo-backup/how-to-turn-off-two-step-verification-in-yahoo-mail.html";
		yahoothird = "https://www.acmesoft.example/yahoo-backup/how-to-generate-third-party-app-access-passwords-yahoo.html";
		officethird = "https://www.acmesoft.example/office365-backup/create-new-password-for-office-365.html";
		hotmailthird = "https://www.acmesoft.example/hotmail-backup/create-app-password-hotmail.html";
		aolthird = "https://www.acmesoft.example/aol-backup/add-two-step-verification-and-create-aap-pwd-for-aol.html";
		gmailthird = "https://www.acmesoft.example/gmail-backup/turn-on-two-step-verification.html";
		zohothird = "https://www.acmesoft.example/zoho-backup/create-app-password-for-zoho-mail.html";
		yandexthird = "https://www.acmesoft.example/yandex-backup/how-to-create-yandex-app-password.html";
		yahooConfig = "https://www.acmesoft.example/yahoo-backup/alternative-yahoo-third-party.html";
		icloudthird = "https://www.acmesoft.example/icloud-mail-backup/generate-icloud-app-password.html";
		salemailid = "sales@acmesoft.example";
		setting = "https://www.acmesoft.example/settings/";
	}
    else if((System.getProperty("os.name").toLowerCase().contains("linux")) )
    {
        // This address is assigned exactly as written, including its leading space. Any caller
        // that builds a request from ToolUri receives that space as well.
        ToolUri = " https://orderdesk.example/activation-tool/acme-godaddy-backup-linux-tool-activation.php?";
        orderTFvalue = "ARYLINUXGODADDYBKP";
		version = " V-25.5";
        inputsource = "";
		messageboxtitle = "Acme Linux GoDaddy Email Backup Tool";
		// Lictype is reassigned to the same 0 as on the other platforms, so the license type does
		// not vary by operating system.
		Lictype = 0;
		updateSoftware = "https://www.acmesoft.example/demo-version/";
		buyurl = "https://www.acmesoft.example/linux-unix/buy-godaddy-backup.php"; 
		infourl = "https://www.acmesoft.example/linux-unix/godaddy-backup/"; 
		helpurl = "https://www.acmesoft.example/linux-unix/godaddy-backup/how-it-works.html";
		officeimpersinate = "https://www.acmesoft.example/office365-backup/";
		icloudmultiple = "https://www.acmesoft.example/icloud-mail-backup/";
		domain = "acmesof.example";
		websiteurl = "https://www.acmesoft.example";
		helpuri = "http://messenger.providesupport.com/messenger/YOUR_CHAT_ID.html";
		demo_count = "50";
		loginDetailsURL = "https://www.acmesoft.example/how-to-login-g-suite-account.html";
		azureconfig = "https://www.acmesoft.example/onedrive-migration/create-azure-active-dir-app-and-enable-api.html";
		authsetting = "https://www.acmesoft.example/settings/authentication-permission-guides.html";		
        yahootwostep = "https://www.acmesoft.example/yahoo-backup/how-to-turn-off-two-step-verification-in-yahoo-mail.html";
        yahoothird = "https://www.acmesoft.example/yahoo-backup/how-to-generate-third-party-app-access-passwords-yahoo.html";
        officethird = "https://www.acmesoft.example/office365-backup/create-new-password-for-office-365.html";
        hotmailthird = "https://www.acmesoft.example/hotmail-backup/create-app-password-hotmail.html";
        aolthird = "https://www.acmesoft.example/aol-backup/add-two-step-verification-and-create-aap-pwd-for-aol.html";
        gmailthird = "https://www.acmesoft.example/gmail-backup/turn-on-two-step-verification.html";
        zohothird = "https://www.acmesoft.example/zoho-backup/create-app-password-for-zoho-mail.html";
        yandexthird = "https://www.acmesoft.example/yandex-backup/how-to-create-yandex-app-password.html";
        yahooConfig = "https://www.acmesoft.example/yahoo-backup/alternative-yahoo-third-party.html";
        icloudthird = "https://www.acmesoft.example/icloud-mail-backup/generate-icloud-app-password.html";
        salemailid = "sales@acmesoft.example";
        setting = "https://www.acmesoft.example/settings/";
    }// any other os is treated as mac os
else
{
	// The last branch assigns its own activation address, product code and title. Every other
	// field receives the same value as in the branches above.
	ToolUri = "https://www.orderdesk.example/activation-tool/acme-mac-hotmail-backup-extractor-activation.php?";
    orderTFvalue = "ARYSONHOTMAILBKP";
	version = " V-25.5";
    inputsource = "";
	messageboxtitle = "Acme Mac Hotmail Backup Tool";
	Lictype = 0;
	// Unlike the other branches, the update link here names a downloadable disk-image file rather
	// than a web page. Code that opens updateSoftware therefore starts a download on this
	// platform.
	updateSoftware = "https://www.acmesoft.example/demo-version/Acme-Hotmail-Backup-for-mac.dmg";
	buyurl = "https://www.acmesoft.example/mac/backup-outlook-email/buy-now.php"; 
	infourl = "https://www.acmesoft.example/mac/backup-outlook-email/"; 
	helpurl = "https://www.macvendor.example/outlook-com-backup/how-it-works.php";
	officeimpersinate = "https://www.acmesoft.example/office365-backup/";
	icloudmultiple = "https://www.acmesoft.example/icloud-mail-backup/";
	// Each branch assigns domain separately, so a change to one branch's value does not carry over
	// to the others.
	domain = "acmesoft.example";
	websiteurl = "https://www.acmesoft.example";
	helpuri = "http://messenger.providesupport.com/messenger/YOUR_CHAT_ID.html";
	// The demo limit is the same "50" on every platform. A change to the limit has to be made in
	// each of the three branches.
	demo_count = "50";
	loginDetailsURL = "https://www.acmesoft.example/how-to-login-g-suite-account.html";
	azureconfig = "https://www.acmesoft.example/onedrive-migration/create-azure-active-dir-app-and-enable-api.html";
	authsetting = "https://www.acmesoft.example/settings/authentication-permission-guides.html";
	
	yahootwostep = "https://www.acmesoft.example/yahoo-backup/how-to-turn-off-two-step-verification-in-yahoo-mail.html";
    yahoothird = "https://www.acmesoft.example/yahoo-backup/how-to-generate-third-party-app-access-passwords-yahoo.html";
	officethird = "https://www.acmesoft.example/office365-backup/create-new-password-for-office-365.html";
	hotmailthird = "https://www.acmesoft.example/hotmail-backup/create-app-password-hotmail.html";
	aolthird = "https://www.acmesoft.example/aol-backup/add-two-step-verification-and-create-aap-pwd-for-aol.html";
	gmailthird = "https://www.acmesoft.example/gmail-backup/turn-on-two-step-verification.html";
	zohothird = "https://www.acmesoft.example/zoho-backup/create-app-password-for-zoho-mail.html";
	yandexthird = "https://www.acmesoft.example/yandex-backup/how-to-create-yandex-app-password.html";
	yahooConfig = "https://www.acmesoft.example/yahoo-backup/alternative-yahoo-third-party.html";
	icloudthird = "https://www.acmesoft.example/icloud-mail-backup/generate-icloud-app-password.html";
	salemailid = "sales@acmesoft.example";
	// setting is the last field assigned in each branch. Any field declared above but never
	// assigned in a branch keeps its default of null.
	setting = "https://www.acmesoft.example/settings/";
}
    
}
}
