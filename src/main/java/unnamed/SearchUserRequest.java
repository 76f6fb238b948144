/*
 * Builds the user-search request from the task's keyword, page and current location, and turns the
 * response into friend items. It also manages the shared loading footer, removing it when no
 * further page is expected.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

import java.util.ArrayList;
import java.util.List;

final class SearchUserRequest extends BaseRequestTask {
    private UserSearchTask task;

    public SearchUserRequest(UserSearchTask parent, String name) {
        super(name);
        task = parent;
    }

    @Override
    protected final Object parseResult(BaseResultJson json, boolean flag, Object param) {
        List<KtvPersosnInfo> personInfoList = json.getListBody(KtvPersosnInfo.class);
        List<FriendItem2> items = new ArrayList<FriendItem2>();
        
        // Code 106 yields an empty list and removes the footer. The empty-result toast shows only
        // when the adapter holds nothing yet, so an empty later page stays silent.
        if (json.code == 106) {
            task.activity.friendList.removeFooterView(UserSearchTask.footerView);
            UserSearchTask.footerView = null;
            
            if (task.adapter.getCount() == 0) {
                ToastUtil.showToast(R.string.search_result_empty);
            }
        } else {
            for (int i = 0; i < personInfoList.size(); ++i) {
                items.add(new FriendItem2(task.adapter, personInfoList.get(i), task.activity));
            }
            
            // Fewer than 6 results marks the last page: with 4 people the footer is removed, while
            // with 6 it stays for another load.
            if (personInfoList.size() < 6) {
                task.activity.friendList.removeFooterView(UserSearchTask.footerView);
                UserSearchTask.footerView = null;
            }
        }
        
        return items;
    }

    @Override
    protected final void buildParams(ApiRequest params) {
        double longitude = LocationService.getInstance().currentLocation.getLongitude();
        params.putDouble("longitude", longitude);
        double latitude = LocationService.getInstance().currentLocation.getLatitude();
        params.putDouble("latitude", latitude);
        params.putString("username", task.keyword);
        params.putInt("page", task.page);
    }
}
