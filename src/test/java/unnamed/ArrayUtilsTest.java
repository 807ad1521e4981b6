/*
 * Checks that concatenating no arrays gives an empty array typed by the target element type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void concatOfNoArraysIsAnEmptyArrayOfTheElementType() {
        String[] none = ArrayUtils.concat();
        assertArrayEquals(new String[0], none);
    }
}
