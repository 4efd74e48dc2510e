package com.qihoo360.accounts.api.request.support;

/**
 * Stand-in for the account SDK (not served): where the account server is. The default is the
 * stand-in account server of this machine; the system property dj.passport.host moves it.
 */
public class ServerConfig {
    private static final ServerConfig DEFAULT = new ServerConfig(null, null);
    private final String host;

    public ServerConfig(String host, ServerConfig base) {
        this.host = host;
    }

    public static ServerConfig getDefault() {
        return DEFAULT;
    }

    public String getHost() {
        return host != null ? host : System.getProperty("dj.passport.host", "http://127.0.0.1:8360/passport/");
    }
}
