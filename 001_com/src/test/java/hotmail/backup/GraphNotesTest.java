package hotmail.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.TallaVo.auth.HotmailAuth;
import com.microsoft.graph.models.Notebook;
import com.microsoft.graph.models.OnenoteSection;
import com.microsoft.graph.requests.GraphServiceClient;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.GraphServer;
import standin.LoginServer;
import standin.StandIn;

/** OneNote notebooks through Graph into com.aspose.note.Document, against the sign-in and Graph stand-ins. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GraphNotesTest {

	@Test
	void everyPageContentIsHandedToTheDocumentLoader() throws Exception {
		// Points the home folder at a fresh temp directory, so files the sign-in or notes code
		// keeps under it stay out of the real home.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		try (LoginServer login = LoginServer.start(0, null); GraphServer graph = GraphServer.start(0, null)) {
			StandIn.trustInThisJvm();
			System.setProperty("login.url", login.url());
			System.setProperty("graph.url", graph.serviceRoot());
			HotmailAuth.authority = login.url() + "/common/oauth2/v2.0/token";
			String token = HotmailAuth.getInstance().getAccessTokenUsingRefreshToken(login.addAccount("ann@contoso.com", "pw"));
			GraphServiceClient<Request> client = HotmailAuth.getInstance().getGraphClient(token);
			// A client like HotmailAuth's that also notes the path of each call.
			Set<String> asked = ConcurrentHashMap.newKeySet();
			GraphServiceClient<Request> noting = GraphServiceClient.builder().authenticationProvider(u -> CompletableFuture.completedFuture(token))
					.httpClient(new OkHttpClient.Builder().addInterceptor(c -> {
						// Only the encoded path is kept, so query strings on the same page never
						// make two entries.
						asked.add(c.request().url().encodedPath());
						return c.proceed(c.request().newBuilder().header("Authorization", "Bearer " + token).build());
					}).build()).buildClient();
			noting.setServiceRoot(graph.serviceRoot());
			// Two notebooks times two sections times two pages gives the 8 content calls asserted
			// below.
			for (String name : new String[] { "Work", "Home" }) {
				Notebook book = new Notebook();
				book.displayName = name;
				// Setup goes through client and a plain HttpClient, so asked holds only the calls
				// that getNotes makes through noting.
				book = client.me().onenote().notebooks().buildRequest().post(book);
				for (String part : new String[] { "Plans", "Notes" }) {
					OnenoteSection section = new OnenoteSection();
					section.displayName = part;
					section = client.me().onenote().notebooks(book.id).sections().buildRequest().post(section);
					// Graph takes a page as HTML and serves its content as HTML, which the library can't load.
					for (int i = 0; i < 2; i++)
						HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(graph.serviceRoot() + "/me/onenote/sections/" + section.id + "/pages"))
								.header("Authorization", "Bearer " + token).header("Content-Type", "text/html")
								.POST(HttpRequest.BodyPublishers.ofString("<html><head><title>Q" + i + "</title></head><body><p>Ship it</p></body></html>")).build(),
								HttpResponse.BodyHandlers.discarding());
				}
			}
			new GraphNotes().getNotes(noting);
			// asked is a set, so this counts distinct page content paths; a page fetched twice
			// still counts once.
			assertEquals(8, asked.stream().filter(path -> path.endsWith("/content")).count(), asked.toString());
		} finally {
			System.clearProperty("graph.url");
			System.clearProperty("login.url");
		}
	}
}
