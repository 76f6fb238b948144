/*
 * Runs when the user confirms a challenge after download. On the first confirmation it clears the
 * first-time preference, so later confirmations use the shorter tip. It then sends a
 * "challengeSong" node request carrying the song item's id under key "i".
 */
package unnamed;

import android.view.View;

import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;

final class ChallengeFirstTimeConfirm implements ItemClickListener
{
    @Override
    public final void onClick(View view, int i)
    {
        // Only the first-time path clears the flag; confirmations after that leave the preference
        // as it is.
        if(firstTime)
            PreferenceStore.getInstance().clearFlag("online_ktv_is_first_cha", false);
        ChallengeService.getInstance();
        String id = parent.item.songItemInfo.getId();
        // builds a node data request carrying this song item's id
        NodeRequestManager nodeClient = NodeRequestManager.getInstance();
        // Post-increment uses the current counter value as this request's id and advances the
        // shared counter for the next request.
        NodeDataBase base = new NodeDataBase(nodeClient.requestId++);
        base.setNodeDataObject("i", AppUtils2.toNodeValue(id));
        nodeClient.send("challengeSong", base);
    }
    
    private ChallengeDownloadCallback parent;
    private boolean firstTime;

    ChallengeFirstTimeConfirm(ChallengeDownloadCallback callback, boolean firstTime)
    {
        this.parent = callback;
        this.firstTime = firstTime;
    }
}
