/*
 * A fixed-size two-dimensional grid of floats, stored as an array of FloatRow objects that are all
 * built with the same size. get and set index by row first, then by column. They read and write
 * each row's boxed Float array, so values are unboxed on the way out and boxed on the way in.
 */
package app.trajectory;

public final class FloatGrid {

    public final FloatRow[] rows;

    public FloatGrid(int numRows, int size) {
        FloatRow[] rows = new FloatRow[numRows];
        for (int i = 0; i < numRows; i++) {
            rows[i] = new FloatRow(size);
        }
        this.rows = rows;
    }

    public final float get(int rowIndex, int columnIndex) {
        Float[] row = rows[rowIndex].values;
        return row[columnIndex];
    }

    public final void set(float value, int rowIndex, int columnIndex) {
        Float[] row = rows[rowIndex].values;
        row[columnIndex] = value;
    }
}
