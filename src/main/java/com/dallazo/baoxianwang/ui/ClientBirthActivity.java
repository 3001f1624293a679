/*
 * Shows the logged-in user's client birthday reminders. requestData posts a kb value from KB.kbj
 * plus the uid and token that SpUtils holds. A successful response fills the ListView through a
 * ClientBirthAdapter. Tapping a row opens ClientDetailActivity1 with that client's id as the "pid"
 * extra. mData is shared between the response handler and the item-click listener.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ClientBirthAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClientBirthActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv_birth)
    ListView mLvBirth;

    /**
     * Replaced by each response; the click listener reads it when a row is tapped.
     */
    private ClientBean1 mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_birth);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("生日提醒");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

    }

    @Override
    protected void requestData() {
        // uid and token are read with "" as the default, so when nothing is stored both are posted
        // as empty strings.
        OkHttpUtils.post().url("https://www.insurance-api.example/api/youbao/birthday_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("birthday_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // Parsed directly inside the callback with the two-argument fromJson, which takes
                // no context.
                mData = JSONUtil.fromJson(response, ClientBean1.class);
                if (mData.getErr() != 0) {
                    ToastUtils.showToast(mContext, mData.getInfo());
                } else {
                    // A new adapter is created for each successful response, and the listener is
                    // installed only once data exists.
                    mLvBirth.setAdapter(new ClientBirthAdapter(mContext, mData.getData()));
                    mLvBirth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(mContext, ClientDetailActivity1.class);
                            // The tapped client's id travels under the key "pid"; position i
                            // indexes the same list the adapter shows.
                            intent.putExtra("pid", mData.getData().get(i).getId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
                // A network failure gives a fixed connection-failure toast rather than the
                // data_error string.
                ToastUtils.showToast(mContext, "网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }

    }
}
