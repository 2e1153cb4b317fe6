package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Stand-in for the outside library's screen: a LayerManager of the given size that hands the
 * pointer to the NewButton under it.
 */
public abstract class Activity extends LayerManager implements ActivityInterface {

    protected int activityWidth;
    protected int activityHeight;
    private NewButton pressed;

    public Activity(int width, int height) {
        activityWidth = width;
        activityHeight = height;
        setViewWindow(0, 0, width, height);
    }

    public boolean pointerPressed(int x, int y) {
        pressed = buttonAt(x, y);
        if (pressed != null) {
            buttonIsPressed(pressed.getID());
        }
        return pressed != null;
    }

    public boolean pointerDragged(int x, int y) {
        NewButton button = buttonAt(x, y);
        if (button != null) {
            buttonIsDragged(x, y, button.getID());
        }
        return button != null;
    }

    /**
     * A button is released only when the pointer is let go on the button that it pressed.
     */
    public boolean pointerReleased(int x, int y) {
        NewButton button = buttonAt(x, y);
        boolean released = button != null && button == pressed;
        pressed = null;
        if (released) {
            buttonIsReleased(button.getID());
        }
        return released;
    }

    private NewButton buttonAt(int x, int y) {
        for (int i = 0; i < getSize(); i++) {
            Layer layer = getLayerAt(i);
            if (layer instanceof NewButton && layer.isVisible()
                    && x >= layer.getX() && x < layer.getX() + layer.getWidth()
                    && y >= layer.getY() && y < layer.getY() + layer.getHeight()) {
                return (NewButton) layer;
            }
        }
        return null;
    }
}
