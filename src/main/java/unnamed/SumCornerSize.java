/*
 * Combines a wrapped CornerSize with a constant offset, and clamps the result so it never goes
 * below zero.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {
    public final CornerSize wrapped;
    public final float delta;

    /**
     * For example, new SumCornerSize(2, new SumCornerSize(3, x)) stores delta 5 over x, so nested
     * sums never chain.
     */
    public SumCornerSize(float delta, CornerSize wrapped) {
        // Flatten nested sums into a single delta over the innermost size
        while (wrapped instanceof SumCornerSize) {
            delta += ((SumCornerSize) wrapped).delta;
            wrapped = ((SumCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.delta = delta;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // For a wrapped size of 4 and a delta of -6, this returns 0 instead of -2.
        return Math.max(0f, wrapped.getCornerSize(bounds) + delta);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SumCornerSize)) return false;
        SumCornerSize other = (SumCornerSize)o;
        return !wrapped.equals(other.wrapped) || delta != other.delta ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two methods consistent.
        return Arrays.hashCode(new Object[]{wrapped, Float.valueOf(delta)});
    }
}
