package unnamed;

// Listener interface for follow actions
public interface FollowListener {
    void onEmpty();

    void onSuccess(String result);

    void onError();
}
