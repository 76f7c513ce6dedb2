package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;

import java.util.ArrayList;
import java.util.List;

public class AppPickerAdapter extends PagedAdapter<AppPickerAdapter.AppItem>
{
    public static class AppItem
    {
        public String label;
        public Bitmap icon;
        public String packageName;

        public AppItem(String label, Bitmap icon, String packageName)
        {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }

    /**
     * Pages app entries from a list fixed when the data source is built, so a different filter
     * needs a new adapter.
     */
    public AppPickerAdapter(int pageSize, final RecyclerView recyclerView, LinearLayoutManager
            linearLayoutManager, final String filter, final PackageManager pm)
    {
        super(AppItem.class, pageSize, new DataSource<AppItem>()
        {
            public List<ResolveInfo> resolveInfos;

            {
                // Runs once. An empty or null filter takes the returned list as is. Otherwise only
                // apps whose label contains the filter are kept, case-sensitively and in returned
                // order.
                ArrayList<ResolveInfo> resolveInfoList = new ArrayList<>();
                List<ResolveInfo> sortedLaunchableApps = resolveInfoList;
                if (TextUtils.isEmpty(filter))
                {
                    sortedLaunchableApps = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Kkkkkkk();
                }
                else
                {
                    // The raw cast requires the returned list to be an ArrayList, or this throws.
                    ArrayList<ResolveInfo> resInfos = (ArrayList<ResolveInfo>) (ArrayList)
                            PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Kkkkkkk();
                    for (ResolveInfo resInfo : resInfos)
                    {
                        String appTitle = resInfo.activityInfo.applicationInfo.loadLabel(pm).toString();
                        if (appTitle.contains(filter))
                            resolveInfoList.add(resInfo);
                    }
                }
                resolveInfos = sortedLaunchableApps;
            }

            @Override
            public int getItemCount()
            {
                return resolveInfos.size();
            }

            @Override
            public void loadItems(Object[] data, int offset, int count)
            {
                AppItem[] items = (AppItem[]) data;
                for (int i = 0; i < count; i++)
                {
                    int val = i + offset;
                    try
                    {
                        ResolveInfo app = resolveInfos.get(val);
                        final String _package = app.activityInfo.applicationInfo.packageName;
                        final PackageManager packageManager = App.appContext.getPackageManager();
                        Drawable d;
                        // An app gone since the list was built gets the default icon instead of
                        // losing its entry.
                        try
                        {
                            d = packageManager.getApplicationIcon(packageManager.getApplicationInfo(_package,
                                    PackageManager.GET_META_DATA));
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                            d = App.appContext.getDrawable(R.drawable.def_icon);
                        }
                        Bitmap icon = BitmapUtils.drawableToBitmap(d);
                        // Labels use pm, while icons use the application context's package
                        // manager.
                        String label = app.activityInfo.applicationInfo.loadLabel(pm).toString();
                        items[i] = new AppItem(label, icon, app.activityInfo.applicationInfo.packageName);
                    }
                    catch (Exception e)
                    {
                        // Any other failure, including an index past the list end, leaves that
                        // slot null.
                        items[i] = null;
                    }
                }
            }
        }, new Callback()
        {
            @Override
            public void getInitialSizes(int[] sizes)
            {
                sizes[0] = linearLayoutManager.QQOOOOOO();
                sizes[1] = linearLayoutManager.QQOOOO();
            }

            @Override
            public void onItemChanged(int index)
            {
                recyclerView.getAdapter().Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(index, 1, null);
            }

            @Override
            public void onDataChanged()
            {
                recyclerView.getAdapter().Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            }
        });
        // refreshPages runs on every scroll step, not only when scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                refreshPages();
            }
        });
    }
}
