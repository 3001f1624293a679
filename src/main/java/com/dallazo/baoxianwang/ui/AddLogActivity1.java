/*
 * Lets the user create or edit a customer note made of text, one voice clip and a list of
 * submitters. When the intent carries a note id, requestData fetches that note and initData fills
 * in its text, creation time and submitters, then locks the submitter list; otherwise the screen
 * starts empty with today's time. Recording is only enabled after the permission callback grants
 * access, and each finished recording is stored in mVoicePath and second and shown as a playable
 * bar. Submitters come back from ChoosePeopleActivity into select. The check button posts text,
 * time, submitter ids and the Base64-encoded clip; the delete button only works for a note that
 * has been loaded, and both close the screen on success.
 */
package com.dallazo.baoxianwang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CommitAdapter;
import com.dallazo.baoxianwang.adapter.VoiceAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ClientBean;
import com.dallazo.baoxianwang.bean.LogDetailBean;
import com.dallazo.baoxianwang.utils.Base64Util;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.PermissionHelper;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.voice.AudioRecordButton;
import com.dallazo.baoxianwang.weight.voice.CommonsUtils;
import com.dallazo.baoxianwang.weight.voice.MediaManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddLogActivity1 extends BaseActivity implements View.OnClickListener {


    /**
     * Filled in by the generated ViewBinder, so these fields must stay non-private and match its
     * IDs.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.lv_voice)
    ListViewHeight mLvVoice;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.ll_voice)
    LinearLayout mLlVoice;
    @Bind(R.id.iea_iv_voiceLine)
    ImageView ieaIvVoiceLine;
    @Bind(R.id.iea_ll_singer)
    LinearLayout ieaLlSinger;
    @Bind(R.id.iea_tv_voicetime1)
    TextView ieaTvVoicetime1;
    @Bind(R.id.tv_date)
    TextView mTvTime;
    @Bind(R.id.arb_voice)
    AudioRecordButton mEmTvBtn;
    @Bind(R.id.gv)
    GridViewHeight gv;
    @Bind(R.id.tv_add)
    FontTextView mTvAdd;

    /**
     * Empty means a new note: requestData then skips the fetch, and the save request sends an
     * empty mid.
     */
    private String note_id = "";
    private String cid = "";
    /**
     * Set only by parseData from a successful fetch; getDelete uses it to decide whether there is
     * anything to delete.
     */
    private LogDetailBean.DataBean mDatas;
    /**
     * Starts as today's date-time and is replaced by the loaded note's addtime, so a save keeps
     * the original creation time.
     */
    private String plan_time = "";
    /**
     * Stays empty until a recording finishes; the save check treats empty text plus an empty path
     * as nothing to save.
     */
    private String mVoicePath = "";
    /**
     * Whole seconds of the last recording, never below 1 once a recording has finished.
     */
    private int second = 0;
    private PermissionHelper mHelper;
    /**
     * Stays null until the people picker returns a result.
     */
    private ArrayList<ClientBean.DataBean> select;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_log1);
    }

    @Override
    protected void initView() {
        mContext = this;
//        导航栏
        mTvTitle.setText("笔记");
        // Must run before requestData, which reads note_id to decide whether to fetch.
        initIntent();
//        返回键
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
//        右侧文字
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.duihao));

        mTvRight.setOnClickListener(this);
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(getString(R.string.delete3));

        mTvRight1.setOnClickListener(this);
        mLlVoice.setVisibility(View.GONE);
        // The voice list gets an adapter but stays hidden; the single clip is shown through
        // mLlVoice instead.
        mLvVoice.setAdapter(new VoiceAdapter(mContext));
        mLvVoice.setVisibility(View.GONE);
        plan_time = DateUtil.getTodayDateTime();
        mTvTime.setText("创建时间 :" + plan_time);
//        语音
        mEmTvBtn.setHasRecordPromission(false);// 是否获取了录音权限
//        录音权限
        mHelper = new PermissionHelper(this);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", permissionListener,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        mTvAdd.setOnClickListener(this);
        // Tapping a submitter asks for confirmation and removes that entry; initData clears this
        // listener for loaded notes.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                if (select.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定删除此提交人");
                    builder.setCancelable(false);
                    // The confirm label is on the negative button and cancel on the positive one,
                    // so only the negative button removes the entry.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes by the tapped position i, then rebuilds the adapter so the
                            // grid matches the shortened list.
                            select.remove(i);
                            gv.setAdapter(new CommitAdapter(mContext, select));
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
            }
        });

    }
