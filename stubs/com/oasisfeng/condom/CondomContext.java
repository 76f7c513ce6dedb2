/*
 * Stand-in for Condom's com.oasisfeng.condom.CondomContext (not served here). App.onCreate wraps the
 * application context with wrap(context, tag) before handing it to MobSDK.init; this wrapper hands
 * every call on to that context as it is and restricts nothing.
 */
package com.oasisfeng.condom;

import android.content.Context;
import android.content.ContextWrapper;

public class CondomContext extends ContextWrapper {

    private CondomContext(Context base) {
        super(base);
    }

    /** The tag only names the wrapper in the library's logs; this stand-in logs nothing. */
    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base);
    }
}
