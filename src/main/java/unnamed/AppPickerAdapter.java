/*
 * Pages a list of launchable apps into a RecyclerView through AsyncListUtil, building label and
 * bitmap icon entries only for rows near the visible range. The data callback takes its app list
 * once, when it is constructed, narrowed to apps whose label contains the filter text if one is
 * given. refreshData reports that list's size and fillData turns each ResolveInfo in a requested
 * tile into an AppItem. The view callback reads the visible range from the given
 * LinearLayoutManager and forwards load and refresh events to the RecyclerView's adapter, while a
 * scroll listener calls onRangeChanged so new tiles load during scrolling.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import androidx.recyclerview.widget.AsyncListUtil;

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

/**
 * Rows are read back through the inherited getItem, which gives null for rows whose tile has not
 * loaded yet, so the code binding them has to handle null.
 */
public class AppPickerAdapter extends AsyncListUtil<AppPickerAdapter.AppItem>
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

    public AppPickerAdapter(int pageSize, final RecyclerView recyclerView, LinearLayoutManager
            linearLayoutManager, final String filter, final PackageManager pm)
    {
        super(AppItem.class, pageSize, new DataCallback<AppItem>()
        {
            // Set once by the initializer below, so a later refresh only re-counts this same list.
            public List<ResolveInfo> resolveInfos;

            {
                ArrayList<ResolveInfo> resolveInfoList = new ArrayList<>();
                List<ResolveInfo> sortedLaunchableApps = resolveInfoList;
                // With a null or empty filter the full sorted list is used; otherwise
                // sortedLaunchableApps still points at resolveInfoList, which the loop below
                // fills.
                if (TextUtils.isEmpty(filter))
                {
                    sortedLaunchableApps = PayResultActivity.Helpers.getLauncherAppsSorted();
                }
                else
                {
                    ArrayList<ResolveInfo> resInfos = (ArrayList<ResolveInfo>) (ArrayList)
                            PayResultActivity.Helpers.getLauncherAppsSorted();
                    for (ResolveInfo resInfo : resInfos)
                    {
                        String appTitle = resInfo.activityInfo.applicationInfo.loadLabel(pm).toString();
                        // Matching is a case-sensitive substring test on the label, so the filter
                        // "ote" keeps "Notes" but "note" does not.
                        if (appTitle.contains(filter))
                            resolveInfoList.add(resInfo);
                    }
                }
                resolveInfos = sortedLaunchableApps;
            }

            @Override
            public int refreshData()
            {
                return resolveInfos.size();
            }

            @Override
            public void fillData(AppItem[] data, int offset, int count)
            {
                AppItem[] items = (AppItem[]) data;
                for (int i = 0; i < count; i++)
                {
                    // data is the tile's own array, so it is indexed by i while val is the
                    // position in the whole list; for offset 20 and count 10, items[0] to items[9]
                    // hold entries 20 to 29.
                    int val = i + offset;
                    try
                    {
                        ResolveInfo app = resolveInfos.get(val);
                        final String _package = app.activityInfo.applicationInfo.packageName;
                        final PackageManager packageManager = App.appContext.getPackageManager();
                        Drawable d;
                        try
                        {
                            d = packageManager.getApplicationIcon(packageManager.getApplicationInfo(_package,
                                    PackageManager.GET_META_DATA));
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                            // If the package cannot be found, a bundled default icon is used so
                            // the row still gets an image.
                            d = App.appContext.getDrawable(R.drawable.def_icon);
                        }
                        Bitmap icon = BitmapUtil.drawableToBitmap(d);
                        String label = app.activityInfo.applicationInfo.loadLabel(pm).toString();
                        items[i] = new AppItem(label, icon, app.activityInfo.applicationInfo.packageName);
                    }
                    catch (Exception e)
                    {
                        // Any other failure, such as an index past the end of the list, leaves
                        // that row null instead of aborting the rest of the tile.
                        items[i] = null;
                    }
                }
            }
        }, new ViewCallback()
        {
            @Override
            public void getItemRangeInto(int[] sizes)
            {
                // AsyncListUtil reads first and last from this array to decide which tiles to load
                // and which to keep.
                sizes[0] = linearLayoutManager.findFirstVisibleItemPosition();
                sizes[1] = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onItemLoaded(int index)
            {
                // Called when one item has finished loading, so only that row is rebound.
                recyclerView.getAdapter().notifyItemRangeChanged(index, 1, null);
            }

            @Override
            public void onDataRefresh()
            {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // AsyncListUtil does not watch scrolling on its own; without this call the loaded
                // range would not follow the visible rows.
                onRangeChanged();
            }
        });
    }
}
