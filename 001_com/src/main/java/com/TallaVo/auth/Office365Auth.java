package com.TallaVo.auth;

import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.main.EmailWizardApplication;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.UserRequestBuilder;

import java.util.Collections;

import okhttp3.Request;

/**
 * Office 365 sign-in. With an Azure application's client id, secret and tenant it signs in as the
 * application (client credentials); otherwise it works like HotmailAuth. Graph clients are built
 * the HotmailAuth way.
 */
public class Office365Auth extends HotmailAuth {

	private static final String GRAPH_SCOPE = "https://graph.microsoft.com/.default";
	/**
	 * These are static, so one application sign-in switches every instance to the application
	 * path. Nothing here clears them.
	 */
	private static String appClientId, appSecret, appTenant;

	public static Office365Auth getInstance() {
		return new Office365Auth();
	}

	/**
	 * Blocks until the token endpoint answers; a refused secret or tenant surfaces as an
	 * ExecutionException.
	 */
	public static String getAppAccessToken(String clientId, String secret, String tenant, String scope) throws Exception {
		// A login.url property replaces the default host, and instance discovery is turned on only
		// when that property is absent.
		String authority = System.getProperty("login.url", "https://login.microsoftonline.com") + "/" + tenant + "/oauth2/v2.0/token";
		ConfidentialClientApplication app = ConfidentialClientApplication
				.builder(clientId, ClientCredentialFactory.createFromSecret(secret)).authority(authority)
				.instanceDiscovery(System.getProperty("login.url") == null).build();
		ClientCredentialParameters parameters = ClientCredentialParameters.builder(Collections.singleton(scope))
				.build();
		return app.acquireToken(parameters).get().accessToken();
	}

	public GraphServiceClient<Request> loginGraphWithOffice365(String clientId, String secret, String tenant)
			throws Exception {
		// The credentials are kept only after a token is obtained, so a failed sign-in leaves any
		// earlier state in place.
		String accessToken = getAppAccessToken(clientId, secret, tenant, GRAPH_SCOPE);
		appClientId = clientId;
		appSecret = secret;
		appTenant = tenant;
		return getGraphClient(accessToken);
	}

	/**
	 * Graph refuses /me to an application token, so after an application sign-in me() stands for
	 * the mailbox being backed up, EmailWizardApplication.input_userName.
	 */
	@Override
	public GraphServiceClient<Request> getGraphClient(String accessToken) throws Exception {
		GraphServiceClient<Request> client = super.getGraphClient(accessToken);
		// Without an application sign-in, the base client is returned as it is.
		if (appClientId == null) {
			return client;
		}
		// Shares the base client's provider, logger, serializer and root; only me() differs.
		return new GraphServiceClient<Request>() {
			{
				setHttpProvider(client.getHttpProvider());
				setLogger(client.getLogger());
				setSerializer(client.getSerializer());
				setServiceRoot(client.getServiceRoot());
			}

			@Override
			public UserRequestBuilder me() {
				return users(EmailWizardApplication.input_userName);
			}
		};
	}

	/**
	 * An application sign-in has no refresh token, so after one a new application token is
	 * fetched; otherwise the refresh token is redeemed as for Hotmail.
	 */
	@Override
	public String getAccessTokenUsingRefreshToken(String refreshToken) throws Exception {
		if (appClientId != null) {
			return getAppAccessToken(appClientId, appSecret, appTenant, GRAPH_SCOPE);
		}
		return super.getAccessTokenUsingRefreshToken(refreshToken);
	}
}
