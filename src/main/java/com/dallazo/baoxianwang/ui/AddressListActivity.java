/*
 * Imports device contacts as customers of the logged-in user. initView reads every contact from
 * the system contacts provider into mData, stores each one that the local LitePal table does not
 * hold yet with flag "0", then lists the whole table. A search box narrows the list to rows whose
 * name contains the keyword, and isSearch tells the click handler whether positions refer to
 * searchList or to all. A click on a row that has a number and a flag other than "1" posts the
 * name and number to the customer_create endpoint. On success the clicked row is marked "1" and
 * saved, and the screen closes.
 */
package com.dallazo.baoxianwang.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AddressAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.AddressBean;
import com.dallazo.baoxianwang.bean.LiteBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

/**
 *通讯录导入
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private AddressAdapter mAdapter;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    /**
     * Contacts read from the device in cursor order. The sync in initView matches them with stored
     * rows by name and number.
     */
    private ArrayList<AddressBean> mData = new ArrayList<>();
    @Bind(R.id.tv_lead_all)
    TextView mTvLeadAll;
    private List<LiteBean> searchList  = new ArrayList<>();//搜索结果集
    private String mKeyWord = ""; //搜索关键字
    @Bind(R.id.et_search)
    EditText mEtSearch;
    /**
     * The save callback also reads this when the response arrives, to choose which list the
     * clicked row is in.
     */
    private boolean isSearch = false;//是否是搜索item条目的点击事件
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    /**
     * Row index of the last click, kept in a field because the save callback in requestSaveData
     * reads it to find the row to mark.
     */
    private int position;
    /**
     * Every row of the local table, read after the sync in initView; the full-list adapter, the
     * name search and non-search clicks all use it.
     */
    private List<LiteBean> all;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_address_list);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("通讯录导入");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        //本地数据库中已保存的联系人
        final List<LiteBean> mLiteBean = DataSupport.findAll(LiteBean.class);

        // A failure while reading contacts is only logged. Contacts read before it stay in mData,
        // are still synced, and the list is still built.
        try {
            TestContact();
        } catch (Exception e) {
            Log.e("TAG",e.toString());
        }
        // Stored and device contacts are matched by name and number, so only device contacts
        // without a stored row are added, with flag "0".
        for (int i = 0; i < mData.size(); i++) {
            if (!isStored(mLiteBean, mData.get(i))) {
                LiteBean liteBean = new LiteBean();
                liteBean.setName(mData.get(i).getName());
                liteBean.setMobile(mData.get(i).getPhone());
                liteBean.setFlag("0");
                liteBean.save();
            }
        }
        // Read again after the sync, so the list holds both earlier rows with their saved flags
        // and the ones just added.
        all = DataSupport.findAll(LiteBean.class);



        mAdapter = new AddressAdapter(mContext, all);
        mLvAddress.setAdapter(mAdapter);
        dismissLoading();
        mLvAddress.setOnItemClickListener(this);//条目点击事件



        mTvLeadAll.setOnClickListener(this);//一键导入
        mEtSearch.setHint("搜索联系人姓名");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);// 再次点击显示光标
            }
        });

        //点击搜索后隐藏软键盘并按姓名筛选
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // searchList is emptied on every editor action, even one that is not a search.
                searchList.clear();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) mEtSearch.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty keyword matches every row with a non-empty name, since contains("")
                    // is true, so searching with a blank box lists all named rows in search mode.
                    mKeyWord = mEtSearch.getText().toString().trim();
                    for (int i = 0; i < all.size(); i++) {
                        if (!TextUtils.isEmpty(all.get(i).getName()) && all.get(i).getName().contains(mKeyWord)){
                            searchList.add(all.get(i));
                        }
                    }
                    // With matches, clicks index into searchList. With none, the adapter gets null
                    // and isSearch turns false, so a later click uses all.
                    if (searchList.size() > 0){
                        mAdapter.setData(searchList,"1");
                        isSearch = true;
                    }else {
                        mAdapter.setData(null);
                        isSearch = false;
                    }
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = s.toString();
                    // Any text shows the delete button. Only an empty box ends search mode: a new
                    // adapter over all replaces the filtered one, so clicks index into all again.
                    if (string.length() > 0){
                        mTvDelete.setVisibility(View.VISIBLE);
                    }else {
                        mTvDelete.setVisibility(View.GONE);
                        searchList.clear();
                        isSearch = false;
                        mAdapter = new AddressAdapter(mContext, all);
                        mLvAddress.setAdapter(mAdapter);
                    }


                }
            });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchList.clear();
                mTvDelete.setVisibility(View.GONE);
                // setText("") also runs afterTextChanged with empty text, which hides the button
                // and rebuilds the full-list adapter as well.
                mEtSearch.setText("");
                isSearch = false;
                mAdapter = new AddressAdapter(mContext, all);
                mLvAddress.setAdapter(mAdapter);


            }
        });
    }

    @Override
    protected void requestData() {

    }

    /**
     * Linear scan for a stored row with the same name and number. TextUtils.equals counts two
     * nulls as equal, so a device contact without a number matches a stored row of the same name
     * that also has no number.
     */
    private boolean isStored(List<LiteBean> stored, AddressBean bean) {
        for (LiteBean liteBean : stored) {
            if (TextUtils.equals(liteBean.getName(), bean.getName())
                    && TextUtils.equals(liteBean.getMobile(), bean.getPhone())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only the back area is handled here; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * 获取系统通讯录
     * @throws Exception
     */
    public void TestContact() throws Exception {

        // 获取 contacts 数据库 uri
        Uri uri = Uri.parse ("content://com.android.contacts/contacts");

        ContentResolver resolver = getContentResolver (); //获取内容解析者 ContentResolver;
        // One query returns the ids of all contacts, then one query per id returns its data rows.
        // Each cursor is closed in a finally, even if a later step throws.
        Cursor cursor=resolver.query (uri, new String[] { ContactsContract.Data._ID  }, null,
                null, null);

        try {
        while (cursor.moveToNext ())
        {
            int contractID = cursor.getInt (0); //获取联系人 ID
            // Collects each phone, name and email seen for this contact into one log line, written
            // once the contact is done.
            StringBuilder sb = new StringBuilder ("contractID=" ).append(contractID) ;

            AddressBean addressBean = new AddressBean();
            String contact = "" + contractID;
            addressBean.setContractID(contact);


            // 获取联系人详细信息

            uri = Uri.parse ("content://com.android.contacts/contacts/" +contractID+ "/data" );
            // Each data row carries its kind in MIMETYPE and its value in DATA1. Only phone,
            // structured name and email rows are used; other kinds are skipped.
            Cursor cursor1=resolver.query (uri, new String[] {ContactsContract.Data.MIMETYPE, ContactsContract. Data.DATA1, ContactsContract.Data.DATA2 }, null, null, null); //通过内容解析者获取内容
            try {
            while ( cursor1.moveToNext ())
            {
                String data1=cursor1.getString (cursor1.getColumnIndex( ContactsContract.Data.DATA1)); //数据 1 内容
                String mimetype=cursor1.getString (cursor1.getColumnIndex( ContactsContract.Data.MIMETYPE)); //获取内容类型
                // 根据类型判断从哪一列获取对应数据
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE .equals(mimetype)){ //如果是电话
                    sb.append(",phone=" + data1);
                    // An empty number is skipped after being logged, so any earlier number stays.
                    // With several numbers, the last non-empty one read wins, because each
                    // overwrites the one before.
                    if (TextUtils.isEmpty(data1)) {
                        continue; //如果为空，则直接不往下执行了
                    }

                    addressBean.setPhone(data1);
                    // Flag "0" is set only when a number is found.
                    addressBean.setFlag(0+"");
                } else if (ContactsContract.CommonDataKinds.StructuredName. CONTENT_ITEM_TYPE.equals(mimetype)){ //如果是姓名
                    sb.append(",name=" + data1);
                    addressBean.setName(data1);
                } else if (ContactsContract.CommonDataKinds.Email. CONTENT_ITEM_TYPE.equals(mimetype)){ //如果是邮件
                    sb.append(",email=" + data1);
                    addressBean.setEmail(data1);
                }
            }
            } finally {
                cursor1.close();
            }
            // Added even when no name or number rows were found; this loop then sets neither
            // field.
            mData.add(addressBean);



            Log.e("TAG",sb.toString());
        }
        } finally {
            cursor.close();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in the field because the save callback reads it later to mark the row.
        this.position = position;
        if (isSearch){//监听是否是搜索状态
            // Concatenating with "" turns a null number into the text "null", which the next check
            // rejects. replaceAll strips spaces, e.g. "12 34 56" becomes "123456".
            String mobile = ("" + searchList.get(this.position).getMobile()).replaceAll(" ", "");//防止有空格
            if ("null".equals(mobile)){
                ToastUtils.showToast(mContext,"没有电话号码,无法添加!");
            }else {
                // Flag "1" marks a row already imported; rows added by the sync carry "0".
                if ("1".equals(searchList.get(position).getFlag())){
                    ToastUtils.showToast(mContext,"您已导入过此联系人");
                }else {
                    requestSaveData(searchList.get(this.position).getName(),("" + searchList.get(this.position).getMobile()).replaceAll(" ", ""));
                }
            }

        }else {

        //防止有空格
        String mobile = ("" + all.get(this.position).getMobile()).replaceAll(" ", "");
        // Same checks as the search branch, made against all.
        if ("null".equals(mobile)){
            ToastUtils.showToast(mContext,"没有号码,无法添加");
        }else {
            if ("1".equals(all.get(position).getFlag())){
                ToastUtils.showToast(mContext,"您已导入过此联系人");
            }else {
                requestSaveData(all.get(this.position).getName(),("" + all.get(this.position).getMobile()).replaceAll(" ", ""));
            }

        }


    }
    }

    /**
     * Sends name and number together with the uid and token kept in SpUtils; the kb value comes
     * from KB.kbj for this action name.
     */
    private void requestSaveData(String name, String mobile) {
        showLoading(getString(R.string.request_network));
        /**
         * 通讯录保存
         */
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/youbao/customer_create")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_create"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", "429")
                .addParams("third_cid","34027")
                .addParams("name", name)
                .addParams("mobile", mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        try {
                            AddConBean mAddConBean = JSONUtil.fromJson(response, AddConBean.class);
                            // A non-zero err shows the server's message and leaves the row's flag
                            // unchanged; the finally still hides the loading dialog.
                            if (mAddConBean.getErr() != 0) {
                                ToastUtils.showToast(mContext, mAddConBean.getInfo());
                                return;
                            }
                            // Marks the row in the list that isSearch and position point to when
                            // the response arrives. The saved flag "1" makes a later click on that
                            // row show the already-imported message.
                            if (isSearch){
                                LiteBean liteBean = searchList.get(AddressListActivity.this.position);
                                liteBean.setFlag("1");
                                liteBean.save();
                            }else {
                                LiteBean liteBean = all.get(AddressListActivity.this.position);
                                liteBean.setFlag("1");
                                liteBean.save();
                            }
                            ToastUtils.showToast(mContext, "保存成功");
                            finish();
                        }catch (Exception e){
                            ToastUtils.showToast(mContext,getString(R.string.data_error));
                        }finally {

                            dismissLoading();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and hides the loading dialog, so the row
                        // stays unflagged and can be tried again.
                        Log.e("TAG",e.toString());
                        dismissLoading();

                    }
                });
    }



}
