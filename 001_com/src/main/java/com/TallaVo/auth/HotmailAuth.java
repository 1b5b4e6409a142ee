package com.TallaVo.auth;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.InteractiveRequestParameters;
import com.microsoft.aad.msal4j.Prompt;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.RefreshTokenParameters;
import com.microsoft.aad.msal4j.TokenCache;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.models.User;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Obtains Microsoft Graph tokens through MSAL, pulls the access token, refresh token, expiry and
 * username out of the serialized token cache, and saves them with SqLiteConnect.
 */
public class HotmailAuth {
	
	static String clientSecret = "YOUR_CLIENT_SECRET";
	static String clientId = "YOUR_CLIENT_ID";
	static String tenantId = "YOUR_TENANT_ID";
	static String redirectUri = "http://localhost:56349";
	public static String authority = System.getProperty("login.url", "https://login.microsoftonline.com") + "/common/oauth2/v2.0/token";
	
	
	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public String getTokenCacheString() {
		return tokenCacheString;
	}

	public void setTokenCacheString(String tokenCacheString) {
		this.tokenCacheString = tokenCacheString;
	}

	/**
	 * Runs a full cycle: interactive sign-in, then two refreshes, each using the refresh token
	 * read back from the store.
	 */
	public static void main(String[] args) {
		try {
			
			HotmailAuth ins = getInstance();
			String token = ins.getAccessToken();
			
			String username = ins.getUsernameFromAccessToken(token);
			// The store key here is the Graph mail address, so it must match the username that
			// getAccessToken saved from the token cache.
			Credentials cre = SqLiteConnect.getCredentials(username);
			String ref = cre.getRefreshToken();
			
			String reftoken = "YOUR_REFRESH_TOKEN";
			
			String token1 = ins.getAccessTokenUsingRefreshToken(ref);
			String username1 = ins.getUsernameFromAccessToken(token1);
			// Looked up again because the refresh just saved a newer refresh token under this
			// username.
			Credentials cre1 = SqLiteConnect.getCredentials(username1);
			String ref1 = cre1.getRefreshToken();
			String token2 = ins.getAccessTokenUsingRefreshToken(ref1);
			
			GraphServiceClient<Request> client = ins.getGraphClient(token2);
			
			User user = client.me().buildRequest().get();
			System.out.println(user.mail);
			
			
			ContactFolderCollectionPage folders = client.me().contactFolders().buildRequest().get();
			// Only the first page of contact folders is printed; further pages are not requested.
			List<ContactFolder> page = folders.getCurrentPage();
			
			for(ContactFolder folder : page) {
				System.out.println(folder.displayName);
			}
			
			MailFolderCollectionPage mailFolders1 = client
					.me()
					.mailFolders()
					.buildRequest()
					.get();
			// As with contacts, only the first page of mail folders is listed.
			List<MailFolder> mailFolders = mailFolders1.getCurrentPage();
			System.out.println(mailFolders);
			for(MailFolder fo : mailFolders) {
				System.err.println(fo.displayName);
				MailFolderCollectionPage childFolders = fo.childFolders;
			}
			
			 createFolderHotmail(client,"testfolder123");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The token is captured once; a client built here keeps sending it after expiry, so build a
	 * new client with a fresh token.
	 */
	public GraphServiceClient<Request> getGraphClient(String accessToken) throws Exception{
		
		// callTimeout caps the whole call, connecting and reading included, at five minutes.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
		        .connectTimeout(Duration.ofSeconds(60)) // Default is 10 seconds
		        .readTimeout(Duration.ofSeconds(240)) // Default is 10 seconds
		        .writeTimeout(Duration.ofSeconds(240)) // Default is 10 seconds
		        .callTimeout(Duration.ofSeconds(300)) // Default is 0 (no timeout)
		        .addInterceptor(new Interceptor() {
		            @Override
		            public Response intercept(Chain chain) throws IOException {
		                // Adds the bearer header to every request sent through this OkHttp client.
		                Request newRequest = chain.request().newBuilder()
		                    .addHeader("Authorization", "Bearer " + accessToken)
		                    .build();
		                return chain.proceed(newRequest);
		            }
		        })
		        .build();

		    // Create a custom IAuthenticationProvider using the access token directly
		    IAuthenticationProvider authProvider = request -> {
		        // Use the provided access token for authentication
		        return CompletableFuture.supplyAsync(() -> accessToken);
		    };

		    // Initialize the GraphServiceClient
		    GraphServiceClient<Request> graphClient = GraphServiceClient.builder()
		        .authenticationProvider(authProvider)
		        .httpClient(okHttpClient)
		        .buildClient();
		    graphClient.setServiceRoot(System.getProperty("graph.url", "https://graph.microsoft.com/v1.0"));
		return graphClient;
	}		 
	    

    /**
     * Shared by interactive and refresh requests, so a change here affects both. offline_access is
     * what makes the service return a refresh token.
     */
    public static Set<String> scopes = new HashSet<String>(
  	      Arrays.asList("openid", "profile", "offline_access","https://graph.microsoft.com/User.Read", "https://graph.microsoft.com/Mail.ReadWrite", "https://graph.microsoft.com/MailboxSettings.ReadWrite",
  	    		"https://graph.microsoft.com/Mail.Send", "https://graph.microsoft.com/Mail.Send.Shared", "https://graph.microsoft.com/Contacts.ReadWrite",
  	    		"https://graph.microsoft.com/Calendars.ReadWrite"));
    private String tokenCacheString;
    private String responseBody;
    
    /**
     * A new application per call means its cache holds only this sign-in, so the parsers below,
     * which keep the last entry of each section, see one account.
     */
    public String getTokenCacheStringGraph() throws MalformedURLException, URISyntaxException {
        PublicClientApplication publicClientApplication = PublicClientApplication.builder(clientId)
                                                                                 .authority(authority).instanceDiscovery(System.getProperty("login.url") == null)

                                                                                 .build();

        // Waits up to 150 seconds for the browser redirect; SELECT_ACCOUNT makes the user pick an
        // account every time.
        InteractiveRequestParameters parameters = InteractiveRequestParameters.builder(new URI(redirectUri))
                                                                              .scopes(scopes)
                                                                              .httpPollingTimeoutInSeconds(150)
                                                                              .prompt(Prompt.SELECT_ACCOUNT)
                                                                              .systemBrowserOptions(System.getProperty("login.browser") == null ? null : com.microsoft.aad.msal4j.SystemBrowserOptions.builder().openBrowserAction(url -> { try { Runtime.getRuntime().exec(System.getProperty("login.browser") + " " + url); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); } }).build())
                                                                              .build();

        // join rethrows a failed sign-in as an unchecked CompletionException, not as the declared
        // checked exceptions.
        IAuthenticationResult result = publicClientApplication
                                                              .acquireToken(parameters)
                                                              .join();

        TokenCache tokenChache = publicClientApplication.tokenCache();
        String tokenCacheString = tokenChache.serialize();
        System.out.println("Token cache length: " + tokenCacheString.length());
        return tokenCacheString;
    }


    /**
     * Every value comes from the same cache string, so the stored token, refresh token, expiry and
     * username belong to one sign-in.
     */
    public String getAccessToken() throws URISyntaxException, MalformedURLException {

        String tokenCacheString = getTokenCacheStringGraph();
        System.out.println("Token cache length: " + tokenCacheString.length());
        
        setTokenCacheString(tokenCacheString);
        String ref = getTokenRefresh(tokenCacheString);
        System.out.println("Refresh Token : " + (ref != null && !ref.isEmpty() ? "present" : "missing"));
        
        String token = accessTokenformTokenCache(tokenCacheString);
        
        String expires = getAccessTokenExpire(tokenCacheString);
        System.out.println(expires);
        
        String username = getUsernameFromJson(tokenCacheString);
        System.out.println(username);
        
        
        SqLiteConnect.addCredentials(username, token, ref, expires);
        System.out.println("Access Token : " + (token != null && !token.isEmpty() ? "present" : "missing"));
        return token ;
    }

    boolean check = false;
	/**
	 * Entry keys in the RefreshToken section vary, so all are walked and the last secret wins.
	 * Returns null when the section is empty or missing, and "" when the JSON cannot be parsed.
	 */
	public String getTokenRefresh(String tokenCacheJson) {
		try {
            // Create an ObjectMapper instance
            ObjectMapper objectMapper = new ObjectMapper();

            JsonNode rootNode = objectMapper.readTree(tokenCacheJson);

            // Get the RefreshToken node
            JsonNode refreshTokenNode = rootNode.path("RefreshToken");

            // Initialize secret variable
            String secret = null;

            // Iterate through the RefreshToken fields; the last one wins
            Iterator<Map.Entry<String, JsonNode>> fields = refreshTokenNode.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String dynamicKey = field.getKey(); // Get the dynamic key
                JsonNode refreshTokenObject = field.getValue(); // Get the refresh token object

                // Extract the secret
                secret = refreshTokenObject.path("secret").asText();

                System.out.println("Dynamic Key: " + dynamicKey);
                System.out.println("Secret: " + (secret != null && !secret.isEmpty() ? "present" : "missing"));
            }

            return secret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
	}
    
    public String getrefreshTokenUsingResponseBody(String json) throws JsonMappingException, JsonProcessingException {
    	
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode rootNode = objectMapper.readTree(json);
        return rootNode.path("refresh_token").asText(null);
    }
    
	/**
	 * Same walk over the Account section. Null when there are no entries or parsing fails; an
	 * entry without username gives "".
	 */
	public String getUsernameFromJson(String jsonString) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();

            JsonNode rootNode = objectMapper.readTree(jsonString);

            JsonNode usernameNode = rootNode.path("Account");

            String secret = null;

            Iterator<Map.Entry<String, JsonNode>> fields = usernameNode.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String dynamicKey = field.getKey(); 
                JsonNode refreshTokenObject = field.getValue();

                secret = refreshTokenObject.path("username").asText();

                System.out.println("Dynamic Key: " + dynamicKey);
                System.out.println("Secret: " + secret);
            }

