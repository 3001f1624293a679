/*
 * Exercises the client editor CEditInforActivity1 in its new and edit modes, plus the single-field
 * editor AddAddressActivity. Tests type with Phone.type and open pickers through the popup window
 * Robolectric recorded last. Results from child screens are handed back with
 * shadowOf(...).receiveResult, because Robolectric does not run the activities that get started.
 * Saved data is checked by opening the record through ClientDetailTest.open, with a new client
 * expected at pid 6. Native graphics mode makes bitmaps hold real pixels and compress into real
 * image files.
 */
package com.dallazo.baoxianwang.client;

import static com.dallazo.baoxianwang.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.AddAddressActivity;
import com.dallazo.baoxianwang.ui.CEditInforActivity1;
import com.dallazo.baoxianwang.ui.ClientDetailActivity1;
import com.dallazo.baoxianwang.ui.MapAddressActivity;
import com.dallazo.baoxianwang.ui.PhotoActivity;
import com.dallazo.baoxianwang.weight.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Adding and editing a client (CEditInforActivity1 with its pickers) and the text editor AddAddressActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientEditTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        Phone.signIn("13800000001");
    }

    @Test
    public void aNewClientWithCardAreaAndMapAddressIsSaved() throws Exception {
        CEditInforActivity1 edit = Phone.open(CEditInforActivity1.class);
        assertTrue(Phone.text(edit).contains("新建资料"));
        type(edit, R.id.et_name, "孙丽");
        type(edit, R.id.et_tel, "13900000077");
        // Typing the card number alone must fill in the issuing bank; no bank is ever typed.
        type(edit, R.id.et_card_num, "6222020200112233");
        assertEquals("工商银行", ((TextView) edit.findViewById(R.id.et_card_kaihu)).getText().toString());

        // Gives the activity a focused view, as typing would leave one, before the area picker is
        // opened.
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.et_name));
        edit.findViewById(R.id.ll_area).performClick();
        // The area picker is a PopupWindow, so it is fetched from the application's shadow rather
        // than from the activity's views.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(R.id.wv_option1)).setCurrentItem(1);
        // Moving the first wheel to item 1 and submitting must fill tv_area with three
        // comma-separated parts; the exact text is kept in area and checked again on the record.
        wheel.getContentView().findViewById(R.id.tv_options_submit).performClick();
        String area = ((TextView) edit.findViewById(R.id.tv_area)).getText().toString();
        assertEquals(area, 3, area.split(",").length);

        // MapAddressActivity reads the last known GPS fix once fine location is granted, and must
        // show its coordinates verbatim, here 31.2304 and 121.4737.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        edit.findViewById(R.id.ll_area_detail).performClick();
        MapAddressActivity map = Phone.next(edit);
        Phone.waitForText(map, "当前位置：31.2304, 121.4737");
        type(map, R.id.et_address, "南京西路1266号");
        map.findViewById(R.id.tv_top_right).performClick();
        // The map screen's result intent is delivered by hand with result code 110, which the
        // editor must handle as the detailed address.
        shadowOf(edit).receiveResult(map.getIntent(), 110, shadowOf(map).getResultIntent());
        assertEquals("南京西路1266号", ((TextView) edit.findViewById(R.id.tv_area_detail)).getText().toString());

        // Saving finishes the editor asynchronously, so the success toast is checked only after
        // isFinishing turns true.
        edit.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The new client is expected to be stored as pid 6, and its record must show every entered
        // field, including the derived bank and the picked area.
        ClientDetailActivity1 detail = ClientDetailTest.open("6");
        Phone.waitForText(detail, "开户银行：工商银行");
        String screen = Phone.text(detail);
        assertTrue(screen, screen.contains("姓名：孙丽\n性别：女"));
        assertTrue(screen.contains("所在地区：" + area + "\n详细地址：南京西路1266号"));
        assertTrue(screen.contains("银行账号：6222020200112233"));
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheAvatarAndTheAttachment() throws Exception {
        CEditInforActivity1 edit = Phone.open(CEditInforActivity1.class);
        type(edit, R.id.et_name, "孙丽");
        type(edit, R.id.et_tel, "13900000077");
        // The avatar row opens a popup whose ll_selected_photo item must start a gallery pick with
        // ACTION_GET_CONTENT.
        edit.findViewById(R.id.ll_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_selected_photo).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning the file URI of the PNG from photo() must make the editor start a crop
        // request, which is read next from the shadow.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The crop result carries a 120 by 120 red bitmap in the data extra, the extra that holds
        // the cropped image.
        Bitmap cropped = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        ImageView head = edit.findViewById(R.id.iv_head);
        // The old drawable is kept so that the wait below compares by identity and ends once the
        // avatar is replaced.
        Drawable before = head.getDrawable();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Phone.waitFor(() -> head.getDrawable() != before);
        edit.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(edit::isFinishing);

        // Saving must also store the photo as the client's only attachment, shown on page 2 of the
        // record.
        ClientDetailActivity1 detail = ClientDetailTest.open("6");
        ClientDetailTest.tab(detail, 2);
        LinearLayout attachments = detail.findViewById(R.id.ll_fujian);
        Phone.waitFor(() -> attachments.getChildCount() == 1);
        attachments.getChildAt(0).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The attachment opens PhotoActivity with the file's location as a URL string. Although
        // the picked file was a PNG, its first two bytes must be 0xFF 0xD8, the JPEG
        // start-of-image marker.
        try (InputStream in = new URL(photo.getStringExtra("path")).openStream()) {
            assertEquals("the saved photo is a JPEG", 0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void editingFromTheRecordKeepsTheOtherFields() throws Exception {
        ClientDetailActivity1 detail = ClientDetailTest.open("1");
        Phone.waitForText(detail, "张伟");
        // The record's ftv_top_right1 opens the editor in edit mode, filled from the stored
        // client; the remark is the field waited for.
        detail.findViewById(R.id.ftv_top_right1).performClick();
        CEditInforActivity1 edit = Phone.next(detail);
        Phone.waitForText(edit, "关注重疾保障");
        assertTrue(Phone.text(edit).contains("编辑资料"));
        assertEquals("1980-05-12", ((TextView) edit.findViewById(R.id.tv_date)).getText().toString());
        // Only the remark is changed, and reopening the record then checks that birth date,
        // certificate validity and address survived the save.
        type(edit, R.id.et_beizhu, "已购重疾，关注意外险");
        edit.findViewById(R.id.tv_top_right).performClick();
        Phone.waitFor(edit::isFinishing);

        ClientDetailActivity1 again = ClientDetailTest.open("1");
        Phone.waitForText(again, "备注：已购重疾，关注意外险");
        String screen = Phone.text(again);
        assertTrue(screen.contains("出生日期：1980-05-12"));
        assertTrue(screen.contains("证件有效期：长期"));
        assertTrue(screen.contains("详细地址：建国路88号"));
    }

    @Test
    public void nameAndMobileAreRequired() throws Exception {
        CEditInforActivity1 edit = Phone.open(CEditInforActivity1.class);
        // The name check runs before the mobile check, so each missing field gives its own toast
        // and the editor stays open.
        edit.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_name, "孙丽");
        edit.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void theTextEditorReturnsWhatWasTyped() throws Exception {
        // AddAddressActivity takes its title, type, starting text and the requestCode to answer
        // with as extras, and must show the starting text prefilled.
        AddAddressActivity editor = Phone.open(AddAddressActivity.class, new Intent().putExtra("titleName", "详细地址")
                .putExtra("type", "text").putExtra("requestCode", 109).putExtra("content", "建国路"));
        assertEquals("建国路", ((TextView) editor.findViewById(R.id.et_address)).getText().toString());
        type(editor, R.id.et_address, "建国路88号");
        editor.findViewById(R.id.tv_top_right).performClick();
        assertTrue(editor.isFinishing());
        // Confirming finishes with the given requestCode, 109, as the result code, returns the
        // typed text as value and echoes the type back.
        assertEquals(109, shadowOf(editor).getResultCode());
        assertEquals("建国路88号", shadowOf(editor).getResultIntent().getStringExtra("value"));
        assertEquals("text", shadowOf(editor).getResultIntent().getStringExtra("type"));

        // With the title 姓名 the editor applies a length limit: five characters are rejected with a
        // toast and the screen stays open.
        AddAddressActivity name = Phone.open(AddAddressActivity.class, new Intent().putExtra("titleName", "姓名")
                .putExtra("type", "text").putExtra("requestCode", 108));
        type(name, R.id.et_address, "欧阳明月光");
        name.findViewById(R.id.tv_top_right).performClick();
        assertEquals("姓名长度不能超过4位", ShadowToast.getTextOfLatestToast());
        assertTrue(!name.isFinishing());
    }

    /**
     * Writes a blank 200 by 200 PNG into the app's cache dir, used as the picked gallery image;
     * PNG is lossless, so the quality of 100 is ignored.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
