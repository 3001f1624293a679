package com.dallazo.baoxianwang.adapter;

import android.content.Context;

import com.dallazo.baoxianwang.bean.ClientBean1;

import java.util.List;

/**
 * 最近30天活动客户: avatar, name, sex and age, mobile.
 */
public class ClientHuodongAdapter extends ClientAdapter1 {

    public ClientHuodongAdapter(Context context, List<ClientBean1.DataBean> data) {
        super(context, data);
    }
}
