/*
 * Drives the running MIDlet through Host on its 400 by 240 screen, tapping where the buttons are
 * drawn and checking which view is current and the colours of painted frames. Each test first goes
 * back to the menu with event 101. The MIDlet is shared by all tests, so Engine's static fields
 * such as enableMusic and bestResult carry over from one test to the next. For that reason the
 * tests read their starting values instead of assuming them.
 */
package com.torvelia.epicheroes.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.epicheroes.main.Main;
import com.torvelia.epicheroes.views.AboutView;
import com.torvelia.epicheroes.views.EndGameView;
import com.torvelia.epicheroes.views.GameView;
import com.torvelia.epicheroes.views.HelpView;
import com.torvelia.epicheroes.views.MenuView;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class EngineTest {

    /**
     * Colours of the sound icon's pixel at (20, 20) when the music is off and when it is on.
     */
    private static final int MUTE = 0x606060;
    private static final int UNMUTE = 0xF0F050;

    private Engine engine;

    @Before
    public void startOnMenu() {
        engine = Host.start();
    }

    @Test
    public void startsOnTheMenuWithItsButtonsAndBestResult() {
        Image menu = Host.frames(1);
        assertTrue(engine.current instanceof MenuView);
        assertEquals(0x00C800, Host.pixel(menu, 200, 210)); // Start
        assertEquals(0x0060E0, Host.pixel(menu, 20, 220)); // Help
        assertEquals(0xE000E0, Host.pixel(menu, 20, 180)); // About
        assertEquals(0xC80000, Host.pixel(menu, 380, 220)); // Exit
        // An earlier test may have switched the music, so the expected icon follows the current
        // flag.
        assertEquals(Engine.enableMusic ? UNMUTE : MUTE, Host.pixel(menu, 20, 20));
        // The check scans rows 140 to 159 across the whole width for any pixel of that colour.
        assertTrue(hasColour(menu, 0x0000FF, 140, 160)); // best result
    }

    @Test
    public void buttonsSwitchScreens() {
        assertTapShows(20, 220, HelpView.class);
        assertTapShows(380, 20, MenuView.class);
        assertTapShows(20, 180, AboutView.class);
        assertTrue(hasColour(Host.frames(1), 0x000000, 5, 30)); // the text
        assertTapShows(380, 20, MenuView.class);
        assertTapShows(200, 210, GameView.class);
        assertTapShows(380, 20, MenuView.class);
        // Run on the event thread, as the game itself sends this event, so it does not race the
        // painting thread.
        Host.run(() -> engine.handleEvent(107));
        assertTapShows(150, 130, MenuView.class);
        Host.run(() -> engine.handleEvent(107));
        assertTapShows(230, 130, GameView.class);
    }

    private void assertTapShows(int x, int y, Class<?> view) {
        Host.tap(x, y);
        assertEquals(view, engine.current.getClass());
    }

    @Test
    public void helpTextScrollsByTheDragNoFurtherThanItsTop() {
        Host.tap(20, 220);
        Image top = Host.frames(1);
        // An upward drag of 150 pixels scrolls the text. The next drag goes down by 950, far more
        // than that, so the text only comes back to the first frame if scrolling stops at the top.
        Host.drag(100, 200, 100, 50);
        Image scrolled = Host.frames(1);
        Host.drag(100, 50, 100, 1000);
        Image back = Host.frames(1);
        assertFalse(samePixels(top, scrolled));
        assertTrue(samePixels(top, back));
    }

    /**
     * Two taps bring the flag back to its starting value, so later tests find the music as it was.
     */
    @Test
    public void soundButtonSwitchesTheMusicAndItsIcon() {
        boolean music = Engine.enableMusic;
        Host.tap(20, 20);
        assertEquals(!music, Engine.enableMusic);
        assertEquals(music ? MUTE : UNMUTE, Host.pixel(Host.frames(1), 20, 20));
        Host.tap(20, 20);
        assertEquals(music, Engine.enableMusic);
        assertEquals(music ? UNMUTE : MUTE, Host.pixel(Host.frames(1), 20, 20));
    }

    @Test
    public void endScreenSaysAndKeepsANewBestWhenTheGameEndsTwiceInOneUpdate() {
        // Thirty above the kept best, so this score counts as a new best. Both events are sent in
        // one job, as when the game ends twice in one update. The second event finds the end
        // screen already current, so the screen is refreshed only once.
        final int score = Engine.bestResult + 30;
        Host.run(() -> {
            GameView.scoreCounter = score;
            engine.handleEvent(107);
            engine.handleEvent(107);
        });
        assertTrue(engine.current instanceof EndGameView);
        assertTrue(hasColour(Host.frames(1), 0x0000FF, 80, 100));
        // A fresh RmsWrapper reads the record store itself, which shows the score was written and
        // not only held in memory.
        assertEquals(score, new RmsWrapper().read());
        assertEquals(score, Engine.bestResult);

        Host.run(() -> engine.handleEvent(101));
        // The same score now equals the kept best, so the end screen must no longer show the
        // new-best colour.
        Host.run(() -> engine.handleEvent(107));
        assertFalse(hasColour(Host.frames(1), 0x0000FF, 80, 100));
    }

    @Test
    public void exitEndsTheMidlet() throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The press and release go straight to the display without Host's wait on the event
        // thread, because the MIDlet ends during them.
        display.pointerPressed(380, 220);
        display.pointerReleased(380, 220);
        // Polls for up to 100 times 50 ms, that is 5 s. The next test's Host.start starts the
        // MIDlet again.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Main; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
        assertNotEquals(engine, MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent());
    }

    /**
     * Scans rows fromY up to but not including toY, across the full width, and stops at the first
     * matching pixel.
     */
    private static boolean hasColour(Image image, int colour, int fromY, int toY) {
        for (int y = fromY; y < toY; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (Host.pixel(image, x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both images come from Host.frames, so they have the same size and b can be read at every
     * point of a.
     */
    private static boolean samePixels(Image a, Image b) {
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (Host.pixel(a, x, y) != Host.pixel(b, x, y)) {
                    return false;
                }
            }
        }
        return true;
    }
}
