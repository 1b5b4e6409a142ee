// Stand-in for Chilkat's CkOAuth2, the refresh-token part: RefreshAccessToken POSTs the form
// grant_type=refresh_token, client_id, client_secret and refresh_token to the token endpoint and
// keeps the JSON answer, its access_token and any new refresh_token.
package com.chilkatsoft;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class CkOAuth2 {
	private String tokenEndpoint, clientId, clientSecret, refreshToken;
	private String accessToken = "", response = "", lastError = "";

	public void put_TokenEndpoint(String url) {
		tokenEndpoint = url;
	}

	public void put_ClientId(String id) {
		clientId = id;
	}

	public void put_ClientSecret(String secret) {
		clientSecret = secret;
	}

	public void put_RefreshToken(String token) {
		refreshToken = token;
	}

	private static String field(String name, String value) {
		return name + "=" + URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	public boolean RefreshAccessToken() {
		if (tokenEndpoint == null || refreshToken == null || refreshToken.isEmpty()) {
			lastError = "RefreshAccessToken: the token endpoint and the refresh token must be set";
			return false;
		}
		String form = field("grant_type", "refresh_token") + "&" + field("client_id", clientId) + "&"
				+ field("client_secret", clientSecret) + "&" + field("refresh_token", refreshToken);
		try {
			HttpRequest request = HttpRequest.newBuilder(URI.create(tokenEndpoint)).timeout(Duration.ofSeconds(60))
					.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build();
			HttpResponse<String> r = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).build()
					.send(request, HttpResponse.BodyHandlers.ofString());
			response = r.body();
			JsonNode json = new ObjectMapper().readTree(response);
			if (r.statusCode() / 100 != 2 || !json.hasNonNull("access_token")) {
				lastError = "RefreshAccessToken: HTTP " + r.statusCode() + ": " + response;
				return false;
			}
			accessToken = json.get("access_token").asText();
			if (json.hasNonNull("refresh_token")) {
				refreshToken = json.get("refresh_token").asText();
			}
			return true;
		} catch (IOException | IllegalArgumentException e) {
			lastError = "RefreshAccessToken: " + e;
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			lastError = "RefreshAccessToken: interrupted";
			return false;
		}
	}

	public String accessToken() {
		return accessToken;
	}

	public String accessTokenResponse() {
		return response;
	}

	public String lastErrorText() {
		return lastError;
	}
}
