package unnamed;

/**
 * Stand-in for the maker's account (sign-in) service: no user is ever signed in.
 */
public class UserAccountManager {
    public static final UserAccountManager INSTANCE = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public String getAccountId() {
        return null;
    }
}
