package MelnoVio;

import javax.microedition.lcdui.Image;

/**
 * Colours, links and small drawing helpers shared by the screens.
 */
public class Constants {
    public static int appThemeColorCode = 0x1B5E20;
    public static int appFontColorCode = 0xFFFFFF;
    // Placeholder addresses: the real privacy page and ad links are not part of this project.
    public static String privacy_Policy = "http://example.com/privacy";
    public static String topAdLink = "http://example.com/ad/top";
    public static String bottomAdLink = "http://example.com/ad/bottom";
    /**
     * Set from the menu canvas's hasPointerEvents().
     */
    public static boolean isTouch = false;

    public static int getPercentage(int value, int percent) {
        return value * percent / 100;
    }

    /**
     * Resamples the image's pixels (nearest neighbour) to the given size, keeping transparency.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
