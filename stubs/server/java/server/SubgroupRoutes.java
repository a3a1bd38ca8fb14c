/*
 * Serves the sub-group routes of an imitation server from the in-memory Store it is given.
 * register binds eight request paths to handlers, and every handler first resolves the caller's
 * session from userId and accessToken. Each then checks the caller's admin rights in the group or
 * membership of the sub-group before it reads or changes the Store's subGroups and subGroupPosts
 * maps. A sub-group's posts are listed newest first by id and cut into pages by page(), which
 * takes the creation second that the client sends back as lastUnixTime.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * The subgroup/* routes: a group's sub-groups, which its admin creates, edits, deletes and fills
 * with members chosen from the group's members, and the posts of a sub-group, which its members
 * read, write and edit (the author only). The group's admin belongs to every sub-group and is its
 * "admin"; the others are its "member"s.
 */
final class SubgroupRoutes {

    /** Posts per page of a sub-group's feed. */
    static final int PAGE = 10;

    private final Store store;

    SubgroupRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("subgroup/subgrouplist/", this::list);
        routes.add("subgroup/createeditsubgroup/", this::createEdit);
        routes.add("subgroup/deletesubgroup/", this::delete);
        routes.add("subgroup/subgroupmembers/", this::members);
        routes.add("subgroup/savesubgroupmember/", this::saveMembers);
        routes.add("subgroup/subgrouppostfeed/", this::feed);
        routes.add("subgroup/addsubgrouppost/", this::addPost);
        routes.add("subgroup/editsubgrouppost/", this::editPost);
    }

    /** The sub-groups the caller sees: all of them for the group's admin, their own for a member. */
    private Object list(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        Store.Member member = store.member(group, r.param("userId"));
        if (member == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.SubGroup sub : store.subGroups.values()) {
            if (sub.groupId == group.id && (isAdmin(member) || sub.memberIds.contains(me.id))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sub_group_id", sub.id);
                m.put("name", sub.name);
                m.put("short_desc", sub.shortDesc);
                m.put("image", GroupRoutes.url(r, sub.image));
                m.put("members", sub.memberIds.size());
                m.put("user_role", isAdmin(member) ? "admin" : "member");
                m.put("created_unix_date", sub.createdAt);
                m.put("post_count", posts(sub).size());
                list.add(m);
            }
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "There are no sub-groups yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("subgroup_list", list);
        return reply;
    }

    /** sub_group_id 0 creates a sub-group with the admin in it; another id edits that one. */
    private Object createEdit(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        if (!isAdmin(store.member(group, r.param("userId")))) {
            return Routes.reply(0, "Only the group's admin can do this.");
        }
        String name = r.param("name").trim();
        if (name.isEmpty()) {
            return Routes.reply(0, "Give the sub-group a name.");
        }
        Store.SubGroup sub;
        if (r.intParam("sub_group_id") == 0) {
            sub = new Store.SubGroup();
            sub.id = Store.nextId(store.subGroups);
            sub.groupId = group.id;
            sub.createdAt = GroupRoutes.now();
            sub.memberIds.add(me.id);
        } else {
            sub = store.subGroups.get(r.intParam("sub_group_id"));
            if (sub == null || sub.groupId != group.id) {
                return Routes.reply(0, "There is no such sub-group.");
            }
        }
        for (Store.SubGroup other : store.subGroups.values()) {
            if (other != sub && other.groupId == group.id && other.name.equalsIgnoreCase(name)) {
                return Routes.reply(0, "The group already has a sub-group of that name.");
            }
        }
        sub.name = name;
        sub.shortDesc = r.param("short_desc").trim();
        if (r.files.get("image") != null) {
            sub.image = GroupRoutes.keep(store, r, "image", "subgroup", sub.id);
        }
        boolean created = !store.subGroups.containsKey(sub.id);
        store.subGroups.put(sub.id, sub);
        return Routes.reply(1, created ? "The sub-group was created." : "The sub-group was saved.");
    }

    /** The admin deletes a sub-group and its posts. */
    private Object delete(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        if (!isAdmin(store.member(group, r.param("userId")))) {
            return Routes.reply(0, "Only the group's admin can do this.");
        }
        Store.SubGroup sub = store.subGroups.get(r.intParam("sub_group_id"));
        if (sub == null || sub.groupId != group.id) {
            return Routes.reply(0, "There is no such sub-group.");
        }
        store.subGroups.remove(sub.id);
        store.subGroupPosts.values().removeIf(p -> p.subGroupId == sub.id);
        return Routes.reply(1, "The sub-group was deleted.");
    }

    /** Every member of the group, each marked whether they are in the sub-group. */
    private Object members(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        Store.SubGroup sub = subGroup(group, r.intParam("sub_group_id"));
        if (store.member(group, r.param("userId")) == null || sub == null) {
            return Routes.reply(0, "There is no such sub-group.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Member member : group.members.values()) {
            Store.User user = store.users.get(member.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sub_grp_user_id", String.valueOf(member.userId));
            m.put("user_id", String.valueOf(member.userId));
            m.put("user_name", GroupRoutes.name(user));
            m.put("user_profile_img", GroupRoutes.url(r, user.profileImg));
            m.put("user_city", GroupRoutes.city(store, user));
            m.put("user_role", member.role);
            m.put("identity", "");
            m.put("created_unix_date", member.joinedAt);
            m.put("is_member", sub.memberIds.contains(member.userId) ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("sub_member_list", list);
        return reply;
    }

    /**
     * The admin's choice: member_list is {"all_member_list":[{user_id, is_member}...]}. Only the
     * group's members can be in a sub-group, and its admin always is.
     */
    private Object saveMembers(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        if (!isAdmin(store.member(group, r.param("userId")))) {
            return Routes.reply(0, "Only the group's admin can do this.");
        }
        Store.SubGroup sub = subGroup(group, r.intParam("sub_group_id"));
        if (sub == null) {
            return Routes.reply(0, "There is no such sub-group.");
        }
        JsonObject body = new JsonParser().parse(r.param("member_list")).getAsJsonObject();
        for (JsonElement e : body.getAsJsonArray("all_member_list")) {
            int userId = e.getAsJsonObject().get("user_id").getAsInt();
            Store.Member member = group.members.get(userId);
            if (member == null || isAdmin(member)) {
                continue;
            }
            sub.memberIds.remove(Integer.valueOf(userId));
            if (e.getAsJsonObject().get("is_member").getAsInt() == 1) {
                sub.memberIds.add(userId);
            }
        }
        return Routes.reply(1, "The members were saved.");
    }

    /** A page of the sub-group's posts, newest first, older than lastUnixTime when it is not 0. */
    private Object feed(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        Store.SubGroup sub = subGroup(group, r.intParam("sub_group_id"));
        if (!canPost(group, sub, r.param("userId"))) {
            return Routes.reply(0, "You are not a member of this sub-group.");
        }
        List<Store.SubGroupPost> all = posts(sub);
        long before = longParam(r, "lastUnixTime");
        List<Object> page = new ArrayList<>();
        for (Store.SubGroupPost p : page(all, before, p -> p.createdAt)) {
            page.add(post(r, p, me));
        }
        if (page.isEmpty() && before == 0) {
            return Routes.reply(0, "No one has posted in this sub-group yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("post_count", all.size());
        reply.put("sub_group_posts", page);
        return reply;
    }

    /** A member posts text, a link, an image or a file; at least one of them. */
    private Object addPost(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group group = store.groups.get(r.intParam("group_id"));
        Store.SubGroup sub = subGroup(group, r.intParam("sub_group_id"));
        if (!canPost(group, sub, r.param("userId"))) {
            return Routes.reply(0, "You are not a member of this sub-group.");
        }
        Store.SubGroupPost post = new Store.SubGroupPost();
        post.id = GroupRoutes.nextPostId(store);
        post.subGroupId = sub.id;
        post.userId = me.id;
        post.createdAt = GroupRoutes.now();
        post.updatedAt = post.createdAt;
        write(r, post);
        if (post.text.isEmpty() && post.url.isEmpty() && post.image.isEmpty() && post.file.isEmpty()) {
            return Routes.reply(0, "Write something or attach an image.");
        }
        store.subGroupPosts.put(post.id, post);
        return Routes.reply(1, "Your post was added.");
    }

    /** The author changes a post; is_image_deleted and is_file_deleted drop what it had. */
    private Object editPost(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.SubGroupPost post = store.subGroupPosts.get(r.intParam("feed_id"));
        if (post == null || post.subGroupId != r.intParam("sub_group_id")) {
            return Routes.reply(0, "There is no such post.");
        }
        if (post.userId != me.id) {
            return Routes.reply(0, "Only its author can edit this post.");
        }
        if (r.intParam("is_image_deleted") == 1) {
            post.image = "";
        }
        if (r.intParam("is_file_deleted") == 1) {
            post.file = "";
        }
        write(r, post);
        post.updatedAt = Math.max(GroupRoutes.now(), post.createdAt + 1);
        return Routes.reply(1, "Your post was updated.");
    }

    /** The sent text, font, link and any new image or file, into the post. */
    private void write(Request r, Store.SubGroupPost post) {
        post.text = r.param("text").trim();
        post.url = r.param("url").trim();
        post.fontSize = r.intParam("font") > 0 ? r.intParam("font") : 16;
        if (r.files.get("image") != null) {
            post.image = GroupRoutes.keep(store, r, "image", "subgroup-post", post.id);
        }
        if (r.files.get("file") != null) {
            post.file = GroupRoutes.keep(store, r, "file", "subgroup-post", post.id);
        }
    }

    private Map<String, Object> post(Request r, Store.SubGroupPost p, Store.User me) {
        Store.User author = store.users.get(p.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("feed_id", p.id);
        m.put("data_id", p.id);
        m.put("user_id", String.valueOf(p.userId));
        m.put("user_name", GroupRoutes.name(author));
        m.put("user_profile_img", GroupRoutes.url(r, author.profileImg));
        m.put("user_city", GroupRoutes.city(store, author));
        m.put("text", p.text);
        m.put("font_size", p.fontSize);
        m.put("image", GroupRoutes.url(r, p.image));
        m.put("file", GroupRoutes.url(r, p.file));
        m.put("url", p.url);
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        m.put("is_you_liked", p.likedBy.contains(me.id) ? 1 : 0);
        m.put("is_you_commented", 0);
        m.put("like_count", p.likedBy.size());
        m.put("comment_count", 0);
        m.put("visit_count", 0);
        return m;
    }

    /** A sub-group's posts, newest first. */
    private List<Store.SubGroupPost> posts(Store.SubGroup sub) {
        List<Store.SubGroupPost> list = new ArrayList<>();
        for (Store.SubGroupPost p : store.subGroupPosts.values()) {
            if (p.subGroupId == sub.id) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt((Store.SubGroupPost p) -> p.id).reversed());
        return list;
    }

    /**
     * The page of a newest-first list after the item dated "before" (0: from the start). The app
     * asks for the next page by the date of the last item it has; dates are whole seconds, so a
     * page never ends inside a run of equal dates, which the next page would skip.
     */
    static <T> List<T> page(List<T> newestFirst, long before, ToLongFunction<T> date) {
        List<T> page = new ArrayList<>();
        for (T item : newestFirst) {
            long d = date.applyAsLong(item);
            if (before != 0 && d >= before) {
                continue;
            }
            if (page.size() >= PAGE && d != date.applyAsLong(page.get(page.size() - 1))) {
                break;
            }
            page.add(item);
        }
        return page;
    }

    /** A long sent as text; 0 when it is missing or not a number. */
    static long longParam(Request r, String name) {
        try {
            return Long.parseLong(r.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Store.SubGroup subGroup(Store.Group group, int id) {
        Store.SubGroup sub = store.subGroups.get(id);
        return group != null && sub != null && sub.groupId == group.id ? sub : null;
    }

    /** The sub-group's members and the group's admin read and write its posts. */
    private boolean canPost(Store.Group group, Store.SubGroup sub, String userId) {
        Store.Member member = store.member(group, userId);
        return sub != null && member != null && (isAdmin(member) || sub.memberIds.contains(member.userId));
    }

    static boolean isAdmin(Store.Member member) {
        return member != null && member.role.equals("admin");
    }
}
