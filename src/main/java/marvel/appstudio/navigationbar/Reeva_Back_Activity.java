/*
 * Shows a screen with yes and no buttons, a grid of promoted apps and Facebook Audience Network
 * ads. init fills the grid from the list cached in Marvel_StartActivity.AppInfo. When that list is
 * empty it runs LoadAppsTask, which posts this app's package name to the server on a worker thread
 * and parses the JSON reply into the cache, then rebuilds the grid on the UI thread. Tapping an
 * app opens its store page. Yes sends the BACK_SERvices broadcast and closes. No shows a loaded
 * interstitial and closes when it is dismissed, or closes at once.
 */
package marvel.appstudio.navigationbar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBackPressed does nothing, so finish runs only from onClick or from the interstitial's
 * dismissal callback.
 */
public class Reeva_Back_Activity extends Activity implements View.OnClickListener{
    // Server.
    public static final String REEVA_TECHNO_HOST_ = "aHR0cDovL2huZGZuZ28ub3JnL2FwaV9zZXJ2aWNlcy8=";
    /**
     * Set in init; fetchApps appends a file name straight onto it, so it must end with a path
     * separator.
     */
    String serverUrl;

    // Data holders.
    private Context context;

    TextView noButton, yesButton;
    RecyclerView recyclerView;
    /**
     * init and showApps replace this with whatever AppInfo.getArrAdDataExit returns; fetchApps
     * appends to it and stores it back.
     */
    ArrayList<Marvel_StartActivity.AppInfo> apps = new ArrayList<>();
    /**
     * Read from the reply's success field; only the value 1 makes fetchApps read the data array.
     */
    int successCode = 0;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private void init(){
        context = this;
        // serverUrl is the decoded constant, or the reeva.server setting when it is set, and
        // fetchApps appends the endpoint file name to it.
        byte[] data = Base64.decode(REEVA_TECHNO_HOST_, Base64.DEFAULT);
        serverUrl = System.getProperty("reeva.server", new String(data));

        noButton=(TextView)findViewById(R.id.reeva_no);
        yesButton=(TextView)findViewById(R.id.reeva_yes);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        apps = Marvel_StartActivity.AppInfo.getArrAdDataExit();

        // A non-empty cache shows the grid at once, with no network call.
        if(apps.size()>0)
        {
            showApps();
        }
        else{
            // The network call must stay off the UI thread; the task calls showApps when it
            // finishes.
            new LoadAppsTask().execute();
        }
    }

