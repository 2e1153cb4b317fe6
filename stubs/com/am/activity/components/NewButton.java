package com.am.activity.components;

import com.am.activity.main.Activity;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the outside library's button: a Sprite with its own ID, placed among its
 * activity's layers.
 */
public class NewButton extends Sprite {

    private static int nextId = 0;
    private final int id;

    private NewButton(Image image) {
        super(image);
        id = ++nextId;
    }

    public static NewButton createButtonWithImage(Activity activity, Image image) {
        NewButton button = new NewButton(image);
        activity.append(button);
        return button;
    }

    public int getID() {
        return id;
    }
}
