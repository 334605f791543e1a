/*
 * Serializable holder of a counter and a hash map of entries, both open to the package.
 */
package layout.stress;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class SerialCache implements Serializable {
    int count = 0;
    Map entries = new HashMap();
}
