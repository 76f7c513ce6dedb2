package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.WithType;

/**
 * The host's side (Robolectric stands in for the launcher and the device): a RemoteViews action that
 * calls a view method whose name is empty is passed over, so the rest of the view is applied. The
 * app's hidden strings (unnamed.StringDecoder) read as "" here, and WidgetRemoteViews' colour setters
 * name their method with them; a device's launcher refuses the whole view on such an action (README).
 */
@Implements(className = "android.widget.RemoteViews$BaseReflectionAction", isInAndroidSdk = false)
public class HiddenNameActions {
    @RealObject
    private Object action;

    @Implementation
    protected void apply(View root, ViewGroup rootParent,
            @ClassName("android.widget.RemoteViews$ActionApplyParams") Object params) {
        ReflectionAction real = reflector(ReflectionAction.class, action);
        if (!real.getMethodName().isEmpty()) {
            real.apply(root, rootParent, params);
        }
    }

    @ForType(className = "android.widget.RemoteViews$BaseReflectionAction")
    interface ReflectionAction {
        @Accessor("mMethodName")
        String getMethodName();

        @Direct
        void apply(View root, ViewGroup rootParent,
                @WithType("android.widget.RemoteViews$ActionApplyParams") Object params);
    }
}
