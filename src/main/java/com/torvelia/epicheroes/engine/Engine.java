package com.torvelia.epicheroes.engine;

import com.am.activity.main.Activity;
import com.torvelia.epicheroes.main.Main;
import com.torvelia.epicheroes.views.AboutView;
import com.torvelia.epicheroes.views.EndGameView;
import com.torvelia.epicheroes.views.GameView;
import com.torvelia.epicheroes.views.HelpView;
import com.torvelia.epicheroes.views.MenuView;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The full-screen canvas that the MIDlet shows. It builds the views, switches between them on the
 * views' events, repaints the current one about 20 times a second and hands it the pointer.
 */
public class Engine extends Canvas implements Runnable {

    public static int displayWidth;
    public static int displayHeight;
    public static int bestResult;
    public static RmsWrapper rmsw;
    public static boolean enableMusic = true;
    private static Player music;
    private static Engine instance;

    private final Main main;
    private Activity menuView;
    private Activity aboutView;
    private Activity helpView;
    private GameView gameView;
    private Activity endGameView;
    Activity current;
    private volatile boolean running;

    public Engine(Main main) {
        this.main = main;
        instance = this;
        setFullScreenMode(true);
        // The views read the display size while they are built.
        displayWidth = getWidth();
        displayHeight = getHeight();
    }

    public static Engine getInstance() {
        return instance;
    }

    public void init() {
        rmsw = new RmsWrapper();
        bestResult = rmsw.read();
        menuView = build(new MenuView(displayWidth, displayHeight));
        aboutView = build(new AboutView(displayWidth, displayHeight));
        helpView = build(new HelpView(displayWidth, displayHeight));
        gameView = (GameView) build(new GameView(displayWidth, displayHeight));
        endGameView = build(new EndGameView(displayWidth, displayHeight));
        try {
            music = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
            music.setLoopCount(-1);
        } catch (Exception e) {
            // No sound device: the game goes on without music.
            music = null;
        }
    }

    private Activity build(Activity view) {
        view.initResources();
        return view;
    }

    public void startApp() {
        playMusic();
        show(menuView);
        Display.getDisplay(main).setCurrent(this);
        running = true;
        new Thread(this).start();
    }

    public void run() {
        while (running) {
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }

    /**
     * 101 and 104 show the menu, 102 About, 103 Help, 105 a new game and 107 the end screen.
     */
    public void handleEvent(int event) {
        switch (event) {
            case 101:
            case 104:
                show(menuView);
                break;
            case 102:
                show(aboutView);
                break;
            case 103:
                show(helpView);
                break;
            case 105:
                gameView.startNewGame();
                show(gameView);
                break;
            case 107:
                show(endGameView);
                break;
        }
    }

    /**
     * A view is refreshed when it is shown, not again while it stays shown: the game can send 107
     * several times in one update.
     */
    private void show(Activity view) {
        if (current != view) {
            current = view;
            view.refreshResources();
        }
    }

    protected void paint(Graphics g) {
        current.paint(g, 0, 0);
    }

    protected void pointerPressed(int x, int y) {
        current.pointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        current.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        current.pointerReleased(x, y);
    }

    /**
     * No ad service belongs to the game, so no banner shows.
     */
    public boolean isShowBanner() {
        return false;
    }

    public static void switchMusic() {
        enableMusic = !enableMusic;
        playMusic();
    }

    private static void playMusic() {
        if (music == null) {
            return;
        }
        try {
            if (enableMusic) {
                music.start();
            } else {
                music.stop();
            }
        } catch (Exception e) {
            // No sound device: the game goes on without music.
        }
    }

    public void exitApp() {
        running = false;
        if (music != null) {
            music.close();
        }
        main.exitApp();
    }
}
