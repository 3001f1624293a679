/*
 * Fills item_choose_company cells with insurance companies from CompanyBean.DataBean, highlighting
 * at most one cell in blue. The highlight comes from a String list the caller owns and passes to
 * the constructor; the company list arrives later through setData. getView compares each position
 * with the first entry of that list.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.CompanyBean;

import java.util.List;

/**
 * 选择保险公司 grid: one company per cell, short name first. The caller's list holds chosen
 * positions as strings, newest at index 0; that cell is shown in blue.
 */
public class ChooseCompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<CompanyBean.DataBean> mData;
    private List<String> mSelect;

    /**
     * The select list is kept by reference, so the screen can insert a new position at index 0 and
     * call notifyDataSetChanged to move the highlight without handing the adapter a new list.
     */
    public ChooseCompanyAdapter(Context context, List<String> select) {
        this.mContext = context;
        this.mSelect = select;
    }

    public void setData(List<CompanyBean.DataBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_company, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        CompanyBean.DataBean bean = mData.get(position);
        // When the short name is empty or null, the full name is shown instead.
        tv_name.setText(TextUtils.isEmpty(bean.getShortn()) ? bean.getName() : bean.getShortn());
        // Only index 0 is read, and it is matched against the position written as a decimal
        // string. With mSelect = ["3", "1"], cell 3 is blue and cell 1 is not; a null or empty
        // list highlights nothing.
        boolean selected = mSelect != null && mSelect.size() > 0 && (position + "").equals(mSelect.get(0));
        // The color is set on both branches so that a recycled cell loses the highlight of the
        // position it showed before.
        tv_name.setTextColor(mContext.getResources().getColor(selected ? R.color.blue : R.color.text_color));
        return convertView;
    }
}
