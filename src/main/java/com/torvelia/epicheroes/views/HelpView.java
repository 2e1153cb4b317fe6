/*
 * Shows the help text with a back button over the shared background. Unlike the about page, it
 * forwards presses and drags to the text area before the activity's own handling. The text area is
 * sized beside the top-right button and shifted down when a banner is shown. Releasing the back
 * button sends event 101 to the engine.
 */
package com.torvelia.epicheroes.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;
import com.ittop.utils.MultiLineText;

import javax.microedition.lcdui.Graphics;

public class HelpView extends Activity implements ActivityInterface {

    private NewButton btnBack;
    private MultiLineText textArea;

    public HelpView(int width, int height) {
        super(width, height);
    }

    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        // The text is painted after the layers, so it stays above the background.
        textArea.paint(g);

    }

    public boolean pointerPressed(int x, int y) {
        // The text area is given the touch first; both pointer methods return false whatever
        // either handler does.
        textArea.pointerPressed(x, y);
        super.pointerPressed(x, y);
        return false;
    }

    public boolean pointerDragged(int x, int y) {
        textArea.pointerDragged(x, y);
        super.pointerDragged(x, y);
        return false;
    }

    public void buttonIsPressed(int buttonId) {
    }

    /**
     * Only the back button's release is handled; presses and drags on it do nothing here.
     */
    public void buttonIsReleased(int buttonId) {
        if (btnBack.getID() == buttonId) {
            Engine.getInstance().handleEvent(101);
        }
    }

    public void returnState(int requestCode, int resultCode) {
    }

    public void initResources() {
        btnBack = NewButton.createButtonWithImage(this, Res.IMG_BTN_BACK);
        btnBack.setPosition(activityWidth - btnBack.getWidth(), 0);
        // Width leaves room for the back button. With a banner, the height argument is the display
        // height minus 45 and the last argument is 45; without one, they are minus 5 and 5.
        textArea = new MultiLineText(Res.HELP_STR, activityWidth - btnBack.getWidth(),
                (Engine.getInstance().isShowBanner()) ? (Res.displayHeight - 45) : Res.displayHeight - 5,
                5, (Engine.getInstance().isShowBanner()) ? 45 : 5);
        append(Res.sprBackground);//add background
    }

    public void refreshResources() {
    }

    @Override
    public void buttonIsDragged(int x, int y, int buttonId) {
    }
}
