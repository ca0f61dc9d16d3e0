package ads;

/**
 * Stand-in for the ad service, which is outside the program: it shows nothing and prints one line
 * per request.
 */
public final class AdStandIn {

    public void showBanner() {
        System.out.println("ads: banner shown");
    }

    public void showInterstitial() {
        System.out.println("ads: interstitial shown");
    }

    public void hideBanner() {
        System.out.println("ads: banner hidden");
    }
}
