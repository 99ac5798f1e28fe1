// R8 name for the provider of the remaining stack-trace frames (c = frames after a group offset); Compose internal.
package roro.stellar;

import java.util.List;

public interface e52 {
    List c(Integer groupOffset);
}
