/*
 * Exercises two Me-tab entries with AccountTest's static helpers for the session, clicks, typing
 * and reading text. The contact test sees the entry refused without a session, then with one waits
 * for the phone number to load, joins the whole address row and taps the phone for a dial intent.
 * The feedback test checks both empty-field toasts and that nothing reaches the server before a
 * valid submit, then waits for the screen to finish.
 */
package com.almeZa.fruitbeauty;

import static com.almeZa.fruitbeauty.AccountTest.click;
import static com.almeZa.fruitbeauty.AccountTest.meTab;
import static com.almeZa.fruitbeauty.AccountTest.opened;
import static com.almeZa.fruitbeauty.AccountTest.session;
import static com.almeZa.fruitbeauty.AccountTest.text;
import static com.almeZa.fruitbeauty.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.ContactWayActivity;
import com.almeZa.fruitbeauty.activity.FeedBackActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Contact us (tap to dial) and feedback, from the Me tab. */
public class ContactFeedbackTest extends ShopTestCase {

    @Test
    public void contactShowsAddressAndDials() {
        // With a null session the contact entry shows the login-required toast instead of opening
        // the screen.
        session(null);
        MainActivity main = meTab().get();
        click(main, R.id.fragment_user_contact_linear);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        session("果果");
        // A new main screen is taken after the session changes rather than reusing the first one.
        main = meTab().get();
        click(main, R.id.fragment_user_contact_linear);
        ContactWayActivity contact = opened(main, ContactWayActivity.class).get();
        waitFor(() -> text(contact, R.id.activity_contact_way_phone).equals("020-88886666"));
        // the address row, label and all, says "地址：" once
        ViewGroup row = (ViewGroup) contact.findViewById(R.id.activity_contact_way_address).getParent();
        // Joining every child's text catches the label printed twice as well as a missing label.
        String shown = "";
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the address row must be a TextView, or the cast fails.
            shown += ((TextView) row.getChildAt(i)).getText();
        }
        assertEquals("地址：广州市天河区果园路8号", shown);
        click(contact, R.id.activity_contact_way_phone);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data URI is the shown number with the tel: scheme.
        assertEquals("tel:020-88886666", dial.getDataString());
    }

    @Test
    public void feedbackReachesServer() {
        session("果果");
        MainActivity main = meTab().get();
        click(main, R.id.fragment_user_feedback_linear);
        FeedBackActivity feedback = opened(main, FeedBackActivity.class).get();
        type(feedback, R.id.activity_feedback_way_et, "13800138000");
        click(feedback, R.id.layout_title_bar_right_tv);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.activity_feedback_content_et, "西瓜很甜，希望多上新品");
        // A single space counts as no contact given, so the check must see past whitespace.
        type(feedback, R.id.activity_feedback_way_et, " ");
        click(feedback, R.id.layout_title_bar_right_tv);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit reached the server.
        assertEquals(0, server.feedbackCount());

        type(feedback, R.id.activity_feedback_way_et, "13800138000");
        click(feedback, R.id.layout_title_bar_right_tv);
        // Finishing the screen marks the accepted submit; toast and server count are checked only
        // after it.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbackCount());
    }
}
