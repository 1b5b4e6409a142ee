package com.sellalin.google;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

import standin.LoginServer;
import standin.StandIn;

/** The Gmail token file's refresh token is redeemed at Google's token endpoint for the same account. */
class RefreshTokenTest {

	@Test
	void gmailRefreshTokenGivesAnAccessTokenForItsAccount(@TempDir Path dir) throws Exception {
		try (LoginServer login = LoginServer.start(0, null)) {
			StandIn.trustInThisJvm();
			// refreshinput sends its refresh to the URL in this property, so it must be set before
			// the call.
			System.setProperty("google.token.url", login.url() + "/token");
			// The stored access token is not the one checked: only a refreshed token names the
			// account.
			String json = "{\"access_token\":\"old\",\"refresh_token\":\"" + login.addAccount("ann@gmail.com", "") + "\"}";
			Files.writeString(dir.resolve("TokenGmail_In.json"), json);
			Files.writeString(dir.resolve("TokenGmail_In_Backup.json"), json);

			String token = refreshToken.refreshinput(dir.toFile());

			// The second dot-separated part of the token is its base64url claims, whose email must
			// match the account.
			String claims = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
			assertEquals("ann@gmail.com", new ObjectMapper().readTree(claims).get("email").asText());
		}
	}
}
