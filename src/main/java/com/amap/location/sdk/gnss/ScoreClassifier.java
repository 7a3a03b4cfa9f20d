/*
 * Labels a feature vector 1 when it falls into any of five fixed threshold regions, otherwise 0.
 */
package com.amap.location.sdk.gnss;

/**
 * 基于固定阈值的二分类规则
 */
public class ScoreClassifier {

    public static int classify(double[] feature) {
        double x0 = feature[0];
        double x1 = feature[1];
        double x2 = feature[2];
        double x3 = feature[3];

        // The conditions use entries 0, 1 and 3, so the array needs at least four entries. For
        // example, x0 = 5 and x3 = 20 satisfy c0, giving 1.
        boolean c0 = x3 <= 22.14 && x0 <= 9.5 && x3 > 19.74;
        boolean c1 = x3 > 49.26 && x0 <= 18.5 && x3 <= 3882.36;
        boolean c2 = x3 > 433681.86 && x0 <= 18.5;
        boolean c3 = x3 > 108.21 && x0 > 18.5 && x3 <= 18766.16;
        boolean c4 = x0 > 18.5 && x3 > 18766.16 && x1 <= -149840.56;

        return (c0 || c1 || c2 || c3 || c4) ? 1 : 0;
    }
}
