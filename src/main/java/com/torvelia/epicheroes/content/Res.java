/*
 * Holds the images, backgrounds, font and texts that the screens use, as static constants that are
 * all built when the class is first initialized. That first use loads all sixteen PNG files at
 * once through load. A missing file fails the class's initialization, so no member of Res can be
 * used for the rest of the run.
 */
package com.torvelia.epicheroes.content;

import com.torvelia.epicheroes.engine.Engine;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game's images, texts and font, loaded once when the views are first built.
 */
public class Res {

    /**
     * Copied once, when Res is initialized. If Res were touched before Engine's constructor had
     * read the screen size, this would stay 0.
     */
    public static final int displayHeight = Engine.displayHeight;

    public static final Image IMG_BULLET = load("bullet");
    public static final Image IMG_ENEMY = load("enemy");
    public static final Image IMG_ENEMY_BOSS = load("enemy_boss");
    public static final Image IMG_PLAYER = load("player");
    public static final Image IMG_BOX = load("box");
    public static final Image IMG_BTN_BACK = load("btn_back");
    public static final Image IMG_BTN_MENU = load("btn_menu");
    public static final Image IMG_BTN_REPLAY = load("btn_replay");
    public static final Image IMG_BTN_EXIT = load("btn_exit");
    public static final Image IMG_BTN_START = load("btn_start");
    public static final Image IMG_BTN_HELP = load("btn_help");
    public static final Image IMG_BTN_ABOUT = load("btn_about");
    public static final Image IMG_BTN_MUTE = load("btn_mute");
    public static final Image IMG_BTN_UNMUTE = load("btn_unmute");

    /**
     * Each background is a single Sprite object, so a position or frame set on it is seen by every
     * place that draws it.
     */
    public static final Sprite sprBackground = new Sprite(load("background"));
    public static final Sprite sprMenuBackground = new Sprite(load("menu_background"));

    /**
     * The size the phone gives for SIZE_LARGE differs between devices, so text laid out with this
     * font can take different widths.
     */
    public static final Font BIG_BOLD_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
            Font.SIZE_LARGE);

    public static final String STR_BEST_RESULT = "Best result";
    public static final String STR_YOUR_SCORE = "Your score";
    public static final String STR_NEW_BEST_SCORE = "New best score!";
    /**
     * The rules stated here are checked by the tests: three hits and 10 points for a soldier, five
     * hits and 50 points for a boss, and at most six arrows in flight.
     */
    public static final String HELP_STR = "How to play: you are the archer at the left of the "
            + "screen. Press anywhere and drag to aim: red dots show the path the arrow will take. "
            + "Drag up to shoot further and sideways to shoot higher. Let go to shoot. Up to six "
            + "arrows can fly at once. Enemies come from the right and walk towards you. Stop "
            + "them before they reach you: each enemy that stands at your box takes your lives "
            + "until it falls. You start with 100 lives. A soldier falls at its third hit and "
            + "gives 10 points; while it stands at your box it takes 1 life a step. A boss falls "
            + "at its fifth hit and gives 50 points; it takes 2 lives a step. The green bar over "
            + "an enemy shows the hits it can still take. The more points you have, the sooner "
            + "new enemies come. When your lives reach 0 the game ends and your score is shown. "
            + "The button at the top right leaves the game for the menu, and the button at the "
            + "top left of the menu turns the music on and off.";
    public static final String ABOUT_STR = "An archery game for touch-screen phones. Hold back "
            + "the enemies with your bow and beat your best score.";

    /**
     * Builds the resource path from the bare name, so "bullet" becomes "/img/bullet.png", read
     * from the root of the application's jar.
     */
    private static Image load(String name) {
        try {
            return Image.createImage("/img/" + name + ".png");
        } catch (IOException e) {
            // Thrown while the static fields are being set, this reaches the caller as an
            // initialization error rather than as this message alone.
            throw new RuntimeException("Missing image " + name);
        }
    }
}
