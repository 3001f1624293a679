/*
 * Lets the user pick an insurance company from a grid and returns the choice to the calling
 * screen. The list comes from a POST filtered by mKeyWord. The keyword is set either by the
 * keyboard's search action or by speech recognition through a RecognizerDialog. Each successful
 * response replaces mData and the adapter's items. Tapping a grid item records its index in
 * positionSelectGrade, the list handed to the adapter, then finishes with the company's display
 * name, id and position as result extras.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ChooseCompanyAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.CompanyBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 功能： 选择保险公司
 */

public class ChooseCompanyActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.top_tv_title)
  TextView mTvTitle;
  @Bind(R.id.ftv_top_right)
  FontTextView mTVRight;
  @Bind(R.id.gv_company)
  GridViewHeight mGvCompany;
  @Bind(R.id.et_search)
  EditText mEtSearch;
  @Bind(R.id.ftv_delete)
  FontTextView mTvDelete;
  @Bind(R.id.ftv_voive)
  FontTextView mTvVoice;
  private ChooseCompanyAdapter mAdapter;
  private CompanyBean mData;
  /**
   * Holds selected positions as strings, with index 0 as the most recent tap. The list grows by
   * one entry per tap.
   */
  private List<String> positionSelectGrade = new ArrayList<>();
  private String mKeyWord = "";
  /**
   * The position passed by the caller as a string extra. It is null if the caller sent no such
   * extra.
   */
  private String position = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentview() {
    setContentView(R.layout.activity_choose_company);
  }

  @Override
  protected void initView() {
    mContext = this;
    mTvTitle.setText(getString(R.string.choose_company));

    mTVRight.setVisibility(View.VISIBLE);
    mTVRight.setOnClickListener(this);

    initIntent();

    mAdapter = new ChooseCompanyAdapter(mContext, positionSelectGrade);
    // initIntent must run before this line so position holds the caller's value. A missing extra
    // appends null.
    positionSelectGrade.add(position);
    mGvCompany.setAdapter(mAdapter);
    mGvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Inserting at index 0 puts the newest tap first, and older entries stay in the list.
        positionSelectGrade.add(0, position + "");
        mAdapter.notifyDataSetChanged();

        Intent intent = new Intent();
        // If no data has loaded yet or the list is empty, the result intent carries no extras but
        // is still returned.
        if (mData != null && mData.getData().size() > 0) {
          // The short name is preferred, and the full name is used only when the short name is
          // null or empty. For example, shortn "" and name "ABC Insurance" gives the name extra
          // "ABC Insurance".
          if (TextUtils.isEmpty(mData.getData().get(position).getShortn()))
            intent.putExtra("name", mData.getData().get(position).getName());
          else
            intent.putExtra("name", mData.getData().get(position).getShortn());
          intent.putExtra("id", mData.getData().get(position).getCid());
          intent.putExtra("position", position + "");
        }
        // Config.CHOOSE_COM is passed as the result code, so the caller has to check for that
        // value rather than RESULT_OK.
        setResult(Config.CHOOSE_COM, intent);
        finish();
      }
    });
    mEtSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mEtSearch.setCursorVisible(true);
      }
    });
    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
              hideSoftInputFromWindow(ChooseCompanyActivity.this.getCurrentFocus().getWindowToken(),
                  InputMethodManager.HIDE_NOT_ALWAYS);

          // The text is trimmed, so a query of only spaces becomes an empty name filter.
          mKeyWord = mEtSearch.getText().toString().trim();
          requestData();
          flag = true;
        }
        return flag;
      }
    });
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // While there is text, the delete icon replaces the voice icon. Clearing through delete
        // re-enters this method with an empty string, which hides the delete icon and shows the
        // voice icon again.
        if (s.length() > 0) {
          mTvDelete.setVisibility(View.VISIBLE);
          mTvVoice.setVisibility(View.GONE);

          // A new listener replaces the previous one on each text change. Each one does the same
          // thing: it clears the field.
          mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              mEtSearch.setText("");
            }
          });
        } else {
          mTvDelete.setVisibility(View.GONE);
          mTvVoice.setVisibility(View.VISIBLE);
        }
      }
    });

    mTvVoice.setOnClickListener(this);
  }

  /**
   * Reads the caller's selected position. It has to run before that position is appended to
   * positionSelectGrade in initView.
   */
  private void initIntent() {
    position = getIntent().getStringExtra("position");
  }

  @Override
  protected void requestData() {
    showLoading(getString(R.string.request_network));
    // mKeyWord is sent as the name filter. It starts as an empty string.
    OkHttpUtils.post()
        .url("https://www.insurer.example/api/you/com_list")
        .addHeader("client", "android")
        .addParams("kb", KB.kb("com_list"))
        .addParams("name", mKeyWord)
        .addParams("yun_id", "YOUR_YUN_ID")
        .addParams("third_cid", "YOUR_THIRD_CID")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {

            Log.e("TAG", response.toString());
            parseData(response);
            dismissLoading();
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            Log.e("TAG", e.toString());
            dismissLoading();
            // A network failure shows the same generic data-error toast as a parse failure in
            // parseData.
            ToastUtils.showToast(mContext, getString(R.string.data_error));

          }
        });
  }

  private void parseData(String response) {
    try {
      // mData is replaced only by a successful response, so item clicks use the data shown in the
      // grid. If parsing throws, the previous mData stays.
      CompanyBean bean = JSONUtil.fromJson(response, CompanyBean.class, mContext);
      if (bean.getErr() != 0) {
        ToastUtils.showToast(mContext, bean.getInfo());
      } else {
        mData = bean;
        // The adapter gets the new list before notifyDataSetChanged so the grid redraws from it.
        mAdapter.setData(mData.getData());
        mAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      ToastUtils.showToast(mContext, getString(R.string.data_error));
    }

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ftv_top_right:
        // Plays the close animation and finishes. No result is set in this path, so the caller
        // receives RESULT_CANCELED unless a result was set earlier.
        overridePendingTransition(0, R.anim.activity_close);
        finish();
        break;
      case R.id.ftv_voive:
        initVoice();
        break;
      default:
        break;
    }
  }


  // 弹出语音听写对话框。
  public void initVoice() {
    // A new dialog is created on each tap of the voice icon, and the init callback ignores its
    // status code.
    RecognizerDialog mDialog = new RecognizerDialog(mContext, new InitListener() {
      @Override
      public void onInit(int i) {

      }
    });
    //设置识别语言
    mDialog.setParameter("language", "zh_cn");
    //设置口音
    mDialog.setParameter("accent", "mandarin");
    mDialog.setParameter("asr_ptt", "0");
    mDialog.setListener(new RecognizerDialogListener() {
      @Override
      public void onResult(RecognizerResult recognizerResult, boolean b) {
        // Each delivered result is turned into text, and a non-empty text starts a new search.
        printResult(recognizerResult);

      }

      @Override
      public void onError(SpeechError speechError) {

      }
    });
    mDialog.show();
  }

  private void printResult(RecognizerResult results) {
    // parseIatResult never throws. On bad input it returns whatever it collected, possibly an
    // empty string, and an empty text leaves the field and list unchanged.
    String text = parseIatResult(results.getResultString());

    try {
      JSONObject resultJson = new JSONObject(results.getResultString());
      resultJson.optString("sn");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(text)) {
      // setText triggers afterTextChanged, which shows the delete icon. setSelection then puts the
      // cursor after the recognized text.
      mEtSearch.setText(text);
      mEtSearch.setSelection(text.length());
      Log.e("TAG", text + "-----");

      // Reads the keyword back from the field and trims it, the same way the search-action path
      // does.
      mKeyWord = mEtSearch.getText().toString().trim();
      requestData();
    }

  }

  /**
   * Joins the first candidate word of each segment. For
   * {"ws":[{"cw":[{"w":"A"}]},{"cw":[{"w":"B"}]}]} the loop appends A, then B, and returns "AB".
   */
  public String parseIatResult(String json) {
    StringBuffer ret = new StringBuffer();
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject joResult = new JSONObject(tokener);

      JSONArray words = joResult.getJSONArray("ws");
      for (int i = 0; i < words.length(); i++) {
        // 转写结果词，默认使用第一个结果
        JSONArray items = words.getJSONObject(i).getJSONArray("cw");
        JSONObject obj = items.getJSONObject(0);
        ret.append(obj.getString("w"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret.toString();
  }
}
