// Stand-in for the ad SDK's reward item: no ads are fetched.
package unnamed;

public interface RewardItem {
    String getType();

    int getAmount();
}
