/*
 * Shows the user's client list sorted by pinyin with a letter side bar, and lets the user open,
 * pick, edit or delete a client. Each onResume posts a customer list request and a birthday count
 * request. The list reply goes through parseData into sortBbrList, which rebuilds SourceDateList
 * and sets a new adapter. Taps map positions past the single header view onto SourceDateList and
 * either return a result chosen by the "flag" extra or open the detail screen. A long click stores
 * the row's id and name, which the edit and delete buttons of the menu dialog later read.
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
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.bean.DatasBean;
import com.dallazo.baoxianwang.bean.LiteBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.sortlistview.PinyinComparator;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;
import com.dallazo.baoxianwang.weight.sortlistview.SortAdapter2;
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
import org.litepal.crud.DataSupport;

/**客戶列表
 * */
public class ClientListActivity1 extends BaseActivity implements View.OnClickListener,AdapterView.OnItemLongClickListener,AdapterView.OnItemClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ftv_top_right)
    TextView mTvRight;
    @Bind(R.id.list_view)
    ListViewHeight mLv;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    /**
     * Replaced by a new instance in sortBbrList on each successful load; the side bar listener
     * always reads whichever instance is current.
     */
    private SortAdapter2 mAdapter;
    TextView mTvNum;
    LinearLayout mLllead, mLlAdd, mLlBirth, mLlHuoDong;
    /**
     * Raw client entries from the last successful list response; sortBbrList copies them into
     * mTempList.
     */
    private List<ClientBean1.DataBean> mDatas;
    private ArrayList<DatasBean> mTempList;//temp data
    /**
     * Server id of the client last long-clicked; delete sends it as mid and edit passes it as the
     * id extra. Starts empty.
     */
    private String id="";
    /**
     * Name of the client last long-clicked; after a successful delete, local LiteBean rows with
     * exactly this name get flag "0".
     */
    private String name;
	/**
	 * Caller mode taken from the "flag" extra, normalized to "" so the equals checks in
	 * onItemClick never see null.
	 */
	private String mFlag = "";
    private PinyinComparator pinyinComparator;//comparator rules
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * Sorted rows backing the adapter. Index i matches list position i + 1 because the list
     * carries one header view.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_list1);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mTvTitle.setText("客户管理");

        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.search));
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);

        // The header holds the birthday count badge and four shortcut rows. As the only header it
        // takes list position 0, which both item click handlers skip.
        View topView = LayoutInflater.from(mContext).inflate(R.layout.top_cliten,null);
        mTvNum = (TextView) topView.findViewById(R.id.tv_num);
        mLllead = (LinearLayout) topView.findViewById(R.id.ll_lead);
        mLlAdd = (LinearLayout) topView.findViewById(R.id.ll_add);
        mLlBirth = (LinearLayout) topView.findViewById(R.id.ll_7_birth);
        mLlHuoDong = (LinearLayout) topView.findViewById(R.id.ll_huodong);

        mLv.addHeaderView(topView);

        mLllead.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);
        mLlBirth.setOnClickListener(this);
        mLlHuoDong.setOnClickListener(this);

        // initialization
        pinyinComparator = new PinyinComparator();
        // Inflated once here so the long-click dialog reuses a single view whose edit and delete
        // buttons route to onClick.
        initAlertView();
        sidebar.setTextView(dialog);

        // A placeholder adapter is set up front so the list and side bar have one before the first
        // response arrives.
        mAdapter = new SortAdapter2(mContext);
        mLv.setAdapter(mAdapter);

        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Finds the first adapter position whose section letter matches the touched
                    // letter; -1 means no client starts with it, and the list stays where it is.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position);
                    }
                }
            }
        });
        mLv.setOnItemLongClickListener(this);
        mLv.setOnItemClickListener(this);
    }

    private void initIntent() {
        // A missing or empty extra becomes "", which selects the default branch of onItemClick,
        // opening the client detail screen.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");

    }

    @Override
    protected void requestData() {
        // Two independent posts go out with the stored uid and token. Only the first fills the
        // list and the second only sets the birthday badge. The loading dialog is dismissed by the
        // list callback or by either error callback.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/youbao/customer_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        parseData(response);
                        dismissLoading();
                    }
                });

        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/youbao/birthday_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("birthday_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("count", "count")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);

                        // Only the first data entry's number is read. The badge appears only for a
                        // positive count: 3 shows "3", while 0 leaves tv_num as the layout set it.
                        if (mData.getErr() == 0 && mData.getData().size()> 0){

                            int number = mData.getData().get(0).getNumber();
                            if (number > 0){
                                mTvNum.setVisibility(View.VISIBLE);
                                mTvNum.setText(number + "");
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }
    /**解析数据
     * */
    private void parseData(String response) {

        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);

        // A non-zero err is shown as a toast and then handled by code: 1304 leads to the login
        // prompt, 1400 or 1401 detach the adapter so the list shows nothing, and any other code
        // keeps the current list.
        if (mData.getErr() != 0){
            ToastUtils.showToast(mContext,mData.getInfo());
            if (mData.getErr() == 1304){
                DialogUtils.goLogin(mContext);
            }else if (mData.getErr() == 1400 || mData.getErr() == 1401){
                mLv.setAdapter(null);
                mAdapter.notifyDataSetChanged();
            }
        }else {
            mDatas = mData.getData();
            sortBbrList();
        }
    }

    private void sortBbrList() {

        try {
            // A fresh list on each call, so rows from an earlier load never pile up.
            mTempList = new ArrayList<>();

            for (int i = 0;i < mDatas.size(); i++){
                DatasBean dataBean = new DatasBean();
                dataBean.setName(mDatas.get(i).getName());
                dataBean.setSex(mDatas.get(i).getSex() + "");
                dataBean.setId(mDatas.get(i).getId());
                // Sex and age become strings, and age gets the 岁 suffix, so an age of 30 becomes
                // "30岁".
                dataBean.setAge(mDatas.get(i).getAge() + "岁");
                dataBean.setAvatar(mDatas.get(i).getAvatar());

                mTempList.add(dataBean);
            }

            // MyUtils.filledData2 turns the copies into SortModel rows, which pinyinComparator
            // then orders in place.
            SourceDateList = MyUtils.filledData2(mTempList);
            Collections.sort(SourceDateList, pinyinComparator);

            // A new adapter around the sorted rows replaces the one set in initView.
            mAdapter = new SortAdapter2(mContext,SourceDateList);

            mLv.setAdapter(mAdapter);
        }catch (Exception e){
            // Any exception while copying, converting or sorting shows a generic data error toast
            // instead of updating the list.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Positions below the header count belong to the header itself and are ignored.
        if (position < mLv.getHeaderViewsCount()) {
            return;
        }
        // The flag picks what a tap does. "plan", "tg" and "ImportInsured" return the client's pid
        // to the caller with result codes Config.PLAN, 114 and Config.POLICY_SELECT_CONTACTS ("tg"
        // also returns the name) and close. Any other flag opens ClientDetailActivity1. Row
        // position 1 maps to SourceDateList index 0.
        if ("plan".equals(mFlag)){
            Intent intent = new Intent();
            intent.putExtra("pid",SourceDateList.get(position - 1).getId());
            setResult(Config.PLAN,intent);
            finish();
        }else if ("tg".equals(mFlag)){
            Intent intent = new Intent();
            intent.putExtra("pid",SourceDateList.get(position - 1).getId());
            intent.putExtra("name",SourceDateList.get(position - 1).getName());
            Log.e("TAG",SourceDateList.toString());
            setResult(114, intent);
            finish();
        }else if ("ImportInsured".equals(mFlag)){
            Intent intent = new Intent();
            intent.putExtra("pid",SourceDateList.get(position - 1).getId());
            setResult(Config.POLICY_SELECT_CONTACTS,intent);
            finish();
        }else {
            Intent intent = new Intent(mContext, ClientDetailActivity1.class);
            intent.putExtra("pid", SourceDateList.get(position - 1).getId());
            startActivity(intent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // A press on the header returns false and leaves the stored id and name unchanged; a press
        // on a row returns true so it is consumed.
        if (position < mLv.getHeaderViewsCount()) {
            return false;
        }
        // The edit and delete buttons act on these fields after the dialog appears.
        id = SourceDateList.get(position -1).getId();
        name = SourceDateList.get(position -1).getName();
        editOrDeleteList();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so the list is current after returning from the
        // add, edit, detail, search or import screens.
        requestData();
    }

    private void initAlertView() {
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.item_physical_long_item_view, null);
        TextView mTvAlertEdit = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_edit_tv);
        TextView mTvAlertDelete = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_delete_tv);

        mTvAlertEdit.setOnClickListener(this);
        mTvAlertDelete.setOnClickListener(this);

    }

    private void editOrDeleteList() {
        // The dialog is created on first use and then reused, always wrapping the same mAlertView.
        if(mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mAlertView)
                    .create();
        }

        mAlertDialog.show();


    }

    private void dismissAlertView() {
        mAlertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Handles the title bar, the four header shortcuts and the two dialog buttons, since all
        // of them were registered with this listener.
        switch (view.getId()) {
            case R.id.top_ll_back: //back
                finish();
                break;
            case R.id.ftv_top_right:
                Intent intent = new Intent(mContext, CSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_add:
                   Intent intent_bd = new Intent(mContext, CEditInforActivity1.class);
                   startActivity(intent_bd);

                break;
            case R.id.ll_7_birth:
                Intent intent_birth = new Intent(mContext, ClientBirthActivity.class);
                startActivity(intent_birth);
                break;

            case R.id.ll_huodong:
                Intent intent_huodong = new Intent(mContext, ClientHuodActivity.class);
                startActivity(intent_huodong);
                break;
            case R.id.ll_lead:
                Intent intent_daoru = new Intent(mContext, AddressListActivity.class);
                startActivity(intent_daoru);
                break;
            case R.id.physical_long_item_view_edit_tv: //编辑

                // Passes the stored id so CEditInforActivity1 edits that client; the add shortcut
                // above opens the same screen without an id.
                Intent intent_edit = new Intent(mContext, CEditInforActivity1.class);
                intent_edit.putExtra("id",id);
                startActivity(intent_edit);
                dismissAlertView();
                break;
            case R.id.physical_long_item_view_delete_tv: //删除

                // The menu dialog closes before the confirmation dialog opens, so only one is on
                // screen at a time.
                mAlertDialog.dismiss();
                getDelete();

                break;
        }
    }

    // 删除确定框
    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除被保人信息");
        // Back and outside touches cannot cancel it. The negative button, labelled 确定, starts the
        // delete, while the positive one, labelled 取消, only closes the dialog.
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
    }

    // 删除接口
    private void requestDeleteData() {
        // Sends the stored id as mid. On success it resets matching local LiteBean rows and
        // reloads the list; on a server error it shows the info text as a toast.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/youbao/customer_del")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("customer_del"))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("mid",id)
                .addParams("yun_id","YOUR_YUN_ID")
                .addParams("third_cid","YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    // Inside these callbacks the parameter id shadows the field; the delete target
                    // was read from the field when the request was built.
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        dismissLoading();
                        try {
                            AddConBean mData = JSONUtil.fromJson(response,AddConBean.class,mContext);
                            if (mData.getErr() != 0){
                                ToastUtils.showToast(mContext,mData.getInfo());
                            }else {
                                // Scans every stored LiteBean and sets flag "0" on each row whose
                                // name exactly equals the deleted client's name, so two clients
                                // sharing a name are both reset.
                                List<LiteBean> all = DataSupport.findAll(LiteBean.class);
                                for (int i = 0; i < all.size(); i++) {
                                    if (name.equals(all.get(i).getName())) {
                                        LiteBean liteBean = all.get(i);
                                        liteBean.setFlag("0");
                                        liteBean.save();
                                    }
                                }
                                ToastUtils.showToast(mContext,"删除成功");
                                // Reloads both lists so the deleted client drops out of the list.
                                requestData();
                            }
                        }catch (Exception e){
                            // A parse or database failure shows a generic data error toast; the
                            // loading dialog is already gone by then.
                            ToastUtils.showToast(mContext,getString(R.string.data_error));
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });

    }

