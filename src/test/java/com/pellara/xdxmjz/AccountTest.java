/*
 * Robolectric tests that drive the account screens the way a user would. Host launches
 * MainActivity, types into fields, taps views and reads the latest toast. The BackendServer that
 * setUp fetches from Host.server() answers the app and exposes its JSON store. Login state is
 * checked through the token slot kept by SaveData, which holds the demo parent's id after a login
 * and is empty when nobody is logged in. Each test checks the screens, the toasts and the server
 * store together.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.AboutUsActivity;
import com.pellara.xdxmjz.ui.personcenter.ForgetrActivity;
import com.pellara.xdxmjz.ui.personcenter.LoginActivity;
import com.pellara.xdxmjz.ui.personcenter.PersonalActivity;
import com.pellara.xdxmjz.ui.personcenter.RegisterActivity;
import com.pellara.xdxmjz.ui.personcenter.SetActivity;
import com.pellara.xdxmjz.util.cache.CropImage;
import com.pellara.xdxmjz.util.database.SaveData;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import stub.backend.BackendServer;

/** Log in, register, forgotten password, change password, log out, personal info, about us, share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void aGuestTappingOrdersLogsInAndTheMeTabShowsTheProfile() {
        MainActivity main = Host.launch();
        // The me tab is opened first so its header can be read before the login.
        Host.click(main, R.id.layout_wode);
        assertEquals("未登录", meName(main));

        // Tapping the orders tab as a guest opens the login screen instead.
        Host.click(main, R.id.layout_dingdan);
        LoginActivity login = Host.next();
        Host.type(login, R.id.username, Host.DEMO_PHONE);
        Host.type(login, R.id.passowrd, Host.DEMO_PASSWORD);
        Host.click(login, R.id.login);

        // After a good login the token holds the demo parent's id and the login screen finishes.
        // The me tab header shows the profile name without the tab being reopened.
        assertEquals("P10001", token());
        assertTrue(login.isFinishing());
        assertEquals("王小明", meName(main));
    }

    @Test
    public void loginRefusesBadInputAndShowsTheServersMessage() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_xuexi);
        LoginActivity login = Host.next();

        // Checked in this order: an empty phone, a 10-digit phone, 5- and 16-character passwords
        // on either side of the 6-15 limit, then the server's wrong-password and unknown-phone
        // answers. None of them logs in.
        assertEquals("手机号不能为空！", submit(login, R.id.username, R.id.passowrd, R.id.login, "", "123456"));
        assertEquals("您输入的手机号不正确", submit(login, R.id.username, R.id.passowrd, R.id.login, "1380000123", "123456"));
        assertEquals("密码不能少于6位和大于15位！", submit(login, R.id.username, R.id.passowrd, R.id.login, Host.DEMO_PHONE, "12345"));
        assertEquals("密码不能少于6位和大于15位！", submit(login, R.id.username, R.id.passowrd, R.id.login, Host.DEMO_PHONE, "1234567890123456"));
        assertEquals("密码错误", submit(login, R.id.username, R.id.passowrd, R.id.login, Host.DEMO_PHONE, "654321"));
        assertEquals("该手机号未注册", submit(login, R.id.username, R.id.passowrd, R.id.login, "13900000000", "123456"));
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void aNewParentRegistersAndThenLogsIn() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_dingdan);
        LoginActivity login = Host.next();
        Host.click(login, R.id.tv_register);
        RegisterActivity register = Host.next();
        Host.type(register, R.id.et_phone, "13911112222");
        Host.type(register, R.id.et_yzm, "4321");
        Host.type(register, R.id.et_password, "sun 2468"); // a space is part of the password, as at login
        Host.click(register, R.id.btn_regist);
        assertTrue(register.isFinishing());

        // Logs in on the original login screen, which stays open under the finished register
        // screen.
        logIn(login, "13911112222", "sun 2468");
        assertTrue(login.isFinishing());
        // The new parent gets a token of its own, not the demo id.
        assertNotEquals("", token());
        assertNotEquals("P10001", token());
    }

    @Test
    public void registerRefusesBadInputAndAPhoneAlreadyRegistered() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_dingdan);
        LoginActivity login = Host.next();
        Host.click(login, R.id.tv_register);
        RegisterActivity register = Host.next();
        // The code is filled once, so each refusal below comes from the phone or the password.
        Host.type(register, R.id.et_yzm, "4321");

        int p = R.id.et_phone, w = R.id.et_password, b = R.id.btn_regist;
        assertEquals("手机号不能为空！", submit(register, p, w, b, "", "123456"));
        assertEquals("您输入的手机号不正确", submit(register, p, w, b, "1391111222", "123456"));
        assertEquals("密码不能少于6位和大于15位！", submit(register, p, w, b, "13911112222", "12345"));
        // The demo phone is already in the store, so the server refuses it.
        assertEquals("该手机号已注册", submit(register, p, w, b, Host.DEMO_PHONE, "123456"));
        assertFalse(register.isFinishing());
        // The store still holds its single starting parent, so no refused attempt created an
        // account.
        assertEquals(1, server.store().getAsJsonArray("parents").size());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreen() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_dingdan);
        LoginActivity login = Host.next();
        Host.click(login, R.id.tv_forgetr);
        ForgetrActivity forget = Host.next();
        Host.type(forget, R.id.et_yzm, "8888");
        Host.type(forget, R.id.et_password, "newpass66");
        // An unknown phone is refused by the server and the screen stays open. The same form then
        // succeeds with the demo phone.
        Host.type(forget, R.id.et_phone, "13900000000");
        Host.click(forget, R.id.btn_regist);
        assertEquals("该手机号未注册", Host.toast());
        assertFalse(forget.isFinishing());
        Host.type(forget, R.id.et_phone, Host.DEMO_PHONE);
        Host.click(forget, R.id.btn_regist);
        assertTrue(forget.isFinishing());

        // The old password is now refused, and the new one logs in.
        assertEquals("密码错误", submit(login, R.id.username, R.id.passowrd, R.id.login, Host.DEMO_PHONE, Host.DEMO_PASSWORD));
        logIn(login, Host.DEMO_PHONE, "newpass66");
        assertEquals("P10001", token());
    }

    @Test
    public void theLoggedInParentChangesThePasswordInSettings() {
        MainActivity main = loggedInOnMeTab();
        Host.click(main, R.id.layout_my_five);
        SetActivity set = Host.next();
        Host.click(set, R.id.layout_set_one);
        ForgetrActivity change = Host.next();
        // ForgetrActivity also serves as the change-password screen, told apart by its title.
        assertEquals("修改密码", Host.text(change, R.id.tv_title));
        Host.type(change, R.id.et_phone, Host.DEMO_PHONE);
        Host.type(change, R.id.et_yzm, "8888");
        Host.type(change, R.id.et_password, "changed77");
        Host.click(change, R.id.btn_regist);
        assertTrue(change.isFinishing());

        // Logs out first, so the Host.login calls below start as a guest.
        Host.click(set, R.id.btn_out);
        Host.login(Host.DEMO_PHONE, Host.DEMO_PASSWORD);
        // The old password is refused and leaves no token; the new one logs in.
        assertEquals("密码错误", Host.toast());
        assertEquals("", token());
        Host.login(Host.DEMO_PHONE, "changed77");
        assertEquals("P10001", token());
    }

    @Test
    public void logOutInSettingsClearsTheLoginAndTheMeTab() {
        MainActivity main = loggedInOnMeTab();
        assertEquals("王小明", meName(main));
        Host.click(main, R.id.layout_my_five);
        SetActivity set = Host.next();
        Host.click(set, R.id.btn_out);

        assertEquals("退出成功", Host.toast());
        assertTrue(set.isFinishing());
        assertEquals("", token());
        // Once the token is cleared, the me tab header falls back to the guest label.
        assertEquals("未登录", meName(main));
    }

    @Test
    public void personalInfoLoadsSavesAndUploadsANewAvatar() throws Exception {
        MainActivity main = loggedInOnMeTab();
        Host.click(main, R.id.layout_my_one);
        PersonalActivity personal = Host.next();
        // The phone is shown with its middle four digits masked, while the name field is filled
        // from the store.
        assertEquals("138****1234", Host.text(personal, R.id.tv_phone));
        assertEquals("王小明", Host.text(personal, R.id.et_name));

        Host.click(personal, R.id.layout_grade);
        // The grade list pops up in a PopupWindow. Its row count must equal the size of the
        // store's grades array.
        ListView grades = (ListView) latestPopup().getContentView().findViewById(R.id.lvGroup);
        assertEquals(server.store().getAsJsonArray("grades").size(), grades.getAdapter().getCount());
        // Row 2 picks the third grade, and row 1 of the sex list then picks female.
        Host.clickItem(grades, 2);
        assertEquals("三年级", Host.text(personal, R.id.tv_grade));
        Host.click(personal, R.id.layout_sex);
        Host.clickItem((ListView) latestPopup().getContentView().findViewById(R.id.lvGroup), 1);
        assertEquals("女", Host.text(personal, R.id.tv_sex));

        Host.click(personal, R.id.iv_head);
        // Choosing the album starts CropImage for a result. The test answers that request itself
        // with a PNG it writes to the cache directory.
        Host.click(latestPopup().getContentView().findViewById(R.id.tv_photo_album));
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        byte[] png = onePixelPng();
        File picked = new File(personal.getCacheDir(), "avatar.png");
        Files.write(picked.toPath(), png);
        // Delivers the crop result with result set to true and image_path pointing at the written
        // file.
        shadowOf(personal).receiveResult(crop, 100,
                new Intent().putExtra("result", true).putExtra("image_path", picked.getAbsolutePath()));
        // The upload must change info_head to the server's file name. The served file must match
        // the written bytes exactly, and the avatar view must finish loading it.
        String uploaded = awaitUpload(personal);
        assertArrayEquals(png, fetch("/File/coursehead/" + uploaded));
        assertTrue(shows((ImageView) personal.findViewById(R.id.iv_head),
                "http://203.0.113.10:83/File/coursehead/" + uploaded));

        Host.type(personal, R.id.et_name, "王小红");
        Host.type(personal, R.id.et_site, "北京市朝阳区建国路8号");
        // Saving must put the new name, sex, grade, address and uploaded head into the store's
        // first parent, and the me tab must show the new name.
        Host.click(personal, R.id.tv_right);
        assertEquals("保存成功", Host.toast());
        assertTrue(personal.isFinishing());
        JsonObject parent = server.store().getAsJsonArray("parents").get(0).getAsJsonObject();
        assertEquals("王小红", parent.get("info_sdname").getAsString());
        assertEquals("女", parent.get("info_sex").getAsString());
        assertEquals("三年级", parent.get("info_grade").getAsString());
        assertEquals("北京市朝阳区建国路8号", parent.get("info_adds").getAsString());
        assertEquals(uploaded, parent.get("info_head").getAsString());
        assertEquals("王小红", meName(main));
    }

    @Test
    public void aProfileWithoutAPhoneStillFillsTheForm() {
        MainActivity main = loggedInOnMeTab();
        // Blanks the phone on the server after the login, so only the form load sees the empty
        // value.
        server.store().getAsJsonArray("parents").get(0).getAsJsonObject().addProperty("info_tel", "");
        Host.click(main, R.id.layout_my_one);
        PersonalActivity personal = Host.next();
        assertEquals("王小明", Host.text(personal, R.id.et_name));
        assertEquals("", Host.text(personal, R.id.tv_phone));
    }

    @Test
    public void aboutUsShowsTheVersionName() {
        MainActivity main = loggedInOnMeTab();
        Host.click(main, R.id.layout_my_five);
        SetActivity set = Host.next();
        Host.click(set, R.id.layout_set_two);
        AboutUsActivity about = Host.next();
        assertEquals("1.0 版", Host.text(about, R.id.tv_version));
    }

    @Test
    public void shareFromTheMeTabReportsTheFailure() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_wode);
        Host.click(main, R.id.layout_my_share);
        // Sharing as a guest ends in the failure toast.
        assertEquals("分享失败", Host.toast());
    }

    // ---------------------------------------------------------------- helpers

    private static String token() {
        // Slot 3 of the saved login data is the token; the tests expect it to be empty when nobody
        // is logged in.
        return SaveData.getData(RuntimeEnvironment.getApplication())[3];
    }

    /** Types a phone and a password into the screen's two fields, taps its button and returns the latest toast. */
    private static String submit(Activity screen, int phoneId, int passwordId, int buttonId, String phone, String password) {
        Host.type(screen, phoneId, phone);
        Host.type(screen, passwordId, password);
        Host.click(screen, buttonId);
        return Host.toast();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        submit(login, R.id.username, R.id.passowrd, R.id.login, phone, password);
    }

    /** Launches, logs the demo parent in from the guest "me" tab's header and stays on the "me" tab. */
    private static MainActivity loggedInOnMeTab() {
        // The guest me tab's header opens the login screen. After the login the test is back on
        // MainActivity.
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_wode);
        LoginActivity login = loginScreen(main);
        logIn(login, Host.DEMO_PHONE, Host.DEMO_PASSWORD);
        assertEquals("P10001", token());
        return main;
    }

    private static LoginActivity loginScreen(MainActivity main) {
        Host.click(main, R.id.rlayout_head);
        return Host.next();
    }

    /** The name in the "me" tab's header (other tabs have tv_name views too). */
    private static String meName(MainActivity main) {
        // Starts from a view known to be in the me tab and climbs until its parent is
        // fragment_container1, then searches only that subtree for tv_name.
        View view = main.findViewById(R.id.layout_my_one);
        while (((View) view.getParent()).getId() != R.id.fragment_container1) {
            view = (View) view.getParent();
        }
        return ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the most recently shown popup on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits (running the main looper) until PersonalActivity has the name sc.do answered. */
    private static String awaitUpload(PersonalActivity personal) {
        // Compares against the value from before the upload. Advances the main looper 20 ms per
        // turn for up to 15 s of wall time, then fails if the name never changed.
        String before = personal.info_head;
        long end = System.currentTimeMillis() + 15000;
        while (before.equals(personal.info_head) && System.currentTimeMillis() < end) {
            Host.advance(20);
        }
        assertNotEquals(before, personal.info_head);
        return personal.info_head;
    }

    /** Whether Glide has finished loading the image at the url into the view (waits up to 10 s). */
    private static boolean shows(ImageView view, String url) throws Exception {
        // Glide keeps its request in the view's tag, and the request's private model field holds
        // the url it loaded. That field is read by reflection.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GenericRequest<?, ?, ?, ?> request = (GenericRequest<?, ?, ?, ?>) view.getTag();
            // Counts only when that request has completed for this url; an earlier request for
            // another url does not count.
            if (request != null && request.isComplete() && url.equals(model.get(request))) {
                return true;
            }
            Host.advance(50);
        }
        return false;
    }

    private byte[] fetch(String path) throws Exception {
        // Sends the request through the backend's local port as an HTTP proxy, so the host the app
        // uses reaches the test server.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10:83" + path).openConnection(proxy);
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] onePixelPng() {
        // These bytes are written as the picked avatar and later compared byte for byte with what
        // the server serves.
        return Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }
}
