package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The routes of a group's admin: its details, banners, keyhashes and registration proof; its
 * modules and post types; the rights of its members, in the group and in each module; removing,
 * blocking and unblocking members; join requests; rules; groups suggested to the members; and
 * disabling the group. Every one but the rules list answers only the group's admin (msgcode 0 for
 * anyone else). Lists come a page of PAGE rows at a time, the page number sent as lastUnixTime or
 * pagecode, as the app's member lists send it; rules and join requests page by the oldest time
 * the app has seen.
 */
final class GroupAdminRoutes {

    private static final int PAGE = 20;
    /** The group rights the access list manages, by the names the app sends as "type". */
    private static final List<String> GROUP_RIGHTS = Arrays.asList("is_group_access", "is_post_access",
            "is_post_edit_access", "is_post_delete_access", "is_invite_access", "is_allow_get_join_notification",
            "is_member_dir_access", "is_member_dir_detail_access", "is_allow_follow_access", "is_allow_priority_access");
    private static final List<String> MODULE_RIGHTS = Arrays.asList("is_view_access", "is_post_add_access",
            "is_post_edit_access", "is_post_delete_access");

    private final Store store;

    GroupAdminRoutes(Store store) {
        this.store = store;
    }

    /** A route of the group's admin: me is the signed-in caller, g the group of group_id. */
    private interface AdminRoute {
        Object answer(Request r, Store.User me, Store.Group g) throws Exception;
    }

    void register(Routes routes) {
        routes.add("follow/get_all_group_to_suggest/", admin(this::groupsToSuggest));
        routes.add("follow/suggestusertofollowgroup/", admin(this::suggestGroup));
        routes.add("group/getallpendingjoinrequest/", admin(this::joinRequests));
        routes.add("group/adduseringroup/", admin(this::answerJoinRequest));
        routes.add("group/groupadminalertforinfo/", admin(this::primaryInfo));
        routes.add("group/addeditgroupimportantinfo/", admin(this::savePrimaryInfo));
        routes.add("group/setgroupbannerimage/", admin(this::saveCoverImage));
        routes.add("group/addeditnormalgroupinfo/", admin(this::saveBasicInfo));
        routes.add("group/addeditothergroupinfo/", admin(this::saveContactInfo));
        routes.add("group/addeditsocialgroupinfo/", admin(this::saveSocialInfo));
        routes.add("group/getgroupkeyhashlist", admin(this::keyhashes));
        routes.add("group/assignkeyhash/", admin(this::saveKeyhashes));
        routes.add("group/submitgroupregistrationproof/", admin(this::saveRegistration));
        routes.add("group/getgroupregistrationinfo/", admin(this::registration));
        routes.add("group/setgroupbanner/", admin(this::saveBanners));
        routes.add("module/getmodulesforstatus/", admin(this::modules));
        routes.add("module/changemodulestatus/", admin(this::switchModule));
        routes.add("group/getunlistmodules/", admin(this::modulesToAdd));
        routes.add("group/addnewcategoryingroup/", admin(this::addModule));
        routes.add("group/groupmemberaccess/", admin(this::membersWithRight));
        routes.add("group/assignaccess/{userId}/{accessToken}/{lngcode}/{group_id}/{type}", admin(this::saveRights));
        routes.add("group/groupmoduleforaccess/", admin(this::modulesForAccess));
        routes.add("module/moduleaccesscount/", admin(this::moduleRightCounts));
        routes.add("module/groupmodulememberaccess/", admin(this::membersWithModuleRight));
        routes.add("module/assignaccess/{userId}/{accessToken}/{lngcode}/{group_id}/{moduleId}/{type}", admin(this::saveModuleRights));
        routes.add("group/allgroupmembers/", admin(this::members));
        routes.add("group/removememberfromgroup/", admin(this::removeMember));
        routes.add("group/groupblockedmembers/", admin(this::blockedMembers));
        routes.add("group/unblockgroupmembers/", admin(this::unblock));
        routes.add("group/getposttypeforgroup/", admin(this::postTypes));
        routes.add("group/setgroupwiseposttype/", admin(this::savePostTypes));
        routes.add("group/getgroupruleslist/", this::rules);
        routes.add("group/createeditgrouprules/", admin(this::saveRule));
        routes.add("group/deletegrouprule/", admin(this::deleteRule));
        routes.add("group/disableenablemygroup/", admin(this::switchGroup));
    }

