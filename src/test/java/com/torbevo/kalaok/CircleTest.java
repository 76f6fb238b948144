package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.data.action.IActionEntrance;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.KFriendsFragmentActivity;
import com.iflytek.ui.KtvRankFragmentActivity;
import com.iflytek.ui.fragment.BaseTabFragment;
import com.iflytek.ui.fragment.KFriendsContactsFragment;
import com.iflytek.ui.fragment.KFriendsListFragment;
import com.iflytek.ui.fragment.KtvRankFragment;
import com.iflytek.ui.fragment.NearPersonFragment;
import com.iflytek.ui.fragment.menu.EMenuTags;
import com.iflytek.ui.action.KtvActionMainActivity;
import com.iflytek.ui.action.KtvContestRankActivity;
import com.iflytek.ui.findfriend.FindFriendActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.iflytek.usr.ui.ExperienceRuleActivity;
import com.iflytek.usr.ui.UserCenterActivity;
import com.iflytek.usr.ui.UserModifyActivity;
import com.iflytek.usr.ui.UserPicActivity;
import com.torbevo.kalaok.activitys.GroupDetailActivity;
import com.torbevo.kalaok.activitys.NewKFriendMsgActivity;
import com.torbevo.kalaok.activitys.UpdataUserInfoActivity;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ListItem;
import unnamed.NodeRequestManager;
import unnamed.PersonInfoAdapter;
import unnamed.ChatDbManager;
import unnamed.UserSession;

