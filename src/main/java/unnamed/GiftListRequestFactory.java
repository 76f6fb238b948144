/*
 * Creates a fresh gift-list request on each call; the request reads the free flag from this
 * factory when it builds its parameters.
 */
package unnamed;

import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.List;

public final class GiftListRequestFactory implements RequestFactory<List<GiftInfo>> {
    int free;

    public GiftListRequestFactory(int i) {
        this.free = i;
    }

    @Override
    public final BaseRequestTask<List<GiftInfo>> create() {
        return new GiftListRequest(this, "giftList");
    }
}
