/*
 * Drives the Me tab and the profile screen against the local ShopServer, using session and view
 * helpers imported from AccountTest. The nickname test first waits for the server's name to
 * appear. It then checks that a blank name is refused, that a padded name is sent trimmed, and
 * that the Me tab takes up the new name on resume. The head image test registers Gallery as the
 * "media" provider and walks the gallery and camera paths. chooseSource opens the source dialog
 * and returns the request it starts. cropAndUpload plays the crop screen, waits for the stored
 * head URL to change, and checks that the server serves the bytes that were sent.
 */
package com.almeZa.fruitbeauty;

import static com.almeZa.fruitbeauty.AccountTest.click;
import static com.almeZa.fruitbeauty.AccountTest.opened;
import static com.almeZa.fruitbeauty.AccountTest.session;
import static com.almeZa.fruitbeauty.AccountTest.text;
import static com.almeZa.fruitbeauty.AccountTest.type;
import static com.almeZa.fruitbeauty.AccountTest.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.activity.UserActivity;
import com.almeZa.fruitbeauty.util.NetworkUtil;
import com.almeZa.fruitbeauty.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The Me tab shows the profile; the profile screen edits the nickname and the head image. */
public class ProfileTest extends ShopTestCase {

    /** The gallery's media provider: one picture, columns _id, _data (its file), name, size. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the provider is queried, since query reads its path, name and length.
         * It is static because Robolectric builds the provider instance itself.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "_size"});
            cursor.addRow(new Object[] {7, picture.getPath(), picture.getName(), picture.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small real JPEG of one colour. */
    private static void writeJpeg(File file, int rgb) throws Exception {
        // A 40 by 30 image filled pixel by pixel with rgb, so the files of different colours
        // differ in content.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // Creates the folder the path names, which need not exist yet for the DCIM picture or for
        // the crop and camera outputs.
        file.getParentFile().mkdirs();
        // ImageIO.write returns false when it finds no writer for the format; asserting turns that
        // into a failure rather than a missing file.
        assertTrue(ImageIO.write(image, "jpg", file));
    }

    /** Taps the head image and picks a button of the source dialog; returns the request it starts. */
    private static IntentForResult chooseSource(UserActivity user, int button) {
        click(user, R.id.activity_user_head_rel);
        // The latest dialog is the source chooser the click just showed. In the gallery test the
        // negative button leads to a pick and the positive button to a capture.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click, so the started request is recorded before it
        // is read. The result is null if the choice starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(user).getNextStartedActivityForResult();
    }

    /** The crop screen writes its picture to the output it was given and answers OK; the upload follows. */
    private String cropAndUpload(UserActivity user, IntentForResult crop, Uri expectedSource) throws Exception {
        // The data must equal the expected source. For the gallery this is the file URI built from
        // the provider's _data column, not the content URI that was picked.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(83, crop.requestCode);
        assertEquals(expectedSource, crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra("output");
        // No crop screen runs here, so the test itself writes the cropped picture to the output
        // path the request named, in a colour of its own.
        writeJpeg(new File(output.getPath()), 0x33cc66);
        // Read before the result is delivered, so the wait below ends only when the upload has
        // replaced the stored URL.
        String before = Preferences.getInstance(user).getString("headImg");
        shadowOf(user).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !before.equals(Preferences.getInstance(user).getString("headImg")));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String head = Preferences.getInstance(user).getString("headImg");
        // The stored value must be a URL under the server's tp address, in head/ and starting with
        // the user id u1.
        assertTrue(head, head.startsWith(server.tpUrl() + "head/u1-"));
        // the server now serves, as the user's head image, the file the screen saved and sent
        byte[] sent = Files.readAllBytes(new File(NetworkUtil.getImageDir(), "temp.jpg").toPath());
        // Opens the stored URL itself, so the check covers the address the app will load and not
        // only the upload.
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
        return head;
    }

    @Test
    public void meTabShowsProfileAndNicknameIsEdited() {
        // Starts a session whose cached name is 旧昵称, so the wait below passes only once the Me tab
        // shows the server's 果果 instead.
        session("旧昵称");
        ActivityController<MainActivity> controller = AccountTest.meTab();
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.fragment_user_name_tv).equals("果果"));
        // a stale cached name, so that waiting for "果果" below waits for the screen's own profile reply
        Preferences.getInstance(main).putString("name", "旧昵称");
        click(main, R.id.fragment_user_login_linear);
        UserActivity user = opened(main, UserActivity.class).get();
        waitFor(() -> text(user, R.id.activity_add_address_name).equals("果果"));

        // A name made only of blanks is refused with a toast before anything is sent, and the
        // screen stays open.
        type(user, R.id.activity_add_address_name, "  ");
        click(user, R.id.activity_add_address_save_tv);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are trimmed before sending: the server stores 小果 and the screen
        // finishes.
        type(user, R.id.activity_add_address_name, " 小果 ");
        click(user, R.id.activity_add_address_save_tv);
        waitFor(user::isFinishing);
        assertEquals("小果", server.nickname("u1"));

        // Pausing and resuming the main screen makes the Me tab show the new name, read here with
        // no wait.
        controller.pause().resume();
        assertEquals("小果", text(main, R.id.fragment_user_name_tv));
    }

    @Test
    public void headImageFromGalleryOrCamera() throws Exception {
        session("果果");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The picture lives in the cache dir, so the provider's _data path is a plain file the
        // screen can read.
        Gallery.picture = new File(user.getCacheDir(), "DCIM/fruit.jpg");
        writeJpeg(Gallery.picture, 0xcc3333);
        Robolectric.setupContentProvider(Gallery.class, "media");

        // The negative button picks from the gallery; the test answers the pick with the content
        // URI of row 7.
        IntentForResult pick = chooseSource(user, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop must start from the picture's file, which shows the screen resolved the content
        // URI through the provider.
        String fromGallery = cropAndUpload(user, shadowOf(user).getNextStartedActivityForResult(),
                Uri.fromFile(Gallery.picture));

        // a photo taken while no storage is mounted is not cropped
        IntentForResult capture = chooseSource(user, DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // The camera request names its output URI; the test fills that file because no camera
        // runs.
        Uri photo = capture.intent.getParcelableExtra("output");
        writeJpeg(new File(photo.getPath()), 0x3333cc);
        // Storage is unmounted before the result is delivered, so the screen's check on this
        // result is what decides that no crop starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(user).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(user).getNextStartedActivityForResult());

        // A second capture, this time with storage mounted. The crop is expected on the first
        // capture's photo URI, so both captures share one output file, which still holds the
        // picture written above.
        capture = chooseSource(user, DialogInterface.BUTTON_POSITIVE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(user).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A head URL different from the gallery upload shows that the second upload was stored as
        // a new image.
        assertNotEquals(fromGallery, cropAndUpload(user, shadowOf(user).getNextStartedActivityForResult(), photo));
    }
}
