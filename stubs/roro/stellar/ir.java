// R8 name for foundation's BringIntoViewSpec (a = calculateScrollDistance).
package roro.stellar;

public interface ir {
    float a(float offset, float size, float containerSize);
}
