package unnamed;

/**
 * Marks a request field that may be left out.
 */
public @interface Optional {
}
