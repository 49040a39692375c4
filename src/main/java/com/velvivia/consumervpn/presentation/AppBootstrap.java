/*
 * Takes the Application at construction; the constructor body does no work.
 */
package com.velvivia.consumervpn.presentation;

import android.app.Application;

public class AppBootstrap {

    public AppBootstrap(Application applicationContext) {
    }
}
