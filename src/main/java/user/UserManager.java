/*
 * Reads the signed-in user from the user JSON in shared preferences. It builds a new manager and
 * parses the JSON again on every call.
 */
package user;

import com.google.gson.Gson;

import utils.PreferenceUtil;

public class UserManager {
    public static UserManager getInstance() { return new UserManager(); }

    public User getUser() {
        // A missing key gives null, which Gson turns into a null user.
        return new Gson().fromJson(PreferenceUtil.getPreferences().getString("user", null), User.class);
    }

    public boolean isLoggedIn() { return getUser() != null; }

    public static class User {
        public String userid;
        public String name;
        /**
         * Boxed, so it stays null when the JSON has no student field.
         */
        public Integer student;

        public String getUserid() { return userid; }
        public String getName() { return name; }
        public Integer getStudent() { return student; }
    }
}
