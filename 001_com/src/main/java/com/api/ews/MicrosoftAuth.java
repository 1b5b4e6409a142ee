package com.api.ews;

import com.TallaVo.auth.Office365Auth;

/**
 * Application token for EWS from an Azure application's secret, client id and tenant.
 */
public class MicrosoftAuth {

	private static final String EWS_SCOPE = "https://outlook.office.com/.default";

	/**
	 * Returns null when the token cannot be had, which AuthClient reports as an invalid credential.
	 */
	public String auth(String secret, String clientId, String tenant) {
		try {
			// The argument order differs: auth takes the secret first, while getAppAccessToken
			// takes the client id first.
			return Office365Auth.getAppAccessToken(clientId, secret, tenant, EWS_SCOPE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
