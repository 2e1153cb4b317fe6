/*
 * Main menu. initResources creates five buttons, positions them through initPosOfElements and adds
 * the menu background. paint shows the best result centred at y 140. Button releases map to engine
 * events: 105 for start, 103 for help and 102 for about. Exit calls the engine directly, and the
 * sound button toggles music and swaps its icon. refreshResources re-syncs that icon with the
 * music state whenever the menu is shown again.
 */
package com.torvelia.epicheroes.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;

import javax.microedition.lcdui.Graphics;

public class MenuView extends Activity implements ActivityInterface {

    /**
     * The centre is taken from the display width when the view is constructed, not from the
     * activity width.
     */
    private int halfDisplay = Engine.displayWidth / 2;
    /*Buttons*/
    private NewButton btnStart, btnHelp, btnAbout, btnExit, btnSounds;
    /*Button positions*/
    private int btnStartX, btnStartY;
    /**
     * Positions are computed once in initPosOfElements and applied in initResources.
     */
    private int btnHelpX, btnHelpY;
    private int btnAboutX, btnAboutY;
    private int btnExitX, btnExitY;

    public MenuView(int width, int height) {
        super(width, height);
    }

    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        g.setFont(Res.BIG_BOLD_FONT);
        g.setColor(0xFF); //blue
        g.drawString(Res.STR_BEST_RESULT + ": " + Engine.bestResult, halfDisplay, 140,
                Graphics.TOP | Graphics.HCENTER);
    }

    public void buttonIsPressed(int buttonId) {
    }

    public void buttonIsReleased(int buttonId) {
        if (btnStart.getID() == buttonId) {
            Engine.getInstance().handleEvent(105);
        }
        if (btnHelp.getID() == buttonId) {
            Engine.getInstance().handleEvent(103);
        }
        if (btnAbout.getID() == buttonId) {
            Engine.getInstance().handleEvent(102);
        }
        if (btnExit.getID() == buttonId) {
            Engine.getInstance().exitApp();
        }
        // The icon is chosen after switching, so it always reflects the new state: the unmute
        // image while music is on.
        if (btnSounds.getID() == buttonId) {
            Engine.switchMusic();
            if (Engine.enableMusic) {
                btnSounds.setImage(Res.IMG_BTN_UNMUTE, 40, 40);
            } else {
                btnSounds.setImage(Res.IMG_BTN_MUTE, 40, 40);
            }
        }
    }

    public void returnState(int requestCode, int resultCode) {
    }

    public void initResources() {
        btnStart = NewButton.createButtonWithImage(this, Res.IMG_BTN_START);
        btnHelp = NewButton.createButtonWithImage(this, Res.IMG_BTN_HELP);
        btnAbout = NewButton.createButtonWithImage(this, Res.IMG_BTN_ABOUT);
        btnExit = NewButton.createButtonWithImage(this, Res.IMG_BTN_EXIT);
        btnSounds = NewButton.createButtonWithImage(this, Res.IMG_BTN_MUTE);

        // Positions depend on button sizes, so this call must come after the buttons are created.
        initPosOfElements();

        btnStart.setPosition(btnStartX, btnStartY);
        btnHelp.setPosition(btnHelpX, btnHelpY);
        btnAbout.setPosition(btnAboutX, btnAboutY);
        btnExit.setPosition(btnExitX, btnExitY);
        // The sound button is fixed at the top-left corner.
        btnSounds.setPosition(0, 0);

        append(Res.sprMenuBackground);// add background
    }

    private void initPosOfElements() {
        boolean isShowBanner = Engine.getInstance().isShowBanner();
        // Start is centred 10 pixels above the bottom: with a width of 400 and a 100-wide button,
        // x is 200 - 50 = 150.
        btnStartX = activityWidth / 2 - btnStart.getWidth() / 2;
        btnStartY = activityHeight - btnStart.getHeight() - 10;

        // bannerH stays 0 whichever way isShowBanner goes, so the banner does not move these
        // buttons.
        int bannerH = 0;
        if (isShowBanner) {
            bannerH = 0;
        }
        btnHelpX = 0;
        btnHelpY = activityHeight - btnHelp.getHeight() - bannerH;

        btnAboutX = 0;
        // About sits directly on top of Help in the bottom-left corner.
        btnAboutY = activityHeight - btnAbout.getHeight() - btnHelp.getHeight() - bannerH;

        // Exit is placed in the bottom-right corner.
        btnExitX = activityWidth - btnExit.getWidth();
        btnExitY = activityHeight - btnExit.getHeight() - bannerH;
    }

    public void refreshResources() {
        // This keeps the icon right when music was toggled elsewhere while the menu was hidden.
        if (Engine.enableMusic) {
            btnSounds.setImage(Res.IMG_BTN_UNMUTE, 40, 40);
        } else {
            btnSounds.setImage(Res.IMG_BTN_MUTE, 40, 40);
        }
    }

    @Override
    public void buttonIsDragged(int x, int y, int buttonId) {
    }

}
