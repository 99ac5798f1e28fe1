/*
 * Immutable value pair describing the screen layout: orientation and number of grid columns.
 */
package roro.stellar.manager.ui.components;

public final class ScreenConfig {
    public final boolean isLandscape;
    public final int gridColumns;

    public ScreenConfig(boolean isLandscape, int gridColumns) {
        this.isLandscape = isLandscape;
        this.gridColumns = gridColumns;
    }

    public final boolean isLandscape() {
        return this.isLandscape;
    }

    public final int getGridColumns() {
        return this.gridColumns;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenConfig)) return false;
        ScreenConfig that = (ScreenConfig) other;
        // Two configs are equal only when both orientation and column count match, whatever object
        // they are.
        return isLandscape == that.isLandscape && gridColumns == that.gridColumns;
    }

    @Override
    public int hashCode() {
        // Uses 1231 for true and 1237 for false, so landscape with 2 columns hashes to 1231*31+2 =
        // 38163.
        return Boolean.hashCode(isLandscape) * 31 + Integer.hashCode(gridColumns);
    }

    @Override
    public String toString() {
        return "ScreenConfig(isLandscape=" + isLandscape + ", gridColumns=" + gridColumns + ")";
    }
}
