/*
 * PhotoGroupItemBase with an imageCount, which PhotoGroupAdapterItem uses in its title and to
 * choose how many thumbnails to fill.
 */
package unnamed;

public final class PhotoGroupItem extends PhotoGroupItemBase {
    int imageCount;
}
