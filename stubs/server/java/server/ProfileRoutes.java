package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * The profile/* routes: the last step of the sign-up (birth date, gender and an optional photo,
 * after which the user is logged in), and a user's profile pages (general, contact, social,
 * education, work, talents, banners), which the user edits and every signed-in user reads. A page
 * the user keeps to themselves (is_display_* 0) is not sent to anyone else.
 */
final class ProfileRoutes {

    private final Store store;

    ProfileRoutes(Store store) {
        this.store = store;
    }

    /** A route that needs the caller's session; me is the signed-in user. */
    private interface SessionRoute {
        Object answer(Request r, Store.User me) throws Exception;
    }

    void register(Routes routes) {
        routes.add("profile/setfirsttimeuserprofile/", this::firstTimeProfile);
        routes.add("profile/getuserprofiledata/", session(this::profileData));
        routes.add("profile/addeditgeneralprofile/", session(this::saveGeneral));
        routes.add("profile/addeditcompulsoryprofile/", session(this::savePrimary));
        routes.add("profile/setprofilebanner/", session(this::saveBanners));
        routes.add("profile/addeditcontactinfo/", session(this::saveContact));
        routes.add("profile/addeditsocialprofile/", session(this::saveSocial));
        routes.add("profile/geteductioncategory", session((r, me) -> catalogue("education_category",
                store.profileCatalogue.educationCategories, "education_cat_id", "education_category")));
        routes.add("profile/getindustrycategory", session((r, me) -> catalogue("industry_category",
                store.profileCatalogue.industries, "industry_id", "industry_name")));
        routes.add("profile/getusereducationinfos/", session(this::educationList));
        routes.add("profile/addeditusereducation/", session(this::saveEducation));
        routes.add("profile/deleteusereducation/", session(this::deleteEducation));
        routes.add("profile/getuserworkinfos/", session(this::workList));
        routes.add("profile/addedituserworkinfo/", session(this::saveWork));
        routes.add("profile/deleteuserwork/", session(this::deleteWork));
        routes.add("profile/getuserallinfos", session(this::talentsToEdit));
        routes.add("profile/addedituserinfos/", session(this::saveTalents));
        routes.add("profile/getuserallotherinfos/", session(this::talentsOf));
    }

