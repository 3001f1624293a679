/*
 * Shows product beans as rows with a Glide-loaded logo, the product name and a read-count line.
 * Rows are recycled through a holder kept in the view tag, and all three views are rewritten on
 * each bind. The list is used as passed, and null gives no rows.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.List;

/**
 * Product rows (logo, name, read count) of the home page and the hot / new product lists. Taps
 * are the lists' own item clicks.
 */
public class ProductAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<ProductBean.DataBean> mData;
    private String flag;

    public ProductAdapter1(Context context, List<ProductBean.DataBean> data, String flag) {
        this.mContext = context;
        this.mData = data;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // Null data yields an empty list instead of a failure when the ListView asks for the
        // count.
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
        // Only a brand-new row inflates the layout and finds its views; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product1, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductBean.DataBean bean = mData.get(position);
        // Glide is given the logo on every bind, so a reused row's image view is retargeted to
        // this product; a failed load shows default_bg.
        Glide.with(mContext).load(bean.getLogo()).error(R.drawable.default_bg).into(holder.iv_icon);
        holder.tv_name.setText(bean.getName());
        // An empty or null read count prints as zero: "" gives "阅读量 : 0", "37" gives "阅读量 : 37".
        holder.tv_view.setText("阅读量 : " + (TextUtils.isEmpty(bean.getPro_view()) ? "0" : bean.getPro_view()));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_view;
    }
}
