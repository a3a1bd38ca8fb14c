package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Finding communities and portfolios: those in the user's city, those matching the
 * keyhashes they chose to personalise with (networks/getpreferencekeyhash,
 * networks/addedituserprefkeyhash/), the groups their phone contacts are in, search by name with
 * those filters, and the group invitations waiting for them (networks/getmypendingrequests/,
 * networks/deletependingrequests/).
 */
final class NetworksRoutes {

    private final Store store;

    NetworksRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("networks/getmynearbygroupsbylocation/", r -> groupList(r, "nearby", "nearby_group_by_location"));
        routes.add("networks/getmygroupsbykeyhash/", r -> groupList(r, "pref", "group_by_keyhash"));
        routes.add("networks/getmyfriendjoingroupssearch/", r -> groupList(r, "frnd", "friend_join_group_for_search"));
        routes.add("networks/getmixsearchgrouplist/", this::searchGroups);
        routes.add("networks/getmynearbyportfoliobylocation/", r -> portfolioList(r, "nearby", "nearby_portfolio_by_location"));
        routes.add("networks/getmyportfoliobykeyhash/", r -> portfolioList(r, "pref", "portfolio_by_keyhash"));
        routes.add("networks/getmixsearchportfoliolist/", this::searchPortfolios);
        routes.add("networks/getpreferencekeyhash", this::preferenceKeyhashes);
        routes.add("networks/addedituserprefkeyhash/", this::savePreferenceKeyhashes);
        routes.add("networks/getmypendingrequests/", this::invitations);
        routes.add("networks/deletependingrequests/", this::declineInvitation);
    }

    private Store.User me(Request r) {
        return store.session(r.param("userId"), r.param("accessToken"));
    }

    /** Users in the user's phone book (the friends screen's last sync), by number. */
    private List<Integer> friends(Store.User me) {
        List<Integer> ids = new ArrayList<>();
        for (String number : store.phoneBooks.getOrDefault(me.id, new ArrayList<>())) {
            for (Store.User u : store.users.values()) {
                if (u.id != me.id && DashboardRoutes.sameNumber(u.mobile, number) && !ids.contains(u.id)) {
                    ids.add(u.id);
                }
            }
        }
        return ids;
    }

    private List<Integer> preferred(Store.User me) {
        return store.prefKeyhashes.getOrDefault(me.id, new ArrayList<>());
    }

    private static boolean shares(List<Integer> a, List<Integer> b) {
        for (Integer id : a) {
            if (b.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The filter of a list type: "nearby" the user's city, "pref" their chosen keyhashes, "frnd"
     * where their contacts are members, "recommendation" the kinds of community they are already in,
     * anything else every enabled group.
     */
    private Predicate<Store.Group> groupFilter(Store.User me, String type) {
        List<Integer> friends = friends(me), preferred = preferred(me);
        List<Integer> myKinds = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(me.id)) {
                myKinds.add(g.masterCatId);
            }
        }
        switch (type) {
            case "nearby":
                return g -> me.cityId != 0 && g.cityId == me.cityId;
            case "pref":
                return g -> shares(g.keyhashIds, preferred);
            case "frnd":
                return g -> shares(new ArrayList<>(g.members.keySet()), friends);
            case "recommendation":
                return g -> !g.members.containsKey(me.id) && myKinds.contains(g.masterCatId);
            default:
                return g -> true;
        }
    }

    private Map<String, Object> groupRow(Request r, Store.Group g, Store.User me) {
        Store.GroupCategory kind = store.groupCategory(g.masterCatId);
        Store.City city = store.city(g.cityId);
        Store.State state = store.state(g.stateId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group_id", g.id);
        m.put("group_name", g.name);
        m.put("logo_image", GroupRoutes.url(r, g.logo));
        m.put("group_members", g.members.size());
        m.put("master_cat_name", kind == null ? "" : kind.title);
        m.put("city_name", city == null ? "" : city.name);
        m.put("state_name", state == null ? "" : state.name);
        m.put("is_connected", g.members.containsKey(me.id) ? 1 : 0);
        m.put("is_verify", g.regNo.isEmpty() ? 0 : 1);
        return m;
    }

    /** Enabled groups of the type, those with most members first. */
    private List<Store.Group> groups(Store.User me, String type, String keyword) {
        Predicate<Store.Group> filter = groupFilter(me, type);
        List<Store.Group> list = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            if (g.disabled == 0 && filter.test(g) && g.name.toLowerCase().contains(keyword.trim().toLowerCase())) {
                list.add(g);
            }
        }
        list.sort((a, b) -> b.members.size() - a.members.size());
        return list;
    }

    private Object groupList(Request r, String type, String key) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Store.Group> found = groups(me, type, "");
        List<Object> rows = new ArrayList<>();
        List<Integer> friends = friends(me);
        for (Store.Group g : found) {
            Map<String, Object> row = groupRow(r, g, me);
            if (type.equals("frnd")) {
                // How many of the user's contacts are in it, and the pictures they have, comma-separated.
                List<String> images = new ArrayList<>();
                int count = 0;
                for (Integer id : friends) {
                    if (g.members.containsKey(id)) {
                        count++;
                        if (!store.users.get(id).profileImg.isEmpty()) {
                            images.add(GroupRoutes.url(r, store.users.get(id).profileImg));
                        }
                    }
                }
                row.put("specific_users", count);
                row.put("user_imgs", String.join(",", images));
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return Routes.reply(0, "No communities to show here yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put(key, rows);
        return reply;
    }

    /** page_code counts pages from 0; keyword narrows by name within the type. */
    private Object searchGroups(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Store.Group> found = groups(me, r.param("type"), r.param("keyword"));
        List<Object> rows = new ArrayList<>();
        int from = r.intParam("page_code") * GroupRoutes.PAGE;
        for (int i = from; i < found.size() && i < from + GroupRoutes.PAGE; i++) {
            rows.add(groupRow(r, found.get(i), me));
        }
        if (rows.isEmpty()) {
            return Routes.reply(0, from == 0 ? "No community matches \"" + r.param("keyword") + "\"." : "No more communities.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("mix_group_search_list", rows);
        return reply;
    }

    // ---------------------------------------------------------------- portfolios

    private Predicate<Store.Portfolio> portfolioFilter(Store.User me, String type) {
        List<Integer> friends = friends(me), preferred = preferred(me);
        switch (type) {
            case "nearby":
                return p -> me.cityId != 0 && p.cityId == me.cityId;
            case "pref":
                return p -> shares(p.keyhashIds, preferred);
            case "frnd":
                return p -> shares(new ArrayList<>(p.followers.keySet()), friends) || friends.contains(p.adminUserId);
            default:
                return p -> true;
        }
    }

    private Map<String, Object> portfolioRow(Request r, Store.Portfolio p, Store.User me) {
        Store.GroupCategory kind = store.groupCategory(p.masterCatId);
        Store.City city = store.city(p.cityId);
        Store.State state = store.state(p.stateId);
        String role = p.adminUserId == me.id ? "admin" : p.followers.containsKey(me.id) ? "follower" : "";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("master_cat_name", kind == null ? "" : kind.title);
        m.put("portfolio_id", p.id);
        m.put("company_name", p.name);
        m.put("is_verify", p.verificationNo.isEmpty() ? 0 : 1);
        m.put("master_category_id", p.masterCatId);
        m.put("logo_image", GroupRoutes.url(r, p.logo));
        m.put("state_id", p.stateId);
        m.put("city_id", p.cityId);
        m.put("state_name", state == null ? "" : state.name);
        m.put("city_name", city == null ? "" : city.name);
        m.put("portfolio_followers", p.followers.size());
        m.put("is_following", role.isEmpty() ? 0 : 1);
        m.put("role", role);
        m.put("type", 1);
        return m;
    }

    private List<Store.Portfolio> portfolios(Store.User me, String type, String keyword) {
        Predicate<Store.Portfolio> filter = portfolioFilter(me, type);
        List<Store.Portfolio> list = new ArrayList<>();
        for (Store.Portfolio p : store.portfolios.values()) {
            if (p.disabled == 0 && filter.test(p) && p.name.toLowerCase().contains(keyword.trim().toLowerCase())) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.followers.size() - a.followers.size());
        return list;
    }

    private Object portfolioList(Request r, String type, String key) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Portfolio p : portfolios(me, type, "")) {
            rows.add(portfolioRow(r, p, me));
        }
        if (rows.isEmpty()) {
            return Routes.reply(0, "No portfolios to show here yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put(key, rows);
        return reply;
    }

    private Object searchPortfolios(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Store.Portfolio> found = portfolios(me, r.param("type"), r.param("keyword"));
        List<Object> rows = new ArrayList<>();
        int from = r.intParam("page_code") * GroupRoutes.PAGE;
        for (int i = from; i < found.size() && i < from + GroupRoutes.PAGE; i++) {
            rows.add(portfolioRow(r, found.get(i), me));
        }
        if (rows.isEmpty()) {
            return Routes.reply(0, from == 0 ? "No portfolio matches \"" + r.param("keyword") + "\"." : "No more portfolios.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("mix_portfolio_search_list", rows);
        return reply;
    }

    // ---------------------------------------------------------------- personalising

    /** Every keyhash of the community types, each once, marked when the user chose it. */
    private Object preferenceKeyhashes(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Integer> chosen = preferred(me);
        List<Integer> seen = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        // Portfolios' kinds too: the search tab lists portfolios by the same preferences.
        List<Store.GroupCategory> kinds = new ArrayList<>(store.groupCategories);
        kinds.addAll(store.portfolioCategories);
        for (Store.GroupCategory c : kinds) {
            for (Store.Keyhash k : c.keyhashes) {
                if (!seen.contains(k.id)) {
                    seen.add(k.id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_keyhash_id", chosen.contains(k.id) ? k.id : 0);
                    m.put("main_keyhash_id", k.id);
                    m.put("keyhash_name", k.name);
                    m.put("is_display_dashboard", 1);
                    m.put("is_clicked", chosen.contains(k.id) ? 1 : 0);
                    rows.add(m);
                }
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("pref_keyhash_list", rows);
        return reply;
    }

    /** keyhash_list is {"keyhash": [{"user_keyhash_id", "keyhash_id"}...]}: the whole new choice. */
    private Object savePreferenceKeyhashes(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        JsonObject body = new JsonParser().parse(r.param("keyhash_list")).getAsJsonObject();
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("keyhash")) {
            chosen.add(e.getAsJsonObject().get("keyhash_id").getAsInt());
        }
        store.prefKeyhashes.put(me.id, chosen);
        return Routes.reply(1, "Your preferences are saved.");
    }

    // ---------------------------------------------------------------- invitations

    /**
     * The groups that invited the user and that they have not joined. The stand-in keeps no time of
     * the invitation, so each carries its group's creation time, and all come on the first page.
     */
    private Object invitations(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> rows = new ArrayList<>();
        if (SubgroupRoutes.longParam(r, "lastUnixTime") == 0) {
            for (Map.Entry<Integer, List<Integer>> e : store.groupInvites.entrySet()) {
                Store.Group g = store.groups.get(e.getKey());
                if (g == null || !e.getValue().contains(me.id) || g.members.containsKey(me.id)) {
                    continue;
                }
                Store.User admin = store.users.get(g.adminUserId);
                Store.City city = store.city(g.cityId);
                Store.State state = store.state(g.stateId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pending_id", g.id);
                m.put("pending_group_id", g.id);
                m.put("pending_group_name", g.name);
                m.put("pending_group_logo", GroupRoutes.url(r, g.logo));
                m.put("group_members", g.members.size());
                m.put("city_name", city == null ? "" : city.name);
                m.put("state_name", state == null ? "" : state.name);
                m.put("pending_user_id", admin == null ? "" : String.valueOf(admin.id));
                m.put("user_name", GroupRoutes.name(admin));
                m.put("user_profile_img", admin == null ? "" : GroupRoutes.url(r, admin.profileImg));
                m.put("request_unix_date", g.createdAt);
                rows.add(m);
            }
        }
        if (rows.isEmpty()) {
            return Routes.reply(0, "No invitations are waiting for you.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("my_pending_requets", rows);
        return reply;
    }

    private Object declineInvitation(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Integer> invited = store.groupInvites.get(r.intParam("pending_group_id"));
        if (invited == null || !invited.remove((Integer) me.id)) {
            return Routes.reply(0, "This invitation is no longer open.");
        }
        return Routes.reply(1, "The invitation is declined.");
    }
}
