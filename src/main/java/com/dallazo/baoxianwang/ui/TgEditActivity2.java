/*
 * Loads a custody record's coverage rows into the row list kept by TgXzActivity, lets the person
 * change them, and saves the whole list back. initView reads the record id and the insurer id,
 * then builds the top bar and row area through initXz. requestData then starts the edit_deposit
 * load and, alongside it, the insurer's product list. The right-hand button turns the rows into a
 * JSON array and posts it. Both requests send the same uid and token from SpUtils and the same
 * params_page 3.
 */
package com.dallazo.baoxianwang.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Edits the coverage page (险种列表, params_page 3) of a custody record ("id"), like
 * TgEditActivity/1/3 edit the other pages: edit_deposit loads the rows (third_params), the person
 * edits, adds or deletes rows, and 完成 saves them all through edit_deposit_do as a JSON array in
 * the field "third_params". A row's product is chosen among the products of the record's insurer
 * ("cid"), as ChooseProsActivity asks for them.
 */
public class TgEditActivity2 extends TgXzActivity {
    private String id = "";
    private String cid = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit2);
    }

    @Override
    protected void initView() {
        mContext = this;
        // A missing extra leaves id null; the requests send it as id + "", which would then be the
        // text "null".
        id = getIntent().getStringExtra("id");
        cid = TextUtils.isEmpty(getIntent().getStringExtra("cid")) ? "" : getIntent().getStringExtra("cid");
        // Must run before requestData fills rows, because initXz finds ll_xz, the container mLlXz
        // that addRow writes into.
        initXz("编辑险种", "完成");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "3")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
        // Sent at the same time as the load, not after it; until policy_pros answers, tapping a
        // row's name shows the 暂无可选险种 toast instead of the picker.
        requestPros(cid);
    }

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            // A nonzero err shows the server's message and leaves the rows as they were.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // Cleared first so the rows shown come from this response alone and are not
                // appended to earlier ones.
                mLlXz.removeAllViews();
                // Only the first data entry is read; an empty data list throws, and the catch
                // turns that into the data_error toast.
                List<TgDetailBean.DataBean.ThirdParamsBean> rows = data.getData().get(0).getThird_params();
                if (rows != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        addRow(rows.get(i));
                    }
                }
                // A record with no saved rows, or a null list, still gets one blank row to fill
                // in.
                if (mLlXz.getChildCount() == 0) {
                    addRow(null);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // xzArray returns null after its own toast when some row has no product name; then
                // nothing is sent.
                JSONArray jsonArray = xzArray();
                if (jsonArray != null) {
                    requestSaveData(jsonArray.toString());
                }
                break;
        }
    }

    private void requestSaveData(String third_params) {
        // Posts every row at once as third_params for page 3, with no loading dialog.
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "3")
                .addParams("third_params", third_params)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            ToastUtils.showToast(mContext, mData.getInfo());
                            // The server's info is shown either way; only err 0 closes the screen,
                            // so after a refusal the edits stay for another try.
                            if (mData.getErr() == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the person sees no message and the
                        // screen stays open.
                        Log.e("TAG", e.toString());
                    }
                });
    }
}
