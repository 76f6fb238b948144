package unnamed;

import com.iflytek.common.listdisplay.CommonListDataProxy;

import java.util.List;

/**
 * 作品列表的分页数据源
 */
public final class CoverListAdapter extends CommonListDataProxy<List<CoverItem>> {
}
