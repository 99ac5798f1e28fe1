// R8 name for the composition stack trace built from frames.
package roro.stellar;

import java.util.List;

public final class x20 {
    public final List frames;

    public x20(List frames) {
        this.frames = frames;
    }
}
