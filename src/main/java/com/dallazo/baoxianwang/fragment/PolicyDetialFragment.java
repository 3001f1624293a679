/*
 * Shows the detail of one insurance policy from the PolicyDetailBean.DataBean passed in the
 * arguments under "data". The screen has four coloured top indicators, an expandable list of pros
 * and a bottom list of recommendations. onCreateView inflates the layout and reads the data, but
 * the widgets are found and filled only in lazyLoad, and only once both isPrepared and the
 * inherited isVisible flag are true. Groups in the expandable list open and close only in response
 * to FlagBean events on the default EventBus, which this fragment joins in lazyLoad and leaves in
 * onDestroy. Tapping the top row opens ProAnalyzeActivity, and tapping a bottom row opens
 * RecommondActivity.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.PolicyDetailAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;
import com.dallazo.baoxianwang.ui.PoliDetailBottomAdapter;
import com.dallazo.baoxianwang.ui.ProAnalyzeActivity;
import com.dallazo.baoxianwang.ui.RecommondActivity;
import com.dallazo.baoxianwang.weight.ExpandableListViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolicyDetialFragment extends LazyFragment implements View.OnClickListener{
    private View view;
    /**
     * Becomes true once onCreateView has inflated the view; until then lazyLoad returns without
     * touching any widget.
     */
    private boolean isPrepared = false;
    /**
     * Read from the arguments in onCreateView. lazyLoad, initTopData and initBottomData use it
     * without a null check; only onClick guards against null.
     */
    private PolicyDetailBean.DataBean mData;
    private ExpandableListViewHeight mElvPolicy;
    private PolicyDetailAdapter mAdapter;
    private Context mContext;
    private LinearLayout mLltop;
    private ImageView mIvHeng1;
    private ImageView mIvHeng2;
    private ImageView mIvHeng3;
    private ImageView mIvHeng4;
    private TextView mTvText1;
    private TextView mTvText2;
    private TextView mTvText3;
    private TextView mTvText4;
    private TextView tv_top;
    private ListViewHeight lv_bottom;

    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so no layout id is supplied here.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_policy_detail, null);
        isPrepared = true;
        // The fragment must be created with an arguments bundle: with none, getArguments() returns
        // null and this line throws.
        mData = (PolicyDetailBean.DataBean) getArguments().getSerializable("data");
        // If the fragment is not yet visible, lazyLoad returns at once; the inflated view is still
        // returned so a later lazyLoad call can bind it.
        lazyLoad();
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
    /**
     * Delivered on the main thread because it changes views. Only the flag "zhedie" is handled,
     * and it toggles the group at the event's position. For example, if group 2 is expanded, an
     * event with position 2 collapses it. Any other flag is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean flagBean){
        Log.e("TAG",flagBean.toString());
        if ("zhedie".equals(flagBean.getFlag())){
            if (mElvPolicy.isGroupExpanded(flagBean.getPosition())){
                mElvPolicy.collapseGroup(flagBean.getPosition());
            }else {
                mElvPolicy.expandGroup(flagBean.getPosition());
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building intents and adapters after attachment.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_top:
                Intent intent = new Intent(mContext, ProAnalyzeActivity.class);
                // The analysis list is attached only when data exists, and it is cast to
                // Serializable. If mData is null, ProAnalyzeActivity starts with no "list" extra.
                if (mData!=null)
                    intent.putExtra("list",(Serializable)mData.getAnalysis());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // lazyLoad can run more than once, and EventBus throws if the same subscriber registers
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // All views are looked up again on every pass that gets past the guard, so the fields
        // always point at the current inflated view.
        mLltop = view.findViewById(R.id.ll_top);
        mElvPolicy =  view.findViewById(R.id.elv_policy);
        mIvHeng1 = view.findViewById(R.id.iv_heng1);
        mIvHeng2 = view.findViewById(R.id.iv_heng2);
        mIvHeng3 = view.findViewById(R.id.iv_heng3);
        mIvHeng4 = view.findViewById(R.id.iv_heng4);
        mTvText4 = view.findViewById(R.id.tv_test4);
        mTvText3 = view.findViewById(R.id.tv_test3);
        mTvText2 = view.findViewById(R.id.tv_test2);
        mTvText1 = view.findViewById(R.id.tv_test1);
        tv_top = view.findViewById(R.id.tv_top);
        lv_bottom = view.findViewById(R.id.lv_bottom);

        mLltop.setOnClickListener(this);
        // The groups of the expandable list come from the policy's pros, and the first group
        // starts expanded.
        mAdapter = new PolicyDetailAdapter(mContext,mData.getPros());
        mElvPolicy.setAdapter(mAdapter);
        mElvPolicy.expandGroup(0);
        // A null indicator removes the default expand arrow drawn beside each group.
        mElvPolicy.setGroupIndicator(null);
        mElvPolicy.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // Group clicks are consumed; expanding and collapsing is driven by FlagBean events
        mElvPolicy.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long l) {
                return true;
            }
        });
        // Both of these read mData directly, so it must already be set from the arguments.
        initTopData();
        initBottomData();
        mTvText1.setFocusable(true);
        mTvText2.setFocusable(true);
        // Only the first two labels can take focus; neither list view can.
        mElvPolicy.setFocusable(false);
        lv_bottom.setFocusable(false);
    }

    /**
     * The bottom list shows mData.getRecs(). The clicked position i indexes straight into that
     * same list, so rows must map one-to-one onto getRecs(). Every extra except name is turned
     * into a String with ""+. For example, an age of 30 is sent as "30", and a null policy_id
     * would be sent as "null".
     */
    private void initBottomData() {
       lv_bottom.setAdapter(new PoliDetailBottomAdapter(mContext,mData.getRecs()));
       lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               Log.e("TAG","posi"+i+"-"+mData.getRecs().get(i).getType_code());
               Intent intent = new Intent(mContext, RecommondActivity.class);
               intent.putExtra("type_code",""+mData.getRecs().get(i).getType_code());
               intent.putExtra("name",mData.getRecs().get(i).getName());
               intent.putExtra("gender",""+mData.getGender());
               intent.putExtra("age",""+mData.getAge());
               intent.putExtra("rela_id",""+mData.getRela_id());
               intent.putExtra("policy_id",""+mData.getPolicy_id());
               startActivity(intent);
           }
       });
    }

    /**
     * Needs at least four tops, because indices 0 to 3 are read unchecked and a shorter list
     * throws IndexOutOfBoundsException. For each slot, the colour picks the bar background: slot 1
     * uses the _zy drawables, slot 4 uses _yy, the middle two use the plain ones, and blue uses
     * bg_blue_fj everywhere. Red and yellow also set the label background (hong or huang), while
     * green and blue leave it as it was. An empty level hides the label but keeps its space
     * (INVISIBLE). A colour outside these four leaves the slot unchanged.
     */
    private void initTopData() {
        List<PolicyDetailBean.DataBean.TopsBean> tops = mData.getTops();

        // Summarises the first two tops. For example, names "A" and "B" with levels "1" and "2"
        // give "A:1,B:2".
        tv_top.setText( tops.get(0).getName()+ ":"+tops.get(0).getLevel()+","+tops.get(1).getName()+":"+tops.get(1).getLevel());
        if ("red".equals(tops.get(0).getColor())){
            mIvHeng1.setBackgroundResource(R.drawable.bg_red_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())){
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setBackgroundResource(R.drawable.hong);
                mTvText1.setVisibility(View.VISIBLE);
            }else mTvText1.setVisibility(View.INVISIBLE);

        }else if ("yellow".equals(tops.get(0).getColor())){
            mIvHeng1.setBackgroundResource(R.drawable.bg_yellow_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())){
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
                mTvText1.setBackgroundResource(R.drawable.huang);
            }else mTvText1.setVisibility(View.INVISIBLE);
        } else if ("green".equals(tops.get(0).getColor())){
            mIvHeng1.setBackgroundResource(R.drawable.bg_green_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())){
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
            }else mTvText1.setVisibility(View.INVISIBLE);
        }else if ("blue".equals(tops.get(0).getColor())){
            mIvHeng1.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())){
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
            }else mTvText1.setVisibility(View.INVISIBLE);
        }
        // The second slot follows the same colour rules as the first but with the plain bar
        // drawables.
        if ("red".equals(tops.get(1).getColor())){
            mIvHeng2.setBackgroundResource(R.drawable.bg_red_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())){
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setBackgroundResource(R.drawable.hong);
                mTvText2.setVisibility(View.VISIBLE);
            }else mTvText2.setVisibility(View.INVISIBLE);

        }else if ("yellow".equals(tops.get(1).getColor())){
            mIvHeng2.setBackgroundResource(R.drawable.bg_yellow_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())){
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
                mTvText2.setBackgroundResource(R.drawable.huang);
            }else mTvText2.setVisibility(View.INVISIBLE);
        } else if ("green".equals(tops.get(1).getColor())){
            mIvHeng2.setBackgroundResource(R.drawable.bg_green_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())){
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
            }else mTvText2.setVisibility(View.INVISIBLE);
        }else if ("blue".equals(tops.get(1).getColor())){
            mIvHeng2.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())){
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
            }else mTvText2.setVisibility(View.INVISIBLE);
        }
        // The third slot also uses the plain bar drawables.
        if ("red".equals(tops.get(2).getColor())){
            mIvHeng3.setBackgroundResource(R.drawable.bg_red_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())){
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setBackgroundResource(R.drawable.hong);
                mTvText3.setVisibility(View.VISIBLE);
            }else mTvText3.setVisibility(View.INVISIBLE);

        }else if ("yellow".equals(tops.get(2).getColor())){
            mIvHeng3.setBackgroundResource(R.drawable.bg_yellow_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())){
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
                mTvText3.setBackgroundResource(R.drawable.huang);
            }else mTvText3.setVisibility(View.INVISIBLE);
        } else if ("green".equals(tops.get(2).getColor())){
            mIvHeng3.setBackgroundResource(R.drawable.bg_green_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())){
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
            }else mTvText3.setVisibility(View.INVISIBLE);
        }else if ("blue".equals(tops.get(2).getColor())){
            mIvHeng3.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())){
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
            }else mTvText3.setVisibility(View.INVISIBLE);
        }
        // The fourth slot uses the _yy bar drawables for red, yellow and green.
        if ("red".equals(tops.get(3).getColor())){
            mIvHeng4.setBackgroundResource(R.drawable.bg_red_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())){
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setBackgroundResource(R.drawable.hong);
                mTvText4.setVisibility(View.VISIBLE);
            }else mTvText4.setVisibility(View.INVISIBLE);

        }else if ("yellow".equals(tops.get(3).getColor())){
            mIvHeng4.setBackgroundResource(R.drawable.bg_yellow_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())){
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
                mTvText4.setBackgroundResource(R.drawable.huang);
            }else mTvText4.setVisibility(View.INVISIBLE);
        } else if ("green".equals(tops.get(3).getColor())){
            mIvHeng4.setBackgroundResource(R.drawable.bg_green_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())){
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
            }else mTvText4.setVisibility(View.INVISIBLE);
        }else if ("blue".equals(tops.get(3).getColor())){
            mIvHeng4.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())){
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
            }else mTvText4.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

}
