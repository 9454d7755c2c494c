/*
 * The start screen's button starts the icon chooser, and back starts the exit screen without
 * closing this one. A receiver is registered in onCreate and removed in onDestroy. It listens for
 * the app-private "BACK_SERvices" action and ends this screen when the exit screen broadcasts it.
 * AppInfo keeps the exit screen's app list in a static field, so the list outlives any one
 * activity but not the process.
 */
package marvel.appstudio.navigationbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

/**
 * The app's start. Its button opens the icon chooser; back opens the exit screen, whose yes
 * broadcasts "BACK_SERvices", on which this screen finishes too.
 */
public class Marvel_StartActivity extends AppCompatActivity {

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marvel_start_activity);

        findViewById(R.id.btn_icons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Marvel_StartActivity.this, Marvel_IconSelectActivity.class));
            }
        });
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Every registration here
        // needs the matching unregisterReceiver in onDestroy.
        registerReceiver(exitReceiver, new IntentFilter("BACK_SERvices"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen. It stays under the exit screen until the broadcast
        // arrives.
        startActivity(new Intent(this, Reeva_Back_Activity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy(). Without this the registration would outlive the
        // activity and keep a reference to it.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * One app of the exit screen's list. The list itself is kept here, so that the exit screen
     * fetches it once.
     */
    public static class AppInfo {

        /**
         * A static field, shared by every screen. It starts as an empty list, so getArrAdDataExit
         * never returns null unless a caller passes null to the setter.
         */
        private static ArrayList<AppInfo> arrAdDataExit = new ArrayList<>();

        private String app_name;
        private String package_name;
        private String app_icon;

        public static ArrayList<AppInfo> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AppInfo> apps) {
            // Stores the caller's list object itself, so later changes the caller makes to it show
            // through getArrAdDataExit.
            arrAdDataExit = apps;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
