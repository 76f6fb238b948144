/*
 * Lets the user speak a song or singer name, sends the recognized text to the "searchSong" API and
 * shows the matches in a paged list. Tapping the mic starts the speech recognizer with a
 * VoiceRecognizerListener, and tapping it again stops capture; the close button and onResume
 * cancel it, and setListeningState plays the matching enter or leave animations. searchSong stores
 * the query, refuses to run while a request is pending and sends the current page. Tapping a row
 * opens the singer's song list or a song menu. The public static methods at the end expose private
 * fields and methods to code outside the class.
 */
package com.iflytek.ui.picksong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.reqsong.category.ReqVoiceSearchSingerCategory;
import com.iflytek.speech.SpeechRecognizer;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.ResultListener;
import unnamed.SearchSingerAdapter;
import unnamed.SongMenuListener;
import unnamed.UserSession;
import unnamed.VoiceLoginListener;
import unnamed.VoiceRecognizerListener;
import unnamed.VoiceSearchLoadMoreListener;
import unnamed.VoiceSearchResultListener;
import unnamed.VoiceTipAnimationListener;

/**
 * 语音点唱
 * <br/>
 */
public class SelectSongVoiceFragment extends BaseSongTitleFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private ListView listView;
    private SpeechRecognizer recognizer;
    private ImageView micImage;
    private TextView tipText;
    private ImageView closeButton;
    private WindowHintView hintView;
    private TextView hintLabel;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private Animation zoomInAnim;
    private Animation zoomOutAnim;
    private Animation pulseAnim;
    private ImageView waveImage;
    private ImageView micRing;
    private TextView resultText;
    /**
     * Rows behind adapter. onItemClick casts each entry to SearchSingerAdapter, so only items of
     * that type may be added here.
     */
    private ArrayList<ListItem> songList;
    private ChatMsgAdapter adapter;
    private String appId = null;
    /**
     * Last query passed to searchSong. It is null until the first search, and while it is null the
     * hint's OK button and the more row do nothing.
     */
    private String searchText = null;
    /**
     * Set when a request is sent and cleared only through resetSearching. While it is set,
     * searchSong returns at once and sends nothing.
     */
    private boolean searching = false;
    /**
     * Page sent with the next request. A value of 1 makes searchSong clear the list, and nextPage
     * advances it.
     */
    private int page = 1;
    /**
     * True from setListeningState(VISIBLE) until the next call with any other value. A mic tap
     * stops capture when this is true and starts it when false.
     */
    private boolean listening = false;
    /**
     * Both callbacks are built when the object is constructed and hold this fragment, so every
     * request and scroll reuses the same instances.
     */
    private LoadMoreListener scrollCallback = new VoiceSearchLoadMoreListener(this);
    private ResultListener searchCallback = new VoiceSearchResultListener(this);

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_pick_song_voice;
    }

    @Override
    public final void initViews(View contentView, LayoutInflater inflater)
    {
        super.initViews(contentView, inflater);
        micImage = (ImageView) contentView.findViewById(R.id.ivMic);
        listView = (ListView) contentView.findViewById(R.id.lvChatMsg);
        tipText = (TextView) contentView.findViewById(R.id.tvHintText);
        closeButton = (ImageView) contentView.findViewById(R.id.ivVoiceClose);
        hintLabel = (TextView) contentView.findViewById(R.id.tvVoiceHint);
        waveImage = (ImageView) contentView.findViewById(R.id.ivWaveHeadphone);
        micRing = (ImageView) contentView.findViewById(R.id.ivRing);
        resultText = (TextView) contentView.findViewById(R.id.tvResult);
        hintView = (WindowHintView) contentView.findViewById(R.id.hintView);
        // Scroll events go through the dispatcher to scrollCallback, which drives paging as the
        // list is scrolled.
        ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(scrollCallback);
        listView.setOnScrollListener(listScrollDispatcher);
        titleRightButton.setVisibility(View.GONE);
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.pick_by_voice);
    }

    @Override
    protected final void initData()
    {
        // The same appId goes to the login call and to every createRecognizer call in this class.
        appId = "appid=YOUR_APP_ID";
        // Logs in only when the speech user is unlogged, so later visits do not log in again.
        if (SpeechUser.getUser().getLoginState() == SpeechUser.Login_State.Unlogin)
            SpeechUser.getUser().login(activity, null, null, appId, new VoiceLoginListener(this));

        recognizer = SpeechRecognizer.createRecognizer(activity, appId);
        songList = new ArrayList<ListItem>();
        // The adapter wraps songList itself, so every change to songList must be followed by
        // notifyDataSetChanged.
        adapter = new ChatMsgAdapter(songList);
        listView.setAdapter(adapter);
        slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
        slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
        zoomInAnim = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        zoomOutAnim = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
        pulseAnim = AnimationUtils.loadAnimation(activity, R.anim.pulse);

        // Each slide animation gets its own VoiceTipAnimationListener instance.
        slideInAnim.setAnimationListener(createAnimationListener());
        slideOutAnim.setAnimationListener(createAnimationListener());
    }

    @Override
    protected final void initListeners()
    {
         micImage.setOnClickListener(this);
         listView.setOnItemClickListener(this);
        moreView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        hintView.setClickListener(this);
    }

    @Override
    protected final String getPageName()
    {
        return "语音点歌页面";
    }

    private Animation.AnimationListener createAnimationListener()
    {
        return new VoiceTipAnimationListener(this);
    }

    private void searchSong(String searchText)
    {
        // A call during a pending request is dropped, not queued; the query is not even stored.
        if (searching)
            return;
        // The query is stored so that the hint's OK button and the more row can resend it later.
        this.searchText = searchText;
        hintView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        searching = true;
        // Page 1 means a new search: the old rows are cleared and the searching text is shown.
        // Later pages keep the rows and show the loading text.
        if (page == 1)
        {
            loadingText.setText(R.string.pick_searching);
            songList.clear();
            adapter.notifyDataSetChanged();
        }
        else
        {
            loadingText.setText(R.string.pick_loading);
        }
        MoreBgView.showLoading(moreView, listView, adapter, page, songList.size());
        ApiRequest request = new ApiRequest("searchSong");
        // Room codes are sent only when a room is current; otherwise the request carries just the
        // page and the text.
        if (UserSession.currentRoom != null)
        {
            request.putString("ktvCode", UserSession.currentRoom.ktvCode);
            request.putString("roomCode", UserSession.currentRoom.roomCode);
        }
        // The page is sent as a string. For example, page 2 is sent as "2".
        request.putString("page", "" + page);
        request.putString("text", searchText);
        // Runs after all standard fields are set and before sending, so an override can add fields
        // or overwrite them.
        prepareRequest(request);
        ApiClient.send(request, searchCallback);
    }

    /**
     * Empty here; a subclass can override it to add fields to each search request.
     */
    public void prepareRequest(ApiRequest request)
    {
    }

    /**
     * Builds a new row item of the type onItemClick casts to, bound to the host activity.
     */
    public SearchSingerAdapter createSearchItem()
    {
        return new SearchSingerAdapter(activity);
    }

    /**
     * Called after "singer" and "photoUrl" are set and before "songCategory", so a "songCategory"
     * value put here is replaced.
     */
    public void prepareArguments(Bundle bundle)
    {
    }

    /**
     * Factory for the singer screen pushed by onItemClick; a subclass can return its own subclass.
     */
    public SongListBySingerFragment createSingerFragment()
    {
        return new SongListBySingerFragment();
    }

    @Override
    public void onClick(View view)
    {
        // The OK button resends the last query. The switch below still runs on the same view's id.
        if (view == hintView.okButton)
        {
            if (searchText != null)
                searchSong(searchText);
        }
        switch(view.getId())
        {
            // The more row continues the stored query at the current page.
            case R.layout.list_more:
                if (searchText != null)
                    searchSong(searchText);
                break;
            case R.id.ivVoiceClose:
                cancelRecognition();
                break;
            case R.id.ivMic:
                // A second tap in quick succession is ignored, so one double tap cannot start and
                // then stop capture.
                if (AppUtils.isRapidClick())
                    break;
                // While listening, a tap ends capture with stopListening instead of cancel.
                if (listening)
                {
                    // The shared recognizer is fetched first and created only when none exists.
                    // The null check covers the case where creation returns null.
                    recognizer = SpeechRecognizer.getRecognizer();
                    if(recognizer == null)
                        recognizer = SpeechRecognizer.createRecognizer(activity, appId);
                    if (recognizer != null)
                        recognizer.stopListening();
                    break;
                }
                // Clears the previous recognized text before a new capture starts.
                resultText.setText("");
                recognizer = SpeechRecognizer.getRecognizer();
                if (recognizer == null)
                    recognizer = SpeechRecognizer.createRecognizer(activity, appId);
                if(recognizer != null)
                    recognizer.startListening(new VoiceRecognizerListener(this),"sms", null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any recognition, creating a recognizer when none exists, and then leaves the
     * listening state. When not listening, setListeningState changes no view.
     */
    private void cancelRecognition()
    {
         recognizer = SpeechRecognizer.getRecognizer();
         if(recognizer == null)
             recognizer = SpeechRecognizer.createRecognizer(activity, appId);
         if (recognizer != null)
             recognizer.cancel();
        setListeningState(View.GONE);
    }

    /**
     * VISIBLE enters the listening state and any other value leaves it. The listening flag turns a
     * repeated call with the same state into a no-op, so running animations do not restart.
     */
    private void setListeningState(int enabled)
    {
        if(enabled == View.VISIBLE)
        {
            if (!listening)
            {
                listening = true;
                waveImage.startAnimation(zoomInAnim);
                micImage.setImageResource(R.drawable.btn_voice_sel);
                tipText.startAnimation(slideInAnim);
                micRing.startAnimation(pulseAnim);
            }
        }
        else
        {
            if (listening)
            {
                listening = false;
                // Leaving stops the wave animation, swaps the mic icon back, slides the tip out
                // and zooms the ring out.
                waveImage.clearAnimation();
                micImage.setImageResource(R.drawable.btn_voice_unsel);
                tipText.startAnimation(slideOutAnim);
                micRing.startAnimation(zoomOutAnim);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The position indexes songList directly, so the cast fails for any row that is not a
        // SearchSingerAdapter.
        SearchSingerTextInfo info = ((SearchSingerAdapter)songList.get(position)).singerInfo;
        if(info.isSinger)
        {
            Bundle bundle = new Bundle();
            bundle.putString("singer", info.singer);
            bundle.putString("photoUrl", info.pic);
            prepareArguments(bundle);
            // The category is put after the hook runs, so the hook cannot replace it.
            bundle.putSerializable("songCategory", new ReqVoiceSearchSingerCategory());
            SongListBySingerFragment songListBySingerFragment = createSingerFragment();
            // The singer screen is pushed into the parent fragment, which must be a
            // ContainerFragment or the cast throws.
            songListBySingerFragment.setArguments(bundle);
            ((ContainerFragment)getParentFragment()).pushFragment(songListBySingerFragment);
        }
        else
        {
            // Non-singer rows open a song menu through showSongDetail, which a subclass can
            // override.
            showSongDetail(view, info);
        }
    }

    public void showSongDetail(View view, SearchSingerTextInfo info)
    {
        AppUtils2.showSongMenuSimple(activity, view, info, new SongMenuListener());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume cancels any recognition left running, so the page always returns idle.
        cancelRecognition();
    }

    public static String getSearchText(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.searchText;
    }

    public static boolean isActive(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.alive;
    }

    /**
     * Shows or hides the six listening-overlay views together. The mic button and the list keep
     * their visibility.
     */
    public static void setViewsVisibility(SelectSongVoiceFragment selectSongVoiceFragment, int enabled)
    {
        selectSongVoiceFragment.tipText.setVisibility(enabled);
        selectSongVoiceFragment.waveImage.setVisibility(enabled);
        selectSongVoiceFragment.hintLabel.setVisibility(enabled);
        selectSongVoiceFragment.closeButton.setVisibility(enabled);
        selectSongVoiceFragment.resultText.setVisibility(enabled);
        selectSongVoiceFragment.micRing.setVisibility(enabled);
    }

    /**
     * Sets page to 1 and returns 1.
     */
    public static int resetPage(SelectSongVoiceFragment selectSongVoiceFragment, int enabled)
    {
        return selectSongVoiceFragment.page = 1;
    }

    public static int nextPage(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        // Returns the page before advancing it. With page 1, the call returns 1 and leaves page at
        // 2.
        return selectSongVoiceFragment.page++;
    }

    public static ArrayList getSongList(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.songList;
    }

    public static ChatMsgAdapter getAdapter(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.adapter;
    }

    public static boolean resetSearching(SelectSongVoiceFragment selectSongVoiceFragment, boolean enabled)
    {
        // Sets searching to false and returns false, which lets searchSong run again.
        return selectSongVoiceFragment.searching = false;
    }

    public static WindowHintView getHintView(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.hintView;
    }

    public static TextView getResultText(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.resultText;
    }

    public static ImageView getMicImage(SelectSongVoiceFragment selectSongVoiceFragment)
    {
       return selectSongVoiceFragment.micRing;
    }

    public static Animation getSlideInAnim(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.slideInAnim;
    }

    public static Animation getSlideOutAnim(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.slideOutAnim;
    }

    /**
     * Static entry points so that code outside the class can change the listening state, cancel
     * recognition or start a search.
     */
    public static void updateListeningState(SelectSongVoiceFragment selectSongVoiceFragment, int enabled)
    {
        selectSongVoiceFragment.setListeningState(enabled);
    }

    public static void triggerCancel(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        selectSongVoiceFragment.cancelRecognition();
    }

    public static void runSearch(SelectSongVoiceFragment selectSongVoiceFragment, String searchText)
    {
        selectSongVoiceFragment.searchSong(searchText);
    }

    public static ListView getListView(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.listView;
    }

    public static int getPage(SelectSongVoiceFragment selectSongVoiceFragment)
    {
        return selectSongVoiceFragment.page;
    }

}
