/*
 * Serves the feed routes that register() binds on a Routes table, answering each request from the
 * shared in-memory Store and replying through Routes.reply maps. Module posts (feedTypeAction 2)
 * are passed by detail, disable and delete to the ModuleRoutes built over the same Store, before
 * any session check. Apart from that hand-off, a handler first resolves the caller with
 * store.session and stops with GroupRoutes.sessionEnded when that gives null. The two list routes
 * scan every post and keep the visible ones updated before lastUnixTime, where a blank value
 * becomes "0" and so means no cutoff. They then sort newest update first and return at most
 * GroupRoutes.PAGE rows. Follow, priority, disable and delete change the Store's post objects or
 * post map in place, so later reads see the change at once.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed/* routes of group posts: one post's details, a group's feed by post type and by
 * keyhash, and the three-dot actions (follow, priority, disable, delete). Details, delete and
 * disable of a module post (feedTypeAction 2) are ModuleRoutes' own answers, handed over here;
 * a sub-group post's details (feedTypeAction 3) come from the sub-group's posts. A portfolio's
 * posts are served as group posts, with its readers as members (GroupRoutes.member).
 */
final class FeedRoutes {

    private final Store store;
    private final ModuleRoutes modules;

    FeedRoutes(Store store) {
        this.store = store;
        this.modules = new ModuleRoutes(store);
    }

    void register(Routes routes) {
        routes.add("feed/getfeeddetail/", this::detail);
        routes.add("feed/feedbyposttypegroup/", this::byPostType);
        routes.add("feed/feedbykeyhashforgroup/", this::byKeyhash);
        routes.add("feed/followgroupfeed/", this::follow);
        routes.add("feed/priorityforgrouppost", this::priority);
        routes.add("feed/disablefeed/", this::disable);
        routes.add("feed/deletefeed/", this::delete);
    }

    /** The caller's membership of the post's group (or portfolio), or null. */
    private Store.Member member(Store.Post p, Store.User me) {
        return GroupRoutes.member(store, p, me);
    }

    /** A post of a group or sub-group in full, for its detail and edit screens. */
    private Object detail(Request r) throws Exception {
        if (r.intParam("feedTypeAction") == 2) {
            return modules.detail(r);
        }
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        Store.SubGroupPost sp = r.intParam("feedTypeAction") == 3 ? store.subGroupPosts.get(r.intParam("feed_id")) : null;
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        if (sp != null) {
            Store.User author = store.users.get(sp.userId);
            d.put("post_user_id", String.valueOf(sp.userId));
            d.put("post_user_name", GroupRoutes.name(author));
            d.put("user_profile_img", author == null ? "" : GroupRoutes.url(r, author.profileImg));
            d.put("post_type_id", 0);
            d.put("post_type_name", "");
            d.put("post_type_title", "");
            d.put("text", sp.text);
            d.put("font_size", String.valueOf(sp.fontSize));
            d.put("image", GroupRoutes.url(r, sp.image));
            d.put("url", sp.url);
            d.put("file", GroupRoutes.url(r, sp.file));
            d.put("is_only_me", 0);
            d.put("created_unix_date", sp.createdAt);
        } else if (p != null && GroupRoutes.canSee(p, member(p, me))) {
            Store.Post content = p.sharedFromPostId != 0 && store.posts.containsKey(p.sharedFromPostId)
                    ? store.posts.get(p.sharedFromPostId) : p;
            // A sub-group's post copied in is its own author's.
            int authorId = p.copiedFromUserId != 0 ? p.copiedFromUserId : content.userId;
            Store.User author = store.users.get(authorId);
            Store.PostType type = GroupRoutes.postType(store, content.postTypeId);
            d.put("post_user_id", String.valueOf(authorId));
            d.put("post_user_name", GroupRoutes.name(author));
            d.put("user_profile_img", author == null ? "" : GroupRoutes.url(r, author.profileImg));
            d.put("post_type_id", content.postTypeId);
            d.put("post_type_name", type == null ? "" : type.name);
            d.put("post_type_title", type == null ? "" : type.title);
            d.put("text", content.text);
            d.put("font_size", String.valueOf(content.fontSize));
            d.put("image", GroupRoutes.url(r, content.image));
            d.put("url", content.url);
            d.put("file", GroupRoutes.url(r, content.file));
            d.put("is_only_me", p.audienceType == 2 ? 1 : 0);
            d.put("created_unix_date", p.createdAt);
        } else {
            return Routes.reply(0, "This post is no longer available.");
        }
        List<Object> list = new ArrayList<>();
        list.add(d);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("feed_details", list);
        return reply;
    }

