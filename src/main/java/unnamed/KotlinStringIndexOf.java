package unnamed;

/**
 * String.indexOf with Kotlin's default-argument call form (mask bit 2 = startIndex, 4 = ignoreCase).
 */
public final class KotlinStringIndexOf {

    private KotlinStringIndexOf() {
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        String source = text.toString();
        return ignoreCase ? source.toLowerCase().indexOf(other.toLowerCase(), startIndex) : source.indexOf(other, startIndex);
    }
}