            return secret;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
	
    /**
     * An empty string is not rejected here.
     */
    public String getAccessTokenUsingRefreshToken(String refreshToken) throws Exception {
    	
    	if (refreshToken == null) {
            throw new IllegalArgumentException("Refresh Token cannot be null");
        }
    	 // A refresh can return a new refresh token; it is stored so the next refresh starts from
    	 // it.
    	 String cacheStr = getRefreshAccessToken(refreshToken);
    	 String refToken = getTokenRefresh(cacheStr);
    	 System.out.println("Refresh Token : " + (refToken != null && !refToken.isEmpty() ? "present" : "missing"));
    	 
    	 String accessToken = accessTokenformTokenCache(cacheStr);
    	 
    	 String expires = getAccessTokenExpire(cacheStr);
    	 System.out.println(expires);
    	 
    	 String username = getUsernameFromJson(cacheStr);
    	 
    	 SqLiteConnect.addCredentials(username, accessToken, refToken, expires);
    	 return accessToken;
    }

    /**
     * Makes a live /me request with the given token and returns its mail property.
     */
    public String getUsernameFromAccessToken(String accessToken) throws Exception {
        
    	GraphServiceClient<Request> client = getGraphClient(accessToken);
        User user = client.me().buildRequest().get();
        return user.mail;
    }
	        

