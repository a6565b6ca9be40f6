/*
 * Wraps a null check as a boolean method.
 */
package util;

public class ObjectUtil {

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
