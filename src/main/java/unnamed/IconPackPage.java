/*
 * Lets the user choose an icon pack for the widget. Tapping the card runs
 * Helpers.checkLoginAndEnableViews, and only when it returns true does it start an
 * IconPackApplyTask through CallbackTask. The inner IconPackAdapter lists installed packs found by
 * querying activities for a launcher themes action, placing one extra entry first. Selecting a row
 * marks its radio button, stores the row's package name in the widget style, saves the style and
 * asks the outer page to refresh the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconPackPage extends BaseConfigPage implements View.OnClickListener {
    public IconPackPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View pageView) {
        pageView.findViewById(R.id.card).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_page_iconpack;
    }


    @Override
    public void onClick(View v) {
        // host is cast to WidgetPage.ClickOwner to reach the page's context; a host of any other
        // type throws ClassCastException.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context))
            new CallbackTask<>(new IconPackApplyTask(this)).execute();
    }

    public class IconPackAdapter extends BaseAdapter {
        /**
         * Position 0 is always the extra entry added in the constructor. Installed packs follow in
         * HashMap iteration order, which is unspecified.
         */
        public List<IconPackInfo.IconPack> items = new ArrayList<>();
        public Map<String, IconPackInfo.IconPack> packageMap;
        /**
         * Holds one flag per entry in items and is sized once in the constructor. After
         * selectPosition runs, exactly one flag is true.
         */
        public boolean[] checked;

        public IconPackAdapter() {
            PackageManager pckManager;
            Map<String, IconPackInfo.IconPack> packages = new HashMap<String, IconPackInfo.IconPack>(5);

            Context context = ((WidgetPage.ClickOwner) host).widgetPage.context;
            pckManager = context.getPackageManager();
            final Intent intent = new Intent("org.adw.launcher.THEMES");
            // Packs are found by asking which activities handle the "org.adw.launcher.THEMES"
            // action.
            final List<ResolveInfo> rinfo = pckManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            for (ResolveInfo ri : rinfo) {
                try {
                    String packageName = ri.activityInfo.packageName;
                    // If a package is removed between the query and this lookup,
                    // NameNotFoundException is thrown. It is printed and the package is skipped,
                    // so the remaining packs still load.
                    ApplicationInfo ai = pckManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    String name = pckManager.getApplicationLabel(ai).toString();
                    Logger.instance.log(packageName);
                    IconPackInfo.IconPack ip = new IconPackInfo.IconPack(packageName, name, pckManager.getApplicationIcon(packageName));
                    // The map is keyed by package name, so a package that exposes several matching
                    // activities appears only once.
                    packages.put(packageName, ip);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            packageMap = packages;
            // This entry has an empty package name and a null icon, and it is added before the
            // installed packs.
            items.add(new IconPackInfo.IconPack("", "APP原图标", null));
            for (Map.Entry<String, IconPackInfo.IconPack> e : packageMap.entrySet()) {
                IconPackInfo.IconPack value = e.getValue();
                items.add(value);
            }
            // The array is sized after every item is added, so its indices match items. All flags
            // start false, so no radio button is checked until a selection is made.
            checked = new boolean[items.size()];
        }

        /**
         * Uses the adapter that is passed in; both click handlers pass IconPackAdapter.this, so it
         * is the same object. The item's package name is saved on the shared widget style before
         * the outer page sends its refresh.
         */
        public void saveIconPackage(IconPackAdapter adapter, int position){
            final WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setIconPkgName(adapter.items.get(position).packageName);
            widgetStyle.update(widgetStyle.getId());
            adapter.outerPage().sendRemoteViewUpdate();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears every flag and then sets the chosen one, so only one radio button stays checked.
         * A position outside items throws ArrayIndexOutOfBoundsException.
         */
        public void selectPosition(int position) {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
            checked[position] = true;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = View.inflate(parent.getContext(), R.layout.config_icon_item, null);

            final IconPackInfo.IconPack packInfo = items.get(position);

            TextView text = v.findViewById(R.id.icon_text);
            ImageView image = v.findViewById(R.id.icon_image);
            RadioButton radioButton = v.findViewById(R.id.radio);
            radioButton.setChecked(checked[position]);
            // The radio button and the whole row run the same select-then-save steps, so tapping
            // either one picks the pack at the position captured by the listener.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                    saveIconPackage(IconPackAdapter.this, position);
                }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                    saveIconPackage(IconPackAdapter.this, position);
                }
            });

            text.setText(packInfo.label);
            image.setImageDrawable(packInfo.icon);
            return v;
        }

        private IconPackPage outerPage() {
            return IconPackPage.this;
        }
    }
}
