/*
 * Single-field edit screen: the caller passes a title, an input type, a request code, current
 * content and an optional hint, and the screen returns the typed value through setResult. The save
 * text gets its own listener only while the box holds text. That listener branches on the request
 * code: a name longer than four characters is refused with a toast, and a detailed address is
 * returned together with the type. The request code is also sent back as the result code.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.ToastUtils;

/**
 * 添加地址页面
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    /**
     * 左侧布局
     */
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    /**
     * 右侧文字
     */
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    /**
     * 输入框
     */
    @Bind(R.id.et_address)
    EditText mEtParams;

    /**
     * 标题名称
     */
    private String mTitleName;

    /**
     * 类型 文本 /数字
     */
    private String mType;

    /**
     * requestCode
     */
    private int mRequestCode;
    /**
     * Prefilled text from the caller; when it is empty, the hint is built from the title instead.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_address);
    }


    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        // mContext is set before any listener can show a toast with it, and initIntent fills
        // mRequestCode and mType, which the save listener reads.
        mContext = this;
        initIntent();

        //返回键
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        //保存
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        // At first the save text points to this activity's onClick, which only handles the back
        // row, so tapping save does nothing until text is typed.
        mTvRight.setOnClickListener(this);

        //添加输入框改变监听
        mEtParams.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Each change that leaves text installs a new listener, and emptying the box
                // removes it, so save stays inert while the box is empty.
                if (s.length() > 0) {
                    mTvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("value", mEtParams.getText().toString());
                            // A request code that matches neither case makes the tap do nothing
                            // and leaves the screen open.
                            switch (mRequestCode) {
                                case Config.MY_INFO_EDIT_NAME: //姓名长度只能4
                                    // Typing five characters gives a length of 5, so the toast
                                    // shows and the screen stays open; four or fewer return the
                                    // name.
                                    if (s.toString().length() > 4) {
                                        ToastUtils.showToast(mContext,"姓名长度不能超过4位");
                                    } else {
                                        // The result code equals the request code, so the caller
                                        // can tell which field was edited.
                                        setResult(Config.MY_INFO_EDIT_NAME, intent);
                                        finish();
                                    }
                                    break;
                                case Config.MY_INFO_EDIT_DETAIL_ADDRESS:
                                    // Only the address branch sends the type back along with the
                                    // value.
                                    intent.putExtra("type", mType);
                                    setResult(Config.MY_INFO_EDIT_DETAIL_ADDRESS, intent);
                                    finish();
                                    break;
                            }
                        }
                    });
                } else {
                    mTvRight.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 给title和输入类型赋值
     */
    private void initIntent() {
        mTitleName = getIntent().getStringExtra("titleName");
        mType = getIntent().getStringExtra("type");
        // Defaults to 0 when the caller leaves it out.
        mRequestCode = getIntent().getIntExtra("requestCode", 0);
        content = getIntent().getStringExtra("content");
        // Without a titleName, the title keeps the text the layout gave it.
        if(!TextUtils.isEmpty(mTitleName)){
            mTvTitle.setText(mTitleName);
        }

        //数字
        if (mType.equals("number")) {
            mEtParams.setInputType(InputType.TYPE_CLASS_NUMBER);
            //文本
        } else if (mType.equals("text")) {
            // A type other than number or text keeps the layout's input type.
            mEtParams.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //判断是否有值输入
        if (!TextUtils.isEmpty(content)) {
            mEtParams.setText("" + content);
            // Moves the cursor to the end so typing continues after the prefilled text.
            mEtParams.setSelection(content.length());
        } else {
            // The hint is the fixed prompt followed by the passed title.
            mEtParams.setHint("请输入您的" + mTitleName);
        }

        //判断是否有传递hint
        if (!TextUtils.isEmpty(getIntent().getStringExtra("hint"))) {
            // A passed hint replaces the title-based hint, and it is set even when content was
            // prefilled.
            String hint = getIntent().getStringExtra("hint");
            mEtParams.setHint(hint);
        }



    }


    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled here; the save text also points here until text is entered,
        // and those taps have no effect.
        switch (v.getId()) {
            case R.id.top_ll_back://返回键
                finish();
                break;
        }
    }
}
