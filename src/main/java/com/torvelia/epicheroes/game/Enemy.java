/*
 * Models one enemy: a sprite that walks left toward a fixed line, a life count, and a green life
 * bar drawn above it. A caller sets the position, then calls move() on a timer and hit() on each
 * arrow strike. isDeadLine() and isDead() are the caller's signals for damage to the player and
 * for removal. paint() draws the sprite and recomputes the bar from the remaining lives on every
 * call.
 */
package com.torvelia.epicheroes.game;

import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {

    /**
     * Type codes passed to the constructor; a soldier starts with 3 lives and a boss with 5.
     */
    public static int BOSS = 101;
    public static int SOLDIER = 102;
    private final int CLASS_ENEMY;
    private boolean dead = false;
    /**
     * Frames 0 and 1 alternate while walking, frame 2 is shown at the line and frame 3 once dead;
     * an enemy stops advancing at x 60.
     */
    private int dead_frame = 3;
    private int stay_frame = 2;
    private int deadLine = 60;
    private int startLifePoint;
    private int currLifePoint;
    private Sprite spr_enemy;
    private final int width = 80;
    private final int height = 70;
    private int beginPosXLifeLine;
    private int beginPosYLifeLine;
    private int widthLifeLine;
    private int heightLifeLine = 5;
    /**
     * Pixels moved per step: 8 on a 400-wide display, otherwise 5.
     */
    private final int widthStep;

    /**
     * Constructor
     *
     * @param classEnemy - boss or ordinary
     */
    public Enemy(int classEnemy) {
        CLASS_ENEMY = classEnemy;
        if (CLASS_ENEMY == SOLDIER) {
            spr_enemy = new Sprite(Res.IMG_ENEMY, width, height);
            startLifePoint = 3;
        } else if (CLASS_ENEMY == BOSS) {
            spr_enemy = new Sprite(Res.IMG_ENEMY_BOSS, width, height);
            startLifePoint = 5;
        }
        currLifePoint = startLifePoint;
        beginPosXLifeLine = 400;
        beginPosYLifeLine = 150;
        if (Engine.displayWidth == 400)
            widthStep = 8;
        else
            widthStep = 5;
    }

    /**
     * True whenever the sprite's x is at or left of the line, so it stays true on every later
     * step.
     */
    public boolean isDeadLine() {
        if (spr_enemy.getX() <= deadLine) {
            return true;
        }
        return false;
    }

    public boolean isBoss() {
        if (this.CLASS_ENEMY == BOSS) {
            return true;
        }
        return false;
    }

    /**
     * Death is set only when the count reaches exactly zero; the dead frame is shown at that
     * moment.
     */
    public void hit() {
        currLifePoint--;
        if (currLifePoint == 0) {
            spr_enemy.setFrame(dead_frame);
            dead = true;
        }
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Move enemy
     * 
     */
    public void move() {
        // A dead enemy keeps its last frame and position; one at the line shows the standing frame
        // instead of walking.
        if (!dead) {
            if (spr_enemy.getX() > deadLine) {
                if (spr_enemy.getFrame() == 0) {
                    spr_enemy.setFrame(1);
                } else {
                    spr_enemy.setFrame(0);
                }
                spr_enemy.setPosition(spr_enemy.getX() - widthStep, spr_enemy.getY());
            } else {
                spr_enemy.setFrame(stay_frame);
            }
        }
    }

    /**
     * Paint this sprite on g
     * 
     * @param g Graphics
     */
    public void paint(Graphics g) {
        spr_enemy.paint(g);
        // Bar width is the remaining share of 80 pixels, minus 5. A soldier with 2 of 3 lives gets
        // 80*200/3 = 5333, then /100 = 53, minus 5 = 48; with full lives it is 75.
        widthLifeLine = ((((width * (currLifePoint * 100) / startLifePoint) / 100) - 5));
        // The bar's x is taken from the sprite on every paint, so the +5 offset set in setPosition
        // does not survive the first paint.
        beginPosXLifeLine = spr_enemy.getX();
        g.setColor(0xFF00); // green
        if (!dead) {
            g.fillRect(beginPosXLifeLine, beginPosYLifeLine, widthLifeLine, heightLifeLine);
        }
    }

    public void setPosition(int x, int y) {
        spr_enemy.setPosition(x, y);
        beginPosXLifeLine = x + 5; // 5 pixels - offset for left frame of image
        beginPosYLifeLine = y - 10; // 10 pixels - offset from the user head
    }

    /**
     * Getter
     */
    public Sprite getSpr_enemy() {
        return spr_enemy;
    }
}
