package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The group/* routes of a group's home (the admin's are GroupAdminRoutes, its creation
 * GroupCreateRoutes): the feed with its header rows, the modules grid, the group's details, its
 * post types, writing and editing posts, joining (group/getgroupdetailsforjoin/,
 * group/requestjoingroup/, group/checkgroupuserstatus/), the invite link, members and a member's
 * group identity, the group-wise profile, following a group and its followers, and leaving it.
 *
 * Who may join: an Open group (type 1) takes anyone at once; a Closed one (type 2) files a join
 * request for its admin; a Private one (type 3) takes only users it invited (in the app, or who
 * opened its invite link), and those join any group at once. Blocked users may not join. The
 * feed and detail helpers here are shared with the feed/*, post/* and share/* families.
 */
final class GroupRoutes {

    /** Posts per feed page. */
    static final int PAGE = 10;

    private final Store store;

    GroupRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("group/postfeed/", this::feed);
        routes.add("group/groupmodule/", this::modules);
        routes.add("group/getgroupdetails/", this::details);
        routes.add("group/getgroupposttype/", this::postTypes);
        routes.add("group/addpost/", this::addPost);
        routes.add("group/editgrouppost/", this::editPost);
        routes.add("group/getgroupdetailsforjoin/", this::detailsForJoin);
        routes.add("group/requestjoingroup/", this::requestJoin);
        routes.add("group/checkgroupuserstatus/", this::memberStatus);
        routes.add("group/getgroupqrcodedata/", this::inviteLink);
        routes.add("group/savegroupqrdata/", this::saveInviteLink);
        routes.add("group/groupmembers/", this::members);
        routes.add("group/getgroupmemberprofile/", this::memberIdentity);
        routes.add("group/getgroupwiseuserprofile/", this::groupProfile);
        routes.add("group/savegroupuserprofile/{userId}/{accessToken}/{lngcode}/{group_id}", this::saveGroupProfile);
        routes.add("group/submitfollowgroup/", this::followGroup);
        routes.add("group/groupfollowers/", this::followers);
        routes.add("group/exitmefromgroup/", this::leave);
    }

    // ---------------------------------------------------------------- shared helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> sessionEnded() {
        return Routes.reply(100, "Your session has ended. Please log in again.");
    }

    /** A file the server keeps, as a URL on the host the app called; "" for none. */
    static String url(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "http://" + r.header("host") + "/" + path;
    }

    static String name(Store.User u) {
        return u == null ? "" : (u.fname + " " + u.lname).trim();
    }

    static String city(Store store, Store.User u) {
        Store.City c = u == null ? null : store.city(u.cityId);
        return c == null ? "" : c.name;
    }

    /** Keeps a file sent with a post or comment under uploads/, named after what it belongs to. */
    static String keep(Store store, Request r, String part, String folder, int id) {
        Request.Upload upload = r.files.get(part);
        if (upload == null) {
            return "";
        }
        String path = "uploads/" + folder + "/" + id + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(path, upload);
        return path;
    }

    /** The next post id, unique among group and sub-group posts, whose ids are both feed ids. */
    static int nextPostId(Store store) {
        return Math.max(Store.nextId(store.posts), Store.nextId(store.subGroupPosts));
    }

    static Store.PostType postType(Store store, int id) {
        for (Store.PostType t : store.postTypes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * The user as a member of the post's group, or of its portfolio as PortfolioRoutes.asMember
     * sees a reader; null when they are neither.
     */
    static Store.Member member(Store store, Store.Post p, Store.User me) {
        if (p == null || me == null) {
            return null;
        }
        if (p.portfolioId != 0) {
            return PortfolioRoutes.asMember(store, p.portfolioId, me);
        }
        Store.Group g = store.groups.get(p.groupId);
        return g == null ? null : g.members.get(me.id);
    }

    /**
     * Whether a member sees a post: the author always; a disabled post also its group's admins; a
     * post for "only me" nobody else; a post for chosen members those members.
     */
    static boolean canSee(Store.Post p, Store.Member m) {
        if (m == null) {
            return false;
        }
        if (p.userId == m.userId) {
            return true;
        }
        if (p.disabled == 1 && !m.role.equals("admin")) {
            return false;
        }
        return p.audienceType == 0 || (p.audienceType == 3 && p.audience.contains(m.userId));
    }

    /** A row of a feed: every field the app reads, empty or 0 where the row has nothing. */
    static Map<String, Object> blankRow() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"share_parent_user_id", "share_parent_user_name", "share_parent_user_img",
                "share_parent_role", "expiry_time", "file_url", "text_three", "url", "share_parent_group_name", "design_id",
                "title", "keyhash", "cat_module_name", "text_one", "text_two", "img_url", "user_id", "share_parent_logo",
                "user_name", "user_city", "user_profile_img", "post_type_title", "text_colorcode", "identity"}) {
            m.put(key, "");
        }
        for (String key : new String[]{"created_unix_date", "updated_unix_date", "is_you_liked", "is_you_commented",
                "visit_count", "like_count", "comment_count", "is_followable", "is_high_priority", "is_expire",
                "specific_users", "share_parent_type", "is_disable", "is_only_me", "feed_id", "data_id", "post_type_id",
                "font_size", "group_id", "share_parent_group_id", "group_subgroup_id", "portfolio_id", "module_id",
                "cat_module_id", "screen_design_view_id"}) {
            m.put(key, 0);
        }
        for (String key : new String[]{"is_like_allow", "is_comment_allow", "is_view_allow", "is_share_allow"}) {
            m.put(key, 1);
        }
        return m;
    }

    /** The author's part of a row. */
    static void author(Store store, Request r, Map<String, Object> row, Store.User u) {
        row.put("user_id", u == null ? "" : String.valueOf(u.id));
        row.put("user_name", name(u));
        row.put("user_city", city(store, u));
        row.put("user_profile_img", u == null ? "" : url(r, u.profileImg));
    }

    /**
     * A group post as a feed row for the user me. A post shared in shows the original's content
     * and names its group and author as share_parent_*.
     */
    static Map<String, Object> postRow(Store store, Request r, Store.Post p, Store.User me) {
        Store.Post content = p.sharedFromPostId != 0 && store.posts.containsKey(p.sharedFromPostId)
                ? store.posts.get(p.sharedFromPostId) : p;
        Map<String, Object> row = blankRow();
        author(store, r, row, store.users.get(p.userId));
        long now = now();
        row.put("feed_id", p.id);
        row.put("data_id", p.id);
        row.put("group_id", p.groupId);
        row.put("post_type_id", content.postTypeId);
        Store.PostType type = postType(store, content.postTypeId);
        row.put("post_type_title", type == null ? "" : type.title);
        row.put("font_size", content.fontSize);
        row.put("text_one", content.text);
        row.put("img_url", url(r, content.image));
        row.put("file_url", url(r, content.file));
        row.put("url", content.url);
        row.put("created_unix_date", p.createdAt);
        row.put("updated_unix_date", p.updatedAt);
        row.put("is_you_liked", p.likes.containsKey(me.id) ? 1 : 0);
        row.put("like_count", p.likes.size());
        row.put("visit_count", p.views.size());
        row.put("comment_count", p.comments.size());
        boolean commented = false;
        for (Store.Comment c : p.comments) {
            commented |= c.userId == me.id;
        }
        row.put("is_you_commented", commented ? 1 : 0);
        row.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        row.put("is_high_priority", p.priorityUntil > now ? 1 : 0);
        row.put("expiry_time", p.priorityUntil > now ? String.valueOf(p.priorityUntil) : "");
        row.put("is_disable", p.disabled);
        row.put("is_only_me", p.audienceType == 2 ? 1 : 0);
        row.put("specific_users", p.audienceType == 3 ? 1 : 0);
        if (content != p) {
            shareParent(store, r, row, content.groupId, content.portfolioId, content.userId);
        } else if (p.copiedFromUserId != 0) {
            shareParent(store, r, row, p.copiedFromGroupId, 0, p.copiedFromUserId);
        }
        return row;
    }

    /**
     * Names where a post shared in comes from as share_parent_*: a group (share parent type 1) or
     * a portfolio (2), and the original's author with their role there.
     */
    static void shareParent(Store store, Request r, Map<String, Object> row, int groupId, int portfolioId, int userId) {
        Store.User author = store.users.get(userId);
        Store.Group from = store.groups.get(groupId);
        Store.Portfolio portfolio = store.portfolios.get(portfolioId);
        row.put("share_parent_type", portfolio != null ? 2 : 1);
        row.put("share_parent_group_id", portfolio != null ? portfolio.id : groupId);
        row.put("share_parent_group_name", portfolio != null ? portfolio.name : from == null ? "" : from.name);
        row.put("share_parent_logo", portfolio != null ? url(r, portfolio.logo) : from == null ? "" : url(r, from.logo));
        row.put("share_parent_user_id", String.valueOf(userId));
        row.put("share_parent_user_name", name(author));
        row.put("share_parent_user_img", author == null ? "" : url(r, author.profileImg));
        Store.Member role = author == null ? null : portfolio != null ? PortfolioRoutes.asMember(store, portfolioId, author)
                : from == null ? null : from.members.get(author.id);
        row.put("share_parent_role", role == null ? "" : role.role);
    }

    /**
     * A module post of the group as a feed row (post type 0), as the module screens stored it; g
     * is null for a portfolio's, whose module the caller names.
     */
    static Map<String, Object> modulePostRow(Store store, Request r, Store.Group g, ModuleData.Post p, Store.User me) {
        Map<String, Object> row = blankRow();
        author(store, r, row, store.users.get(p.userId));
        Store.GroupModule module = g == null ? null : g.modules.get(p.moduleId);
        Store.SubCategory sub = module == null ? null : store.subCategory(module.subCatId);
        long now = now();
        row.put("data_id", p.id);
        row.put("group_id", p.groupId);
        row.put("module_id", p.moduleId);
        row.put("cat_module_id", p.catModuleId);
        row.put("cat_module_name", sub == null ? "" : sub.name);
        row.put("screen_design_view_id", p.screenViewId);
        row.put("design_id", p.designId);
        row.put("title", p.title);
        row.put("text_one", p.textOne);
        row.put("text_two", p.textTwo);
        row.put("text_three", p.textThree);
        row.put("url", p.url);
        row.put("img_url", url(r, p.imgUrl));
        row.put("file_url", url(r, p.fileUrl));
        row.put("keyhash", p.keyhash);
        row.put("created_unix_date", p.createdAt);
        row.put("updated_unix_date", p.updatedAt);
        row.put("is_you_liked", p.likes.containsKey(me.id) ? 1 : 0);
        row.put("like_count", p.likes.size());
        row.put("visit_count", p.views);
        row.put("comment_count", p.comments.size());
        boolean commented = false;
        for (ModuleData.Comment c : p.comments) {
            commented |= c.userId == me.id;
        }
        row.put("is_you_commented", commented ? 1 : 0);
        row.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        row.put("is_high_priority", p.priorityUntil > now ? 1 : 0);
        row.put("expiry_time", p.priorityUntil > now ? String.valueOf(p.priorityUntil) : "");
        row.put("is_disable", p.disabled);
        row.put("is_only_me", p.isOnlyMe);
        return row;
    }

    /**
     * A module post shared into another group (ModuleRoutes.share) as a row of that group's feed:
     * the post's row by the one who shared it, at the time of the share, naming its source.
     */
    static Map<String, Object> sharedModuleRow(Store store, Request r, ModuleData.Share s, ModuleData.Post p, Store.User me) {
        Map<String, Object> row = modulePostRow(store, r, store.groups.get(p.groupId), p, me);
        author(store, r, row, store.users.get(s.userId));
        row.put("group_id", s.targetGroupId);
        row.put("created_unix_date", s.at);
        row.put("updated_unix_date", s.at);
        shareParent(store, r, row, p.groupId, p.portfolioId, p.userId);
        return row;
    }

    /** Whether a member sees a module post: the module's view right, and its author for "only me". */
    static boolean canSee(Store.Group g, ModuleData.Post p, Store.Member m) {
        Store.GroupModule module = g.modules.get(p.moduleId);
        if (m == null || module == null || module.disabled == 1 || module.access(m, "is_view_access") != 1) {
            return false;
        }
        if (p.userId == m.userId) {
            return true;
        }
        return p.isOnlyMe == 0 && (p.disabled == 0 || m.role.equals("admin"));
    }

    /**
     * The rows a member sees in a group's feed, newest update first, a post with live priority
     * ahead of the others, only those updated before the paging time (0 for the first page).
     */
    static List<Map<String, Object>> feedRows(Store store, Request r, Store.Group g, Store.Member m, Store.User me,
                                              long before) {
        List<Object[]> found = new ArrayList<>();
        long now = now();
        for (Store.Post p : store.posts.values()) {
            if (p.groupId == g.id && canSee(p, m) && (before == 0 || p.updatedAt < before)) {
                found.add(new Object[]{p.priorityUntil > now ? 1 : 0, p.updatedAt, postRow(store, r, p, me)});
            }
        }
        for (ModuleData.Post p : store.moduleData.posts.values()) {
            if (p.groupId == g.id && canSee(g, p, m) && (before == 0 || p.updatedAt < before)) {
                found.add(new Object[]{p.priorityUntil > now ? 1 : 0, p.updatedAt, modulePostRow(store, r, g, p, me)});
            }
        }
        for (ModuleData.Share s : store.moduleData.shares) {
            ModuleData.Post p = store.moduleData.posts.get(s.postId);
            if (s.targetGroupId == g.id && p != null && (before == 0 || s.at < before)) {
                found.add(new Object[]{0, s.at, sharedModuleRow(store, r, s, p, me)});
            }
        }
        found.sort((a, b) -> (Integer) a[0] != (Integer) b[0] ? (Integer) b[0] - (Integer) a[0]
                : Long.compare((Long) b[1], (Long) a[1]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < found.size() && i < PAGE; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) found.get(i)[2];
            rows.add(row);
        }
        return rows;
    }

    /** The live invite link of a group, or null; one past its end is dropped. */
    static Store.InviteLink liveLink(Store store, int groupId) {
        Store.InviteLink link = store.inviteLinks.get(groupId);
        if (link != null && link.expiresAt != 0 && link.expiresAt < now()) {
            store.inviteLinks.remove(groupId);
            return null;
        }
        return link;
    }

    private Store.Group group(Request r) {
        return store.groups.get(r.intParam("group_id"));
    }

    // ---------------------------------------------------------------- the feed and the home

    /**
     * The feed. The first page (lastUnixTime 0) also carries the member's role and rights, the
     * modules' rights, the groups suggested to follow, and leads with the dashboard's own rows:
     * write-something (its url the live invite link), the sub-group, join-request and suggestion
     * strips, and for admins the guide. Someone not in the group gets the role "newuser".
     */
    private Object feed(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        Store.Member m = g.members.get(me.id);
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        Map<String, Object> reply = Routes.reply(1, "");
        List<Object> rows = new ArrayList<>();
        List<Object> access = new ArrayList<>(), moduleAccess = new ArrayList<>(), subGroups = new ArrayList<>();
        List<Object> suggested = new ArrayList<>();
        if (m == null) {
            reply.put("group_role", "newuser");
        } else if (before == 0) {
            reply.put("group_role", m.role);
            reply.put("my_identity", identity(g, me));
            Map<String, Object> rights = new LinkedHashMap<>();
            int posts = 0;
            for (Store.Post p : store.posts.values()) {
                posts += p.groupId == g.id && canSee(p, m) ? 1 : 0;
            }
            rights.put("total_group_post", posts);
            rights.put("is_group_disabled", g.disabled);
            rights.put("admin_user_id", String.valueOf(g.adminUserId));
            rights.put("is_disable_by_admin", 0);
            for (String name : new String[]{"is_group_access", "is_post_access", "is_post_edit_access",
                    "is_post_delete_access", "is_invite_access", "is_member_dir_access", "is_member_dir_detail_access",
                    "is_allow_follow_access", "is_allow_priority_access", "is_allow_get_join_notification"}) {
                rights.put(name, m.access(name));
            }
            rights.put("is_view_member_dir", m.access("is_member_dir_access"));
            rights.put("is_view_business_dir", 1);
            rights.put("is_followable", 1);
            rights.put("is_followable_allowed", 1);
            access.add(rights);
            for (Store.GroupModule module : g.modules.values()) {
                Map<String, Object> right = new LinkedHashMap<>();
                for (String name : new String[]{"is_view_access", "is_post_add_access", "is_post_edit_access", "is_post_delete_access"}) {
                    right.put(name, String.valueOf(module.access(m, name)));
                }
                right.put("group_module_id", module.id);
                List<Object> rightList = new ArrayList<>();
                rightList.add(right);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("module_id", module.id);
                entry.put("module_access_array", rightList);
                moduleAccess.add(entry);
            }
            for (Store.SubGroup s : store.subGroups.values()) {
                if (s.groupId == g.id && (s.memberIds.contains(me.id) || m.role.equals("admin"))) {
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("sub_group_id", s.id);
                    int count = 0;
                    for (Store.SubGroupPost sp : store.subGroupPosts.values()) {
                        count += sp.subGroupId == s.id ? 1 : 0;
                    }
                    sub.put("post_count", count);
                    sub.put("name", s.name);
                    sub.put("short_desc", s.shortDesc);
                    sub.put("image", url(r, s.image));
                    sub.put("members", s.memberIds.size());
                    sub.put("user_role", m.role);
                    sub.put("created_unix_date", s.createdAt);
                    sub.put("is_disable", 0);
                    sub.put("is_disable_by_admin", 0);
                    subGroups.add(sub);
                }
            }
            Map<Integer, Long> followed = new LinkedHashMap<>();
            List<Integer> declined = store.declinedSuggestions.getOrDefault(me.id, new ArrayList<>());
            for (int id : g.suggestedGroups) {
                Store.Group s = store.groups.get(id);
                Map<Integer, Long> followers = store.groupFollowers.getOrDefault(id, followed);
                if (s != null && !followers.containsKey(me.id) && !declined.contains(id) && !s.members.containsKey(me.id)) {
                    Map<String, Object> suggestion = new LinkedHashMap<>();
                    suggestion.put("suggested_group_id", s.id);
                    suggestion.put("created_unix_date", s.createdAt);
                    suggestion.put("group_name", s.name);
                    suggestion.put("short_desc", s.shortDesc);
                    suggestion.put("image", url(r, s.logo));
                    suggested.add(suggestion);
                }
            }
            Store.InviteLink link = liveLink(store, g.id);
            for (String design : new String[]{"2000", "2001", "2002", "2003", "2004"}) {
                Map<String, Object> row = blankRow();
                row.put("design_id", design);
                row.put("group_id", g.id);
                if (design.equals("2000")) {
                    row.put("url", link == null ? "" : link.url);
                }
                rows.add(row);
            }
            if (m.role.equals("admin")) {
                Map<String, Object> guide = blankRow();
                guide.put("design_id", "2010");
                guide.put("group_id", g.id);
                rows.add(guide);
            }
        }
        if (m != null) {
            rows.addAll(feedRows(store, r, g, m, me, before));
        }
        reply.put("post_type_array", new ArrayList<>());
        reply.put("post_feed_array", rows);
        reply.put("sub_group_list", subGroups);
        reply.put("group_access_list", access);
        reply.put("module_access_list", moduleAccess);
        reply.put("suggested_group_list", suggested);
        reply.put("pending_request_array", new ArrayList<>());
        return reply;
    }

    /**
     * The modules grid: the group's switched-on modules the member may view, with the member's
     * rights in each and its post count, and the group's banners.
     */
    private Object modules(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.GroupModule module : g.modules.values()) {
            Store.SubCategory sub = store.subCategory(module.subCatId);
            if (module.disabled == 1 || sub == null || module.access(m, "is_view_access") != 1) {
                continue;
            }
            int count = 0;
            for (ModuleData.Post p : store.moduleData.posts.values()) {
                count += p.groupId == g.id && p.moduleId == module.id ? 1 : 0;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("module_post_count", count);
            row.put("module_total_post_count", count);
            row.put("module_id", module.id);
            row.put("name", sub.name);
            row.put("short_desc", sub.shortDesc);
            row.put("image", "");
            row.put("cat_module_id", sub.id);
            row.put("design_id", String.valueOf(sub.id));
            row.put("screen_view_id", sub.screenViewId);
            row.put("is_post_add_access", module.access(m, "is_post_add_access"));
            row.put("is_post_edit_access", module.access(m, "is_post_edit_access"));
            row.put("is_post_delete_access", module.access(m, "is_post_delete_access"));
            row.put("is_allow_follow_access", m.access("is_allow_follow_access"));
            for (String allow : new String[]{"is_like_allow", "is_comment_allow", "is_view_allow", "is_share_allow"}) {
                row.put(allow, 1);
            }
            list.add(row);
        }
        // Every group shows the public modules beside its own.
        list.addAll(CommonDataRoutes.publicModules());
        List<Object> banners = new ArrayList<>();
        for (Map.Entry<Integer, String> b : g.banners.entrySet()) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("bannerId", b.getKey());
            banner.put("bannerUrl", url(r, b.getValue()));
            banners.add(banner);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() ? "This group has no modules." : "");
        reply.put("group_role", m.role);
        reply.put("module_list", list);
        reply.put("banner_list", banners);
        return reply;
    }

    /** The member's saved answers as the identity JSON the app parses; "" when none. */
    private String identity(Store.Group g, Store.User u) {
        Map<Integer, String> answers = store.groupProfiles.get(g.id + ":" + u.id);
        if (answers == null || answers.isEmpty()) {
            return "";
        }
        JsonArray items = new JsonArray();
        for (Store.ProfileHint h : store.profileHints) {
            com.google.gson.JsonObject item = new com.google.gson.JsonObject();
            item.addProperty("profile_hint_title", h.title);
            item.addProperty("profile_hint_value", answers.getOrDefault(h.id, ""));
            items.add(item);
        }
        com.google.gson.JsonObject identity = new com.google.gson.JsonObject();
        identity.add("profile_data", items);
        return identity.toString();
    }

    /** The group's profile: its details, counts, keyhashes and admin, for members and visitors. */
    private Object details(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        Store.Member m = g.members.get(me.id);
        Store.User admin = store.users.get(g.adminUserId);
        Store.GroupCategory category = store.groupCategory(g.masterCatId);
        StringBuilder keyhash = new StringBuilder();
        for (Store.Keyhash k : PortfolioRoutes.keyhashesOf(g.ownKeyhashes, category)) {
            if (g.keyhashIds.contains(k.id)) {
                keyhash.append(keyhash.length() == 0 ? "" : ",").append(k.id).append(':').append(k.name);
            }
        }
        int followings = 0;
        for (int id : g.suggestedGroups) {
            followings += store.groups.containsKey(id) ? 1 : 0;
        }
        Store.Country country = store.country(g.countryId);
        Store.State state = store.state(g.stateId);
        Store.City city = store.city(g.cityId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("group_name", g.name);
        d.put("group_unique_id", g.uniqueName);
        d.put("group_logo", url(r, g.logo));
        d.put("group_image", url(r, g.image));
        d.put("short_desc", g.shortDesc);
        d.put("full_desc", g.fullDesc);
        d.put("keyhash", keyhash.toString());
        d.put("group_type_id", g.groupTypeId);
        d.put("master_category_id", g.masterCatId);
        d.put("is_verify", g.regNo.isEmpty() ? 0 : 1);
        d.put("is_verify_pogress", 0);
        d.put("members", g.members.size());
        d.put("followers", store.groupFollowers.getOrDefault(g.id, new LinkedHashMap<>()).size());
        d.put("followings", followings);
        d.put("admin_name", name(admin));
        d.put("identity", admin == null ? "" : identity(g, admin));
        d.put("org_manage_name", g.orgManageName);
        d.put("org_designation", g.orgDesignation);
        d.put("email", g.email);
        d.put("group_mobile", g.mobile);
        d.put("landline", g.landline);
        d.put("address", g.address);
        d.put("area", g.area);
        d.put("pincode", g.pincode);
        d.put("latitude", g.latitude);
        d.put("longitude", g.longitude);
        d.put("country_id", g.countryId);
        d.put("state_id", g.stateId);
        d.put("city_id", g.cityId);
        d.put("country_name", country == null ? "" : country.name);
        d.put("state_name", state == null ? "" : state.name);
        d.put("city_name", city == null ? "" : city.name);
        d.put("website_url", g.websiteUrl);
        d.put("facebook_link", g.facebookLink);
        d.put("twitter_link", g.twitterLink);
        d.put("instagram_link", g.instagramLink);
        d.put("linkdin_link", g.linkdinLink);
        List<Object> list = new ArrayList<>();
        list.add(d);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_role", m == null ? "newuser" : m.role);
        reply.put("admin_user_id", String.valueOf(g.adminUserId));
        reply.put("group_details", list);
        return reply;
    }

    /** The post types (subjects) the group has switched on, for the post composer. */
    private Object postTypes(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.PostType t : store.postTypes) {
            if (!g.offPostTypes.contains(t.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("post_type_id", t.id);
                row.put("title_text", t.title);
                row.put("desc_text", t.desc);
                list.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(list.isEmpty() ? 0 : 1, list.isEmpty() ? "This group takes no posts." : "");
        reply.put("group_post_type_list", list);
        return reply;
    }

    /**
     * A new post by a member with the posting right: text, image, file, link, post type and
     * audience (flag_audience 0 group, 2 only me, 3 the members in array_id's list_of_id).
     */
    private Object addPost(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null || m.access("is_post_access") != 1 || g.disabled == 1) {
            return Routes.reply(0, "You cannot post in this group.");
        }
        Store.Post p = new Store.Post();
        p.id = nextPostId(store);
        p.groupId = g.id;
        p.userId = me.id;
        p.createdAt = store.moduleData.stamp();
        p.updatedAt = p.createdAt;
        if (!fillPost(r, p, true)) {
            return Routes.reply(0, "Write something, or add an image or a link.");
        }
        store.posts.put(p.id, p);
        return Routes.reply(1, "Your post is shared with the group.");
    }

    /**
     * Sets what a compose or edit form sent; false when the post would have neither text, image
     * nor link. On an edit, is_image_deleted and is_file_deleted drop the old files.
     */
    private boolean fillPost(Request r, Store.Post p, boolean isNew) {
        p.text = r.param("text").trim();
        p.postTypeId = r.intParam("postTypeId");
        p.fontSize = r.intParam("font");
        p.url = r.param("url").trim();
        if (!isNew && r.intParam("is_image_deleted") == 1) {
            p.image = "";
        }
        if (!isNew && r.intParam("is_file_deleted") == 1) {
            p.file = "";
        }
        String image = keep(store, r, "image", "post_images", p.id);
        p.image = image.isEmpty() ? p.image : image;
        String file = keep(store, r, "file", "post_files", p.id);
        p.file = file.isEmpty() ? p.file : file;
        if (r.params.containsKey("flag_audience")) {
            p.audienceType = r.intParam("flag_audience");
            p.audience.clear();
            if (p.audienceType == 3 && !r.param("array_id").isEmpty()) {
                for (JsonElement e : new JsonParser().parse(r.param("array_id")).getAsJsonObject().getAsJsonArray("list_of_id")) {
                    p.audience.add(Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
                }
            }
        }
        return !p.text.isEmpty() || !p.image.isEmpty() || !p.url.isEmpty();
    }

    /** Its author, or a member with the edit right, changes a post; it moves up the feed. */
    private Object editPost(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        Store.Group g = p == null ? null : store.groups.get(p.groupId);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null || (p.userId != me.id && m.access("is_post_edit_access") != 1)) {
            return Routes.reply(0, "You cannot edit this post.");
        }
        Store.Post edited = new Store.Post();
        edited.id = p.id;
        edited.image = p.image;
        edited.file = p.file;
        if (!fillPost(r, edited, false)) {
            return Routes.reply(0, "Write something, or add an image or a link.");
        }
        p.text = edited.text;
        p.postTypeId = edited.postTypeId;
        p.fontSize = edited.fontSize;
        p.url = edited.url;
        p.image = edited.image;
        p.file = edited.file;
        if (r.params.containsKey("flag_audience")) {
            p.audienceType = edited.audienceType;
            p.audience.clear();
            p.audience.addAll(edited.audience);
        }
        p.updatedAt = store.moduleData.stamp();
        return Routes.reply(1, "Your post is updated.");
    }

    // ---------------------------------------------------------------- joining

    /** The card of a group for someone deciding to join it. */
    private Object detailsForJoin(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null || g.disabled == 1) {
            return Routes.reply(0, "This group is not available.");
        }
        Store.Country country = store.country(g.countryId);
        Store.State state = store.state(g.stateId);
        Store.City city = store.city(g.cityId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("group_name", g.name);
        d.put("group_logo", url(r, g.logo));
        d.put("short_desc", g.shortDesc);
        d.put("is_verify", g.regNo.isEmpty() ? 0 : 1);
        d.put("country_name", country == null ? "" : country.name);
        d.put("state_name", state == null ? "" : state.name);
        d.put("city_name", city == null ? "" : city.name);
        List<Object> list = new ArrayList<>();
        list.add(d);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_details", list);
        return reply;
    }

    /** Joins at once, files a request, or refuses, by the group's type and the user's invitation. */
    private Object requestJoin(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null || g.disabled == 1) {
            return Routes.reply(0, "This group is not available.");
        }
        if (g.members.containsKey(me.id)) {
            return Routes.reply(1, "You are already a member of " + g.name + ".");
        }
        if (g.blocked.containsKey(me.id)) {
            return Routes.reply(0, "The admin of " + g.name + " does not let you join.");
        }
        boolean invited = store.groupInvites.getOrDefault(g.id, new ArrayList<>()).contains(me.id);
        if (invited || g.groupTypeId == 1) {
            Store.Member member = new Store.Member();
            member.userId = me.id;
            member.joinedAt = now();
            g.members.put(me.id, member);
            store.groupInvites.getOrDefault(g.id, new ArrayList<>()).remove((Integer) me.id);
            store.joinRequests.removeIf(q -> q.groupId == g.id && q.userId == me.id);
            return Routes.reply(1, "You joined " + g.name + ".");
        }
        if (g.groupTypeId == 3) {
            return Routes.reply(0, g.name + " takes only the people it invites.");
        }
        for (Store.JoinRequest q : store.joinRequests) {
            if (q.groupId == g.id && q.userId == me.id) {
                return Routes.reply(1, "Your request to join " + g.name + " is waiting for its admin.");
            }
        }
        Store.JoinRequest q = new Store.JoinRequest();
        q.id = store.joinRequests.isEmpty() ? 1 : store.joinRequests.get(store.joinRequests.size() - 1).id + 1;
        q.groupId = g.id;
        q.userId = me.id;
        q.createdAt = now();
        store.joinRequests.add(q);
        return Routes.reply(1, "Your request to join " + g.name + " was sent to its admin.");
    }

    /** The user's role in a group; "new_user" for someone not in it, who is shown its join page. */
    private Object memberStatus(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        Store.Member m = g.members.get(me.id);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_role", m == null ? "new_user" : m.role);
        return reply;
    }

    // ---------------------------------------------------------------- the invite link

    private Map<String, Object> linkRow(Request r, Store.Group g, Store.InviteLink link) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("group_unique_id", g.uniqueName);
        row.put("short_desc", g.shortDesc);
        row.put("group_logo", url(r, g.logo));
        row.put("qr_link_url", link == null ? "" : link.url);
        row.put("qr_link_qr", link == null ? "" : url(r, link.qrImage));
        row.put("qr_created_unix_date", link == null ? 0 : link.createdAt);
        row.put("qr_expiry_unix_date", link == null ? 0 : link.expiresAt);
        return row;
    }

    /** The group's live invite link (empty fields while it has none), for its members. */
    private Object inviteLink(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (store.member(g, r.param("userId")) == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        List<Object> list = new ArrayList<>();
        list.add(linkRow(r, g, liveLink(store, g.id)));
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("qr_details", list);
        return reply;
    }

    /**
     * A new invite link from the admin: its random code, its URL and QR image, and how many days
     * it lasts (0: until expired by hand). It replaces the group's link before it.
     */
    private Object saveInviteLink(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null || !m.role.equals("admin")) {
            return Routes.reply(0, "Only the group's admin can make its invite link.");
        }
        if (r.param("random_id").isEmpty() || r.param("qr_url").isEmpty()) {
            return Routes.reply(0, "The link could not be made.");
        }
        Store.InviteLink link = new Store.InviteLink();
        link.code = r.param("random_id");
        link.url = r.param("qr_url");
        link.qrImage = keep(store, r, "image", "group_qr", g.id);
        link.createdAt = now();
        int days = r.intParam("expiryDays");
        link.expiresAt = days == 0 ? 0 : link.createdAt + days * 86400L;
        store.inviteLinks.put(g.id, link);
        List<Object> list = new ArrayList<>();
        list.add(linkRow(r, g, link));
        Map<String, Object> reply = Routes.reply(1, "The invite link is ready.");
        reply.put("group_qr_related_data", list);
        return reply;
    }

    // ---------------------------------------------------------------- members

    /**
     * The member directory, oldest-joined last, a page of members who joined before lastUnixTime
     * (0: the first page), whose names contain the keyword. Without the directory right only the
     * member's role comes back.
     */
    private Object members(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        String keyword = r.param("keyword").trim().toLowerCase();
        List<Store.Member> found = new ArrayList<>();
        for (Store.Member each : g.members.values()) {
            Store.User u = store.users.get(each.userId);
            if ((before == 0 || each.joinedAt < before) && name(u).toLowerCase().contains(keyword)) {
                found.add(each);
            }
        }
        found.sort((a, b) -> Long.compare(b.joinedAt, a.joinedAt));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < found.size() && i < 20; i++) {
            Store.Member each = found.get(i);
            Store.User u = store.users.get(each.userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", String.valueOf(u.id));
            row.put("user_role", each.role);
            row.put("is_member_detail_access", m.access("is_member_dir_detail_access"));
            row.put("user_name", name(u));
            row.put("user_profile_img", url(r, u.profileImg));
            row.put("user_city", city(store, u));
            row.put("created_unix_date", each.joinedAt);
            list.add(row);
        }
        Store.InviteLink link = liveLink(store, g.id);
        int directory = m.access("is_member_dir_access");
        Map<String, Object> reply = Routes.reply(1, directory == 1 ? "" : "The admin keeps the member directory closed.");
        reply.put("group_role", m.role);
        reply.put("group_short", g.shortDesc);
        reply.put("group_unique", g.uniqueName);
        reply.put("group_logo", url(r, g.logo));
        reply.put("qr_link_url", link == null ? "" : link.url);
        reply.put("qr_link_qr", link == null ? "" : url(r, link.qrImage));
        reply.put("qr_created_unix_date", link == null ? 0 : link.createdAt);
        reply.put("qr_expiry_unix_date", link == null ? 0 : link.expiresAt);
        reply.put("is_view_member_dir_access", directory);
        reply.put("is_view_member_dir_detail_access", m.access("is_member_dir_detail_access"));
        reply.put("member_list", directory == 1 ? list : new ArrayList<>());
        return reply;
    }

    /** A member's answers to the group's profile questions, for another member. */
    private Object memberIdentity(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.User other = store.user(r.param("other_user_id"));
        if (store.member(g, r.param("userId")) == null || other == null || !g.members.containsKey(other.id)) {
            return Routes.reply(0, "This member is not in the group.");
        }
        Map<Integer, String> answers = store.groupProfiles.getOrDefault(g.id + ":" + other.id, new LinkedHashMap<>());
        List<Object> list = new ArrayList<>();
        for (Store.ProfileHint h : store.profileHints) {
            if (!answers.getOrDefault(h.id, "").isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("profile_hint_title", h.title);
                row.put("profile_value", answers.get(h.id));
                list.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() ? name(other) + " has not filled the group profile." : "");
        reply.put("group_wise_profile_list", list);
        return reply;
    }

    /** The group's profile questions with the user's answers, to fill in. */
    private Object groupProfile(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (store.member(g, r.param("userId")) == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        Map<Integer, String> answers = store.groupProfiles.getOrDefault(g.id + ":" + me.id, new LinkedHashMap<>());
        List<Object> list = new ArrayList<>();
        for (Store.ProfileHint h : store.profileHints) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("profile_id", answers.containsKey(h.id) ? h.id : 0);
            row.put("group_profile_hint_id", h.id);
            row.put("profile_hint_title", h.title);
            row.put("profile_value", answers.getOrDefault(h.id, ""));
            list.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("user_id", String.valueOf(me.id));
        reply.put("user_image", url(r, me.profileImg));
        reply.put("first_name", me.fname);
        reply.put("last_name", me.lname);
        reply.put("identity", identity(g, me));
        reply.put("group_wise_profile_list", list);
        return reply;
    }

    /** Saves the answers: the JSON body lists {profile_hint_id, profile_hint_value} under profile_data. */
    private Object saveGroupProfile(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (store.member(g, r.param("userId")) == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (JsonElement e : new JsonParser().parse(r.param("profile_data")).getAsJsonArray()) {
            com.google.gson.JsonObject item = e.getAsJsonObject();
            answers.put(item.get("profile_hint_id").getAsInt(), item.get("profile_hint_value").getAsString().trim());
        }
        store.groupProfiles.put(g.id + ":" + me.id, answers);
        return Routes.reply(1, "Your group profile is saved.");
    }

    // ---------------------------------------------------------------- following, leaving

    /** Follows the group, or stops following it; type says which happened (1 follows, 0 no longer). */
    private Object followGroup(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        Map<Integer, Long> followers = store.groupFollowers.computeIfAbsent(g.id, k -> new LinkedHashMap<>());
        boolean follows = followers.remove(me.id) == null;
        if (follows) {
            followers.put(me.id, now());
        }
        Map<String, Object> reply = Routes.reply(1, follows ? "You follow " + g.name + "." : "You no longer follow " + g.name + ".");
        reply.put("type", follows ? 1 : 0);
        return reply;
    }

    /** The users who follow the group, newest first, a page of those who followed before lastUnixTime. */
    private Object followers(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        if (store.member(g, r.param("userId")) == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<Map.Entry<Integer, Long>> found = new ArrayList<>();
        for (Map.Entry<Integer, Long> f : store.groupFollowers.getOrDefault(g.id, new LinkedHashMap<>()).entrySet()) {
            if (before == 0 || f.getValue() < before) {
                found.add(f);
            }
        }
        found.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < found.size() && i < 20; i++) {
            Store.User u = store.users.get(found.get(i).getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", String.valueOf(u.id));
            row.put("user_name", name(u));
            row.put("user_profile_img", url(r, u.profileImg));
            row.put("user_city", city(store, u));
            row.put("created_unix_date", found.get(i).getValue());
            list.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && before == 0 ? g.name + " has no followers yet." : "");
        reply.put("follower_list", list);
        return reply;
    }

    /** A member leaves; the admin cannot, as a group needs one. */
    private Object leave(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.Group g = group(r);
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        if (m.role.equals("admin")) {
            return Routes.reply(0, "The admin cannot leave the group.");
        }
        g.members.remove(me.id);
        return Routes.reply(1, "You left " + g.name + ".");
    }
}
