package server;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The post/* routes of group posts (and of portfolio posts, whose readers GroupRoutes.member
 * names): like and unlike, count a view, comment and delete a comment, and the lists of who
 * liked, viewed and commented. A like of a sub-group post (whose id is a feed id too) is kept
 * with that post. The member picker (post/memberlistforpost/) is ModuleRoutes'.
 */
final class PostRoutes {

    private static final int PAGE = 20;

    private final Store store;

    PostRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("post/postlike/", this::like);
        routes.add("post/postview/", this::view);
        routes.add("post/postcomment/", this::comment);
        routes.add("post/postcommentusers/", this::comments);
        routes.add("post/postlikeusers/", r -> people(r, true));
        routes.add("post/postviewusers/", r -> people(r, false));
    }

    /** The post of feed_id (data_id when that is missing) if the caller sees it, else null. */
    private Store.Post post(Request r, Store.User me) {
        int id = r.intParam("feed_id") != 0 ? r.intParam("feed_id") : r.intParam("data_id");
        Store.Post p = store.posts.get(id);
        return GroupRoutes.canSee(p, GroupRoutes.member(store, p, me)) ? p : null;
    }

    /** liked is the state the app already shows: 1 likes the post, 0 takes the like back. */
    private Object like(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        boolean liked = r.intParam("liked") == 1;
        Store.Post p = post(r, me);
        Store.SubGroupPost sp = store.subGroupPosts.get(r.intParam("feed_id"));
        if (p != null) {
            if (liked) {
                p.likes.putIfAbsent(me.id, GroupRoutes.now());
            } else {
                p.likes.remove(me.id);
            }
        } else if (sp != null) {
            sp.likedBy.remove((Integer) me.id);
            if (liked) {
                sp.likedBy.add(me.id);
            }
        } else {
            return Routes.reply(0, "This post is no longer available.");
        }
        return Routes.reply(1, liked ? "You like this post." : "You no longer like this post.");
    }

    /** A member's first view of a post counts; later ones do not. */
    private Object view(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = post(r, me);
        if (p == null) {
            return Routes.reply(0, "This post is no longer available.");
        }
        p.views.putIfAbsent(me.id, GroupRoutes.now());
        return Routes.reply(1, "");
    }

    private Map<String, Object> commentRow(Request r, Store.Comment c) {
        Store.User u = store.users.get(c.userId);
        Store.State state = u == null ? null : store.state(u.stateId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("commentId", c.id);
        row.put("user_id", String.valueOf(c.userId));
        row.put("text", c.text);
        row.put("image", GroupRoutes.url(r, c.image));
        row.put("created_unix_date", c.createdAt);
        row.put("updated_unix_date", c.createdAt);
        row.put("user_name", GroupRoutes.name(u));
        row.put("user_profile_img", u == null ? "" : GroupRoutes.url(r, u.profileImg));
        row.put("user_city", GroupRoutes.city(store, u));
        row.put("user_state", state == null ? "" : state.name);
        row.put("address", "");
        row.put("is_sended", true);
        return row;
    }

    /**
     * commented 1 adds the text as a comment (an empty one is refused); 0 deletes the comment
     * post_comment_id, which its writer, the post's author or a group admin may do.
     */
    private Object comment(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = post(r, me);
        if (p == null) {
            return Routes.reply(0, "This post is no longer available.");
        }
        Map<String, Object> reply;
        if (r.intParam("commented") == 1) {
            String text = r.param("text").trim();
            if (text.isEmpty()) {
                return Routes.reply(0, "Write something to comment.");
            }
            Store.Comment c = new Store.Comment();
            for (Store.Post each : store.posts.values()) {
                for (Store.Comment other : each.comments) {
                    c.id = Math.max(c.id, other.id);
                }
            }
            c.id++;
            c.userId = me.id;
            c.text = text;
            c.image = GroupRoutes.keep(store, r, "image", "comment_images", c.id);
            c.createdAt = store.moduleData.stamp();
            p.comments.add(c);
            reply = Routes.reply(1, "Your comment is posted.");
            List<Object> single = new ArrayList<>();
            single.add(commentRow(r, c));
            reply.put("single_comment", single);
        } else {
            Store.Comment c = null;
            for (Store.Comment each : p.comments) {
                c = each.id == r.intParam("post_comment_id") ? each : c;
            }
            Store.Member m = GroupRoutes.member(store, p, me);
            if (c == null || (c.userId != me.id && p.userId != me.id && !m.role.equals("admin"))) {
                return Routes.reply(0, "You may not delete this comment.");
            }
            p.comments.remove(c);
            reply = Routes.reply(1, "The comment is deleted.");
            reply.put("single_comment", new ArrayList<>());
        }
        boolean commented = false;
        for (Store.Comment each : p.comments) {
            commented |= each.userId == me.id;
        }
        reply.put("is_you_commented", commented ? 1 : 0);
        return reply;
    }

    /** The comments, newest first, a page of those written before lastUnixTime. */
    private Object comments(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = post(r, me);
        if (p == null) {
            return Routes.reply(0, "This post is no longer available.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<Object> list = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Store.Comment c = p.comments.get(i);
            if (before == 0 || c.createdAt < before) {
                list.add(commentRow(r, c));
            }
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && before == 0 ? "No comments yet." : "");
        reply.put("user_list_comments", list);
        return reply;
    }

    /** Who liked (or viewed) the post, latest first, a page of those before lastUnixTime. */
    private Object people(Request r, boolean likes) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Post p = post(r, me);
        if (p == null) {
            return Routes.reply(0, "This post is no longer available.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<Map.Entry<Integer, Long>> found = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : (likes ? p.likes : p.views).entrySet()) {
            if (before == 0 || e.getValue() < before) {
                found.add(e);
            }
        }
        found.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < found.size() && i < PAGE; i++) {
            Store.User u = store.users.get(found.get(i).getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", String.valueOf(u.id));
            row.put("user_name", GroupRoutes.name(u));
            row.put("user_city", GroupRoutes.city(store, u));
            row.put("user_profile_img", GroupRoutes.url(r, u.profileImg));
            row.put("created_unix_date", found.get(i).getValue());
            list.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && before == 0
                ? (likes ? "Nobody likes this post yet." : "Nobody viewed this post yet.") : "");
        reply.put(likes ? "user_list_likes" : "user_list_view", list);
        return reply;
    }
}
