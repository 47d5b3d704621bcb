/*
 * Empty final class with only a public no-argument constructor and no state.
 */
package app.editor.photos;

public final class Marker {

    public Marker() {}
}
