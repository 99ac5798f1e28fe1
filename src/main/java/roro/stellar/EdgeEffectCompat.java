package roro.stellar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

// Newer EdgeEffect APIs may be missing at runtime; each call falls back to the older form.
public abstract class EdgeEffectCompat {

  /**
   * Catching Throwable also covers a constructor or method the running platform lacks.
   */
  public static EdgeEffect create(Context context, AttributeSet attrs) {
      try {
          return new EdgeEffect(context, attrs);
      } catch (Throwable t) {
          return new EdgeEffect(context);
      }
  }

  public static float getDistance(EdgeEffect edgeEffect) {
      try {
          return edgeEffect.getDistance();
      } catch (Throwable t) {
          // Without distance tracking, no stretch is reported.
          return 0;
      }
  }

  public static float onPullDistance(
      EdgeEffect edgeEffect, float deltaDistance, float displacement) {
      try {
          return edgeEffect.onPullDistance(deltaDistance, displacement);
      } catch (Throwable t) {
          // onPull applies the whole pull, so all of it is reported as consumed.
          edgeEffect.onPull(deltaDistance, displacement);
          return deltaDistance;
      }
  }

}