    private Routes.Route admin(AdminRoute route) {
        return r -> {
            Store.User me = store.session(r.param("userId"), r.param("accessToken"));
            if (me == null) {
                return GroupCreateRoutes.sessionEnded();
            }
            Store.Group g = store.groups.get(r.intParam("group_id"));
            Store.Member member = g == null ? null : g.members.get(me.id);
            if (member == null || !member.role.equals("admin")) {
                return Routes.reply(0, "Only the group's admin can do this.");
            }
            return route.answer(r, me, g);
        };
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A stored file's address on this server, "" for none. */
    private static String url(Request r, String path) {
        return path.isEmpty() ? "" : "http://" + r.header("host") + "/" + path;
    }

    /** Keeps an uploaded file under uploads/group/ and gives its path. */
    private String keep(Store.Group g, String what, Request.Upload file) {
        String path = "uploads/group/" + g.id + "-" + what + "-" + store.uploads.size() + "-"
                + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(path, file);
        return path;
    }

    /** The user's name, city and photo, as every member row of the app names them. */
    private Map<String, Object> person(Request r, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.City city = store.city(u.cityId);
        m.put("user_name", (u.fname + " " + u.lname).trim());
        m.put("user_city", city == null ? "" : city.name);
        m.put("user_profile_img", url(r, u.profileImg));
        return m;
    }

    /** The members other than the admin, in the order they joined: the ones whose rights are set. */
    private static List<Store.Member> others(Store.Group g) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : g.members.values()) {
            if (!m.role.equals("admin")) {
                list.add(m);
            }
        }
        return list;
    }

    /** Page number page of list; empty past its end. */
    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, page) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static Map<String, Object> list(String key, List<?> rows, String whenEmpty) {
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? whenEmpty : "");
        reply.put(key, rows);
        return reply;
    }

    private static JsonObject json(String text) {
        JsonElement e = new JsonParser().parse(text.isEmpty() ? "{}" : text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A list the app sent inside its JSON body, which the request keeps as JSON text. */
    private static JsonArray array(String text) {
        JsonElement e = new JsonParser().parse(text.isEmpty() ? "[]" : text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private String moduleName(Store.GroupModule m) {
        Store.SubCategory s = store.subCategory(m.subCatId);
        return s == null ? "" : s.name;
    }

    // ---------------------------------------------------------------- suggested groups

    private Object groupsToSuggest(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (Store.Group other : store.groups.values()) {
            if (other.id == g.id || other.disabled == 1 || g.suggestedGroups.contains(other.id)) {
                continue;
            }
            Store.GroupCategory c = store.groupCategory(other.masterCatId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("group_id", other.id);
            m.put("group_name", other.name);
            m.put("short_desc", other.shortDesc);
            m.put("image", url(r, other.logo));
            m.put("is_verify", other.regNo.isEmpty() ? 0 : 1);
            m.put("master_category_name", c == null ? "" : c.title);
            rows.add(m);
        }
        return list("all_group_list_suggest", page(rows, r.intParam("pagecode")), "There is no other group to suggest.");
    }

    private Object suggestGroup(Request r, Store.User me, Store.Group g) {
        Store.Group other = store.groups.get(r.intParam("suggested_group_id"));
        if (other == null || other.id == g.id) {
            return Routes.reply(0, "No such group.");
        }
        if (g.suggestedGroups.contains(other.id)) {
            return Routes.reply(0, other.name + " is already suggested to the members.");
        }
        g.suggestedGroups.add(other.id);
        return Routes.reply(1, other.name + " is suggested to the members of " + g.name + ".");
    }

    // ---------------------------------------------------------------- join requests

    /** The group's waiting requests, newest first; lastUnixTime 0 starts, otherwise older than it. */
    private Object joinRequests(Request r, Store.User me, Store.Group g) {
        long before = r.intParam("lastUnixTime");
        List<Store.JoinRequest> waiting = new ArrayList<>();
        for (Store.JoinRequest q : store.joinRequests) {
            if (q.groupId == g.id) {
                waiting.add(q);
            }
        }
        waiting.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> rows = new ArrayList<>();
        for (Store.JoinRequest q : waiting) {
            Store.User u = store.users.get(q.userId);
            if (u == null || (before > 0 && q.createdAt >= before) || rows.size() == PAGE) {
                continue;
            }
            Map<String, Object> m = person(r, u);
            Store.State state = store.state(u.stateId);
            m.put("user_id", String.valueOf(u.id));
            m.put("request_unix_date", q.createdAt);
            m.put("user_state", state == null ? "" : state.name);
            m.put("address", "");
            m.put("join_request_id", q.id);
            rows.add(m);
        }
        Map<String, Object> reply = list("all_join_request_list", rows, "No one is waiting to join.");
        reply.put("total_count", waiting.size());
        return reply;
    }

    /** user_action 1 lets the user in, 0 declines. */
    private Object answerJoinRequest(Request r, Store.User me, Store.Group g) {
        Store.JoinRequest q = null;
        for (Store.JoinRequest each : store.joinRequests) {
            if (each.id == r.intParam("join_request_id") && each.groupId == g.id) {
                q = each;
            }
        }
        if (q == null) {
            return Routes.reply(0, "This request was already answered.");
        }
        store.joinRequests.remove(q);
        if (r.intParam("user_action") != 1) {
            return Routes.reply(1, "The request is declined.");
        }
        Store.Member m = new Store.Member();
        m.userId = q.userId;
        m.joinedAt = now();
        g.members.put(q.userId, m);
        return Routes.reply(1, "The user is now a member of " + g.name + ".");
    }

    // ---------------------------------------------------------------- details

    /** What the dashboard's admin alert checks; the app itself decides what is missing. */
    private Object primaryInfo(Request r, Store.User me, Store.Group g) {
        Store.Country country = store.country(g.countryId);
        Store.State state = store.state(g.stateId);
        Store.City city = store.city(g.cityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group_name", g.name);
        m.put("short_desc", g.shortDesc);
        m.put("mobile", g.mobile);
        m.put("email", g.email);
        m.put("logo", url(r, g.logo));
        m.put("country_id", g.countryId);
        m.put("state_id", g.stateId);
        m.put("city_id", g.cityId);
        m.put("country_name", country == null ? "" : country.name);
        m.put("state_name", state == null ? "" : state.name);
        m.put("city_name", city == null ? "" : city.name);
        Map<String, Object> reply = Routes.reply(1, "");
        // 1 would make the update compulsory (no close button); the stand-in never insists.
        reply.put("flag", 0);
        reply.put("group_info_data", Collections.singletonList(m));
        return reply;
    }

    private Object savePrimaryInfo(Request r, Store.User me, Store.Group g) {
        if (r.param("group_name").trim().isEmpty()) {
            return Routes.reply(0, "The group needs a name.");
        }
        g.name = r.param("group_name").trim();
        g.mobile = r.param("mobile").trim();
        g.email = r.param("email").trim();
        g.shortDesc = r.param("short_desc").trim();
        g.countryId = r.intParam("country_id");
        g.stateId = r.intParam("state_id");
        g.cityId = r.intParam("city_id");
        if (r.files.get("image") != null) {
            g.logo = keep(g, "logo", r.files.get("image"));
        }
        return Routes.reply(1, "The group's information is saved.");
    }

    private Object saveCoverImage(Request r, Store.User me, Store.Group g) {
        if (r.files.get("image") == null) {
            return Routes.reply(0, "Choose an image.");
        }
        g.image = keep(g, "cover", r.files.get("image"));
        return Routes.reply(1, "The group's image is changed.");
    }

    private Object saveBasicInfo(Request r, Store.User me, Store.Group g) {
        if (!r.param("group_name").trim().isEmpty()) {
            g.name = r.param("group_name").trim();
        }
        g.shortDesc = r.param("short_desc").trim();
        g.fullDesc = r.param("full_desc").trim();
        g.countryId = r.intParam("country_id");
        g.stateId = r.intParam("state_id");
        g.cityId = r.intParam("city_id");
        if (r.files.get("image") != null) {
            g.logo = keep(g, "logo", r.files.get("image"));
        }
        return Routes.reply(1, "The group's details are saved.");
    }

    private Object saveContactInfo(Request r, Store.User me, Store.Group g) {
        g.mobile = r.param("mobile").trim();
        g.landline = r.param("landline").trim();
        g.orgManageName = r.param("org_manage_name").trim();
        g.orgDesignation = r.param("org_designation").trim();
        g.address = r.param("address").trim();
        g.area = r.param("area").trim();
        g.pincode = r.param("pincode").trim();
        g.latitude = r.param("latitude").trim();
        g.longitude = r.param("longitude").trim();
        return Routes.reply(1, "The group's contact details are saved.");
    }

    private Object saveSocialInfo(Request r, Store.User me, Store.Group g) {
        g.email = r.param("email").trim();
        g.websiteUrl = r.param("website_url").trim();
        g.facebookLink = r.param("facebook_link").trim();
        g.twitterLink = r.param("twitter_link").trim();
        g.linkdinLink = r.param("linkdin_link").trim();
        g.instagramLink = r.param("instagram_link").trim();
        return Routes.reply(1, "The group's links are saved.");
    }

    /**
     * The group's keyhashes (group_assign_keyhash_id non-zero) and then its category's others
     * (group_assign_keyhash_id 0), which the screen offers to add.
     */
    private Object keyhashes(Request r, Store.User me, Store.Group g) {
        return keyhashList("all_group_keyhash_list", "group_assign_keyhash_id", g.keyhashIds, g.ownKeyhashes,
                store.groupCategory(g.masterCatId));
    }

    /**
     * The reply listing a group's or portfolio's keyhashes (ids, chosen from its own words ownKeyhashes
     * and its category c's), then c's others with assigned id 0; the two differ only in their key names.
     */
    static Map<String, Object> keyhashList(String listKey, String assignKey, List<Integer> ids,
            List<Store.Keyhash> ownKeyhashes, Store.GroupCategory c) {
        List<Object> rows = new ArrayList<>();
        List<Store.Keyhash> known = new ArrayList<>(ownKeyhashes);
        known.addAll(c == null ? new ArrayList<Store.Keyhash>() : c.keyhashes);
        for (int id : ids) {
            for (Store.Keyhash k : known) {
                if (k.id == id) {
                    rows.add(keyhash(assignKey, k.id, k.id < 1000 ? k.id : 0, k.name, k.id < 1000 ? 1 : 0));
                }
            }
        }
        for (Store.Keyhash k : c == null ? new ArrayList<Store.Keyhash>() : c.keyhashes) {
            if (!ids.contains(k.id)) {
                rows.add(keyhash(assignKey, 0, k.id, k.name, 1));
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put(listKey, rows);
        return reply;
    }

    private static Map<String, Object> keyhash(String assignKey, int assignId, int catKeyhashId, String name,
            int verified) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(assignKey, assignId);
        m.put("master_cat_keyhash_id", catKeyhashId);
        m.put("keyhash_name", name);
        m.put("is_verify", verified);
        return m;
    }

    private Object saveKeyhashes(Request r, Store.User me, Store.Group g) {
        return saveKeyhashes(r, store.groupCategory(g.masterCatId), g.ownKeyhashes, g.keyhashIds,
                "The group's keyhashes are saved.");
    }

    /**
     * keyhash_list is {"keyhash":[{"keyhash_id":..,"keyhash_name":..},..]}: a category keyhash by
     * its id, the admin's own word with id 0 (kept in ownKeyhashes under a new id the first time it
     * is used). The chosen ones replace ids; saved is the reply's message.
     */
    static Map<String, Object> saveKeyhashes(Request r, Store.GroupCategory c, List<Store.Keyhash> ownKeyhashes,
            List<Integer> ids, String saved) {
        JsonArray sent = json(r.param("keyhash_list")).getAsJsonArray("keyhash");
        if (sent == null || sent.size() == 0) {
            return Routes.reply(0, "Choose at least one keyhash.");
        }
        List<Integer> kept = new ArrayList<>();
        for (JsonElement e : sent) {
            int id = e.getAsJsonObject().get("keyhash_id").getAsInt();
            String name = e.getAsJsonObject().get("keyhash_name").getAsString().trim();
            Store.Keyhash k = null;
            for (Store.Keyhash each : id > 0 && c != null ? c.keyhashes : ownKeyhashes) {
                if (id > 0 ? each.id == id : each.name.equalsIgnoreCase(name)) {
                    k = each;
                }
            }
            if (k == null && id == 0 && !name.isEmpty()) {
                k = new Store.Keyhash();
                k.id = 1000 + ownKeyhashes.size();
                k.name = name;
                ownKeyhashes.add(k);
            }
            if (k != null && !kept.contains(k.id)) {
                kept.add(k.id);
            }
        }
        ids.clear();
        ids.addAll(kept);
        return Routes.reply(1, saved);
    }

    private Object saveRegistration(Request r, Store.User me, Store.Group g) {
        if (r.param("registration_no").trim().isEmpty()) {
            return Routes.reply(0, "Give the registration number.");
        }
        g.regNo = r.param("registration_no").trim();
        g.regDate = r.param("registration_date").trim();
        g.regBy = r.param("registered_by").trim();
        // The app sends the certificate only when one was picked.
        if (r.files.get("cerificate_file") != null) {
            g.regCertificate = keep(g, "certificate", r.files.get("cerificate_file"));
        }
        return Routes.reply(1, "The registration proof is submitted.");
    }

    private Object registration(Request r, Store.User me, Store.Group g) {
        if (g.regNo.isEmpty()) {
            return Routes.reply(0, "No registration proof was submitted.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("registration_no", g.regNo);
        reply.put("registration_date", g.regDate);
        reply.put("registered_by", g.regBy);
        reply.put("registration_certificate", url(r, g.regCertificate));
        return reply;
    }

    private Object saveBanners(Request r, Store.User me, Store.Group g) {
        return saveBanners(r, g.banners, file -> keep(g, "banner", file), "The group's banners are saved.");
    }

    /**
     * banner_ids[] and images[] go pair by pair: a banner already kept sends its id and the text
     * "already", a new one id 0 and its image, stored by keep. Banners not sent are dropped from
     * kept; saved is the reply's message.
     */
    static Map<String, Object> saveBanners(Request r, Map<Integer, String> kept,
            Function<Request.Upload, String> keep, String saved) {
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
        int next = Store.nextId(kept);
        for (int i = 0; i < ids.size() && i < images.size(); i++) {
            int id = Integer.parseInt(ids.get(i).trim());
            if (id != 0 && kept.containsKey(id)) {
                banners.put(id, kept.get(id));
            } else if (images.get(i) instanceof Request.Upload
                    && !((Request.Upload) images.get(i)).fileName.equals("already")) {
                banners.put(next, keep.apply((Request.Upload) images.get(i)));
                next++;
            }
        }
        kept.clear();
        kept.putAll(banners);
        return Routes.reply(1, saved);
    }

    // ---------------------------------------------------------------- modules

    private Object modules(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (Store.GroupModule gm : g.modules.values()) {
            Store.SubCategory s = store.subCategory(gm.subCatId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("module_id", gm.id);
            m.put("name", moduleName(gm));
            m.put("short_desc", s == null ? "" : s.shortDesc);
            m.put("image", "");
            m.put("created_unix_date", gm.createdAt);
            m.put("updated_unix_date", gm.updatedAt);
            m.put("is_disable", gm.disabled);
            m.put("total_post_count", 0);
            rows.add(m);
        }
        return list("all_group_module_list", rows, "The group has no modules.");
    }

    private Object switchModule(Request r, Store.User me, Store.Group g) {
        Store.GroupModule gm = g.modules.get(r.intParam("module_id"));
        if (gm == null) {
            return Routes.reply(0, "No such module in this group.");
        }
        gm.disabled = 1 - gm.disabled;
        gm.updatedAt = now();
        return Routes.reply(1, moduleName(gm) + (gm.disabled == 1 ? " is switched off." : " is switched on."));
    }

    private Object modulesToAdd(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        Store.GroupCategory c = store.groupCategory(g.masterCatId);
        for (Store.SubCategory s : c == null ? new ArrayList<Store.SubCategory>() : c.subCategories) {
            if (hasModule(g, s.id)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sub_cat_id", s.id);
            m.put("is_public", s.isPublic);
            m.put("name", s.name);
            m.put("short_desc", s.shortDesc);
            m.put("image", "");
            m.put("guide", s.guide);
            m.put("video_url", s.videoUrl);
            rows.add(m);
        }
        return list("unlist_modules", rows, "The group has every module of its type already.");
    }

    private static boolean hasModule(Store.Group g, int subCatId) {
        for (Store.GroupModule gm : g.modules.values()) {
            if (gm.subCatId == subCatId) {
                return true;
            }
        }
        return false;
    }

    private Object addModule(Request r, Store.User me, Store.Group g) {
        Store.GroupCategory c = store.groupCategory(g.masterCatId);
        Store.SubCategory s = store.subCategory(r.intParam("sub_cat_id"));
        if (s == null || c == null || !c.subCategories.contains(s) || hasModule(g, s.id)) {
            return Routes.reply(0, "This module cannot be added to the group.");
        }
        int max = 0;
        for (Store.Group each : store.groups.values()) {
            for (int id : each.modules.keySet()) {
                max = Math.max(max, id);
            }
        }
        Store.GroupModule gm = new Store.GroupModule();
        gm.id = max + 1;
        gm.subCatId = s.id;
        gm.isPublic = r.intParam("is_public");
        gm.createdAt = now();
        gm.updatedAt = gm.createdAt;
        g.modules.put(gm.id, gm);
        return Routes.reply(1, s.name + " is added to the group.");
    }

    // ---------------------------------------------------------------- rights

    private Object membersWithRight(Request r, Store.User me, Store.Group g) {
        String type = r.param("type");
        if (!GROUP_RIGHTS.contains(type)) {
            return Routes.reply(0, "No such right.");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Member member : page(others(g), r.intParam("lastUnixTime"))) {
            Map<String, Object> m = person(r, store.users.get(member.userId));
            m.put("userId", String.valueOf(member.userId));
            m.put("is_access", member.access(type));
            m.put("user_role", member.role);
            m.put("created_unix_date", member.joinedAt);
            rows.add(m);
        }
        return list("member_list_with_access", rows, "The group has no other members.");
    }

    /** The body is {"user_access":[{"group_id":..,"user_id":..,"is_access":1|0},..]}; the admin's own rights stay. */
    private Object saveRights(Request r, Store.User me, Store.Group g) {
        String type = r.param("type");
        JsonArray rows = array(r.param("user_access"));
        if (!GROUP_RIGHTS.contains(type)) {
            return Routes.reply(0, "No such right.");
        }
        for (JsonElement e : rows) {
            Store.Member member = store.member(g, e.getAsJsonObject().get("user_id").getAsString());
            if (member != null && !member.role.equals("admin")) {
                member.access.put(type, e.getAsJsonObject().get("is_access").getAsInt() == 1 ? 1 : 0);
            }
        }
        return Routes.reply(1, "The members' rights are saved.");
    }

    private Object modulesForAccess(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (Store.GroupModule gm : g.modules.values()) {
            Store.SubCategory s = store.subCategory(gm.subCatId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("module_id", gm.id);
            m.put("name", moduleName(gm));
            m.put("short_desc", s == null ? "" : s.shortDesc);
            m.put("image", "");
            m.put("cat_module_id", gm.subCatId);
            rows.add(m);
        }
        Map<String, Object> reply = list("module_list_access", rows, "The group has no modules.");
        reply.put("master_cat_id", g.masterCatId);
        return reply;
    }

    /** How many members, the admin among them, have each right in the module. */
    private Object moduleRightCounts(Request r, Store.User me, Store.Group g) {
        Store.GroupModule gm = g.modules.get(r.intParam("moduleId"));
        if (gm == null) {
            return Routes.reply(0, "No such module in this group.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        String[] keys = {"view_access_count", "add_access_count", "edit_access_count", "delete_access_count"};
        for (int i = 0; i < keys.length; i++) {
            int count = 0;
            for (Store.Member member : g.members.values()) {
                count += gm.access(member, MODULE_RIGHTS.get(i));
            }
            reply.put(keys[i], count);
        }
        return reply;
    }

    private Object membersWithModuleRight(Request r, Store.User me, Store.Group g) {
        Store.GroupModule gm = g.modules.get(r.intParam("moduleId"));
        String type = r.param("type");
        if (gm == null || !MODULE_RIGHTS.contains(type)) {
            return Routes.reply(0, "No such module or right.");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Member member : page(others(g), r.intParam("lastUnixTime"))) {
            Map<String, Object> m = person(r, store.users.get(member.userId));
            m.put("userId", String.valueOf(member.userId));
            m.put("is_access", gm.access(member, type));
            m.put("user_role", member.role);
            rows.add(m);
        }
        return list("member_list_with_module_access", rows, "The group has no other members.");
    }

    private Object saveModuleRights(Request r, Store.User me, Store.Group g) {
        Store.GroupModule gm = g.modules.get(r.intParam("moduleId"));
        String type = r.param("type");
        if (gm == null || !MODULE_RIGHTS.contains(type)) {
            return Routes.reply(0, "No such module or right.");
        }
        JsonArray rows = array(r.param("user_access"));
        for (JsonElement e : rows) {
            Store.Member member = store.member(g, e.getAsJsonObject().get("user_id").getAsString());
            if (member != null && !member.role.equals("admin")) {
                gm.access.computeIfAbsent(member.userId, k -> new LinkedHashMap<>())
                        .put(type, e.getAsJsonObject().get("is_access").getAsInt() == 1 ? 1 : 0);
            }
        }
        return Routes.reply(1, "The members' rights in " + moduleName(gm) + " are saved.");
    }

    // ---------------------------------------------------------------- members and blocking

    private Object members(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (Store.Member member : page(others(g), r.intParam("lastUnixTime"))) {
            Map<String, Object> m = person(r, store.users.get(member.userId));
            m.put("user_id", String.valueOf(member.userId));
            m.put("created_unix_date", member.joinedAt);
            rows.add(m);
        }
        return list("all_member_list", rows, "The group has no other members.");
    }

    /** The member leaves the group and may not come back until unblocked. */
    private Object removeMember(Request r, Store.User me, Store.Group g) {
        Store.Member member = store.member(g, r.param("otheruserId"));
        if (member == null || member.role.equals("admin")) {
            return Routes.reply(0, "This user is not a member you can remove.");
        }
        g.members.remove(member.userId);
        g.blocked.put(member.userId, now());
        Store.User u = store.users.get(member.userId);
        return Routes.reply(1, (u.fname + " " + u.lname).trim() + " is removed from the group and blocked.");
    }

    private Object blockedMembers(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (int userId : page(new ArrayList<>(g.blocked.keySet()), r.intParam("lastUnixTime"))) {
            Map<String, Object> m = person(r, store.users.get(userId));
            m.put("user_id", String.valueOf(userId));
            m.put("is_selected", 0);
            rows.add(m);
        }
        return list("blocked_member_list", rows, "No one is blocked.");
    }

    /** blocked_members is [{"user_id":..,"is_selected":1|0},..]; the selected ones may join again. */
    private Object unblock(Request r, Store.User me, Store.Group g) {
        JsonArray rows = array(r.param("blocked_members"));
        int count = 0;
        for (JsonElement e : rows) {
            Store.User u = store.user(e.getAsJsonObject().get("user_id").getAsString());
            if (u != null && e.getAsJsonObject().get("is_selected").getAsInt() == 1 && g.blocked.remove(u.id) != null) {
                count++;
            }
        }
        if (count == 0) {
            return Routes.reply(0, "Switch on the members to unblock.");
        }
        return Routes.reply(1, count + (count == 1 ? " member is" : " members are") + " unblocked.");
    }

    // ---------------------------------------------------------------- post types

    private Object postTypes(Request r, Store.User me, Store.Group g) {
        List<Object> rows = new ArrayList<>();
        for (Store.PostType t : store.postTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("post_type_id", t.id);
            m.put("post_type_name", t.name);
            m.put("post_type_title", t.title);
            m.put("icon", t.icon);
            m.put("is_selected", g.offPostTypes.contains(t.id) ? 0 : 1);
            rows.add(m);
        }
        return list("all_post_types", rows, "There are no post types.");
    }

    /** post_subjects is {"post_type":[{"post_type_id":..,"is_selected":1|0},..]}; one at least stays on. */
    private Object savePostTypes(Request r, Store.User me, Store.Group g) {
        JsonArray sent = json(r.param("post_subjects")).getAsJsonArray("post_type");
        List<Integer> off = new ArrayList<>();
        int on = 0;
        for (JsonElement e : sent == null ? new JsonArray() : sent) {
            if (e.getAsJsonObject().get("is_selected").getAsInt() == 1) {
                on++;
            } else {
                off.add(e.getAsJsonObject().get("post_type_id").getAsInt());
            }
        }
        if (on == 0) {
            return Routes.reply(0, "Keep at least one post type on.");
        }
        g.offPostTypes.clear();
        g.offPostTypes.addAll(off);
        return Routes.reply(1, "The group's post types are saved.");
    }

    // ---------------------------------------------------------------- rules

    /** Any member reads them, newest change first; lastUnixTime 0 starts, otherwise older than it. */
    private Object rules(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        if (g == null || !g.members.containsKey(me.id)) {
            return Routes.reply(0, "Only the group's members can read its rules.");
        }
        long before = r.intParam("lastUnixTime");
        List<Store.Rule> sorted = new ArrayList<>(g.rules.values());
        sorted.sort((a, b) -> a.updatedAt != b.updatedAt ? Long.compare(b.updatedAt, a.updatedAt) : Integer.compare(b.id, a.id));
        List<Object> rows = new ArrayList<>();
        for (Store.Rule rule : sorted) {
            if ((before > 0 && rule.updatedAt >= before) || rows.size() == PAGE) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rule_id", rule.id);
            m.put("title", rule.title);
            m.put("short_desc", rule.text);
            m.put("updated_unix_date", rule.updatedAt);
            rows.add(m);
        }
        return list("group_rules_list", rows, "The group has no rules yet.");
    }

    /** rule_id 0 writes a new rule; another id changes that rule. */
    private Object saveRule(Request r, Store.User me, Store.Group g) {
        String title = r.param("title").trim();
        String text = r.param("short_desc").trim();
        if (title.isEmpty() || text.isEmpty()) {
            return Routes.reply(0, "A rule needs a title and its text.");
        }
        Store.Rule rule;
        if (r.intParam("rule_id") == 0) {
            rule = new Store.Rule();
            rule.id = Store.nextId(g.rules);
            g.rules.put(rule.id, rule);
        } else {
            rule = g.rules.get(r.intParam("rule_id"));
            if (rule == null) {
                return Routes.reply(0, "No such rule.");
            }
        }
        rule.title = title;
        rule.text = text;
        rule.updatedAt = now();
        return Routes.reply(1, "The rule is saved.");
    }

    private Object deleteRule(Request r, Store.User me, Store.Group g) {
        if (g.rules.remove(r.intParam("rule_id")) == null) {
            return Routes.reply(0, "No such rule.");
        }
        return Routes.reply(1, "The rule is deleted.");
    }

    // ---------------------------------------------------------------- disable

    /** Disables an enabled group and enables a disabled one; status is the new is_group_disabled. */
    private Object switchGroup(Request r, Store.User me, Store.Group g) {
        g.disabled = 1 - g.disabled;
        Map<String, Object> reply = Routes.reply(1, g.name + (g.disabled == 1 ? " is disabled." : " is enabled."));
        reply.put("status", g.disabled);
        return reply;
    }
}