    private Routes.Route session(SessionRoute route) {
        return r -> {
            Store.User me = store.session(r.param("userId"), r.param("accessToken"));
            return me == null ? GroupRoutes.sessionEnded() : route.answer(r, me);
        };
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

    // ---------------------------------------------------------------- general, contact, social

    private Object profileData(Request r, Store.User me) {
        Store.User u = store.user(r.param("other_userId"));
        if (u == null) {
            return Routes.reply(0, "This user is not known.");
        }
        Store.Profile p = store.profile(u);
        boolean own = u.id == me.id;
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("is_display_work_info", p.showWork);
        reply.put("is_display_social_info", p.showSocial);
        reply.put("is_display_contact_info", p.showContact);
        reply.put("is_display_education_info", p.showEducation);
        Store.Portfolio portfolio = null;
        for (Store.Portfolio f : store.portfolios.values()) {
            if (f.adminUserId == u.id && portfolio == null) {
                portfolio = f;
            }
        }
        reply.put("portfolio_id", portfolio == null ? 0 : portfolio.id);
        reply.put("portfolio_name", portfolio == null ? "" : portfolio.name);
        int memberOf = 0, followsGroups = 0, followsPortfolios = 0;
        for (Store.Group g : store.groups.values()) {
            memberOf += g.members.containsKey(u.id) ? 1 : 0;
        }
        for (Map<Integer, Long> followers : store.groupFollowers.values()) {
            followsGroups += followers.containsKey(u.id) ? 1 : 0;
        }
        for (Store.Portfolio f : store.portfolios.values()) {
            followsPortfolios += f.followers.containsKey(u.id) ? 1 : 0;
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("user_name", GroupRoutes.name(u));
        detail.put("user_unique_name", u.userName);
        detail.put("user_profile_img", GroupRoutes.url(r, u.profileImg));
        detail.put("user_city", GroupRoutes.city(store, u));
        detail.put("activity", p.about);
        detail.put("group_members", memberOf);
        detail.put("group_follows", followsGroups);
        detail.put("portfolio_user", followsPortfolios);
        reply.put("user_details", Collections.singletonList(detail));
        reply.put("contact_info", own || p.showContact == 1 ? Collections.singletonList(contact(u, p, own)) : new ArrayList<>());
        reply.put("social_info", own || p.showSocial == 1 ? Collections.singletonList(social(u, p)) : new ArrayList<>());
        List<Object> banners = new ArrayList<>();
        for (Map.Entry<Integer, String> b : p.banners.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bannerId", String.valueOf(b.getKey()));
            m.put("bannerUrl", GroupRoutes.url(r, b.getValue()));
            banners.add(m);
        }
        reply.put("portfolio_banner", banners);
        return reply;
    }

    /** The mobile number goes to others only when the user chose to show it. */
    private static Map<String, Object> contact(Store.User u, Store.Profile p, boolean own) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", p.contactEmail.isEmpty() ? u.email : p.contactEmail);
        m.put("phone", p.phone);
        m.put("mobile", own || p.showMobile == 1 ? u.mobile : "");
        m.put("is_mobile_show", p.showMobile);
        m.put("address", p.address);
        m.put("area", p.area);
        m.put("pincode", p.pincode);
        return m;
    }

    /** gender_type: 0 male, 1 female, 2 other; marital_status_type: 0 married, 1 not. */
    private static Map<String, Object> social(Store.User u, Store.Profile p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("birth_date", u.birthDate);
        m.put("gender", u.gender);
        m.put("gender_type", u.gender.equalsIgnoreCase("male") ? 0 : u.gender.equalsIgnoreCase("female") ? 1 : 2);
        m.put("marital_status", p.maritalStatus);
        m.put("marital_status_type", p.maritalStatus.equalsIgnoreCase("married") ? 0 : 1);
        m.put("blood_group", p.bloodGroup);
        m.put("hometown", p.hometown);
        return m;
    }

    private Object saveGeneral(Request r, Store.User me) {
        store.profile(me).about = r.param("activity").trim();
        return Routes.reply(1, "Your profile is saved.");
    }

    /** Name, place and photo; the photo's URL comes back, or "nochange" when none was sent. */
    private Object savePrimary(Request r, Store.User me) {
        String fname = r.param("fname").trim(), lname = r.param("lname").trim();
        Store.Country country = store.country(r.intParam("user_country_id"));
        Store.State state = store.state(r.intParam("user_state_id"));
        Store.City city = store.city(r.intParam("user_city_id"));
        if (fname.isEmpty() || lname.isEmpty()) {
            return Routes.reply(0, "Give your first and last name.");
        }
        if (country == null || state == null || city == null || state.countryId != country.id || city.stateId != state.id) {
            return Routes.reply(0, "Choose your country, state and city.");
        }
        me.fname = fname;
        me.lname = lname;
        me.countryId = country.id;
        me.stateId = state.id;
        me.cityId = city.id;
        store.profile(me).shortInfo = r.param("short_info").trim();
        String image = "nochange";
        if (r.files.containsKey("image")) {
            me.profileImg = GroupRoutes.keep(store, r, "image", "profile", me.id);
            image = GroupRoutes.url(r, me.profileImg);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fname", me.fname);
        m.put("lname", me.lname);
        m.put("profile_img", image);
        m.put("user_city", city.name);
        m.put("user_city_id", city.id);
        m.put("user_state", state.name);
        m.put("user_state_id", state.id);
        m.put("user_country", country.name);
        m.put("user_country_id", country.id);
        Map<String, Object> reply = Routes.reply(1, "Your profile is saved.");
        reply.put("general_profile", Collections.singletonList(m));
        return reply;
    }

    /**
     * banner_ids[] and images[] go pair by pair: a banner already kept sends its id and the text
     * "already", a new one id 0 and its image. Banners not sent are dropped.
     */
    private Object saveBanners(Request r, Store.User me) {
        Store.Profile p = store.profile(me);
        List<String> ids = new ArrayList<>();
        List<Object> images = new ArrayList<>();
        for (Map.Entry<String, Object> part : r.parts) {
            if (part.getKey().equals("banner_ids[]")) {
                ids.add((String) part.getValue());
            } else if (part.getKey().equals("images[]")) {
                images.add(part.getValue());
            }
        }
        Map<Integer, String> banners = new LinkedHashMap<>();
        int next = Store.nextId(p.banners);
        for (int i = 0; i < ids.size() && i < images.size(); i++) {
            int id = Integer.parseInt(ids.get(i).trim());
            if (id != 0 && p.banners.containsKey(id)) {
                banners.put(id, p.banners.get(id));
            } else if (images.get(i) instanceof Request.Upload) {
                Request.Upload file = (Request.Upload) images.get(i);
                String path = "uploads/profile/" + me.id + "-banner-" + store.uploads.size() + "-"
                        + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                store.uploads.put(path, file);
                banners.put(next++, path);
            }
        }
        p.banners.clear();
        p.banners.putAll(banners);
        return Routes.reply(1, "Your banners are saved.");
    }

    private Object saveContact(Request r, Store.User me) {
        String email = r.param("email").trim();
        if (email.isEmpty()) {
            return Routes.reply(0, "Give an email address.");
        }
        Store.Profile p = store.profile(me);
        p.contactEmail = email;
        p.phone = r.param("phone").trim();
        p.address = r.param("address").trim();
        p.area = r.param("area").trim();
        p.pincode = r.param("pincode").trim();
        p.showMobile = r.intParam("is_mobile_show");
        p.showContact = r.intParam("is_display_contact_info");
        Map<String, Object> reply = Routes.reply(1, "Your contact information is saved.");
        reply.put("contact_info", Collections.singletonList(contact(me, p, true)));
        return reply;
    }

    private Object saveSocial(Request r, Store.User me) {
        Store.Profile p = store.profile(me);
        me.birthDate = r.param("birth_date").trim();
        me.gender = r.param("gender").trim();
        p.maritalStatus = r.param("marital_status").trim();
        p.bloodGroup = r.param("blood_group").trim();
        p.hometown = r.param("hometown").trim();
        p.showSocial = r.intParam("is_display_social_info");
        Map<String, Object> reply = Routes.reply(1, "Your social information is saved.");
        reply.put("social_info", Collections.singletonList(social(me, p)));
        return reply;
    }

    // ---------------------------------------------------------------- education and work

    private static Map<String, Object> catalogue(String listName, List<Store.Named> entries, String idKey, String nameKey) {
        List<Object> list = new ArrayList<>();
        for (Store.Named n : entries) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(idKey, n.id);
            m.put(nameKey, n.name);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put(listName, list);
        return reply;
    }

    private static Store.Named named(List<Store.Named> entries, int id) {
        for (Store.Named n : entries) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    /** The user whose page is asked for (otherUserId); null when unknown or kept from the caller. */
    private Store.User pageOwner(Request r, Store.User me, ToIntFunction<Store.Profile> shown) {
        Store.User u = store.user(r.param("otherUserId"));
        return u != null && (u.id == me.id || shown.applyAsInt(store.profile(u)) == 1) ? u : null;
    }

    private Object educationList(Request r, Store.User me) {
        Store.User u = pageOwner(r, me, p -> p.showEducation);
        if (u == null) {
            return Routes.reply(0, "This education is not shown to you.");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Education e : store.profile(u).education.values()) {
            Store.Named category = named(store.profileCatalogue.educationCategories, e.categoryId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("education_id", e.id);
            m.put("education_category_id", e.categoryId);
            m.put("education_category", category == null ? "" : category.name);
            m.put("institute_name", e.institute);
            m.put("qualification", e.qualification);
            m.put("learning", e.learning);
            m.put("achievement", e.achievement);
            m.put("from_date", e.fromDate);
            m.put("last_date", e.lastDate);
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, rows.isEmpty() ? "No education is added yet." : "");
        reply.put("user_education_info", rows);
        return reply;
    }

    /** education_id 0 adds an entry; another id edits that entry of the user's. */
    private Object saveEducation(Request r, Store.User me) {
        Store.Profile p = store.profile(me);
        String institute = r.param("institute_name").trim();
        if (named(store.profileCatalogue.educationCategories, r.intParam("education_cat_id")) == null) {
            return Routes.reply(0, "Choose a kind of education.");
        }
        if (institute.isEmpty()) {
            return Routes.reply(0, "Give the name of the institute.");
        }
        int id = r.intParam("education_id");
        Store.Education e = id == 0 ? new Store.Education() : p.education.get(id);
        if (e == null) {
            return Routes.reply(0, "No such education entry.");
        }
        if (id == 0) {
            e.id = Store.nextId(p.education);
            p.education.put(e.id, e);
        }
        e.categoryId = r.intParam("education_cat_id");
        e.institute = institute;
        e.qualification = r.param("qualification").trim();
        e.fromDate = r.param("from_date");
        e.lastDate = r.param("last_date");
        e.learning = r.param("learning").trim();
        e.achievement = r.param("achievement").trim();
        p.showEducation = r.intParam("is_display_education_info");
        return Routes.reply(1, "Your education is saved.");
    }

    private Object deleteEducation(Request r, Store.User me) {
        return store.profile(me).education.remove(r.intParam("education_id")) == null
                ? Routes.reply(0, "No such education entry.") : Routes.reply(1, "The education entry is deleted.");
    }

    private Object workList(Request r, Store.User me) {
        Store.User u = pageOwner(r, me, p -> p.showWork);
        if (u == null) {
            return Routes.reply(0, "This work information is not shown to you.");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Work w : store.profile(u).work.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("work_exp_id", w.id);
            m.put("company_name", w.company);
            m.put("position", w.position);
            m.put("key_role", w.keyRole);
            m.put("industry_id", w.industryId);
            m.put("address", w.address);
            m.put("start_date", w.startDate);
            m.put("end_date", w.endDate);
            m.put("is_currently_working", w.currentlyWorking);
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, rows.isEmpty() ? "No work is added yet." : "");
        reply.put("user_work_info", rows);
        return reply;
    }

    /** work_info_id 0 adds an entry; the last industry ("Other") needs the name typed for it. */
    private Object saveWork(Request r, Store.User me) {
        Store.Profile p = store.profile(me);
        List<Store.Named> industries = store.profileCatalogue.industries;
        Store.Named industry = named(industries, r.intParam("industry_id"));
        boolean other = industry != null && industry == industries.get(industries.size() - 1);
        String company = r.param("company_name").trim();
        if (industry == null || other && r.param("industry_name").trim().isEmpty()) {
            return Routes.reply(0, "Choose an industry.");
        }
        if (company.isEmpty()) {
            return Routes.reply(0, "Give the name of the company.");
        }
        int id = r.intParam("work_info_id");
        Store.Work w = id == 0 ? new Store.Work() : p.work.get(id);
        if (w == null) {
            return Routes.reply(0, "No such work entry.");
        }
        if (id == 0) {
            w.id = Store.nextId(p.work);
            p.work.put(w.id, w);
        }
        w.industryId = industry.id;
        w.industryName = other ? r.param("industry_name").trim() : "";
        w.company = company;
        w.address = r.param("address").trim();
        w.position = r.param("position").trim();
        w.keyRole = r.param("key_role").trim();
        w.currentlyWorking = r.intParam("is_currently_working");
        w.startDate = r.param("start_date");
        // A job the user still holds has no end.
        w.endDate = w.currentlyWorking == 1 ? "" : r.param("end_date");
        p.showWork = r.intParam("is_display_work_info");
        return Routes.reply(1, "Your work is saved.");
    }

    private Object deleteWork(Request r, Store.User me) {
        return store.profile(me).work.remove(r.intParam("work_info_id")) == null
                ? Routes.reply(0, "No such work entry.") : Routes.reply(1, "The work entry is deleted.");
    }

    // ---------------------------------------------------------------- talents

    /**
     * Every entry of the catalogue of that type, with the user's entry id where the user has it
     * (0 where not), then the user's own words. Null for a type there is no catalogue of.
     */
    private List<Map<String, Object>> talents(Store.Profile p, String type) {
        List<String> catalogue = store.profileCatalogue.infos.get(type);
        if (catalogue == null) {
            return null;
        }
        Map<Integer, Store.Talent> mine = p.talents.getOrDefault(type, Collections.emptyMap());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < catalogue.size(); i++) {
            int userInfoId = 0;
            for (Store.Talent t : mine.values()) {
                userInfoId = t.catalogueId == i + 1 ? t.id : userInfoId;
            }
            list.add(talent(i + 1, userInfoId, catalogue.get(i), 1));
        }
        for (Store.Talent t : mine.values()) {
            if (t.catalogueId == 0) {
                list.add(talent(0, t.id, t.name, 0));
            }
        }
        return list;
    }

    private static Map<String, Object> talent(int mainInfoId, int userInfoId, String name, int verified) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("main_info_id", mainInfoId);
        m.put("user_info_id", userInfoId);
        m.put("info_name", name);
        m.put("is_verify", verified);
        return m;
    }

    private Object talentsToEdit(Request r, Store.User me) {
        List<Map<String, Object>> list = talents(store.profile(me), r.param("info_type").toLowerCase());
        if (list == null) {
            return Routes.reply(0, "There is no such kind of information.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("all_info_list", list);
        return reply;
    }

    /**
     * info_list is {"infos": [{info_id, info_name, user_info_id, is_verify}]}: the whole list the
     * user keeps of that type. A catalogue entry is known by info_id, a word of the user's own by
     * its name; an entry the user had keeps its id.
     */
    private Object saveTalents(Request r, Store.User me) {
        String type = r.param("info_type").toLowerCase();
        List<String> catalogue = store.profileCatalogue.infos.get(type);
        if (catalogue == null) {
            return Routes.reply(0, "There is no such kind of information.");
        }
        Store.Profile p = store.profile(me);
        Map<Integer, Store.Talent> had = p.talents.getOrDefault(type, Collections.emptyMap());
        Map<Integer, Store.Talent> kept = new LinkedHashMap<>();
        int next = Store.nextId(had);
        for (JsonElement e : new JsonParser().parse(r.param("info_list")).getAsJsonObject().getAsJsonArray("infos")) {
            JsonObject o = e.getAsJsonObject();
            Store.Talent t = new Store.Talent();
            int infoId = o.get("info_id").getAsInt();
            t.catalogueId = infoId >= 1 && infoId <= catalogue.size() ? infoId : 0;
            t.name = t.catalogueId != 0 ? catalogue.get(infoId - 1) : o.get("info_name").getAsString().trim();
            int userInfoId = o.get("user_info_id").getAsInt();
            t.id = had.containsKey(userInfoId) ? userInfoId : next++;
            if (!t.name.isEmpty()) {
                kept.put(t.id, t);
            }
        }
        if (kept.isEmpty()) {
            return Routes.reply(0, "Choose at least one.");
        }
        p.talents.put(type, kept);
        return Routes.reply(1, "Saved.");
    }

    /** The talents page of otherUserId: hobbies, interests and languages, each as the app's chips. */
    private Object talentsOf(Request r, Store.User me) {
        Store.User u = store.user(r.param("otherUserId"));
        if (u == null) {
            return Routes.reply(0, "This user is not known.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        for (String type : new String[]{"hobby", "interest", "language"}) {
            List<Object> chips = new ArrayList<>();
            for (Map<String, Object> t : talents(store.profile(u), type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(type + "_name", t.get("info_name"));
                m.put("user_" + type + "_id", t.get("user_info_id"));
                chips.add(m);
            }
            reply.put(type + "_list", chips);
        }
        return reply;
    }
}
