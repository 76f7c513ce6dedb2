package unnamed;

import android.view.View;

/** Below API 29 the transition alpha is the view's alpha, and the bounds are set one by one. */
public class ViewHelperImplBase extends ViewHelperImpl {
    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
