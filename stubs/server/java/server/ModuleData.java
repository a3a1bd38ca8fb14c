package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the module screens stored (ModuleRoutes): the posts of every module of a group or a
 * portfolio, whatever their design (plain posts, member posts, polls, album images, posts in a
 * category), the albums and categories, the keyhashes users made up, and the shares of module
 * posts into other groups. Store holds one of these.
 */
public final class ModuleData {

    /** A module post. A design uses the fields its add screen sends and leaves the others "". */
    public static final class Post {
        public int id, groupId, portfolioId, moduleId, screenViewId, catModuleId, userId;
        public String designId = "";
        public String title = "", textOne = "", textTwo = "", textThree = "", url = "";
        /** Paths under the server's root ("uploads/design_images/..."), "" when none. */
        public String imgUrl = "", fileUrl = "";
        /** The post's keyhashes as the lists send them: "id:name,id:name". */
        public String keyhash = "";
        public int isOnlyMe, disabled;
        public long createdAt, updatedAt;
        /** Design 7 and its kin: the member the post is about, with a role and other data. */
        public int selectedUserId;
        public String userRole = "", userOtherData = "";
        /** The album (design 8) or category (design 23) the post is in; 0 for other designs. */
        public int catId;
        /** Polls (design 22): the result rule, unix seconds of the run, questions and answers. */
        public String fullDesc = "", resultType = "";
        public long startDate, endDate;
        public final List<Question> questions = new ArrayList<>();
        /** Each user's answers: question id to option id. */
        public final Map<Integer, Map<Integer, Integer>> answers = new LinkedHashMap<>();
        /** Who liked and who viewed it, with when; views counts every view, viewers once. */
        public final Map<Integer, Long> likes = new LinkedHashMap<>(), viewers = new LinkedHashMap<>();
        public int views;
        public final List<Comment> comments = new ArrayList<>();
        public final List<Integer> followers = new ArrayList<>();
        /** Unix seconds until which the post is high priority; 0 when it is not. */
        public long priorityUntil;
    }

    public static final class Question {
        public int id;
        public String title = "", url = "";
        /** Option ids to their text, in the order given. */
        public final Map<Integer, String> options = new LinkedHashMap<>();
    }

    public static final class Comment {
        public int id, userId;
        public String text = "";
        public long createdAt;
    }

    /** An album of a design-8 module or a category of a design-23 module. */
    public static final class Category {
        public int id, groupId, portfolioId, moduleId, userId;
        public String name = "", shortDesc = "", image = "";
        public long createdAt, updatedAt;
    }

    /** A module design's add-screen hints, from module_designs.json by screen view id. */
    public static final class Design {
        public int screenViewId;
        public List<String> hints;
    }

    /** A module post shared by a user into another group. */
    public static final class Share {
        public int postId, userId, targetGroupId;
        public long at;
    }

    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    /** Keyhashes users typed in themselves, by id (above every category keyhash's id). */
    public final Map<Integer, String> customKeyhashes = new LinkedHashMap<>();
    public final List<Share> shares = new ArrayList<>();
    /** Ids of questions, options and comments, which are unique across posts. */
    public int lastItemId;
    private long lastStamp;

    /**
     * Now in unix seconds, but never the same second twice: the lists page by these times, so two
     * posts may not share one.
     */
    public long stamp() {
        lastStamp = Math.max(System.currentTimeMillis() / 1000, lastStamp + 1);
        return lastStamp;
    }
}
