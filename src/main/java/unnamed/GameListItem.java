/*
 * One row of the box's game list. BaseListItem obtains the view and holder through createView and
 * createHolder, and bindView writes the game name and a state line formatted from the game's
 * fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.data.guessgame.GameListData;

/**
 * 包厢游戏列表的一行：游戏名称、状态和正在玩的人数
 */
public final class GameListItem extends BaseListItem<GameListItem.Holder> {

	public GameListData.Game game;

	public GameListItem(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.box_game_item, parent, false);
	}

	@Override
	public Holder createHolder(View view) {
		Holder h = new Holder();
		h.name = (TextView) view.findViewById(R.id.box_game_name);
		h.state = (TextView) view.findViewById(R.id.box_game_state);
		return h;
	}

	@Override
	public void bindView(View view, Holder h, int position, ViewGroup parent) {
		h.name.setText(game.name);
		// box_game_state is a format string that takes two arguments, gameState then gameingNum,
		// so the resource's placeholders must follow that order.
		h.state.setText(context.getString(R.string.box_game_state, game.gameState, game.gameingNum));
	}

	static final class Holder {
		TextView name;
		TextView state;
	}
}
