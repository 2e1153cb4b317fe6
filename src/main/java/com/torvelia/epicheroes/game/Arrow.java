/*
 * Models an arrow flying along a ballistic arc from a fixed launch point. The constructor turns a
 * drag distance into a velocity, and each move() call advances time by one step and sets the
 * position from the closed-form curve. move() also advances the sprite frame and raises the end
 * flag once the arrow leaves the field. The owner calls move() once per frame and discards the
 * arrow when isEndMoving() turns true.
 */
package com.torvelia.epicheroes.game;

import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;

import javax.microedition.lcdui.game.Sprite;

public class Arrow extends Sprite {

    private double velocityX;
    private double velocityY;
    private final int startPosX = 20;
    private final int startPosY = 150;
    private double gravity = 10;

    private double speed = 0;
    private double sinCorner, cosCorner;
    private boolean endMoving = false;
    private double time = 0;

    /**
     * dx and dy are divided by 5, so a drag of 100 by 60 pixels gives velocities 20 and 12; a
     * negative horizontal value is flipped, so the arrow always flies right.
     */
    public Arrow(double dx, double dy) {
        super(Res.IMG_BULLET, 40, 40);
        double scale = 5;
        velocityX = dx / scale;
        velocityY = dy / scale;
        if (velocityX < 0) {
            velocityX = -velocityX;
        }
    }

    public void move() {
        if (Engine.displayWidth == 400)
            time += 0.15;
        else
        time += 0.1;
        // Position is computed from total elapsed time rather than accumulated, so rounding errors
        // never add up: with vx 20, vy 12 and t 1.0, x = 40 and y = 150 - (12 - 5) = 143.
        int posx = startPosX + (int) (velocityX * time);
        int posy = startPosY - (int) ((velocityY * time - ((gravity * time * time) / 2)));
        int deltaFrame = (Engine.displayWidth == 400) ? 7 : 6;
        // The frame index is this step's vertical change plus an offset, capped, and only ever
        // increased. When rising 3 pixels on a 240-wide screen it is -3 + 6 = 3; negative results
        // are never applied.
        int frame = posy - this.getY() + deltaFrame;
        int maxFrame = (Engine.displayWidth == 400) ? 10 : 12;
        if (frame > maxFrame) {
            frame = maxFrame;
        }
        if (frame > this.getFrame()) {
            this.setFrame(frame);
        }
        this.setPosition(posx, posy);
        // The arrow ends once it is below y 210 or past the right edge; nothing stops it going off
        // the top.
        if (this.getY() > 210 || this.getX() > Engine.displayWidth) {
            endMoving = true;
        }
    }

    public boolean isEndMoving() {
        return endMoving;
    }
}
