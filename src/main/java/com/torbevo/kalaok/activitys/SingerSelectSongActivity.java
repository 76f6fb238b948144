/*
 * Builds a three-tab singer browser. A ViewPager holds one page per tab, and each page is a
 * ListView: its header holds a grid of featured singers and three category images, and its footer
 * is a "more" row used for paging. Nothing is fetched up front. The first time a page is selected,
 * onPageSelected requests the category images ("recommendSinger") and, once that reply is handled,
 * page 1 of the singer list ("singerList"); the first eight singers fill the header grid and the
 * rest fill the list. getMoreList appends later pages when the footer is tapped. The parallel
 * lists below are all indexed by page position 0 to 2, and mNowPager tells onClick which page's
 * header and tab tag to read.
 */
package com.torbevo.kalaok.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevo.kalaok.adapter.SingerGridViewAdapter;
import com.torbevo.kalaok.adapter.SingerListViewAdapter;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@UmengName("歌手点歌页面")
public class SingerSelectSongActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Split point for the first singer reply of a page: entries at indices 0 to 7 go to the header
     * grid, later ones go to the list, and list indices are shifted back by this amount when their
     * pictures arrive.
     */
    private static final int GRID_VIEW_SHOW_COUNT = 8;

    /**
     * Opaque black, handed to every grid adapter for the singer names.
     */
    private int gridviewNameColor = 0xff000000;

    private ViewPager mViewPager;

    /**
     * Header view of each page; its tag stays null until the page's requests have been issued
     * once, then holds true.
     */
    private List<View> headViewList;

    /**
     * The three page views in tab order; the pager adapter hands out these same instances rather
     * than creating new ones, so loaded data survives paging away.
     */
    private List<View> viewList;

    /**
     * One grid adapter per page, kept so the reply handlers can add entries and pictures to that
     * page's header grid later.
     */
    private List<SingerGridViewAdapter> gridViewList;

    /**
     * One list adapter per page; its list field is indexed directly when pictures arrive, so row
     * order must match the order in which entries were added.
     */
    private List<SingerListViewAdapter> listViewList;

    /**
     * Footer "more" row of each page; its tag holds the next page number, and its progress bar
     * doubles as the busy flag in getMoreList.
     */
    private List<View> moreViewList;

    /**
     * Underline icon of each tab; the tags of these views supply the value sent as "type" and
     * "lang" in the requests and the language passed to the search screen.
     */
    private List<View> selectedIconList;

    /**
     * Tab titles, index i belonging to page i.
     */
    private List<TextView> textViewList;

    /**
     * Unselected tabs use this grey; the selected tab uses the pink on the next line.
     */
    private int mNormalTextViewColor = Color.rgb(95, 95, 95);
    private int mSelectedTextViewColor = Color.rgb(255, 37, 127);

    /**
     * Index of the page last reported by onPageSelected, so that onClick reads the header and tab
     * tag of the visible page.
     */
    private int mNowPager;

    @Override
    protected void onCreate() {
        // Only sets the layout; the views in it are found and wired in initViews.
        setContentView(R.layout.singer_select_song);
    }

    @Override
    protected void initViews() {
        // One loading view serves the whole screen; it is dismissed when the first recommendSinger
        // reply arrives, which belongs to the page selected at startup.
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.get_song_info));
        loadingView.show();
        // 选中文字
        this.textViewList = new ArrayList<TextView>();

        // The tabs are stored in order so tab i matches page i; their clicks go to onClick, which
        // only moves the pager.
        TextView textView = (TextView) findViewById(R.id.selected_tv1);
        textView.setOnClickListener(this);
        this.textViewList.add(textView);
        textView = (TextView) findViewById(R.id.selected_tv2);
        textView.setOnClickListener(this);
        this.textViewList.add(textView);
        textView = (TextView) findViewById(R.id.selected_tv3);
        textView.setOnClickListener(this);
        this.textViewList.add(textView);
        // 找布局
        this.getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        // 开实例化view
        View view1 = lf.inflate(R.layout.singer_select_song_viewpager, null);
        View view2 = lf.inflate(R.layout.singer_select_song_viewpager, null);
        View view3 = lf.inflate(R.layout.singer_select_song_viewpager, null);
        // 实例化viewPager
        this.mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // 初始化View列表
        this.viewList = new ArrayList<View>();
        this.viewList.add(view1);
        this.viewList.add(view2);
        this.viewList.add(view3);
        new ArrayList<View>();
        // 为每个View初始化listview和adapter
        headViewList = new ArrayList<View>();
        gridViewList = new ArrayList<SingerGridViewAdapter>();
        listViewList = new ArrayList<SingerListViewAdapter>();
        moreViewList = new ArrayList<View>();

        // For each page: inflate a header and add it to the page's ListView before that list gets
        // its adapter, give the header grid and the list their own adapters, route row taps to
        // mOnItemClick, and build the footer without attaching it yet.
        for (int i = 0; i < viewList.size(); i++) {
            // 初始化头
            View view = lf.inflate(R.layout.singer_select_song_viewpager_top, null);
            headViewList.add(view);
            // 头为每个viewpager加不同的头 设置view
            ListView listview = (ListView) this.viewList.get(i).findViewById(R.id.listview);
            // 加头部
            listview.addHeaderView(view);
            // 头部的gridview适配器
            SingerGridViewAdapter sgva = new SingerGridViewAdapter(this.getApplicationContext(), R.layout.singer_select_song_viewpager_gridview,
                    this.gridviewNameColor);

            // Kept at index i so that the callbacks and SingerSelectSongRunnable, which only know
            // the page index, can reach this adapter.
            gridViewList.add(sgva);
            ((GridView) headViewList.get(i).findViewById(R.id.singers_gridview)).setAdapter(sgva);
            ((GridView) headViewList.get(i).findViewById(R.id.singers_gridview)).setSelector(R.drawable.transparent_bg);
            // 加网络的listview
            SingerListViewAdapter sgvalistview = new SingerListViewAdapter(this.getApplicationContext(),
                    R.layout.singer_select_song_listview);
            listViewList.add(sgvalistview);
            listview.setAdapter(sgvalistview);
            listview.setOnItemClickListener(mOnItemClick);
            // 加载更多，tag保存下一页页码
            View moreView = this.getLayoutInflater().inflate(R.layout.list_more, null);
            // Page 1 is fetched by onPageSelected, so the footer starts at page 2; the footer is
            // attached only once the first reply has more than eight entries.
            moreView.setTag(2);
            moreViewList.add(moreView);
            // A hidden progress bar means no request is running for this page; getMoreList returns
            // early when it is visible.
            moreView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            moreView.setOnClickListener(this);
        }

        // 选中图片
        selectedIconList = new ArrayList<View>();
        // Icons in tab order, matching textViewList and the pages.
        selectedIconList.add(findViewById(R.id.selected_icon1));
        selectedIconList.add(findViewById(R.id.selected_icon2));
        selectedIconList.add(findViewById(R.id.selected_icon3));

        // pagerAdapter
        PagerAdapter pagerAdapter = new PagerAdapter() {

            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // Always three pages, the size of viewList.
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in viewList with its adapters and is attached
                // again by instantiateItem.
                container.removeView(viewList.get(position));
            }

            @Override
            public int getItemPosition(Object object) {

                // The base class reports every page as unchanged, so pages are never recreated
                // when the adapter is notified.
                return super.getItemPosition(object);
            }

            // Attaches the stored view at child index 0 and returns that same view as the key.
            @Override
            public Object instantiateItem(View collection, int position) {
                ((ViewPager) collection).addView(viewList.get(position), 0);
                return viewList.get(position);
            }

        };

        mViewPager.setAdapter(pagerAdapter);

        // 设置页改变事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Highlights the tab at the selected position and greys the others; only the first
            // selection of a page also starts its loading.
            @Override
            public void onPageSelected(int position) {
                // 保存当前页
                mNowPager = position;
                // 切换页签
                for (int i = 0; i < selectedIconList.size(); i++) {
                    if (position == i) {
                        textViewList.get(i).setTextColor(mSelectedTextViewColor);
                        selectedIconList.get(i).setVisibility(View.VISIBLE);
                        // A final copy of i, because the anonymous callbacks below cannot capture
                        // the loop variable, which is incremented.
                        final int nowi = i;

                        // The tag is set right after the requests are issued, not when they
                        // finish, so reselecting a page while its requests are running or after
                        // they finished issues no new request.
                        if (headViewList.get(i).getTag() == null) {

                            // 如果第一次进入可以选歌手信息
                            // 设置歌手图标监听事件
                            GridView singersGridView = (GridView) headViewList.get(nowi).findViewById(R.id.singers_gridview);
                            // A tap on a featured singer opens that singer's song list, using the
                            // name and url kept in the cell's AdapterInfoBean tag.
                            singersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                                    SingerGridViewAdapter.AdapterInfoBean aib = (SingerGridViewAdapter.AdapterInfoBean) arg1.getTag();
                                    // 转到当前的singerList
                                    SongListBySingerActivity.startActivity(SingerSelectSongActivity.this, aib.name, aib.url);
                                }
                            });

                            // First request for the page: the category images, with the tab icon's
                            // tag sent as "type".
                            ServiceValuePair pair = new ServiceValuePair("recommendSinger");
                            pair.put("type", selectedIconList.get(i).getTag().toString());

                            // As used here, result parses the reply body and posts every view
                            // change through runOnUiThread, while resultUI changes views directly.
                            NetServers.loadURL(getApplicationContext(), pair, new NetServers.ServersDataListener() {

                                @Override
                                public boolean prepareRunNet(String exename, Object extra) {
                                    return false;
                                }

                                @Override
                                public void resultUI(BaseResultJson resultJson, boolean isOK, Object extra) {

                                    if (!SingerSelectSongActivity.this.isFinishing()) {
                                        loadingView.dismiss();
                                    }

                                    // 获取页签信息
                                    ServiceValuePair pair = new ServiceValuePair("singerList");
                                    // The singer list request is issued here, in the category
                                    // request's resultUI, so it starts only after that request has
                                    // come back, whatever isOK says; it asks for page 1, and later
                                    // pages come from the footer's tag.
                                    pair.put("lang", selectedIconList.get(nowi).getTag().toString());
                                    pair.put("ktvCode", BaseData.roomInfo.ktvCode);
                                    pair.put("roomCode", BaseData.roomInfo.roomCode);
                                    pair.put("page", 1);
                                    NetServers.loadURL(getApplicationContext(), pair, new NetServers.ServersDataListener() {

                                        @Override
                                        public boolean prepareRunNet(String exename, Object extra) {

                                            return false;
                                        }

                                        @Override
                                        public void resultUI(BaseResultJson resultJson, boolean isOK, Object extra) {
                                            // Code 106 shows the server's message as a toast;
                                            // codes other than 100 and 106 give the user no
                                            // feedback.
                                            if (resultJson.code == 106) {
                                                Toast.makeText(getApplicationContext(), resultJson.message, Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public boolean result(BaseResultJson resultJson, Object extra) {
                                            // Only code 100 is parsed; the body is a JSON array of
                                            // objects carrying "singerName" and "pic".
                                            if (resultJson.code == 100) {

                                                JSONArray array;
                                                try {
                                                    array = new JSONArray(resultJson.body);
                                                    // The total entry count sizes the header grid,
                                                    // including entries beyond the eight it shows.
                                                    final int count = array.length();

                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            GridView gridView = (GridView) headViewList.get(nowi).findViewById(R.id.singers_gridview);
                                                            ViewGroup.LayoutParams lParams = gridView.getLayoutParams();
                                                            DisplayMetrics dm = new DisplayMetrics();
                                                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                            // 每行4个，最多显示2行
                                                            int showCount = count % 4 == 0 ? (count / 4) : (count / 4) + 1;
                                                            showCount = showCount > 2 ? 2 : showCount;
                                                            // Rows hold four singers and at most two rows are
                                                            // shown: 5 entries give 5/4+1 = 2 rows, 3 entries
                                                            // give 1 row, 20 entries give 5 rows capped to 2;
                                                            // the height is rows times 110 dp scaled by density,
                                                            // so 2 rows at density 2.0 give 440 px, and 0
                                                            // entries give height 0.
                                                            lParams.height = Math.round(showCount * 110 * dm.density);
                                                            gridView.setLayoutParams(lParams);
                                                        }
                                                    });

                                                    // First pass: adds every name with no picture so all
                                                    // rows appear at once; the pictures are downloaded
                                                    // in the second pass.
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject tempJson = array.getJSONObject(i);

                                                        String picUrlString = tempJson.getString("pic");
                                                        String singerName = tempJson.getString("singerName");

                                                        // Entries 0 to 7 go to the grid through
                                                        // SingerSelectSongRunnable, whose run also swaps an
                                                        // empty adapter onto the page's list; the runnables
                                                        // run in posting order, so those swaps come before
                                                        // the list entries below.
                                                        if (i < GRID_VIEW_SHOW_COUNT) {
                                                            runOnUiThread(new SingerSelectSongRunnable(singerName, null, picUrlString, nowi));
                                                        } else {

                                                            // 添加listview
                                                            runOnUiThread(new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    ListView lv = (ListView) viewList.get(nowi).findViewById(R.id.listview);
                                                                    listViewList.get(nowi).addItem(0, singerName, null, picUrlString);
                                                                    listViewList.get(nowi).notifyDataSetChanged();
                                                                    // No footer yet means this is the first list entry
                                                                    // of the page: the real list adapter is put back
                                                                    // over the empty one and the footer is attached, so
                                                                    // a reply of eight entries or fewer leaves the list
                                                                    // showing only its header.
                                                                    if (lv.getFooterViewsCount() == 0) {
                                                                        lv.setAdapter(listViewList.get(nowi));
                                                                        lv.addFooterView(moreViewList.get(nowi));
                                                                    }
                                                                }
                                                            });
                                                        }

                                                    }
                                                    // Second pass: downloads each picture in order and
                                                    // posts it into the row already added for that
                                                    // entry; arrayi is the final copy of i for the
                                                    // Runnables.
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject tempJson = array.getJSONObject(i);
                                                        String picUrlString = tempJson.getString("pic");

                                                        final int arrayi = i;
                                                        if (i < GRID_VIEW_SHOW_COUNT) {
                                                            // 获取图标
                                                            final Bitmap faceBitmap = Tools.getBitmapForNet(picUrlString, getApplicationContext());
                                                            // 读完一项数据后就刷新一次
                                                            runOnUiThread(new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    // Grid entry i sits at grid index i, since the grid
                                                                    // adapter held nothing before this reply.
                                                                    gridViewList.get(nowi).list.get(arrayi).put("face", faceBitmap);
                                                                    gridViewList.get(nowi).notifyDataSetChanged();
                                                                }

                                                            });

                                                        } else {

                                                            // 获取圆角图标
                                                            final Bitmap faceBitmap = Tools.getRoundedCornerBitmapForNet(picUrlString, getApplicationContext());

                                                            // 设置信息在list里面
                                                            // 读完一项数据后就刷新一次
                                                            runOnUiThread(new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    // List entry i sits at list index i minus eight,
                                                                    // assuming the list adapter held nothing before this
                                                                    // reply: entry 10 lands at index 2.
                                                                    listViewList.get(nowi).list.get(arrayi - GRID_VIEW_SHOW_COUNT).put("face", faceBitmap);
                                                                    listViewList.get(nowi).notifyDataSetChanged();
                                                                }
                                                            });
                                                        }

                                                    }
                                                } catch (JSONException e) {
                                                    // A malformed entry stops both passes at that point;
                                                    // rows already posted stay in place without their
                                                    // pictures.
                                                    e.printStackTrace();
                                                }

                                            }
                                            return false;
                                        }

                                    });
                                }

                                @Override
                                public boolean result(BaseResultJson resultJson, Object extra) {
                                    // The category reply is an array of objects with "type" and
                                    // "pic"; the type picks the fallback drawable passed to the
                                    // loader and which of the three header images receives the
                                    // picture, and an unmatched type uses the generic icon and
                                    // fills no image.
                                    if (resultJson.code == 100) {
                                        // 获取图标
                                        try {
                                            JSONArray picArray = new JSONArray(resultJson.body);
                                            for (int i = 0; i < picArray.length(); i++) {
                                                JSONObject picJson = picArray.getJSONObject(i);
                                                String type = picJson.getString("type");
                                                int def = R.drawable.person_def_icon;
                                                if ("男歌手".equals(type)) {
                                                    def = R.drawable.nangeshou_;
                                                } else if ("女歌手".equals(type)) {
                                                    def = R.drawable.nvgeshou_;
                                                } else if ("组合".equals(type)) {
                                                    def = R.drawable.zuhe_;
                                                }
                                                final Bitmap bitmap = Tools.getBitmapForNetWithDefault(picJson.getString("pic"), context, def);
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // The matching image gets its picture, sends its
                                                        // clicks to onClick and keeps the type text as its
                                                        // tag, which onClick sends to the search screen.
                                                        if ("男歌手".equals(type)) {
                                                            ImageView menImageView = (ImageView) headViewList.get(nowi).findViewById(R.id.singer_men);
                                                            menImageView.setImageBitmap(bitmap);
                                                            menImageView.setOnClickListener(SingerSelectSongActivity.this);
                                                            menImageView.setTag(type);
                                                        } else if ("女歌手".equals(type)) {
                                                            ImageView womenImageView = (ImageView) headViewList.get(nowi).findViewById(R.id.singer_women);
                                                            womenImageView.setImageBitmap(bitmap);
                                                            womenImageView.setOnClickListener(SingerSelectSongActivity.this);
                                                            womenImageView.setTag(type);
                                                        } else if ("组合".equals(type)) {
                                                            ImageView groupImageView = (ImageView) headViewList.get(nowi).findViewById(R.id.singer_group);
                                                            groupImageView.setImageBitmap(bitmap);
                                                            groupImageView.setOnClickListener(SingerSelectSongActivity.this);
                                                            groupImageView.setTag(type);
                                                        }
                                                    }
                                                });

                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return false;
                                }

                            });

                            headViewList.get(i).setTag(true);
                        }

                    } else {
                        // Every tab other than the selected one is greyed and loses its underline.
                        textViewList.get(i).setTextColor(mNormalTextViewColor);
                        selectedIconList.get(i).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Moving from page 0 to page 1 fires onPageSelected, which loads the middle tab at
        // startup; pages 0 and 2 load when they are first selected.
        mViewPager.setCurrentItem(1);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    public void onClick(View v) {
        // The singer images start a search with that image's type tag and the visible page's tab
        // tag; mNowPager makes sure the header of the visible page is read, since all three
        // headers use the same ids.
        if (R.id.singer_men == v.getId()) {
            startSearchSinger(headViewList.get(this.mNowPager).findViewById(R.id.singer_men).getTag().toString(), selectedIconList.get(this.mNowPager).getTag()
                    .toString());
        } else if (R.id.singer_women == v.getId()) {
            startSearchSinger(headViewList.get(this.mNowPager).findViewById(R.id.singer_women).getTag().toString(), selectedIconList.get(this.mNowPager).getTag()
                    .toString());
        } else if (R.id.singer_group == v.getId()) {
            startSearchSinger(headViewList.get(this.mNowPager).findViewById(R.id.singer_group).getTag().toString(), selectedIconList.get(this.mNowPager).getTag()
                    .toString());
        } else if (R.id.selected_tv1 == v.getId()) {
            // The tab titles only move the pager; onPageSelected recolors the tabs and loads the
            // page if needed.
            mViewPager.setCurrentItem(0);
        } else if (R.id.selected_tv2 == v.getId()) {
            mViewPager.setCurrentItem(1);
        } else if (R.id.selected_tv3 == v.getId()) {
            mViewPager.setCurrentItem(2);
        } else {
            // Any other clicked view is compared by identity with the footers, and the matching
            // index is the page to extend.
            for (int i = 0; i < moreViewList.size(); i++) {
                if (v == moreViewList.get(i)) {
                    getMoreList(i);
                }
            }
        }

    }

    /**
     * Appends the next page of singers to one page's list: it marks the footer busy, requests the
     * page number held in the footer's tag, and on success advances that tag and adds rows and
     * pictures in two passes like the first load.
     */
    private void getMoreList(final int position) {

        // A visible progress bar means a request for this page is already running, so repeated
        // taps return here.
        if (moreViewList.get(position).findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
            return;
        }
        moreViewList.get(position).findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        // The tag is an Integer, converted through its string form. A tap while a request is
        // running is ignored, since the tag only advances on success.
        int page = Integer.parseInt(moreViewList.get(position).getTag().toString());

        // Same parameters as the first singerList request, but with the page number taken from the
        // footer's tag.
        ServiceValuePair pair = new ServiceValuePair("singerList");
        pair.put("lang", selectedIconList.get(position).getTag().toString());
        pair.put("ktvCode", BaseData.roomInfo.ktvCode);
        pair.put("roomCode", BaseData.roomInfo.roomCode);
        pair.put("page", page);

        NetServers.loadURL(getApplicationContext(), pair, new NetServers.ServersDataListener() {

            @Override
            public boolean prepareRunNet(String exename, Object extra) {

                return false;
            }

            @Override
            public void resultUI(BaseResultJson resultJson, boolean result, Object extra) {

                // resultUI hides the progress bar whatever the outcome, freeing the footer for the
                // next tap.
                moreViewList.get(position).findViewById(R.id.progressBar).setVisibility(View.GONE);
            }

            @Override
            public boolean result(BaseResultJson resultJson, Object extra) {

                // Only code 100 advances the tag, so a failed page is requested again on the next
                // tap; the tag moves before the body is parsed, so a body that fails to parse is
                // not fetched again.
                if (resultJson.code == 100) {
                    try {
                        // 增加偏移量
                        moreViewList.get(position).setTag(page + 1);

                        JSONArray array = new JSONArray(resultJson.body);

                        // Row count before this page's rows are posted; the picture of new entry i
                        // goes to row count plus i, so with 12 rows and 3 new entries the pictures
                        // land in rows 12, 13 and 14.
                        int count = listViewList.get(position).getCount();

                        for (int i = 0; i < array.length(); i++) {

                            JSONObject tempJson = array.getJSONObject(i);

                            final String singerName = tempJson.getString("singerName");
                            final String picUrlString = tempJson.getString("pic");

                            // 添加listview
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    listViewList.get(position).addItem(0, singerName, null, picUrlString);
                                    listViewList.get(position).notifyDataSetChanged();
                                }
                            });
                        }
                        // Second pass: downloads each rounded picture and posts it into its row,
                        // once the first pass has already added all the names.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tempJson = array.getJSONObject(i);
                            String picUrlString = tempJson.getString("pic");

                            // 获取圆角图标
                            final Bitmap faceBitmap = Tools.getRoundedCornerBitmapForNet(picUrlString, getApplicationContext());

                            final int arrayi = i;

                            // 设置信息在list里面
                            // 读完一项数据后就刷新一次
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listViewList.get(position).list.get(arrayi + count).put("face", faceBitmap);
                                    listViewList.get(position).notifyDataSetChanged();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                return false;
            }
        });

    }

    /**
     * 开始搜索歌手
     * 
     * @param type
     * @param LANG
     */
    private void startSearchSinger(String type, String LANG) {
        // Opens SearchSingerActivity with the category tag and the tab language as string extras
        // under these two keys.
        Intent intent = new Intent(this, SearchSingerActivity.class);
        intent.putExtra("search_singer_type", type);
        intent.putExtra("search_singer_LANG", LANG);
        startActivity(intent);
    }

    /**
     * 封装的添加gridview
     * 
     */
    public class SingerSelectSongRunnable implements Runnable {

        /**
         * Carries one grid entry to the UI thread; the first singer pass builds it with no
         * picture, and the picture is filled in later by the second pass.
         */
        public String singerName;
        public Bitmap faceBitmap;
        public String picUrl;
        public int position;

        public SingerSelectSongRunnable(String singerName, Bitmap faceBitmap, String picUrl, int position) {
            this.singerName = singerName;
            this.faceBitmap = faceBitmap;
            this.picUrl = picUrl;
            this.position = position;
        }

        /**
         * Adds the entry to the page's grid adapter, then gives the page's ListView an adapter
         * with no rows, so only its header shows; every grid entry repeats this swap, and the list
         * branch of the first load restores the real adapter when there are more than eight
         * entries.
         */
        @Override
        public void run() {
            (gridViewList.get(position)).addItem(0, this.singerName, this.faceBitmap, this.picUrl);
            gridViewList.get(position).notifyDataSetChanged();
            // 用空适配器替换列表内容，只保留头部
            ListView listView = (ListView) viewList.get(position).findViewById(R.id.listview);
            // With a count of zero the list never asks this adapter for a row view, so the
            // placeholder views and the id and item values are never used for display.
            listView.setAdapter(new BaseAdapter() {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return new View(SingerSelectSongActivity.this);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public int getCount() {
                    return 0;
                }
            });
        }

    }

    // 歌手item点击
    private AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {

        // Taps on rows whose tag is not an AdapterInfoBean, including rows with a null tag, are
        // ignored; otherwise the bean's name and url open that singer's song list, as in the
        // header grid.
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (!(arg1.getTag() instanceof SingerGridViewAdapter.AdapterInfoBean)) {
                return;
            }
            SingerGridViewAdapter.AdapterInfoBean aib = (SingerGridViewAdapter.AdapterInfoBean) arg1.getTag();
            SongListBySingerActivity.startActivity(SingerSelectSongActivity.this, aib.name, aib.url);
        }
    };
}