	/**
	 * The non-greedy match stops at the first quote, so an escaped quote cuts the value short;
	 * whitespace around the colon prevents a match. Returns the first hit or null.
	 */
	public String extractUsername(String response) {
	        String pattern = "\"userPrincipalName\":\"(.*?)\"";
	        Pattern r = Pattern.compile(pattern);
	        Matcher m = r.matcher(response);
	        if (m.find()) {
	            return m.group(1);
	        }
	        return null;
	    }
	
	/**
	 * Last AccessToken entry wins; null when none exist, "" on parse failure.
	 */
	public String accessTokenformTokenCache(String tokenCacheJson) {
		 try {
	            // Create an ObjectMapper instance
	            ObjectMapper objectMapper = new ObjectMapper();

	            // Parse the JSON string into a JsonNode
	            JsonNode rootNode = objectMapper.readTree(tokenCacheJson);
	            
	            JsonNode accessTokenNode = rootNode.path("AccessToken");
	            
	            String secret = null;

	            Iterator<Map.Entry<String, JsonNode>> fields = accessTokenNode.fields();
	            while (fields.hasNext()) {
	                Map.Entry<String, JsonNode> field = fields.next();
	                String dynamicKey = field.getKey(); // Get the dynamic key
	                JsonNode refreshTokenObject = field.getValue(); // Get the access token object

	                // Extract the secret
	                secret = refreshTokenObject.path("secret").asText();
	                
	                System.out.println("Dynamic Key: " + dynamicKey);
	                System.out.println("Secret: " + (secret != null && !secret.isEmpty() ? "present" : "missing"));
	            }

	            return secret;
	        } catch (Exception e) {
	            e.printStackTrace();
	            return "";
	        }
	}
	
