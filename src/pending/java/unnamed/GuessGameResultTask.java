/*
 * Fetches the result of one guess-game round. buildParams sends the record and game ids with the
 * session's user id, a device identifier and the current room. parseResult copies the reply's
 * string map into a GuessGameResultObj. Numeric fields go through AppUtils2.toInt or toLong, and
 * scores, vicotryCount and trueScores are then narrowed to short.
 */
package unnamed;

import com.iflytek.data.guessgame.entity.GuessGameResultObj;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.Map;

public final class GuessGameResultTask
  extends BaseRequestTask
{
  private String recordId;
  private String gameId;
  
  public GuessGameResultTask(String taskName, String recordId, String gameId)
  {
    super(taskName);
    this.recordId = recordId;
    this.gameId = gameId;
  }
  
  @Override
  public final void executeAsync(RequestCallback2 callback)
  {
    super.executeAsync(callback);
  }
  
  @Override
  public final void buildParams(ApiRequest request)
  {
    request.putString("recordID", this.recordId);
    request.putString("gameID", this.gameId);
    // With no current user, UID is sent as an empty string; otherwise the int uid is sent in
    // decimal, so 42 is sent as "42".
    request.putString("UID", String.valueOf(UserSession.currentUser == null ? "" : (Object)Integer.valueOf(UserSession.currentUser.uid)));
    // The identifier is the three AppUtils2 values joined with no separator.
    request.putString("uniqueID", AppUtils2.getDeviceId() + AppUtils2.getMacAddress() + AppUtils2.getSerialNumber());
    // Without a current room, both ktvCode and roomCode are sent empty.
    request.putString("ktvCode", UserSession.currentRoom == null ? "" : UserSession.currentRoom.ktvCode);
    request.putString("roomCode", UserSession.currentRoom == null ? "" : UserSession.currentRoom.roomCode);
  }
  
  @Override
  public final Object parseResult(BaseResultJson json, boolean success, Object extra)
  {
    Map<String, String> mapBody = json.getMapBody();
    GuessGameResultObj result = new GuessGameResultObj();
    result.recordID = mapBody.get("recordID");
    result.UID = mapBody.get("UID");
    // The cast to short keeps only the low 16 bits, so a value of 40000 would become -25536.
    result.scores = ((short)AppUtils2.toInt(mapBody.get("scores")));
    result.songID = mapBody.get("songID");
    result.uniqueID = mapBody.get("uniqueID");
    result.isCorrect = AppUtils2.toInt(mapBody.get("isCorrect"));
    result.vicotryCount = ((short)AppUtils2.toInt(mapBody.get("vicotryCount")));
    result.trueScores = ((short)AppUtils2.toInt(mapBody.get("trueScores")));
    result.canEvaluating = AppUtils2.toInt(mapBody.get("canEvaluating"));
    result.isBets = AppUtils2.toInt(mapBody.get("isBets"));
    result.leftSecond = AppUtils2.toLong(mapBody.get("leftSecond"));
    result.referSecond = AppUtils2.toLong(mapBody.get("referSecond"));
    result.gameid = mapBody.get("gameid");
    result.attendCount = AppUtils2.toInt(mapBody.get("attendCount"));
    result.noLoginVicotryCount = AppUtils2.toInt(mapBody.get("noLoginVicotryCount"));
    result.tipVicotryCountLogin = AppUtils2.toInt(mapBody.get("tipVicotryCountLogin"));
    result.gameDesc = mapBody.get("gameDesc");
    result.clientTip = mapBody.get("clientTip");
    result.clientTip2 = mapBody.get("clientTip2");
    return result;
  }
}
