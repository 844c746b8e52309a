/*
 * Drives the launcher screen under Robolectric: each button's action after its tap animation, the
 * camera and My Photos permission requests, a gallery pick resolved through a test content
 * provider, the privacy link, and the rate dialog on back with its network check and store links.
 * Every test grants storage first, since without it HomeActivity hands over to the permission
 * screen instead. Started intents are read from the activity's shadow instead of being launched,
 * so each assertion sees exactly what HomeActivity asked for. Preferences such as the exit counter
 * are kept across launches within one test, which the back tests rely on.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.appsesencialesx.barbasestilosypeinados.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Application app;

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        // Without these grants the launch helper would see HomeActivity finish and start the
        // permission screen.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The ad gate's 500 ms wait then runs on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private HomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the launcher entry is HomeActivity, so the tests start the screen a user would.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, resume and makes the window visible.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    @Test
    public void launcherStartsHomeWithItsButtons() {
        HomeActivity home = launch();
        for (int id : new int[]{R.id.btn_camera, R.id.btn_gallery, R.id.btn_terms, R.id.btn_mycreation}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertNotNull(home.findViewById(R.id.my_template));
    }

    // Clicks a home button and lets its 200 ms animation end, after which its action runs.
    private ShadowActivity tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // 300 ms covers the 200 ms animation with room to spare; idleFor moves the paused main
        // looper's clock forward and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(home);
    }

    private void assertStartsCrop(ShadowActivity home, String path) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the following
        // one.
        Intent crop = home.getNextStartedActivity();
        assertEquals(StartCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getStringExtra("picture"));
    }

    @Test
    public void cameraCapturesIntoTheProviderFileThenOpensCrop() {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // A fake camera activity with an IMAGE_CAPTURE filter in the DEFAULT category lets the
        // capture intent resolve to an app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        capturing.addCategory("android.intent.category.DEFAULT");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        // With CAMERA granted the tap goes straight to capture instead of asking for the
        // permission.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ShadowActivity home = tap(launch(), R.id.btn_camera);
        ShadowActivity.IntentForResult capture = home.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // 2 is the request code HomeActivity matches when the camera result comes back.
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        assertEquals("com.appsesencialesx.barbasestilosypeinados.provider", output.getAuthority());
        // The result carries no data: the camera writes into the output file, so HomeActivity
        // hands the path of temp.jpg on external storage to the crop screen.
        home.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertStartsCrop(home, new File(Environment.getExternalStorageDirectory(), "temp.jpg").getAbsolutePath());
    }

    @Test
    public void withoutCameraPermissionCameraAndMyPhotosAskWithTheirCodeAndADenialOpensNothing() {
        // Each pair is a button and the request code its permission request must use.
        int[][] asks = {{R.id.btn_camera, 102}, {R.id.btn_mycreation, 103}};
        for (int[] ask : asks) {
            // Resets the toasts so the check below sees only this round's toast.
            ShadowToast.reset();
            HomeActivity home = launch();
            assertEquals(ask[1], tap(home, ask[0]).getLastRequestedPermission().requestCode);
            // The test delivers the denial itself, as nothing answers the permission request on
            // its own.
            home.onRequestPermissionsResult(ask[1], new String[]{"android.permission.CAMERA"}, new int[]{PERMISSION_DENIED});
            assertEquals("Por favor habilita el permiso", ShadowToast.getTextOfLatestToast());
            // The permission request stays the last thing started.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).peekNextStartedActivity().getAction());
        }
    }

    @Test
    public void myPhotosOpensAfterTheAd() {
        // With CAMERA granted, the tap leads through the ad step directly to My Photos.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Intent opened = tap(launch(), R.id.btn_mycreation).getNextStartedActivity();
        assertEquals(Activity_MyPhotosactivity.class.getName(), opened.getComponent().getClassName());
    }

    // The host's gallery: answers the "_data" query with the picked URI's "path" parameter, with
    // no row for a URI ending in "/none" and under another column for one ending in "/other".
    public static class GalleryProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The "/other" case names its only column "other", so a lookup of "_data" finds no
            // such column; other URIs keep the caller's projection.
            MatrixCursor cursor = new MatrixCursor(uri.getPath().endsWith("/other") ? new String[]{"other"} : projection);
            if (!uri.getPath().endsWith("/none")) {
                // A URI without a "path" parameter puts a null value in the row, which is the
                // first case of the no-path test.
                cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ShadowActivity pick(String picked) {
        // Registers the provider under the authority gallery.host, so the content URIs built below
        // resolve to it.
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery.host");
        ShadowActivity home = tap(launch(), R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = home.getNextStartedActivityForResult();
        assertEquals("android.intent.action.PICK", picker.intent.getAction());
        home.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.host/images/7" + picked)));
        // Runs whatever HomeActivity posts after the result, such as the ad step before the crop
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void galleryPickOpensCropAfterTheAd() {
        assertStartsCrop(pick("?path=/sdcard/DCIM/beard.jpg"), "/sdcard/DCIM/beard.jpg");
    }

    @Test
    public void galleryPickWithoutPathShowsNoImage() {
        // A null path, no row at all, and no "_data" column.
        for (String picked : new String[]{"", "/none", "/other"}) {
            ShadowToast.reset();
            ShadowActivity home = pick(picked);
            assertEquals(app.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
            // peek leaves the queue as it is: the PICK intent is still next, so no crop screen was
            // started.
            assertEquals("android.intent.action.PICK", home.peekNextStartedActivity().getAction());
        }
    }

    @Test
    public void termsOpensThePrivacyPolicy() {
        Intent opened = tap(launch(), R.id.btn_terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://privacy-policy.example/", opened.getDataString());
    }

    // Back on a new home screen: the rate dialog when one shows, else null.
    private Dialog exit(HomeActivity home) {
        // Clears earlier dialogs so one left from a previous exit is not taken for this one.
        ShadowDialog.reset();
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsTheRateDialogOnExits1And6AndFinishesOnOthers() {
        // The six launches share one preference store, so the exit counter climbs from 1 to 6 and
        // only exits 1 and 6 prompt.
        for (int exit = 1; exit <= 6; exit++) {
            HomeActivity home = launch();
            Dialog dialog = exit(home);
            boolean prompts = exit == 1 || exit == 6;
            assertEquals("exit " + exit, prompts, dialog != null && dialog.isShowing());
            // A prompting exit keeps the screen open until the dialog is answered.
            assertEquals("exit " + exit, !prompts, home.isFinishing());
        }
    }

    private void addViewer(String scheme) {
        ComponentName viewer = new ComponentName("viewer." + scheme, "viewer.View");
        IntentFilter viewing = new IntentFilter(Intent.ACTION_VIEW);
        viewing.addCategory(Intent.CATEGORY_DEFAULT);
        viewing.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, viewing);
    }

    /**
     * Reads the flag HomeActivity stores once a rating has been sent.
     */
    private boolean ratingGiven() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ratingGiven", false);
    }

    @Test
    public void rateIsRecordedOnlyOnlineAndOpensTheStore() {
        // With activity checks on, a link that no app handles throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true);
        // Only a viewer for market links is registered, so the market link resolves.
        addViewer("market");
        // No active network counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        HomeActivity offline = launch();
        // Offline, okay records nothing yet still closes the screen.
        exit(offline).findViewById(R.id.okay).performClick();
        assertFalse(ratingGiven());
        assertTrue(offline.isFinishing());

        // The offline exit left the counter at 1; setting it back to 0 makes the next exit behave
        // as the first one and prompt again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ratingCnt", 0).commit();
        // A connected Wi-Fi network makes the check pass.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        HomeActivity online = launch();
        exit(online).findViewById(R.id.okay).performClick();
        assertTrue(ratingGiven());
        assertEquals("market://details?id=com.appsesencialesx.barbasestilosypeinados", shadowOf(online).getNextStartedActivity().getDataString());
        // Once rated, back just finishes.
        HomeActivity rated = launch();
        // The rated flag skips the prompt whatever the counter says.
        assertNull(exit(rated));
        assertTrue(rated.isFinishing());
    }

    @Test
    public void withoutAMarketAppRateOpensTheStoreWebsite() {
        shadowOf(app).checkActivities(true);
        // Only https links resolve here, so the market link throws and HomeActivity falls back to
        // the store website.
        addViewer("https");
        HomeActivity home = launch();
        exit(home).findViewById(R.id.okay).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.appsesencialesx.barbasestilosypeinados", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelDismissesAndFinishes() {
        HomeActivity home = launch();
        Dialog dialog = exit(home);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        // Cancel starts nothing: no store link or other screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
