package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's own routes: the home feed over every group the user is in
 * (dashboard/dashboardfeed/), the join requests waiting in the groups they look after, where a new
 * post can go, their groups with sub-groups and post counts, the lists the profile tab and the
 * notification switches show, the notifications other users' actions made, and the contacts sync of
 * the friends screen (sync/syncfriendbook/).
 */
final class DashboardRoutes {

    private final Store store;

    DashboardRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("dashboard/dashboardfeed/", this::feed);
        routes.add("dashboard/mygroupjoinpendingrequests/", this::joinRequests);
        routes.add("dashboard/mygroupsubgrouplistforpost/", this::postTargets);
        routes.add("dashboard/mygroupandsubgroups/", this::myGroups);
        routes.add("dashboard/mygroupportfoliolists/", this::notificationTargets);
        routes.add("dashboard/myprofileandsettings/", this::profileCounts);
        routes.add("dashboard/memberofgroupslist/", this::memberOf);
        routes.add("dashboard/followinggroupslist/", this::followingGroups);
        routes.add("dashboard/followingportfoliolist/", this::followingPortfolios);
        routes.add("dashboard/mynotificationlist/", this::notifications);
        routes.add("sync/syncfriendbook/", this::syncPhoneBook);
    }

    private Store.User me(Request r) {
        return store.session(r.param("userId"), r.param("accessToken"));
    }

    /** The groups the user is a member of, in the order they were made. */
    private List<Store.Group> groupsOf(Store.User me) {
        List<Store.Group> list = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(me.id)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Whether the user may read and write the sub-group's posts: its members and the group's admin. */
    private static boolean inSubGroup(Store.SubGroup sub, Store.Member m) {
        return m != null && (m.role.equals("admin") || sub.memberIds.contains(m.userId));
    }

    // ---------------------------------------------------------------- the home feed

    /** The group's name, logo and the user's role in it, which the home feed shows on every row. */
    private static void groupPart(Request r, Map<String, Object> row, Store.Group g, Store.Member m) {
        row.put("group_name", g.name);
        row.put("group_logo", GroupRoutes.url(r, g.logo));
        row.put("group_role", m.role);
    }

    private Map<String, Object> subGroupPostRow(Request r, Store.Group g, Store.Member m, Store.SubGroupPost p, Store.User me) {
        Map<String, Object> row = GroupRoutes.blankRow();
        GroupRoutes.author(store, r, row, store.users.get(p.userId));
        groupPart(r, row, g, m);
        row.put("feed_id", p.id);
        row.put("data_id", p.id);
        row.put("group_id", g.id);
        row.put("group_subgroup_id", p.subGroupId);
        // A sub-group post has no post type; any non-zero one makes it a post row.
        row.put("post_type_id", 1);
        row.put("font_size", p.fontSize);
        row.put("text_one", p.text);
        row.put("img_url", GroupRoutes.url(r, p.image));
        row.put("file_url", GroupRoutes.url(r, p.file));
        row.put("url", p.url);
        row.put("created_unix_date", p.createdAt);
        row.put("updated_unix_date", p.updatedAt);
        row.put("is_you_liked", p.likedBy.contains(me.id) ? 1 : 0);
        row.put("like_count", p.likedBy.size());
        return row;
    }

    /** One of the rows the app draws itself (2000 write-something, 2001 join requests, 2010 nearby). */
    private static Map<String, Object> fixedRow(String designId) {
        Map<String, Object> row = GroupRoutes.blankRow();
        row.put("design_id", designId);
        row.put("screen_design_view_id", Integer.parseInt(designId));
        row.put("group_name", "");
        row.put("group_logo", "");
        row.put("group_role", "");
        return row;
    }

    /**
     * The posts of all the user's groups, the sub-groups they are in and the portfolios they run or
     * follow, newest update first, a page
     * at a time (lastUnixTime is the oldest update the app has; 0 for the first page). The first
     * page leads with the write-something and join-request rows and has the nearby communities row
     * after its third post, and carries the user's rights in each group and module.
     */
    private Object feed(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        long before = SubgroupRoutes.longParam(r, "lastUnixTime");
        List<Object[]> found = new ArrayList<>();
        List<Store.Group> groups = groupsOf(me);
        for (Store.Group g : groups) {
            Store.Member m = g.members.get(me.id);
            for (Store.Post p : store.posts.values()) {
                if (p.groupId == g.id && GroupRoutes.canSee(p, m)) {
                    Map<String, Object> row = GroupRoutes.postRow(store, r, p, me);
                    groupPart(r, row, g, m);
                    found.add(new Object[]{p.updatedAt, row});
                }
            }
            for (ModuleData.Post p : store.moduleData.posts.values()) {
                if (p.groupId == g.id && GroupRoutes.canSee(g, p, m)) {
                    Map<String, Object> row = GroupRoutes.modulePostRow(store, r, g, p, me);
                    groupPart(r, row, g, m);
                    found.add(new Object[]{p.updatedAt, row});
                }
            }
            for (ModuleData.Share s : store.moduleData.shares) {
                ModuleData.Post p = store.moduleData.posts.get(s.postId);
                if (s.targetGroupId == g.id && p != null) {
                    Map<String, Object> row = GroupRoutes.sharedModuleRow(store, r, s, p, me);
                    groupPart(r, row, g, m);
                    found.add(new Object[]{s.at, row});
                }
            }
            for (Store.SubGroupPost p : store.subGroupPosts.values()) {
                Store.SubGroup sub = store.subGroups.get(p.subGroupId);
                if (sub != null && sub.groupId == g.id && inSubGroup(sub, m)) {
                    found.add(new Object[]{p.updatedAt, subGroupPostRow(r, g, m, p, me)});
                }
            }
        }
        for (Store.Portfolio pf : store.portfolios.values()) {
            Store.Member m = PortfolioRoutes.asMember(store, pf.id, me);
            if (m == null) {
                continue;
            }
            for (Store.Post p : store.posts.values()) {
                if (p.portfolioId == pf.id && GroupRoutes.canSee(p, m)) {
                    // A portfolio's post (group id 0) is headed by the portfolio.
                    Map<String, Object> row = GroupRoutes.postRow(store, r, p, me);
                    row.put("portfolio_id", pf.id);
                    row.put("group_name", pf.name);
                    row.put("group_logo", GroupRoutes.url(r, pf.logo));
                    row.put("group_role", m.role);
                    found.add(new Object[]{p.updatedAt, row});
                }
            }
        }
        found.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object[]> page = SubgroupRoutes.page(found, before, row -> (Long) row[0]);
        if (before != 0 && page.isEmpty()) {
            return Routes.reply(0, "No more posts.");
        }
        List<Object> rows = new ArrayList<>();
        if (before == 0) {
            rows.add(fixedRow("2000"));
            rows.add(fixedRow("2001"));
        }
        for (int i = 0; i < page.size(); i++) {
            rows.add(page.get(i)[1]);
            if (before == 0 && i == 2) {
                rows.add(fixedRow("2010"));
            }
        }
        if (before == 0 && page.size() < 3) {
            rows.add(fixedRow("2010"));
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("is_mob_verify", me.mobileVerified ? 1 : 0);
        reply.put("is_email_verify", me.emailVerified ? 1 : 0);
        reply.put("main_feed_list", rows);
        List<Object> access = new ArrayList<>(), moduleAccess = new ArrayList<>(), subGroups = new ArrayList<>(), ids = new ArrayList<>();
        for (Store.Group g : groups) {
            Store.Member m = g.members.get(me.id);
            ids.add(g.id);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("group_id", g.id);
            a.put("group_name", g.name);
            a.put("image", GroupRoutes.url(r, g.logo));
            a.put("user_role", m.role);
            a.put("group_type_id", g.groupTypeId);
            a.put("master_category_id", g.masterCatId);
            for (String right : new String[]{"is_post_edit_access", "is_post_delete_access", "is_member_dir_access",
                    "is_member_dir_detail_access", "is_allow_follow_access", "is_allow_priority_access",
                    "is_allow_get_join_notification"}) {
                a.put(right, m.access(right));
            }
            a.put("is_view_member_dir", m.access("is_member_dir_access"));
            a.put("is_view_business_dir", 1);
            a.put("is_followable", store.groupFollowers.getOrDefault(g.id, new LinkedHashMap<>()).containsKey(me.id) ? 1 : 0);
            a.put("is_followable_allowed", m.access("is_allow_follow_access"));
            access.add(a);
            for (Store.GroupModule module : g.modules.values()) {
                Map<String, Object> rights = new LinkedHashMap<>();
                for (String right : new String[]{"is_view_access", "is_post_add_access", "is_post_edit_access", "is_post_delete_access"}) {
                    rights.put(right, String.valueOf(module.access(m, right)));
                }
                rights.put("group_module_id", String.valueOf(module.id));
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("module_id", module.id);
                List<Object> one = new ArrayList<>();
                one.add(rights);
                entry.put("module_access_array", one);
                moduleAccess.add(entry);
            }
            for (Store.SubGroup sub : store.subGroups.values()) {
                if (sub.groupId == g.id && inSubGroup(sub, m)) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("sub_grp_group_id", g.id);
                    s.put("sub_group_id", sub.id);
                    s.put("name", sub.name);
                    s.put("image", GroupRoutes.url(r, sub.image));
                    s.put("user_role", m.role.equals("admin") ? "admin" : "member");
                    s.put("created_unix_date", sub.createdAt);
                    subGroups.add(s);
                }
            }
        }
        reply.put("my_groups_access", access);
        reply.put("my_subgroups", subGroups);
        reply.put("all_module_access", moduleAccess);
        reply.put("group_ids_of_feed", ids);
        return reply;
    }

    // ---------------------------------------------------------------- join requests and posting

    /**
     * The requests to join the groups where the user gets join notices (their admins, and members
     * given that right), newest first, a page before lastUnixTime.
     */
    private Object joinRequests(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Store.JoinRequest> found = new ArrayList<>();
        for (Store.JoinRequest q : store.joinRequests) {
            Store.Group g = store.groups.get(q.groupId);
            Store.Member m = g == null ? null : g.members.get(me.id);
            if (m != null && m.access("is_allow_get_join_notification") == 1) {
                found.add(0, q);
            }
        }
        found.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> list = new ArrayList<>();
        for (Store.JoinRequest q : SubgroupRoutes.page(found, SubgroupRoutes.longParam(r, "lastUnixTime"), q -> q.createdAt)) {
            Store.User u = store.users.get(q.userId);
            Store.State state = u == null ? null : store.state(u.stateId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("join_request_id", q.id);
            m.put("group_id", q.groupId);
            m.put("group_name", store.groups.get(q.groupId).name);
            m.put("user_id", String.valueOf(q.userId));
            m.put("user_name", GroupRoutes.name(u));
            m.put("user_profile_img", u == null ? "" : GroupRoutes.url(r, u.profileImg));
            m.put("user_city", GroupRoutes.city(store, u));
            m.put("user_state", state == null ? "" : state.name);
            m.put("request_unix_date", q.createdAt);
            list.add(m);
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "No one is waiting to join your groups.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("groups_pending_req_list", list);
        return reply;
    }

    /** Where the user may post: the groups with their post right, each with the sub-groups they are in. */
    private Object postTargets(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : groupsOf(me)) {
            Store.Member m = g.members.get(me.id);
            if (m.access("is_post_access") != 1 || g.disabled == 1) {
                continue;
            }
            List<Object> subs = new ArrayList<>();
            for (Store.SubGroup sub : store.subGroups.values()) {
                if (sub.groupId == g.id && inSubGroup(sub, m)) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("sub_group_id", sub.id);
                    s.put("sub_group_name", sub.name);
                    s.put("subgroup_image", GroupRoutes.url(r, sub.image));
                    subs.add(s);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("group_id", g.id);
            item.put("group_name", g.name);
            item.put("group_image", GroupRoutes.url(r, g.logo));
            item.put("subgroup_for_post_list", subs);
            list.add(item);
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "Join a group to post in it.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_subgroup_for_post_list", list);
        return reply;
    }

    /**
     * The user's groups with their sub-groups and how many posts each holds (the app subtracts the
     * ones it has seen), and how many portfolios they follow.
     */
    private Object myGroups(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : groupsOf(me)) {
            Store.Member m = g.members.get(me.id);
            int posts = 0;
            for (Store.Post p : store.posts.values()) {
                posts += p.groupId == g.id && GroupRoutes.canSee(p, m) ? 1 : 0;
            }
            List<Object> subs = new ArrayList<>();
            for (Store.SubGroup sub : store.subGroups.values()) {
                if (sub.groupId == g.id && inSubGroup(sub, m)) {
                    int subPosts = 0;
                    for (Store.SubGroupPost p : store.subGroupPosts.values()) {
                        subPosts += p.subGroupId == sub.id ? 1 : 0;
                    }
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("sub_group_id", sub.id);
                    s.put("sub_group_name", sub.name);
                    s.put("subgroup_members", sub.memberIds.size());
                    s.put("subgroup_image", GroupRoutes.url(r, sub.image));
                    s.put("subgroup_user_role", m.role.equals("admin") ? "admin" : "member");
                    s.put("subgroup_posts", subPosts);
                    subs.add(s);
                }
            }
            Store.City city = store.city(g.cityId);
            Store.State state = store.state(g.stateId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("group_city", city == null ? "" : city.name);
            item.put("group_state", state == null ? "" : state.name);
            item.put("group_id", g.id);
            item.put("group_name", g.name);
            item.put("group_image", GroupRoutes.url(r, g.logo));
            item.put("group_role", m.role);
            item.put("group_posts", posts);
            item.put("is_disable_by_user", g.disabled);
            item.put("master_category_id", g.masterCatId);
            item.put("group_members", g.members.size());
            item.put("subgroup_list", subs);
            list.add(item);
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "You are not in any community yet.");
        }
        int following = 0;
        for (Store.Portfolio p : store.portfolios.values()) {
            following += p.followers.containsKey(me.id) ? 1 : 0;
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_following", following);
        reply.put("groups_subgroups_list", list);
        return reply;
    }

    // ---------------------------------------------------------------- the profile tab's lists

    /** The groups the user is in and the portfolios they run or follow, each with its notices on. */
    private Object notificationTargets(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : groupsOf(me)) {
            list.add(notificationRow(g.id, 0, g.name, GroupRoutes.url(r, g.logo)));
        }
        for (Store.Portfolio p : store.portfolios.values()) {
            if (p.adminUserId == me.id || p.followers.containsKey(me.id)) {
                list.add(notificationRow(p.id, 1, p.name, GroupRoutes.url(r, p.logo)));
            }
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "You are in no group and follow no portfolio.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_portfolios_list", list);
        return reply;
    }

    private static Map<String, Object> notificationRow(int id, int isPortfolio, String name, String image) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group_id", id);
        m.put("is_group_portfolio", isPortfolio);
        m.put("group_name", name);
        m.put("group_image", image);
        m.put("checked", 1);
        return m;
    }

    private int followingGroupCount(Store.User me) {
        int n = 0;
        for (Map<Integer, Long> followers : store.groupFollowers.values()) {
            n += followers.containsKey(me.id) ? 1 : 0;
        }
        return n;
    }

    private Object profileCounts(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        int portfolios = 0;
        for (Store.Portfolio p : store.portfolios.values()) {
            portfolios += p.followers.containsKey(me.id) ? 1 : 0;
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("member_group_count", groupsOf(me).size());
        reply.put("following_group_count", followingGroupCount(me));
        reply.put("following_portfolio_count", portfolios);
        return reply;
    }

    private Object memberOf(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : groupsOf(me)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("group_id", g.id);
            m.put("group_name", g.name);
            m.put("group_image", GroupRoutes.url(r, g.logo));
            m.put("group_members", g.members.size());
            m.put("short_desc", g.shortDesc);
            list.add(m);
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "You are not in any community yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("member_groups_list", list);
        return reply;
    }

    private Object followingGroups(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : store.groupFollowers.entrySet()) {
            Store.Group g = store.groups.get(e.getKey());
            if (g != null && e.getValue().containsKey(me.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("group_id", g.id);
                m.put("group_name", g.name);
                m.put("group_logo", GroupRoutes.url(r, g.logo));
                m.put("members", g.members.size());
                m.put("short_desc", g.shortDesc);
                list.add(m);
            }
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "You follow no community.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("following_group_list", list);
        return reply;
    }

    private Object followingPortfolios(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Portfolio p : store.portfolios.values()) {
            Long since = p.followers.get(me.id);
            if (since != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("follow_portfolio_id", p.id);
                m.put("company_name", p.name);
                m.put("portfolio_role", "follower");
                m.put("short_info", p.shortInfo);
                m.put("portfolio_logo", GroupRoutes.url(r, p.logo));
                m.put("master_category_id", p.masterCatId);
                m.put("followers", p.followers.size());
                m.put("followed_unix_date", since);
                list.add(m);
            }
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "You follow no portfolio.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("following_portfolio_list", list);
        return reply;
    }

    // ---------------------------------------------------------------- notifications

    private static Map<String, Object> notice(String type, Store.User sender, Request r, Store.Group g, String title, long at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("notif_group_id", g.id);
        m.put("notif_portfolio_id", 0);
        m.put("sender_user_id", String.valueOf(sender == null ? "" : sender.id));
        m.put("sender_user_image", sender == null ? "" : GroupRoutes.url(r, sender.profileImg));
        m.put("sender_user_name", GroupRoutes.name(sender));
        m.put("title", title);
        m.put("type", type);
        m.put("created_unix_date", at);
        m.put("group_logo", GroupRoutes.url(r, g.logo));
        m.put("group_name", g.name);
        m.put("portfolio_logo", "");
        m.put("portfolio_name", "");
        return m;
    }

    /**
     * What others did that concerns the user: likes and comments on their group and module posts,
     * and requests to join the groups where they get join notices. Newest first, a page before
     * lastUnixTime.
     */
    private Object notifications(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store.Post p : store.posts.values()) {
            Store.Group g = store.groups.get(p.groupId);
            if (p.userId != me.id || g == null) {
                continue;
            }
            for (Map.Entry<Integer, Long> like : p.likes.entrySet()) {
                if (like.getKey() != me.id) {
                    found.add(notice("grp_post_like", store.users.get(like.getKey()), r, g, p.text, like.getValue()));
                }
            }
            for (Store.Comment c : p.comments) {
                if (c.userId != me.id) {
                    found.add(notice("grp_post_comment", store.users.get(c.userId), r, g, c.text, c.createdAt));
                }
            }
        }
        for (ModuleData.Post p : store.moduleData.posts.values()) {
            Store.Group g = store.groups.get(p.groupId);
            if (p.userId != me.id || g == null) {
                continue;
            }
            for (Map.Entry<Integer, Long> like : p.likes.entrySet()) {
                if (like.getKey() != me.id) {
                    found.add(notice("grp_module_post_like", store.users.get(like.getKey()), r, g, p.title, like.getValue()));
                }
            }
            for (ModuleData.Comment c : p.comments) {
                if (c.userId != me.id) {
                    found.add(notice("grp_module_post_comment", store.users.get(c.userId), r, g, c.text, c.createdAt));
                }
            }
        }
        for (Store.JoinRequest q : store.joinRequests) {
            Store.Group g = store.groups.get(q.groupId);
            Store.Member m = g == null ? null : g.members.get(me.id);
            if (m != null && m.access("is_allow_get_join_notification") == 1) {
                found.add(notice("Grp_join_request", store.users.get(q.userId), r, g, g.name, q.createdAt));
            }
        }
        found.sort((a, b) -> Long.compare((Long) b.get("created_unix_date"), (Long) a.get("created_unix_date")));
        for (int i = 0; i < found.size(); i++) {
            found.get(i).put("notif_id", found.size() - i);
        }
        List<Map<String, Object>> page = SubgroupRoutes.page(found, SubgroupRoutes.longParam(r, "lastUnixTime"),
                n -> (Long) n.get("created_unix_date"));
        if (page.isEmpty()) {
            return Routes.reply(0, "No notifications yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("notification_list", page);
        return reply;
    }

    // ---------------------------------------------------------------- contacts

    /** The digits of a phone number, so "+91 98450 12345" and "919845012345" compare equal. */
    static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    /** Whether two numbers are one; one may lack the country code, but two that carry it ("+") must be equal. */
    static boolean sameNumber(String a, String b) {
        String x = digits(a), y = digits(b);
        boolean bothCarryIt = a.trim().startsWith("+") && b.trim().startsWith("+");
        return !x.isEmpty() && !y.isEmpty() && (bothCarryIt ? x.equals(y) : x.endsWith(y) || y.endsWith(x));
    }

    /**
     * The friends screen sends all its contacts' numbers and the sync adapter only those never matched
     * (unmatched_member_list, as {"all_member_list": [...]}, or "" when it has none); they are added
     * to the user's phone book, which keeps the numbers it has, and the app users among them come back.
     */
    private Object syncPhoneBook(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<String> numbers = new ArrayList<>();
        String sent = r.param("unmatched_member_list");
        if (!sent.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(sent).getAsJsonObject().getAsJsonArray("all_member_list")) {
                numbers.add(e.getAsString());
            }
        }
        List<String> book = store.phoneBooks.computeIfAbsent(me.id, k -> new ArrayList<>());
        for (String number : numbers) {
            if (!book.contains(number)) {
                book.add(number);
            }
        }
        List<Object> matched = new ArrayList<>();
        for (String number : numbers) {
            for (Store.User u : store.users.values()) {
                if (u.id != me.id && sameNumber(u.mobile, number)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("mobile", number);
                    m.put("user_id", String.valueOf(u.id));
                    m.put("user_name", GroupRoutes.name(u));
                    m.put("user_profile_img", GroupRoutes.url(r, u.profileImg));
                    m.put("email", u.email);
                    m.put("birth_date", u.birthDate);
                    m.put("address", GroupRoutes.city(store, u));
                    m.put("latitude", "");
                    m.put("longitude", "");
                    matched.add(m);
                }
            }
        }
        if (matched.isEmpty()) {
            return Routes.reply(0, "None of your contacts uses the app yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("matched_friend_list", matched);
        return reply;
    }
}
