/*
 * Base for fragments that split setup into subclass hooks. onCreateView inflates the layout from
 * getLayoutId and hands the root to initViews. onActivityCreated then builds a non-cancelable
 * ProgressDialog before calling initData, so initData can use both the views and the dialog.
 * Clicks sent to this listener go to handleClick.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false means the fragment manager, not the inflater, adds the returned view to
        // the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // progressDialog stays null until this runs, so subclasses must not use it inside
        // initViews.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        initData();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * 处理点击事件
     * @param v 被点击的view
     */
    public abstract void handleClick(View v);

    /**
     * 初始化控件
     * @param view 根布局view
     */
    public abstract void initViews(View view);

    /**
     * 获取布局资源id
     * @return 布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData();
}
