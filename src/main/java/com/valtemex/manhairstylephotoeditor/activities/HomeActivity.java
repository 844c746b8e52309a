/*
 * Drives the home screen of a photo editor: four image buttons each play a short Tada animation
 * and act only when it ends, opening the camera, the system image picker, a web page or the
 * saved-photos screen. On API 23 and up, runtime permissions are checked first; when any is
 * missing they are requested with codes 101, 102 or 103, and onRequestPermissionsResult resumes
 * the same action once they are granted. Picked or captured images come back to onActivityResult
 * under request codes 1 and 2. They are passed as a file path in the "picture" extra to
 * StartCropActivity, in some cases only after an ad from the AdManager held in the ad field has
 * been shown. Back presses go through handleExitRequest, which keeps a counter in the default
 * shared preferences to decide when to show the rating dialog.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.appsesencialesx.barbasestilosypeinados.R;
import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;

import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.AppConfig;
import unnamed.NativeAdLoader;
import unnamed.b34;
import unnamed.g54;
import unnamed.m54;
import unnamed.s93;

public class HomeActivity extends Activity {
    public ImageView cameraButton;
    public ImageView galleryButton;
    /**
     * Assigned in onCreate only on the branch that wires the buttons, and holds the ratingGiven
     * flag and the ratingCnt counter used by the exit and rating flow.
     */
    public SharedPreferences prefs;
    public ImageView termsButton;
    /**
     * Absolute path of the file the camera app writes to; launchCamera sets it and the request
     * code 2 branch of onActivityResult reads it back to hand to the crop screen.
     */
    public String imagePath;

    /**
     * Created in onCreate before the permission check. The My Photos button and the picker result
     * both treat a null value, or AdUtils.canShowAds returning false, as "no ad" and continue at
     * once.
     */
    public AdManager ad;

    /**
     * Static forwarder used by the click listeners. The request always asks for CAMERA and
     * WRITE_EXTERNAL_STORAGE in that order, whatever the request code, so even the gallery request
     * 101 asks for the camera as well.
     */
    public static void requestPermissionsFor(HomeActivity activity, int requestCode) {
        activity.requestCameraPermissions(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; any exception inside is caught and printed there, so a
        // failed setup never stops the screen from loading.
        setupCrashlytics();
        // Failures in this block are only printed, so the layout below is still set and the screen
        // still comes up.
        try {
            b34.f options = b34.a_6(this);
            b34.a().e = false;
            options.a_7 = b34.n.Notification;
            options.c = true;
            options.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_home);
        s93.a().a(this, "ca-app-pub-0000000000000000~0000000000", null);

        // The native ad loader fills the my_template view from the inflated layout, so it has to
        // run after setContentView.
        TemplateView template = (TemplateView) findViewById(R.id.my_template);
        new NativeAdLoader(this).load(template);

        this.ad = new AdManager(this, true);
        // On API 23 and up, ensurePermissions returns true when storage read or write is missing.
        // It has then started RequestPermissionsActivity and finished this activity, so the
        // buttons stay unwired and prefs stays unset. Below API 23 permissions are granted at
        // install, so the check is skipped.
        if (VERSION.SDK_INT < VERSION_CODES.M || !RequestPermissionsActivity.ensurePermissions(this)) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            this.cameraButton = (ImageView) findViewById(R.id.btn_camera);
            this.galleryButton = (ImageView) findViewById(R.id.btn_gallery);
            this.termsButton = (ImageView) findViewById(R.id.btn_terms);
            this.cameraButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs in onAnimationEnd, so it happens only after the 200 ms Tada
                    // animation has played on the tapped button; the other three buttons follow
                    // the same pattern.
                    YoYo.with(Techniques.Tada).duration(200).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Below API 23 there are no runtime permissions to check, so the
                            // camera opens directly.
                            if (VERSION.SDK_INT < VERSION_CODES.M) {
                                HomeActivity.this.launchCamera();
                                return;
                            }
                            int writePermission = HomeActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0
                            // only when both are granted. For example, camera granted (0) plus
                            // storage denied (-1) gives -1, which triggers request 102.
                            if (HomeActivity.this.checkSelfPermission("android.permission.CAMERA") + writePermission != 0) {
                                // Code 102 makes onRequestPermissionsResult call launchCamera once
                                // both permissions come back granted.
                                HomeActivity.requestPermissionsFor(HomeActivity.this, 102);
                            } else {
                                HomeActivity.this.launchCamera();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(HomeActivity.this.cameraButton);
                }
            });
            this.galleryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    YoYo.with(Techniques.Tada).duration(200).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (VERSION.SDK_INT < VERSION_CODES.M) {
                                // Request code 1 routes the chosen image to the first case of
                                // onActivityResult.
                                Intent photoPickerIntent = new Intent("android.intent.action.PICK");
                                photoPickerIntent.setType("image/*");
                                HomeActivity.this.startActivityForResult(photoPickerIntent, 1);
                            } else if (HomeActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                Intent photoPickerIntent = new Intent("android.intent.action.PICK");
                                photoPickerIntent.setType("image/*");
                                HomeActivity.this.startActivityForResult(photoPickerIntent, 1);
                            } else {
                                HomeActivity.requestPermissionsFor(HomeActivity.this, 101);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(HomeActivity.this.galleryButton);
                }
            });
            this.termsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    YoYo.with(Techniques.Tada).duration(200).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Opens the privacy page through a VIEW intent, handled by whatever
                            // app resolves that web address.
                            HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/")));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(HomeActivity.this.termsButton);
                }
            });
            final ImageView myCreation = (ImageView) findViewById(R.id.btn_mycreation);
            myCreation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    YoYo.with(Techniques.Tada).duration(200).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        @SuppressLint({"StaticFieldLeak"})
                        public void onAnimationEnd(Animator animation) {
                            try {
                                // The ad path is taken only when an AdManager exists,
                                // AdUtils.canShowAds allows it and an ad is already loaded. Any
                                // other case opens My Photos at once, so a missing ad never blocks
                                // the screen.
                                if (HomeActivity.this.ad == null || !AdUtils.canShowAds(HomeActivity.this)) {
                                    HomeActivity.this.openMyPhotos();
                                } else if (HomeActivity.this.ad.isLoaded()) {
                                    // AsyncTask runs onPreExecute and onPostExecute on the main
                                    // thread and doInBackground on a worker thread, so the
                                    // progress dialog can appear and stay up for about half a
                                    // second before the ad.
                                    new AsyncTask<Void, Void, Void>() {
                                        // Built when the task object is created, on the main
                                        // thread inside onAnimationEnd, with the activity as its
                                        // context.
                                        public ProgressDialog progressDialog = new ProgressDialog(HomeActivity.this);

                                        @Override
                                        public void onPreExecute() {
                                            super.onPreExecute();
                                            this.progressDialog.setTitle("Showing Ads");
                                            this.progressDialog.setMessage("Please Wait...");
                                            this.progressDialog.setCancelable(false);
                                            this.progressDialog.show();
                                        }

                                        @Override
                                        public Void doInBackground(Void... params) {
                                            try {
                                                // The 500 ms pause only keeps the progress dialog on
                                                // screen. An interrupt is printed and the task still
                                                // reaches onPostExecute.
                                                Thread.sleep(500);
                                                return null;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return null;
                                            }
                                        }

                                        @Override
                                        public void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            // Dismissed before the ad is shown so the dialog
                                            // doesn't stay up behind it.
                                            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                                this.progressDialog.dismiss();
                                            }
                                            try {
                                                if (HomeActivity.this.ad != null) {
                                                    // openMyPhotos is called from the closed callback
                                                    // rather than here, so the photos screen follows the
                                                    // ad instead of opening under it.
                                                    HomeActivity.this.ad.show(new AdManager.OnAdClosedListener() {
                                                        @Override
                                                        public void onAdClosed() {
                                                            HomeActivity.this.openMyPhotos();
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.execute(new Void[0]);
                                } else {
                                    HomeActivity.this.openMyPhotos();
                                }
                            } catch (Exception e) {
                                // Any exception while choosing the path is printed, and the tap
                                // then does nothing further.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(myCreation);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform delivers when the permission request is
        // interrupted, leaves every action undone.
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {
                // In the arrays built in this class, the first result is CAMERA and the second
                // WRITE_EXTERNAL_STORAGE. The picker needs storage alone, the camera and My Photos
                // need both, as their buttons check.
                case 101:
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.PICK");
                        // Unlike the button's direct PICK intent, this one is wrapped in a
                        // chooser; both return under request code 1.
                        startActivityForResult(Intent.createChooser(intent, "Seleccionar foto usando"), 1);
                        return;
                    }
                    // A denial only shows a toast; the action is not retried until the user taps
                    // the button again.
                    Toast.makeText(this, "Por favor habilita el permiso", Toast.LENGTH_SHORT).show();
                    return;
                case 102:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        launchCamera();
                        return;
                    }
                    Toast.makeText(this, "Por favor habilita el permiso", Toast.LENGTH_SHORT).show();
                    return;
                case 103:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // Starts the photos screen directly, without the ad path the My Photos
                        // button can take.
                        startActivity(new Intent(this, Activity_MyPhotosactivity.class));
                        return;
                    }
                    Toast.makeText(this, "Por favor habilita el permiso", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; handleExitRequest decides between finishing and showing
        // the rating dialog.
        handleExitRequest();
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void requestCameraPermissions(int requestCode) {
        // Called only on API 23 and up, after a self check found at least one of the two
        // permissions missing.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
    }

    public void showRateDialog() {
        // Both buttons dismiss the dialog and finish the activity, so showing it is the last step
        // of an exit.
        final Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The requested no-title feature applies because this comes after it; requesting it after
        // setContentView would throw.
        dialog.setContentView(R.layout.rate_d);
        try {
            // With a transparent window, only the rate_d layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Button no = (Button) dialog.findViewById(R.id.cancel);
        ((Button) dialog.findViewById(R.id.okay)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ratingGiven is stored only when a network is available. An offline tap on okay
                // therefore leaves later exits still counting toward the next prompt, while once
                // stored handleExitRequest always finishes at once.
                if (HomeActivity.this.isNetworkAvailable()) {
                    Editor editor = HomeActivity.this.prefs.edit();
                    editor.putBoolean("ratingGiven", true);
                    editor.apply();
                }
                try {
                    // The market scheme needs a store app to handle it. When none resolves, the
                    // ActivityNotFoundException branch opens the store's web page instead.
                    HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.appsesencialesx.barbasestilosypeinados")));
                } catch (ActivityNotFoundException e) {
                    HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.appsesencialesx.barbasestilosypeinados")));
                }
                dialog.dismiss();
                // Finishing after the store intent completes the back-press exit that led to this
                // dialog.
                HomeActivity.this.finish();
            }
        });
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog and exits; ratingCnt was already reset to 1
                // before the dialog, so counting starts over.
                dialog.dismiss();
                HomeActivity.this.finish();
            }
        });
        dialog.show();
    }

    public void openMyPhotos() {
        // Below API 23 the screen opens without checks. From API 23 the same sum test as the
        // camera button decides, and request code 103 reopens the screen after both permissions
        // are granted.
        if (VERSION.SDK_INT < VERSION_CODES.M) {
            startActivity(new Intent(this, Activity_MyPhotosactivity.class));
            return;
        }
        int writePermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (checkSelfPermission("android.permission.CAMERA") + writePermission != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
        } else {
            startActivity(new Intent(this, Activity_MyPhotosactivity.class));
        }
    }

    public void launchCamera() {
        // resolveActivity returns null when no installed app can take a capture intent; then the
        // method ends with nothing shown.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // The file is always temp.jpg in the external storage root, so each capture
                // replaces the previous one. Its path is kept in imagePath for the result handler.
                File photoFile2 = new File(new File(Environment.getExternalStorageDirectory().toString()), "temp.jpg");
                imagePath = photoFile2.getAbsolutePath();
                photoFile = photoFile2;
            } catch (Exception e) {
                Toast.makeText(this, "Error ocurrido mienstras se creaba el archivo", Toast.LENGTH_SHORT).show();
            }
            // Stops before the provider call when the file could not be set up.
            if (photoFile == null || imagePath == null) {
                Toast.makeText(this, "Error ocurrido mienstras se creaba el archivo", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this, "com.appsesencialesx.barbasestilosypeinados.provider", photoFile);
            // The "output" extra tells the camera app to write the full image to this URI instead
            // of returning only a small bitmap in the result.
            intent.putExtra("output", photoURI);
            // On API 21 and lower, grant flags apply only to the data or ClipData URI and not to
            // extras. The output URI is therefore copied into ClipData, with the write grant that
            // lets the camera app write the file.
            if (VERSION.SDK_INT <= VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", photoURI));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // Request code 2 sends the result to the second case of onActivityResult, which reads
            // imagePath.
            startActivityForResult(intent, 2);
        }
    }

    // Shows the rate dialog when the exit counter is unset or at the prompt interval; otherwise counts the exit and finishes.
    public void handleExitRequest() {
        // Once a rating was recorded, back always exits without any prompt.
        if (this.prefs.getBoolean("ratingGiven", false)) {
            finish();
            return;
        }
        // The dialog shows when the counter is unset (0) or has reached the interval. With an
        // interval of 3: the first exit shows the dialog and stores 1, the next two exits store 2
        // and 3 and finish, and the fourth finds 3 and shows the dialog again. So prompts come on
        // exits 1, 4, 7 and so on.
        if (this.prefs.getInt("ratingCnt", 0) == AppConfig.ratingPromptInterval || this.prefs.getInt("ratingCnt", 0) == 0) {
            Editor editor = this.prefs.edit();
            editor.putInt("ratingCnt", 1);
            editor.apply();
            // The counter is reset to 1 before the dialog opens. From here the activity finishes
            // only through the dialog's buttons.
            showRateDialog();
        } else {
            Editor editor = this.prefs.edit();
            // Each ordinary exit adds one to the counter, moving it toward the interval checked
            // above.
            editor.putInt("ratingCnt", this.prefs.getInt("ratingCnt", 0) + 1);
            editor.apply();
            finish();
        }
    }

    @Override
    @SuppressLint({"StaticFieldLeak"})
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Code 1 is the image picker and code 2 the camera capture; any other request code is
        // ignored.
        switch (requestCode) {
            case 1:
                // A cancelled pick does nothing.
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (imageReturnedIntent != null) {
                    String picturePath = null;
                    // The path comes from the "_data" column. A null or empty cursor, a missing
                    // column or a null value in it shows the no_image message.
                    String[] projection = new String[]{"_data"};
                    // getData holds the URI of the image chosen in the picker, and the query reads
                    // only the "_data" column for it.
                    Cursor cursor = getContentResolver().query(imageReturnedIntent.getData(), projection, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            picturePath = cursor.getString(columnIndex);
                        }
                        // Closed whether or not a row was read, before the null check below can
                        // return.
                        cursor.close();
                    }
                    if (picturePath == null) {
                        Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Same three-way choice as the My Photos button: no manager or ads not
                        // allowed, an ad already loaded, or an ad not yet loaded. Only the loaded
                        // case delays the crop screen until the ad is closed.
                        if (this.ad == null || !AdUtils.canShowAds(this)) {
                            Intent cropIntent = new Intent(getApplicationContext(), StartCropActivity.class);
                            cropIntent.putExtra("picture", picturePath);
                            startActivity(cropIntent);
                            return;
                        } else if (this.ad.isLoaded()) {
                            // A final copy is needed because the anonymous task's ad callback
                            // captures it after this method has returned.
                            final String path = picturePath;
                            new AsyncTask<Void, Void, Void>() {
                                public ProgressDialog progressDialog = new ProgressDialog(HomeActivity.this);

                                @Override
                                public void onPreExecute() {
                                    super.onPreExecute();
                                    this.progressDialog.setTitle("Showing Ads");
                                    this.progressDialog.setMessage("Por favor espera...");
                                    this.progressDialog.setCancelable(false);
                                    this.progressDialog.show();
                                }

                                @Override
                                public Void doInBackground(Void... params) {
                                    try {
                                        // Same half-second pause as the My Photos path, only to
                                        // keep the progress dialog visible before the ad.
                                        Thread.sleep(500);
                                        return null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                }

                                @Override
                                public void onPostExecute(Void result) {
                                    super.onPostExecute(result);
                                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                        this.progressDialog.dismiss();
                                    }
                                    try {
                                        if (HomeActivity.this.ad != null) {
                                            // The crop screen opens only from the closed callback,
                                            // carrying the picked path in the "picture" extra.
                                            HomeActivity.this.ad.show(new AdManager.OnAdClosedListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    Intent i = new Intent(HomeActivity.this.getApplicationContext(), StartCropActivity.class);
                                                    i.putExtra("picture", path);
                                                    HomeActivity.this.startActivity(i);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.execute(new Void[0]);
                            return;
                        } else {
                            Intent cropIntent = new Intent(getApplicationContext(), StartCropActivity.class);
                            cropIntent.putExtra("picture", picturePath);
                            startActivity(cropIntent);
                            return;
                        }
                    } catch (Exception e) {
                        // An exception while choosing between ad and crop screen is printed, and
                        // no crop screen opens for this pick.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // The camera wrote straight to the file behind imagePath, so the returned intent
                // isn't read. A cancelled capture just returns, leaving any old temp.jpg in place.
                if (resultCode == RESULT_OK) {
                    Intent cropIntent = new Intent(getApplicationContext(), StartCropActivity.class);
                    cropIntent.putExtra("picture", this.imagePath);
                    startActivity(cropIntent);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Any exception raised inside is caught and only printed, so onCreate continues to
     * setContentView either way.
     */
    private void setupCrashlytics() {
        try {
            g54.a builder = new g54.a(this);
            m54[] kits = {new Crashlytics()};
            // The kit array is filled only while it is still null. Otherwise the
            // IllegalStateException below goes into the surrounding catch, is printed, and startup
            // continues.
            if (builder.a_9 == null) {
                builder.a_9 = kits;
                builder.a_8 = true;
                g54.a(builder.a());
                return;
            }
            throw new IllegalStateException("Kits already set.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
