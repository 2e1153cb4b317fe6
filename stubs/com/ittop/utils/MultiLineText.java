package com.ittop.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the outside text box: the text broken at spaces into lines that fit the width,
 * drawn inside its box and scrolled by dragging.
 */
public class MultiLineText {

    private final Font font = Font.getDefaultFont();
    private final Vector lines = new Vector();
    private final int height;
    private final int x;
    private final int y;
    private int scroll = 0;
    private int lastY;

    public MultiLineText(String text, int width, int height, int x, int y) {
        this.height = height;
        this.x = x;
        this.y = y;
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String longer = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(longer) > width && line.length() > 0) {
                lines.addElement(line);
                line = word;
            } else {
                line = longer;
            }
            start = end + 1;
        }
        lines.addElement(line);
    }

    public void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0x000000);
        for (int i = 0; i < lines.size(); i++) {
            int lineY = y + scroll + i * font.getHeight();
            if (lineY >= y && lineY + font.getHeight() <= y + height) {
                g.drawString((String) lines.elementAt(i), x, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public void pointerPressed(int x, int y) {
        lastY = y;
    }

    /**
     * Scrolls by the drag, no further than the first line at the top or the last at the bottom.
     */
    public void pointerDragged(int x, int y) {
        scroll += y - lastY;
        lastY = y;
        int lowest = Math.min(0, height - lines.size() * font.getHeight());
        scroll = Math.max(lowest, Math.min(0, scroll));
    }
}
