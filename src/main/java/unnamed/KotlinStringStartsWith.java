package unnamed;

/**
 * String.startsWith with Kotlin's default-argument call form (mask bit 2 = ignoreCase).
 */
public final class KotlinStringStartsWith {

    private KotlinStringStartsWith() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
