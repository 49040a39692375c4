/*
 * Serializable, cloneable proxy settings of one connection: its type, host, port and optional
 * credentials.
 */
package de.blinkt.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable,Cloneable{

    // whether the proxy requires authentication
    public boolean mUseProxyAuth;
    // proxy type
    public enum ProxyType{
        NONE, HTTP, SOCKS5, ORBOT
    }
    public ProxyType mProxyType=ProxyType.NONE;

    // proxy host and port
    public String mProxyName="proxy.example.com";
    /**
     * The port is kept as text. The host and port defaults apply until they are set, and the proxy
     * type starts as NONE.
     */
    public String mProxyPort="8080";

    // proxy user name and password
    public String mProxyAuthUser = null;
    public String mProxyAuthPassword = null;

    @Override
    public Connection clone() throws CloneNotSupportedException {
        // A field-by-field copy. Every field is a primitive, a String or an enum value, so the
        // clone shares nothing that can change.
        return (Connection) super.clone();
    }


}
