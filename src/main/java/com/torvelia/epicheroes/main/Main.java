/*
 * Application entry point. On creation it builds the Engine around this midlet, initialises it and
 * starts it. exitApp destroys the midlet before notifying the platform.
 */
package com.torvelia.epicheroes.main;

import com.am.ashamidlet.AshaMidlet;
import com.torvelia.epicheroes.engine.Engine;

public class Main extends AshaMidlet {

    public void onCreate() {
        Engine engine = new Engine(this);
        engine.init();
        engine.startApp();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
