package com.am.activity.interfaces;

/**
 * Stand-in for the outside library's screen callbacks: what an Activity's buttons and its owner
 * call on it.
 */
public interface ActivityInterface {

    void buttonIsPressed(int buttonId);

    void buttonIsDragged(int x, int y, int buttonId);

    void buttonIsReleased(int buttonId);

    void initResources();

    void refreshResources();
}
