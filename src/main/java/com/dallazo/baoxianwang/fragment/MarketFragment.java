/*
 * Sets a page title and reads the stored user id once the fragment's view exists and it is
 * visible; nothing else is loaded here.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.utils.SpUtils;

public class MarketFragment extends LazyFragment {
    private View view;
    private TextView top_tv_title;
    /**
     * Set after inflation; together with the inherited isVisible it gates lazyLoad.
     */
    private boolean isPrepared;
    private Context mcontext;
    private String mB = "";
     String uid = "";
    String urls = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_web, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        top_tv_title = (TextView) view.findViewById(R.id.top_tv_title);
        top_tv_title.setText("123商城");

        // Both branches give the same result, the stored uid when present and otherwise "" as the
        // default; mcontext is already set because onAttach runs before onCreateView.
        uid = TextUtils.isEmpty(SpUtils.getInstance(mcontext).getString(SpUtils.uid, "")) ? "" : SpUtils.getInstance(mcontext).getString(SpUtils.uid, "");

    }



    @Override
    protected int getLayoutId() {
        // Returns 0; the layout is inflated directly in onCreateView instead.
        return 0;
    }

    @RequiresApi(api = 19)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext=context;
    }

}
