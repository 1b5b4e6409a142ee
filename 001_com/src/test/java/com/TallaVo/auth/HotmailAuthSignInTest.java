package com.TallaVo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import standin.LoginServer;
import standin.StandIn;

/** Browser sign-in stores the account's tokens; the refresh token then renews them until it is revoked. */
class HotmailAuthSignInTest {

	@Test
	void signInStoresTokensAndRefreshRenewsThem() throws Exception {
		// A fresh home folder keeps tokens stored by earlier runs out of this test.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		try (LoginServer login = LoginServer.start(0, null)) {
			StandIn.trustInThisJvm();
			System.setProperty("login.url", login.url());
			// The sign-in page is fetched with curl instead of a browser; -k skips its certificate
			// check.
			System.setProperty("login.browser", "curl -sk");
			// Token requests go to the local login server instead of the public authority.
			HotmailAuth.authority = login.url() + "/common/oauth2/v2.0/token";
			login.addAccount("ann@contoso.com", "pw");
			HotmailAuth auth = HotmailAuth.getInstance();

			String token = auth.getAccessToken();
			Credentials stored = SqLiteConnect.getCredentials("ann@contoso.com");
			assertEquals(token, stored.getAccessToken());

			String renewed = auth.getAccessTokenUsingRefreshToken(stored.getRefreshToken());
			assertNotEquals(token, renewed);
			assertEquals(renewed, SqLiteConnect.getCredentials("ann@contoso.com").getAccessToken());

			// Once the account is gone, the refresh token it left in the store must be refused
			// with an exception.
			login.removeAccount("ann@contoso.com");
			String refresh = SqLiteConnect.getCredentials("ann@contoso.com").getRefreshToken();
			assertThrows(RuntimeException.class, () -> auth.getAccessTokenUsingRefreshToken(refresh));
		} finally {
			System.clearProperty("login.browser");
			System.clearProperty("login.url");
		}
	}
}
