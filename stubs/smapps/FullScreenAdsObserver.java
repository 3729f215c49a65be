/*
 * Stand-in for the ad network SDK (not rebuilt): the callbacks the SDK makes into the MIDlet
 * around its full-screen ads.
 */
package smapps;

public interface FullScreenAdsObserver {
    void constructorMainApp();

    void startMainApp();

    void ExisMainApp();
}
