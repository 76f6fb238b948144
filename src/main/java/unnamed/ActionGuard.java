/*
 * Guard whose isEnabled check returns false in every case.
 */
package unnamed;

public class ActionGuard
{
  public boolean isEnabled()
  {
    return false;
  }
}
