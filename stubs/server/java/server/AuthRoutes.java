package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The auth/* routes of signing up and logging in by email: register, choose the unique @name,
 * verify the mailed one-time code (and have it sent again), log in with email or mobile and
 * password, and log in with a Google account's email; reset a forgotten password with a mailed
 * code, and verify a logged-in user's mobile number with a code sent to it. The stand-in sends no
 * mail or SMS: a code "sent" is written to the server's log, and the sign-up and mobile screens get
 * it in the reply as they expect; the password reset's code is checked by the server only. A login
 * starts a new session (a new token), which ends the user's previous one.
 */
final class AuthRoutes {

    private final Store store;

    AuthRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("auth/checkuser", this::login);
        routes.add("auth/verifybygooglemail", this::googleLogin);
        routes.add("auth/registeruserbyemail/", this::registerByEmail);
        routes.add("auth/setuniqueusername/", this::setUserName);
        routes.add("auth/validateotp/", this::validateOtp);
        routes.add("auth/resendemailotp/", this::resendEmailOtp);
        routes.add("auth/forgotemailormobile/", this::forgotPassword);
        routes.add("auth/checkresetotp/", this::checkResetCode);
        routes.add("auth/resetuserpassword/", this::resetPassword);
        routes.add("auth/validateusermobile/", this::sendMobileOtp);
        routes.add("auth/validateuserotp/", this::verifyMobileOtp);
    }

    /** mobileOrEmail names the user by email or by mobile as type says; the password must match. */
    private Object login(Request r) {
        String id = r.param("mobileOrEmail");
        Store.User user = r.param("type").equalsIgnoreCase("email") ? store.userByEmail(id) : store.userByMobile(id);
        if (user == null || !user.password.equals(r.param("password"))) {
            return Routes.reply(0, "The login details are not right.");
        }
        return loggedIn(store, r, user);
    }

    /** Google has checked the email already; an email nobody signed up with is refused. */
    private Object googleLogin(Request r) {
        Store.User user = store.userByEmail(r.param("email"));
        if (user == null) {
            return Routes.reply(0, "No account uses this email.");
        }
        return loggedIn(store, r, user);
    }

    /**
     * A new user from the email sign-up form. is_verify_email is 1 when the app already knows the
     * address is the user's (it came from a Google account); otherwise a code will be mailed.
     */
    private Object registerByEmail(Request r) {
        String email = r.param("email").trim();
        if (email.isEmpty() || r.param("password").isEmpty()) {
            return Routes.reply(0, "Email and password are needed.");
        }
        if (store.userByEmail(email) != null) {
            return Routes.reply(0, "This email is already registered.");
        }
        Store.User user = new Store.User();
        user.id = Store.nextId(store.users);
        user.fname = r.param("fname");
        user.lname = r.param("lname");
        user.email = email;
        user.password = r.param("password");
        user.emailVerified = r.intParam("is_verify_email") == 1;
        place(user, r.param("country_code"), r.param("region"), r.param("city"));
        store.users.put(user.id, user);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("user_id", String.valueOf(user.id));
        return reply;
    }

    /**
     * The @name must be free. When the email is not verified yet a code is mailed, and the reply
     * says so with is_otp_verify_needed 1 and the code.
     */
    private Object setUserName(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null) {
            return Routes.reply(0, "This sign-up is not known.");
        }
        String name = r.param("user_name").trim();
        for (Store.User other : store.users.values()) {
            if (other != user && other.userName.equalsIgnoreCase(name)) {
                return Routes.reply(0, "This username is taken.");
            }
        }
        user.userName = name;
        // The sign-up screen sends the state's name under region.
        place(user, r.param("country_code"), r.param("region"), r.param("city"));
        Map<String, Object> reply = Routes.reply(1, "");
        if (user.emailVerified) {
            reply.put("is_otp_verify_needed", 0);
        } else {
            reply.put("is_otp_verify_needed", 1);
            reply.put("otp", mailOtp(user));
        }
        return reply;
    }

    /** The code is checked against the last one mailed; a match verifies the email (or mobile) sent. */
    private Object validateOtp(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null || user.otp.isEmpty() || !user.otp.equals(r.param("otp").trim())) {
            return Routes.reply(0, "The code is not right.");
        }
        user.otp = "";
        if (!r.param("mobile").isEmpty()) {
            user.mobile = r.param("mobile");
            user.mobileVerified = true;
        } else {
            user.emailVerified = true;
        }
        return Routes.reply(1, "");
    }

    private Object resendEmailOtp(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null) {
            return Routes.reply(0, "This sign-up is not known.");
        }
        if (!r.param("email").isEmpty()) {
            user.email = r.param("email").trim();
        }
        Map<String, Object> reply = Routes.reply(1, "A new code was mailed to you.");
        reply.put("otp", mailOtp(user));
        return reply;
    }

    /** The account of mobile_email (by email or mobile as type says) is mailed a reset code. */
    private Object forgotPassword(Request r) {
        String id = r.param("mobile_email");
        Store.User user = r.param("type").equalsIgnoreCase("email") ? store.userByEmail(id) : store.userByMobile(id);
        if (user == null) {
            return Routes.reply(0, "No account uses this " + r.param("type") + ".");
        }
        user.resetCode = "";
        mailOtp(user);
        Map<String, Object> reply = Routes.reply(1, "A code to reset your password was mailed to you.");
        reply.put("user_id", String.valueOf(user.id));
        return reply;
    }

    /** The mailed code, once right, is traded for the one-time code that lets the password change. */
    private Object checkResetCode(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null || user.otp.isEmpty() || !user.otp.equals(r.param("resetotp").trim())) {
            return Routes.reply(0, "The code is not right.");
        }
        user.otp = "";
        user.resetCode = store.newToken();
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("unique_code", user.resetCode);
        return reply;
    }

    private Object resetPassword(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null || user.resetCode.isEmpty() || !user.resetCode.equals(r.param("temptoken"))) {
            return Routes.reply(0, "This password reset has expired. Please start again.");
        }
        if (r.param("newpass").isEmpty()) {
            return Routes.reply(0, "A password is needed.");
        }
        user.password = r.param("newpass");
        user.resetCode = "";
        return Routes.reply(1, "Your password has been changed.");
    }

    /**
     * A logged-in user asks for a code for a mobile number; a number another account has verified
     * is refused. A session that is not the user's last ends with msgcode 100.
     */
    private Object sendMobileOtp(Request r) {
        Store.User user = store.session(r.param("userId"), r.param("accessToken"));
        if (user == null) {
            return Routes.reply(100, "Your session has ended. Please log in again.");
        }
        String mobile = r.param("mobile_number").trim();
        Store.User owner = store.userByMobile(mobile);
        if (mobile.isEmpty() || (owner != null && owner != user && owner.mobileVerified)) {
            return Routes.reply(0, "This mobile number can't be used.");
        }
        user.otp = store.newOtp();
        user.mobileToVerify = mobile;
        System.out.println("[server] SMS to " + mobile + ": STRTWB one-time code " + user.otp);
        Map<String, Object> reply = Routes.reply(1, "A code was sent to " + mobile + ".");
        reply.put("otp", user.otp);
        return reply;
    }

    /** The code sent to the number, for that same number, makes it the user's verified mobile. */
    private Object verifyMobileOtp(Request r) {
        Store.User user = store.session(r.param("userId"), r.param("accessToken"));
        if (user == null) {
            return Routes.reply(100, "Your session has ended. Please log in again.");
        }
        if (user.otp.isEmpty() || !user.otp.equals(r.param("otp").trim())
                || !user.mobileToVerify.equals(r.param("mobile_number").trim())) {
            return Routes.reply(0, "The code is not right.");
        }
        user.otp = "";
        user.mobile = user.mobileToVerify;
        user.mobileVerified = true;
        return Routes.reply(1, "Your mobile number is verified.");
    }

    private String mailOtp(Store.User user) {
        user.otp = store.newOtp();
        System.out.println("[server] mail to " + user.email + ": one-time code " + user.otp);
        return user.otp;
    }

    /** Sets the user's country, state and city from a country code, a state code or name, a city name. */
    private void place(Store.User user, String countryCode, String state, String city) {
        for (Store.Country c : store.countries) {
            if (c.code.equalsIgnoreCase(countryCode)) {
                user.countryId = c.id;
            }
        }
        for (Store.State s : store.states) {
            if (s.countryId == user.countryId && (s.code.equalsIgnoreCase(state) || s.name.equalsIgnoreCase(state))) {
                user.stateId = s.id;
            }
        }
        for (Store.City c : store.cities) {
            if (c.stateId == user.stateId && c.name.equalsIgnoreCase(city)) {
                user.cityId = c.id;
            }
        }
    }

    /** Starts a new session for the user and answers with their profile, as every login screen reads it. */
    static Map<String, Object> loggedIn(Store store, Request r, Store.User user) {
        user.token = store.newToken();
        Store.City city = store.city(user.cityId);
        Store.State state = store.state(user.stateId);
        Store.Country country = store.country(user.countryId);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("user_id", String.valueOf(user.id));
        profile.put("token", user.token);
        profile.put("fname", user.fname);
        profile.put("lname", user.lname);
        profile.put("mobile", user.mobile);
        profile.put("email", user.email);
        profile.put("is_mobile_verify", user.mobileVerified ? 1 : 0);
        profile.put("is_email_verify", user.emailVerified ? 1 : 0);
        // The photo is served by this server; its URL names the host the app called.
        profile.put("profile_img", user.profileImg.isEmpty() ? "" : "http://" + r.header("host") + "/" + user.profileImg);
        profile.put("birthdate", user.birthDate);
        profile.put("gender", user.gender);
        profile.put("user_name", user.userName);
        profile.put("city_id", user.cityId);
        profile.put("city_name", city == null ? "" : city.name);
        profile.put("state_id", user.stateId);
        profile.put("state_name", state == null ? "" : state.name);
        profile.put("country_id", user.countryId);
        profile.put("country_name", country == null ? "" : country.name);
        List<Object> profiles = new ArrayList<>();
        profiles.add(profile);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("user_profile", profiles);
        return reply;
    }
}
