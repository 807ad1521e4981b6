// Stand-in for the ad SDK's ad request: no ads are fetched.
package unnamed;

/**
 * Carries only whether the ad must be non-personalised, the one choice the consent flow makes.
 */
public final class AdRequest {
    private final boolean nonPersonalized;

    public AdRequest(boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
    }

    public boolean isNonPersonalized() {
        return nonPersonalized;
    }
}
