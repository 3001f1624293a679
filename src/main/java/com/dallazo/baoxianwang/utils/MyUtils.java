package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dallazo.baoxianwang.bean.DatasBean;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyUtils {

    /**
     * Hospitals: name and id, with the sort letter.
     */
    public static List<SortModel> filledData1(List<DatasBean> list) {
        return filledData(list);
    }

    /**
     * Clients and insured people: every field the rows show, with the sort letter.
     */
    public static List<SortModel> filledData2(List<DatasBean> list) {
        return filledData(list);
    }

    /**
     * Plan books: the applicant's name, with the sort letter.
     */
    public static List<SortModel> filledData4(List<DatasBean> list) {
        return filledData(list);
    }

    /**
     * Custody applicants: name, tel, id number and deposit count, with the sort letter.
     */
    public static List<SortModel> filledData5(List<DatasBean> list) {
        return filledData(list);
    }

    /**
     * One SortModel per DatasBean, in the same order, each field copied (the ones a caller did not
     * set stay null). sortLetters is the upper-case first letter of the name's pinyin (a Latin
     * first letter is taken as it is), or "#" when that is not A-Z (digits, symbols, empty names).
     */
    private static List<SortModel> filledData(List<DatasBean> list) {
        List<SortModel> models = new ArrayList<>();
        for (DatasBean bean : list) {
            SortModel model = new SortModel();
            model.setName(bean.getName());
            model.setId(bean.getId());
            model.setSex(bean.getSex());
            model.setAge(bean.getAge());
            model.setAvatar(bean.getAvatar());
            model.setRelation_name(bean.getRelation_name());
            model.setIs_often(bean.getIs_often());
            model.setTel(bean.getTel());
            model.setIs_batch(bean.getIs_batch());
            model.setId_number(bean.getId_number());
            model.setTotal_deposit(bean.getTotal_deposit());
            model.setSortLetters(getSortLetter(bean.getName()));
            models.add(model);
        }
        return models;
    }

    private static String getSortLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        char first = name.trim().charAt(0);
        String letter = String.valueOf(first);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            letter = pinyin[0].substring(0, 1);
        }
        letter = letter.toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so a list inside a ScrollView
     * shows every row. Call it after setAdapter; a list without an adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * The app's versionCode from its package info, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the iFlytek dictation dialog (Mandarin, no punctuation). Each recognised sentence
     * replaces the EditText's text, with the cursor at its end; an empty result changes nothing.
     */
    public void initVoice(Context context, final EditText editText) {
        RecognizerDialog dialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        dialog.setParameter("asr_ptt", "0");
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                String text = parseIatResult(recognizerResult.getResultString());
                if (!TextUtils.isEmpty(text)) {
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
            }
        });
        dialog.show();
    }

    /**
     * Joins the first candidate "w" of each "ws" entry: {"ws":[{"cw":[{"w":"A"}]},{"cw":[{"w":"B"}]}]}
     * gives "AB". A malformed result gives what was joined before the fault.
     */
    private String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
