package com.api.ews;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.main.DemoException;
import com.main.EmailWizardApplication;

import java.nio.file.Files;
import java.nio.file.Path;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.search.FolderView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.EwsServer;
import standin.LoginServer;
import standin.StandIn;

/** An Azure application's id, secret and tenant open the impersonated mailbox over EWS; mistakes are refused. */
class GetAccessTokenTest {

	@Test
	void applicationSignInOpensTheImpersonatedMailbox(@TempDir Path seed) throws Exception {
		Files.createDirectories(seed.resolve("ann@contoso.com/Inbox"));
		Files.writeString(seed.resolve("ann@contoso.com/Inbox/1.eml"), "Subject: one\r\n\r\nbody\r\n");
		Files.writeString(seed.resolve("ann@contoso.com/Inbox/2.eml"), "Subject: two\r\n\r\nbody\r\n");
		try (LoginServer login = LoginServer.start(0, null); EwsServer ews = EwsServer.start(0, seed)) {
			StandIn.trustInThisJvm();
			System.setProperty("login.url", login.url());
			System.setProperty("ews.url", ews.ewsUrl());
			login.addApp("app-id", "s3cret", "contoso");

			ExchangeService service = GetAccessToken.getExchangeServiceUsingTenant("app-id", "contoso", "s3cret", "ann@contoso.com");
			Folder inbox = service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(10)).getFolders().get(0);
			assertEquals("Inbox", inbox.getDisplayName());
			assertEquals(2, inbox.getTotalCount());

			assertThrows(Exception.class,
					() -> GetAccessToken.getExchangeServiceUsingTenant("app-id", "contoso", "wrong", "ann@contoso.com"));
			DemoException noMailbox = assertThrows(DemoException.class,
					() -> new AuthClient().loginEWS("s3cret", "app-id", "contoso", "nobody@contoso.com"));
			assertEquals("invalid userId", noMailbox.getMessage());
		} finally {
			System.clearProperty("login.url");
		}
	}

	@Test
	void sourceBrowserSignInLeavesTheDestinationUserAlone() throws Exception {
		try (LoginServer login = LoginServer.start(0, null)) {
			StandIn.trustInThisJvm();
			System.setProperty("login.url", login.url());
			System.setProperty("login.browser", "curl -sk");
			login.addAccount("bob@fabrikam.com", "pw");
			GetAccessTokenDest.getAccessToken();
			login.addAccount("ann@contoso.com", "pw");
			GetAccessToken.getAccessToken();

			assertEquals("bob@fabrikam.com", EmailWizardApplication.destusername);
			assertEquals("ann@contoso.com", EmailWizardApplication.input_userName);
		} finally {
			System.clearProperty("login.browser");
			System.clearProperty("login.url");
		}
	}
}
