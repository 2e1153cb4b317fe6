/*
 * Checks single enemies outside the game loop: how many hits each kind takes to fall, where
 * walking stops, and that fallen enemies no longer move. Host.start runs once first, so the game's
 * screen size and resources are in place.
 */
package com.torvelia.epicheroes.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.epicheroes.engine.Host;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnemyTest {

    @BeforeClass
    public static void startGame() {
        Host.start();
    }

    @Test
    public void soldierFallsAtItsThirdHitAndBossAtItsFifth() {
        assertEquals(3, hitsToFall(new Enemy(Enemy.SOLDIER)));
        assertEquals(5, hitsToFall(new Enemy(Enemy.BOSS)));
    }

    @Test
    public void walksLeftToTheLineAndStaysThere() {
        Enemy enemy = new Enemy(Enemy.SOLDIER);
        enemy.setPosition(400, 160);
        int moves = 0;
        while (!enemy.isDeadLine() && moves < 100) {
            enemy.move();
            moves++;
        }
        // From x 400 to 56 in 43 moves, which is 344 / 43 = 8 pixels a move.
        assertEquals(43, moves);
        assertEquals(56, enemy.getSpr_enemy().getX());
        // A move made at the line leaves the enemy where it is.
        enemy.move();
        assertEquals(56, enemy.getSpr_enemy().getX());
        assertTrue(enemy.isDeadLine());
    }

    @Test
    public void theFallenWalkNoMore() {
        Enemy enemy = new Enemy(Enemy.SOLDIER);
        enemy.setPosition(400, 160);
        hitsToFall(enemy);
        enemy.move();
        // After falling, a move leaves the enemy at its starting x of 400.
        assertEquals(400, enemy.getSpr_enemy().getX());
    }

    private static int hitsToFall(Enemy enemy) {
        // Capped at ten hits, so an enemy that never falls fails the assertion instead of looping
        // forever.
        int hits = 0;
        while (!enemy.isDead() && hits < 10) {
            enemy.hit();
            hits++;
        }
        return hits;
    }
}
