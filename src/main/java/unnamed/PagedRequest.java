/*
 * Common shape of the paged loaders: refresh, loadMore, current page and item list.
 */
package unnamed;

public abstract interface PagedRequest
{
  public abstract void refresh();
  
  public abstract void loadMore();
  
  public abstract int getPage();
  
  public abstract ItemAdapter getItems();
}
