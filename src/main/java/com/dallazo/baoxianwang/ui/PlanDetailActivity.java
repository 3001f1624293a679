package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CommitAdapter;
import com.dallazo.baoxianwang.adapter.MarkAdapter;
import com.dallazo.baoxianwang.adapter.PalnAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.WorkDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * describe ${工作计划详情}
 */

public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.gv_people)
    GridViewHeight mGvPeople;
    @Bind(R.id.tv_mark)
    TextView mTvMark;
    @Bind(R.id.tv_read)
    TextView mTvRead;
    @Bind(R.id.tv_noread)
    TextView mTvNoread;
    @Bind(R.id.lv_client)
    ListViewHeight mLvClient;
    @Bind(R.id.gv_mark)
    GridViewHeight mGvMark;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.et_login)
    EditText mETLogin;
    @Bind(R.id.ll_comment)
    LinearLayout mLLComment;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvDelete;  //删除按钮
    /**
     * Plan id from the "id" extra. It is sent as log_id by the detail, delete and comment
     * requests, and stays "" when the extra is missing.
     */
    private String id = "";
    /**
     * First entry of the detail response. It is null until a load succeeds, and the read, unread
     * and comment tabs read their lists from it.
     */
    private WorkDetailBean.DataBean dataBean;
    /**
     * Sent as cate when deleting: "1" when opened with flag "my", "2" for any other flag or none.
     */
    private String mCate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_plan_detail);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("工作计划");
        mLlBack.setVisibility(View.VISIBLE);
        mTvDelete.setText(getString(R.string.delete3));
        mTvDelete.setVisibility(View.VISIBLE);
        mTvDelete.setOnClickListener(this);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvNoread.setOnClickListener(this);
        mTvRead.setOnClickListener(this);
        mTvMark.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);

        // getStringExtra returns null for a missing extra. isEmpty treats null and "" alike, so id
        // is never null.
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        String flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        // Only flag "my" hides the comment box. Any other value, including a missing flag, shows
        // it.
        if ("my".equals(flag)) {
            mLLComment.setVisibility(View.GONE);  //没有评论
            mCate = "1";
        } else {
            mLLComment.setVisibility(View.VISIBLE);  //有评论
            mCate = "2";
        }


    }

    @Override
    protected void requestData() {
        // Both callback paths below dismiss this loading dialog.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/youbao/my_job_deatil")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_job_deatil"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("log_id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // parseData catches every exception itself, so the dismissLoading after it
                        // always runs.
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
    }

    private void parseData(String response) {
        try {
            WorkDetailBean mdata = JSONUtil.fromJson(response, WorkDetailBean.class);
            // Any err other than 0 shows the server's info text and leaves the current lists and
            // counts unchanged.
            if (mdata.getErr() == 0) {
                // get(0) on an empty data list throws, and the catch below turns that into the
                // data_error toast.
                dataBean = mdata.getData().get(0);
                // Adapters are replaced only for non-empty lists. On a reload that returns an
                // empty list, the earlier adapter stays.
                if (mdata.getData().get(0).getLog().size() > 0) {
                    PalnAdapter adapter = new PalnAdapter(mContext, mdata.getData().get(0).getLog());
                    mLvClient.setAdapter(adapter);
                }
                if (mdata.getData().get(0).getSubmitter().size() > 0) {
                    CommitAdapter adapter2 = new CommitAdapter(mContext, mdata.getData().get(0).getSubmitter());
                    mGvPeople.setAdapter(adapter2);
                }
                mTvMark.setText("评论 " + mdata.getData().get(0).getComment_count());
                mTvRead.setText("已读 " + mdata.getData().get(0).getIs_read_count());
                mTvNoread.setText("未读 " + mdata.getData().get(0).getNo_read_count());
                // Opens on the comment tab with one column. The read and unread tabs switch the
                // same grid to six columns of people.
                mGvMark.setNumColumns(1);
                MarkAdapter adapter3 = new MarkAdapter(mContext, dataBean.getLog_comment(), "1");
                mGvMark.setAdapter(adapter3);
            } else {
                ToastUtils.showToast(mContext, mdata.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_top_right:  // 删除
                // The "确定" label sits on the negative button and is the one that deletes. The
                // positive button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此笔记吗");
                // Not cancelable, so a back press or an outside tap cannot close it; only the two
                // buttons can.
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData();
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
                break;
            // Each tab turns its own label blue, resets the other two, and swaps the shared grid's
            // adapter and column count.
            case R.id.tv_read:
                mTvMark.setTextColor(getResources().getColor(R.color.text_color1));
                mTvRead.setTextColor(getResources().getColor(R.color.blue));
                mTvNoread.setTextColor(getResources().getColor(R.color.text_color1));
                mGvMark.setNumColumns(6);
                CommitAdapter adapter2 = new CommitAdapter(mContext, dataBean.getIs_reader(), "1");
                mGvMark.setAdapter(adapter2);
                break;
            case R.id.tv_mark:
                mTvMark.setTextColor(getResources().getColor(R.color.blue));
                mTvRead.setTextColor(getResources().getColor(R.color.text_color1));
                mTvNoread.setTextColor(getResources().getColor(R.color.text_color1));
                mGvMark.setNumColumns(1);
                MarkAdapter adapter3 = new MarkAdapter(mContext, dataBean.getLog_comment(), "1");
                mGvMark.setAdapter(adapter3);
                break;
            case R.id.tv_noread:
                mTvMark.setTextColor(getResources().getColor(R.color.text_color1));
                mTvRead.setTextColor(getResources().getColor(R.color.text_color1));
                mTvNoread.setTextColor(getResources().getColor(R.color.blue));
                mGvMark.setNumColumns(6);
                CommitAdapter adapter1 = new CommitAdapter(mContext, dataBean.getNo_reader(), 1);
                mGvMark.setAdapter(adapter1);
                break;
            case R.id.tv_login:
                // Text is trimmed first, so whitespace-only input counts as empty and is not sent.
                if (TextUtils.isEmpty(mETLogin.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请先评论");
                } else {
                    requestCommentData();
                }
                break;
        }
    }

    /**
     * Deletes this plan using log_id and the cate chosen in initView.
     */
    private void requestDeleteData() {   // 删除数据
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/youbao/del_log")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("del_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("log_id", id)
                .addParams("cate", mCate)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            // On success the screen closes. The finally block still dismisses the
                            // loading dialog after finish().
                            if (mData.getErr() == 0) {   // 获取数据成功
                                ToastUtils.showToast(mContext, "操作成功");
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    /**
     * Posts the trimmed text of the comment box for this plan.
     */
    private void requestCommentData() {  //发表评论
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/youbao/comment_log")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("comment_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("log_id", id)
                .addParams("comment", mETLogin.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Dismissed before parsing because a success calls requestData, which
                        // shows the loading dialog again.
                        dismissLoading();
                        try {
                            WorkDetailBean mdata = JSONUtil.fromJson(response, WorkDetailBean.class);
                            if (mdata.getErr() == 0) {
                                ToastUtils.showToast(mContext, "评论成功");
                                InputMethodManager imm = (InputMethodManager) mETLogin.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                // Clearing the box after a success keeps the same text from being
                                // posted twice.
                                mETLogin.setText("");
                                // Reloads the whole detail, so the counts and the comment list
                                // include the new comment.
                                requestData();  //更新内容
                            } else {
                                ToastUtils.showToast(mContext, mdata.getInfo());
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

}
