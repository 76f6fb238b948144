/*
 * Confirm handler from the owner's "forbid challenge" dialog: it marks the song item as not open
 * to challenges.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.entity.EChallgeAllow;

final class ChallengeNoAllowCallback implements ItemClickListener
{
    @Override
    public final void onClick(View view, int i)
    {
        ChallengeService.getInstance();
        ChallengeService.updateAllow(parent.item.songItemInfo.getId(), EChallgeAllow.NO_ALLOW_CHALLENGE);
    }
    
    private ChallengeButtonListener parent;

    ChallengeNoAllowCallback(ChallengeButtonListener listener)
    {
        this.parent = listener;
    }
}
