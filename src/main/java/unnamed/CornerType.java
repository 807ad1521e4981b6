package unnamed;

/**
 * Which corner of a RoundedConstraintLayout a radius applies to; ALL sets the four at once.
 */
public enum CornerType {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    ALL
}
