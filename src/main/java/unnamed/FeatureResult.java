package unnamed;

/**
 * The outcome of a feature request.
 */
public class FeatureResult {
}
