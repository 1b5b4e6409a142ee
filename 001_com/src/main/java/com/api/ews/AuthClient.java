package com.api.ews;

import com.main.DemoException;

import java.net.URI;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.search.FolderView;

/**
 * Builds an ExchangeService for one mailbox from an app token. Each call replaces the service and
 * token held by this instance.
 */
public class AuthClient {

	ExchangeService service;
	String accessToken = "";

	private static final String HOST = System.getProperty("ews.url", "https://outlook.office365.com/EWS/Exchange.asmx");

	public ExchangeService loginEWS(String secret, String clintid, String tenat, String username) throws DemoException {

		accessToken = new MicrosoftAuth().auth(secret, clintid, tenat);

		// Only a null token is rejected. Any other value goes into the header as it is.
		if (accessToken == null)
			throw new DemoException("invalid credential");
		/**
		 * Create the EWS service object.
		 */

		service = new ExchangeService(ExchangeVersion.Exchange2010_SP2);

		/**
		 * Add the authentication value to the headers of the HTTP request to connect to
		 * Exchange Web Services (EWS).
		 */

		service.getHttpHeaders().put("Authorization", "Bearer " + accessToken);

		/**
		 * The user identity (an email address) for the application.
		 */
		service.getHttpHeaders().put("X-AnchorMailbox", username);
		/**
		 * Wrap service calls to EWS in try/catch blocks in case exceptions are thrown
		 * by your request or by EWS.
		 */
		try {

			/**
			 * Identify the URL endpoint for Exchange Web Services (EWS).
			 */
			service.setUrl(new URI(HOST));

		} catch (Error error) {
			error.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* impersonate the mailbox of the given user */
		service.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, username));

		service.getImpersonatedUserId();

		try {
			// A one-item folder listing is a cheap probe of the impersonated mailbox. Any failure
			// here is reported as "invalid userId", whatever its cause.
			service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
		} catch (Exception invalidException) {
			throw new DemoException("invalid userId");
		}

		/**
		 * Enable trace calls and validate the service.
		 */
		service.setTraceEnabled(true);
		try {
			// Failures here are only printed, so the service is returned even when validation
			// throws.
			service.validate();
		} catch (Error error) {
			error.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return service;
	}

}
