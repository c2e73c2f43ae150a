/*
 * Acts as a splash screen that waits for a connected network before it continues. Once online, it
 * posts the package name to a config endpoint and saves the returned ad unit ids through
 * Translator_AdsPref, then loads an app-open ad using the saved id. Six seconds after the fetch
 * starts, it shows that ad if one has loaded and otherwise opens Activity_Translator_StartApp.
 * Home opens when the ad is dismissed or fails to show. While offline it shows a toast and checks
 * again every two seconds. Every delayed step goes through one Handler, so onDestroy can cancel
 * them together.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ConnectionHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Translator_Splash extends AppCompatActivity {

    /**
     * Null means no ad is ready. The load callback sets it, and it is cleared once the ad is
     * dismissed or fails to show.
     */
    public AppOpenAd appOpenAdNew = null;
    private Context mContext;
    /**
     * Static, so it is shared by every instance. It is set true when the ad appears and false when
     * the ad is dismissed, and it blocks a second show while one ad is on screen.
     */
    public static boolean isShowingAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the "success" value of the last config response. Only the value 1 makes the ad ids get
     * saved.
     */
    int success = 0;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_translator_splash);
        mContext = this;
        GetAppsData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a screen that is left neither retries nor opens home
        handler.removeCallbacksAndMessages(null);
    }

    private void GetAppsData(){
        if(isOnline()){
            new AdDataStartFetch().execute();
            // This is a fixed deadline, not a wait for the load. If the config request and ad load
            // together take longer than six seconds, no ad is shown and home opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdIfAvailable();
                }
            },6000);
        }else{
            // Each retry calls isOnline again, so the toast reappears every two seconds until a
            // network is connected.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetAppsData();
                }
            },2000);
        }
    }

    /**
     * doInBackground only queues a Volley request, and Volley delivers the response back on the
     * main thread.
     */
    private class AdDataStartFetch extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            backgroundsloadService(getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public void showAdIfAvailable() {
        // With no loaded ad, or with an ad already on screen, home opens immediately.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAdNew.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAdNew = null;
                    isShowingAd = false;
                    gotoHome();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAdNew = null;
                    gotoHome();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            });
            appOpenAdNew.show(this);
        } else {
            gotoHome();
        }
    }

    public void fetchAd() {
        // A load is skipped when an ad is already held, so repeated calls do not replace a ready
        // ad.
        if (!isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            appOpenAdNew = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            try{
                // The ad unit id comes from the preferences written in backgroundsloadService,
                // which is why fetchAd runs only after that response has been handled.
                AppOpenAd.load(
                        getApplicationContext(),Translator_AdsPref.LoadAppOpenHomeString(mContext),getAdRequest(),
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        loadCallback);
            }catch (Exception ex){
                // A failed load call only prints the error, and the six-second timer still leads
                // home.
                ex.printStackTrace();
            }
        }
    }

    private AdManagerAdRequest getAdRequest() {
        return new AdManagerAdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAdNew != null;
    }

    private void gotoHome() {
        Intent i = new Intent(mContext, Activity_Translator_StartApp.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void backgroundsloadService(final Context context) {
        // Builds a new request queue on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Translator_ConnectionHelper.serverUrl("https://ads-config.example/android_data/getadcode.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject ansobj = new JSONObject(response);
                            success = ansobj.getInt("success");
                            // Only a success value of 1 saves ids. Each array element overwrites
                            // the same preferences, so the last element wins: with two elements,
                            // the second one's ids are kept. A key missing from an element is
                            // saved as an empty string by optString.
                            if (success == 1) {
                                try {
                                    JSONArray array = ansobj.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonobject = array.optJSONObject(i);
                                        String banner = jsonobject.optString("banner");
                                        String inter = jsonobject.optString("inter");
                                        String nativesource = jsonobject.optString("native");
                                        String appopen = jsonobject.optString("appopen");
                                        String appopenhome = jsonobject.optString("appopen_home");
                                        String reward = jsonobject.optString("reward");
                                        Translator_AdsPref.SaveBannerPref(banner, Activity_Translator_Splash.this);
                                        Translator_AdsPref.SaveInterstitialPref(inter, Activity_Translator_Splash.this);
                                        Translator_AdsPref.SaveNativePref(nativesource, Activity_Translator_Splash.this);
                                        Translator_AdsPref.SaveAppOpenPref(appopen, Activity_Translator_Splash.this);
                                        Translator_AdsPref.SaveAppOpenHomePref(appopenhome, Activity_Translator_Splash.this);
                                        Translator_AdsPref.SaveRewardedPref(reward, Activity_Translator_Splash.this);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                            // Runs whenever the response parses as JSON, even when success is not
                            // 1. In that case it loads with whatever id was saved earlier.
                            fetchAd();
                        } catch (JSONException e) {
                            // An unparsable response skips the ad load, and the splash goes home
                            // on the timer.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as the POST form parameter package_name, so the server can return ids for
                // this app.
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", mContext.getPackageName());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // All three checks must pass: an active network exists, is available and is connected. The
        // null check comes first, so the later calls do not run when no network is active.
        if ( (connMgr.getActiveNetworkInfo() != null)   &&
                connMgr.getActiveNetworkInfo().isAvailable()  &&
                connMgr.getActiveNetworkInfo().isConnected()  ) {
            return true;
        } else {
            // Shown on every failed check, including each two-second retry.
            Toast.makeText(this, "Please check your internet connetion", Toast.LENGTH_SHORT)
                    .show();
        }

        return false;
    }
}
