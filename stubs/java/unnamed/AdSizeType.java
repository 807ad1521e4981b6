// Stand-in for the ad SDK's ad size: no ads are fetched.
package unnamed;

/**
 * Banner sizes in dp; a width of -1 fills the parent (the smart banner).
 */
public final class AdSizeType {
    public static final AdSizeType BANNER = new AdSizeType(320, 50);
    public static final AdSizeType SMART_BANNER = new AdSizeType(-1, 50);
    public static final AdSizeType MEDIUM_RECTANGLE = new AdSizeType(300, 250);
    public static final AdSizeType FULL_BANNER = new AdSizeType(468, 60);
    public static final AdSizeType LARGE_BANNER = new AdSizeType(320, 100);

    public final int widthDp;
    public final int heightDp;

    private AdSizeType(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
