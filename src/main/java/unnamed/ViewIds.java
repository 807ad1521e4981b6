/*
 * Fixed integer identifiers under layout-related names. As static final int constants they are
 * inlined into calling code at compile time, so a changed value needs its callers rebuilt.
 */
package unnamed;

public final class ViewIds {
    /**
     * All fourteen values are distinct.
     */
    public static final int bottom = 2131296310;
    public static final int end = 2131296390;
    public static final int gone = 2131296417;
    public static final int invisible = 2131296436;
    public static final int left = 2131296454;
    public static final int packed = 2131296511;
    public static final int parent = 2131296516;
    public static final int percent = 2131296519;
    public static final int right = 2131296539;
    public static final int spread = 2131296592;
    public static final int spread_inside = 2131296593;
    public static final int start = 2131296598;
    public static final int top = 2131296630;
    public static final int wrap = 2131296669;
}
