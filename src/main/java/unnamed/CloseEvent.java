package unnamed;

/**
 * Event bus message: the screen that posted it is closing.
 */
public final class CloseEvent
{
}
