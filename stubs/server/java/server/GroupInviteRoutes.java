package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How people are brought into a group: its invite link opened (networks/validatedeeplinkofgroup/,
 * which records the opener as invited) and expired (networks/expiregroupdeeplink/), an app user
 * invited from the contacts screen (networks/inviteappmembertogroup/), and that screen's check of
 * which contacts use the app or are in the group (sync/syncfriendforgroup/).
 */
final class GroupInviteRoutes {

    private final Store store;

    GroupInviteRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("networks/validatedeeplinkofgroup/", this::openLink);
        routes.add("networks/expiregroupdeeplink/", this::expireLink);
        routes.add("networks/inviteappmembertogroup/", this::invite);
        routes.add("sync/syncfriendforgroup/", this::contacts);
    }

    private static void invited(Store store, int groupId, int userId) {
        List<Integer> invited = store.groupInvites.computeIfAbsent(groupId, k -> new ArrayList<>());
        if (!invited.contains(userId)) {
            invited.add(userId);
        }
    }

    /**
     * A live link of the group named by uniqueId with the code deepLinkUnique lets its opener
     * join: a member is told their role, anyone else becomes invited ("new_user").
     */
    private Object openLink(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        for (Map.Entry<Integer, Store.InviteLink> e : new ArrayList<>(store.inviteLinks.entrySet())) {
            Store.Group g = store.groups.get(e.getKey());
            Store.InviteLink link = GroupRoutes.liveLink(store, e.getKey());
            if (g != null && link != null && link.code.equals(r.param("deepLinkUnique"))
                    && (r.param("uniqueId").isEmpty() || r.param("uniqueId").equalsIgnoreCase(g.uniqueName))) {
                Store.Member m = g.members.get(me.id);
                if (m == null) {
                    invited(store, g.id, me.id);
                }
                Map<String, Object> reply = Routes.reply(1, "");
                reply.put("group_role", m == null ? "new_user" : m.role);
                reply.put("group_name", g.name);
                reply.put("group_id", g.id);
                return reply;
            }
        }
        return Routes.reply(0, "This invite link has expired.");
    }

    /** The admin ends the group's invite link; opening it is refused from then on. */
    private Object expireLink(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null || !m.role.equals("admin")) {
            return Routes.reply(0, "Only the group's admin can expire its link.");
        }
        store.inviteLinks.remove(g.id);
        return Routes.reply(1, "The invite link has expired.");
    }

    /**
     * A member with the invite right invites an app user (by id, or by the mobile number the
     * user verified); a number nobody uses gets the app's SMS instead, which the app sends.
     */
    private Object invite(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        Store.Member m = store.member(g, r.param("userId"));
        if (m == null || m.access("is_invite_access") != 1) {
            return Routes.reply(0, "You may not invite people to this group.");
        }
        Store.User other = store.user(r.param("otherUserId"));
        if (other == null && !r.param("otherUserMobile").trim().isEmpty()) {
            other = store.userByMobile(r.param("otherUserMobile"));
        }
        if (other == null) {
            return Routes.reply(0, "This number does not use the app yet.");
        }
        if (g.members.containsKey(other.id)) {
            return Routes.reply(0, GroupRoutes.name(other) + " is already a member.");
        }
        invited(store, g.id, other.id);
        return Routes.reply(1, GroupRoutes.name(other) + " is invited to " + g.name + ".");
    }

    /**
     * sync_type first_time sends mobile numbers: the app users among them come back. Any other
     * sync sends user ids: those who are members of the group come back, with its live link.
     */
    private Object contacts(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        if (store.member(g, r.param("userId")) == null) {
            return Routes.reply(0, "You are not a member of this group.");
        }
        List<Object> matched = new ArrayList<>(), members = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(r.param("member_list")).getAsJsonObject().getAsJsonArray("all_member_list")) {
            String value = e.getAsString();
            if (r.param("sync_type").equalsIgnoreCase("first_time")) {
                Store.User u = store.userByMobile(value);
                if (u != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("mobile", value);
                    row.put("user_id", String.valueOf(u.id));
                    row.put("user_name", GroupRoutes.name(u));
                    row.put("user_profile_img", GroupRoutes.url(r, u.profileImg));
                    row.put("email", u.email);
                    row.put("birth_date", u.birthDate);
                    row.put("address", GroupRoutes.city(store, u));
                    row.put("latitude", "");
                    row.put("longitude", "");
                    matched.add(row);
                }
            } else {
                Store.User u = store.user(value);
                if (u != null && g.members.containsKey(u.id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("friend_user_id", String.valueOf(u.id));
                    members.add(row);
                }
            }
        }
        Store.InviteLink link = GroupRoutes.liveLink(store, g.id);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_qr_link", link == null ? "" : link.url);
        reply.put("matched_friend_list", matched);
        reply.put("matched_group_friend", members);
        return reply;
    }
}
