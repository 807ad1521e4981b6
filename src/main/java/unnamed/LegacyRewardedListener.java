/*
 * Deprecated interface that declares no members beyond those of RewardedAdListener.
 */
package unnamed;

@Deprecated
public interface LegacyRewardedListener extends RewardedAdListener {}
