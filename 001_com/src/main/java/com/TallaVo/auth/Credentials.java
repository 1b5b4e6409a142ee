package com.TallaVo.auth;

/**
 * The tokens stored for one user by SqLiteConnect. expire is the access token's expiry in epoch
 * seconds, as text.
 */
public class Credentials {

	private final String accessToken;
	private final String refreshToken;
	private final String expire;

	/**
	 * Values are kept as given; none is checked, and any may be null.
	 */
	public Credentials(String accessToken, String refreshToken, String expire) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expire = expire;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getExpire() {
		return expire;
	}
}
