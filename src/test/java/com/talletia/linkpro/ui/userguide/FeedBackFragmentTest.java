/*
 * Runs the feedback form and its photo picker inside SubActivity, with MediaStore queries answered
 * by a local content provider. photo() writes a small file, fills the shared cursor with one row
 * for it, registers the provider and resets the picker's selection singleton, so each test starts
 * from a known list. formWithPhoto() and submit() walk the form from picking the photo to the
 * confirm dialog, and the tests then check the upload dialog, the size refusal, the permission
 * request and how the picker keeps checked cells. The static cursor ties photo() to Pictures,
 * because Robolectric creates the provider itself.
 */
package com.talletia.linkpro.ui.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.startup.StartupActivity;
import com.talletia.linkpro.utils.PhotoLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The feedback form, opened from the user guide's button, with a photo picked from the device's
 * pictures. The first commit builds the post and stops there (it has no sender), so the form is
 * run up to that point: the upload starts, or a too large attachment is refused.
 */
public class FeedBackFragmentTest extends CoreTestBase {

    /**
     * Set by photo() and read by Pictures.query, and tests add rows to it after photo() to show
     * the picker more media.
     */
    private static MatrixCursor pictures;

    /** The device's media store, answering with the pictures of the test. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with the same cursor whatever the uri, projection or selection,
            // so the picker sees exactly the rows the test added.
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    /** The device's pictures as MediaStore lists them: one photo of this size in bytes. */
    private File photo(long size) throws Exception {
        // The file holds only two bytes, while its row claims the given size, so the size the form
        // checks comes from the cursor and the 101 MB test needs no large file.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        // The columns are the ones the loader reads: id, path, MIME type, size, display name and
        // duration.
        pictures = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DURATION});
        // One row with id 1, the file's path and name, a JPEG type, the size asked for and a zero
        // duration.
        pictures.addRow(new Object[]{1L, file.getPath(), "image/jpeg", size, file.getName(), 0L});
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore queries to Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        // the selection lives in the loader's singleton, made fresh as on a new start
        PhotoLoader.instance = null;
        // With storage granted, tapping add photo opens the picker straight away; the permission
        // test denies both again after calling this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** Opens the form, picks the photo in the picker it opens, and comes back to the form. */
    private FeedBackFragment formWithPhoto() {
        // setup takes the form through create, start and resume, like a real launch of its launch
        // intent.
        ActivityController<SubActivity> form = Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(app, FeedBackFragment.class, "feedback")).setup();
        FeedBackFragment f = fragmentOf(form.get(), FeedBackFragment.class);
        AppRun.tap(f.getView().findViewById(R.id.feedback_img_add_pic));
        // Tapping add photo only records the picker's intent under Robolectric, so the test builds
        // that activity itself.
        Intent next = shadowOf(form.get()).getNextStartedActivity();
        // The form is paused while the picker is in front and resumed after, as in real
        // navigation, so its resume can read the new selection.
        form.pause();
        ActivityController<SubActivity> picker = Robolectric.buildActivity(SubActivity.class, next).setup();
        RecyclerView grid = fragmentOf(picker.get(), SelectPhotoFragment.class).getView().findViewById(R.id.pelect_photo);
        // The loader fills the grid asynchronously, so the test waits for the single row before
        // binding a cell.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        // The test creates and binds a holder directly instead of laying out the grid, and
        // checking its box is what records the pick.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, 0);
        ((CheckBox) cell.itemView.findViewById(R.id.photo_check_text)).setChecked(true);
        // The picker is taken down fully before the form resumes, as when the user goes back.
        picker.pause().stop().destroy();
        form.resume();
        RecyclerView strip = f.getView().findViewById(R.id.feedback_img_list);
        // The form's strip now holds exactly the one photo, which is what the later checks depend
        // on.
        assertEquals(1, strip.getAdapter().getItemCount());
        return f;
    }

    private void submit(FeedBackFragment f) {
        // Submit starts disabled and only becomes enabled once both the description and a
        // how-often choice are set; the asserts check each step.
        View submit = f.getView().findViewById(R.id.submit);
        // submit waits for the text and how often it happens
        assertFalse(submit.isEnabled());
        ((EditText) f.getView().findViewById(R.id.edit_text)).setText("The Wi-Fi drops at night");
        assertFalse(submit.isEnabled());
        AppRun.tap(f.getView().findViewById(R.id.probability_once));
        assertTrue(submit.isEnabled());
        // butterknife takes one click per frame
        ShadowLooper.idleMainLooper();
        // the phone's Wi-Fi state as the app holds it (the router poll sets it too): not
        // connected, so submit asks first
        AppBackend.getInstance(app).isRebootingLiveData.setValue(false);
        AppRun.tap(submit);
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(f.getString(R.string.connection_board_state_abnormal_message),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming goes on with the commit; two idles let work posted during the first pass run
        // as well.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the view tree depth-first and returns true at the first TextView whose text equals
     * the given text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startsTheUploadOfAFeedbackWithAPhoto() throws Exception {
        // 2048 bytes is far below the 100 MB limit, so the commit reaches the upload step.
        photo(2048);
        FeedBackFragment f = formWithPhoto();
        submit(f);
        // After a confirmed submit, the latest dialog is the upload one, which shows the
        // upload-start text.
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        assertTrue(shows(upload.getWindow().getDecorView(), f.getString(R.string.app_upload_start)));
    }

    @Test
    public void feedbackIsSentFromTheUserGuidesButton() {
        // a later launch, the app guide done: the start leads home, and its mine tab to the user guide
        AppBackend.getInstance(app).appGuideDone.setValue(true);
        ActivityController<StartupActivity> start = AppRun.launch();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        HomeActivity home = AppRun.next(start.get(), HomeActivity.class);
        AppRun.clickText(home, home.getString(R.string.nv_account));
        RecyclerView mine = home.findViewById(R.id.main_list);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 1);
        // A RecyclerView binds only the rows in view, so scrolling to the last row makes the user
        // guide entry findable.
        mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
        AppRun.clickText(home, home.getString(R.string.action_user_guide));
        SubActivity guide = AppRun.next(home, SubActivity.class);
        AppRun.clickText(guide, guide.getString(R.string.faq_feedback_title));
        FeedBackFragment f = fragmentOf(AppRun.next(guide, SubActivity.class), FeedBackFragment.class);
        // No photo is picked here, so the upload starts for a text-only feedback.
        submit(f);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), f.getString(R.string.app_upload_start)));
    }

    /**
     * Reads the colour of pixel (1, 1) of the view's background, which must be a BitmapDrawable or
     * the cast fails.
     */
    private static int fill(Drawable background) {
        return ((BitmapDrawable) background).getBitmap().getPixel(1, 1);
    }

    @Test
    public void thePickedHowOftenReadsAndHeadingsColourOnlyTheirMark() {
        View form = fragmentOf(Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(app, FeedBackFragment.class, "feedback")).setup().get(), FeedBackFragment.class).getView();
        TextView once = form.findViewById(R.id.probability_once);
        TextView always = form.findViewById(R.id.probability_always);
        AppRun.tap(once);
        // After the tap, the picked option's fill differs from its own text colour and from the
        // unpicked option's fill.
        assertNotEquals(fill(once.getBackground()), once.getCurrentTextColor());
        assertNotEquals(fill(always.getBackground()), fill(once.getBackground()));
        // For each of the three headings, the first colour span must cover exactly " *", so only
        // the mark is coloured and not the words.
        for (int id : new int[]{R.id.feedback_tab, R.id.probability_occurrence_title, R.id.time_occurrence_title}) {
            Spanned heading = (Spanned) ((TextView) form.findViewById(id)).getText();
            ForegroundColorSpan mark = heading.getSpans(0, heading.length(), ForegroundColorSpan.class)[0];
            assertEquals(" *", heading.subSequence(heading.getSpanStart(mark), heading.getSpanEnd(mark)).toString());
        }
    }

    /** The app may not yet read the pictures: tapping add photo asks, and once granted the picker opens. */
    @Test
    public void grantingThePicturePermissionsOpensThePicker() throws Exception {
        photo(2048);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // photo() granted storage, so the grant is taken back here so that tapping asks for it.
        shadowOf(app).denyPermissions(storage);
        SubActivity form = Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(app, FeedBackFragment.class, "feedback")).setup().get();
        AppRun.tap(fragmentOf(form, FeedBackFragment.class).getView().findViewById(R.id.feedback_img_add_pic));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(storage)));
        shadowOf(app).grantPermissions(storage);
        // Robolectric records the request without answering it, so the granted result is delivered
        // to the activity by hand.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertNotNull(next);
        // The started intent must open a SubActivity holding SelectPhotoFragment.
        fragmentOf(Robolectric.buildActivity(SubActivity.class, next).setup().get(), SelectPhotoFragment.class);
    }

    /** A picked photo stays picked when its cell is reused for another photo, and shows checked again. */
    @Test
    public void aPickedPhotoStaysPickedWhenItsCellIsReused() throws Exception {
        File picked = photo(2048);
        // A second row, id 2, gives the grid a second photo for the same cell to be bound to.
        File other = File.createTempFile("photo", ".jpg");
        pictures.addRow(new Object[]{2L, other.getPath(), "image/jpeg", 2048L, other.getName(), 0L});
        RecyclerView grid = fragmentOf(Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(app, SelectPhotoFragment.class, null)).setup().get(),
                SelectPhotoFragment.class).getView().findViewById(R.id.pelect_photo);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // One holder is bound to row 0, checked, then rebound to row 1, the way the grid reuses a
        // cell while scrolling.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        CheckBox box = cell.itemView.findViewById(R.id.photo_check_text);
        grid.getAdapter().bindViewHolder(cell, 0);
        box.setChecked(true);
        grid.getAdapter().bindViewHolder(cell, 1);
        // Row 1 shows unchecked in the reused cell, yet the selection still holds exactly the row
        // 0 file.
        assertFalse(box.isChecked());
        assertEquals(1, PhotoLoader.getInstance().selectedPhotos.size());
        assertEquals(picked.getPath(), PhotoLoader.getInstance().selectedPhotos.get(0).getPath());
        // Binding the cell back to row 0 shows it checked again, read from the loader's selection.
        grid.getAdapter().bindViewHolder(cell, 0);
        assertTrue(box.isChecked());
    }

    /** A media row without a type is left out and the other photos still load. */
    @Test
    public void aRowWithoutATypeDoesNotStopThePicker() throws Exception {
        photo(2048);
        // A row with a null MIME type and a 10-byte size sits beside the real photo.
        pictures.addRow(new Object[]{2L, "/sdcard/unknown.bin", null, 10L, "unknown.bin", 0L});
        RecyclerView grid = fragmentOf(Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(app, SelectPhotoFragment.class, null)).setup().get(),
                SelectPhotoFragment.class).getView().findViewById(R.id.pelect_photo);
        // A count of 1 means the untyped row was left out and the photo still loaded.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
    }

    /** Opened again, the picker shows the photo picked before as checked. */
    @Test
    public void thePickerOpenedAgainShowsThePickedPhotoChecked() throws Exception {
        photo(2048);
        FeedBackFragment f = formWithPhoto();
        // The second tap on add photo opens a new picker while the first pick is still in the
        // loader's singleton.
        AppRun.tap(f.getView().findViewById(R.id.feedback_img_add_pic));
        RecyclerView grid = fragmentOf(Robolectric.buildActivity(SubActivity.class,
                shadowOf(f.getActivity()).getNextStartedActivity()).setup().get(),
                SelectPhotoFragment.class).getView().findViewById(R.id.pelect_photo);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, 0);
        // The new picker's cell for the same photo is bound already checked.
        assertTrue(((CheckBox) cell.itemView.findViewById(R.id.photo_check_text)).isChecked());
    }

    @Test
    public void attachmentsOver100MegabytesAreRefused() throws Exception {
        // 101 × 1024 × 1024 = 105,906,176 bytes, one megabyte over the 100 MB limit.
        photo(101L * 1024 * 1024);
        FeedBackFragment f = formWithPhoto();
        submit(f);
        // The refusal shows as a toast with the too-large message rather than as the upload
        // dialog.
        assertEquals(f.getString(R.string.file_exceed_maximum), ShadowToast.getTextOfLatestToast());
    }
}
