/*
 * Shows the end-of-game screen: the final score and, when earned, a new-best notice.
 * refreshResources runs the best-score check, which compares GameView's static score with
 * Engine.bestResult. On a new best it stores the score through the engine's record writer and
 * updates the in-memory best. Two buttons lead back to the menu (event 101) or to a new game
 * (event 105).
 */
package com.torvelia.epicheroes.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;

import javax.microedition.lcdui.Graphics;

public class EndGameView extends Activity implements ActivityInterface {

    private NewButton btnMenu;
    private NewButton btnNewGame;
    private boolean newBestResult = false;
    private int hCenter;

    public EndGameView(int width, int height) {
        super(width, height);
        // hCenter is the horizontal centre used as the anchor for both text lines.
        hCenter = width / 2;
    }

    public void buttonIsPressed(int buttonId) {
    }

    /**
     * Both checks run independently, so each button's release maps to its own event.
     */
    public void buttonIsReleased(int buttonId) {
        if (btnMenu.getID() == buttonId) {
            Engine.getInstance().handleEvent(101);
        }
        if (btnNewGame.getID() == buttonId) {
            Engine.getInstance().handleEvent(105);
        }
    }

    public void returnState(int requestCode, int resultCode) {
    }

    public void initResources() {
        // Both buttons sit at mid-height around the centre, the menu button 60 pixels left of it
        // and the replay button 20 pixels right; on a 240-wide screen that is x 60 and x 140.
        int x = Engine.displayWidth/2;
        int y = Engine.displayHeight/2;
        btnMenu = NewButton.createButtonWithImage(this, Res.IMG_BTN_MENU);
        btnMenu.setPosition(x - 60, y);
        btnNewGame = NewButton.createButtonWithImage(this, Res.IMG_BTN_REPLAY);
        btnNewGame.setPosition(x + 20, y);
        append(Res.sprBackground);// add background
    }

    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        g.setFont(Res.BIG_BOLD_FONT);
        g.setColor(0xFF00); // green
        g.drawString(Res.STR_YOUR_SCORE + ": " + GameView.scoreCounter, hCenter, 50,
                Graphics.TOP | Graphics.HCENTER);
        // The blue notice is drawn only after refreshResources found a strictly higher score.
        if (newBestResult) {
            g.setColor(0xFF); //blue
            g.drawString(Res.STR_NEW_BEST_SCORE, hCenter, 80,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void refreshResources() {
        // Only a strictly greater score counts as a new best: a score of 120 against a best of 120
        // shows no notice and writes nothing. The stored and in-memory bests are updated together,
        // so the menu shows the new value right away.
        if (GameView.scoreCounter > Engine.bestResult) {
            newBestResult = true;
            Engine.rmsw.write(GameView.scoreCounter);
            Engine.bestResult = GameView.scoreCounter;
        } else {
            newBestResult = false;
        }
    }

    @Override
    public void buttonIsDragged(int x, int y, int buttonId) {
    }
}
