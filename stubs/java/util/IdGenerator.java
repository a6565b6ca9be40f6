// Stands in for the one-key login SDK's internal id maker.
package util;

import java.util.UUID;

public class IdGenerator {
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