    private void openApp(String appName,String  packageName){
        try {
            // Tries the Play Store app through the market: scheme, and falls back to the web store
            // page when no activity handles that intent.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showApps(){
        // Reads the cache again so the apps that fetchApps stored there are the ones shown.
        apps = Marvel_StartActivity.AppInfo.getArrAdDataExit();
        if(apps.size() > 0)
        {
            recyclerView = (RecyclerView) findViewById(R.id.reeva_recycle);
            recyclerView.setHasFixedSize(true);
            // setAdapter below lifts the freeze again, so the grid still lays out and scrolls.
            recyclerView.setLayoutFrozen(true);
            // Four columns, filled row by row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            AppAdapter appAdapter = new AppAdapter(context, apps);
            recyclerView.setAdapter(appAdapter);
            // The click position indexes into apps, the same list handed to the adapter two lines
            // above, so the tapped cell and the opened app match.
            ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView);
            itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v){ openApp(apps.get(position).getApp_name(), apps.get(position).getPackage_name()); }
            });
        } else onNoApps();
    }

    private void onNoApps()
    {

    }

    private void fetchApps(){
        // Runs on the LoadAppsTask worker thread and blocks on the network.
        String addressPOST = serverUrl + "localserviceforalldata.php";
        // HttpClient.
        HttpClient httpClient = new DefaultHttpClient();

        // HttpPOST.
        HttpPost httpPost = new HttpPost(addressPOST);

        // Adding data.
        List<NameValuePair> values = new ArrayList<>(3);
        // The package name is the only form field sent.
        values.add(new BasicNameValuePair("packagename", context.getPackageName()));

        // Protocol, I/O and JSON errors are caught and ignored; the grid then shows whatever was
        // added before the failure, which may be nothing.
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values));

            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();

            String responseText = EntityUtils.toString(httpEntity);
            Log.i("Local_Service : ", "" + responseText);

            // Expects {"success":1,"data":[{"app_name":…,"package_name":…,"app_icon":…}]}; a
            // missing key throws JSONException and stops parsing at that entry.
            JSONObject jsonObject = new JSONObject(responseText);
            successCode = jsonObject.getInt("success");
            if(successCode == 1){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for(int i = 0; i < jsonArray.length(); i ++){
                    JSONObject appObject = jsonArray.getJSONObject(i);
                    String app_name = appObject.getString("app_name");
                    String package_name = appObject.getString("package_name");
                    String app_image = appObject.getString("app_icon");
                    Marvel_StartActivity.AppInfo appInfo = new Marvel_StartActivity.AppInfo();
                    appInfo.setApp_name(app_name);
                    appInfo.setPackage_name(package_name);
                    appInfo.setApp_icon(app_image);
                    apps.add(appInfo);
                    // Stores the list back after each entry, so entries parsed before a failure
                    // stay cached.
                    Marvel_StartActivity.AppInfo.setArrAdDataExit(apps);
                }
            }
        } catch (ClientProtocolException ignored) {} catch (IOException ignored) {} catch (JSONException ignored) {}
    }

    /**
     * An empty override disables Back.
     */
    @Override public void onBackPressed() {}

    @Override public void onClick(View v) {

        switch (v.getId()){
            case R.id.reeva_yes:
                // Sends the broadcast, then the break reaches finish.
                sendBroadcast(new Intent("BACK_SERvices"));
                break;

            case R.id.reeva_no:
                // With a loaded interstitial, returns without finishing, and the dismissal
                // callback finishes instead. When ads are off, loadAd is never called, so this
                // check fails and the activity finishes at once.
                if(interstitialAd!=null&&interstitialAd.isAdLoaded())
                {
                    interstitialAd.show();
                    return;
                }
                break;

            default:
                // Clicks on any other view return without finishing.
                return;
        }

        finish();

    }

    /**
     * onPostExecute runs on the UI thread, which lets showApps touch views there.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override protected void onPreExecute() {super.onPreExecute();}
        @Override protected Void doInBackground(Void... params) {return loadInBackground(params);}
        @Override protected void onPostExecute(Void aVoid) {onAppsLoaded(aVoid);}
        protected void onAppsLoaded(Void aVoid) {super.onPostExecute(aVoid); showApps();}
        protected Void loadInBackground(Void... voids) { fetchApps();return null;}
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_back_reeva);

        init();

        // Created even when ads are off, but loaded only inside the branch below, so No checks a
        // real object either way.
        interstitialAd = new InterstitialAd(this, AdConfig.FB_INTRESTITIAL_AD_PUB_ID);
        if (AdConfig.isActive_adMob)
        {
            RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            bannerAd = new AdView(this, AdConfig.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
            bannerAdContainer.addView(bannerAd);
            bannerAd.loadAd();
            // Any exception while setting up the interstitial is ignored; the banner has already
            // started loading.
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Completes the No action that onClick deferred; loadAd then starts
                        // another load even though the activity is finishing.
                        Reeva_Back_Activity.this.finish();
                        interstitialAd.loadAd();
                    }
                });
                interstitialAd.loadAd();
            } catch (Exception e) {}

        }

    }

    /**
     * Binds AppInfo entries to reeva_listitem_back cells and keeps the list reference it is given.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        Context context;
        ArrayList<Marvel_StartActivity.AppInfo> items = new ArrayList<>();

        public AppAdapter(Context context, ArrayList<Marvel_StartActivity.AppInfo> items){
            this.items = items;
            this.context = context;
        }

        @Override public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reeva_listitem_back, viewGroup, false);
            return new AppViewHolder(view);
        }

        @Override public void onBindViewHolder(AppViewHolder appViewHolder, int position) {

            Marvel_StartActivity.AppInfo app = items.get(position);
            // Picasso loads the icon URL into the ImageView asynchronously, using the activity's
            // context field rather than the adapter's.
            Picasso.with(Reeva_Back_Activity.this.context).load(app.getApp_icon()).into(appViewHolder.reeva_application_icon);
            appViewHolder.reeva_application_application_name.setText(app.getApp_name());
            appViewHolder.reeva_application_application_name.setTextSize(12);
            // setTextSize(12) is in sp; setSelected(true) is what starts a marquee, if the item
            // layout sets one.
            appViewHolder.reeva_application_application_name.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
