/*
 * Holds typed array buckets in a SparseArray, plus a linked head and a size limit; this class's
 * own code only sets up that state and never reads or changes it.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.reflect.Array;

public class ArrayPool<T> {
    public static class Bucket<T> {
        public final T[] array;
        public int capacity;
        public int used;
        public Bucket<T> next;

        public Bucket(Class<T> cls, int size) {
            // Array.newInstance makes a real array of the runtime class, so the unchecked cast to
            // T[] holds.
            array=(T[]) Array.newInstance(cls, size);
        }
    }

    public final SparseArray<Bucket<T>> buckets=new SparseArray<>(10);
    public Bucket<T> head;
    public final int maxSize;

    public ArrayPool(int maxSize) {
        this.maxSize=maxSize;
    }

}
