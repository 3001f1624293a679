/*
 * Shows the beneficiaries of a kept policy as blocks with a numbered title, relation, sex, ID type
 * and number, mobile, benefit order and benefit share. Empty values read "暂无" through orNone, and
 * the share gets a percent sign only when it is present. Blocks are recycled through a holder kept
 * in the view tag.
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
import com.dallazo.baoxianwang.bean.TgDetailBean;

import java.util.List;

/**
 * 受益人 page of a kept policy: one block per designated beneficiary.
 */
public class TgDetailSyrAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgDetailBean.DataBean.ForthParamsBean> mData;

    public TgDetailSyrAdapter(Context context, List<TgDetailBean.DataBean.ForthParamsBean> data) {
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            // The eight TextViews are found once per new block and kept in the holder.
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tg_detail_syr, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_relation = (TextView) convertView.findViewById(R.id.tv_relation);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_zjlx = (TextView) convertView.findViewById(R.id.tv_zjlx);
            holder.tv_zjhm = (TextView) convertView.findViewById(R.id.tv_zjhm);
            holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.tv_sysx = (TextView) convertView.findViewById(R.id.tv_sysx);
            holder.tv_sybl = (TextView) convertView.findViewById(R.id.tv_sybl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TgDetailBean.DataBean.ForthParamsBean bean = mData.get(position);
        // Numbering is the list index plus one, so the first block reads "受益人1 : name" and an
        // unnamed third one reads "受益人3 : 暂无".
        holder.tv_name.setText("受益人" + (position + 1) + " : " + orNone(bean.getName()));
        holder.tv_relation.setText(orNone(bean.getRelation()));
        holder.tv_sex.setText(orNone(bean.getSex()));
        holder.tv_zjlx.setText(orNone(bean.getId_type()));
        holder.tv_zjhm.setText(orNone(bean.getId_number()));
        holder.tv_tel.setText(orNone(bean.getMobile()));
        holder.tv_sysx.setText(orNone(bean.getBenefit_sort()));
        // The ratio is checked here instead of through orNone so that the percent sign goes only
        // on real values: "50" becomes "50%", while "" becomes "暂无" and not "暂无%".
        holder.tv_sybl.setText(TextUtils.isEmpty(bean.getBenefit_ratio()) ? "暂无" : bean.getBenefit_ratio() + "%");
        return convertView;
    }

    private String orNone(String text) {
        // Null or empty text maps to "暂无"; anything else is returned as is.
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    class ViewHolder {
        TextView tv_name, tv_relation, tv_sex, tv_zjlx, tv_zjhm, tv_tel, tv_sysx, tv_sybl;
    }
}
