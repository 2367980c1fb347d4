/*
 * Shows a paged list of videos for the category named in the launching Intent, filtered by a row
 * of language chips and by one of three sort modes. onCreate builds the chips from the
 * MainAppController language list and reads the category extras. It then asks ApiGetVideos for
 * page 1, with this activity as the listener. onGetVideoList appends each page to dataItems, and
 * the adapter's Load callback asks for the next page until a short page sets isLastPage. A
 * language click, a sort button or pull-to-refresh each reset page to 1 and clear dataItems before
 * requesting again. While a request is pending the loader layout is visible, and chip and sort
 * clicks are ignored.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.MainAppController;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.BaseActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah.ApiGetVideos;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah.OnGetVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter.TagsAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter.VideoListAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant.StrConstants;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.Tagitems;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangItem;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.VideoListModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.DatabaseHandler;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;

import java.util.ArrayList;

/**
 * Receives API results through OnGetVideo, favourite toggles from the video adapter, and
 * pull-to-refresh events.
 */
@SuppressWarnings("ALL")
public class EarnVideoList extends BaseActivity implements OnGetVideo, VideoListAdapter.onFavoriteClick, SwipeRefreshLayout.OnRefreshListener {

    CoordinatorLayout mainContent;
    LinearLayout loaderLayout;
    RecyclerView rcvList;
    RecyclerView trendingTags;

    LinearLayout tabList;
    LinearLayout btnLatest;
    TextView txtLatest;

    SwipeRefreshLayout refreshLayout;
    LinearLayout btnPopular;
    TextView txtPopular;
    LinearLayout btnRandom;
    TextView txtRandom;
    TextView txtMessage;
    Toolbar toolbar;

    VideoListAdapter adapter;
    /**
     * The same list instance is handed to the adapter and to Utility. It is only ever cleared or
     * appended to in place, so the adapter sees each change once notifyDataSetChanged runs.
     */
    ArrayList<ModelVideo> dataItems = new ArrayList<>();
    ArrayList<Tagitems> tagitems;
    TagsAdapter tagsAdapter;

    /**
     * Empty while the first chip is selected; otherwise the selected tag id as text. It is passed
     * as the last argument of every video request.
     */
    private String default_lang = "";

    int categoryId;
    String categoryName;
    private DatabaseHandler db;
    /**
     * Sort mode sent with each request: "latest", "popular" or "random", switched by
     * onViewClicked.
     */
    private String default_type = "latest";

