/*
 * Wraps a stack of p entries and reports whether it is empty.
 */
package unnamed;

import java.util.Stack;

public class TaskStack
{
    public Stack<com.alipay.sdk.widget.p> stack = new Stack<>();

    public boolean isEmpty()
    {
        return stack.isEmpty();
    }
}
