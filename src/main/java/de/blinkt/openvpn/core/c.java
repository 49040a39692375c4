package de.blinkt.openvpn.core;

import java.io.Serializable;

public class c implements Serializable,Cloneable{

    // whether the proxy requires authentication
    public boolean e;
    // proxy type
    public enum a{
        NONE, HTTP, SOCKS5, ORBOT
    }
    public a b=a.NONE;

    // proxy host and port
    public String c_3="proxy.example.com";
    public String d="8080";

    // proxy user name and password
    public String f = null;
    public String g = null;

    @Override
    public c clone() throws CloneNotSupportedException {
        // A field-by-field copy. Every field is a primitive, a String or an enum value, so the
        // clone shares nothing that can change.
        return (c) super.clone();
    }


}