@Override
protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    // Only request code 0 with RESULT_OK is handled. The picked contact's name and number are read
    // and packed into a one-element JSON array with name and mobile keys.
    if (resultCode == RESULT_OK){
        switch (requestCode){
            case 0:
                Uri uri = data.getData();

                String[] contacts = getPhoneContacts(uri);
                Log.e("TAG","姓名:" + contacts[0] + " 手机号:" + contacts[1]);

                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name",contacts[0]);
                    jsonObject.put("mobile",contacts[1]);

                }catch (JSONException e){
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject);
                break;
        }
    }

}

    /**
     * Reads the display name from the first row of the given contact URI, then that contact's
     * first phone number, looked up by CONTACT_ID. Returns null when the contact query gives no
     * cursor; when the phone query gives none, index 1 stays null.
     */
    private String[] getPhoneContacts(Uri uri){
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //去到联系人Uri表 读取
        Cursor cursor = cr.query(uri, null,null,null,null);
        if (cursor!=null){
            try {
            cursor.moveToFirst();
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //得到联系人ID
            String ContactId= cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //得到联系人电话号码
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+ ContactId,null,null);

            if (phone!=null){
                try {
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                } finally {
                // Both cursors are closed in finally blocks, so a failed read still releases them.
                phone.close();
                }
            }
            } finally {
            cursor.close();
            }
        }else {
            return null;
        }
        return contact;

    }
}
