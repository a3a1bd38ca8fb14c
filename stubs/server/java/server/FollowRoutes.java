package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The follow/* routes of a group's home: the groups it follows (the ones its admin suggests to
 * its members), and a member's answer to such a suggestion on the dashboard. The admin's own
 * follow/* routes are GroupAdminRoutes'.
 */
final class FollowRoutes {

    private static final int PAGE = 20;

    private final Store store;

    FollowRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("follow/getfollowinggroups/", this::following);
        routes.add("follow/allowdenyfollowrequest/", this::answerSuggestion);
    }

    /** The groups the group follows, a page (pagecode counts from 0), with the caller's link to each. */
    private Object following(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        if (g == null) {
            return Routes.reply(0, "This group is not known.");
        }
        int page = r.intParam("pagecode");
        List<Object> list = new ArrayList<>();
        List<Integer> ids = g.suggestedGroups;
        for (int i = page * PAGE; i < ids.size() && i < (page + 1) * PAGE; i++) {
            Store.Group s = store.groups.get(ids.get(i));
            if (s == null) {
                continue;
            }
            Store.GroupCategory category = store.groupCategory(s.masterCatId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("suggest_group_id", s.id);
            row.put("suggest_group_name", s.name);
            row.put("suggest_master_category_name", category == null ? "" : category.title);
            row.put("image", GroupRoutes.url(r, s.logo));
            row.put("short_desc", s.shortDesc);
            row.put("is_verify", s.regNo.isEmpty() ? 0 : 1);
            row.put("is_group_member", s.members.containsKey(me.id) ? 1 : 0);
            row.put("already_follow", store.groupFollowers.getOrDefault(s.id, new LinkedHashMap<>()).containsKey(me.id) ? 1 : 0);
            row.put("created_unix_date", s.createdAt);
            list.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, list.isEmpty() && page == 0 ? g.name + " follows no group yet." : "");
        reply.put("following_group_list", list);
        return reply;
    }

    /**
     * user_action 1 follows the suggested group, 0 turns the suggestion down; either way the
     * dashboard no longer offers it.
     */
    private Object answerSuggestion(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Group g = store.groups.get(r.intParam("group_id"));
        Store.Group s = store.groups.get(r.intParam("suggested_group_id"));
        if (store.member(g, r.param("userId")) == null || s == null || !g.suggestedGroups.contains(s.id)) {
            return Routes.reply(0, "This suggestion is no longer there.");
        }
        if (r.intParam("user_action") == 1) {
            store.groupFollowers.computeIfAbsent(s.id, k -> new LinkedHashMap<>()).putIfAbsent(me.id, GroupRoutes.now());
            return Routes.reply(1, "You follow " + s.name + ".");
        }
        store.declinedSuggestions.computeIfAbsent(me.id, k -> new ArrayList<>()).add(s.id);
        return Routes.reply(1, "");
    }
}
