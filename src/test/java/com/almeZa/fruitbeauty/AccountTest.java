/*
 * Robolectric tests that drive the account screens by tapping views and reading toasts, then check
 * stored passwords on the server from ShopTestCase. Each test first sets the login state with
 * session, which writes Preferences directly. It then walks MainActivity, LoginActivity,
 * RegisterActivity or ChangePasswordActivity, and opened builds each next screen from the intent
 * the last tap recorded, since Robolectric does not start it by itself. Server and SMS answers
 * come back asynchronously, so those steps use waitFor or waitForToast, while checks the screen
 * makes at once read the toast straight away.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.ChangePasswordActivity;
import com.almeZa.fruitbeauty.activity.LoginActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.activity.RegisterActivity;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Register with an SMS code (and reset a forgotten password), log in and out, change password. */
public class AccountTest extends ShopTestCase {

    /** Logs the seed user u1 in (cached nickname given) the way LoginCallback stores it, or logs out. */
    static void session(String cachedName) {
        // All five keys are removed first, so a test starts logged out whatever an earlier test
        // stored.
        Preferences p = Preferences.getInstance(RuntimeEnvironment.getApplication());
        for (String key : new String[] {"name", "isLogin", "userName", "headImg", "id"}) {
            p.remove(key);
        }
        if (cachedName != null) {
            p.putString("name", cachedName);
            // Only id goes through putUtf, matching the getUtf read in logInAndOut.
            p.putUtf("id", "u1");
            p.putBoolean("isLogin", true);
            p.putString("userName", "13800138000");
            p.putString("headImg", ApiConfig.tpUrl + "head/default.png");
        }
    }

    /** The Me tab of a new main screen. */
    static ActivityController<MainActivity> meTab() {
        // setup runs the full lifecycle from create to resume; tapping the user tab then shows the
        // Me tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.activity_main_user_linear);
        return main;
    }

