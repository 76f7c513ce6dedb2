package unnamed;

import java.util.UUID;

/**
 * Makes the unique ids that stored rows link by (a check-in item's uid, a widget's to-do list id,
 * ...): the given prefix, a dash, then 32 random hex digits.
 */
public class UidGenerator {

    public static String generate(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().replace("-", "");
    }
}
