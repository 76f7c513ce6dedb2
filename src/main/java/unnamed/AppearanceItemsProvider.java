package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Returns the appearance pages. Array order is page order. The number passed to create is not the
 * index: the pages get 0, 1, 8, 11 and 15.
 */
public class AppearanceItemsProvider implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget widget) {
        return new PageHost[]{
                // 第一个Tab：颜色
                PageHost.createWithTitle(context, 0, "颜色", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new ColorPreviewItem(ctx).getView());
                        container.addView(new BubbleColorItem(ctx).getView());
                        container.addView(new ColorPickerPage(ctx).getView());
                        // AlignPanel is also used by PlainItemsProvider, so changes to it affect
                        // both.
                        container.addView(new AlignPanel(ctx).getView());
                    }
                }),
                // 第二个Tab：字体
                PageHost.createWithTitle(context, 1, "字体", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new BubbleColorPage2(ctx).getView());
                        container.addView(new ColorPickerItem(ctx).getView());
                        container.addView(new ColorPickerItem2(ctx).getView());
                        container.addView(new FontTypeItem(ctx).getView());
                        container.addView(new FontSizeSeekItem(ctx).getView());
                    }
                }),
                // 第三个Tab：头像
                PageHost.createWithTitle(context, 8, "头像", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new AvatarPickerFragment(ctx).getView());
                        container.addView(new AvatarShapeSection(ctx).getView());
                    }
                }),
                PageHost.create(context, 11, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new NicknameDialog(ctx).getView());
                        container.addView(new NickNamePage(ctx).getView());
                        container.addView(new ChatNickToggleItem(ctx).getView());
                    }
                }),
                PageHost.create(context, 15, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new WidgetTypeLabelPage(ctx).getView());
                    }
                })
        };
    }
}
