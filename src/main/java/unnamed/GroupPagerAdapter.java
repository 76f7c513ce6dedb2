/*
 * Builds one WidgetMessageListFragment per widget category whose code is not -1 and serves them as
 * pager pages in WidgetCategory.values() order. Each code goes through WidgetType.fromType, and
 * the type's value becomes the fragment's group id and picks the matching category's title for its
 * tab. Every fragment also receives the widget being designed in its arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

public class GroupPagerAdapter extends FragmentPagerAdapter {

    public List<WidgetMessageListFragment> fragments=new ArrayList<>();
    public List<String> titles=new ArrayList<>();

    public GroupPagerAdapter(FragmentManager fm, AppWidget widget) {
        super(fm);
        //将控件类型分组成Fragment
        ArrayList<Integer> groupItems=new ArrayList<>();
        for (WidgetCategory category : WidgetCategory.values()) {
            int code=category.code;
            // A code of -1 leaves that category out of the pager.
            if(code!=-1)
                groupItems.add(code);
        }
        for (int code : groupItems) {
            WidgetType type = WidgetType.fromType(code);
            int groupId = type.type;
            // If no category has a code equal to the type's value, the title of NULL is used.
            WidgetCategory widgetCategory=WidgetCategory.NULL;
            for(WidgetCategory category:WidgetCategory.values()){
                if(category.code==groupId){
                    widgetCategory=category;
                    break;
                }
            }
            int index = type.type;
            WidgetMessageListFragment fragment=new WidgetMessageListFragment();
            Bundle bundle = new Bundle();
            // Arguments are kept when the system recreates a fragment, unlike fields set by a
            // constructor.
            bundle.putInt("groupId", index);
            bundle.putParcelable("designAppWidget", widget);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(widgetCategory.title);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // titles grows in step with fragments, so every valid position also has a title.
        return fragments.size();
    }
}
