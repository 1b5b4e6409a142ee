package com.TallaVo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SqLiteConnectTest {

	static {
		// The database sits under the home folder; a fresh one keeps the user's own out of the test.
		try {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void storedTokensComeBackAndALaterSignInReplacesThem() {
		// The nanoTime suffix makes the user new, so rows left in the database by other runs
		// cannot match.
		String user = "user" + System.nanoTime() + "@x.com";
		assertNull(SqLiteConnect.getCredentials(user));
		SqLiteConnect.addCredentials(user, "access1", "refresh1", "100");
		// The second add for the same user must replace all three values, which the assertions
		// below check.
		SqLiteConnect.addCredentials(user, "access2", "refresh2", "200");
		Credentials credentials = SqLiteConnect.getCredentials(user);
		assertEquals("access2", credentials.getAccessToken());
		assertEquals("refresh2", credentials.getRefreshToken());
		assertEquals("200", credentials.getExpire());
	}
}
