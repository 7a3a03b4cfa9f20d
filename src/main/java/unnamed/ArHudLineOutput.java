/*
 * Carries one string result of the AR-HUD guidance line, which is read back unchanged through its
 * getter.
 */
package unnamed;

/**
 * The lane-change guidance line the engine computed for an AR-HUD.
 */
public class ArHudLineOutput {
    public String outputInfo;

    public String getOutputInfo() {
        return outputInfo;
    }
}
