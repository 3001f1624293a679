/*
 * The three WheelViews come from the pw_options layout; setPicker fills them and keeps the second
 * and third level lists only when linkage is on. Changed listeners on the first two wheels then
 * swap the adapters of the wheels below, relying on setAdapter resetting those wheels to item 0.
 * Cancel and confirm both go through onClick, which reports positions only for confirm and then
 * dismisses.
 */
package com.dallazo.baoxianwang.weight.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.pickerview.lib.ArrayWheelAdapter;
import com.dallazo.baoxianwang.weight.pickerview.lib.OnWheelChangedListener;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * A bottom popup with a title, 取消 and 确定, and one to three wheels. With linkage the second
 * wheel shows the list for the first wheel's item and the third the list for the first two.
 * 确定 reports the three wheel positions (0 for a wheel not shown) and closes the popup.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView mTvTitle;
    private WheelView mWvOption1;
    private WheelView mWvOption2;
    private WheelView mWvOption3;
    private ArrayList<ArrayList<String>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<String>>> mOptions3Items;
    private OnOptionsSelectListener mListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        // Inflated with no root, so the layout's own root params are ignored and the popup sizes
        // set below apply.
        View view = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_options_title);
        mWvOption1 = (WheelView) view.findViewById(R.id.wv_option1);
        mWvOption2 = (WheelView) view.findViewById(R.id.wv_option2);
        mWvOption3 = (WheelView) view.findViewById(R.id.wv_option3);
        view.findViewById(R.id.tv_options_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_options_submit).setOnClickListener(this);
        mWvOption1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (mOptions2Items != null) {
                    // Wheel two gets the list for the new first item; its setAdapter resets it to
                    // 0 without firing its own listener, which is why wheel three is refilled here
                    // as well.
                    mWvOption2.setAdapter(new ArrayWheelAdapter(mOptions2Items.get(newValue)));
                }
                if (mOptions3Items != null) {
                    // Wheel three shows the first child list of the new first item, matching wheel
                    // two at 0; first gives an empty list if that item has none.
                    mWvOption3.setAdapter(new ArrayWheelAdapter(first(mOptions3Items.get(newValue))));
                }
            }
        });
        mWvOption2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (mOptions3Items != null) {
                    mWvOption3.setAdapter(new ArrayWheelAdapter(
                            mOptions3Items.get(mWvOption1.getCurrentItem()).get(newValue)));
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * One wheel.
     */
    public void setPicker(ArrayList<String> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        // Without linkage the lower wheels show only the first entries filled below and never
        // change when the first wheel moves.
        mOptions2Items = linkage ? options2Items : null;
        mOptions3Items = linkage ? options3Items : null;
        mWvOption1.setAdapter(new ArrayWheelAdapter(options1Items));
        if (options2Items != null) {
            mWvOption2.setAdapter(new ArrayWheelAdapter(options2Items.get(0)));
        }
        mWvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options3Items != null) {
            mWvOption3.setAdapter(new ArrayWheelAdapter(first(options3Items.get(0))));
        }
        mWvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The first list of lists, or an empty one for an item without children.
     */
    private static ArrayList<String> first(ArrayList<ArrayList<String>> lists) {
        return lists.isEmpty() ? new ArrayList<String>() : lists.get(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports; getCurrentItem gives each wheel's index within its
        // current list.
        if (v.getId() == R.id.tv_options_submit && mListener != null) {
            mListener.onOptionsSelect(mWvOption1.getCurrentItem(), mWvOption2.getCurrentItem(),
                    mWvOption3.getCurrentItem());
        }
        // Both buttons close the popup.
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
