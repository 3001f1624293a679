/*
 * Renders ClientBean1.DataBean clients into item_client1 rows. Each row shows an avatar loaded
 * with Glide, falling back to default_head, then the name, a sex-and-age line built by getDesc,
 * and a 手机 line. getDesc is protected, so a subclass can change that one line while keeping the
 * rest of the row. The list is the constructor's list, held by reference.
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
import com.dallazo.baoxianwang.bean.ClientBean1;

import java.util.List;

/**
 * 客户搜索 results: avatar, name, sex and age, mobile. ClientBirthAdapter and ClientHuodongAdapter
 * show the same rows.
 */
public class ClientAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<ClientBean1.DataBean> mData;

    public ClientAdapter1(Context context, List<ClientBean1.DataBean> data) {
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client1, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientBean1.DataBean bean = mData.get(position);
        // A failed or empty avatar load shows default_head. A recycled row's ImageView gets a new
        // load on each bind, so it does not keep the previous client's picture.
        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.default_head).into(holder.iv_head);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        holder.tv_desc.setText(getDesc(bean));
        // Only the number falls back, to 暂无, while the 手机 label is always kept.
        holder.tv_mobile.setText("手机 : " + (TextUtils.isEmpty(bean.getMobile()) ? "暂无" : bean.getMobile()));
        return convertView;
    }

    /**
     * The line under the name: sex ("1" is 男, anything else 女, as on the client screens) and age.
     */
    protected String getDesc(ClientBean1.DataBean bean) {
        // Only "1" means 男; null, "0", "2" or any other value gives 女.
        String sex = "1".equals(bean.getSex()) ? "男" : "女";
        // The age is appended only when it is non-empty, after two spaces and with 岁. For example,
        // sex "1" with age "35" gives "男  35岁", and an empty age gives just "男".
        return TextUtils.isEmpty(bean.getAge()) ? sex : sex + "  " + bean.getAge() + "岁";
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_desc, tv_mobile;
    }
}
