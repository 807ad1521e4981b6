/*
 * Static null checks that throw as soon as a value is null. Parameter checks raise
 * IllegalArgumentException, expression checks raise IllegalStateException, and checkNotNull raises
 * a NullPointerException with the given message.
 */
package unnamed;

/**
 * Null checks that compiled Kotlin code calls on its parameters and on platform values.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /**
     * An alias that delegates unchanged, so both names throw the same exception with the same
     * message.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    /**
     * Always throws. For example, the name adapter gives the message "lateinit property adapter
     * has not been initialized".
     */
    public static void throwUninitializedProperty(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
