/*
 * Single-method callback interface that hands one FeatureResult to its implementer.
 */
package unnamed;

/**
 * ResultCallback - 结果回调接口
 */
public interface ResultCallback {
  void accept(FeatureResult result);
}
