/*
 * Declares a one-method contract whose get returns a non-null value of any type.
 */
package unnamed

interface Provider {

    fun get(): Any

}
