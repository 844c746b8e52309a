package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;
import android.widget.Toast;

public class RequestPermissionsActivity extends Activity {
    public static String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Intent previousIntent;

    // Returns true if a permission is missing, in which case the permission screen is started and the caller finished.
    public static boolean ensurePermissions(Activity context) {
        // The trace section is closed in finally so begin and end calls stay paired even if a
        // check throws.
        Trace.beginSection("hasPermission");
        boolean hasPermissions = true;
        try {
            for (String permission : requiredPermissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        } finally {
            Trace.endSection();
        }
        if (hasPermissions) {
            return false;
        }
        Intent newIntent = new Intent(context, RequestPermissionsActivity.class);
        // The caller's intent travels with the permission screen so it can be relaunched once
        // access is granted.
        newIntent.putExtra("previous_intent", context.getIntent());
        context.startActivity(newIntent);
        context.finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects the "previous_intent" extra that ensurePermissions always adds.
        this.previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        Trace.beginSection("requestPermissions");
        requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasPermissions = true;
        int length = grantResults.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            } else {
                index++;
            }
        }
        // An empty result array counts as granted. The relaunched caller then checks again through
        // ensurePermissions.
        if (hasPermissions) {
            // Together with overridePendingTransition(0, 0), the flag keeps the switch without a
            // visible transition.
            this.previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(this.previousIntent);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // A denial that can no longer be asked about (don't ask again, or a permission that the
        // platform never grants) would come back at once, so the screen closes instead.
        if (!shouldShowRequestPermissionRationale(permissions[index])) {
            Toast.makeText(this, "Por favor habilita el permiso", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Trace.beginSection("requestPermissions");
        // After any other denial the request is repeated, so this screen stays until every
        // permission is granted.
        requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }
}
