/*
 * Shows the message list for the user whose uid and token SpUtils holds, and lets that user open,
 * mark read and remove messages. onResume calls requestData, which posts to message_list and hands
 * the reply to parseData. A reply with err 0 becomes mData and is passed to mAdapter. The
 * check-all box writes select flags on mData's items, and the edit toggle switches the adapter
 * between modes "0" and "1". The delete button joins the flagged ids, and requestDeleteData sends
 * them, then reloads through requestData on success. Every request posts kb, uid, token, yun_id
 * and third_cid as form params with a "client" header.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.MessageAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.lv)
    ListView mLv;

    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_delete)
    LinearLayout mLlDelete;
    /**
     * Holds the last list response with err 0, or null until one arrives. A response with a
     * nonzero err leaves it as it was. Its items carry the select flags that check-all
     * writes and delete reads.
     */
    private NewsBean mData;
    /**
     * Built once in initView and only ever given mData's item list, either to redraw or with an
     * edit-mode flag of "0" or "1".
     */
    private MessageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        // mContext must be set before the adapter and the click handlers use it.
        mContext = this;
        mTvTitle.setText("我的消息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        mAdapter = new MessageAdapter(mContext);
        mLv.setAdapter(mAdapter);
        /**
         * 全选 / 取消全选
         */
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // If nothing has loaded or the list is empty, the handler only toasts. No select
                // flags are written.
                if (mData == null || mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "无法选择");
                    return;
                }

                // Checking sets every item's select to "1", and unchecking sets every item to "0".
                // For example, three loaded items checked give "1","1","1", so the delete confirm
                // would send all three ids.
                if (b) {
                    for (int i = 0; i < mData.getData().size(); i++) {
                        mData.getData().get(i).setSelect("1");
                    }
                } else {
                    Log.e("TAG", "no");
                    for (int i = 0; i < mData.getData().size(); i++) {
                        mData.getData().get(i).setSelect("0");
                    }
                }
                // The same list goes back to the adapter so that each row's checkbox redraws from
                // the new flags.
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mData's list, which is the list the adapter last received, so
                // a visible row implies mData is set. Only an item whose is_read is "1" reports a
                // read. The detail screen opens either way.
                if ("1".equals(mData.getData().get(i).getIs_read())) {
                    requestLogData("" + mData.getData().get(i).getId());
                }
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // The id travels as a String extra named "id", which MessageDetailActivity sends
                // as message_id.
                intent.putExtra("id", "" + mData.getData().get(i).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reports one message as read. The reply is only logged, and nothing in this screen changes
     * until the next requestData.
     */
    private void requestLogData(String id) {
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/app/read_message")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("read_message"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("message_id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void requestData() {
        // The loading dialog opens here and is closed in both callbacks below.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/app/message_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("message_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Parsing runs before the dialog closes. parseData catches its own
                        // exceptions, so dismissLoading still runs after a bad body.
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

    /**
     * A reply with nonzero err toasts the server's info and keeps the old mData. err 1304 also
     * calls DialogUtils.goLogin. A reply with err 0 replaces mData and redraws. Any exception,
     * such as malformed JSON, shows the data_error toast and changes nothing.
     */
    private void parseData(String response) {
        try {
            NewsBean bean = JSONUtil.fromJson(response, NewsBean.class);
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                mData = bean;
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // The bottom bar's visibility is the only record of edit mode. If it is visible,
                // edit mode ends: the bar hides, the label reads "编辑" and the adapter gets "0".
                // Otherwise edit mode starts with "取消" and "1". Item select flags are left as they
                // are in both directions.
                if (mLlBottom.getVisibility() == View.VISIBLE) {
                    mLlBottom.setVisibility(View.GONE);
                    mTvRight.setText("编辑");
                    // The adapter is only re-fed when a non-empty list has loaded.
                    if (mData != null && mData.getData().size() > 0) {
                        mAdapter.setData(mData.getData(), "0");
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                    mTvRight.setText("取消");
                    if (mData != null && mData.getData().size() > 0) {
                        mAdapter.setData(mData.getData(), "1");
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.ll_delete:
                // The confirm label is on the negative button and the cancel label on the positive
                // one. The delete runs from the negative button's listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此消息吗");
                // Back and outside taps do not close the dialog, so only the two buttons can end
                // it.
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mData == null) {
                            return;
                        }
                        // Each id with select "1" is appended with a trailing comma. For example,
                        // selected ids 5 and 9 give "5,9,". With nothing selected the string is
                        // empty and is still sent.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < mData.getData().size(); i++) {
                            if ("1".equals(mData.getData().get(i).getSelect())) {
                                sb.append(mData.getData().get(i).getId());
                                sb.append(",");
                            }
                        }
                        Log.e("TAG", "sb-" + sb.toString());
                        requestDeleteData(sb);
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
            default:
                break;
        }
    }

    /**
     * Posts the id list to remove_message. On err 0 it toasts and calls requestData, which reloads
     * the list and shows its own loading dialog. This request's dialog is closed first, on every
     * parse outcome.
     */
    private void requestDeleteData(StringBuffer sb) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/app/remove_message")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("remove_message"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("message_ids", sb.toString())
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        try {
                            // This local AddConBean hides the mData field. The field changes only
                            // when the reload's parseData sees err 0.
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                                return;
                            }
                            ToastUtils.showToast(mContext, "操作成功");
                            // requestData opens a new loading dialog, because this request's
                            // dialog was already closed above.
                            requestData();
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes to the front, so the list is fetched again after
        // returning from the detail screen. That refresh shows read state changed by
        // requestLogData.
        super.onResume();
        requestData();
    }
}
