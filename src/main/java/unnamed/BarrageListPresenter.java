package unnamed;

public final class BarrageListPresenter implements PagedRequest {
	int state;
	RequestView presenter;
	BarrageListener listener;
	ItemAdapter<BarrageRowAdapter> items;
	private BarrageLoadTask listRequest;
	
	public BarrageListPresenter(RequestView view, BarrageListener listener) {
		// Paging state starts at 1 and is reset to 1 on every refresh.
		state = 1;
		presenter = view;
		this.listener = listener;
		this.items = new ItemAdapter<BarrageRowAdapter>();
	}
	
	@Override
	public void refresh() {
		state = 1;
		requestBarrages(true);
	}
	
	@Override
	public void loadMore() {
		requestBarrages(false);
	}
	
	@Override
	public int getPage() {
		return state;
	}
	
	@Override
	public ItemAdapter getItems() {
		return items;
	}
	
	private void requestBarrages(boolean clealLast) {
		// A request is sent only when there is no view or the view reports itself ready.
		if (presenter == null || presenter.isViewReady()) {
			listRequest = new BarrageLoadTask(this, "barrageList", clealLast);
			// The flag tells whether to clear the earlier rows before adding new ones; the result
			// callback takes its opposite, append.
			listRequest.executeSync(new ListResultCallback(this, !clealLast));
		}
	}
}
