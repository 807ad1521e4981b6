package unnamed

/**
 * Process-wide flag that alternates on each "how to draw" tap in the drawings list.
 */
object InterstitialToggle {
    var showInterstitialAd = false
}
