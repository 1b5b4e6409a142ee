/*
 * Gets OAuth access tokens for Exchange Web Services through MSAL for a second account, keeping
 * its own static cache string apart from GetAccessToken's. Interactive sign-in stores the
 * serialized MSAL cache and writes the username found in it to
 * EmailWizardApplication.destusername. The call fails with an exception if the cache cannot be
 * serialized. getRefreshAccessToken reads the refresh token out of that stored string, so a
 * sign-in or setTokenCacheString must come first. A tenant path builds an impersonating
 * ExchangeService from a client id and secret.
 */
package com.api.ews;

import com.main.EmailWizardApplication;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.InteractiveRequestParameters;
import com.microsoft.aad.msal4j.Prompt;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.RefreshTokenParameters;
import com.microsoft.aad.msal4j.TokenCache;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.search.FolderView;

public class GetAccessTokenDest {

	private static final String EWS_SCOPE = "https://outlook.office.com/.default";

	/**
	 * Null until the first successful sign-in or setTokenCacheString call; every static method of
	 * the class reads or replaces this one value.
	 */
	public static String tokenCacheString;

	public static String getTokenCacheString() {
		return tokenCacheString;
	}

	public static void setTokenCacheString(String tokenCacheString) {
		GetAccessTokenDest.tokenCacheString = tokenCacheString;
	}

	public static void main(final String[] args) throws Exception {

	}

	public static String getAccessToken() throws MalformedURLException, URISyntaxException, Exception {
		String CLIENT_ID = "YOUR_CLIENT_ID";
		// The authority follows the login.url property when set, and instance discovery is
		// disabled in that case.
		String autherty = System.getProperty("login.url", "https://login.microsoftonline.com") + "/common/oauth2/v2.0/token";

		final PublicClientApplication publicClientApplication = PublicClientApplication.builder(CLIENT_ID)
				.authority(autherty).instanceDiscovery(System.getProperty("login.url") == null).build();

		final Set<String> scopes = Collections.singleton(EWS_SCOPE);

		// The loopback redirect on port 56349 must be free; a login.browser command, if given, is
		// run with the sign-in URL appended instead of the default browser.
		final InteractiveRequestParameters parameters = InteractiveRequestParameters
				.builder(new URI("http://localhost:56349")).scopes(scopes).httpPollingTimeoutInSeconds(150)
				.prompt(Prompt.SELECT_ACCOUNT).systemBrowserOptions(System.getProperty("login.browser") == null ? null : com.microsoft.aad.msal4j.SystemBrowserOptions.builder().openBrowserAction(url -> { try { Runtime.getRuntime().exec(System.getProperty("login.browser") + " " + url); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); } }).build()).build();

		// join blocks until the user finishes or 150 seconds pass; a failure arrives as a
		// CompletionException.
		final IAuthenticationResult result = publicClientApplication.acquireToken(parameters).join();

		TokenCache tokenChache = publicClientApplication.tokenCache();
		String tokenCacheString = tokenChache.serialize();
		// A null cache means no username or refresh token could be read, so the call fails instead
		// of storing null.
		if(tokenCacheString != null) {
			setTokenCacheString(tokenCacheString);
			EmailWizardApplication.destusername = getUserName();

			String token = result.accessToken();

			return token;
		}else {
			throw new Exception("Failed to Fetch Token Cache");
		}
	}

	public static String getRefreshAccessToken() throws MalformedURLException {
		String tokenCacheString = getTokenCacheString();
		// A new client with an empty cache is built below, so the refresh token must come from the
		// stored string.
		String refreshToken = getTokenRefreshFromTokenCache(tokenCacheString);

		String CLIENT_ID = "YOUR_CLIENT_ID";
		String autherty = System.getProperty("login.url", "https://login.microsoftonline.com") + "/common/oauth2/v2.0/token";

		final PublicClientApplication publicClientApplication = PublicClientApplication.builder(CLIENT_ID)
				.authority(autherty).instanceDiscovery(System.getProperty("login.url") == null).build();

		final Set<String> scopes = Collections.singleton(EWS_SCOPE);
		RefreshTokenParameters parameters = RefreshTokenParameters.builder(scopes, refreshToken).build();
		final CompletableFuture<IAuthenticationResult> future = publicClientApplication.acquireToken(parameters);

		IAuthenticationResult result = future.join();
		System.out.println(result.expiresOnDate() + " refreshed");
		TokenCache tokenCache = publicClientApplication.tokenCache();
		tokenCacheString = tokenCache.serialize();
		// A null serialization leaves the previous cache in place, so later refreshes still find a
		// refresh token.
		if(tokenCacheString != null)
			setTokenCacheString(tokenCacheString);
		result.accessToken();
		return result.accessToken();
	}

	public static ExchangeService getExchangeServiceUsingTenant(String clientID, String tenantId,
			String ClientSecretValue, String username) throws Exception {
		
		
		ExchangeService exchangeService = null;
		String authority = System.getProperty("login.url", "https://login.microsoftonline.com") + "/" + tenantId + "/oauth2/v2.0/token";
		ConfidentialClientApplication app;
		app = ConfidentialClientApplication.builder(clientID, ClientCredentialFactory.createFromSecret(ClientSecretValue))
				.authority(authority).instanceDiscovery(System.getProperty("login.url") == null).build();

		ClientCredentialParameters parameters = ClientCredentialParameters
				.builder(Collections.singleton(EWS_SCOPE)).build();
		// get blocks and wraps any token failure in a checked ExecutionException.
		IAuthenticationResult result = app.acquireToken(parameters).get();

		String accessToken = result.accessToken();

		exchangeService = new ExchangeService(ExchangeVersion.Exchange2010_SP2);

		exchangeService.getHttpHeaders().put("Authorization", "Bearer " + accessToken);

		exchangeService.getHttpHeaders().put("X-AnchorMailbox", username);

		exchangeService.setUrl(new URI(System.getProperty("ews.url", "https://outlook.office365.com/EWS/Exchange.asmx")));

		exchangeService.setTraceEnabled(true);

		// Requests run as the mailbox of username, matching the X-AnchorMailbox header above.
		exchangeService.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, username));

		exchangeService.validate();

		// Serves as a live check of token and impersonation; any exception reaches the caller.
		exchangeService.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(Integer.MAX_VALUE));

		return exchangeService;

	}

	// Extracts the refresh token secret from the serialized MSAL token cache.
	public static String getTokenRefreshFromTokenCache(String cacheText) {
		// For cache text containing "RefreshToken":{"k":{"secret":"abc"}}, the three searches stop
		// after the brace, after "secret":", and at the closing quote, so abc is returned.
		String startKey = "\"RefreshToken\":{";
		String secretKey = "\"secret\":\"";

		int startIndex = cacheText.indexOf(startKey);
		startIndex += startKey.length();

		int endIndex = cacheText.indexOf(secretKey, startIndex);
		endIndex += secretKey.length();

		int lastIndex = cacheText.indexOf("\"", endIndex);

		return cacheText.substring(endIndex, lastIndex);
	}

	public static String getUserName() {
		String tokenCacheString = getTokenCacheString();
		String secretKey = "\"username\":\"";

		// Returns the first username value, e.g. user1 from "username":"user1"; the stored cache
		// must not be null.
		int startIndex = tokenCacheString.indexOf(secretKey);
		startIndex += secretKey.length();

		int lastIndex = tokenCacheString.indexOf("\"", startIndex);

		String username = tokenCacheString.substring(startIndex, lastIndex);

		return username;
	}

}
