/*
 * Runs the game itself. The player drags on the screen to aim; a dotted preview is drawn, and
 * releasing fires an arrow. A background thread spawns enemies at random intervals. Each paint()
 * call ends by running update(), so every frame moves the enemies on a frame counter, moves and
 * clears arrows, checks hits and applies damage. initResources must run before startNewGame,
 * because it creates the lists and the spawner thread. The score is static so the end screen can
 * read it, and losing all life sends event 107 to the engine.
 */
package com.torvelia.epicheroes.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.epicheroes.content.Res;
import com.torvelia.epicheroes.engine.Engine;
import com.torvelia.epicheroes.game.Arrow;
import com.torvelia.epicheroes.game.Enemy;
import com.torvelia.epicheroes.game.Player;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GameView extends Activity implements ActivityInterface {

    private Player player;
    /**
     * Each Arrow is held both in this list and as a layer of the activity, so every removal must
     * be done in both places.
     */
    private Vector arrows;
    private Vector enemies;
    private NewButton btnBack;
    private EnemyThread enemyThread;
    /**
     * Counts the frames since the last enemy step; enemies are not layers and are painted by hand.
     */
    private int counterMovingEnemy;
    /**
     * Drag start and end points. An end point of (20, 170) means "no aim in progress", and the
     * preview and the shot both test for it.
     */
    private int startx;
    private int starty;
    private int endx;
    private int endy;
    private final int halfDisplay = Engine.displayWidth / 2;
    private static Random rand = new Random();
    /**
     * Static score, read by the end screen and compared with the best result there.
     */
    public static int scoreCounter;
    private int lifeCounter;
    /**
     * Upper bound in milliseconds for the random delay between spawns; kills past 500 and 700
     * points lower it.
     */
    private int maxSleepTime;
    private int speedEnemy;

    public GameView(int width, int height) {
        super(width, height);
    }

    /**
     * Resets the aim to the no-drag state, removes leftover arrow layers before clearing the list,
     * and clears the enemies. It then wakes or starts the spawner with 100 life, a score of 0 and
     * a 7000 ms spawn bound.
     */
    public void startNewGame() {
        this.startx = 20;
        this.starty = 170;
        this.endx = 20;
        this.endy = 170;
        if (!arrows.isEmpty())
            for (int i = 0; i < arrows.size(); i++)
                remove((Arrow) arrows.elementAt(i));
        arrows.removeAllElements();
        enemies.removeAllElements();
        enemyThread.requestStart();
        counterMovingEnemy = 0;
        lifeCounter = 100;
        scoreCounter = 0;
        maxSleepTime = 7000;
    }

    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        g.drawImage(Res.IMG_BOX, 60, 200, Graphics.TOP | Graphics.LEFT);
        // Both end coordinates must differ from the reset values, so a drag ending exactly at x 20
        // or y 170 shows no preview.
        if (endx != 20 && endy != 170) {
            // Vertical drag becomes horizontal speed and horizontal drag becomes upward speed, as
            // in Arrow. Pressing at (100, 200) and dragging to (160, 120) gives dx 80 and dy 60,
            // which scale to 16 and 12. Ten dots are drawn at t 0..9 with gravity 10, the same
            // curve an arrow follows.
            double dx = (starty - endy);
            double dy = (endx - startx);
            double scale = 5;
            // Like the arrow, the preview never goes left.
            dx = Math.abs(dx) / scale;
            dy = dy / scale;
            g.setColor(0xFF0000);
            for (double i = 0; i < 10; i++) {
                int posx = 20 + (int) (dx * i);
                int posy = 170 - (int) ((dy * i - ((10 * i * i) / 2)));
                g.fillRoundRect(posx, posy, 5, 5, 5, 5);
            }
        }
        for (int i = 0; i < enemies.size(); i++) {
            ((Enemy) enemies.elementAt(i)).paint(g);
        }
        g.setFont(Res.BIG_BOLD_FONT);
        g.setColor(0xFF0000); //Red
        g.drawString("" + lifeCounter, 5, 45, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFF00); // green
        g.drawString("" + scoreCounter, halfDisplay, 45, Graphics.TOP | Graphics.HCENTER);

        // Game logic advances once per paint, so the game's speed depends on how often the
        // activity is repainted.
        update();
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        startx = x;
        starty = y;
        player.positionToShoot();
        return false;
    }

    @Override
    public boolean pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        endx = x;
        endy = y;
        return false;
    }

    @Override
    public boolean pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        // At most 6 arrows can be in flight; a release beyond that, or one with no valid drag,
        // fires nothing. The aim resets in every case.
        if (endx != 20 && endy != 170) {
            double dx = (starty - endy);
            double dy = (endx - startx);
            if (arrows.size() < 6) {
                Arrow ar = new Arrow(dx, dy);
                ar.setPosition(20, 170);
                insert(ar, 0);
                arrows.addElement(ar);
            }
        }
        endx = 20;
        endy = 170;
        player.positionStay();
        return false;
    }

    private void update() {
        // The counter must exceed speedEnemy, so with speedEnemy 10 the enemies step on every 12th
        // call and with 7 on every 9th.
        if (counterMovingEnemy > speedEnemy) {
            counterMovingEnemy = 0;
            if (!enemies.isEmpty())
                for (int i = 0; i < enemies.size(); i++) {
                    Enemy enemy = (Enemy) (enemies.elementAt(i));
                    if (enemy.isDead()) {
                        // Dead enemies are dropped at the next step; i-- keeps the loop from
                        // skipping the element that shifts into this index.
                        enemies.removeElementAt(i--);
                        enemies.trimToSize();
                        continue;
                    }
                    enemy.move();
                    // An enemy at the line stays there, so it costs life on every step until
                    // killed: 1 for a soldier, 2 for a boss. Event 107 is sent on each such step
                    // while life is at or below zero.
                    if (enemy.isDeadLine()) {
                        if (enemy.isBoss()) {
                            lifeCounter -= 2;
                        } else
                            lifeCounter--;
                        if (lifeCounter <= 0)
                            Engine.getInstance().handleEvent(107);
                    }
                }
        } else {
            counterMovingEnemy++;
        }
        // Arrows that left the field are removed first, from both the list and the layers.
        if (!arrows.isEmpty())
            for (int i = 0; i < arrows.size(); i++) {
                Arrow ar = (Arrow) (arrows.elementAt(i));
                if (ar.isEndMoving()) {
                    arrows.removeElementAt(i--);
                    arrows.trimToSize();
                    remove(ar);
                }
            }
        for (int i = 0; i < arrows.size(); i++) {
            Arrow ar = (Arrow) (arrows.elementAt(i));
            ar.move();
            // A hit removes that arrow and returns at once, so arrows later in the list skip
            // moving for this frame.
            if (checkTargetHit(ar)) {
                arrows.removeElementAt(i);
                arrows.trimToSize();
                remove(ar);
                return;
            }
        }
    }

    /**
     * Uses pixel-level collision, and only the first enemy in list order that overlaps takes the
     * hit. A kill adds 50 for a boss or 10 for a soldier; crossing 500 lowers the spawn bound to
     * 6000 and crossing 700 lowers it to 5000.
     */
    private boolean checkTargetHit(Arrow ar) {
        for (int j = 0; j < enemies.size(); j++) {
            Enemy enemy = (Enemy) enemies.elementAt(j);
            if (ar.collidesWith(enemy.getSpr_enemy(), true)) {
                enemy.hit();
                if (enemy.isDead()) {
                    if (enemy.isBoss()) {
                        scoreCounter += 50;
                    } else {
                        scoreCounter += 10;
                    }
                    if (scoreCounter > 500) {
                        maxSleepTime = 6000;
                    }
                    if (scoreCounter > 700) {
                        maxSleepTime = 5000;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /*
     * Create new enemy and add it to enemies vector
     */
    private void createEnemy() {
        // Runs on the spawner thread. At most 7 enemies exist; about 80% of spawns are soldiers
        // and 20% are bosses, each placed at the right edge at y 160.
        if (enemies.size() < 7) {
            if (rand.nextInt(100) < 80) {
                Enemy enemy = new Enemy(Enemy.SOLDIER);
                enemy.setPosition(activityWidth, 160);
                enemies.addElement(enemy);
            } else {
                Enemy enemy = new Enemy(Enemy.BOSS);
                enemy.setPosition(activityWidth, 160);
                enemies.addElement(enemy);
            }
        }
    }

    public void buttonIsPressed(int buttonId) {
    }

    public void buttonIsReleased(int buttonId) {
        if (btnBack.getID() == buttonId) {
            // Spawning is paused before leaving, and refreshResources resumes it when the view
            // returns.
            enemyThread.requestPause();
            Engine.getInstance().handleEvent(104);
        }
    }

    public void returnState(int requestCode, int resultCode) {
    }

    /**
     * Enemies step more often on a 400-wide display. The spawner thread is created here but not
     * started until requestStart.
     */
    public void initResources() {
        speedEnemy = 10;
        if (Engine.displayWidth == 400) {
            speedEnemy = 7;
        }
        btnBack = NewButton.createButtonWithImage(this, Res.IMG_BTN_EXIT);
        btnBack.setPosition(activityWidth - btnBack.getWidth(), 0);
        arrows = new Vector();
        enemies = new Vector();
        enemyThread = new EnemyThread(this);
        player = new Player();
        insert(player, 0);
        append(Res.sprBackground);// add background
    }

    public void refreshResources() {
        enemyThread.requestStart();
    }

    /**
     * Draws again until the value is at least 3500, so the delay is uniform in 3500 up to
     * maxSleepTime - 1. With 7000 half the draws are accepted; with 5000 only 30%.
     */
    private long getRandSleepTime() {
        int val = rand.nextInt(maxSleepTime);
        if (val < 3500) {
            val = (int) getRandSleepTime();
        }
        return val;
    }

    //### INNER CLASSES ###
    static class EnemyThread extends Thread {

        /**
         * Spawns enemies in a loop, sleeping a random time between spawns. It starts paused and
         * waits on its own monitor until requestStart. The started flag exists because a Thread
         * can be started only once, so later calls notify the waiting thread instead.
         */
        private final GameView gameView;
        private boolean pause, stop;
        private boolean started;

        public EnemyThread(GameView view) {
            this.gameView = view;
            pause = true;
            stop = false;
            started = false;
        }

        public void requestStart() {
            pause = false;
            if (!started) {
                start();
                started = true;
            } else
                synchronized (this) {
                    notify();
                }
        }

        public void requestPause() {
            // Pausing takes effect at the next loop pass, after any sleep in progress, so one more
            // enemy may still be spawned.
            pause = true;
        }

        public void requestStop() {
            // Stop is checked only at the top of the loop, so a paused thread keeps waiting until
            // a later requestStart notifies it.
            stop = true;
        }

        public void run() {
            System.out.println("Run start");
            while (!stop) {
                try {
                    if (pause) {
                        synchronized (this) {
                            // Re-read under the lock, so a requestStart in between is not missed.
                            if (pause)
                                wait();
                        }
                        // After waking, the loop re-checks stop and pause before spawning.
                        continue;
                    }
                    gameView.createEnemy();
                    // Any exception here, including an interrupt during the sleep, is printed and
                    // the loop carries on.
                    Thread.sleep(gameView.getRandSleepTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void buttonIsDragged(int x, int y, int buttonId) {
    }

}
