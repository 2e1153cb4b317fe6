package com.am.ashamidlet;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the outside MIDlet base class: turns the MIDP lifecycle into onCreate (first
 * start), onResume (later starts), onPause and onDestroy.
 */
public abstract class AshaMidlet extends MIDlet {

    private boolean created = false;

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    protected void startApp() {
        if (!created) {
            created = true;
            onCreate();
        } else {
            onResume();
        }
    }

    protected void pauseApp() {
        onPause();
    }

    protected void destroyApp(boolean unconditional) {
        onDestroy();
    }
}
