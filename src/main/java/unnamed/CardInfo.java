package unnamed;

/**
 * A card of hot-POI information.
 */
public class CardInfo {
}
