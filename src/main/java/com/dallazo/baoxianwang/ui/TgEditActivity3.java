/*
 * Edits the beneficiary page of the record named by the "id" intent extra. It loads the current
 * beneficiary type and rows from the server, lets the user switch between statutory and designated
 * beneficiaries and edit each row, then posts the result back. The list field is the shared state:
 * the adapter renders it, and FlagBean events from the rows update the entry at the shared
 * position field. Pickers, a list dialog and a client lookup write both into the visible row views
 * and into list. Tapping the right title button serializes list into jsonArray, then
 * requestSaveData sends it together with beneficiary_type.
 */
package com.dallazo.baoxianwang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.adapter.TgEdSyrAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.TgEditBean3;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TgEditActivity3 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_syr_type)
    LinearLayout mLLSyrType;
    /**
     * One popup serves both the beneficiary-type picker and the relation picker. Each show method
     * resets the title, the items and the select listener before showing it.
     */
    private OptionsPopupWindow pwCityOptions;
    /**
     * The type picker compares the chosen label by its text, so these strings must match the
     * literals in showCityPwOptions exactly.
     */
    private ArrayList<String> tbr = new ArrayList<>();
    /**
     * These are the relation choices. The value 本人 hides a row's detail block in
     * showRelationPicker and is the default relation for new rows.
     */
    private ArrayList<String> syr = new ArrayList<>();
    private View mAlertView;
    private AlertDialog mAlertDialog;
    private ListView mLvDialog;
    /**
     * Inflated once in initListDialog. It contains mLvDialog and is used as the content view of
     * mListDialog.
     */
    private View mListView;
    @Bind(R.id.ftv_click)
    FontTextView mTvClik;
    private AlertDialog mListDialog;
    @Bind(R.id.lv)
    ListView lv;
    private TgEdSyrAdapter mAdapter;
    /**
     * Holds the benefit rows of the server's first data entry. It stays null until parseData
     * succeeds, and is then changed in place by adds, row events and deletes.
     */
    private List<TgEditBean3.DataBean.BenefitBean> list;
    @Bind(R.id.tv_zhiorfa)
    TextView tvzhiorfa;
    /**
     * The client id returned by ClientListActivity1, sent as mid when that client's details are
     * fetched.
     */
    private String pid = "";
    /**
     * The row index from the latest FlagBean event. The pickers, the list dialog and the client
     * lookup started from that event apply their results to this row later.
     */
    private int position = 0;
    /**
     * "1" means statutory mode and "2" means designated mode. The value is sent unchanged when
     * saving.
     */
    private String beneficiary_type = "1";
    /**
     * Rebuilt on every save tap in onClick and read by requestSaveData right after.
     */
    private JSONArray jsonArray;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit3);

    }

    @Override
    protected void initView() {
        mContext = this;
        // If the extra is absent this is null, and the requests then send the text "null" because
        // of the string concatenation.
        id = getIntent().getStringExtra("id");
        // The check prevents a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mLLSyrType.setOnClickListener(this);
        mTvClik.setOnClickListener(this);

        pwCityOptions = new OptionsPopupWindow(mContext);
        // Resets the window alpha to 1 whenever the shared picker closes.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Must run before any showListDialog call, which needs mListView and mLvDialog to exist.
        initListDialog();
        // Attached here, but parseData and the type picker may detach it with setAdapter(null).
        // The add button and the designated branch attach it again.
        mAdapter = new TgEdSyrAdapter(mContext);
        lv.setAdapter(mAdapter);

        tbr.add("法定受益人");
        tbr.add("指定受益人");
        syr.add("本人");
        syr.add("配偶");
        syr.add("父母");
        syr.add("子女");
        syr.add("兄弟姐妹");
        syr.add("其他");
    }

    /**
     * Loads page 4 of the record and passes the response to parseData. Failures are only logged,
     * so list stays null and saving does nothing.
     */
    @Override
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.insurance-service.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("id", ""+id)
                .addParams("params_page","4")
                .addParams("yun_id","YOUR_YUN_ID")
                .addParams("third_cid","YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseData(response);

                    }
                });
    }

    /**
     * Reads only the first data element. A type of "2" switches to designated mode, shows the list
     * and the add button, and fills the adapter. Any other value, including null, switches to
     * statutory mode. list is assigned in both cases. Any exception, such as an empty data array,
     * shows the generic data error toast.
     */
    private void parseData(String response) {
        try{
            TgEditBean3 data = JSONUtil.fromJson(response,TgEditBean3.class);
            if (data.getErr()!=0){
                ToastUtils.showToast(mContext,data.getInfo());
            }else {
                String beneficiaryType = data.getData().get(0).getBeneficiary_type();
                list = data.getData().get(0).getBenefit();
                if ("2".equals(beneficiaryType)){
                    lv.setVisibility(View.VISIBLE);
                    tvzhiorfa.setText("指定受益人");
                    mTvClik.setVisibility(View.VISIBLE);
                    mAdapter.setData(list);
                    mAdapter.notifyDataSetChanged();
                    beneficiary_type = "2";
                }else {
                    lv.setVisibility(View.GONE);
                    tvzhiorfa.setText("法定受益人");
                    mTvClik.setVisibility(View.GONE);
                    // Once the adapter is detached, every later designated-mode path must call
                    // lv.setAdapter again.
                    lv.setAdapter(null);
                    beneficiary_type = "1";
                }

            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Until parseData has set list, a save tap does nothing.
                if (list == null) {
                    break;
                }
                // Each row becomes one object with eight keys. With two rows, for example, the
                // array holds two objects, each with name, sex, id_type, id_number, mobile,
                // relation, benefit_sort and benefit_ratio. A getter that returns null leaves its
                // key out, because JSONObject.put with a null value removes the mapping.
                jsonArray = new JSONArray();
                try {
                    // An empty list is sent as "[]".
                    if (list.size()>0){
                        for (int i = 0;i<list.size();i++){
                            JSONObject object = new JSONObject();
                            object.put("name",list.get(i).getName());
                            object.put("sex",list.get(i).getSex());
                            object.put("id_type",list.get(i).getId_type());
                            object.put("id_number",list.get(i).getId_number());
                            object.put("mobile",list.get(i).getMobile());
                            object.put("relation",list.get(i).getRelation());
                            object.put("benefit_sort",list.get(i).getBenefit_sort());
                            object.put("benefit_ratio",list.get(i).getBenefit_ratio());
                            jsonArray.put(object);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("TAG","json--"+jsonArray.toString());
                // In statutory mode list keeps any rows it had, so they are still serialized and
                // sent along with beneficiary_type "1".
                requestSaveData();

                break;
            case R.id.ftv_click:
                // Appends an empty row whose relation defaults to 本人. The adapter is attached
                // again because statutory mode may have detached it.
                list.add(new TgEditBean3.DataBean.BenefitBean());
                list.get(list.size()-1).setRelation("本人");
                mAdapter.setData(list,"de");
                lv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_syr_type:
                showCityPwOptions();

                break;
        }
    }

    /**
     * Posts page 4 with beneficiary_type and the JSON text in jsonArray. It relies on onClick
     * having built jsonArray just before the call. The response goes to parseSaveData.
     */
    private void requestSaveData() {
        OkHttpUtils.post()
                .url("https://www.insurance-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("id", ""+id)
                .addParams("params_page","4")
                .addParams("beneficiary_type",beneficiary_type)
                .addParams("benefit",jsonArray.toString())
                .addParams("yun_id","YOUR_YUN_ID")
                .addParams("third_cid","YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseSaveData(response);

                    }
                });
    }

    /**
     * Either way the server message is shown, and the screen closes only on success. A response
     * that fails to parse leaves the screen open with the data error message.
     */
    private void parseSaveData(String response) {
        try {
            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            }else {
                ToastUtils.showToast(mContext, mData.getInfo());
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void showCityPwOptions() {
        pwCityOptions.setTitle("请选择受益人");
        pwCityOptions.setPicker(tbr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Each time designated is picked, one new empty row with relation 本人 is appended.
                // Picking it twice in a row therefore adds two rows.
                if ("指定受益人".equals(tbr.get(options1).toString())) {
                    tvzhiorfa.setText("指定受益人");
                    mTvClik.setVisibility(View.VISIBLE);
                    list.add(new TgEditBean3.DataBean.BenefitBean());
                    list.get(list.size()-1).setRelation("本人");
                    mAdapter.setData(list);
                    lv.setAdapter(mAdapter);
                    lv.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    beneficiary_type = "2";
                } else {
                    tvzhiorfa.setText("法定受益人");
                    mTvClik.setVisibility(View.GONE);
                    // The rows stay in list while hidden. Switching back to designated shows them
                    // again, plus one new row.
                    lv.setAdapter(null);
                    lv.setVisibility(View.GONE);
                    beneficiary_type = "1";

                }
            }
        });
        pwCityOptions.setFocusable(true);
        // The popup is anchored to the bottom of the decor view. Because it is focusable, it takes
        // input until dismissed.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the whole window's alpha through its layout params. The change takes effect only
     * when setAttributes is called with the edited params.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Runs on the main thread, so it can touch views. position is stored before any flag is
     * checked, because the picker, dialog or client list opened here applies its result to that
     * row later. The text flags copy content straight into the matching list entry without
     * touching the row views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean event) {
        event.getFlag();
        position = event.getPosition();
        String content = event.getContent();
        if ("tg_sty_gl".equals(event.getFlag())) {
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            // Request code 114 is matched in onActivityResult, which then fetches the chosen
            // client.
            startActivityForResult(intent, 114);
        }
        if ("tg_str_detail".equals(event.getFlag())) {
            showRelationPicker();
        }
        if ("tg_str_sex".equals(event.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.sex), position, "sex");
        }
        if ("tg_str_zjlx".equals(event.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.card_num), position, "zjlx");
        }
        if ("tg_str_name".equals(event.getFlag())) {
            list.get(position).setName(content);
        }
        if ("tg_str_zjhm".equals(event.getFlag())) {
            list.get(position).setId_number(content);
        }
        if ("tg_str_tel".equals(event.getFlag())) {
            list.get(position).setMobile(content);
        }
        if ("tg_str_sysx".equals(event.getFlag())) {
            list.get(position).setBenefit_sort(content);
        }
        if ("tg_str_sybl".equals(event.getFlag())) {
            list.get(position).setBenefit_ratio(content);
        }
        if ("tg_delete".equals(event.getFlag())){
            Log.e("TAG","posi-"+position);
            // Removes by index, so every later row moves down by one. The adapter is then
            // refreshed from the same list.
            list.remove(position);
            if (list.size() == 0){
                mAdapter.setData(null);
            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void showListDialog(String[] stringArray, final int position, final String flag) {
        // The dialog is built once and reused. Only its list adapter and its item click listener
        // are replaced on each call.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();

        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the index of the dialog item. The captured position is the index of
                // the beneficiary row being edited.
                String item = (String) parent.getAdapter().getItem(position1);
                if ("sex".equals(flag)) {
                    TextView tv_sex;
                    // Row views are recycled, so a row's child index is its list index minus the
                    // first visible index. For example, row 5 with row 3 at the top is child 2.
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_sex);
                    tv_sex.setText(item);
                    // The chosen label text itself is stored, not a code.
                    list.get(position).setSex(item);
                }
                if ("zjlx".equals(flag)) {
                    TextView tv_zjlx;
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);
                    tv_zjlx.setText(item);
                    list.get(position).setId_type(item);


                }
                dismissLv();
            }
        });
    }

    private void showRelationPicker() {
        pwCityOptions.setTitle("请选择与投保人关系");
        pwCityOptions.setPicker(syr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Exceptions are caught and ignored. Because the list update comes last, a failure
                // in the view lookup leaves the entry unchanged.
                try {
                    TextView tv_tbr_name;
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    tv_tbr_name = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_tbr_name);
                    LinearLayout ll_tbr_detail;
                    ll_tbr_detail = (LinearLayout) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.ll_tbr_detail);
                    tv_tbr_name.setText(syr.get(options1));
                    // Choosing 本人 hides the row's detail block, and any other relation shows it.
                    if ("本人".equals(syr.get(options1))) {
                        ll_tbr_detail.setVisibility(View.GONE);
                    } else {
                        ll_tbr_detail.setVisibility(View.VISIBLE);
                    }
                    list.get(position).setRelation(syr.get(options1));
                }catch (Exception e){

                }

            }
        });
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data intent are ignored, whatever the request code.
        if (data != null) {
            switch (requestCode) {

                case 114:
                    pid = data.getStringExtra("pid");
                    data.getStringExtra("name");
                    requestTbrData(pid);
                    break;

            }
        }
    }

    /**
     * Fetches the chosen client's details by mid and fills the row at position. Errors are not
     * shown; both callbacks only dismiss the loading state.
     */
    private void requestTbrData(String pid) {
        OkHttpUtils.post()
                .url("https://www.insurance-service.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("mid", pid)
                .addParams("yun_id","YOUR_YUN_ID")
                .addParams("third_cid","YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseTbrData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // Only the first client in the response is used.
                List<ClientBean1.DataBean> mDatas = data.getData();
                EditText et_name;
                EditText et_zjhm;
                EditText et_tel;
                TextView tv_sex;
                TextView tv_zjlx;
                // Uses the same child-index calculation as showListDialog. The row at position
                // must be on screen for its views to be found.
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                et_name = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_name);
                et_zjhm = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_zjhm);
                et_tel = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_tel);
                tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_sex);
                tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);
                et_name.setText(mDatas.get(0).getName());
                et_name.setSelection(mDatas.get(0).getName().length());
                et_tel.setText(mDatas.get(0).getMobile());

                // When an id number is present, the type label is set to 身份证. Otherwise the type
                // and number views keep their current text.
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                    tv_zjlx.setText("身份证");
                    et_zjhm.setText(mDatas.get(0).getId_number());
                }
                // A sex code of "1" shows 男. Any other value, including null, shows 女.
                if ("1".equals(mDatas.get(0).getSex())) {
                    tv_sex.setText("男");
                } else {
                    tv_sex.setText("女");
                }


                // The entry is read back from the row views after they are filled. It therefore
                // picks up both the new values and any type or number text left unchanged.
                list.get(position).setName(et_name.getText().toString().trim());
                list.get(position).setSex(tv_sex.getText().toString().trim());
                list.get(position).setId_type(tv_zjlx.getText().toString().trim());
                list.get(position).setId_number(et_zjhm.getText().toString().trim());
                list.get(position).setMobile(et_tel.getText().toString().trim());

            }

        } catch (Exception e) {
            // Any exception shows the data error toast. Row views already filled by then keep
            // their new text, but list is not updated.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }
    private void dismissLv() {

        // Does nothing if the dialog was never built or is already hidden.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    private void initListDialog() {
        // Builds the dialog content once. Every showListDialog call reuses mListView and
        // mLvDialog.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);

    }


}
