/*
 * Requests the runtime permissions passed in the "PERMISSIONS" extra as soon as it is created,
 * then returns a result code to its caller and finishes. The static starter builds that intent and
 * passes on the caller's request code, which comes back with the result.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the permissions it is given; its result is 0 when all are granted and 1 when one is
 * refused.
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "PERMISSIONS";
    private static final int REQUEST = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        activity.startActivityForResult(new Intent(activity, PermissionsActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts at 0 and becomes 1 on any refusal; for example, granted then denied gives 1. An
        // empty grantResults, which Android gives when the request is interrupted, leaves it at 0.
        int result = 0;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) result = 1;
        }
        setResult(result);
        finish();
    }
}
