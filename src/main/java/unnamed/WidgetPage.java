/*
 * A fragment page whose content comes from a Populator, tagged with a ModuleCatalog entry. The
 * create factories set context, populator and module. onCreateView inflates host_frame and hands
 * its inner container and pageContext to the populator. Activity results reach resultListener, or
 * are only logged when it is unset.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class WidgetPage extends Fragment {
    public ViewGroup container;

    public interface Populator {
        /**
         * Called on every onCreateView with the fresh inner container, so it must rebuild the rows
         * each time.
         */
        void populate(ViewGroup container,final PageContext context);
    }

    public interface PageContext {

    }

    /**
     * The PageContext every row of this page gets; it leads the row back to its page.
     */
    public class ClickOwner implements PageContext {
        public final WidgetPage widgetPage = WidgetPage.this;
    }
    /**
     * Entry 1 until a create factory replaces it.
     */
    public ModuleCatalog.ModuleEntry module = ModuleCatalog.get(1);
    public ActivityResultListener resultListener;
    public Context context;
    public Populator populator;
    public PageContext pageContext = new ClickOwner();

    /**
     * Leaves context and populator null, so a page built this way shows an empty container.
     */
    public WidgetPage() {
        super();
    }

    public WidgetPage(Context context, Populator populator) {
        super();
        this.context = context;
        this.populator = populator;
    }

    public static WidgetPage createWithTitle(Context context, int moduleId, String title, Populator populator) {
        WidgetPage frag = new WidgetPage(context, populator);
        frag.module = ModuleCatalog.get(moduleId);
        // The title is written onto the entry that get returned for this fragment.
        frag.module.title = title;
        return frag;
    }

    public static WidgetPage create(Context context, int moduleId, Populator populator) {
        WidgetPage frag = new WidgetPage(context, populator);
        frag.module = ModuleCatalog.get(moduleId);
        return frag;
    }

    /**
     * Starts an activity whose result onActivityResult hands to resultListener.
     */
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_frame, container, false);
        // Reassigned on each view creation, so it always points at the current layout's container.
        this.container = view.findViewById(R.id.idRootContainer);
        if (populator != null) {
            // Rows get pageContext, a ClickOwner, so they can reach this page and its
            // launchForResult.
            populator.populate(this.container,pageContext);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultListener!=null)
        {
           resultListener.onActivityResult(requestCode,resultCode,data);
        }
        else{
            // Without a listener the result is dropped after this log line.
            Logger.instance.log(ActivityResultListener.class.getName() + " is null");
        }
    }
}
