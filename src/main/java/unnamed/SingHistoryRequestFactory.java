/*
 * Carries the sid and page number that each sing-history request it creates reads when building
 * its parameters.
 */
package unnamed;

import com.torbevo.kalaok.entitys.SingHistoryInfo;

public final class SingHistoryRequestFactory implements RequestFactory<SingHistoryInfo> {
    int page;
    String sid;

    public SingHistoryRequestFactory(String str, int i) {
        this.sid = str;
        this.page = i;
    }

    @Override
    public final BaseRequestTask<SingHistoryInfo> create() {
        return new SingHistoryRequest(this, "singHistory");
    }
}
