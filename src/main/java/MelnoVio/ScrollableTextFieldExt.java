package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box drawn on a canvas: the text is wrapped to the box's width and the lines that fit its
 * height are drawn, starting from the first visible line, which scrollDown and scrollUp move.
 */
public class ScrollableTextFieldExt {
    private int x, y, width, height;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Vector lines = new Vector();
    int firstLine;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Wraps the text at spaces and line breaks to the width set before.
     */
    public void setText(String text) {
        lines.removeAllElements();
        firstLine = 0;
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                end++;
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
            if (end == text.length() || text.charAt(end) == '\n') {
                lines.addElement(line);
                line = "";
            }
            start = end + 1;
        }
    }

    private int visibleLines() {
        return height / font.getHeight();
    }

    public void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0, 0, 0);
        int last = Math.min(lines.size(), firstLine + visibleLines());
        for (int i = firstLine; i < last; i++) {
            g.drawString((String) lines.elementAt(i), x, y + (i - firstLine) * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public void scrollDown() {
        if (firstLine + visibleLines() < lines.size()) {
            firstLine++;
        }
    }

    public void scrollUp() {
        if (firstLine > 0) {
            firstLine--;
        }
    }
}
