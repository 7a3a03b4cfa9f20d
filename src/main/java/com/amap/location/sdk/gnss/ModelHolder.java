/*
 * Keeps one process-wide decision tree in static fields, installed through setModel or built on
 * first use from embedded arrays, and sends estimate calls to it.
 */
package com.amap.location.sdk.gnss;

public class ModelHolder {
    public static DecisionTree model = null; // null means default to use embedded model
    public static String modelName = "";

    public static int MaxValue = 0;

    /**
     * Returns 1 after installing the tree and name, or 0 if the DecisionTree constructor throws,
     * leaving the previous model, name and MaxValue unchanged.
     */
    public static int setModel(String name,
                               int[] childrenL, int[] childrenR, double[] thresh, int[] features, int[] lables) {
        try {
            model = new DecisionTree(childrenL, childrenR, thresh, features, lables);
            modelName = name;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // MaxValue only grows across calls and starts at 0, so negative markers such as -2 leave
        // it as is; e.g. features {3, 0, -2} raise it to 3.
        if (features != null) {
            for (int i = 0; i < features.length; i++) {
                if (features[i] > MaxValue) {
                    MaxValue = features[i];
                }
            }
        }
        return 1;
    }

    public static DecisionTree getModel() {
        // The embedded tree is built on the first call while no model is set and then reused,
        // without touching MaxValue; its arrays use feature indices 0, 1 and 3, with feature -2
        // and threshold -2.0 wherever both child arrays hold -1.
        if (model == null) {
            // default model
            int[] childrenL = {1, 2, 3, -1, 5, -1, -1, -1, 9, 10, -1, 12, -1, -1, 15, 16, -1, -1, 19, -1, -1};
            int[] childrenR = {8, 7, 4, -1, 6, -1, -1, -1, 14, 11, -1, 13, -1, -1, 18, 17, -1, -1, 20, -1, -1};
            double[] thresh = {49.255014419555664, 9.5, 19.73576831817627, -2.0, 22.13767147064209, -2.0, -2.0, -2.0, 18.5, 3882.3555908203125, -2.0, 433681.859375, -2.0, -2.0, 18766.16162109375, 108.20772552490234, -2.0, -2.0, -149840.5625, -2.0, -2.0};
            int[] features = {3, 0, 3, -2, 3, -2, -2, -2, 0, 3, -2, 3, -2, -2, 3, 3, -2, -2, 1, -2, -2};
            int[] lables = {0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0};
            model = new DecisionTree(childrenL, childrenR, thresh, features, lables);
            modelName = "default";
        }
        return model;
    }

    public static int estimate(double[] feat) {
        return getModel().predict(feat);
    }
}
