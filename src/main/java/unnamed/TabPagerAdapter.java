/*
 * Serves a fixed array of WidgetPage fragments to a ViewPager: position n returns pages[n], and
 * the count is the array's length, read on each call.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 分页适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public WidgetPage[] pages;

    /**
     * 构造函数
     * @param fm        Fragment管理器
     * @param pages     配置页面
     */
    public TabPagerAdapter(FragmentManager fm, WidgetPage[] pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
