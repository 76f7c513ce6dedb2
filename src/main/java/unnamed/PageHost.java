package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates a host frame and hands its inner container to the supplied Populator to
 * fill.
 */
public class PageHost extends Fragment {
    public ViewGroup container;

    public interface Populator {
        void bind(ViewGroup container,final PageContext context);
    }

    public interface PageContext {

    }
    /**
     * Defaults to module 1. Both factory methods replace it with the requested module.
     */
    public ModuleCatalog.ModuleEntry config = ModuleCatalog.getModule(1);
    public ActivityResultListener resultHandler;
    public Context context;
    public Populator binder;
    public PageContext callback = new PageContext() {
    };

    public PageHost(Context context, Populator binder) {
        super();
        this.context = context;
        this.binder = binder;
    }

    public static PageHost createWithTitle(Context context, int moduleId, String title, Populator binder) {
        PageHost frag = new PageHost(context, binder);
        frag.config = ModuleCatalog.getModule(moduleId);
        // The title is written onto the entry that getModule returned for this fragment.
        frag.config.title = title;
        return frag;
    }

    public static PageHost create(Context context, int moduleId, Populator binder) {
        PageHost frag = new PageHost(context, binder);
        frag.config = ModuleCatalog.getModule(moduleId);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_frame, container, false);
        this.container = (ViewGroup) view.findViewById(R.id.idRootContainer);
        // Binding runs on every view creation, so the binder must cope with being called again on
        // a fresh container.
        binder.bind(this.container,callback);
        return view;
    }

    @Override
    public void Kkkkkkkkkkkkkkkkkkk(Bundle savedInstanceState) {
        super.Kkkkkkkkkkkkkkkkkkk(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no handler set, the result is only logged and then dropped.
        if(resultHandler!=null)
        {
           resultHandler.onActivityResult(requestCode,resultCode,data);
        }
        else{
            Logger.instance.log(ActivityResultListener.class.getName() + " is null");
        }
    }
}
