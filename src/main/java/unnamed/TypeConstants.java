/*
 * Caches two enum ordinals as int codes; reordering those enums changes them.
 */
package unnamed;

public class TypeConstants {
    public static final int VIDEO_TYPE = EncodeMode.HAMAN_VEDIO.ordinal();
    public static final int SYNC_GET_TYPE = RequestType.SYNC_GET.ordinal();
}