/**
 * The other version's people, K-friends, user centre and KTV activities, opened from
 * HomeFragmentActivity as the program opens them, on the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTest {

    private static Stubs stubs;
    /**
     * Set only by userCentre, so that leaveRoom can take the online room through destroy after the
     * test.
     */
    private static ActivityController<OnlineRoomFragmentActivity> roomController;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    /** The online room's connection ends with the test. */
    @After
    public void leaveRoom() {
        // Logs out first, so the next test starts with no user and no room.
        AppStart.logout();
        // Only tests that went through userCentre opened a room.
        if (roomController != null) {
            roomController.pause().stop().destroy();
            roomController = null;
        }
        // Closes the NodeRequestManager connection, so the next test opens a new one.
        NodeRequestManager.getInstance().close();
    }

    @Before
    public void channel() {
        Channel.ensure();
        // the K-friends pages reopen on the tab last seen
        UserSession.currentPage = 0;
        UserSession.contactTabIndex = 0;
    }

    /**
     * setup runs create, start and resume; settle then gives the screen's first requests time to
     * answer.
     */
    private static HomeFragmentActivity home() throws InterruptedException {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        return home;
    }

    @Test
    public void aUserFoundInFindFriendsAndFollowedIsFollowedAtTheStandIn() throws Exception {
        AppStart.login(stubs, 1002);
        // Clicks the right menu row labelled "Find friends" and returns the intent it started.
        Intent next = clickRightRow(home(), "Find friends");
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class, next).setup().get();
        EditText input = (EditText) find.findViewById(R.id.search_input);
        input.setText("jack");
        // The search runs as it does from the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();

        ListView list = find.friendList;
        // The first data row sits right after the header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Jack", text(row, R.id.name));
        // the row, tapped, opens his page; its Follow key follows him
        AppStart.tap(row);
        // The intent's "data" extra carries the person to show.
        assertEquals("Jack", ((KtvPersosnInfo) shadowOf(find).getNextStartedActivity().getSerializableExtra("data")).username);
        // Tapping the row's action button asks for confirmation in a dialog.
        AppStart.tap(row.findViewById(R.id.action_button));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        assertTrue(stubs.users.byUid(1002).follows.contains(1004));
    }

    @Test
    public void theActivityPageListsTheNearbyContestsAndATappedContestShowsItsRanking() throws Exception {
        AppStart.login(stubs, 1002);
        // Nothing in the tree opens the activity page yet: it is opened from the home screen as its
        // start() opens it, for the nearby contests
        HomeFragmentActivity home = home();
        // Opens the activity page for venue 1 ("KTV001") with the nearby contests as the entrance.
        KtvActionMainActivity.start(home, 1, "KTV001", "星光KTV", IActionEntrance.NEAR_ACTION);
        KtvActionMainActivity actions = Robolectric.buildActivity(KtvActionMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppStart.settle();

        ViewPager pager = KtvActionMainActivity.getViewPager(actions);
        // Item 0 of the pager's adapter is the contest list.
        Fragment contests = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = ((PullToRefreshListView) contests.getView().findViewById(R.id.refresh_listview)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("星光KTV 春季联赛", text(first, R.id.contest_title));
        // A click on contest 0 starts its ranking screen.
        list.performItemClick(first, 0, 0);

        Intent next = shadowOf(actions).getNextStartedActivity();
        KtvContestRankActivity rank = Robolectric.buildActivity(KtvContestRankActivity.class, next).setup().get();
        AppStart.settle();
        ListView ranking = ((PullToRefreshListView) rank.findViewById(R.id.refresh_listview)).getRefreshableView();
        // Three entries are ranked; row 0 has order "1", Lily and her score "95."; Tom is second.
        assertEquals(3, ranking.getAdapter().getCount());
        View best = ranking.getAdapter().getView(0, null, ranking);
        assertEquals("1", text(best, R.id.order));
        assertEquals("Lily", text(best, R.id.psersonName));
        assertEquals("95.", text(best, R.id.constellation));
        assertEquals("Tom", text(ranking.getAdapter().getView(1, null, ranking), R.id.psersonName));
    }

    @Test
    public void theUserCentreListsTheFootmarksOfTheLoggedInUser() throws Exception {
        AppStart.login(stubs, 1002);
        // in 星光KTV's room 101 today, Tom saves a picture shown there to his photos
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
        // sendPicture returns the shown picture; a long click opens its action dialog.
        RoomChatTest.sendPicture(stubs).performLongClick();
        // The dialog's photo action saves the picture to the user's photos.
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_action_photo).performClick();
        AppStart.settle();
        UserCenterActivity centre = userCentre();
        assertEquals(String.valueOf(stubs.users.byUid(1002).kCoin), text(centre.getWindow().getDecorView(), R.id.tv_coin));

        // The footmarks list is the fragment in the user centre's fragment container.
        Fragment footmarks = centre.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = ((PullToRefreshListView) footmarks.getView().findViewById(R.id.commonListView)).getRefreshableView();
        // Three visits; row 0 is today's visit, and row 1 is another venue worth 60 experience.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("星光KTV", text(list.getAdapter().getView(0, null, list), R.id.activity_ktv_name));
        assertEquals("麦霸量贩KTV", text(list.getAdapter().getView(1, null, list), R.id.activity_ktv_name));
        assertEquals("+60 experience", text(list.getAdapter().getView(1, null, list), R.id.foot_mark_exp));
        // today's visit shows that photo, the older ones none; its key opens the visit's photos
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.foot_mark_photos).getVisibility());
        View photos = list.getAdapter().getView(0, null, list).findViewById(R.id.foot_mark_photos);
        // Today's visit counts the one saved picture.
        assertEquals("1 photos", ((TextView) photos).getText().toString());
        photos.performClick();
        // The photos key starts UserPicActivity, which is built from the recorded intent.
        UserPicActivity pictures = Robolectric.buildActivity(UserPicActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        AppStart.settle();
        GridView grid = ((PullToRefreshGridView) pictures.findViewById(R.id.commonGridView)).getRefreshableView();
        assertEquals(1, grid.getAdapter().getCount());
        // at the cell's own height, whatever the picture's size
        assertEquals(Math.round(80 * pictures.getResources().getDisplayMetrics().density), grid.getChildAt(0).getHeight());
    }

    @Test
    public void aModifiedNicknameIsCheckedThenSavedAtTheStandIn() throws Exception {
        AppStart.login(stubs, 1005);
        UserCenterActivity centre = userCentre();
        centre.findViewById(R.id.btn_edit).performClick();
        UserModifyActivity modify = Robolectric.buildActivity(UserModifyActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        AppStart.settle();
        // The nickname entry of the modify screen opens the text editor.
        modify.findViewById(R.id.nickname_entry).performClick();
        UpdataUserInfoActivity edit = Robolectric.buildActivity(UpdataUserInfoActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();
        EditText nickname = (EditText) edit.findViewById(R.id.edit_text);
        assertEquals("newcomer", nickname.getText().toString());

        // A one-character nickname has to fail the length check.
        nickname.setText("T");
        edit.findViewById(R.id.rightButton).performClick();
        AppStart.settle();
        assertEquals(edit.getString(R.string.nickLenTip), ShadowToast.getTextOfLatestToast());
        assertEquals("newcomer", stubs.users.byUid(1005).username);

        nickname.setText("Newbie");
        edit.findViewById(R.id.rightButton).performClick();
        AppStart.settle();
        assertEquals("Newbie", stubs.users.byUid(1005).username);
        assertEquals("Newbie", UserSession.userInfo.username);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theContactsPagesListTheFriendsAndTheUsersFollowedAtTheStandIn() throws Exception {
        AppStart.login(stubs, 1002);
        stubs.chat.kfriends.follow(1002, 1004);
        KFriendsFragmentActivity friends = kFriends();
        ViewPager pager = (ViewPager) friends.findViewById(R.id.tab_pager);
        // Tab 1 is the contacts page.
        pager.setCurrentItem(1);
        AppStart.settle();

        KFriendsContactsFragment contacts = (KFriendsContactsFragment) KFriendsFragmentActivity.getFragments(friends).get(1);
        // The contacts' inner page 0 lists friends (Lily only), and inner page 1 lists the
        // followed users (Jack).
        assertEquals("[Lily]", names((KFriendsListFragment) BaseTabFragment.getFragments(contacts)[0]));
        ViewPager contactsPager = (ViewPager) contacts.getView().findViewById(R.id.id_vp_color);
        // Moving to inner page 1 loads its list before it is read.
        contactsPager.setCurrentItem(1);
        AppStart.settle();
        assertEquals("[Jack]", names((KFriendsListFragment) BaseTabFragment.getFragments(contacts)[1]));
    }

    @Test
    public void aGroupOfTheContactsOpensItsDetail() throws Exception {
        AppStart.login(stubs, 1001);
        KFriendsFragmentActivity friends = kFriends();
        ((ViewPager) friends.findViewById(R.id.tab_pager)).setCurrentItem(1);
        AppStart.settle();
        KFriendsContactsFragment contacts = (KFriendsContactsFragment) KFriendsFragmentActivity.getFragments(friends).get(1);
        ((ViewPager) contacts.getView().findViewById(R.id.id_vp_color)).setCurrentItem(3);
        AppStart.settle();

        KFriendsListFragment groups = (KFriendsListFragment) BaseTabFragment.getFragments(contacts)[3];
        assertEquals(1, groups.items.size());
        // A click on position 0 with no row view starts the group detail screen.
        groups.listView.performItemClick(null, 0, 0);
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        AppStart.settle();
        // The detail screen shows the group's name.
        assertEquals("星光麦霸群", text(group.getWindow().getDecorView(), R.id.group_name));
    }

    @Test
    public void theExperienceRuleKeyOpensTheRulePageTheSettingsName() throws Exception {
        AppStart.login(stubs, 1002);
        UserCenterActivity centre = userCentre();
        centre.findViewById(R.id.iv_exp_rule).performClick();
        ExperienceRuleActivity rule = Robolectric.buildActivity(ExperienceRuleActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        AppStart.settle();
        // the page loads a moment after the settings come
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WebView page = ExperienceRuleActivity.getExpWebViewFragment(rule).webView;
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(stubs.api.address() + "/exp-rule?width="));
    }

    @Test
    public void aRoomChatMessageShowsAsASessionNamedAfterTheRoomOnTheMessagesPageWhereDeletingRemovesIt() throws Exception {
        AppStart.login(stubs, 1002);
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
        HomeFragmentActivity home = home();
        // a message in My box's room chat
        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        // Left menu row 2 opens My box, with its room chat.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        AppStart.settle();
        View chat = home.findViewById(R.id.fl_chat_container);
        ((EditText) chat.findViewById(R.id.charge_host_input)).setText("谁来合唱");
        // The message goes to the room chat of R101, entered above.
        chat.findViewById(R.id.charge_host_send).performClick();
        AppStart.settle();

        // Clicks the right menu row labelled "Messages".
        Intent next = clickRightRow(home, "Messages");
        NewKFriendMsgActivity messages = Robolectric.buildActivity(NewKFriendMsgActivity.class, next).setup().get();
        AppStart.settle();
        ListView list = (ListView) messages.findViewById(R.id.id_lv);
        int count = list.getAdapter().getCount();
        int row = -1;
        // Keeps the last row that shows the sent text; row stays -1 if none does.
        for (int i = 0; i < count; i++) {
            if ("谁来合唱".equals(text(list.getAdapter().getView(i, null, list), R.id.message))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // the room session's name is the room's, which the row asked the stand-in for
        assertEquals(stubs.rooms.room("KTV001", "R101").roomName, text(list.getAdapter().getView(row, null, list), R.id.tv_nickname));
        // The row's read key deletes the session.
        list.getAdapter().getView(row, null, list).findViewById(R.id.read).performClick();
        AppStart.settle();

        // One row fewer, and the chat database no longer holds a session keyed by the room's
        // groupId.
        assertEquals(count - 1, list.getAdapter().getCount());
        assertFalse(ChatDbManager.getInstance().loadSessions().containsKey((long) UserSession.room.groupId));
    }

    @Test
    public void aVenuesRankingListsItsVisitorsTheStrongestFirst() throws Exception {
        AppStart.login(stubs, 1002);
        // Nothing in the tree opens a venue's ranking yet: it is opened from the home screen as its
        // start() opens it, for 星光KTV
        HomeFragmentActivity home = home();
        // Opens the ranking of venue 1.
        KtvRankFragmentActivity.start(home, 1);
        KtvRankFragmentActivity rank = Robolectric.buildActivity(KtvRankFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppStart.settle();

        // Fragment 0 is the strength ranking.
        KtvRankFragment strength = (KtvRankFragment) KtvRankFragmentActivity.getFragments(rank).get(0);
        List<String> names = new ArrayList<String>();
        for (ListItem item : strength.items) {
            names.add(((PersonInfoAdapter) item).personInfo.username);
        }
        assertEquals("[Tom, Jack, 小美]", names.toString());
    }

    /** The online room's gift panel opens the user centre from its recharge key. */
    private static UserCenterActivity userCentre() throws InterruptedException {
        // Left menu row 3 opens the online KTV list.
        HomeFragmentActivity home = home();
        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        AppStart.settle();
        ListView rooms = ((PullToRefreshListView) home.findViewById(R.id.online_ktv_list)).getRefreshableView();
        // Room 0 of the list is opened, and its controller is kept for leaveRoom.
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        roomController = Robolectric.buildActivity(OnlineRoomFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        OnlineRoomFragmentActivity room = roomController.get();
        AppStart.settle();
        // The gift key opens the gift panel dialog, whose recharge key starts UserCenterActivity.
        room.findViewById(R.id.right_title_gift).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_recharge).performClick();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        AppStart.settle();
        return centre;
    }

    @Test
    public void theTalentListRowShowsTheMostFollowedUsersFirst() throws Exception {
        AppStart.login(stubs, 1002);
        HomeFragmentActivity home = home();
        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        // Left menu row 1 opens the talent grid.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        AppStart.settle();

        GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.refresh_gridview)).getRefreshableView();
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Lily", text(grid.getAdapter().getView(0, null, grid), R.id.user_item_name));
        assertEquals("小美", text(grid.getAdapter().getView(1, null, grid), R.id.user_item_name));
    }

    @Test
    public void theNearbyPageListsThePeopleOfItsTagAndPagesUntilTheLastPage() throws Exception {
        AppStart.login(stubs, 1002);
        // Nothing in the tree shows the nearby page yet: it is shown in the home screen's page
        // container, with the women's tag its "type" argument names
        HomeFragmentActivity home = home();
        // The fragment is shown, then given its "type" before the pending transactions run, so the
        // tag is present when it loads.
        home.fragmentNavigator.show(NearPersonFragment.class);
        NearPersonFragment near = (NearPersonFragment) home.fragmentNavigator.get(NearPersonFragment.class);
        Bundle args = new Bundle();
        args.putSerializable("type", EMenuTags.TAG_NEARBY_PERSON_FEMALE);
        near.setArguments(args);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();
        // The women's tag lists Lily and 小美.
        assertEquals("[Lily, 小美]", nearby(near));
        // the last row, tapped, opens its own person
        ListView list = ((com.torbevo.kalaok.views.PullToRefreshListView) near.getView().findViewById(R.id.exListView)).refreshableView;
        // Child index = headers + 1 − first visible position; e.g. 1 header and first visible 0
        // give child 2, the second person, 小美.
        AppStart.tap(list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition()));
        assertEquals("小美", ((KtvPersosnInfo) shadowOf(home).getNextStartedActivity().getSerializableExtra("data")).username);

        // the load-more key asks the next page, the stand-in's last: the rows stay, paging stops
        near.getView().findViewById(R.id.loading_btn).performClick();
        AppStart.settle();
        assertEquals("[Lily, 小美]", nearby(near));
        assertTrue(!near.getView().findViewById(R.id.loading_btn).isClickable());

        // the men's tag, pulled again, starts from the first page: the men other than Tom
        args.putSerializable("type", EMenuTags.TAG_NEARBY_PERSON);
        ((com.torbevo.kalaok.views.PullToRefreshListView) near.getView().findViewById(R.id.exListView)).setRefreshing();
        AppStart.settle();
        // A pull reloads from page 1; the men's tag, with Tom excluded, gives only Jack.
        assertEquals("[Jack]", nearby(near));
    }

    private static String nearby(NearPersonFragment near) {
        ListView list = (ListView) ((com.torbevo.kalaok.views.PullToRefreshListView)
                near.getView().findViewById(R.id.exListView)).refreshableView;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows without a name text are not people and are skipped.
            if (row.findViewById(R.id.nameText) != null) {
                names.add(text(row, R.id.nameText));
            }
        }
        return names.toString();
    }

    private static KFriendsFragmentActivity kFriends() throws InterruptedException {
        // Nothing in the tree opens the K-friends pages yet: they are opened from the home screen
        // as their start() opens them
        HomeFragmentActivity home = home();
        KFriendsFragmentActivity.start(home);
        KFriendsFragmentActivity friends = Robolectric.buildActivity(KFriendsFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppStart.settle();
        return friends;
    }

    private static String names(KFriendsListFragment list) {
        List<String> names = new ArrayList<String>();
        for (ListItem item : list.items) {
            names.add(((PersonInfoAdapter) item).personInfo.username);
        }
        return names.toString();
    }

    /**
     * Matches each right menu item's label with the title and clicks the list row at the same
     * index; throws AssertionError when no label matches.
     */
    static Intent clickRightRow(HomeFragmentActivity home, String title) {
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView list = (ListView) home.findViewById(R.id.right_menu_list);
        for (int i = 0; i < menu.items.size(); i++) {
            if (title.equals(text(menu.items.get(i).getView(), R.id.sliding_menu_title_label))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Reads the text of the TextView with the given id inside the row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
