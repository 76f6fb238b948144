package unnamed;

/**
 * Told when a search is asked for the given word.
 */
public interface SearchCallback {
    void onClick(String word);
}
