/*
 * Base of pages that inflates the getLayoutId layout without attaching it, binds its views and
 * runs initView. Loading dialog requests are forwarded to the host screen.
 */
package com.dallazo.baoxianwang.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page inflated from getLayoutId(), its views bound, then set up in initView.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, because it is not yet attached to the screen.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /** The loading dialog of the screen that hosts this page. */
    public void showLoading(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(text);
        }
    }

    public void dismissLoading() {
        // Does nothing when the host is not a BaseActivity or the page is detached, since
        // getActivity() is then null and instanceof fails.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound when the view goes, because the fragment can outlive its view and be shown
        // again.
        ButterKnife.unbind(this);
    }
}
