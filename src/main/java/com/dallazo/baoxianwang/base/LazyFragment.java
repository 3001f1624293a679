package com.dallazo.baoxianwang.base;

/**
 * A page of a ViewPager that loads its data only once it is shown: isVisible follows the user
 * visible hint, and lazyLoad() runs each time the page becomes visible.
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
