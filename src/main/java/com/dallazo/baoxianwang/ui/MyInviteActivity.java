/*
 * Shows the user's invite QR code. initView reads uid, avatar, name and mobile from SpUtils,
 * builds a share URL containing the uid, and makeZxing encodes it into a 500x500 QR bitmap
 * together with a second bitmap. That bitmap is the launcher icon when there is no avatar;
 * otherwise getBitmap downloads the avatar on a background thread and posts SUCCESS or FAIL to a
 * Handler, which builds the code with the avatar or the icon. url and qrCode are shared by these
 * steps; sharing and a long press both use url.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.utils.EncodingUtils;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 我的二维码
 */

public class MyInviteActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.iv_xing)
    ImageView mIvZxing;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    private String uid = "";
    private String avatar = "";
    private String url = "";

    /**
     * Message codes for the avatar download: SUCCESS carries the decoded Bitmap in obj, and FAIL
     * carries nothing.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    Bitmap qrCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_invite);
    }

    @Override
    protected void initView() {
        mContext = this;

        uid = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        avatar = SpUtils.getInstance(mContext).getString(SpUtils.avatar, "");

        mTvName.setText(SpUtils.getInstance(mContext).getString(SpUtils.name, ""));
        mTvDesc.setText(SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""));

        Glide.with(mContext).load(avatar).error(R.drawable.default_head).into(mIvHead);

        mTvTitle.setText("我的二维码");
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.share));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);

        // url must be set before makeZxing, which encodes it, and before the listeners below read
        // it.
        url = "https://insurance.example/share/bxw_reg?uid=" + uid + "&yun_id=YOUR_YUN_ID";
        Log.e("TAG", "url-" + url);
        makeZxing();
        // A long press hands url to the VIEW action; returning true consumes the event so no
        // ordinary click follows.
        mIvZxing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }
        });
    }


    private void makeZxing() {

        // With an empty avatar the code is built synchronously around the launcher icon. Otherwise
        // getBitmap returns at once and the image arrives later through the handler, so the line
        // below sets whatever qrCode already holds, which is null on the first call.
        if (TextUtils.isEmpty(avatar)) {
            qrCode = EncodingUtils.createQRCode(url, 500, 500,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        } else {
            getBitmap(avatar);
        }
        mIvZxing.setImageBitmap(qrCode);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_top_right:
                ShareUtils.share(mContext, "推荐注册有惊喜", "问保险,买保险,聊保险,点击进入无所不能的示例网理财中心", url);
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }


    /**
     * The download runs off the UI thread because getImageFromNet blocks on network I/O; its
     * result comes back only through handler messages.
     */
    public void getBitmap(final String path) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getImageFromNet(path);
                if (bitmap != null) {
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = FAIL;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Returns the decoded bitmap only on HTTP 200. Any other status, an exception, or a stream
     * BitmapFactory cannot decode yields null, which getBitmap reports as FAIL. Timeouts are 10
     * seconds to connect and 5 seconds per read.
     */
    private Bitmap getImageFromNet(String url) {

        HttpURLConnection conn = null;

        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(5 * 1000);

            conn.connect();

            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                return BitmapFactory.decodeStream(is);
            } else {
                Log.e("TAG", "访问失败===responseCode：" + responseCode);
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }


    /**
     * Created while the activity is constructed, so it handles messages on the UI thread, where
     * the QR bitmap is built and set. FAIL falls back to the launcher icon, the same image
     * makeZxing uses when there is no avatar.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    qrCode = EncodingUtils.createQRCode(url, 500, 500, bitmap);
                    try {
                        mIvZxing.setImageBitmap(qrCode);

                    } catch (Exception e) {

                    }

                    break;
                case FAIL:
                    qrCode = EncodingUtils.createQRCode(url, 500, 500,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    try {
                        mIvZxing.setImageBitmap(qrCode);
                    } catch (Exception e) {
                    }

                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        // Only messages already queued are removed, so a pending result is not applied after the
        // screen stops.
        super.onStop();
        handler.removeMessages(SUCCESS);
        handler.removeMessages(FAIL);
    }
}
