/*
 * The player's archer is a 50×60-frame sprite fixed at (0, 150); frame 1 is shown while aiming and
 * frame 0 while standing.
 */
package com.torvelia.epicheroes.game;

import com.torvelia.epicheroes.content.Res;

import javax.microedition.lcdui.game.Sprite;

public class Player extends Sprite {

    public Player() {
        super(Res.IMG_PLAYER, 50, 60);
        super.setPosition(0, 150);
    }

    public void positionToShoot() {
        super.setFrame(1);
    }

    public void positionStay() {
        super.setFrame(0);
    }
}
