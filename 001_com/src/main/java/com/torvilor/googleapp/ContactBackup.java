package com.torvilor.googleapp;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

import unnamed.ListConnectionsResponse;
import unnamed.PeopleService;

/**
 * Every constructor and method body here throws java.lang.Error at once, so none of them does any
 * work. Error is not a subclass of Exception, so a caller's catch (Exception e) does not intercept
 * it, and the throw unwinds until something catches Throwable or Error.
 */
public class ContactBackup {

	  JsonFactory JSON_FACTORY;


	private static final String APPLICATION_NAME = "Gmail Backup";
	/**
	 * Static, so a single credential is shared by all instances and by the static methods. It
	 * starts as null and nothing shown assigns it.
	 */
	static GoogleCredential gSuiteAppCredential;
	/**
	 * Shared the same way as gSuiteAppCredential and likewise starts as null.
	 */
	static PeopleService contactService;


	/**
	 * Always throws, so new ContactBackup() never returns an instance. Only the static methods can
	 * be reached without one.
	 */
	public ContactBackup() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tThe import com.google.api.services.people cannot be resolved\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tListConnectionsResponse cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tListConnectionsResponse cannot be resolved to a type\n\tPerson cannot be resolved to a type\n\tPerson cannot be resolved to a type\n\tPhoneNumber cannot be resolved to a type\n\tPhoneNumber cannot be resolved to a type\n\tName cannot be resolved to a type\n\tName cannot be resolved to a type\n\tEmailAddress cannot be resolved to a type\n\tEmailAddress cannot be resolved to a type\n\tAddress cannot be resolved to a type\n\tAddress cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tBirthday cannot be resolved to a type\n\tBirthday cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tOrganization cannot be resolved to a type\n\tOrganization cannot be resolved to a type\n\tOccupation cannot be resolved to a type\n\tOccupation cannot be resolved to a type\n\tUrl cannot be resolved to a type\n\tUrl cannot be resolved to a type\n\tGender cannot be resolved to a type\n\tGender cannot be resolved to a type\n\tSkill cannot be resolved to a type\n\tSkill cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n");
	}

	public void downloadGsuiteContact(String jsonPath,String jsonPath_Backup,String user) {
		throw new Error("Unresolved compilation problems: \n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n");
	}

	public void downloadGMailContact(Credential credential) {
		throw new Error("Unresolved compilation problems: \n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n");
	}

	/**
	 * Declared to return a boolean, but no value is ever produced because the body always throws.
	 */
	static boolean checkStopAndDemo(int flag) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void downoadContacts() {
		throw new Error("Unresolved compilation problems: \n\tListConnectionsResponse cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n");
	}

	/**
	 * Private, so only this class can call it, and it throws before it touches requestInitializer.
	 */
	private static HttpRequestInitializer setHttpTimeout(
			final HttpRequestInitializer requestInitializer) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The throws IOException clause is never exercised. The Error thrown instead is unchecked and
	 * needs no declaration, so callers that handle only IOException still see it escape.
	 */
	public static int saveContact(ListConnectionsResponse contactlist,int type)
			throws IOException {
		throw new Error("Unresolved compilation problems: \n\tListConnectionsResponse cannot be resolved to a type\n\tPerson cannot be resolved to a type\n\tPerson cannot be resolved to a type\n\tPhoneNumber cannot be resolved to a type\n\tPhoneNumber cannot be resolved to a type\n\tName cannot be resolved to a type\n\tName cannot be resolved to a type\n\tEmailAddress cannot be resolved to a type\n\tEmailAddress cannot be resolved to a type\n\tAddress cannot be resolved to a type\n\tAddress cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tBirthday cannot be resolved to a type\n\tBirthday cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tcom.google.api.services.people cannot be resolved to a type\n\tOrganization cannot be resolved to a type\n\tOrganization cannot be resolved to a type\n\tOccupation cannot be resolved to a type\n\tOccupation cannot be resolved to a type\n\tUrl cannot be resolved to a type\n\tUrl cannot be resolved to a type\n\tGender cannot be resolved to a type\n\tGender cannot be resolved to a type\n\tSkill cannot be resolved to a type\n\tSkill cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n\tPeopleService cannot be resolved to a type\n");
	}
	
	/**
	 * Always throws rather than returning true or false, so a caller cannot use it as a guard.
	 */
	public static boolean checkInternet() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
