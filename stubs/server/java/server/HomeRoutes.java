package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home/* routes of the start: the splash's initialisation (app status, session check, where the
 * caller is, the guide group), the app's language strings and language list, the country, state
 * and city lists, and the kinds of community suggested to build. Language strings are labelled by
 * their own key ("#1194"): the stand-in has no wording of its own.
 */
final class HomeRoutes {

    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("home/initializationapplication", this::initialization);
        routes.add("home/language/", this::languageStrings);
        routes.add("home/languagelist/", this::languageList);
        routes.add("home/getcountrylist/", this::countryList);
        routes.add("home/getstatelist/", this::stateList);
        routes.add("home/getcitylist/", this::cityList);
        routes.add("home/getsuggestcatlist/", this::suggestedCategories);
    }

    /**
     * A caller with no user ("x", as SplashScreenActivity sends before login) gets type "login" and,
     * while it has no IP details yet, where its address is. A user with the token of their last
     * login gets type "main". A user id whose token is not the last one ends that session with
     * msgcode 100, which makes the app clear its login and start again.
     */
    private Object initialization(Request r) {
        String userId = r.param("userId");
        String type;
        if (userId.isEmpty() || userId.equals("x")) {
            type = "login";
        } else if (store.session(userId, r.param("accessToken")) != null) {
            type = "main";
        } else {
            return Routes.reply(100, "Your session has ended. Please log in again.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("type", type);

        Map<String, Object> appInfo = new LinkedHashMap<>();
        appInfo.put("app_version", store.app.get("appVersion").getAsInt());
        appInfo.put("is_compulsory_update", store.app.get("isCompulsoryUpdate").getAsString());
        appInfo.put("update_message", store.app.get("updateMessage").getAsString());
        appInfo.put("is_app_maintenance", store.app.get("isAppMaintenance").getAsString());
        appInfo.put("maintainance_message", store.app.get("maintainanceMessage").getAsString());
        appInfo.put("sync_app_language", store.app.get("languageStringsVersion").getAsInt());
        appInfo.put("sync_app_message", store.app.get("syncAppMessage").getAsString());
        appInfo.put("is_group_create_access", store.app.get("isGroupCreateAccess").getAsInt());
        List<Object> appInfos = new ArrayList<>();
        appInfos.add(appInfo);
        reply.put("app_info", appInfos);

        List<Object> ipInfo = new ArrayList<>();
        if (!r.param("is_ip_detail").equalsIgnoreCase("yes")) {
            Map<String, Object> place = ipInfo(r.remoteAddress);
            if (place != null) {
                ipInfo.add(place);
            }
        }
        reply.put("ip_info", ipInfo);

        reply.put("guide_group_id", store.guideGroup.id);
        reply.put("guide_group_name", store.guideGroup.name);

        List<Object> lngArray = new ArrayList<>();
        for (Store.Language l : store.languages) {
            lngArray.add(language(l));
        }
        reply.put("lng_array", lngArray);
        // No state banners are kept.
        reply.put("state_images", new ArrayList<>());
        return reply;
    }

    /** Where the address is, from the ipinfo table and the city, state and country it names. */
    private Map<String, Object> ipInfo(String address) {
        for (Store.IpPlace p : store.ipPlaces) {
            if (p.ip.equals(address)) {
                Store.City city = store.city(p.cityId);
                Store.State state = store.state(city.stateId);
                Store.Country country = store.country(state.countryId);
                Map<String, Object> place = new LinkedHashMap<>();
                place.put("ip_address", address);
                place.put("country", country.name);
                place.put("country_code", country.code);
                place.put("region", state.code);
                place.put("region_name", state.name);
                place.put("city", city.name);
                place.put("zip", city.zip);
                place.put("lat", city.lat);
                place.put("long", city.lng);
                return place;
            }
        }
        return null;
    }

    private static Map<String, Object> language(Store.Language l) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lng_code", l.code);
        row.put("lng_name", l.name);
        row.put("is_checked", 0);
        return row;
    }

    /** Every string key of the app in the language asked for; a known user keeps it as theirs. */
    private Object languageStrings(Request r) {
        Store.Language language = store.language(r.param("lngCode"));
        if (language == null) {
            return Routes.reply(0, "This language is not available.");
        }
        Store.User user = store.user(r.param("userId"));
        if (user != null) {
            user.lngCode = language.code;
        }
        List<Object> strings = new ArrayList<>();
        for (int key : store.languageKeys) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("server_id", key);
            row.put("lng_string", "#" + key);
            strings.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("sync_app_lang", store.app.get("languageStringsVersion").getAsInt());
        reply.put("language_strings", strings);
        return reply;
    }

    /**
     * The kinds of community a group can be made of, as the home screen suggests them: each
     * category's name and image, with its short description as the title and its guide as the text.
     */
    private Object suggestedCategories(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> rows = new ArrayList<>();
        for (Store.GroupCategory c : store.groupCategories) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("name", c.title);
            row.put("logo", c.image);
            row.put("title", c.shortDesc);
            row.put("text", c.guide);
            row.put("img_video", c.image);
            rows.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("suggest_category", rows);
        return reply;
    }

    private Object languageList(Request r) {
        List<Object> names = new ArrayList<>();
        for (Store.Language l : store.languages) {
            names.add(language(l));
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("language_names", names);
        return reply;
    }

    private Object countryList(Request r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Country c : store.countries) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("country_id", c.id);
            row.put("country_name", c.name);
            row.put("code", c.code);
            row.put("calling_code", c.callingCode);
            rows.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("country_list", rows);
        return reply;
    }

    private Object stateList(Request r) {
        int countryId = r.intParam("country_id");
        List<Object> rows = new ArrayList<>();
        for (Store.State s : store.states) {
            if (s.countryId == countryId) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("state_id", s.id);
                row.put("state_name", s.name);
                rows.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("state_list", rows);
        return reply;
    }

    private Object cityList(Request r) {
        int stateId = r.intParam("state_id");
        List<Object> rows = new ArrayList<>();
        for (Store.City c : store.cities) {
            if (c.stateId == stateId) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("city_id", c.id);
                row.put("city_name", c.name);
                rows.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("city_list", rows);
        return reply;
    }
}
