/*
 * Handles WeChat login results that the WeChat SDK delivers to this activity. onCreate builds the
 * SDK API object and hands it the launching intent, which makes the SDK call onReq or onResp here.
 * On a successful auth response the code runs three chained HTTP calls, each started only from the
 * previous one's success callback: it swaps the auth code for an access token, reads the WeChat
 * user profile, and posts the profile to the app's registration endpoint. If that endpoint reports
 * success, the returned user data is saved through SpUtils. The fields access, openId, openid and
 * unionid carry values between these callbacks.
 */
package com.dallazo.baoxianwang.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dallazo.baoxianwang.bean.LoginBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录
 */

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and used only there to dispatch the launching intent.
     */
    private IWXAPI iwxapi;
    private Context mContext;
    /**
     * The token callback fills access and openId; the profile callback fills openid and unionid
     * and reads access. All four start empty.
     */
    private String access = "";
    private String openId = "";
    private String unionid = "";
    private String openid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        // handleIntent has to follow creation: it parses the intent and calls back into onReq or
        // onResp on this handler.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("TAG", "baseReq-" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only these three codes are handled; any other errCode leaves the switch with no log and
        // no toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("TAG", "ERR_OK");
                // The cast requires the response to be a SendAuth.Resp, which holds the one-time
                // code used for the token exchange.
                String code = ((SendAuth.Resp) baseResp).code;
                Log.e("TAG", "code-" + code);
                getAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Log.e("TAG", "ERR_USER_CANCEL");
                ToastUtils.showToast(mContext, "授权操作已取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                ToastUtils.showToast(mContext, "用户拒绝授权");
                Log.e("TAG", "ERR_AUTH_DENIED");
                break;
        }
    }

    private void getAccessToken(String code) {
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "access token response received");

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the key is missing, for example
                            // on an error reply with no access_token. That leads to the failure
                            // toast below.
                            access = jsonObject.getString("access_token");
                            openId = jsonObject.getString("openid");
                            String s = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access + "&openid=" + openId;

                            // The profile request is sent only after both token fields have been
                            // parsed, because its URL needs access and openId.
                            OkHttpUtils.get()
                                    .url(s)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e("TAG", e.toString());
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e("TAG", response.toString());
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                openid = jsonObject.getString("openid");
                                                String nickName = jsonObject.getString("nickname");
                                                String sex = jsonObject.getString("sex");
                                                String headimgurl = jsonObject.getString("headimgurl");
                                                // A reply without unionid also throws here, so the
                                                // failure toast is shown and registration never
                                                // starts.
                                                unionid = jsonObject.getString("unionid");
                                                requestRegisterData(openid, nickName, sex, headimgurl, unionid, access);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(mContext, "微信登录失败");
                                            }
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(mContext, "微信登录失败");
                        }


                    }
                });
    }

    /**
     * 微信登录
     */
    private void requestRegisterData(String openid, final String nickname, String sex, String headimgurl, String unionid, String accessToken) {
        // This name matches the endpoint's last path segment; it is passed through KB.kb and sent
        // as the kb parameter.
        String s = "bxw_regist";
        OkHttpUtils
                .post()
                .url("https://www.insurance-app.example/api/you/bxw_regist")
                .addHeader("client", "android")
                .addParams("kb", KB.kb(s))
                .addParams("name", nickname)
                .addParams("openid", openid)
                .addParams("gender", sex)
                .addParams("iconurl", headimgurl)
                .addParams("unionid", unionid)
                .addParams("accessToken", accessToken)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "register response received");
                        LoginBean loginBean = JSONUtil.fromJson(response, LoginBean.class, mContext);
                        // A nonzero err shows the server's info text and saves nothing. Only zero
                        // counts as success.
                        int err = loginBean.getErr();
                        if (err != 0) {
                            ToastUtils.showToast(mContext, loginBean.getInfo());
                        } else {
                            SpUtils.getInstance(mContext).save(SpUtils.islogin, true);
                            // Every saved field comes from the first element of data, so a
                            // successful reply must contain at least one entry.
                            SpUtils.getInstance(mContext).save(SpUtils.uid, loginBean.getData().get(0).getUid());
                            SpUtils.getInstance(mContext).save(SpUtils.key, loginBean.getData().get(0).getKey());
                            SpUtils.getInstance(mContext).save(SpUtils.name, loginBean.getData().get(0).getName());
                            SpUtils.getInstance(mContext).save(SpUtils.mobile, loginBean.getData().get(0).getMobile());
                            SpUtils.getInstance(mContext).save(SpUtils.avatar, loginBean.getData().get(0).getAvatar());
                            SpUtils.getInstance(mContext).save(SpUtils.type, loginBean.getData().get(0).getType());
                            SpUtils.getInstance(mContext).save(SpUtils.rec_uid, loginBean.getData().get(0).getRec_uid());
                            SpUtils.getInstance(mContext).save(SpUtils.rec_name, loginBean.getData().get(0).getRec_name());
                            SpUtils.getInstance(mContext).save(SpUtils.rec_mobile, loginBean.getData().get(0).getRec_mobile());
                            SpUtils.getInstance(mContext).save(SpUtils.service_type, loginBean.getData().get(0).getService_type());
                            SpUtils.getInstance(mContext).save(SpUtils.yun_org_mid, loginBean.getData().get(0).getYun_org_mid());
                            SpUtils.getInstance(mContext).save(SpUtils.eid, loginBean.getData().get(0).getEid());
                            // openid and accessToken are the method's own arguments, that is the
                            // WeChat values, not fields from the server reply.
                            SpUtils.getInstance(mContext).save(SpUtils.openid, openid);
                            SpUtils.getInstance(mContext).save(SpUtils.accessToken, accessToken);
                        }
                    }
                });
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Incoming WeChat message requests are only logged.
        Log.e("TAG", "msg-" + msg.toString());
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        Log.e("TAG", "onShowMessageFromWXReq-" + msg.toString());
        // A toast appears only when the message carries a WXAppExtendObject, and it shows that
        // object's extInfo.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