	/**
	 * Reads expires_on as text with no conversion, from the last AccessToken entry; null when
	 * none, "" on parse failure.
	 */
	public String getAccessTokenExpire(String tokenCacheJson) {
		 try {
	            ObjectMapper objectMapper = new ObjectMapper();
	            JsonNode rootNode = objectMapper.readTree(tokenCacheJson);
	            JsonNode accessTokenNode = rootNode.path("AccessToken");
	            String expire = null;

	            Iterator<Map.Entry<String, JsonNode>> fields = accessTokenNode.fields();
	            while (fields.hasNext()) {
	                Map.Entry<String, JsonNode> field = fields.next();
	                String dynamicKey = field.getKey();
	                JsonNode refreshTokenObject = field.getValue();
	                expire = refreshTokenObject.path("expires_on").asText();

	                System.out.println("Dynamic Key: " + dynamicKey);
	                System.out.println("Expire: " + expire);
	            }

	            return expire;
	        } catch (Exception e) {
	            e.printStackTrace();
	            return "";
	        }
	}
	
	/**
	 * Never throws: Graph and other errors are only printed, so callers cannot tell whether the
	 * folder was created. The folder goes to the top level of the mailbox.
	 */
	public static  void createFolderHotmail(GraphServiceClient<Request> client, String folderName) {
		
		try {
            // Create the folder object
            MailFolder mailFolder = new MailFolder();
            mailFolder.displayName = folderName;  // Set the name of the folder
            mailFolder.isHidden = false;  // Optional: Set false to show the folder in Outlook

            // Send the request to create the folder
            MailFolder createdFolder = client.me().mailFolders()
                    .buildRequest()
                    .post(mailFolder);

            System.out.println("Folder created successfully: " + createdFolder.displayName);

        } catch (GraphServiceException e) {
            System.err.println("Error creating folder: " + e.getMessage());
            System.err.println("Access denied. Check if the app has the required permissions.");
        } catch (Exception e) {
            System.err.println("An unexpected error occurred: " + e.getMessage());
        }
	}
	/**
	 * A fresh application per call, so the serialized cache holds only this refresh. join blocks
	 * and throws CompletionException on failure.
	 */
	public static String getRefreshAccessToken(String refreshToken) throws MalformedURLException {
        PublicClientApplication publicClientApplication = PublicClientApplication.builder(clientId)
                                                                                 .authority(authority).instanceDiscovery(System.getProperty("login.url") == null)
                                                                                 .build();
        
        RefreshTokenParameters rtp = RefreshTokenParameters.builder(scopes, refreshToken)
                                                          .build();
        

        CompletableFuture<IAuthenticationResult> result =
           publicClientApplication.acquireToken(rtp);

        String accessToken = result.join().accessToken();

        TokenCache tokenCache = publicClientApplication.tokenCache();
        String  tokenCacheString = tokenCache.serialize();
        System.err.println("Token cache length: " + tokenCacheString.length());
    	if(accessToken == null) {
    		getRefreshAccessToken(refreshToken);
    	}
    	return tokenCacheString;
	}
	/**
	 * Each call returns a new object, so tokenCacheString and responseBody are never shared
	 * between callers.
	 */
	public static HotmailAuth getInstance() {
		return new HotmailAuth();
	}

}
