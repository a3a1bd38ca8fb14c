package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The share/* routes of group posts: the groups a post can be shared into, and sharing it, which
 * puts a post into the other group that shows the original's content and names where it came
 * from. Module posts are shared by ModuleRoutes (share/sharemodulepost/).
 */
final class ShareRoutes {

    private final Store store;

    ShareRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("share/getgrouplistforshare/", this::groups);
        routes.add("share/sharegrouppost/", this::share);
    }

    /** The caller's other groups, with whether the caller may post and is let into each. */
    private Object groups(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            Store.Member m = g.members.get(me.id);
            if (m != null && g.id != r.intParam("original_group_id")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("group_id", g.id);
                row.put("group_name", g.name);
                row.put("is_post_access", g.disabled == 1 ? 0 : m.access("is_post_access"));
                row.put("is_group_access", m.access("is_group_access"));
                row.put("image", GroupRoutes.url(r, g.logo));
                row.put("is_sended", 0);
                list.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() ? "You are in no other group to share into." : "");
        reply.put("group_list_share", list);
        return reply;
    }

    /**
     * Shares the post data_id of original_group_id (or original_portfolio_id) into user_group_id,
     * where the caller may post.
     */
    private Object share(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post original = store.posts.get(r.intParam("data_id"));
        if (original != null && original.sharedFromPostId != 0 && store.posts.containsKey(original.sharedFromPostId)) {
            original = store.posts.get(original.sharedFromPostId);
        }
        Store.Post p = new Store.Post();
        Store.SubGroupPost sp = store.subGroupPosts.get(r.intParam("data_id"));
        Store.SubGroup sub = sp == null ? null : store.subGroups.get(sp.subGroupId);
        if (original == null && sub != null && sub.memberIds.contains(me.id)) {
            // A sub-group's post, seen by its members, is copied into the new post (of the general type),
            // which names its author and group as a shared post names its original.
            original = p;
            p.groupId = sub.groupId;
            p.copiedFromUserId = sp.userId;
            p.copiedFromGroupId = sub.groupId;
            p.postTypeId = 1;
            p.text = sp.text;
            p.image = sp.image;
            p.url = sp.url;
            p.file = sp.file;
            p.fontSize = sp.fontSize;
        }
        Store.Group to = store.groups.get(r.intParam("user_group_id"));
        Store.Member m = store.member(to, r.param("userId"));
        if (!GroupRoutes.canSee(original, GroupRoutes.member(store, original, me))) {
            return Routes.reply(0, "This post is no longer available.");
        }
        if (m == null || m.access("is_post_access") != 1 || to.disabled == 1) {
            return Routes.reply(0, "You cannot post in " + (to == null ? "this group" : to.name) + ".");
        }
        p.id = GroupRoutes.nextPostId(store);
        p.groupId = to.id;
        p.userId = me.id;
        p.sharedFromPostId = original == p ? 0 : original.id;
        p.postTypeId = original.postTypeId;
        p.createdAt = store.moduleData.stamp();
        p.updatedAt = p.createdAt;
        store.posts.put(p.id, p);
        return Routes.reply(1, "The post is shared in " + to.name + ".");
    }
}
