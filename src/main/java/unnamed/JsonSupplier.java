/*
 * A single-method source of a BaseResultJson reply, produced on each fetch call.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface JsonSupplier<T>
{
  public abstract BaseResultJson fetch();
}
