/*
 * Shows the vendor list fetched from the product endpoint as multi-select tags and, on confirm,
 * opens LibListActivity with the chosen vendor ids. initView starts the request, wires the clear
 * and confirm buttons, and sets up the tag layout; the response callback later fills the adapter
 * through parseData. Selection state lives in selectedPositions, which the tag listener replaces
 * and the confirm handler reads, mapping it through vendors into tagId.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.FlowTagAdapter1;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.LibBqBean;
import com.dallazo.baoxianwang.ui.LibListActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.flowtag.FlowTagLayout;
import com.dallazo.baoxianwang.weight.flowtag.OnTagSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LibComFragment extends BaseFragment {
    /**
     * These three fields are assigned by LibComFragment$$ViewBinder, which is why they are not
     * private.
     */
    @Bind(R.id.ft_com)
    FlowTagLayout mTflTag;
   @Bind(R.id.tv_clear)
    TextView tv_clear;
   @Bind(R.id.tv_sure)
    TextView tv_sure;
    private FlowTagAdapter1 mFlowTagAdapter;
    /**
     * Null until a response is parsed; the clear and confirm handlers read it.
     */
    private List<LibBqBean.DataBean.VendorsBean> vendors;
    private Context mContext;
    /**
     * Positions in the tag layout, not vendor ids; the select listener swaps in the layout's own
     * list.
     */
    private List<Integer> selectedPositions=new ArrayList<>();
    /**
     * Rebuilt from selectedPositions on every confirm. It is declared as an ArrayList instance so
     * the cast to ArrayList when it is put into the Intent succeeds.
     */
    private List<Integer> tagId=new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lib_com;
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // The request is asynchronous, so mFlowTagAdapter, created further down in this method,
        // exists by the time parseData fills it.
        requestData();
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Reloads the full vendor list into the adapter and empties selectedPositions, so
                 // a confirm right after a clear ends in the toast branch.
                 mFlowTagAdapter.clearAndAddAll(vendors);
                 selectedPositions.clear();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))){
                    DialogUtils.getLoginDialog(mContext,"您还未登录,是否去登录~~");
                }
                tagId.clear();
                for (int i = 0; i < selectedPositions.size(); i++) {
                    // Turns each selected index into a vendor id, e.g. selectedPositions [0, 2]
                    // gives the ids of vendors 0 and 2. Every index must be within vendors, which
                    // parseData sets.
                    tagId.add(vendors.get(selectedPositions.get(i)).getVendorId());

                }
                // An empty selection, e.g. no tags chosen, skips the launch and only shows a
                // toast; otherwise LibListActivity receives flag "com" and the id list.
                if (tagId!=null&&tagId.size()!=0){
                    Intent in=new Intent(mContext, LibListActivity.class);
                    in.putExtra("flag","com");
                    in.putIntegerArrayListExtra("tagId", (ArrayList<Integer>) tagId);
                    startActivity(in);
                }else{
                    ToastUtils.showToast(mContext,"请选择");
                }

            }
        });

        mFlowTagAdapter = new FlowTagAdapter1(mContext);
        mTflTag.setAdapter(mFlowTagAdapter);
       mTflTag.setSelected(false);
        // Multi mode lets selectedList hold several positions, e.g. [0, 2] when the first and
        // third tags are checked.
        mTflTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
       mTflTag.setOnTagSelectListener(new OnTagSelectListener() {
          @Override
         public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

       // Stores the list passed in by reference; the next confirm maps whatever positions it
       // holds.
       selectedPositions=selectedList;
       Log.e("TAG", "selectedList-" + selectedList.toString());
          }
       });
    }


    private void requestData() {
        showLoading(getString(R.string.request_network));
        // GET with uid and token headers read from SpUtils and the stored mobile number as the
        // account query value; missing stored values are sent as empty strings. A failure only
        // logs and hides the loading indicator, leaving the tags empty.
        OkHttpUtils.get().addHeader("from","JSHB").addHeader("Accept", "*/*").addHeader("yun_id","YOUR_YUN_ID").addHeader("third_cid", "YOUR_THIRD_CID")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .url("https://api.appservice.example/rest/ebao/api/v1/product?account="+SpUtils.getInstance(mContext).getString(SpUtils.mobile,"")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * Returns without changes when the response does not parse or getData() is null. vendors is assigned even when
     * empty, but the adapter is filled only when it has entries.
     */
    private void parseData(String response) {
        LibBqBean mdata = JSONUtil.fromJson(response, LibBqBean.class);
        if (mdata == null || mdata.getData() == null) {
            return;
        }
        vendors= mdata.getData().getVendors();
        if (vendors!=null&& vendors.size()>0){
            mFlowTagAdapter.onlyAddAll(vendors);
        }
    }

}