    /** Builds the screen the last tap started, checking which one it is. */
    static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
        // The intent is taken from the shadow's queue; if nothing was started, getComponent on
        // null fails before the assert.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from that intent so its extras reach the new screen.
        return Robolectric.buildActivity(screen, next).setup();
    }

    static void click(Activity host, int id) {
        host.findViewById(id).performClick();
    }

    static void type(Activity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        // Only the newest toast counts, so an older toast with the same text doesn't end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view and waits for the SMS SDK's answer, which the screen toasts. */
    private static void clickAndWaitForSdk(Activity host, int id) {
        // Any new toast ends the wait whatever its text, since only the count is compared.
        int shown = ShadowToast.shownToastCount();
        click(host, id);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    /** Asks for a code for the phone and reads it where the SMS stand-in writes it: the log. */
    private static String smsCode(Activity register, String phone) {
        type(register, R.id.activity_register_phone_et, phone);
        clickAndWaitForSdk(register, R.id.activity_register_get_code_tv);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.contains(phone));
        // The code is the last space-separated word, so a line ending in " 4821" gives 4821.
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private static void fillCode(Activity register, String code, String password) {
        type(register, R.id.activity_register_code_et, code);
        type(register, R.id.activity_register_password_et, password);
    }

    @Test
    public void registerWithSmsCode() {
        session(null);
        ActivityController<MainActivity> main = meTab();
        click(main.get(), R.id.fragment_user_register_btn);
        ActivityController<RegisterActivity> controller = opened(main.get(), RegisterActivity.class);
        RegisterActivity register = controller.get();
        // The title shows which mode RegisterActivity opened in.
        assertEquals("注册", text(register, R.id.layout_title_bar_title_tv));
        click(register, R.id.activity_register_get_code_tv);
        // The empty phone is refused at once, with no wait for the SDK.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        // a taken phone: the code is right, the server refuses and the form stays open
        fillCode(register, smsCode(register, "13800138000"), "abc123");
        click(register, R.id.activity_register_submit_tv);
        waitForToast("该手机号已注册");
        // The refusal leaves the form open for another try.
        assertFalse(register.isFinishing());

        // The real code is requested first, so the wrong one below fails against a live code.
        String code = smsCode(register, "13900139000");
        fillCode(register, "0000", "wrong1"); // codes are 1000..9999
        // Waits for whatever toast the SDK check produces; only the form staying open is asserted.
        clickAndWaitForSdk(register, R.id.activity_register_submit_tv);
        assertFalse(register.isFinishing());

        fillCode(register, code, "abc123");
        click(register, R.id.activity_register_submit_tv);
        // Finishing is the success signal, so the toast is read only afterwards.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server, not the screen, holds the new password.
        assertTrue(server.passwordMatches("13900139000", "abc123"));
        controller.pause().stop().destroy(); // lets go of the SMS SDK
    }

    @Test
    public void resetForgottenPassword() {
        session(null);
        // Opened directly, as the forgotten-password link lives on the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_forget_tv);
        ActivityController<RegisterActivity> controller = opened(login, RegisterActivity.class);
        RegisterActivity reset = controller.get();
        assertEquals("找回密码", text(reset, R.id.layout_title_bar_title_tv));
        String code = smsCode(reset, "13800138000");
        // An empty code is refused at once, with no wait.
        fillCode(reset, "", "654321");
        click(reset, R.id.activity_register_submit_tv);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        fillCode(reset, code, "654321");
        click(reset, R.id.activity_register_submit_tv);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The seed user's password is replaced.
        assertTrue(server.passwordMatches("13800138000", "654321"));
        controller.pause().stop().destroy();
    }

    @Test
    public void logInAndOut() {
        session(null);
        ActivityController<MainActivity> controller = meTab();
        MainActivity main = controller.get();
        // While logged out, only the login panel shows and orders need a login.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_no_login_linear).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_user_login_linear).getVisibility());
        click(main, R.id.fragment_user_order_linear);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        click(main, R.id.fragment_user_login_btn);
        LoginActivity login = opened(main, LoginActivity.class).get();
        type(login, R.id.activity_login_account_et, "13800138000");
        click(login, R.id.activity_login_login_tv);
        // A missing password is refused at once, without waiting.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.activity_login_password_et, "111111");
        click(login, R.id.activity_login_login_tv);
        // A wrong password keeps the login screen open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // Spaces around the seed password still let the login through.
        type(login, R.id.activity_login_password_et, " 123456 ");
        click(login, R.id.activity_login_login_tv);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", Preferences.getInstance(main).getUtf("id")); // the key every screen sends

        controller.pause().resume(); // back on the Me tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_login_linear).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_out_login_linear).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_user_no_login_linear).getVisibility());
        // The nickname comes from the login answer, since session(null) removed the cached one.
        assertEquals("果果", text(main, R.id.fragment_user_name_tv));
        click(main, R.id.fragment_user_order_linear);
        // Compared by class name, as MyOrderActivity is not imported here.
        assertEquals("com.almeZa.fruitbeauty.activity.MyOrderActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.fragment_user_out_login_linear);
        // Logging out switches the panels at once, and the resume below shows that the state
        // holds.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_no_login_linear).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_user_login_linear).getVisibility());
        click(main, R.id.fragment_user_feedback_linear);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_no_login_linear).getVisibility());
    }

    @Test
    public void changePassword() {
        session("果果");
        MainActivity main = meTab().get();
        click(main, R.id.fragment_user_change_password_linear);
        ChangePasswordActivity change = opened(main, ChangePasswordActivity.class).get();
        // The mismatched confirmation is what gets refused, even though the old password is also
        // wrong.
        type(change, R.id.activity_change_password_old, "000000");
        type(change, R.id.activity_change_password_new, "abc789");
        type(change, R.id.activity_change_password_confirm_new, "abc788");
        click(change, R.id.activity_change_password_change_tv);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(change, R.id.activity_change_password_confirm_new, "abc789");
        click(change, R.id.activity_change_password_change_tv);
        waitForToast("旧密码错误");
        assertFalse(change.isFinishing());
        // The refused change leaves the server's password as it was.
        assertTrue(server.passwordMatches("13800138000", "123456"));

        type(change, R.id.activity_change_password_old, "123456");
        click(change, R.id.activity_change_password_change_tv);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK tells the caller the change went through.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(server.passwordMatches("13800138000", "abc789"));
    }
}
