/*
 * Callback that receives the GiftInfo the user picked. GiftSendListener implements it to send the
 * gift.
 */
package unnamed;

import com.torbevo.kalaok.entitys.GiftInfo;

public interface GiftSelectListener {
	void onGiftSelected(GiftInfo giftInfo);
}
