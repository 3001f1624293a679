/*
 * Shows the user's account page in a WebView and connects it to native screens. onCreateView
 * inflates the layout and sets isPrepared; lazyLoad then does nothing until the fragment is also
 * visible, and after that it wires the title bar, configures the WebView, installs a JavaScript
 * bridge named "demo" and loads the user page with the stored uid. Page scripts call
 * clickOnAndroid to ask for login, logout or the about, version and settings screens, and logout
 * answers through a JavaScript callback the page names. File inputs in the page start a chooser
 * activity, and onActivityResult passes the chosen Uri back to the pending ValueCallback.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.AppManager;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.PolicyBean;
import com.dallazo.baoxianwang.ui.AboutMeActivity;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;
import com.dallazo.baoxianwang.ui.MySystemSettingActivity;
import com.dallazo.baoxianwang.ui.VersionActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment1 extends LazyFragment{

    private View view;
    private WebView mWv;
    private  WebSettings webSettings;

    private LinearLayout mLLBack;
    private TextView mTvTitle;

    /**
     * Stored user id, read from SpUtils in lazyLoad and onResume. It is an empty string when none
     * is stored, so the loaded url then ends in "uid=".
     */
    private String uid = "";

    /**
     * Set once the view is inflated; lazyLoad needs both this and the inherited isVisible before
     * it touches any view.
     */
    private boolean isPrepared = false;

    /**
     * Set in onAttach and used for SpUtils, toasts and dialogs; it is null before the fragment is
     * attached.
     */
    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so nothing is attached here and root layout attributes that need a
        // parent are not applied; the fragment manager attaches the returned view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my2,null);
        isPrepared = true;
        // Sets up at once if the fragment is already visible; otherwise lazyLoad returns at its
        // guard.
        lazyLoad();
        return view;
    }
    @Override
    protected void lazyLoad() {
        // Before onCreateView, view is null and the findViewById calls below would throw. Each
        // call that passes this guard repeats the whole setup and reloads the page.
        if (!isPrepared || !isVisible) {
            return;
        }
        mTvTitle = (TextView) view.findViewById(R.id.top_tv_title);
        mLLBack = (LinearLayout) view.findViewById(R.id.top_ll_back);
        mWv = (WebView) view.findViewById(R.id.wv_my);

        mTvTitle.setText("我的");
        mLLBack.setVisibility(View.VISIBLE);
        // Steps back only through the WebView's own history; on the first page a tap does nothing.
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG","mv-"+mWv.canGoBack());
                if (mWv.canGoBack()){
                    mWv.goBack();
                }
            }
        });

        webSettings = mWv.getSettings();
        // The page and the bridge need JavaScript and DOM storage; cache and database files go to
        // a private app directory.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the "cache" directory when it is missing, with MODE_PRIVATE access.
        String dir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        if (Build.VERSION.SDK_INT >= 19) {
            mWv.setLayerType(View.LAYER_TYPE_NONE, null);
        }else{
            mWv.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // Page scripts reach DemoJavaScriptInterface as window.demo, and only its
        // @JavascriptInterface methods are exposed.
        mWv.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");

        // Read just before loading, so the url below carries the current user.
        uid = SpUtils.getInstance(mContext).getString(SpUtils.uid,"");


        mWv.setWebViewClient(new WebViewClient(){
            // 指定URL加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                Log.e("TAG",url);
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("TAG","err");
                    return false;
                }
                mWv.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A hardware layer is used while the page loads; onPageFinished removes it again.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                super.onPageFinished(view, url);
                // Image loading is switched on again after every finished page.
                webSettings.setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("TAG","fail-"+failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Do not load pages whose certificate fails validation
                sslErrorHandler.cancel();
            }
        });



        // The three openFileChooser variants store a single-Uri callback in mUploadMessage and ask
        // for an image with FILECHOOSER_RESULTCODE. onShowFileChooser stores a Uri[] callback in
        // uploadMessage and uses REQUEST_SELECT_FILE. onActivityResult uses the request code to
        // tell the two paths apart.
        mWv.setWebChromeClient(new WebChromeClient() {
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType)
            {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyFragment1.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier request gets null first, so that
                // request ends before the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the page's accept types. If no
                // activity can handle it, the callback is cleared and false tells the WebView the
                // request was not handled.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(mContext, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyFragment1.this.startActivityForResult( Intent.createChooser( i, "File Browser" ), FILECHOOSER_RESULTCODE );
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg)
            {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyFragment1.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), MyFragment1.FILECHOOSER_RESULTCODE);
            }
        });

        // The uid is appended to the query string as it is, without encoding.
        mWv.loadUrl("https://shop.insurer.example/mobile/index.php?m=user&uid="+uid);
        Log.e("TAG","https://shop.insurer.example/mobile/index.php?m=user&uid="+uid);
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }
    @Override
    protected int getLayoutId() {
        // Returns 0; this fragment builds its own view in onCreateView.
        return 0;
    }
    /**
     * Pending single-Uri callback from openFileChooser. It is answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE=2;
    public final static int REQUEST_SELECT_FILE = 100;
    /**
     * Pending Uri[] callback from onShowFileChooser. It is null when no request is open.
     */
    public ValueCallback<Uri[]> uploadMessage;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // On API 21 and above, only REQUEST_SELECT_FILE results are used. parseResult turns
            // the result into a Uri array, or null when the user cancels. Each callback is cleared
            // after its one answer.
            if (Build.VERSION.SDK_INT >= 21) {
                if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null){
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }else{
                if (requestCode == FILECHOOSER_RESULTCODE){
                    if (null == mUploadMessage)
                        return;
                    // A cancelled pick gives RESULT_CANCELED, so null is sent; on RESULT_OK the
                    // picked content Uri is sent.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;

                }else{
                    // Below API 21, any request code other than FILECHOOSER_RESULTCODE shows this
                    // toast.
                    Toast.makeText(getActivity().getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){
             // Exceptions are only logged, so a failed pick leaves the page with no answer.
             Log.e("TAG","er-"+e.toString());
        }
    }
    @Override
    public void onResume() {
        // Only the field is refreshed here; the page keeps the url it was loaded with until
        // lazyLoad runs again.
        uid = SpUtils.getInstance(mContext).getString(SpUtils.uid,"");
        Log.e("TAG","resumeuid-"+uid);
        // mWv is null before lazyLoad has run and after onDestroy, so both the resume and pause
        // paths check it first.
        if (mWv != null){
            mWv.resumeTimers();
            mWv.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWv != null){
            mWv.pauseTimers();
            mWv.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWv != null){
            // Nulling the field after destroy makes the onPause and onResume checks skip the
            // destroyed view.
            mWv.destroy();
            mWv = null;
        }
    }
    /**
     * Name of the page's JavaScript function, stored from the latest clickOnAndroid call and used
     * to answer shopexit.
     */
    private String jsCallback;
    /**
     * Bridge methods run on a WebView background thread rather than the main thread, so the
     * dialog, toast and loadUrl calls are posted with runOnUiThread.
     */
    private class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String json, String callbackName) {
            Log.e("TAG","my,a="+json+"---"+callbackName);
            jsCallback = callbackName;
            // The method field of the JSON picks the action. Each "if" below is checked on its
            // own, and an unknown method does nothing.
            PolicyBean bean = JSONUtil.fromJson(json,PolicyBean.class);
            Log.e("TAG",bean.getMethod());
            if ("shoplogin".equals(bean.getMethod())){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Confirming the dialog opens LoginActivity with flag "market".
                        DialogUtils.getExitDialog1(mContext, "请先登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("flag","market");
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                });
            }

            if ("shopexit".equals(bean.getMethod())){
                // Logout removes each stored account key one by one, including uid, key (sent
                // elsewhere as the token) and islogin.
                SpUtils.remove(SpUtils.uid);
                SpUtils.remove(SpUtils.rec_uid);
                SpUtils.remove(SpUtils.rec_name);
                SpUtils.remove(SpUtils.rec_mobile);
                SpUtils.remove(SpUtils.name);
                SpUtils.remove(SpUtils.mobile);
                SpUtils.remove(SpUtils.avatar);
                SpUtils.remove(SpUtils.type);
                SpUtils.remove(SpUtils.status);
                SpUtils.remove(SpUtils.status_name);
                SpUtils.remove(SpUtils.company);
                SpUtils.remove(SpUtils.company_name);
                SpUtils.remove(SpUtils.city);
                SpUtils.remove(SpUtils.key);
                SpUtils.remove(SpUtils.islogin);

                // The reply object is {"uid":""}, which tells the page that no user is logged in.
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Closes every tracked activity and then starts a fresh MainActivity.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(mContext,MainActivity.class);
                startActivity(intent);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(mContext,"退出成功");

                        // With callbackName "cb", this runs javascript:cb(null,'{"uid":""}') in
                        // the page.
                        mWv.loadUrl("javascript:" + jsCallback + "(null,'"
                                + jsonObject.toString() + "')");
                    }
                });
            }
            if ("aboutMe".equals(bean.getMethod())){
                // Index "one" opens the about screen, "two" the version screen and "three" system
                // settings; any other value does nothing.
                String index = bean.getData().getIndex();
                if ("one".equals(index)){
                    Intent intent = new Intent(getActivity(),AboutMeActivity.class);
                    startActivity(intent);
                }
                if ("two".equals(index)){
                    Intent intent = new Intent(getActivity(),VersionActivity.class);
                    startActivity(intent);
                }
                if ("three".equals(index)){
                    Intent intent = new Intent(getActivity(),MySystemSettingActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

}
