package unnamed;

import android.view.View;

/** API 29 and up: the platform's own transition alpha and bounds setter. */
public class ViewHelperImplApi29 extends ViewHelperImplApi23 {
    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
