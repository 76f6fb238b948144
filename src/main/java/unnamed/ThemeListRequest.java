/*
 * Factory for the room-theme request. Each create() builds a new task for the given service; that
 * task sends the session room's codes and maps the reply body to one RoomThemeItem per theme.
 */
package unnamed;

import com.iflytek.room.data.KtvRoomThemeEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes a room can take, each as a grid row.
 */
public final class ThemeListRequest implements RequestFactory<List<RoomThemeItem>> {
	private String service;

	public ThemeListRequest(String service) {
		this.service = service;
	}

	@Override
	public BaseRequestTask<List<RoomThemeItem>> create() {
		return new BaseRequestTask<List<RoomThemeItem>>(service) {

			@Override
			protected void buildParams(ApiRequest request) {
				// With no current room, the request goes out without ktvCode and roomCode.
				if (UserSession.room != null) {
					request.putString("ktvCode", UserSession.room.ktvCode);
					request.putString("roomCode", UserSession.room.roomCode);
				}
			}

			@Override
			protected List<RoomThemeItem> parseResult(BaseResultJson json, boolean success, Object extra) {
				List<RoomThemeItem> items = new ArrayList<RoomThemeItem>();
				List<KtvRoomThemeEntity> themes = FastJson.parseArray(json.body, KtvRoomThemeEntity.class);
				// A body that parses to null yields an empty list.
				if (themes != null) {
					for (KtvRoomThemeEntity theme : themes) {
						items.add(new RoomThemeItem(theme));
					}
				}
				return items;
			}
		};
	}
}
