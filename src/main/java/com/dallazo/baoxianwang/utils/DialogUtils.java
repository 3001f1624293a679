/*
 * Builds modal AlertDialogs for login prompts, confirm prompts and a settings prompt, all with
 * setCancelable(false), so back press or an outside touch cannot close them and only a button
 * does. goLogin, goLogin1 and goLogin2 wrap getExitDialog or getExitDialog1 with a listener that
 * removes the stored user session from SpUtils and then opens LoginActivity. Each logout path,
 * including the private exitBack, removes the same fifteen keys, so a key added to the session
 * must be added to every one of these lists.
 */
package com.dallazo.baoxianwang.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.AppManager;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MainActivity;

public class DialogUtils {
    /**
     * Asks the user to complete their profile; the 去完善 button has an empty listener, so clicking
     * it only closes the dialog, as every AlertDialog button does after its listener runs.
     */
    public static void getDialog(final Context mContext){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否去完善个人信息~");
        builder.setCancelable(false);
        builder.setNegativeButton("去完善", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Cancel sits in the positive slot and the action in the negative slot here, the reverse
        // of getExitDialog.
        builder.setPositiveButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
    /**
     * Shows the caller's message and offers to open LoginActivity without clearing any stored
     * session; getLoginDialog behaves the same way.
     */
    public static void getDialog(final Context mContext,String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setNegativeButton("去登录", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mContext,LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        builder.setPositiveButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
    public static void getLoginDialog(final Context mContext, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setNegativeButton("去登录", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mContext,LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        builder.setPositiveButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
    /**
     * Confirm dialog: 确定 runs the caller's listener l, 取消 only closes, and the dialog closes after
     * either button. With l null the 确定 button still appears and just closes the dialog.
     */
    public static void getExitDialog(Context context, String title,OnClickListener l){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", l);
        builder.create();
        builder.show();
    }
    /**
     * One-button variant: with no cancel button and cancelling turned off, the user's only way out
     * is 确定, which always runs l.
     */
    public static void getExitDialog1(Context context, String title,OnClickListener l){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", l);
        builder.create();
        builder.show();
    }

    /**
     * Re-login prompt using the again_login string resource; pressing 取消 leaves the current
     * session values in place.
     */
    public static void goLogin(final Context context) {
        getExitDialog(context, context.getString(R.string.again_login), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出清除用户信息
                SpUtils.remove(SpUtils.uid);
                SpUtils.remove(SpUtils.rec_uid);
                SpUtils.remove(SpUtils.rec_name);
                SpUtils.remove(SpUtils.rec_mobile);
                SpUtils.remove(SpUtils.name);
                SpUtils.remove(SpUtils.mobile);
                SpUtils.remove(SpUtils.avatar);
                SpUtils.remove(SpUtils.type);
                SpUtils.remove(SpUtils.status);
                SpUtils.remove(SpUtils.status_name);
                SpUtils.remove(SpUtils.company);
                SpUtils.remove(SpUtils.company_name);
                SpUtils.remove(SpUtils.city);
                SpUtils.remove(SpUtils.key);
                SpUtils.remove(SpUtils.islogin);
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Forced login: only 确定 is offered, so once the user responds the session is always cleared
     * and LoginActivity opened.
     */
    public static void goLogin1(final Context context) {
        getExitDialog1(context, "请先登录", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出清除用户信息
                SpUtils.remove(SpUtils.uid);
                SpUtils.remove(SpUtils.rec_uid);
                SpUtils.remove(SpUtils.rec_name);
                SpUtils.remove(SpUtils.rec_mobile);
                SpUtils.remove(SpUtils.name);
                SpUtils.remove(SpUtils.mobile);
                SpUtils.remove(SpUtils.avatar);
                SpUtils.remove(SpUtils.type);
                SpUtils.remove(SpUtils.status);
                SpUtils.remove(SpUtils.status_name);
                SpUtils.remove(SpUtils.company);
                SpUtils.remove(SpUtils.company_name);
                SpUtils.remove(SpUtils.city);
                SpUtils.remove(SpUtils.key);
                SpUtils.remove(SpUtils.islogin);
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
                // Closes the dialog after startActivity; the button click would close it anyway.
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as goLogin, but with a fixed message instead of the again_login string resource.
     */
    public static void goLogin2(final Context context) {
        getExitDialog(context, "请重新登录", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出清除用户信息
                SpUtils.remove(SpUtils.uid);
                SpUtils.remove(SpUtils.rec_uid);
                SpUtils.remove(SpUtils.rec_name);
                SpUtils.remove(SpUtils.rec_mobile);
                SpUtils.remove(SpUtils.name);
                SpUtils.remove(SpUtils.mobile);
                SpUtils.remove(SpUtils.avatar);
                SpUtils.remove(SpUtils.type);
                SpUtils.remove(SpUtils.status);
                SpUtils.remove(SpUtils.status_name);
                SpUtils.remove(SpUtils.company);
                SpUtils.remove(SpUtils.company_name);
                SpUtils.remove(SpUtils.city);
                SpUtils.remove(SpUtils.key);
                SpUtils.remove(SpUtils.islogin);
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * The 去完善 button opens the general system settings screen, Settings.ACTION_SETTINGS, not a
     * page for this app's notification permission.
     */
    public static void goMessage(final Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您没有开启通知权限,现在去开启~");
        builder.setCancelable(false);
        builder.setNegativeButton("去完善", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
        builder.setPositiveButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Local logout: show a toast, clear the same fifteen session keys, finish every activity
     * AppManager tracks, then open MainActivity as a fresh start.
     */
    private void exitBack(final Context mContext) {
        ToastUtils.showToast(mContext,"退出成功");
        //退出清除用户信息
        SpUtils.remove(SpUtils.uid);
        SpUtils.remove(SpUtils.rec_uid);
        SpUtils.remove(SpUtils.rec_name);
        SpUtils.remove(SpUtils.rec_mobile);
        SpUtils.remove(SpUtils.name);
        SpUtils.remove(SpUtils.mobile);
        SpUtils.remove(SpUtils.avatar);
        SpUtils.remove(SpUtils.type);
        SpUtils.remove(SpUtils.status);
        SpUtils.remove(SpUtils.status_name);
        SpUtils.remove(SpUtils.company);
        SpUtils.remove(SpUtils.company_name);
        SpUtils.remove(SpUtils.city);
        SpUtils.remove(SpUtils.key);
        SpUtils.remove(SpUtils.islogin);
        // Called after the session keys are removed and before MainActivity is started, so the new
        // MainActivity is not among the activities this call finishes.
        AppManager.getAppManager().finishAllActivity();
        //跳到首页
        Intent intent = new Intent(mContext,MainActivity.class);
        mContext.startActivity(intent);
    }
}