//代码动态获取权限
    private PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListener() {
        @Override
        public void doAfterGrand(String... permission) {
            mEmTvBtn.setHasRecordPromission(true);
            // The finish listener is attached only after permission is granted, so recordings are
            // never received without it.
            mEmTvBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                @Override
                public void onFinished(float seconds, String filePath) {
                    if (filePath == null) {
                        ToastUtils.showToast(mContext, "录音失败,请长按录音");
                    } else {
                        Log.e("TAG", "onfinish---" + filePath.toString());
                        mVoicePath = filePath;
                        // The cast truncates toward zero, then zero is raised to 1: 0.6 s becomes
                        // 1, 3.9 s becomes 3.
                        second = (int) seconds <= 0 ? 1 : (int) seconds;
                        // Always false here, so tapping the new clip takes the playback branch in
                        // initVoice.
                        boolean payed = false;
                        mLlVoice.setVisibility(View.VISIBLE);
                        initVoice(mVoicePath, second, payed);
                    }
                }
            });
        }

        @Override
        public void doAfterDenied(String... permission) {
            mEmTvBtn.setHasRecordPromission(false);
            Toast.makeText(mContext, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to the helper, which calls doAfterGrand or doAfterDenied on
        // permissionListener.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so later checks only need to look for the empty
        // string.
        note_id = TextUtils.isEmpty(getIntent().getStringExtra("note_id")) ? "" : getIntent().getStringExtra("note_id");
        cid = TextUtils.isEmpty(getIntent().getStringExtra("cid")) ? "" : getIntent().getStringExtra("cid");
    }

    @Override
    protected void requestData() {
        // Only an existing note is fetched; a new note keeps the defaults set in initView.
        if (!TextUtils.isEmpty(note_id)) {
            //请求 网络 数据
            showLoading(getString(R.string.request_network));
            OkHttpUtils.post()
                    .url("https://app.example/api/youbao/customer_notes_info")
                    .addHeader("client", "android")
                    .addParams("kb", KB.kbj("customer_notes_info"))
                    .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                    .addParams("yun_id", "429")
                    .addParams("third_cid", "34027")
                    .addParams("mid", note_id)

                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", e.toString());
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", response);
                            //解析网络请求到的数据
                            parseData(response);
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * A non-zero err shows the server's info text. Otherwise the first element of data becomes
     * mDatas. Bad JSON, an empty data list or any failure in initData all end in the catch and
     * show the generic data error.
     */
    private void parseData(String response) {
        try {
            LogDetailBean mData = JSONUtil.fromJson(response, LogDetailBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {

                mDatas = mData.getData().get(0);
                initData();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    /**
     * Fills the form from mDatas. The loaded voice clip is not shown, since the voice panel is
     * hidden. When the note has submitters, the grid uses the four-argument adapter, and both the
     * item listener and the add button are removed, so loaded submitters cannot be changed.
     */
    private void initData() throws Exception {
        if (mDatas != null) {
            if (!TextUtils.isEmpty(mDatas.getText())) {
                mEtContent.setText(mDatas.getText());
                mEtContent.setSelection(mDatas.getText().length());
            }
            // Keeps plan_time in step with the label, so a later save sends the original time.
            mTvTime.setText("创建时间 :" + mDatas.getAddtime());
            plan_time = mDatas.getAddtime();
            mLlVoice.setVisibility(View.GONE);
            if (mDatas.getSubmitter() != null && mDatas.getSubmitter().size() > 0) {
                gv.setAdapter(new CommitAdapter(mContext,1,mDatas.getSubmitter()));
                gv.setOnItemClickListener(null);
                mTvAdd.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();//销毁活动
                break;
            case R.id.ftv_top_right:

                // Saving needs either non-blank text or a recorded clip; with neither, only a
                // prompt is shown.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && TextUtils.isEmpty("" + mVoicePath)) {
                    ToastUtils.showToast(mContext, "请您添加笔记~");
                } else {
                    requestSaveData();
                }
                break;
            case R.id.tv_add:
                // Passes the current selection along, if any, so the picker can start from it.
                Intent intent = new Intent(mContext,ChoosePeopleActivity.class);
                if(select!=null&&select.size()>0){
                    intent.putParcelableArrayListExtra("select",select);
                }
                // The chosen people come back in onActivityResult under Config.WORK_PEOPLE.
                startActivityForResult(intent,Config.WORK_PEOPLE);
                break;
            case R.id.ftv_top_right1:
                getDelete();
                break;
            default:
                break;
        }
    }

    private void getDelete() {
        // Only a note loaded from the server has an id; a note that was never saved just gets a
        // toast.
        if (mDatas != null && mDatas.getId() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定删除此笔记");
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
        } else {
            ToastUtils.showToast(mContext, "您还未保存,无需删除~");
        }
    }

    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        // Sends the loaded note's id as mid; this runs only from the confirm button in getDelete,
        // after mDatas was checked.
        OkHttpUtils.post()
                .url("https://app.example/api/youbao/customer_notes_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_notes_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mDatas.getId())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "删除成功");
                                // On success the screen closes so a deleted note is not shown any
                                // more.
                                finish();
                            }

                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // The loading indicator is dismissed whether parsing succeeds or
                            // throws.
                            dismissLoading();
                        }

                    }

                });
    }


    private void requestSaveData() {
        // Joins the selected eids, each followed by a comma: eids 5 and 8 give "5,8,"; a null or
        // empty selection gives "".
        StringBuffer sb =new StringBuffer();
        if(select!=null){
            for(int i=0;i<select.size();i++){
                sb.append(select.get(i).getEid()).append(",");
            }

        }
        showLoading(getString(R.string.request_network));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://app.example/api/youbao/customer_notes_create");
        post.addHeader("client", "android");
        post.addParams("kb", KB.kbj("customer_notes_create"));
        post.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        post.addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""));
        post.addParams("yun_id", "429");
        post.addParams("third_cid", "34027");
        post.addParams("addtime", plan_time);
        // Empty for a new note, otherwise the loaded note's id.
        post.addParams("mid", note_id);
        post.addParams("customer_id", cid);
        post.addParams("submitter_eid", sb.toString());
        post.addParams("text", mEtContent.getText().toString().trim());
        // If encoding the clip throws, neither voice nor voice_time is added and the request is
        // still sent with the other fields.
        try {
            post.addParams("voice", Base64Util.FiletoBase64(mVoicePath));
            post.addParams("voice_time", second + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
                ToastUtils.showToast(mContext, "保存失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // The loading indicator is dismissed in parseSaveData's finally block, not here.
                parseSaveData(response);
            }
        });
    }

    /**
     * Same pattern as parseData: a non-zero err shows the server message, success closes the
     * screen, and any exception shows the generic error.
     */
    private void parseSaveData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                ToastUtils.showToast(mContext, "保存成功");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }

    /**
     * Shows one clip as a bar whose label and width follow its length, and sets up tapping the bar
     * to play it.
     */
    private void initVoice(final String path, int second, final boolean payed) {
        // Shows the length in seconds with two quote marks, e.g. 3 becomes 3''; zero or less shows
        // 1''.
        ieaTvVoicetime1.setText(second <= 0 ? "1''" : second + "''");
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) ieaIvVoiceLine.getLayoutParams();
        // The width comes from CommonsUtils for this duration, so longer clips draw longer bars.
        ps.width = CommonsUtils.getVoiceLineWight(mContext, second);
        ieaIvVoiceLine.setLayoutParams(ps);
        ieaIvVoiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The singer layout's background must be an AnimationDrawable, or this cast fails
                // on tap.
                final AnimationDrawable animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                // Stops every animation started so far and records this one, so only one speaker
                // animation runs at a time.
                resetAnim(animationDrawable);
                animationDrawable.start();
                // With payed true, a tap only stops playback and resets the animation; with false,
                // it plays the clip.
                if (payed) {
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    // Releases any current player first so two clips never play together.
                    MediaManager.release();
                    MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.e("TAG", "com-" + path);
                            mp.getDuration();
                            // On completion the animation returns to its first frame and stops.
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    });
                }
            }
        });
    }

    /**
     * Every animation started through resetAnim, each kept once and never removed.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();

    private void resetAnim(AnimationDrawable animationDrawable) {
        // The contains check keeps repeated taps on the same clip from adding duplicates.
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            switch (requestCode) {
                case Config.WORK_PEOPLE:
                    // The picker's result replaces the whole selection rather than adding to it.
                    // The grid is rebuilt from the returned list, even when it is empty.
                    select = data.getParcelableArrayListExtra("select");
                    Log.e("TAG","select--"+select.toString());
                    if(select!=null){
                        gv.setAdapter(new CommitAdapter(mContext,select));
                    }


                    break;
            }
        }
    }
}
