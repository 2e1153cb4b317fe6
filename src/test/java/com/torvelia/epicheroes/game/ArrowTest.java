/*
 * Flies single arrows outside the game loop, moving each one by hand until its flight ends.
 * Host.start runs once first, so the game's screen size and resources are in place before any
 * Arrow is built.
 */
package com.torvelia.epicheroes.game;

import static org.junit.Assert.assertTrue;

import com.torvelia.epicheroes.engine.Host;

import org.junit.BeforeClass;
import org.junit.Test;

public class ArrowTest {

    @BeforeClass
    public static void startGame() {
        Host.start();
    }

    @Test
    public void arrowAimedBackFliesRightAndEndsOnTheGround() {
        // An arrow aimed backwards still travels right and ends on the ground, inside the
        // 400-pixel width.
        Arrow arrow = fly(new Arrow(-100, 0));
        assertTrue(arrow.getY() > 210);
        assertTrue(arrow.getX() > 20 && arrow.getX() <= 400);
    }

    @Test
    public void fastArrowEndsPastTheRightEdge() {
        Arrow arrow = fly(new Arrow(500, 100));
        assertTrue(arrow.getX() > 400);
        assertTrue(arrow.getY() <= 210);
    }

    /**
     * Moves the arrow until its flight ends, checking that it never turns left nor back to an
     * earlier frame.
     */
    private static Arrow fly(Arrow arrow) {
        // Starts each flight from the same point, with at most 1000 moves. In every move, x must
        // not decrease and the frame index must not go back.
        arrow.setPosition(20, 170);
        for (int i = 0; i < 1000 && !arrow.isEndMoving(); i++) {
            int x = arrow.getX();
            int frame = arrow.getFrame();
            arrow.move();
            assertTrue(arrow.getX() >= x);
            assertTrue(arrow.getFrame() >= frame);
        }
        assertTrue(arrow.isEndMoving());
        return arrow;
    }
}
