/*
 * Tests the face-registration step of sign-up: an account is stored through the driver and
 * RegisterFaceActivity is started, which logs in while its progress view shows. Photos are drawn
 * with AWT as JPEG files and fed in either as the album pick's result or as the file the camera
 * intent was told to write. The face API's refusals appear as toasts, and an accepted face or a
 * skip leads on to SignupCompletionActivity. photo and pickFromAlbum are public and static so that
 * SignUpTest can reuse them for its own face step.
 */
package com.jalrenix.v3.join.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.join.SignupCompletionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The face step of sign-up: agreements, the album's or the camera's photo, the face API's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFaceActivityTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A photo as a JPEG file: a blue background with one skin-coloured oval per face. */
    public static File photo(File dir, String name, int faces) throws IOException {
        // A 200x200 RGB image. Ovals 70 wide and 90 high start at x = 20 + i*90, so two faces sit
        // at 20 and 110 and end at 90 and 180, both inside the image, while zero faces leaves only
        // the background.
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 80, 160));
        g.fillRect(0, 0, 200, 200);
        g.setColor(new Color(224, 172, 140));
        for (int i = 0; i < faces; i++) g.fillOval(20 + i * 90, 50, 70, 90);
        File file = new File(dir, name);
        // A file with the same name in the directory is overwritten.
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Opens the bottom sheet from the start button and answers the album pick with the file, as the host's picker does. */
    public static void pickFromAlbum(AppDriver app, File file) {
        // The screen is captured first because the result must go to the activity that started the
        // chooser.
        Activity screen = app.current;
        screen.findViewById(R.id.btn_start_reg_face).performClick();
        // The result of the wait is not checked, so a sheet that never appears shows up as a
        // NullPointerException on the next line.
        app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.pick).performClick();
        // Only a chooser intent is accepted; receiveResult then answers that request with a file
        // URI as the data, as a picker would.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Logs in as the given account through the screen itself; the wait for the progress view to
     * hide is not asserted, so a slow login shows up later as a failed check.
     */
    Activity openAs(String id, String password) {
        app.storeAccount(id, password);
        Activity screen = app.start(new Intent(app.context, RegisterFaceActivity.class));
        app.runUntil(() -> screen.findViewById(R.id.progress).getVisibility() != android.view.View.VISIBLE, 10000);
        return screen;
    }

    @Test
    public void agreementsAndFaceApiRefusals() throws Exception {
        File dir = app.context.getExternalFilesDir(null);
        Activity screen = openAs("bob", "bob-pass");
        // Before the agreement is given, the start button only asks for it.
        screen.findViewById(R.id.btn_start_reg_face).performClick();
        assertTrue(app.toastShown(R.string.join_request_agree));
        screen.findViewById(R.id.all_agree).performClick();
        pickFromAlbum(app, photo(dir, "none.jpg", 0));
        assertTrue(app.toastShown(R.string.face_checkin_no_face));
        pickFromAlbum(app, photo(dir, "two.jpg", 2));
        assertTrue(app.toastShown(R.string.face_checkin_multiple_face));
        // A zero-byte file stands for an image with no content.
        File empty = new File(dir, "empty.jpg");
        new FileOutputStream(empty).close();
        // Cleared because the expected toast has the same text as the previous one, which
        // toastShown would otherwise find.
        ShadowToast.reset();
        pickFromAlbum(app, empty);
        assertTrue(app.toastShown(R.string.face_checkin_multiple_face)); // code 2 (empty image) shares the several-faces text
        // The accepted face file is kept so the same face can be offered on the other account.
        File bobFace = photo(dir, "bob.jpg", 1);
        pickFromAlbum(app, bobFace);
        assertTrue(app.runUntilShown(SignupCompletionActivity.class, 10000));
        assertEquals(app.context.getString(R.string.card_menu_face_info_reg), ShadowToast.getTextOfLatestToast());

        // Reopening the account that now has a face: a second face is refused.
        openAs("bob", "bob-pass");
        pickFromAlbumAgreed(photo(dir, "bob2.jpg", 1));
        assertTrue(app.toastShown(R.string.face_checkin_same_face)); // this card already has a face
        openAs("alice", "alice-pass");
        pickFromAlbumAgreed(bobFace);
        assertTrue(app.toastShown(R.string.face_checkin_already_exist)); // bob's face on alice's card

        // The screen is kept before app.stop(), after which the face request gets no answer, so
        // its progress view can be checked after the error toast.
        Activity screen2 = app.current;
        app.stop();
        pickFromAlbumAgreed(photo(dir, "alice.jpg", 1));
        assertTrue(app.toastShown(R.string.face_checkin_unkwown_error)); // no answer: the user is told
        assertEquals(android.view.View.GONE, screen2.findViewById(R.id.progress).getVisibility());
    }

    void pickFromAlbumAgreed(File file) {
        app.current.findViewById(R.id.all_agree).performClick();
        pickFromAlbum(app, file);
    }

    @Test
    public void cameraPhotoSkipOrRefusedLogin() throws Exception {
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so that the screen finds an app
        // to take the photo.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "host.camera.Capture";
        shadowOf(app.context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity screen = openAs("bob", "bob-pass");
        screen.findViewById(R.id.all_agree).performClick();
        screen.findViewById(R.id.btn_start_reg_face).performClick();
        app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Choosing capture from the sheet first asks for the camera permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.capture).performClick();
        // the host asks for the camera permission; the user allows it
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((android.app.Application) app.context).grantPermissions(Manifest.permission.CAMERA);
        // The grant is passed back with the ordinal of RequestCode.CapturePermissions, the request
        // code the screen compares against.
        screen.onRequestPermissionsResult(RequestCode.CapturePermissions.ordinal(), new String[] {Manifest.permission.CAMERA},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its picture to the file behind EXTRA_OUTPUT
        File out = new File(screen.getCacheDir(), ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        photo(out.getParentFile(), out.getName(), 1);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(app.runUntilShown(SignupCompletionActivity.class, 10000));
        assertEquals(app.context.getString(R.string.card_menu_face_info_reg), ShadowToast.getTextOfLatestToast());

        // Skipping also leads on to the completion screen, with no face registered.
        openAs("alice", "alice-pass").findViewById(R.id.skip).performClick();
        assertTrue(app.runUntilShown(SignupCompletionActivity.class, 10000));
        // With a wrong password stored, the screen's login is refused and it still moves on to the
        // completion screen.
        app.storeAccount("alice", "wrong-pass"); // a refused login leaves the screen too
        app.start(new Intent(app.context, RegisterFaceActivity.class));
        assertTrue(app.runUntilShown(SignupCompletionActivity.class, 10000));
    }
}
