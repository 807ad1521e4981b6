/*
 * Static array helpers: a null-tolerant linear membership test and a varargs concatenation whose
 * result takes the runtime type of the first array.
 */
package unnamed;

import android.support.v4.util.ObjectsCompat;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {

  public static <T> boolean contains(T[] array, T value) {
    // A null array counts as length 0, so contains returns false; ObjectsCompat.equals lets a null
    // value match a null element.
    int length = array != null ? array.length : 0;
    boolean found = false;
    int i = 0;

    while (true) {
      if (i >= length) {
        i = -1;
        break;
      }

      if (ObjectsCompat.equals(array[i], value)) {
        break;
      }

      ++i;
    }

    if (i >= 0) {
      found = true;
    }

    return found;
  }

  public static <T> T[] concat(T[]... arrays) {
    if (arrays.length == 0) {
      // With no arrays there is no first array to copy, so the element type comes from the varargs
      // array's type, T[][].
      return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
    }

    int totalLength = 0;
    for (int i = 0; i < arrays.length; i++) {
      totalLength += arrays[i].length;
    }

    // copyOf sizes the result to the total and fills the first array's slots; e.g. lengths 2 and 3
    // give 5, with the second array copied at offset 2.
    T[] result = Arrays.copyOf(arrays[0], totalLength);
    int offset = arrays[0].length;

    for (int i = 1; i < arrays.length; i++) {
      T[] array = arrays[i];
      System.arraycopy(array, 0, result, offset, array.length);
      offset += array.length;
    }

    return result;
  }
}
