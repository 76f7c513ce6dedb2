/*
 * Supplier that returns a new, empty ArrayList on each get call; the constructor ignores its
 * registry argument.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;

import java.util.ArrayList;
import java.util.function.Supplier;

public class ArrayListSupplier implements Supplier {
    public ArrayListSupplier(ConstructorConstructor registry) {
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
