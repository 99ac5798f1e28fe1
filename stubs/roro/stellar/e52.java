// R8 name for the provider of the stack-trace frames after a key.
package roro.stellar;

import java.util.List;

public interface e52 {
    List c(Integer key);
}
