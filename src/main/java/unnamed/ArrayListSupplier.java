package unnamed;

import java.util.ArrayList;

public class ArrayListSupplier implements Supplier {
    /**
     * The registry is ignored. Each get returns a new empty ArrayList.
     */
    public ArrayListSupplier(ConstructorRegistry registry) {
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
