package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.custommv.ui.SelectMvTemplateActivity;
import com.iflytek.custommv.videoplay.VideoPlayView;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.VideoPlayDialog;

/**
 * The newer custom-MV flow's template page: the stand-in's templates, a template's sample video.
 */
@RunWith(RobolectricTestRunner.class)
public class MvTemplateTest {

    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Before
    public void channel() {
        Channel.ensure();
    }

    @Test
    public void theTemplatesShowAndATappedOnePlaysItsSampleVideo() throws Exception {
        SelectMvTemplateActivity page = Robolectric.buildActivity(SelectMvTemplateActivity.class).setup().get();
        AppStart.settle();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.commonGridView)).getRefreshableView();
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("青春纪念册", ((TextView) first.findViewById(R.id.templateName)).getText().toString());
        assertEquals("Uses 2 to 6 photos", ((TextView) first.findViewById(R.id.usePhotoNums)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.not_use_template).getVisibility());
        View wedding = grid.getAdapter().getView(1, null, grid);
        assertEquals("Uses 4 photos", ((TextView) wedding.findViewById(R.id.usePhotoNums)).getText().toString());
        assertEquals("20", ((TextView) wedding.findViewById(R.id.useCoinsNum)).getText().toString());
        View locked = grid.getAdapter().getView(2, null, grid);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.not_use_template).getVisibility());
        locked.findViewById(R.id.not_use_template).performClick();
        assertEquals(page.getString(R.string.please_wait_for), ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.templateContainer).performClick();
        AppStart.settle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        VideoPlayDialog player = (VideoPlayDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mv_template_playing_tip).getVisibility());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayView view = player.playView;
        assertEquals(stubs.api.address() + "/mvtemplate/1.mp4",
                shadowOf((VideoView) view.findViewById(R.id.video_view)).getVideoPath());
        assertTrue(view.playing);

        player.findViewById(R.id.lsn_complete).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.mv_template_playing_tip).getVisibility());
        assertTrue(!view.playing);
    }
}
