package com.torvilor.googleapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.main.EmailWizardApplication;
import com.sellalin.google.refreshToken;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.LoginServer;
import standin.PeopleServer;
import standin.StandIn;

/** A Gmail account's contacts, read from the People API, stop at 15 vCards in demo mode. */
class ContactBackupTest {

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void backupStopsAtTheDemoLimit(@TempDir Path dir) throws Exception {
		StringBuilder people = new StringBuilder("{\"ann@gmail.com\":[");
		// Twenty people, five over the demo cap of 15, so the count only passes if the backup
		// stops early.
		for (int i = 0; i < 20; i++) {
			people.append(i > 0 ? "," : "").append("{\"names\":[{\"displayName\":\"Person ").append(i)
					.append("\"}],\"emailAddresses\":[{\"value\":\"p").append(i).append("@x.com\"}]}");
		}
		Files.writeString(dir.resolve("people.json"), people.append("]}"));
		try (LoginServer login = LoginServer.start(0, null);
				PeopleServer server = PeopleServer.start(0, dir.resolve("people.json"))) {
			StandIn.trustInThisJvm();
			System.setProperty("google.token.url", login.url() + "/token");
			// Both the People and Graph URLs lead to the local server; finally clears them so
			// later tests don't inherit them.
			System.setProperty("people.url", server.url() + "/");
			System.setProperty("graph.url", server.url());
			Files.writeString(dir.resolve("TokenGmail_In.json"), "{\"refresh_token\":\"" + login.addAccount("ann@gmail.com", "") + "\"}");
			Files.copy(dir.resolve("TokenGmail_In.json"), dir.resolve("TokenGmail_In_Backup.json"));
			// Both flags are static and outlive other tests, so they are set here before the
			// backup.
			EmailWizardApplication.demo = true;
			EmailWizardApplication.stop = false;
			ContactBackup.savePath = dir.resolve("Contacts").toString();
			new ContactBackup().downloadGMailContact(new GoogleCredential().setAccessToken(refreshToken.refreshinput(dir.toFile())));
			// Only .vcf files are counted, so any other file the backup writes into Contacts
			// doesn't count.
			assertEquals(15, dir.resolve("Contacts").toFile().list((d, name) -> name.endsWith(".vcf")).length);
		} finally {
			System.clearProperty("people.url");
			System.clearProperty("graph.url");
		}
	}
}
