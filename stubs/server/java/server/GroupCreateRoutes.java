package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How a group is born: the request form's data (home/getrequestgroupinfo/), the request itself
 * (home/requestcreategroupemail/), the user's requests (home/getgrouplistinquiry/,
 * home/checkgroupinquirystatus/), a category's modules (group/subcategory/) and the creation of the
 * group from a verified request (group/createnewgroup/).
 *
 * On the real server a person checks each request. The stand-in's rule: a request is verified when
 * the e-mail given in it is the requester's own account e-mail; any other request stays pending.
 * One verified request makes one group, and a user may be the admin of at most groupLimit groups
 * (group_request.json); past that the creation answers msgcode 2.
 */
final class GroupCreateRoutes {

    private final Store store;

    GroupCreateRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("home/getrequestgroupinfo/", this::requestInfo);
        routes.add("home/requestcreategroupemail/", this::sendRequest);
        routes.add("home/getgrouplistinquiry/", this::requests);
        routes.add("home/checkgroupinquirystatus/", this::requestStatus);
        routes.add("group/subcategory/", this::subCategories);
        routes.add("group/createnewgroup/", this::create);
    }

    static Map<String, Object> sessionEnded() {
        return Routes.reply(100, "Your session has ended. Please log in again.");
    }

    private Object requestInfo(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return sessionEnded();
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_video_url", store.groupRequest.get("videoUrl").getAsString());
        reply.put("group_info_text", "");
        List<Object> categories = new ArrayList<>();
        for (Store.GroupCategory c : store.groupCategories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("masterCatId", c.id);
            m.put("image", c.image);
            m.put("category_type", c.categoryType);
            m.put("title", c.title);
            m.put("short_desc", c.shortDesc);
            m.put("guide", c.guide);
            m.put("key_title", c.keyTitle);
            categories.add(m);
        }
        reply.put("master_cat_list", categories);
        List<Object> features = new ArrayList<>();
        for (JsonElement e : store.groupRequest.getAsJsonArray("features")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("feature_id", e.getAsJsonObject().get("id").getAsInt());
            m.put("icon", e.getAsJsonObject().get("icon").getAsString());
            m.put("title", e.getAsJsonObject().get("title").getAsString());
            m.put("short_desc", e.getAsJsonObject().get("shortDesc").getAsString());
            features.add(m);
        }
        reply.put("feature_list", features);
        return reply;
    }

    private Object sendRequest(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        if (store.groupCategory(r.intParam("master_cat_id")) == null) {
            return Routes.reply(0, "Choose the type of your community.");
        }
        Store.GroupInquiry q = new Store.GroupInquiry();
        q.id = store.groupInquiries.size() + 1;
        q.userId = me.id;
        q.masterCatId = r.intParam("master_cat_id");
        q.groupName = r.param("group_name").trim();
        q.purpose = r.param("purpose_of_community").trim();
        q.inchargeName = r.param("incharge_name").trim();
        q.inchargeMobile = r.param("incharge_mobile").trim();
        q.email = r.param("email").trim();
        q.createdAt = System.currentTimeMillis() / 1000;
        q.verified = q.email.equalsIgnoreCase(me.email) ? 1 : 0;
        store.groupInquiries.add(q);
        return Routes.reply(1, q.verified == 1 ? "Your request is verified. You can create your group now."
                : "Your request was sent. It will be verified soon.");
    }

    /** The user's requests that made no group yet, newest first, with the group types to choose from. */
    private Object requests(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (int i = store.groupInquiries.size() - 1; i >= 0; i--) {
            Store.GroupInquiry q = store.groupInquiries.get(i);
            if (q.userId != me.id || q.groupId != 0) {
                continue;
            }
            Store.GroupCategory c = store.groupCategory(q.masterCatId);
            Store.City city = store.city(me.cityId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("inquiry_id", q.id);
            m.put("is_verified", q.verified);
            m.put("request_user_id", String.valueOf(me.id));
            m.put("request_user_profile_img", me.profileImg);
            m.put("request_user_name", (me.fname + " " + me.lname).trim());
            m.put("request_user_city", city == null ? "" : city.name);
            m.put("master_cat_id", q.masterCatId);
            m.put("group_name", q.groupName);
            m.put("purpose_of_community", q.purpose);
            m.put("incharge_name", q.inchargeName);
            m.put("incharge_mobile", q.inchargeMobile);
            m.put("address", "");
            m.put("address_id", "");
            m.put("created_unix_date", q.createdAt);
            m.put("category_image", c.image);
            m.put("category_title", c.title);
            m.put("category_short_desc", c.shortDesc);
            m.put("category_guide", c.guide);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() ? "You have no request to create a group." : "");
        reply.put("group_enquiry_list", list);
        List<Object> types = new ArrayList<>();
        for (Store.GroupType t : store.groupTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupTypeId", t.id);
            m.put("is_selected", 0);
            m.put("type_name", t.name);
            m.put("type_guide", t.guide);
            types.add(m);
        }
        reply.put("group_type_list", types);
        return reply;
    }

    /** group_enquiry_status 1 when the user has a request that made no group yet. */
    private Object requestStatus(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        int status = 0;
        for (Store.GroupInquiry q : store.groupInquiries) {
            if (q.userId == me.id && q.groupId == 0) {
                status = 1;
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_enquiry_status", status);
        // MainActivity reads this route as {"error": false, "group_info": the first group the user
        // runs}.
        reply.put("error", false);
        for (Store.Group g : store.groups.values()) {
            if (g.adminUserId == me.id && !reply.containsKey("group_info")) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("group_id", g.id);
                info.put("group_name", g.name);
                reply.put("group_info", info);
            }
        }
        return reply;
    }

    private Object subCategories(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return sessionEnded();
        }
        Store.GroupCategory c = store.groupCategory(r.intParam("masterCatId"));
        if (c == null) {
            return Routes.reply(0, "No such type of community.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.SubCategory s : c.subCategories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s.name);
            m.put("guide", s.guide);
            m.put("video_url", s.videoUrl);
            m.put("selected", s.selected);
            m.put("sub_cat_id", s.id);
            m.put("is_public", s.isPublic);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("sub_category_list", list);
        return reply;
    }

    private Object create(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.GroupInquiry q = null;
        for (Store.GroupInquiry each : store.groupInquiries) {
            if (each.id == r.intParam("inquiry_id") && each.userId == me.id) {
                q = each;
            }
        }
        if (q == null || q.verified != 1 || q.groupId != 0) {
            return Routes.reply(0, "This request cannot make a group.");
        }
        Store.GroupCategory c = store.groupCategory(r.intParam("masterCatID"));
        String name = r.param("grpName").trim();
        if (c == null || name.isEmpty() || r.param("subCatIds").trim().isEmpty()) {
            return Routes.reply(0, "Give the group a name, a type and its modules.");
        }
        int owned = 0;
        for (Store.Group g : store.groups.values()) {
            owned += g.adminUserId == me.id ? 1 : 0;
        }
        if (owned >= store.groupRequest.get("groupLimit").getAsInt()) {
            return Routes.reply(2, "You are the admin of " + owned + " groups, as many as one person may create.");
        }
        long now = System.currentTimeMillis() / 1000;
        Store.Group g = new Store.Group();
        g.id = Store.nextId(store.groups);
        g.name = name;
        g.shortDesc = r.param("grpShortDesc").trim();
        g.masterCatId = c.id;
        g.groupTypeId = r.intParam("groupTypeId");
        g.inquiryId = q.id;
        g.adminUserId = me.id;
        g.createdAt = now;
        g.email = q.email;
        g.mobile = q.inchargeMobile;
        g.countryId = me.countryId;
        g.stateId = me.stateId;
        g.cityId = me.cityId;
        g.uniqueName = uniqueName(name);
        Store.Member admin = new Store.Member();
        admin.userId = me.id;
        admin.role = "admin";
        admin.joinedAt = now;
        g.members.put(me.id, admin);
        // "subCatId:isPublic" pairs joined by commas, as the module step sends them.
        for (String pair : r.param("subCatIds").split(",")) {
            String[] parts = pair.trim().split(":");
            Store.SubCategory s = store.subCategory(Integer.parseInt(parts[0].trim()));
            if (s == null) {
                continue;
            }
            Store.GroupModule m = new Store.GroupModule();
            m.id = Math.max(nextModuleId(), Store.nextId(g.modules));
            m.subCatId = s.id;
            m.isPublic = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : s.isPublic;
            m.createdAt = now;
            m.updatedAt = now;
            g.modules.put(m.id, m);
        }
        store.groups.put(g.id, g);
        q.groupId = g.id;
        Map<String, Object> reply = Routes.reply(1, "Your group " + g.name + " is created.");
        reply.put("created_group_id", g.id);
        reply.put("group_unique_name", g.uniqueName);
        return reply;
    }

    /** Module ids are unique across groups, as the module screens address a module by its id alone. */
    private int nextModuleId() {
        int max = 0;
        for (Store.Group g : store.groups.values()) {
            for (int id : g.modules.keySet()) {
                max = Math.max(max, id);
            }
        }
        return max + 1;
    }

    /** The name's letters and digits in lower case, with a number after it when that is taken. */
    private String uniqueName(String name) {
        String base = name.toLowerCase().replaceAll("[^a-z0-9]", "");
        if (base.isEmpty()) {
            base = "group";
        }
        String unique = base;
        for (int n = 2; taken(unique); n++) {
            unique = base + n;
        }
        return unique;
    }

    private boolean taken(String uniqueName) {
        for (Store.Group g : store.groups.values()) {
            if (g.uniqueName.equalsIgnoreCase(uniqueName)) {
                return true;
            }
        }
        return false;
    }
}
