/*
 * Shows the insured people saved for the uid stored in SpUtils as a list sorted by pinyin, with a
 * letter side bar for jumping, and lets the user open, edit, delete, add or import them from the
 * phone's contacts. Every return to the foreground calls requestData, whose reply goes to
 * parseData; that converts the entries, sorts them into SourceDateList and installs a fresh
 * SortAdapter. Delete and import each post their own request and, on success, call requestData
 * again to rebuild the list. One header view shifts list positions one above SourceDateList
 * indexes, and the launching intent's flag decides whether a tap returns the chosen person to the
 * caller or opens its detail screen.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ContactsBean;
import com.dallazo.baoxianwang.bean.DatasBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.sortlistview.PinyinComparator;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;
import com.dallazo.baoxianwang.weight.sortlistview.SortAdapter;
import com.dallazo.baoxianwang.weight.sortlistview.SortAdapter1;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_new_contact)
    LinearLayout mLlNewContact;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @Bind(R.id.ll_contact_top)
    LinearLayout mLLConTop;
    @Bind(R.id.list_view)
    ListView mLv;
    @Bind(R.id.tv_add_cont)
    TextView mTvAddCont;
    @Bind(R.id.ll_lead_cont)
    LinearLayout mLlLeadCont;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;

    private SortAdapter mAdapter;

    /**
     * Holds DatasBean copies made by sortBbrList and is replaced on every rebuild.
     */
    private ArrayList mTempList = new ArrayList<>();
    private List<ContactsBean.DataBean> mDatas;
    /**
     * Sorted models behind the main adapter; index k is shown at list position k + 1 because of
     * the header.
     */
    private List<SortModel> SourceDateList = new ArrayList();
    private PinyinComparator pinyinComparator;

    /**
     * Id of the last long-pressed entry, set in onItemLongClick and sent by both the edit and the
     * delete actions.
     */
    private String mRelaIds = "";
    /**
     * Launch mode read from the "flag" extra; "ImportInsured" and "add_log" make a tap return a
     * result instead of opening details.
     */
    private String mFlag = "";
    private String mSelectRelaID = "";

    /**
     * Built on the first long press and reused for every later one.
     */
    private AlertDialog mAlertDialog;
    private View mAlertView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_contacts);
    }

    @Override
    protected void initView() {
        // mContext must be set before initAlertView and the header inflation below, which both use
        // it.
        mContext = this;
        mTvTitle.setText("常用被保人");
        mLlBack.setVisibility(View.VISIBLE);

        initIntent();

        mLlBack.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(this);
        mLlNewContact.setOnClickListener(this);
        mTvAddCont.setOnClickListener(this);
        mLlLeadCont.setOnClickListener(this);

        // 拼音比较器
        pinyinComparator = new PinyinComparator();

        initAlertView();
        // Position 0 is the header and is ignored; a tap at position 3 maps to SourceDateList
        // index 2.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("TAG", "poisition-" + i);
               if (i < 1) {
                   return;
               }
               if(mOftenSelect.size()==0){
                   position = i - 1;
               }else{
                   position = i -1;
               }
                // "ImportInsured" returns only the id and "add_log" returns id and name, each
                // under its own result code, and both close this screen; any other flag opens the
                // detail screen for that id.
                if ("ImportInsured".equals(mFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra("pid", SourceDateList.get(position).getId());
                    setResult(Config.POLICY_SELECT_CONTACTS, intent);
                    finish();
                } else if ("add_log".equals(mFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra("pid", SourceDateList.get(position).getId());
                    intent.putExtra("name", SourceDateList.get(position).getName());
                    setResult(Config.ADD_LOG_CONTACTS, intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, ContactsDetailActivity.class);
                    intent.putExtra("id", SourceDateList.get(position).getId());
                    startActivity(intent);
                }

            }
        });

        mLv.setOnItemLongClickListener(this);

        sidebar.setTextView(dialog);

        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String str) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Looks up the first list position for the touched letter's first character; a
                    // result of -1 is skipped, so the list keeps its scroll.
                    int position = mAdapter.getPositionForSection(str.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position);
                    }
                }

            }
        });


        // The header holds the frequent-entries list, which starts hidden; adding it to mLv is
        // what creates the one-position offset used by both click handlers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.contacts_top, null);
        mLvOften = (ListView) view.findViewById(R.id.list_often);
        mLvOften.setVisibility(View.GONE);

        mLv.addHeaderView(view);

    }

    private void initIntent() {
        // Absent or empty extras become "", so the equals checks and addParams never see null.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        mSelectRelaID = TextUtils.isEmpty(getIntent().getStringExtra("select_id")) ? "" : getIntent().getStringExtra("select_id");
    }

    private void initAlertView() {
        // Inflated once; its edit and delete labels both route to onClick, which tells them apart
        // by id.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.item_physical_long_item_view, null);
        TextView mTvAlertEdit = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_edit_tv);
        TextView mTvAlertDelete = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_delete_tv);
        mTvAlertEdit.setOnClickListener(this);
        mTvAlertDelete.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both callbacks; on success parseData runs before
        // the dismissal.
        showLoading(getString(R.string.request_network));
        // Sends the stored uid (empty if none) and the caller's select_id as no_rela_ids.
        OkHttpUtils.post().url("https://www.insurer.example/api/client/get_insureds")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("no_rela_ids", mSelectRelaID)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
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
            ContactsBean mData = JSONUtil.fromJson(response, ContactsBean.class);
            // On a nonzero err the server's info is shown; only err 1400 also switches to the
            // empty layout, while other errors leave the previous list untouched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mLLConTop.setVisibility(View.GONE);
                }
            } else {
                mDatas = mData.getData();
                if (mDatas.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mLLConTop.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                    mLLConTop.setVisibility(View.VISIBLE);
                }
                // Cleared before rebuilding because requestData runs on every resume and would
                // otherwise add the same frequent entries again.
                mOftenSelect.clear();
                sortBbrList();
                // The adapter is attached while the list stays hidden; its clicks index
                // mOftenSelect directly, since that list has no header.
                if (mOftenSelect.size() > 0) {
                    mLvOften.setVisibility(View.GONE);
                    mLvOften.setAdapter(new SortAdapter1(mContext, mOftenSelect,"often"));
                    mLvOften.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Log.e("TAG", "poisition-" + i);
                            Intent intent = new Intent(mContext, ContactsDetailActivity.class);
                            intent.putExtra("id", mOftenSelect.get(i).getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or updating views ends in a generic data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void sortBbrList() {
        try {
            // Each server entry becomes a DatasBean; sex and relation_name are joined with "", so
            // a null value turns into the text "null".
            mTempList = new ArrayList();
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean data = new DatasBean();
                data.setName(mDatas.get(i).getName());
                data.setSex("" + mDatas.get(i).getSex());
                data.setRelation_name("" + mDatas.get(i).getRelation_name());
                data.setId(mDatas.get(i).getId());
                data.setIs_often(mDatas.get(i).getIs_often());
                data.setTel(mDatas.get(i).getMobile());
                data.setIs_batch(mDatas.get(i).getIs_batch());
                mTempList.add(data);
            }

            // filledData2 turns the beans into SortModel items, which are then ordered with the
            // pinyin comparator.
            SourceDateList = MyUtils.filledData2(mTempList);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            // A new adapter on each rebuild keeps the side bar's section lookup in step with the
            // latest data.
            mAdapter = new SortAdapter(this, SourceDateList);
            mLv.setAdapter(mAdapter);

            // Collects, in sorted order, the entries whose is_often is exactly "1".
            for (int i = 0; i < SourceDateList.size(); i++) {
                String is_often = SourceDateList.get(i).getIs_often();
                if ("1".equals(is_often)) {
                    mOftenSelect.add(SourceDateList.get(i));
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Written and read only inside the main list's item click handler.
     */
    private int position;
    private ListView mLvOften;
    private ArrayList<SortModel> mOftenSelect = new ArrayList<>();


    @Override
    public void onClick(View view) {
        // Handles the screen's own controls and the two labels in the long-press dialog view.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_address:
                // This and the import row both open the system contact picker with request code 0,
                // which onActivityResult answers.
                Uri uri2 = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri2);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_top_right: //编辑
                // Opens the detail screen without passing an id.
                Intent intent1 = new Intent(mContext, ContactsDetailActivity.class);
                startActivity(intent1);

                break;
            case R.id.physical_long_item_view_edit_tv: //编辑
                // Uses the id stored by the last long press, then closes the chooser.
                Intent intent2 = new Intent(mContext, AddContactsActivity.class);
                intent2.putExtra("id",mRelaIds);
                startActivity(intent2);
                dismissAlertView();
                break;
            case R.id.physical_long_item_view_delete_tv: //删除
                // The chooser closes before the confirmation dialog opens.
                mAlertDialog.dismiss();
                getDelete();
                break;
            case R.id.ll_new_contact: //新增联系人
            case R.id.tv_add_cont:
                Intent intent3 = new Intent(mContext, AddContactsActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_lead_cont: //导入联系人
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(pickContactIntent, 0);
                break;
        }
    }


    private void getDelete() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
        mDialog.setMessage("确定删除被保人信息");
        mDialog.setCancelable(false);
        // The negative button sends the delete and the positive one only dismisses;
        // setCancelable(false) leaves the buttons as the only way out.
        mDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除
                requestDeleteData();

            }

        });
        mDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // The created dialog is discarded; show() builds and shows one of its own.
        mDialog.create();
        mDialog.show();
    }

    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        // rela_ids carries the single id from the last long press.
        OkHttpUtils.post().url("https://www.insurer.example/api/client/del_insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("rela_ids", mRelaIds)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // Loading is dismissed inside parseDeleteData on this path, not here.
                parseDeleteData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void parseDeleteData(String response) {
        // Dismissed first so that every outcome, including a parse failure, removes the indicator;
        // on success the list is fetched again.
        dismissLoading();
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                requestData();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        Log.e("TAG", "position--" + position);
        // The header is not consumed; otherwise a long press at position 4 stores the id at index
        // 3.
        if (position < 1) {
            return false;
        }
        mRelaIds = SourceDateList.get(position - 1).getId();
        editOrDeleteList();
        return true;
    }

    private void editOrDeleteList() {
        // Built with mAlertView on first use and kept for later presses.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select))
                    .setView(mAlertView).create();
        }
        mAlertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and the return from add, edit or
        // detail screens.
        requestData();
    }

    private void dismissAlertView() {
        // Reached only from a label inside this dialog's view, so the dialog already exists.
        mAlertDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri contectData = data.getData();
                    String[] phoneContacts = getPhoneContacts(contectData); //读取所选联系人的姓名和手机号
                    Log.e("TAG", "姓名:" + phoneContacts[0] + " 手机号:" + phoneContacts[1]);
                    // Wraps the picked contact in a one-element array, for example
                    // [{"name":"A","mobile":"123"}], for the batch endpoint.
                    JSONArray mJsonAry = new JSONArray();
                    JSONObject mJsonObj = new JSONObject();
                    try {
                        mJsonObj.put("name", phoneContacts[0]);
                        // When no phone row matched, contact[1] is null and JSONObject.put with a
                        // null value leaves the mobile key out.
                        mJsonObj.put("mobile", phoneContacts[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsonAry.put(mJsonObj);
                    requestSaveData(mJsonAry.toString());
                    break;
            }
        }
    }

    /**
     * Returns {name, phone number} for the picked contact, or null when the first query yields no
     * cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得所选联系人的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            // The name comes from the first row of the picked contact.
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // A second query selects the phone rows whose contact id equals the picked contact's
            // _ID; the first row's data1 column, which Phone.NUMBER names, is the number.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                }
                phone.close();
            }
            // Both cursors are closed before returning.
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    private void requestSaveData(String insureds) {
        showLoading(getString(R.string.request_network));
        // insureds is the JSON array string built in onActivityResult.
        OkHttpUtils.post().url("https://www.insurer.example/api/client/batch_insureds")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("insureds", insureds)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
                // The server's info is shown whether or not the save succeeded; only err 0
                // triggers a reload.
                ToastUtils.showToast(mContext, mData.getInfo());
                dismissLoading();
                if (mData.getErr() == 0) {
                    requestData();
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
