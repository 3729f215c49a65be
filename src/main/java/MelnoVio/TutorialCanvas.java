/*
 * Shows a fixed how-to-play text in a ScrollableTextFieldExt under a title, over the scaled menu
 * background. Keys -2 and -1 and vertical drags scroll the text one line at a time. Key -7, or a
 * tap on the back image in the bottom right corner, returns to the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * How to play, over the menu's background; up/down and drags scroll, back returns to the menu.
 */
public class TutorialCanvas extends Canvas {
    private ApplicationMidlet midlet;
    private int screenWidth, screenHeight, dragY;
    private Image backgroundImage;
    ScrollableTextFieldExt field = new ScrollableTextFieldExt();
    private Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public TutorialCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        backgroundImage = MenuCanvas.loadBackground(screenWidth, screenHeight);
        int top = titleFont.getHeight() + 8;
        field.setXYCordinate(Constants.getPercentage(screenWidth, 8), top);
        // The text box starts below the title, spans the middle 84% of the width and stops 4
        // pixels above the back image, so the two do not overlap.
        field.setWidthHeight(Constants.getPercentage(screenWidth, 84), screenHeight - top - LoadingCanvas.back.getHeight() - 4);
        // The text is built from GameCanvas.MaxGameItem, so with 10 questions it gives 7 and 3 as
        // the grade thresholds. Each newline starts a new wrapped line.
        field.setText("Each round asks " + GameCanvas.MaxGameItem + " cricket questions, picked at random, with four answers each.\n"
                + "Press up and down to move between the answers and the select key to answer, or tap an answer.\n"
                + "The right answer then shows in green, and a wrong pick in red, before the next question comes.\n"
                + "After the last question the result page shows how many answers were right and how many wrong, with your grade: "
                + (GameCanvas.MaxGameItem - 3) + " or more right gives the top grade, " + (GameCanvas.MaxGameItem - 7)
                + " or more the middle one, fewer the lowest.\n"
                + "The right soft key or a tap on the back corner returns to the menu.");
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(Constants.appThemeColorCode);
        g.setFont(titleFont);
        g.drawString("How to play", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);
        field.paint(g);
        g.drawImage(LoadingCanvas.back, screenWidth - LoadingCanvas.back.getWidth(), screenHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == -7) {
            midlet.showMenu();
        } else if (keyCode == -2) {
            field.scrollDown();
        } else if (keyCode == -1) {
            field.scrollUp();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // Records where the finger went down, so the first drag is compared against that point.
        dragY = y;
        if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            midlet.showMenu();
        }
    }

    // Dragging up shows later lines, as on the disclaimer screen.
    protected void pointerDragged(int x, int y) {
        // Each drag event moves at most one line, whatever the distance. dragY then follows the
        // finger, so the next event is compared with this one.
        if (y < dragY) {
            field.scrollDown();
        } else if (y > dragY) {
            field.scrollUp();
        }
        dragY = y;
        repaint();
    }
}
