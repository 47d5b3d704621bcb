/*
 * Holds one segment of an animated value: start and end values, the frame span, and the
 * interpolators that shape the change between them. Four constructors fill the fields: a single
 * interpolator; that plus separate x and y interpolators; only x and y interpolators with no end
 * frame; or one value with no composition. getStartProgress and getEndProgress turn frames into
 * fractions of the composition's frame range. Each caches its result in a public field on first
 * call, and getEndProgress builds on getStartProgress.
 */
package app.contacts;

import animation.Composition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

/**
 * A keyframe of an animated value: its start and end values, frames and interpolators.
 */
public class Keyframe<T> {
  public final T startValue;
  public T endValue;
  @Nullable
  public final Interpolator interpolator;

  public final Composition composition;
  public final float startFrame;
  @Nullable
  public Float endFrame;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;
  public float startValueY = -3.987645800E6f;
  public float endValueY = -3.987645800E6f;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  /**
   * Lazy initialized and returned by {@link #getStartProgress()}.
   */
  public float startProgress = Float.MIN_VALUE;

  /**
   * Lazy initialized and returned by {@link #getEndProgress()}.
   */
  public float endProgress = Float.MIN_VALUE;

  @Nullable
  public PointF pathCp1 = null;

  @Nullable
  public PointF pathCp2 = null;

  /**
   * Sets only the main interpolator; xInterpolator and yInterpolator stay null, so isStatic
   * depends on interpolator alone.
   */
  public Keyframe(
      Composition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      Interpolator interpolator,
      float startFrame,
      Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    xInterpolator = null;
    yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      Composition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame,
      Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Leaves interpolator and endFrame null; with a composition set, getEndProgress then returns 1.
   */
  public Keyframe(
      Composition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    endFrame = null;
  }

  /**
   * Same object as start and end value, no composition, and a frame span from Float.MIN_VALUE to
   * Float.MAX_VALUE. With every interpolator null, isStatic is true and the progress getters
   * return 0 and 1.
   */
  public Keyframe(final T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * @return true if this keyframe has no interpolators.
   */
  public final boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  /**
   * Position of the start frame within the composition, as a fraction of its frame range.
   */
  public final float getStartProgress() {
    // Without a composition the result is 0 and nothing is cached.
    if (composition == null) {
      return 0f;
    }
    // Float.MIN_VALUE marks "not yet computed". Example: composition frames 0 to 100 and
    // startFrame 25 give (25 - 0) / 100 = 0.25. A zero-length composition range gives an infinite
    // or NaN result rather than an exception.
    if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - composition.startFrame)
          / (composition.endFrame - composition.startFrame);
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // A null endFrame means the keyframe runs to the end of the composition, so progress is 1.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Frame length as a fraction of the range, offset by start progress. Example: range 0 to
        // 100, startFrame 25, endFrame 50 gives (50 - 25) / 100 + 0.25 = 0.5.
        endProgress = (endFrame - startFrame)
            / (composition.endFrame - composition.startFrame) + startProgress;
      }
    }
    return endProgress;
  }

  @Override public final String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
