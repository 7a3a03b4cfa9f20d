/*
 * Two constants; name() and valueOf use them exactly as spelled.
 */
package unnamed;

/**
 * The video-stream formats of the external devices the map can stream to.
 */
public enum EncodeMode {
    HAMAN_VEDIO,
    SGM_NGI_2P_VEDIO
}
