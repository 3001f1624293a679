/*
 * Supplies the description line for each client row through ClientAdapter1's getDesc hook, showing
 * the client's birthday after a fixed label.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dallazo.baoxianwang.bean.ClientBean1;

import java.util.List;

/**
 * 生日提醒: avatar, name, birthday, mobile.
 */
public class ClientBirthAdapter extends ClientAdapter1 {

    public ClientBirthAdapter(Context context, List<ClientBean1.DataBean> data) {
        super(context, data);
    }

    @Override
    protected String getDesc(ClientBean1.DataBean bean) {
        // A null or empty birthday shows 暂无, so the row never ends in a bare label.
        return "生日 : " + (TextUtils.isEmpty(bean.getBirthday()) ? "暂无" : bean.getBirthday());
    }
}
