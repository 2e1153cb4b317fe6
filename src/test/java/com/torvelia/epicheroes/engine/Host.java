package com.torvelia.epicheroes.engine;

import static org.junit.Assert.assertTrue;

import com.torvelia.epicheroes.main.Main;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game's MIDlet in MicroEmulator, as the phone starts it, and gives it pointer events
 * and frames on the host's event thread.
 */
public final class Host {

    private Host() {
    }

    /**
     * @return the running game's engine on its menu; the MIDlet is started again once it has ended
     */
    public static Engine start() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof Main)) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "400",
                    "240", Main.class.getName()});
        }
        final Engine engine = Engine.getInstance();
        run(() -> engine.handleEvent(101));
        return engine;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Runs the job on the host's event thread, after the events already queued there.
     */
    static void run(final Runnable job) {
        final CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            try {
                job.run();
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        run(() -> { });
    }

    static void press(int x, int y) {
        display().pointerPressed(x, y);
        run(() -> { });
    }

    static void dragTo(int x, int y) {
        display().pointerDragged(x, y);
        run(() -> { });
    }

    static void release(int x, int y) {
        display().pointerReleased(x, y);
        run(() -> { });
    }

    static void drag(int fromX, int fromY, int toX, int toY) {
        press(fromX, fromY);
        dragTo(toX, toY);
        release(toX, toY);
    }

    /**
     * Paints the given number of frames, each one a step of the game, and returns the last.
     */
    static Image frames(final int count) {
        final Image image = Image.createImage(Engine.displayWidth, Engine.displayHeight);
        run(() -> {
            for (int i = 0; i < count; i++) {
                Engine.getInstance().paint(image.getGraphics());
            }
        });
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
