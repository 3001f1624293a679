/*
 * Renders the beneficiary beans of the edit screen as editable blocks; the adapter itself never
 * writes to the beans. Clicks and edits only post FlagBean events carrying holder.position. Each
 * holder gets its listeners once, when its view is created. Every bind then sets holder.position
 * first and refills the fields under the filling guard.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.TgEditBean3;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Editable designated-beneficiary rows of TgEditActivity3. Every row action is posted as a
 * FlagBean whose position is the row's index in the list, and TgEditActivity3.onMessageEvent does
 * the work: "tg_str_detail" (relation picker), "tg_sty_gl" (pick a client), "tg_str_sex",
 * "tg_str_zjlx" (choice dialogs), "tg_delete"; the text fields post "tg_str_name", "tg_str_zjhm",
 * "tg_str_tel", "tg_str_sysx" and "tg_str_sybl" with the new text as content on every edit.
 */
public class TgEdSyrAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgEditBean3.DataBean.BenefitBean> mData;
    private String flag;

    /**
     * Leaves the list null until setData, so no rows show at first.
     */
    public TgEdSyrAdapter(Context context) {
        this.mContext = context;
    }

    public TgEdSyrAdapter(Context context, List<TgEditBean3.DataBean.BenefitBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setData(List<TgEditBean3.DataBean.BenefitBean> data) {
        // Only replaces the reference; the caller has to notify the list to redraw.
        this.mData = data;
    }

    public void setData(List<TgEditBean3.DataBean.BenefitBean> data, String flag) {
        this.mData = data;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // Null data gives zero rows.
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tg_ed_syr, null);
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_tbr_name = (TextView) convertView.findViewById(R.id.tv_tbr_name);
            holder.ll_tbr_detail = (LinearLayout) convertView.findViewById(R.id.ll_tbr_detail);
            holder.tv_gl = (TextView) convertView.findViewById(R.id.tv_gl);
            holder.et_name = (EditText) convertView.findViewById(R.id.et_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_zjlx = (TextView) convertView.findViewById(R.id.tv_zjlx);
            holder.et_zjhm = (EditText) convertView.findViewById(R.id.et_zjhm);
            holder.et_tel = (EditText) convertView.findViewById(R.id.et_tel);
            holder.et_sysx = (EditText) convertView.findViewById(R.id.et_sysx);
            holder.et_sybl = (EditText) convertView.findViewById(R.id.et_sybl);
            // Listeners are attached once per row view and read holder.position, so a reused
            // row always reports the item it shows now.
            post(holder, holder.tv_delete, "tg_delete");
            post(holder, holder.tv_tbr_name, "tg_str_detail");
            post(holder, holder.tv_gl, "tg_sty_gl");
            post(holder, holder.tv_sex, "tg_str_sex");
            post(holder, holder.tv_zjlx, "tg_str_zjlx");
            watch(holder, holder.et_name, "tg_str_name");
            watch(holder, holder.et_zjhm, "tg_str_zjhm");
            watch(holder, holder.et_tel, "tg_str_tel");
            watch(holder, holder.et_sysx, "tg_str_sysx");
            watch(holder, holder.et_sybl, "tg_str_sybl");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, new or recycled, before the fields are filled; a view that showed row
        // 0 and is now bound to row 4 posts 4 from here on.
        holder.position = position;
        TgEditBean3.DataBean.BenefitBean bean = mData.get(position);
        // Filling the fields must not post edits back.
        holder.filling = true;
        // Numbered from one: position 2 shows "受益人3".
        holder.tv_index.setText("受益人" + (position + 1));
        holder.tv_tbr_name.setText(bean.getRelation());
        // "本人" hides the detail part, as the relation picker of the screen does.
        holder.ll_tbr_detail.setVisibility("本人".equals(bean.getRelation()) ? View.GONE : View.VISIBLE);
        // Each setText here fires the row's TextWatcher, which returns early while filling is
        // true; without that guard every bind would post the shown values back as user edits.
        holder.et_name.setText(bean.getName());
        holder.tv_sex.setText(bean.getSex());
        holder.tv_zjlx.setText(bean.getId_type());
        holder.et_zjhm.setText(bean.getId_number());
        holder.et_tel.setText(bean.getMobile());
        holder.et_sysx.setText(bean.getBenefit_sort());
        holder.et_sybl.setText(bean.getBenefit_ratio());
        // Cleared only after all five fields are filled, so typing from here on posts again.
        holder.filling = false;
        return convertView;
    }

    /**
     * Wires a click on view to post the given flag with the row index read at click time.
     */
    private void post(final ViewHolder holder, View view, final String flag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on EventBus's default bus; if no subscriber is registered, the click has
                // no visible effect.
                EventBus.getDefault().post(new FlagBean(flag, holder.position));
            }
        });
    }

    /**
     * Adds a watcher that posts after every change; the first two callbacks stay empty because
     * only the finished text is needed.
     */
    private void watch(final ViewHolder holder, EditText editText, final String flag) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.filling) {
                    return;
                }
                FlagBean bean = new FlagBean(flag, holder.position);
                // Trimmed before posting, so "张三 " is sent as "张三", and clearing the field sends
                // "".
                bean.setContent(s.toString().trim());
                EventBus.getDefault().post(bean);
            }
        });
    }

    class ViewHolder {
        /**
         * Index of the item this row view shows now, rewritten on every bind.
         */
        int position;
        /**
         * True only while getView is filling the fields.
         */
        boolean filling;
        TextView tv_index, tv_delete, tv_tbr_name, tv_gl, tv_sex, tv_zjlx;
        LinearLayout ll_tbr_detail;
        EditText et_name, et_zjhm, et_tel, et_sysx, et_sybl;
    }
}
