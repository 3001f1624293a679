/*
 * Shows a PDF document named by the screen's url and pid extras, caching it in the root of
 * external storage with the pid as file name. initView first looks for a cached copy and renders
 * it if found. Otherwise, when the url mentions .pdf, it downloads to that same path and renders
 * the file once the download callback delivers it. The loading indicator shown in initView is
 * cleared either by displayFromFile or by the branches that give up. onResume renders the cached
 * file again whenever one exists.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.joanzapata.pdfview.PDFView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ReadGuideActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_left_delete)
    FontTextView mTvDelete;
    @Bind(R.id.wv_datail)
    WebView mWvDetail;

    @Bind(R.id.pdfView)
    PDFView pdfView;
    /**
     * These start empty, but initIntent sets url and pid to null when an extra is absent.
     */
    private String url = "";
    private String filename = "";
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_read_guide);
    }


    @Override
    protected void initView() {
        mContext = this;

        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDelete.setVisibility(View.GONE);
        showLoading(getString(R.string.request_network));

        // The pid becomes the cache name only when a url was given. With no url, filename stays
        // empty, fileIsExists returns false, and the else branch just dismisses the loader.
        if (!TextUtils.isEmpty(url)){
            filename = pid;
        }

        try {
            if (fileIsExists(filename)) {//判断文件是否存在 若存在  读取文件
                displayFromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), filename));
            } else {
                // A download needs a non-empty url containing ".pdf"; any other url skips it and
                // only closes the loader.
                if (!"".equals(url) && url != null && url.contains(".pdf")) {//下载文件
                    downloadPdf(url, filename);
                } else {
                    dismissLoading();
                }
            }
        } catch (Exception e){
            Log.e("TAG", e.toString());
            dismissLoading();
        }
    }

    private void initIntent() {
        url = getIntent().getStringExtra("url");
        pid = getIntent().getStringExtra("pid");
        String title = getIntent().getStringExtra("title");
        Log.e("TAG","pid"+pid);

        if (TextUtils.isEmpty(title)){
            mTvTitle.setText("条款原文");
        } else {
            mTvTitle.setText(title);
        }
    }

    private void displayFromFile(File file) {
        // The loader is dismissed here, so both the cached path and the downloaded path end the
        // indicator.
        dismissLoading();
        pdfView.fromFile(file)
                .defaultPage(1)
                .showMinimap(false)
                .swipeVertical(true)
                .enableSwipe(true)
                .load();
    }
    public boolean fileIsExists(String strFile) {
        boolean isExist = false;
        // An empty name would resolve to the storage root directory itself, which exists, so empty
        // names are reported as absent.
        if (!TextUtils.isEmpty(strFile)) {
            File file = new File(Environment.getExternalStorageDirectory(), strFile);
            if (file.exists()) {
                isExist = true;
            }
        }
        return isExist;
    }

    public void downloadPdf(String url, final String filename) {
        Log.e("TAG", url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), filename) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Deletes whatever was written under this name, so fileIsExists never
                        // later treats a partial download as a cached file.
                        if (!TextUtils.isEmpty(filename)) {
                            new File(Environment.getExternalStorageDirectory(), filename).delete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // response is the file FileCallBack wrote into external storage under
                        // filename, the same path fileIsExists checks.
                        Log.e("TAG", "" + id);
                        //下载后回调
                        displayFromFile(response);
                    }
                });


    }
    @Override
    protected void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume follows the first initView, so a cached file is loaded by both on start;
            // each later resume reloads it from disk.
            if (!TextUtils.isEmpty(url) && fileIsExists(filename)) {
                displayFromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), filename));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_left_delete:
                break;
        }
    }
}
