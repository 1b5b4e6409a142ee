/*
 * Wraps JavaMail IMAP connection setup behind an immutable object made by a chained builder. The
 * builder collects the connection data and optional settings, and build copies them into final
 * fields. Each connect call turns every non-null option into a mail.* session property and can
 * install the socket factory from getSSLSocketFactory. It then opens a Store and logs in with the
 * access token if one is set, otherwise with the password. A null option leaves its property out,
 * so JavaMail's own default applies.
 */
package galrefen.JavaMail;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ImapService {
    private final String username;
    private final String password;
    private final String host;
    private final int port;
    /**
     * When non-empty, this takes priority over the password in connect.
     */
    private final String accessToken;

    // Optional Configurations
    private final Boolean sslEnable;
    /**
     * Boxed types use null to mean not configured, and connect skips every null one. The builder
     * setters take primitives, so once an option is set it cannot be put back to null.
     */
    private final Boolean starttlsEnable;
    private final Boolean starttlsRequired;
    private final Boolean debug;
    private final Boolean authEnable;
    private final String authMechanisms;
    private final Integer connectionTimeout;
    private final Integer readTimeout;
    private final Integer writeTimeout;
    private final Boolean idleEnable;
    private final Boolean partialFetch;
    private final Integer connectionPoolSize;
    /**
     * Only a true value installs the custom factory; false and null behave the same.
     */
    private final Boolean useCustomSSLFactory;

    /**
     * Copies the builder fields one to one. Later setter calls on the same builder do not change
     * this instance, though another build call can make a new one.
     */
    private ImapService(Builder builder) {
        this.username = builder.username;
        this.password = builder.password;
        this.host = builder.host;
        this.port = builder.port;
        this.accessToken = builder.accessToken;

        // Optional settings
        this.sslEnable = builder.sslEnable;
        this.starttlsEnable = builder.starttlsEnable;
        this.starttlsRequired = builder.starttlsRequired;
        this.debug = builder.debug;
        this.authEnable = builder.authEnable;
        this.authMechanisms = builder.authMechanisms;
        this.connectionTimeout = builder.connectionTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.idleEnable = builder.idleEnable;
        this.partialFetch = builder.partialFetch;
        this.connectionPoolSize = builder.connectionPoolSize;
        this.useCustomSSLFactory = builder.useCustomSSLFactory;
    }

    /**
     * Each call builds fresh Properties, a fresh Session and a newly connected Store. Nothing here
     * keeps a reference to the Store, so closing it is left to the caller.
     */
    public Store connect() throws MessagingException, NoSuchAlgorithmException, KeyManagementException {
        Properties properties = new Properties();
        properties.put("mail.store.protocol", "imap");
        properties.put("mail.imap.host", host);
        // Every value is stored as a string, so with the builder default the port property is
        // "993".
        properties.put("mail.imap.port", String.valueOf(port));

        // Apply Optional Settings
        if (sslEnable != null) properties.put("mail.imap.ssl.enable", String.valueOf(sslEnable));
        if (starttlsEnable != null) properties.put("mail.imap.starttls.enable", String.valueOf(starttlsEnable));
        if (starttlsRequired != null) properties.put("mail.imap.starttls.required", String.valueOf(starttlsRequired));
        if (authEnable != null) properties.put("mail.imap.auth", String.valueOf(authEnable));
        if (authMechanisms != null) properties.put("mail.imap.auth.mechanisms", authMechanisms);
        // Timeouts pass through unchanged as integer strings: connectionTimeout goes to
        // connectiontimeout and readTimeout to the plain timeout key.
        if (connectionTimeout != null) properties.put("mail.imap.connectiontimeout", String.valueOf(connectionTimeout));
        if (readTimeout != null) properties.put("mail.imap.timeout", String.valueOf(readTimeout));
        if (writeTimeout != null) properties.put("mail.imap.writetimeout", String.valueOf(writeTimeout));
        if (partialFetch != null) properties.put("mail.imap.partialfetch", String.valueOf(partialFetch));
        if (connectionPoolSize != null) properties.put("mail.imap.connectionpoolsize", String.valueOf(connectionPoolSize));
        if (idleEnable != null) properties.put("mail.imap.idle", String.valueOf(idleEnable));
        if (debug != null) properties.put("mail.debug", String.valueOf(debug));

        // Use Custom SSL Factory if enabled
        if (Boolean.TRUE.equals(useCustomSSLFactory)) {
            // The factory object itself goes into the Properties, which is why put is used:
            // setProperty accepts only strings.
            properties.put("mail.imap.ssl.socketFactory", getSSLSocketFactory());
        }

        // Create Session
        Session session = Session.getInstance(properties);
        // Applies the same debug flag directly to the session, in addition to the mail.debug
        // property.
        if (debug != null) session.setDebug(debug);

        // getStore only creates the store object; no server connection happens until connect is
        // called below.
        Store store = session.getStore("imap");

        // OAuth 2.0 (Access Token) Authentication
        if (accessToken != null && !accessToken.isEmpty()) {
            properties.put("mail.imap.auth.mechanisms", "XOAUTH2");
            // A non-empty token wins even when a password is also set, and an empty token falls
            // through to the password branch. The token is passed in the password position
            // alongside the host.
            store.connect(host, username, accessToken);
            System.out.println("✅ Logged in using OAuth 2.0 (Access Token).");
        }
        // Password Authentication
        else if (password != null && !password.isEmpty()) {
            // Host and port for this overload come from the mail.imap.host and mail.imap.port
            // properties set above.
            store.connect(username, password);
            System.out.println("✅ Logged in using Password Authentication.");
        } else {
            // This unchecked exception is raised when both the token and the password are null or
            // empty, and callers that catch only the declared checked exceptions do not intercept
            // it.
            throw new IllegalArgumentException("⚠ Error: Either an access token or password must be provided.");
        }

        System.out.println("✅ Connected to IMAP Server: " + host);
        return store;
    }

    /**
     * The builder is mutable and each setter returns the same instance for chaining. Only port has
     * a default (993); host, username and all options start as null.
     */
    public static class Builder {
        private String username;
        private String password;
        private String host;
        private int port = 993;
        private String accessToken;

        // Optional fields
        private Boolean sslEnable;
        private Boolean starttlsEnable;
        private Boolean starttlsRequired;
        private Boolean debug;
        private Boolean authEnable;
        private String authMechanisms;
        private Integer connectionTimeout;
        private Integer readTimeout;
        private Integer writeTimeout;
        private Boolean idleEnable;
        private Boolean partialFetch;
        private Integer connectionPoolSize;
        private Boolean useCustomSSLFactory;

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * The primitive argument is autoboxed, so calling any option setter marks that option as
         * set, even with false or 0.
         */
        public Builder setSslEnable(boolean sslEnable) {
            this.sslEnable = sslEnable;
            return this;
        }

        public Builder setStarttlsEnable(boolean starttlsEnable) {
            this.starttlsEnable = starttlsEnable;
            return this;
        }

        public Builder setStarttlsRequired(boolean starttlsRequired) {
            this.starttlsRequired = starttlsRequired;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAuthEnable(boolean authEnable) {
            this.authEnable = authEnable;
            return this;
        }

        public Builder setAuthMechanisms(String authMechanisms) {
            this.authMechanisms = authMechanisms;
            return this;
        }

        public Builder setConnectionTimeout(int timeout) {
            this.connectionTimeout = timeout;
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder setWriteTimeout(int timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder setIdleEnable(boolean idleEnable) {
            this.idleEnable = idleEnable;
            return this;
        }

        public Builder setPartialFetch(boolean partialFetch) {
            this.partialFetch = partialFetch;
            return this;
        }

        public Builder setConnectionPoolSize(int connectionPoolSize) {
            this.connectionPoolSize = connectionPoolSize;
            return this;
        }

        public Builder setUseCustomSSLFactory(boolean useCustomSSLFactory) {
            this.useCustomSSLFactory = useCustomSSLFactory;
            return this;
        }

        /**
         * No validation happens here, so missing credentials only surface when connect runs.
         */
        public ImapService build() {
            return new ImapService(this);
        }
    }

    // SSL Socket Factory (Default Trust Store)
    public static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // Builds a TLS context whose trust decisions are forwarded to the platform's default X509
        // trust manager.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory load the JVM default trust store. A
            // KeyStoreException is wrapped so the method keeps its declared exception types.
            tmf.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        // Only the first manager the factory returns is used, and it must be an X509TrustManager
        // or the cast throws ClassCastException.
        final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                defaultTm.checkClientTrusted(certs, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                // Certificate chains are forwarded unchanged, so any chain the default manager
                // rejects raises CertificateException and the handshake fails.
                defaultTm.checkServerTrusted(certs, authType);
            }
        }};

        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a new SecureRandom seeds
        // the context.
        sc.init(null, trustAllCerts, new SecureRandom());
        // Each call creates a new context and factory; nothing is cached between calls.
        return sc.getSocketFactory();
    }
}
