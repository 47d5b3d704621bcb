/*
 * Mutable float width and height; the no-argument constructor gives 1 by 1, and toString prints
 * "1.0x1.0".
 */
package app.contacts;

/**
 * A width/height pair.
 */
public final class Size {
  public float width;
  public float height;

  public Size() {
    this(1, 1);
  }

  public Size(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @Override public String toString() {
    return width + "x" + height;
  }
}
