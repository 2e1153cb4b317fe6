/*
 * Plays a real game through Host: each test taps Start on the menu and then aims by dragging. It
 * counts arrows by the number of layers the game view holds, and finds enemies and their life bars
 * by the colours of single pixels. Since each painted frame is one step of the game, the tests
 * advance time by asking Host for frames.
 */
package com.torvelia.epicheroes.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.am.activity.main.Activity;
import com.torvelia.epicheroes.views.EndGameView;
import com.torvelia.epicheroes.views.GameView;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

    private static final int RED = 0xFF0000;
    private static final int LIFE_BAR = 0x00FF00;
    private static final int SOLDIER = 0xB03030;
    private static final int BOSS = 0x602080;

    private Engine engine;
    private Activity game;

    @Before
    public void startGame() {
        engine = Host.start();
        Host.tap(200, 210);
        game = engine.current;
        assertTrue(game instanceof GameView);
    }

    @Test
    public void dragPreviewsThePathAndLettingGoShootsAnArrowThatFlies() {
        int layers = game.getSize();
        Host.press(100, 200);
        Host.dragTo(150, 150);
        // While the pointer is held, the aiming preview paints this point red. After the release,
        // that point must no longer be red.
        assertEquals(RED, Host.pixel(Host.frames(1), 22, 172));
        Host.release(150, 150);
        assertEquals(layers + 1, game.getSize());
        assertNotEquals(RED, Host.pixel(Host.frames(1), 22, 172));
        // Two hundred steps give the arrow time to land, after which its layer is removed.
        Host.frames(200);
        assertEquals(layers, game.getSize());
    }

    @Test
    public void noMoreThanSixArrowsFlyAndATapWithoutDragShootsNone() {
        int layers = game.getSize();
        // A press and release at the same point is not a shot.
        Host.tap(100, 200);
        assertEquals(layers, game.getSize());
        // Seven drags, but only six layers are added, because the seventh arrow is refused while
        // six are still flying.
        for (int i = 0; i < 7; i++) {
            Host.drag(100, 200, 300, 100);
        }
        assertEquals(layers + 6, game.getSize());
    }

    @Test
    public void enemiesComeToTheLineFallToHitsAndScore() throws InterruptedException {
        int enemy = enemyAtTheLine();
        assertEquals(LIFE_BAR, Host.pixel(Host.frames(1), 120, 152));
        int score = GameView.scoreCounter;
        int shots = 0;
        // Shoots until the score changes, capped at ten shots. The expected count is 3 for a
        // soldier and 5 for a boss.
        while (GameView.scoreCounter == score && shots < 10) {
            Host.drag(100, 200, 100, 150);
            Host.frames(1);
            shots++;
            if (shots == 1) {
                // After the first hit, the point at the full end of the life bar loses its colour.
                assertNotEquals(LIFE_BAR, Host.pixel(Host.frames(1), 120, 152));
            }
        }
        assertEquals(enemy == BOSS ? 5 : 3, shots);
        assertEquals(score + (enemy == BOSS ? 50 : 10), GameView.scoreCounter);
        assertNotEquals(enemy, Host.pixel(Host.frames(20), 58, 200));
    }

    @Test
    public void enemiesAtTheLineTakeTheLivesAndEndTheGame() throws InterruptedException {
        enemyAtTheLine();
        // Up to 1000 steps. With 100 lives, a single soldier taking 1 life a step needs 100 steps
        // and a boss needs 50.
        for (int i = 0; i < 100 && engine.current == game; i++) {
            Host.frames(10);
        }
        assertTrue(engine.current instanceof EndGameView);
    }

    /**
     * Plays frames until an enemy stands at the line; the spawning thread needs up to 7 s.
     *
     * @return the enemy's colour
     */
    private static int enemyAtTheLine() throws InterruptedException {
        // Two hundred tries, each with a 50 ms sleep, give at least 10 s of real time. The frames
        // are painted much faster than real time, so the sleep is what lets the spawning thread's
        // delay pass.
        for (int i = 0; i < 200; i++) {
            int colour = Host.pixel(Host.frames(10), 58, 200);
            if (colour == SOLDIER || colour == BOSS) {
                return colour;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no enemy came");
    }
}
