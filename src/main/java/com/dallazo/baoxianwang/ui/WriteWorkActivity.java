/*
 * Lets the user write a plan, pick the people it is submitted to, and post it to the server. The
 * picked people arrive from ChoosePeopleActivity in onActivityResult and are kept in select, which
 * also feeds the grid. Tapping a grid cell offers to remove that person. The submit control checks
 * the text and the selection, requestSaveData posts them with the stored uid and token, and
 * parseSaveData closes the screen only on a zero error code.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CommitAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ClientBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class WriteWorkActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.gv)
    GridViewHeight gv;
    @Bind(R.id.tv_add)
    FontTextView mTvAdd;
    @Bind(R.id.et_content)
    EditText mEtContent;
    /**
     * Holds the current submitters. It stays null until the chooser first returns a result, and
     * each later result replaces it wholesale.
     */
    private ArrayList<ClientBean.DataBean> select;
    /**
     * Copied from the launching intent and sent unchanged as the type parameter. It becomes null
     * if the intent carries no such extra.
     */
    private String flag = "";
    /**
     * Holds the flag returned by the chooser. The value "1" lets a plan be submitted without any
     * selected submitters.
     */
    private String mChoosePeople = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_write_work);
    }

    @Override
    protected void initView() {
        mContext = this;
        flag = getIntent().getStringExtra("flag");
        mTvTitle.setText("写计划");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("提交");
        mTvAdd.setOnClickListener(this);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The index i is captured as final so the dialog button, which runs later, removes
                // the cell that was tapped.
                if (select.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定删除此提交人");
                    builder.setCancelable(false);
                    // The removing action is wired to the negative button, and dismissal to the
                    // positive one.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select.remove(i);
                            // A new adapter over the same list is set so the grid redraws without
                            // the removed person.
                            gv.setAdapter(new CommitAdapter(mContext, select));
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create();
                    builder.show();
                }
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
                // The current selection is sent along only when it is non-empty, so on a first
                // pick the chooser receives no such extra.
                if (select != null && select.size() > 0) {
                    intent.putParcelableArrayListExtra("select", select);
                }
                startActivityForResult(intent, Config.WORK_PEOPLE);
                break;
            case R.id.tv_top_right:
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入工作内容");

                } else if ("1".equals(mChoosePeople) || select != null && select.size() != 0) {
                    requestSaveData();
                } else {
                    ToastUtils.showToast(mContext, "添加提交人");
                }

                break;
        }
    }

    private void requestSaveData() {
        // Every id is followed by a comma, so ids 7 and 9 give "7,9," with a trailing comma.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            sb.append(select.get(i).getEid());
            sb.append(",");
        }
        // The loading indicator is dismissed in both callbacks: after parsing on success, and
        // before the toast on error.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.kuaibao365.com/api/youbao/create_log").addHeader("client", "android")
                .addParams("kb", KB.kbj("create_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("submitter_eid", sb.toString())
                .addParams("content", mEtContent.getText().toString().trim())
                .addParams("type", flag)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseSaveData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
                ToastUtils.showToast(mContext, "保存失败，请检查网络");

            }
        });
    }

    private void parseSaveData(String response) {
        try {
            // A null or malformed response makes this line or the next throw, and the catch turns
            // that into the generic data-error toast.
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            // Any non-zero err counts as failure, and the server-supplied info text is shown. The
            // screen stays open so the user can try again.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                ToastUtils.showToast(mContext, "保存成功");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code, so any intent returned for the
        // submitter request replaces the current selection.
        if (data != null) {
            switch (requestCode) {
                case Config.WORK_PEOPLE:
                    select = data.getParcelableArrayListExtra("select");
                    mChoosePeople = data.getStringExtra("flag");
                    Log.e("TAG", "select--" + select.toString());
                    // The grid is rebuilt for every returned list, including an empty one.
                    if (select != null) {
                        gv.setAdapter(new CommitAdapter(mContext, select));
                    }
                    break;
            }
        }
    }
}
