package unnamed;

import com.torbevo.kalaok.views.PullToRefreshBase;

/**
 * Told when a pull-to-refresh list asks for its content again.
 */
public interface LoadMoreListener2 extends PullToRefreshBase.OnRefreshListener {
}
