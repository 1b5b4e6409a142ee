package com.TallaVo.auth;

import com.microsoft.graph.authentication.IAuthenticationProvider;

import java.net.URL;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps one access token fixed at construction; the field is final, so a different token needs a
 * new provider.
 */
public class AccessTokenAuthenticationProvider implements IAuthenticationProvider {
    private final String accessToken;

    public AccessTokenAuthenticationProvider(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public  CompletableFuture<String> getAuthorizationTokenAsync(URL requestUrl) {
    	URL.setURLStreamHandlerFactory(null);
        return null; 
    }
}
