/*
 * Keeps a vertical list of coverage rows and turns it into JSON for the subclass to save. Each row
 * has a product name picked from a list dialog and four text fields. The subclass calls initXz
 * from initView before anything else, because initXz finds mLlXz and inflates the dialog's view.
 * After that, requestPros fills mProNames, addRow builds rows whose name pickers read mProNames
 * through showListDialog, and xzArray reads the rows back in order. Row labels follow row
 * position, and numberRows redoes them after every add and delete.
 */
package com.dallazo.baoxianwang.ui;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coverage rows (险种) of a custody record, for AddTgActivity2 (a new record) and TgEditActivity2
 * (the coverage page of a record): the rows in ll_xz (tv_add_xz adds one), the insurer's products
 * for their name pickers, as ChooseProsActivity asks for them (all types, one page of 100), and the
 * rows as the JSON array of "third_params".
 */
public abstract class TgXzActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The rows' container; its child order is the order of the labels and of the saved array.
     */
    protected LinearLayout mLlXz;
    /**
     * Built on first use in showListDialog and shared by every row's picker.
     */
    protected AlertDialog mListDialog;
    /**
     * Inflated once in initXz and set as the dialog's view, so each showing reuses the same
     * ListView.
     */
    private View mListView;
    private ListView mLvDialog;
    /**
     * Product names of the insurer, for the row pickers. Empty until policy_pros answers.
     */
    private String[] mProNames = new String[0];

    /**
     * Sets the top bar (back, and the right-hand button that saves) and finds the rows and the list
     * dialog's views; call from initView. The subclass's onClick hears back and the right-hand button.
     */
    protected void initXz(String title, String right) {
        ((TextView) findViewById(R.id.top_tv_title)).setText(title);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.top_ll_back);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_top_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(right);
        tvRight.setOnClickListener(this);
        mLlXz = (LinearLayout) findViewById(R.id.ll_xz);
        // Each tap appends a blank row at the end.
        findViewById(R.id.tv_add_xz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRow(null);
            }
        });
        // Inflated with no parent because it becomes the dialog's content view, not part of this
        // layout.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    protected void requestPros(String cid) {
        // Asks for page 1 with pagesize 100, so at most 100 products reach the picker; any beyond
        // the first page are never offered.
        OkHttpUtils.post()
                .url("https://www.insure-api.example/api/kuai/policy_pros")
                .addHeader("client", "android")
                .addParams("keyword", "")
                .addParams("com_id", cid)
                .addParams("type_code", "0")
                .addParams("no_pids", "")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
                            // mProNames is replaced only by a good answer; an err or a null data
                            // list keeps the previous array, which is empty at first.
                            if (mData.getErr() == 0 && mData.getData() != null) {
                                mProNames = new String[mData.getData().size()];
                                for (int i = 0; i < mProNames.length; i++) {
                                    mProNames[i] = mData.getData().get(i).getName();
                                }
                            }
                        } catch (Exception e) {
                            // A response that does not parse is only logged; the pickers keep
                            // showing the empty-list toast.
                            Log.e("TAG", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    /**
     * Adds one coverage row, filled from bean (null for a blank row).
     */
    protected void addRow(TgDetailBean.DataBean.ThirdParamsBean bean) {
        // Inflated against mLlXz without attaching, so the row gets the container's layout params;
        // it is added at the end, after its listeners are set.
        final View row = LayoutInflater.from(mContext).inflate(R.layout.item_tg_xz_edit, mLlXz, false);
        final TextView tv_name = (TextView) row.findViewById(R.id.tv_name);
        if (bean != null) {
            // The saved values go in as text exactly as the server sent them.
            tv_name.setText(bean.getName());
            ((EditText) row.findViewById(R.id.et_amount)).setText(bean.getAmount());
            ((EditText) row.findViewById(R.id.et_premium)).setText(bean.getPremium());
            ((EditText) row.findViewById(R.id.et_period)).setText(bean.getPeriod());
            ((EditText) row.findViewById(R.id.et_pay_period)).setText(bean.getPay_period());
        }
        // The listener captures this row's tv_name, so a choice in the shared dialog lands only in
        // the row that was tapped.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a row made before policy_pros answers gets the picker
                // once the names arrive.
                if (mProNames.length == 0) {
                    ToastUtils.showToast(mContext, "暂无可选险种");
                    return;
                }
                showListDialog(mProNames, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        // Shows the tapped item's text from the adapter, then closes the dialog.
                        tv_name.setText((String) parent.getAdapter().getItem(i));
                        mListDialog.dismiss();
                    }
                });
            }
        });
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the last row leaves the list empty; xzArray then returns an empty array
                // rather than null.
                mLlXz.removeView(row);
                numberRows();
            }
        });
        mLlXz.addView(row);
        // Renumbered after every add, so labels stay 险种1, 险种2 and so on in position order.
        numberRows();
    }

    private void numberRows() {
        // Labels come from position alone: with three rows, deleting the second makes the old
        // third read 险种2.
        for (int i = 0; i < mLlXz.getChildCount(); i++) {
            ((TextView) mLlXz.getChildAt(i).findViewById(R.id.tv_index)).setText("险种" + (i + 1));
        }
    }

    /**
     * The rows as "third_params"; null, after a toast, when a row has no product chosen.
     */
    protected JSONArray xzArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mLlXz.getChildCount(); i++) {
                View row = mLlXz.getChildAt(i);
                String name = text(row, R.id.tv_name);
                // The first unnamed row stops the whole save, and its number in the toast matches
                // the row's label; for example, the third row gives 请选择险种3的名称.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(mContext, "请选择险种" + (i + 1) + "的名称");
                    return null;
                }
                JSONObject object = new JSONObject();
                object.put("name", name);
                // The four other fields may be empty strings; only the name is required.
                object.put("amount", text(row, R.id.et_amount));
                object.put("premium", text(row, R.id.et_premium));
                object.put("period", text(row, R.id.et_period));
                object.put("pay_period", text(row, R.id.et_pay_period));
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            // On a JSON error the array built so far is still returned, holding the rows put
            // before the failure.
            e.printStackTrace();
        }
        return jsonArray;
    }

    private String text(View row, int viewId) {
        // Trimmed, so a name or field holding only spaces counts as empty.
        return ((TextView) row.findViewById(viewId)).getText().toString().trim();
    }

    /**
     * One list dialog for every picker; each call brings its items and what a choice does.
     */
    protected void showListDialog(String[] items, AdapterView.OnItemClickListener listener) {
        // The dialog is built once around mListView, so initXz must have run first.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        // Shown before the adapter is set; the items and the listener are replaced on every call,
        // so the latest caller's listener decides what a choice does.
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, items));
        mLvDialog.setOnItemClickListener(listener);
    }
}
