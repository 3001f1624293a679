/*
 * Shows the shop's mobile page in a WebView and ties its JavaScript login flow to the app's own
 * login screen. Setup runs in lazyLoad only after onCreateView has set isPrepared and the fragment
 * is visible. The page calls clickOnAndroid on the "demo" bridge, which stores its callback name
 * and urls; a "shoplogin" method opens a dialog that leads to LoginActivity. A later FlagBean
 * event arrives on EventBus, and onEventMainThread passes the stored uid and urls back to that
 * callback, but only while the WebView still shows the https shop host. File pickers hand their
 * callbacks to startActivityForResult, and onActivityResult answers them by request code.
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
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.PolicyBean;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketFragment1 extends LazyFragment {

    private LinearLayout mLLBack;
    private WebView mWv;
    private View view;
    private boolean isPrepared;
    private WebSettings webSettings;

    private TextView top_tv_title;

    /**
     * Set by the page through clickOnAndroid and later spliced into a javascript: URL, so
     * onEventMainThread checks it against an identifier pattern before using it.
     */
    private  String jsCallbackName = "";
    private Context mcontext;

    /**
     * Empty when no uid is stored; it is read again before each use because login can change it
     * while the fragment is alive.
     */
    String uid= "";


    /**
     * Callback from the openFileChooser overloads; onActivityResult answers it under
     * FILECHOOSER_RESULTCODE and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Keeps onShowFileChooser results apart from FILECHOOSER_RESULTCODE (2), so each kind of
     * result reaches its own callback.
     */
    public final static int REQUEST_SELECT_FILE = 100;


    /**
     * Multi-URI callback from onShowFileChooser; it is non-null only while a chooser started by
     * that path is open.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * The urls value from the page's last bridge call, echoed back unchanged in the login result.
     */
    String urls = "";




    /**
     * onCreateView below inflates fragment_web1 itself and does not use this value.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    /**
     * The view is inflated with no parent. isPrepared is set before lazyLoad runs, so the guard
     * passes here if the fragment is already visible; otherwise setup waits for a later lazyLoad
     * call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_web1, null);


        isPrepared = true;

        lazyLoad();

        return view;
    }

    @Subscribe
    public void onEventMainThread(FlagBean bean) throws JSONException {
        // Both branches of the ternary give the stored string, because an empty value maps to "".
        uid = TextUtils.isEmpty(SpUtils.getInstance(mcontext).getString(SpUtils.uid, "")) ? "" : SpUtils.getInstance(mcontext).getString(SpUtils.uid, "");
        // All four conditions must hold. For example, a callback named "app.onLogin" passes the
        // pattern, while "alert(1);x" fails it and nothing is run. A page that has navigated to
        // another host also gets nothing.
        if (!TextUtils.isEmpty(uid) && mWv != null && isShopPage(mWv.getUrl())
                && jsCallbackName != null && jsCallbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("uid",uid);
            jsonObject.put("urls",urls);
            Log.e("TAG", "market=" + jsonObject.toString() +"---" + jsCallbackName);
            // Hand the login result back to the page's callback
            mWv.loadUrl("javascript:" + jsCallbackName+"(null," + JSONObject.quote(jsonObject.toString())+")");
        }
    }

    /**
     * Returns false for null, for plain http and for any other host, subdomains included; the
     * scheme and host comparisons ignore case.
     */
    private boolean isShopPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "shop.market.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Restarts the JavaScript timers that onPause stops, before the base class runs.
     */
    @Override
    public void onStart() {
        if (mWv != null) {
            mWv.resumeTimers();
        }
        super.onStart();
    }



    /**
     * Each call that passes the guard repeats the whole setup: it looks up the views, applies the
     * settings, reloads the start page and sets the clients again.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }


        top_tv_title = (TextView) view.findViewById(R.id.top_tv_title);
        mLLBack = (LinearLayout) view.findViewById(R.id.top_ll_back);
        mWv = (WebView) view.findViewById(R.id.wv);
        top_tv_title.setText("123商城");


        // lazyLoad can run more than once, and EventBus throws if the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        mLLBack.setVisibility(View.VISIBLE);

        // Moves back only inside the WebView history; on the first page a tap does nothing.
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG","mv-"+ mWv.canGoBack());
                if(mWv.canGoBack()){
                    mWv.goBack();
                }
            }
        });
        // A missing uid still loads the start page, with an empty uid parameter.
        uid = TextUtils.isEmpty(SpUtils.getInstance(mcontext).getString(SpUtils.uid, "")) ? "" : SpUtils.getInstance(mcontext).getString(SpUtils.uid, "");


        webSettings = mWv.getSettings();



        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        // A private app directory becomes the WebView application cache path.
        String cacheDirPath = getActivity().getApplicationContext().getDir("cache", 0).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        // Images are unblocked again once the page has finished loading
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWv.loadUrl("https://shop.market.example/mobile/index.php?uid=" + uid);

        mWv.resumeTimers();

        // Page scripts reach DemoJavaScriptInterface as the global "demo" object.
        mWv.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");

        // The three openFileChooser overloads share mUploadMessage and FILECHOOSER_RESULTCODE and
        // offer only images. onShowFileChooser instead uses the intent built from the page's own
        // chooser parameters.
        mWv.setWebChromeClient(new WebChromeClient() {
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;  //保存接收返回结果的对象
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Release any pending callback before taking the new one
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // Returning true below commits this code to call onReceiveValue later, which
                // onActivityResult does. If no activity can handle the intent, the callback is
                // cleared and false tells the WebView that no chooser opened.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;


                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });


        mWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                try {
                    // Payment, mail and phone links are handed to external apps
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
                    ) {
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component keeps an explicit target named in the URI from
                        // being used, so only implicit matching of browsable activities applies.
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;

                    }
                } catch (Exception e) {
                    Log.e("TAG", "err");
                    return false;
                }


                mWv.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Uses a hardware layer only while a page loads; onPageFinished switches back to
                // no layer.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                super.onPageFinished(view, url);
                // This pairs with the blocking set during setup, so images load only after the
                // page structure has finished.
                webSettings.setBlockNetworkImage(false);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                Log.e("TAG","fail-" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The page load fails instead of going on with a certificate the WebView rejected.
                handler.cancel();// 拒绝证书无效的连接
            }
        });
        Log.e("TAG", "https://shop.market.example/mobile/index.php?uid=" + uid);

    }

    /**
     * Bridge calls arrive off the UI thread, which is why the dialog below is posted through
     * runOnUiThread.
     */
    private class DemoJavaScriptInterface {


        @JavascriptInterface
        public void clickOnAndroid(String json,String callbackName) {
            Log.e("TAG","markrt,a="+json+"---"+callbackName);
            // The callback name and urls are stored on every call, not only for "shoplogin", so
            // the newest call decides where the login result goes.
            jsCallbackName = callbackName;


            PolicyBean bean = JSONUtil.fromJson(json, PolicyBean.class);

            urls = bean.getData().getUrls();

            Log.e("TAG",bean.getMethod());

            if ("shoplogin".equals(bean.getMethod())) {


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getExitDialog1(getActivity(), "请先登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens LoginActivity with the extra flag set
                                // to "market".
                                Intent intent = new Intent(mcontext, LoginActivity.class);
                                intent.putExtra("flag", "market");
                                mcontext.startActivity(intent);

                            }
                        });
                    }
                });
            }
        }


    }

    /**
     * Mirrors onPause, resuming both the timers and the WebView itself.
     */
    @Override
    public void onResume() {
        if (mWv != null) {
            mWv.resumeTimers();
            mWv.onResume();
        }
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The array path applies only from API 21. parseResult gives null for a cancelled pick,
        // and clearing the callback lets the next chooser start fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // For example, a result of RESULT_CANCELED or a null intent hands null to the page,
            // which then sees no file.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onPause() {
        if (mWv != null) {
            mWv.pauseTimers();
            mWv.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After the WebView is destroyed, the field is set to null so the null checks in the
        // lifecycle methods skip it.
        EventBus.getDefault().unregister(this);
        if (mWv != null) {
            mWv.destroy();
            mWv = null;
        }
    }


}
