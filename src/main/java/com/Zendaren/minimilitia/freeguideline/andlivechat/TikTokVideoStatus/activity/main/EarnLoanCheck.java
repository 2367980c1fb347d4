/*
 * Shows a list of apps the user can install or open for points, fed from the list cached in
 * CommonUtilities.appModelArrayList and refreshed over the network. On each resume the screen
 * shows the current points and binds any cached entries. It then reads an app_url value from
 * Firebase under allkeys/0, fetches that URL with Volley, and decodes its AllAppData array off the
 * main thread in DecodeAppSettingData. The decoded list replaces the cached one, and a new adapter
 * is set, only when it is non-empty and its size differs from the cached list. Tapping a row
 * launches the app when it is installed, and otherwise hands its amount and package to
 * CommonUtilities.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.InstalAppModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EarnLoanCheck extends AppCompatActivity {
    /**
     * The latest request; each fetch overwrites it.
     */
    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    /**
     * Set on each request added to the queue.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * The last response and its AllAppData array, overwritten by every successful fetch.
     */
    JSONArray jsonAppData;
    JSONObject responseAppData;
    PayPaymentAdapter payPaymentAdapter;
    RecyclerView recyclarView;
    TextView tvPoints;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_loan_check);
        // Runs before onResume, which reads points through PrefMethods.getPoints.
        PrefMethods.sharedPreferences("UserData");

        recyclarView=findViewById(R.id.recyclarView);
        tvPoints=findViewById(R.id.tvPoints);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty-string concatenation turns the points value into text; doing it on every
        // resume shows points earned while the user was away.
        tvPoints.setText("" + PrefMethods.getPoints());

        // With an empty cache nothing is bound here, and the list first appears when a fetch's
        // onPostExecute sets an adapter. With a cache, a fresh adapter on every resume also
        // rebinds the Open Now / Install Now labels.
        if (CommonUtilities.appModelArrayList.size() != 0) {

            Log.e("TAG",""+CommonUtilities.appModelArrayList.size());
            recyclarView.setLayoutManager(new LinearLayoutManager(EarnLoanCheck.this, RecyclerView.VERTICAL, false));
            payPaymentAdapter = new PayPaymentAdapter(EarnLoanCheck.this, CommonUtilities.appModelArrayList);
            recyclarView.setAdapter(payPaymentAdapter);

        }
        // The fetch runs on every resume, even when a cache exists, but its result replaces the
        // list only under the size rule in onPostExecute.
        getAppSettingsFromFirebase(EarnLoanCheck.this);
    }

    /**
     * getPackageInfo throws for a package that is not installed; the catch turns that into false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * A single-value listener reads the node once and is then removed, so later changes in the
     * database are not seen. If the node does not exist, nothing is fetched and no message is
     * shown; only a cancelled read shows the toast.
     */
    public void getAppSettingsFromFirebase(final Context mContext) {

        try {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference mFirebaseDatabaseReference = firebaseDatabase.getReference();

            mFirebaseDatabaseReference
                    .child("allkeys")
                    .child("0")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot postSnapshot) {
                            try {
                                if (postSnapshot.exists()) {
                                    try {
                                        // A value that is not a string makes the cast throw. The
                                        // catch just below handles it, and no request is made.
                                        String app_url = (String) postSnapshot.child("app_url").getValue();

                                        getAppSettingData(app_url);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAppSettingData(String app) {
        // One queue for the screen, stopped when the screen is destroyed.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(this);
        }
        // This fetch's own list, so a fetch still pending from an earlier resume never adds to it.
        final ArrayList<InstalAppModel> models = new ArrayList<>();
        // No parts are added, so the request goes to app_url exactly as read.
        Uri.Builder builder = Uri.parse(app).buildUpon();
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            responseAppData = response;
                            jsonAppData = responseAppData.getJSONArray("AllAppData");
                            // Decoding runs on an AsyncTask and fills this fetch's own list, which
                            // is passed along.
                            new DecodeAppSettingData(jsonAppData, "AllAppData", models).execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only type-checked. The screen keeps whatever list it already shows.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                }
            }
        });
        // A 30000 ms timeout with one retry. With a multiplier of 1.0 the retry's timeout grows by
        // 30000 × 1.0, to 60000 ms.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }


    @Override
    protected void onDestroy() {
        // The queue is created only when the Firebase read has answered, so it can still be null
        // here.
        if (mVolleyQueue != null) {
            mVolleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Binds InstalAppModel entries to rows and keeps the list it is given by reference.
     */
    public class PayPaymentAdapter extends RecyclerView.Adapter<PayPaymentAdapter.MyViewHolder> {
        ArrayList<InstalAppModel> list;
        Activity activity;

        public PayPaymentAdapter(Activity activity, ArrayList<InstalAppModel> list) {
            this.activity = activity;
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdownloadlayout, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Same check as the activity's method, using the outer activity's package manager.
         */
        private boolean appInstalledOrNot(String packageName) {
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                e.printStackTrace();

            }

            return false;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            try {
                // The launcher icon shows while the logo loads and if it fails to load.
                Glide.with(activity).asBitmap().load(list.get(position).getApp_Logo()).apply(new RequestOptions()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.ImgIcon);
                holder.txtAppName.setText(list.get(position).getApp_Name());
                holder.txtAppDesc.setText(list.get(position).getApp_Desc());
                holder.InstalAmount.setText("Install & Open app to get " + list.get(position).getInstall_Amount()+" pt");
                // The label reflects install state at bind time. It changes only when the row is
                // rebound, for example by the new adapter set on resume.
                if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                    holder.txtViewCount.setText("Open Now");
                } else {
                    holder.txtViewCount.setText("Install Now");
                }
                holder.LLInstal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                            // The launch intent is looked up at tap time, for the package in this
                            // row.
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_PackageName());
                            startActivity(launchIntent);
                        } else {
                            // UpdateViews is started with the row's amount and package before
                            // CommonUtilities.getApp is called with the same package.
                            new CommonUtilities.UpdateViews(list.get(position).getInstall_Amount(), list.get(position).getApp_PackageName(), activity).execute();
                            CommonUtilities.getApp(activity, list.get(position).getApp_PackageName());
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding leaves the row with whatever was set before it.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ImgIcon;
            public TextView txtAppName, txtAppDesc, txtViewCount, InstalAmount;
            public LinearLayout LLInstal;
            public MyViewHolder(View itemView) {
                super(itemView);
                LLInstal = itemView.findViewById(R.id.LLInstal);
                ImgIcon = itemView.findViewById(R.id.ImgIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                InstalAmount = itemView.findViewById(R.id.InstalAmount);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                txtViewCount = itemView.findViewById(R.id.txtViewCount);
            }
        }
    }
    /**
     * Turns the AllAppData JSON array into InstalAppModel entries in models, the list of the fetch
     * it answers. The type argument is stored but not read here.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;
        String type;
        JSONArray jsonArrayabc;
        ArrayList<InstalAppModel> models;

        public DecodeAppSettingData(JSONArray jsonArray, String type, ArrayList<InstalAppModel> models) {
            this.jsonArr = jsonArray;
            this.type = type;
            this.models = models;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                try {
                    // One entry missing any of the six keys throws and ends the loop. Entries
                    // parsed before it stay in models.
                    for (int i = 0; i < jsonArr.length(); i++) {

                        // An entry that is not a JSON object also throws and ends the loop.
                        JSONObject obj = jsonArr.getJSONObject(i);


                        InstalAppModel installAppModel = new InstalAppModel();
                        installAppModel.setApp_Id(obj.getString("App_Id"));
                        installAppModel.setApp_PackageName(obj.getString("App_PackageName"));
                        installAppModel.setApp_Logo(obj.getString("App_Logo"));
                        installAppModel.setApp_Name(obj.getString("App_Name"));
                        installAppModel.setInstall_Amount(obj.getString("Install_Amount"));
                        installAppModel.setApp_Desc(obj.getString("App_Desc"));

                        models.add(installAppModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a request to the runtime; parsing has already stopped at this point.
                    System.gc();
                }
            } finally {
                // Logs on both success and failure, because it sits in finally.
                Log.e("Insert ", "Success");
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Example: with 5 cached and 5 fetched, the old list stays even if its entries
            // changed. With 0 fetched it also stays, and with 6 fetched it is replaced.
            super.onPostExecute(s);

            // Replace the cached list only when the fetched one is non-empty and differs in size
            if(models.size()!=CommonUtilities.appModelArrayList.size() && models.size()!=0) {
                // The shared list becomes the same object as models. This is safe only because
                // getAppSettingData gives each fetch a fresh list, so the shown list is never
                // changed while it is displayed.
                CommonUtilities.appModelArrayList=models;

                // A new layout manager and adapter are set whenever the list is replaced, as in
                // onResume.
                recyclarView.setLayoutManager(new LinearLayoutManager(EarnLoanCheck.this, RecyclerView.VERTICAL, false));
                payPaymentAdapter = new PayPaymentAdapter(EarnLoanCheck.this, CommonUtilities.appModelArrayList);
                recyclarView.setAdapter(payPaymentAdapter);
            }

        }
    }
}
