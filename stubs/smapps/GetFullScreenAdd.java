/*
 * Stand-in for the ad network SDK (not rebuilt): shows no ad and hands straight back to the
 * observer, startMainApp after the start ad and ExisMainApp after the end ad.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {
    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int smid, String stats, FullScreenAdsObserver observer) {
        this.observer = observer;
        System.out.println("Ad stand-in: smid " + smid + ", stats " + stats);
    }

    public void showAtStart() {
        System.out.println("Ad stand-in: start ad");
        observer.startMainApp();
    }

    public void showAtEnd() {
        System.out.println("Ad stand-in: end ad");
        observer.ExisMainApp();
    }
}
