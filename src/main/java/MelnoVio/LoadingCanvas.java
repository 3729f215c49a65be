package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a running progress bar while the app starts; once flag is true and this canvas is shown,
 * it goes on to the menu. Also holds the back image that every screen draws bottom right.
 */
public class LoadingCanvas extends Canvas {
    public static Image back;
    public boolean flag;
    private ApplicationMidlet midlet;
    private int progress;
    private Timer timer;

    static {
        try {
            back = Image.createImage("/back.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingCanvas(ApplicationMidlet midlet, boolean flag) {
        setFullScreenMode(true);
        this.midlet = midlet;
        this.flag = flag;
    }

    protected void showNotify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                progress = (progress + 10) % 110;
                repaint();
                if (flag && isShown()) {
                    timer.cancel();
                    midlet.showMenu();
                }
            }
        }, 100, 100);
    }

    protected void hideNotify() {
        timer.cancel();
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        g.setColor(Constants.appThemeColorCode);
        g.drawString("Loading...", width / 2, height / 2 - 20, Graphics.HCENTER | Graphics.BOTTOM);
        int barWidth = Constants.getPercentage(width, 70);
        int barX = (width - barWidth) / 2;
        g.drawRect(barX, height / 2, barWidth, 10);
        g.fillRect(barX, height / 2, Constants.getPercentage(barWidth, progress), 10);
    }
}
