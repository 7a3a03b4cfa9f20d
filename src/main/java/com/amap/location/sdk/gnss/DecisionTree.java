/*
 * Evaluates a binary decision tree stored as parallel arrays indexed by node number. It starts at
 * root node 0 and, at each node, compares one feature against that node's threshold to go left or
 * right, until a leaf returns its integer value.
 */
package com.amap.location.sdk.gnss;

public class DecisionTree {
    public int[] leftIndex;
    public int[] rightIndex;
    public double[] thresholds;
    public int[] featureIndices;
    public int[] leafValues;

    public DecisionTree(int[] left, int[] right, double[] thresholds, int[] featureIdx, int[] leaves) {
        this.leftIndex = left;
        this.rightIndex = right;
        this.thresholds = thresholds;
        this.featureIndices = featureIdx;
        this.leafValues = leaves;
    }

    public int predict(double[] features) {
        return predictNode(features, 0);
    }

    public int predictNode(double[] features, int idx) {
        // a threshold of -2.0 marks a leaf node
        if (thresholds[idx] == -2.0) {
            return leafValues[idx];
        }
        // Ties go left: a feature exactly equal to the node's threshold follows leftIndex.
        if (features[featureIndices[idx]] <= thresholds[idx]) {
            return predictNode(features, leftIndex[idx]);
        }
        return predictNode(features, rightIndex[idx]);
    }
}
