package hotmail.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.TallaVo.auth.HotmailAuth;
import com.aspose.note.UnsupportedFileFormatException;
import com.microsoft.graph.models.Notebook;
import com.microsoft.graph.models.OnenoteSection;
import com.microsoft.graph.requests.GraphServiceClient;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import okhttp3.Request;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.GraphServer;
import standin.LoginServer;
import standin.StandIn;

/** J12: OneNote notebooks through Graph into com.aspose.note.Document, against the sign-in and Graph stand-ins. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GraphNotesTest {

	@Test
	void pageContentFromGraphIsHandedToTheDocumentLoader() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		try (LoginServer login = LoginServer.start(0, null); GraphServer graph = GraphServer.start(0, null)) {
			StandIn.trustInThisJvm();
			System.setProperty("login.url", login.url());
			System.setProperty("graph.url", graph.serviceRoot());
			HotmailAuth.authority = login.url() + "/common/oauth2/v2.0/token";
			String token = HotmailAuth.getInstance().getAccessTokenUsingRefreshToken(login.addAccount("ann@contoso.com", "pw"));
			GraphServiceClient<Request> client = HotmailAuth.getInstance().getGraphClient(token);
			Notebook book = new Notebook();
			book.displayName = "Work";
			book = client.me().onenote().notebooks().buildRequest().post(book);
			OnenoteSection section = new OnenoteSection();
			section.displayName = "Plans";
			section = client.me().onenote().notebooks(book.id).sections().buildRequest().post(section);
			// Graph takes a page as HTML and serves its content as HTML.
			HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(graph.serviceRoot() + "/me/onenote/sections/" + section.id + "/pages"))
					.header("Authorization", "Bearer " + token).header("Content-Type", "text/html")
					.POST(HttpRequest.BodyPublishers.ofString("<html><head><title>Q3</title></head><body><p>Ship it</p></body></html>")).build(),
					HttpResponse.BodyHandlers.discarding());
			// The library reads only OneNote files, so the page's HTML stops the walk.
			UnsupportedFileFormatException e = assertThrows(UnsupportedFileFormatException.class, () -> new GraphNotes().getNotes(client));
			assertEquals("Unsupported file format.", e.getMessage());
		} finally {
			System.clearProperty("graph.url");
			System.clearProperty("login.url");
		}
	}
}
