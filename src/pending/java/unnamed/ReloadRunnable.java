/*
 * Runnable that calls reload on the KtvMsgFragment given at construction, so that reload can be
 * posted or scheduled anywhere a Runnable is accepted.
 */
package unnamed;

/**
 * 在所属fragment上执行重新加载
 */
final class ReloadRunnable implements Runnable {

    /**
     * 所属fragment
     */
    private KtvMsgFragment owner;

    /**
     * @param ktvMsgFragment 所属fragment
     */
    ReloadRunnable(KtvMsgFragment ktvMsgFragment) {
        owner = ktvMsgFragment;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run () {
        owner.reload();
    }
}
