package com.torvilor.googleapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.main.EmailWizardApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J14: a Gmail account's contacts backed up in demo mode stop at 15 vCards. */
class ContactBackupTest {

	@Test
	void backupStopsAtTheDemoLimit(@TempDir Path dir) throws Exception {
		StringBuilder people = new StringBuilder("{\"connections\":[");
		for (int i = 0; i < 20; i++) {
			people.append(i > 0 ? "," : "").append("{\"names\":[{\"displayName\":\"Person ").append(i)
					.append("\"}],\"emailAddresses\":[{\"value\":\"p").append(i).append("@x.com\"}]}");
		}
		byte[] page = people.append("],\"totalPeople\":20}").toString().getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		try {
			System.setProperty("people.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
			EmailWizardApplication.demo = true;
			EmailWizardApplication.stop = false;
			ContactBackup.savePath = dir.toString();
			new ContactBackup().downloadGMailContact(new GoogleCredential().setAccessToken("token"));
			assertEquals(15, dir.toFile().list((d, name) -> name.endsWith(".vcf")).length);
		} finally {
			server.stop(0);
			System.clearProperty("people.url");
		}
	}
}