    /**
     * The group's posts of one post type that the member sees, newest update first, a page of
     * those updated before lastUnixTime. A sub_group_id asks for that sub-group's posts instead,
     * which have no post type.
     */
    private Object byPostType(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        int typeId = r.intParam("post_type_id");
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : store.posts.values()) {
            Store.Post content = p.sharedFromPostId != 0 && store.posts.containsKey(p.sharedFromPostId)
                    ? store.posts.get(p.sharedFromPostId) : p;
            if (p.groupId == g.id && r.intParam("sub_group_id") == 0 && content.postTypeId == typeId
                    && GroupRoutes.canSee(p, m) && (before == 0 || p.updatedAt < before)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < found.size() && i < GroupRoutes.PAGE; i++) {
            Map<String, Object> row = GroupRoutes.postRow(store, r, found.get(i), me);
            // This list's rows name the post's text, image and file without the feed's prefixes.
            row.put("text", row.get("text_one"));
            row.put("image", row.get("img_url"));
            row.put("file", row.get("file_url"));
            list.add(row);
        }
        Store.PostType type = GroupRoutes.postType(store, typeId);
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && before == 0
                ? "No posts of " + (type == null ? "this type" : type.title) + " yet." : "");
        reply.put("post_type_feed_list", list);
        return reply;
    }

    /**
     * The module posts of all the group's (or portfolio's) modules that carry one keyhash, which
     * the member may see, newest update first, a page of those updated before lastUnixTime.
     */
    private Object byKeyhash(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        Store.Member m = store.member(g, r.param("userId"));
        int portfolioId = r.intParam("portfolio_id");
        if (m == null && portfolioId == 0) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        String keyhash = r.param("keyhash_id").trim();
        List<ModuleData.Post> found = new ArrayList<>();
        for (ModuleData.Post p : store.moduleData.posts.values()) {
            boolean tagged = false;
            for (String pair : p.keyhash.split(",")) {
                tagged |= pair.split(":", 2)[0].trim().equals(keyhash);
            }
            boolean mine = g != null ? p.groupId == g.id && GroupRoutes.canSee(g, p, m)
                    : p.portfolioId == portfolioId && (p.isOnlyMe == 0 || p.userId == me.id);
            if (tagged && mine && (before == 0 || p.updatedAt < before)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < found.size() && i < GroupRoutes.PAGE; i++) {
            ModuleData.Post p = found.get(i);
            Map<String, Object> row = g != null ? GroupRoutes.modulePostRow(store, r, g, p, me) : new LinkedHashMap<>();
            if (g == null) {
                Store.User author = store.users.get(p.userId);
                row.put("data_id", p.id);
                row.put("title", p.title);
                row.put("text_one", p.textOne);
                row.put("url", p.url);
                row.put("img_url", GroupRoutes.url(r, p.imgUrl));
                row.put("file_url", GroupRoutes.url(r, p.fileUrl));
                row.put("keyhash", p.keyhash);
                row.put("user_id", String.valueOf(p.userId));
                row.put("user_name", GroupRoutes.name(author));
                row.put("user_profile_img", author == null ? "" : GroupRoutes.url(r, author.profileImg));
                row.put("user_city", GroupRoutes.city(store, author));
                row.put("created_unix_date", p.createdAt);
                row.put("updated_unix_date", p.updatedAt);
                row.put("module_id", p.moduleId);
                row.put("cat_module_id", p.catModuleId);
                row.put("design_id", p.designId);
                row.put("screen_design_view_id", p.screenViewId);
                row.put("is_you_liked", p.likes.containsKey(me.id) ? 1 : 0);
                row.put("like_count", p.likes.size());
                row.put("visit_count", p.views);
                row.put("comment_count", p.comments.size());
            }
            list.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && before == 0 ? "No posts carry this keyhash yet." : "");
        reply.put("keyhash_feed_list", list);
        return reply;
    }

    /** Follows the post (its news reach the follower) or stops following it. */
    private Object follow(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        Store.Member m = member(p, me);
        if (m == null || !GroupRoutes.canSee(p, m)) {
            return Routes.reply(0, "This post is no longer available.");
        }
        if (p.followers.remove((Integer) me.id)) {
            return Routes.reply(1, "You no longer follow this post.");
        }
        p.followers.add(me.id);
        return Routes.reply(1, "You follow this post.");
    }

    /**
     * operationType 1 makes the post lead the feed for expiry_day days, 0 ends that; for members
     * with the priority right.
     */
    private Object priority(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        Store.Member m = member(p, me);
        if (m == null || m.access("is_allow_priority_access") != 1) {
            return Routes.reply(0, "You may not change this post's priority.");
        }
        if (r.intParam("operationType") == 1) {
            int days = Math.max(1, r.intParam("expiry_day"));
            p.priorityUntil = GroupRoutes.now() + days * 86400L;
            return Routes.reply(1, "The post is high priority for " + days + " days.");
        }
        p.priorityUntil = 0;
        return Routes.reply(1, "The post is no longer high priority.");
    }

    /** Its author or the group's admin hides the post from the other members, or shows it again. */
    private Object disable(Request r) throws Exception {
        if (r.intParam("feedTypeAction") == 2) {
            return modules.disable(r);
        }
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        Store.Member m = member(p, me);
        if (m == null || (p.userId != me.id && !m.role.equals("admin"))) {
            return Routes.reply(0, "You may not disable this post.");
        }
        p.disabled = p.disabled == 1 ? 0 : 1;
        return Routes.reply(1, p.disabled == 1 ? "The post is disabled." : "The post is enabled.");
    }

    /** Its author, or a member with the delete right, deletes the post with its likes and comments. */
    private Object delete(Request r) throws Exception {
        if (r.intParam("feedTypeAction") == 2) {
            return modules.delete(r);
        }
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = store.posts.get(r.intParam("feed_id"));
        Store.Member m = member(p, me);
        if (m == null || (p.userId != me.id && m.access("is_post_delete_access") != 1)) {
            return Routes.reply(0, "You may not delete this post.");
        }
        store.posts.remove(p.id);
        return Routes.reply(1, "The post is deleted.");
    }
}
