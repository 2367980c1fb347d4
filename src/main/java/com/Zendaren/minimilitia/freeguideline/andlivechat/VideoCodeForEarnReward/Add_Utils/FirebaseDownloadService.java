/*
 * Runs as a started service that, once created, loads app settings from the Firebase Realtime
 * Database and then a list of promoted apps from a JSON URL. A single read of the allkeys/0 node
 * copies each setting into AppPrefs. Its app_url value then drives a Volley GET, and the
 * AllAppData array from that response is decoded on a background task into
 * CommonUtilities.appModelArrayList. The service stops itself after decoding, after a request
 * error, or when the Firebase read is cancelled.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.InstalAppModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseDownloadService extends Service {
    /**
     * Hold the last response and its AllAppData array. Both are set in the response callback and
     * handed straight to the decoder.
     */
    JSONObject responseAppData;
    JSONArray jsonAppData;


    JsonObjectRequest jsonObjRequest;

    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Stays null until getAppSettingData builds the queue, which is why onDestroy checks it first.
     */
    private RequestQueue mVolleyQueue;


    public FirebaseDownloadService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service","Created");
        // The whole fetch starts here, so it runs once per creation of the service. Starting a
        // service that is already running does not repeat it.
        getAppSettingsFromFirebase(this);


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        Log.e("Service","Bind");
        return null;
    }

    public void onDestroy() {
        Log.e("Service","Destroyed");
        // The queue's threads end with the service.
        if (mVolleyQueue != null) {
            mVolleyQueue.stop();
        }
        super.onDestroy();
        stopSelf();
    }



    public void getAppSettingsFromFirebase(Context mContext) {
        try {
            final AppPrefs appPrefs = new AppPrefs(mContext);
            // addListenerForSingleValueEvent delivers one snapshot of the node and then removes
            // the listener, so later remote changes are not picked up.
            FirebaseDatabase.getInstance().getReference().child("allkeys").child("0").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (dataSnapshot.exists()) {
                            try {

                                // Each cast needs a string child. A missing child gives null,
                                // which the setter stores as a removed key. A number or boolean
                                // throws ClassCastException, which skips the remaining setters and
                                // the app list fetch but keeps values already committed.
                                appPrefs.setActivityType((String) dataSnapshot.child("test_flag").getValue());
                                appPrefs.setAdmobEnable((String) dataSnapshot.child("admob_enable").getValue());
                                appPrefs.setInterstitialConumter((String) dataSnapshot.child("full_ads_counter").getValue());
                                appPrefs.setAlterNetInter((String) dataSnapshot.child("interstitial_ads_type").getValue());

                                appPrefs.setAM_AppID((String) dataSnapshot.child("admob_appid").getValue());
                                appPrefs.setAM_INTERTITIAL((String) dataSnapshot.child("am_interstitial").getValue());
                                appPrefs.setAM_NATIVE_BIG_HOME((String) dataSnapshot.child("am_native").getValue());

                                appPrefs.setBG_Intertitial_KEY((String) dataSnapshot.child("bg_intertitial_key").getValue());
                                appPrefs.setBG_Intertitial_KEY2((String) dataSnapshot.child("bg_intertitial_key2").getValue());
                                appPrefs.setBG_Native_Banner((String) dataSnapshot.child("bg_native_banner").getValue());
                                appPrefs.setBG_Native_KEY((String) dataSnapshot.child("bg_native_key").getValue());
                                appPrefs.setBG_AppID((String) dataSnapshot.child("bg_appid").getValue());



                                // app_url must be present: a null value makes Uri.parse throw
                                // inside getAppSettingData, and the catch below only logs it.
                                String MyApp_url = (String) dataSnapshot.child("app_url").getValue();
                                getAppSettingData(MyApp_url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                    // The toast is shown with the service context; the service has nothing more to do.
                    Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                    stopSelf();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getAppSettingData(String appUrl) {
        // The queue is built on the service context and is stopped in onDestroy.
        mVolleyQueue   = Volley.newRequestQueue(this);
        // The static list is swapped for a new empty one before the request goes out. Code still
        // holding the old reference keeps its entries, while readers of the field see none until
        // decoding adds them.
        CommonUtilities.appModelArrayList = new ArrayList<>();

        // buildUpon adds no parameters here, so the request goes to appUrl as parsed.
        Uri.Builder builder = Uri.parse(appUrl).buildUpon();
        jsonObjRequest = new JsonObjectRequest(
                Request.Method.GET, builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            responseAppData = response;
                            // getJSONArray throws when the response has no AllAppData array; then
                            // no decoder runs.
                            jsonAppData = responseAppData.getJSONArray("AllAppData");
                            new DecodeAppSettingData(jsonAppData, "AllAppData").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error type is ignored, and the service stops, as after a decode.
                        stopSelf();
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {

                        } else if (error instanceof AuthFailureError) {

                        } else if (error instanceof ParseError) {

                        } else if (error instanceof NoConnectionError) {

                        } else if (error instanceof TimeoutError) {

                        }

                    }
                });
        // Uses a 30000 ms timeout with one retry. With the default backoff multiplier of 1, the
        // retry allows 30000 + 30000 × 1 = 60000 ms, so there are two attempts at most before the
        // error listener runs.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The tag lets the queue cancel this request with cancelAll(TAG_REQUEST).
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * This is an inner class, so stopSelf in onPostExecute stops the enclosing service.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr, jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                try {
                    // Items are added in array order. A missing field or a non-object element
                    // throws JSONException and ends the loop. For example, with five items where
                    // the third lacks App_Desc, the list keeps the first two.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObject = jsonArr.getJSONObject(i);

                        InstalAppModel appModel = new InstalAppModel();
                        appModel.setApp_Id(jsonObject.getString("App_Id"));
                        appModel.setApp_PackageName(jsonObject.getString("App_PackageName"));
                        appModel.setApp_Logo(jsonObject.getString("App_Logo"));
                        appModel.setApp_Name(jsonObject.getString("App_Name"));
                        appModel.setInstall_Amount(jsonObject.getString("Install_Amount"));
                        appModel.setApp_Desc(jsonObject.getString("App_Desc"));
                        CommonUtilities.appModelArrayList.add(appModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                }
            } finally {
                // The log runs whether or not parsing failed.
                Log.e("Insert ", "Success");
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only the AllAppData type, the one getAppSettingData passes, stops the service once
            // the list is filled.
            if (type.equalsIgnoreCase("AllAppData")) {
                stopSelf();
            }

        }
    }


}
