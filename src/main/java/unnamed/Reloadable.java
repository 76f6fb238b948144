/*
 * Lets a page retry its loading after an error, through reload.
 */
package unnamed;

/**
 * 出错后再试一次。
 */
public interface Reloadable {

	void reload();
}
