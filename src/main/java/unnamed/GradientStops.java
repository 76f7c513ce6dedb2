/*
 * Holds gradient colors and their stop positions as two parallel arrays of equal length, in final
 * fields.
 */
package unnamed;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(List<Integer> list, List<Float> list2) {
        // The length comes from the color list. list2 must hold at least as many entries or get(i)
        // throws, and any extra positions are ignored.
        int size = list.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = list.get(i).intValue();
            this.positions[i] = list2.get(i).floatValue();
        }
    }

    public GradientStops(int i, int i2) {
        this.colors = new int[]{i, i2};
        // Two colors are spread across the whole range, at 0 and at 1.
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int i, int i2, int i3) {
        this.colors = new int[]{i, i2, i3};
        // Three colors get stops at 0, 0.5 and 1, which puts the middle color at the center.
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
