package com.TallaVo.auth;

import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.InteractiveRequestParameters;
import com.microsoft.aad.msal4j.PublicClientApplication;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Interactive sign-in through MSAL against the common authority, asking only for User.Read.
 */
public class Authentication {
	
	    // Application constants
	    private static final String CLIENT_ID = "YOUR_CLIENT_ID"; // Your Azure AD application client ID
	    private static final String AUTHORITY = System.getProperty("login.url", "https://login.microsoftonline.com") + "/common"; // Azure AD endpoint for common scenarios (works for both work/school accounts and personal accounts)
	    /**
	     * Must match a redirect URI registered for the client ID, or sign-in is rejected.
	     */
	    private static final String REDIRECT_URI = "http://localhost:8080"; // The redirect URI where Azure AD will send the Access Token
	
	    // Method to get the access token
	    public static String getAccessToken() throws InterruptedException, ExecutionException, MalformedURLException,
	            URISyntaxException {
	        // Initialize the PublicClientApplication (the application that will request the Access Token)
	        PublicClientApplication app = PublicClientApplication.builder(CLIENT_ID).authority(AUTHORITY).instanceDiscovery(System.getProperty("login.url") == null).build();
	
	        // Build the interactive authentication request
	        InteractiveRequestParameters parameters = InteractiveRequestParameters.builder(new URI(REDIRECT_URI))
	                .scopes(Collections.singleton("User.Read")) // Scope for accessing user data (in this example, read access)
	                .systemBrowserOptions(System.getProperty("login.browser") == null ? null : com.microsoft.aad.msal4j.SystemBrowserOptions.builder().openBrowserAction(url -> { try { Runtime.getRuntime().exec(System.getProperty("login.browser") + " " + url); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); } }).build())
	                .build();
	
	        // Request the Access Token interactively (user will log in and authorize the app)
	        CompletableFuture<IAuthenticationResult> future = app.acquireToken(parameters);
	        // Blocks until the user finishes or abandons sign-in; failures arrive wrapped in
	        // ExecutionException.
	        IAuthenticationResult result = future.get(); // Synchronously wait for the result (blocking call)
	
	        // Tell the console whether an access token came back, without printing it
	        System.out.println("Access Token: " + (result.accessToken() != null && !result.accessToken().isEmpty() ? "present" : "missing"));
	        return result.accessToken();
	    }
	
	    /**
	     * Only the four checked exceptions are caught; an unchecked one still ends main with a
	     * stack trace.
	     */
	    public static void main(String[] args) {
	        try {
	            // Get the access token
	            String token = getAccessToken();
	
	            // Print the token (or use it to call MS Graph API)
	            System.out.println(token);
	        } catch (MalformedURLException | InterruptedException | ExecutionException | URISyntaxException e) {
	            // Handle any exceptions, such as network errors or authentication failures
	            e.printStackTrace();
	        }
	    }
	

}
