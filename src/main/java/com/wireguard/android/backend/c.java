package com.wireguard.android.backend;

/**
 * The tunnel manager: a() restores the enabled tunnels, b() takes the loaded configs.
 */
public interface c {

    void a();

    void b();
}
