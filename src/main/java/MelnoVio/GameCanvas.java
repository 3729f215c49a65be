/*
 * Runs a quiz round on a full-screen canvas. When moveCount is 0, Question draws MaxGameItem
 * distinct indexes into ItemNameAndDetail.questions; it then shows the entry at moveCount. Keys
 * and taps move selectedoption and call answer, which scores the pick and starts the mark. A
 * Timer, live only while the canvas is shown, calls tick every 100 ms; after animationTicks ticks,
 * tick advances moveCount and either puts up the next question or hands the scores to resultPage.
 * answer and tick are synchronized on the canvas because they run on the UI and timer threads.
 * Once isGameCoplet is set, paint, keys and taps go to resultPage.
 */
package MelnoVio;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A quiz round: MaxGameItem different questions picked at random, four options each. An answer is
 * marked right or wrong for a short time, then the next question comes; after the last one the
 * result page takes over.
 */
public class GameCanvas extends Canvas {
    public static int MaxGameItem = 10;
    // The right or wrong mark stays this many timer ticks (of 100 ms).
    private static final int animationTicks = 8;

    public int screenWidth, screenHeight, adHeight;
    public boolean isGameCoplet, isAnimationon;
    public int moveCount, tickCount, selectedoption;
    public ApplicationMidlet resultNavigator;

    DrawResultPage resultPage;
    private ScrollableTextFieldExt questionField = new ScrollableTextFieldExt();
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Random random = new Random();
    private Timer timer;
    private int[] order = new int[MaxGameItem];
    String[] question;
    int rightCount, wrongCount, optionHeight, optionsY;

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        resultNavigator = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        adHeight = Constants.getPercentage(screenHeight, 10);
        optionHeight = font.getHeight() + 6;
        // The four option rows sit just above the bottom ad strip, each optionHeight tall with a
        // 3-pixel gap. For a 320-pixel screen and a 14-pixel font, adHeight is 32, optionHeight is
        // 20, and optionsY is 320 - 32 - 4 * 23 = 196.
        optionsY = screenHeight - adHeight - 4 * (optionHeight + 3);
        int questionY = adHeight + font.getHeight() + 4;
        questionField.setXYCordinate(4, questionY);
        questionField.setWidthHeight(screenWidth - 8, optionsY - questionY);

        resultPage = new DrawResultPage(this);
        resultPage.loadImages();
    }

    /**
     * Puts up the question for moveCount; at the start of a round it draws the round's questions
     * and clears the score.
     */
    public void Question() {
        if (moveCount == 0) {
            rightCount = 0;
            wrongCount = 0;
            // Redraws any pick already used earlier in order, so the round's questions differ.
            // This needs at least MaxGameItem questions, or the loop cannot finish.
            for (int i = 0; i < MaxGameItem; i++) {
                boolean taken;
                do {
                    order[i] = random.nextInt(ItemNameAndDetail.questions.length);
                    taken = false;
                    for (int j = 0; j < i; j++) {
                        taken = taken || order[j] == order[i];
                    }
                } while (taken);
            }
        }
        question = ItemNameAndDetail.questions[order[moveCount]];
        questionField.setText(question[0]);
        selectedoption = 0;
    }

    private int rightOption() {
        // question[5] holds the right option as a 1-based number, possibly padded: " 3" becomes
        // index 2, matching options question[1] to question[4].
        return Integer.parseInt(question[5].trim()) - 1;
    }

    private synchronized void answer() {
        // Ignores further answers while the mark shows or after the round, so each question is
        // counted once.
        if (isAnimationon || isGameCoplet) {
            return;
        }
        if (selectedoption == rightOption()) {
            rightCount++;
        } else {
            wrongCount++;
        }
        tickCount = 0;
        isAnimationon = true;
        repaint();
    }

    private synchronized void tick() {
        // Counts ticks only during the mark. answer resets tickCount to 0, ticks 1 to 7 return
        // here, and the eighth, about 800 ms later, ends the mark.
        if (!isAnimationon || ++tickCount < animationTicks) {
            return;
        }
        isAnimationon = false;
        moveCount++;
        if (moveCount >= MaxGameItem) {
            isGameCoplet = true;
            resultPage.CaculateGrade(wrongCount, rightCount);
        } else {
            Question();
        }
        repaint();
    }

    protected void showNotify() {
        // A cancelled Timer cannot be scheduled again, so each showing gets a new one; hideNotify
        // stops the ticks while another screen is up.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    protected void hideNotify() {
        timer.cancel();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        MenuCanvas.drawAdStrip(g, 0, screenWidth, adHeight, false);
        MenuCanvas.drawAdStrip(g, screenHeight - adHeight, screenWidth, adHeight, false);
        if (isGameCoplet) {
            g.setColor(0, 0, 0);
            resultPage.paint(g);
            return;
        }
        g.setFont(font);
        g.setColor(Constants.appThemeColorCode);
        g.drawString("Question " + (moveCount + 1) + "/" + MaxGameItem, 4, adHeight + 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score " + rightCount, screenWidth - 4, adHeight + 2, Graphics.TOP | Graphics.RIGHT);
        questionField.paint(g);
        for (int i = 0; i < 4; i++) {
            int y = optionsY + i * (optionHeight + 3);
            int fill = 0xFFFFFF, text = 0;
            // During the mark the right option is green even when it was the pick, and only a
            // wrong pick turns red. Any coloured row gets the light text colour.
            if (isAnimationon && i == rightOption()) {
                fill = 0x00AA00;
            } else if (isAnimationon && i == selectedoption) {
                fill = 0xCC0000;
            } else if (!isAnimationon && i == selectedoption) {
                fill = Constants.appThemeColorCode;
            }
            if (fill != 0xFFFFFF) {
                text = Constants.appFontColorCode;
            }
            g.setColor(fill);
            g.fillRect(4, y, screenWidth - 8, optionHeight);
            g.setColor(Constants.appThemeColorCode);
            g.drawRect(4, y, screenWidth - 9, optionHeight);
            g.setColor(text);
            g.drawString((i + 1) + ". " + question[i + 1].trim(), 8, y + 3, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(LoadingCanvas.back, screenWidth - LoadingCanvas.back.getWidth(), screenHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        if (isGameCoplet) {
            resultPage.handleKey(keyCode);
        } else if (keyCode == -7) {
            resultNavigator.showMenu();
        } else if (!isAnimationon && keyCode == -1 && selectedoption > 0) {
            selectedoption--;
        } else if (!isAnimationon && keyCode == -2 && selectedoption < 3) {
            selectedoption++;
        } else if (keyCode == -5) {
            answer();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (isGameCoplet) {
            resultPage.handlePointer(x, y);
        } else if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            resultNavigator.showMenu();
        } else if (y < adHeight) {
            openTopAd();
        } else if (y >= screenHeight - adHeight) {
            openBottomAd();
        } else if (!isAnimationon && y >= optionsY && (y - optionsY) / (optionHeight + 3) < 4) {
            // Each row plus its 3-pixel gap forms one stride. With a stride of 23, a tap 50 pixels
            // below optionsY picks option 2, and pixels in a gap count for the row above.
            selectedoption = (y - optionsY) / (optionHeight + 3);
            answer();
        }
        repaint();
    }

    public void openTopAd() {
        resultNavigator.iOpenUrl(Constants.topAdLink);
    }

    public void openBottomAd() {
        resultNavigator.iOpenUrl(Constants.bottomAdLink);
    }
}
