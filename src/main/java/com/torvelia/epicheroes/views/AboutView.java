/*
 * Shows a static text page with a back button over the shared background. initResources places the
 * button at the top-right and sizes a multi-line text area beside it. paint draws the activity's
 * layers first and the text on top. Releasing the back button sends event 101 to the engine; the
 * menu view, for example, sends 105 for Start.
 */
package com.torvelia.epicheroes.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;
import com.ittop.utils.MultiLineText;

import javax.microedition.lcdui.Graphics;

public class AboutView extends Activity implements ActivityInterface {

    private NewButton btnBack;
    private MultiLineText textArea;

    public AboutView(int width, int height) {
        super(width, height);
    }

    public void buttonIsPressed(int buttonId) {
    }

    public void buttonIsReleased(int buttonId) {
        // Only the release of the back button is acted on; presses and drags are ignored.
        if (btnBack.getID() == buttonId) {
            Engine.getInstance().handleEvent(101);
        }
    }

    public void returnState(int requestCode, int resultCode) {
    }

    public void initResources() {
        btnBack = NewButton.createButtonWithImage(this, Res.IMG_BTN_BACK);
        btnBack.setPosition(activityWidth - btnBack.getWidth(), 0);
        // The text area is narrower than the screen by the button's width. When a banner is shown,
        // its height argument is the display height minus 45 and its last argument is 45;
        // otherwise they are minus 5 and 5.
        textArea = new MultiLineText(Res.ABOUT_STR, activityWidth - btnBack.getWidth(),
                (Engine.getInstance().isShowBanner()) ? (Res.displayHeight - 45) : Res.displayHeight - 5,
                5, (Engine.getInstance().isShowBanner()) ? 45 : 5);
        append(Res.sprBackground);// add background
    }

    public void paint(Graphics g, int x, int y) {
        // The layers are painted before the text, so the text is never covered by the background.
        super.paint(g, x, y);
        textArea.paint(g);
    }

    public void refreshResources() {
    }

    @Override
    public void buttonIsDragged(int x, int y, int buttonId) {
    }
}
