package server;

/**
 * The profile/* routes. So far the last step of the sign-up: birth date, gender and an optional
 * photo, after which the user is logged in.
 */
final class ProfileRoutes {

    private final Store store;

    ProfileRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("profile/setfirsttimeuserprofile/", this::firstTimeProfile);
    }

    private Object firstTimeProfile(Request r) {
        Store.User user = store.user(r.param("userId"));
        if (user == null) {
            return Routes.reply(0, "This sign-up is not known.");
        }
        user.birthDate = r.param("birthDate");
        user.gender = r.param("gender");
        if (!r.param("lngcode").isEmpty()) {
            user.lngCode = r.param("lngcode");
        }
        Request.Upload image = r.files.get("image");
        if (image != null) {
            user.profileImg = "uploads/profile/" + user.id + "-" + image.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            store.uploads.put(user.profileImg, image);
        }
        return AuthRoutes.loggedIn(store, r, user);
    }
}