    /**
     * Written by onGetVideoList and read by Load to decide whether another page may be requested.
     */
    private boolean isLastPage = false;
    private boolean isPopular = false;
    private boolean isRandom = false;
    /**
     * Exactly one of these three flags is true at a time, and islatest starts true to match
     * default_type.
     */
    private boolean islatest = true;
    /**
     * Holds the language of the last chip click, so clicking the same chip again does nothing.
     */
    private String last_lang = "";
    /**
     * One-based page number sent to the API. Load raises it, and every filter change resets it to
     * 1.
     */
    private int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reward_activity_list);

        // Must exist before setLanguage, which adds the chips into it.
        tagitems = new ArrayList<>();
        AllAdsKeyPlace.LoadInterstitialAds(EarnVideoList.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(EarnVideoList.this);

        loaderLayout = findViewById(R.id.loader_layout);
        rcvList = findViewById(R.id.rcvList);
        refreshLayout = findViewById(R.id.refresh_layout);
        toolbar = findViewById(R.id.toolbar);
        trendingTags = findViewById(R.id.trending_tags);
        txtLatest = findViewById(R.id.txtLatest);
        txtMessage = findViewById(R.id.txtMessage);
        txtPopular = findViewById(R.id.txtPopular);
        txtRandom = findViewById(R.id.txtRandom);
        db = new DatabaseHandler(this);
        // setLanguage needs tagitems. getVideoList runs last because it needs categoryId from
        // initData.
        setLanguage();
        setLayoutManager();
        initData();
        setActionBar();
        getVideoList(default_type);
    }

    public void setActionBar() {
        setSupportActionBar(toolbar);
        // The title comes from categoryName, so initData must run first. A missing extra leaves
        // the title null.
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initData() {
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.colorAccent),
                ContextCompat.getColor(this, R.color.colorPrimaryDark)
        );
        refreshLayout.setOnRefreshListener(this);
        // Falls back to 0 when the extra is absent.
        categoryId = getIntent().getIntExtra(StrConstants.CATEGORY_ID, 0);
        categoryName = getIntent().getStringExtra(StrConstants.CATEGORY_NAME);
    }

    public void setLanguage() {
        // Clears the old chips so a rebuild does not duplicate them.
        if (tagitems != null && tagitems.size() > 0) {
            tagitems.clear();
        }
        // Builds one chip per language entry and preselects only index 0, which matches the
        // initial empty default_lang.
        for (int i = 0; i < MainAppController.getInstance().getLanguages().size(); i++) {
            Tagitems tg = new Tagitems();
            tg.setSelected(i == 0);
            tg.setmTagId(MainAppController.getInstance().getLanguages().get(i).getId());
            tg.setmTagName(MainAppController.getInstance().getLanguages().get(i).getName());
            tagitems.add(tg);
        }
        Log.d("tag", "size :: " + tagitems.size());
        tagsAdapter = new TagsAdapter(tagitems, this);
        trendingTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trendingTags.setAdapter(tagsAdapter);
        setAdapterClick();
    }

    public void setAdapterClick() {
        tagsAdapter.setOnItemClickListener(new TagsAdapter.SetOnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A click is skipped while a request is pending, when the first chip is tapped
                // while no language is set, or when the chip matches the last chosen language.
                if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
                    return;
                } else if (default_lang.equals("") && position == 0) {
                    return;
                } else if (last_lang.equals(String.valueOf(tagitems.get(position).getmTagId()))) {
                    return;
                }
                for (int i = 0; i < tagitems.size(); i++) {
                    if (i == position) {
                        tagitems.get(i).setSelected(true);
                    } else {
                        tagitems.get(i).setSelected(false);
                    }
                }
                tagsAdapter.refreshData(tagitems);
                // A tag id of 0 maps back to the empty value default_lang starts with.
                if (tagitems.get(position).getmTagId() == 0) {
                    default_lang = "";
                } else {
                    default_lang = String.valueOf(tagitems.get(position).getmTagId());
                }
                last_lang = default_lang;
                // The new language starts again at its first page.
                page = 1;
                // Cleared so results for the new language replace the old ones instead of being
                // appended. setAdapter tells the list, or builds its adapter when no page came yet.
                dataItems.clear();
                setAdapter();
                getVideoList(default_type);
            }
        });
    }

    public void setLayoutManager() {
        rcvList.setHasFixedSize(true);
        rcvList.setDrawingCacheEnabled(true);
        rcvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A grid with one span lays the videos out in a single column.
        rcvList.setLayoutManager(new GridLayoutManager(this, 1));
    }

    public void getVideoList(String type) {

        if (isInternetOn()) {
            txtMessage.setVisibility(View.GONE);
            // The visible loader acts as the busy flag that the click handlers check;
            // onGetVideoList hides it.
            loaderLayout.setVisibility(View.VISIBLE);
            // Results arrive later in onGetVideoList on this activity. When offline, nothing is
            // requested and only the alert is shown.
            ApiGetVideos.getInstance().setListener(this, categoryId, type, "", page, default_lang);

        } else {

            showNetworkAlert();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow enabled in setActionBar closes the screen through onBackPressed.
            case android.R.id.home:
            onBackPressed();
            break;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.
        finish();
    }

    @Override
    public void onGetVideoList(VideoListModel model) {
        // Hiding the loader releases the busy guard for chip and sort clicks.
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
            loaderLayout.setVisibility(View.GONE);
        }
        if (model.getData() != null) {
            dataItems.addAll(model.getData());
        }
        // A full page of 15 items keeps paging open; 7 items, an empty page or null data marks the
        // last page.
        if (model.getData() != null && model.getData().size() > 0) {
            if (model.getData().size() < 15) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
        } else {
            isLastPage = true;
        }
        setAdapter();
        // The "No Video Found" message is decided only for the first page, so a later empty page
        // keeps the rows already shown.
        if (page != 1) {
            return;
        }
        if (dataItems != null && dataItems.size() <= 0) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText("No Video Found !!");
        } else if (dataItems == null) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText("No Video Found !!");
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the loader layout shows progress instead. Offline
        // refreshes change nothing.
        refreshLayout.setRefreshing(false);
        if (Utility.isNetworkAvailable(this)) {
            page = 1;
            dataItems.clear();
            setAdapter();
            getVideoList(default_type);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    public void setAdapter() {
        // The adapter is built once around dataItems; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new VideoListAdapter(dataItems, this, this, db) {
                @Override
                public void Load() {
                    Log.d("tag", "isLastpage : " + isLastPage);
                    if (!isLastPage) {
                        page = page + 1;
                        getVideoList(default_type);
                    } else {
                        if (page > 1) {
                            showToast("No More Videos !!");
                        }
                    }
                }
            };

            rcvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The click listener is set again on every call. The full list and the tapped position
        // reach ClassVideoInfo through static Utility fields, not Intent extras.
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClicked() {
            @Override
            public void onClick(int position) {
                Utility.dataItems = dataItems;
                Utility.SelectedVideo = position;
                Intent i = new Intent(EarnVideoList.this, ClassVideoInfo.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    @Override
    public void onFavClick(ModelVideo data, String action) {
        // Any action other than "ADD" removes the row for this video id from the Favorite_Video
        // table, matched on video_id.
        if (action.equals("ADD")) {
            db.Add_To_Fav_Video(data);
        } else {
            db.deleteFav(String.valueOf(data.getId()), "Favorite_Video", "video_id");
        }
    }

    /**
     * Sort buttons. Each is ignored while loading or when it is already active. Otherwise it
     * switches the three mutually exclusive flags, restarts at page 1 with an empty list (the
     * adapter told at once, so rows are not drawn from the old list), and highlights its own label.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btnLatest:
                if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
                    break;
                } else if (islatest) {
                    break;
                }
                islatest = true;
                isPopular = false;
                isRandom = false;
                page = 1;
                default_type = "latest";
                dataItems.clear();
                setAdapter();
                getVideoList(default_type);
                txtLatest.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtPopular.setTextColor(getResources().getColor(R.color.black));
                txtRandom.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btnPopular:
                if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
                    break;
                } else if (isPopular) {
                    break;
                }
                isPopular = true;
                islatest = false;
                isRandom = false;
                page = 1;
                default_type = "popular";
                dataItems.clear();
                setAdapter();
                getVideoList(default_type);
                txtLatest.setTextColor(getResources().getColor(R.color.black));
                txtPopular.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtRandom.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btnRandom:
                if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
                    break;
                } else if (isRandom) {
                    break;
                }
                isRandom = true;
                islatest = false;
                isPopular = false;
                page = 1;
                default_type = "random";
                dataItems.clear();
                setAdapter();
                getVideoList(default_type);
                txtLatest.setTextColor(getResources().getColor(R.color.black));
                txtPopular.setTextColor(getResources().getColor(R.color.black));
                txtRandom.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

        }

    }

}
