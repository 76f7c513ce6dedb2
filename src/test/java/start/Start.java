package start;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here: creates the real App, then
 * -Dstart=activity class (default: the manifest's launcher) launches an activity and shows it, or
 * -Dwidget=provider class plays the launcher: places that widget (-Dkind=a WidgetType name: with that
 * kind picked), updates it and shows its views.
 * Prints the texts on screen and writes target/start.png. The server replacement runs in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        server.ApiServer.start(0); // the app's server, on this machine (-Dapi.port in pom.xml)
        Context context = RuntimeEnvironment.getApplication();
        String widget = System.getProperty("widget", "");
        View view;
        if (!widget.isEmpty()) {
            Class<? extends AppWidgetProvider> provider =
                    Class.forName(widget).asSubclass(AppWidgetProvider.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int id = 1; // bound as a launcher binds it, so the app finds its provider
            HomeScreen.bind(provider, id);
            String kind = System.getProperty("kind", ""); // -Dkind=TEXT: the kind picked for it
            if (!kind.isEmpty()) {
                HomeScreen.place(id, unnamed.WidgetType.valueOf(kind));
            }
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(new ComponentName(context, provider))
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
            context.sendBroadcast(update);
            try {
                new StartedServices().settle(java.time.Duration.ofMillis(300));
            } catch (AssertionError e) { // a service's work ended in an exception, as on a device
                e.printStackTrace();
            }
            view = shadowOf(manager).getViewFor(id);
            if (view == null) {
                System.out.println("the widget has not been drawn (its update stopped in the app: see the log above)");
                return;
            }
        } else {
            String name = System.getProperty("start", "");
            Intent intent = name.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent(context, Class.forName(name));
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            for (int i = 0; i < 30; i++) { // let background loads (the gallery's previews) land
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            view = activity.getWindow().getDecorView();
        }
        print(view);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) print(dialog.getWindow().getDecorView());
        }
        int w = view.getWidth() > 0 ? view.getWidth() : 1080, h = view.getHeight() > 0 ? view.getHeight() : 1920;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
