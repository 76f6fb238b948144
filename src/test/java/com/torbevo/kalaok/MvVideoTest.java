/*
 * Checks the MV video page without any server. After start is confirmed, the VideoView's shadow
 * holds the video path and the started state. The test then fires the player callbacks itself,
 * because Robolectric plays no media. One test runs prepared and then completion; the other runs
 * an error. Both end with playing false and the start layout shown again.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.iflytek.custommv.videoplay.VideoPlayActivity;
import com.iflytek.custommv.videoplay.VideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The MV video page: the start button, once confirmed, plays the video on the device's player (the
 * host's VideoView and MediaPlayer), which reports prepared and then completion or an error.
 */
@RunWith(RobolectricTestRunner.class)
public class MvVideoTest {

    @Test
    public void aConfirmedStartPlaysTheVideoToItsEndAndBringsBackTheStartButton() throws Exception {
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        VideoPlayView player = (VideoPlayView) page.findViewById(R.id.video_play_view);
        // The start button first shows a confirmation AlertDialog; its positive button is pressed
        // and the main looper idled so that the posted start runs.
        page.findViewById(R.id.video_start_btn).performClick();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // A fixed path that does not depend on any stub.
        assertEquals("http://media.example/images/1.3gp", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(player.playing);
        assertEquals(View.GONE, player.findViewById(R.id.video_init_layout).getVisibility());

        // Completion is fired on this same player, so it can only reach the page through a
        // listener set on it during onPrepared.
        MediaPlayer media = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(media);
        // Settling lets the cover hide once the video is prepared.
        AppStart.settle();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.video_cover).getVisibility());
        shadowOf(media).invokeCompletionListener();

        assertFalse(player.playing);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_init_layout).getVisibility());
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
    }

    @Test
    public void aPlayerErrorStopsThePlayTellsTheUserAndBringsBackTheStartButton() throws Exception {
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        VideoPlayView player = (VideoPlayView) page.findViewById(R.id.video_play_view);
        page.findViewById(R.id.video_start_btn).performClick();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The error listener gets an unknown error with an I/O extra; the page then shows its
        // failure toast, resets to the start layout and hides its loading layout.
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);

        assertEquals("播放失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(player.playing);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_init_layout).getVisibility());
        assertEquals(View.GONE, player.loadingLayout.getVisibility());
    }
}
