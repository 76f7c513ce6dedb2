/*
 * Holds one mutable key and value string, both null until assigned.
 */
package unnamed;

public class StringPair
{
    public String key;
    public String value;
}
