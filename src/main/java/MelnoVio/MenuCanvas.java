/*
 * Draws the menu's six entries centred between two ad strips and turns keys and taps into actions
 * through open. focusIndex runs from focusUpIndex (-1, the top strip) to focusDownIndex (the
 * bottom strip), so the up and down keys walk from the top ad, through the entries, to the bottom
 * ad. currentScreen decides what paint draws and where keys, taps and drags go: while it is
 * aboutScreen or disclaimerScreen, those screens receive them. The static loadBackground and
 * drawAdStrip are also used by the game and tutorial canvases.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu between a top and a bottom ad strip. It also holds the about and disclaimer
 * screens and hands them paint, keys, taps and drags while they are shown.
 */
public class MenuCanvas extends Canvas {
    public int screenWidth, screenHeight;
    public Image backgroundImage;
    public ApplicationMidlet midlet;

    public int mainScreen = 0, aboutScreen = 1, disclaimerScreen = 2;
    public int currentScreen = mainScreen;

    private String[] entries = {"Play", "Tutorial", "About", "Disclaimer", "Share by SMS", "Exit"};
    // The top ad strip counts as the place above the first entry and the bottom one below the last.
    public int focusUpIndex = -1, focusDownIndex = entries.length;
    public int focusIndex = 0;

    private int adHeight, rowHeight, entriesY;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Aboutscreen about;
    DisclamerScreen disclaimer;

    public MenuCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Constants.isTouch is set only here, so it keeps its default false until the menu has
        // been built.
        Constants.isTouch = hasPointerEvents();
        backgroundImage = loadBackground(screenWidth, screenHeight);

        adHeight = Constants.getPercentage(screenHeight, 10);
        // Rows shrink to share the space between the strips when a font-sized row does not fit.
        // With a 320-pixel screen, adHeight 32 and a 20-pixel font, rowHeight is min(28, 256 / 6 =
        // 42) = 28, and entriesY is (320 - 168) / 2 = 76.
        rowHeight = Math.min(font.getHeight() + 8, (screenHeight - 2 * adHeight) / entries.length);
        entriesY = (screenHeight - rowHeight * entries.length) / 2;

        about = new Aboutscreen(this);
        disclaimer = new DisclamerScreen(this);
    }

    /**
     * The background art, scaled to the given size.
     */
    static Image loadBackground(int width, int height) {
        try {
            return Constants.scale(Image.createImage("/background.png"), width, height);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a blank image of the same size, so paint can still draw it.
            return Image.createImage(width, height);
        }
    }

    /**
     * Draws an ad strip across the screen, framed when it has the focus.
     */
    static void drawAdStrip(Graphics g, int y, int width, int height, boolean focused) {
        g.setColor(0xDDDDDD);
        g.fillRect(0, y, width, height);
        g.setColor(focused ? Constants.appThemeColorCode : 0x999999);
        g.drawRect(0, y, width - 1, height - 1);
        // Two nested rectangles give a 2-pixel frame, in the theme colour when focused and grey
        // otherwise.
        g.drawRect(1, y + 1, width - 3, height - 3);
        g.drawString("Advertisement", width / 2, y + height / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (currentScreen == mainScreen) {
            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // The strips show their focus frame on every screen, because focusIndex is kept while a
        // sub-screen is open.
        drawAdStrip(g, 0, screenWidth, adHeight, focusIndex == focusUpIndex);
        drawAdStrip(g, screenHeight - adHeight, screenWidth, adHeight, focusIndex == focusDownIndex);
        if (currentScreen == aboutScreen) {
            about.paint(g);
        } else if (currentScreen == disclaimerScreen) {
            disclaimer.paint(g);
        } else {
            g.setFont(font);
            for (int i = 0; i < entries.length; i++) {
                int y = entriesY + i * rowHeight;
                if (i == focusIndex) {
                    g.setColor(Constants.appThemeColorCode);
                    g.fillRect(Constants.getPercentage(screenWidth, 15), y, Constants.getPercentage(screenWidth, 70), rowHeight - 2);
                    g.setColor(Constants.appFontColorCode);
                } else {
                    g.setColor(0, 0, 0);
                }
                g.drawString(entries[i], screenWidth / 2, y + (rowHeight - font.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    private void open(int index) {
        // The ad indexes are tested first. Indexes 0 to 4 map to the entries in their order, and
        // anything else, in practice 5 (Exit), stops the midlet.
        if (index == focusUpIndex) {
            openTopAd();
        } else if (index == focusDownIndex) {
            openBottomAd();
        } else if (index == 0) {
            midlet.startGame();
        } else if (index == 1) {
            midlet.showTutorial();
        } else if (index == 2) {
            currentScreen = aboutScreen;
        } else if (index == 3) {
            currentScreen = disclaimerScreen;
        } else if (index == 4) {
            midlet.ShowNumberbox();
        } else {
            midlet.midpStop();
        }
    }

    protected void keyPressed(int keyCode) {
        if (currentScreen == aboutScreen) {
            about.handleKey(keyCode);
        } else if (currentScreen == disclaimerScreen) {
            disclaimer.handleKey(keyCode);
        } else if (keyCode == -1 && focusIndex > focusUpIndex) {
            focusIndex--;
        } else if (keyCode == -2 && focusIndex < focusDownIndex) {
            focusIndex++;
        } else if (keyCode == -5) {
            open(focusIndex);
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // The top strip is checked before the sub-screens, so it opens its ad from any screen. The
        // bottom strip does so only on the main screen; elsewhere those taps go to the about or
        // disclaimer screen.
        if (y < adHeight) {
            openTopAd();
        } else if (currentScreen == aboutScreen) {
            about.handlePointer(x, y);
        } else if (currentScreen == disclaimerScreen) {
            disclaimer.handlePointer(x, y);
        } else if (y >= screenHeight - adHeight) {
            openBottomAd();
        } else if (y >= entriesY && y < entriesY + rowHeight * entries.length) {
            // A tap focuses and opens its row at once: with rowHeight 28 and entriesY 76, y 140
            // gives (140 - 76) / 28 = 2, which is About.
            focusIndex = (y - entriesY) / rowHeight;
            open(focusIndex);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (currentScreen == disclaimerScreen) {
            disclaimer.updateScrollPosition(y);
            repaint();
        }
    }

    public void openTopAd() {
        midlet.iOpenUrl(Constants.topAdLink);
    }

    public void openBottomAd() {
        midlet.iOpenUrl(Constants.bottomAdLink);
    }
}
