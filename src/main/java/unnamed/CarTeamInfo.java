/*
 * Plain data holder with public, unchecked fields, which CarTeamParser fills from JSON and writes
 * back to JSON.
 */
package unnamed;

/**
 * One car of the user's car team (fleet): who it is and where it is.
 */
public class CarTeamInfo {
    public String userId;
    public String nickName;
    public double lon;
    public double lat;
    public int heading;
}
